/*
 * Concrete binding for the device-information layout. The static table assigns each id-carrying
 * view a slot, and mapBindings fills an array of that size from the view tree. The private
 * constructor then casts the slots into the superclass fields. The remaining methods only keep a
 * dirty flag under the instance lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it and executeBindings clears it. No variables or observable fields are
 * bound.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class ActivityDeviceInformationBindingImpl extends ActivityDeviceInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 1 through 13. Slot 0 always holds the root, which mapBindings
     * places there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_updata_wifi, 1);
        sViewsWithIds.put(R.id.tv_wifi_name, 2);
        sViewsWithIds.put(R.id.iv_next, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_data, 6);
        sViewsWithIds.put(R.id.v_line_radar, 7);
        sViewsWithIds.put(R.id.tv_radar, 8);
        sViewsWithIds.put(R.id.v_line_audio, 9);
        sViewsWithIds.put(R.id.tv_audio, 10);
        sViewsWithIds.put(R.id.v_line_resource, 11);
        sViewsWithIds.put(R.id.tv_resource, 12);
        sViewsWithIds.put(R.id.tv_find_device, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, ivNext
        // is slot 3 and goes first, while tvAudio is slot 10 and goes third. The three divider
        // slots are cast only to View.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings used on the root before setRootTag ties this binding to root.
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
        // Accepts any variable id and reports success without storing it, since no variable fields
        // exist here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there are no observed objects to report on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Initialized to all ones, so a binding reports pending bindings until executeBindings. The
     * constructor's invalidateAll runs after this initializer and lowers the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
