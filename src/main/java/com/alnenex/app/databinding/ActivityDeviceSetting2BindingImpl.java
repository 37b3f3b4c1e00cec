/*
 * Concrete binding for the second device-settings layout, whose root is a ScrollView. A static id
 * table sizes and indexes the array that mapBindings fills from the view tree, and the private
 * constructor passes those slots to the superclass fields. Afterwards only a dirty flag is kept
 * under the instance lock. invalidateAll sets it and requests a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is non-zero.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class ActivityDeviceSetting2BindingImpl extends ActivityDeviceSetting2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 1 to 16 in the order listed. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_video_res, 1);
        sViewsWithIds.put(R.id.tv_video_res, 2);
        sViewsWithIds.put(R.id.ll_looping_video, 3);
        sViewsWithIds.put(R.id.tv_looping_video, 4);
        sViewsWithIds.put(R.id.ll_g_sensor, 5);
        sViewsWithIds.put(R.id.tv_g_sensor, 6);
        sViewsWithIds.put(R.id.ll_mtd, 7);
        sViewsWithIds.put(R.id.tv_mtd, 8);
        sViewsWithIds.put(R.id.ll_flicker, 9);
        sViewsWithIds.put(R.id.tv_flicker, 10);
        sViewsWithIds.put(R.id.ll_volume, 11);
        sViewsWithIds.put(R.id.tv_volume, 12);
        sViewsWithIds.put(R.id.tv_ev, 13);
        sViewsWithIds.put(R.id.sb, 14);
        sViewsWithIds.put(R.id.device_time_tv, 15);
        sViewsWithIds.put(R.id.tv_tongbu, 16);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityDeviceSetting2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSetting2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. For example, deviceTimeTv is slot 15 and the first
        // argument, sb is slot 14 and the eighth, and tvVideoRes is slot 2 and the second to last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // The root is cast to ScrollView, unlike the LinearLayout roots of the other layouts here.
        // A different root type in the layout would throw here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root tag mapBindings consumed, then setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            // Returns true for every id and keeps nothing, as no variables exist.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at creation, so pending bindings are reported until executeBindings. The
     * constructor's invalidateAll later sets the flag to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
