/*
 * Concrete binding for the device-upgrade layout. A static id table fixes each view's slot,
 * mapBindings fills an array of that size from the view tree, and the private constructor casts
 * the slots into the superclass fields. The rest keeps one dirty flag under the instance lock.
 * invalidateAll sets it and requests a rebind, executeBindings clears it and hasPendingBindings
 * reports it, with no view updated since nothing is bound.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class ActivityDeviceUpgradBindingImpl extends ActivityDeviceUpgradBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 8 in listed order. Slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_firmware_update, 1);
        sViewsWithIds.put(R.id.ll_data_update, 2);
        sViewsWithIds.put(R.id.v_line_radar, 3);
        sViewsWithIds.put(R.id.ll_radar_update, 4);
        sViewsWithIds.put(R.id.v_line_audio, 5);
        sViewsWithIds.put(R.id.ll_audio_update, 6);
        sViewsWithIds.put(R.id.v_line_resource, 7);
        sViewsWithIds.put(R.id.ll_resource_update, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceUpgradBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceUpgradBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, llAudioUpdate is slot 6
        // and the first argument, and llFirmwareUpdate is slot 1 and the third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root tag that mapBindings consumed, then setRootTag records this binding on
        // root.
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
            // Returns true for any id without storing a value; no variables exist.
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
     * Starts with all bits set, so pending bindings show until executeBindings. The constructor's
     * invalidateAll sets the flag to 1 after this initializer.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
