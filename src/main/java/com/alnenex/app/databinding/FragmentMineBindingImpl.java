/*
 * Builds FragmentMineBinding from a view tree whose root is a LinearLayout. The static table
 * assigns the eight ids slots 1 to 8, and mapBindings returns them with the root as a nine-slot
 * array. The constructor passes the slots to the parent in its parameter order, then schedules the
 * first rebind. A single long of dirty flags is guarded by the lock on this; invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers decide the array index of each view; the root keeps slot 0, so the array
        // size is 9.
        sViewsWithIds.put(R.id.ll_device_setting, 1);
        sViewsWithIds.put(R.id.v_line_setting, 2);
        sViewsWithIds.put(R.id.ll_device_upgrad, 3);
        sViewsWithIds.put(R.id.ll_clear, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
        sViewsWithIds.put(R.id.ll_helper, 6);
        sViewsWithIds.put(R.id.ll_about_us, 7);
        sViewsWithIds.put(R.id.v_red_point, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is llAboutUs, llClear, llDeviceSetting, llDeviceUpgrad, llHelper, tvSize,
        // vLineSetting, vRedPoint, so the slots go as 7, 4, 1, 3, 6, 5, 2, 8. For example,
        // ll_about_us sits in slot 7 yet is passed first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to its root view for later lookup through DataBindingUtil.
        setRootTag(root);
        // Sets the flags to 1 and schedules a rebind, leaving hasPendingBindings true until it
        // runs.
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
        // Stores nothing and accepts any variableId with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the 0 local field count, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-ones and becomes 1 in the constructor; executeBindings resets it to 0, which ends
     * any pending rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
