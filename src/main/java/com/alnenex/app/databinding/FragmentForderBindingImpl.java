/*
 * Fills FragmentForderBinding with the title TextView and seven layout rows of a view tree. The
 * static table assigns tv_title slot 1 and the rows slots 2 to 8. mapBindings then collects them
 * into a nine-slot array with the root LinearLayout in slot 0. The constructor casts each slot and
 * passes them to the parent in its parameter order, then schedules the first rebind. A
 * lock-guarded long of dirty flags is set by invalidateAll, tested by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class FragmentForderBindingImpl extends FragmentForderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbering here fixes which array slot each view lands in. Eight ids plus the root in
        // slot 0 give the 9 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_dvr, 2);
        sViewsWithIds.put(R.id.ll_video_file, 3);
        sViewsWithIds.put(R.id.ll_g_sensor, 4);
        sViewsWithIds.put(R.id.ll_event_file, 5);
        sViewsWithIds.put(R.id.ll_photo_file, 6);
        sViewsWithIds.put(R.id.ll_local_video, 7);
        sViewsWithIds.put(R.id.ll_local_photo, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentForderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentForderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's order, not table order: 2, 5, 4, 8, 7, 6, 3, 1. Each
        // cast must match the view's class in the layout; ll_dvr in slot 2 must be a
        // PercentLinearLayout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.alnenex.app.view.percent.PercentLinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so
        // DataBindingUtil can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 1 and asks ViewDataBinding to schedule a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every variableId is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed, matching the 0 local fields given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, becomes 1 in the constructor and 0 in executeBindings. Any
     * non-zero value keeps hasPendingBindings true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
