/*
 * Concrete binding for fragment_car. The public constructor runs mapBindings once to gather the
 * root and ten id-carrying views into an eleven-slot array, and the private constructor casts
 * those slots into the parent's fields. The root slot is cast to PercentLinearLayout, so the
 * layout's top element must be that class or construction fails with ClassCastException. Without
 * variables or observed fields, the only state is the dirty flag moved by invalidateAll and
 * executeBindings.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class FragmentCarBindingImpl extends FragmentCarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot after the root at 0. For example, R.id.rb_all_update is 6 and
        // R.id.tv_updata_num is 7, so bindings[6] and bindings[7] feed the two ImageView fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_vlc, 1);
        sViewsWithIds.put(R.id.rb_data_update, 2);
        sViewsWithIds.put(R.id.v_red_point_data, 3);
        sViewsWithIds.put(R.id.rb_firmware_update, 4);
        sViewsWithIds.put(R.id.v_red_point_fw, 5);
        sViewsWithIds.put(R.id.rb_all_update, 6);
        sViewsWithIds.put(R.id.tv_updata_num, 7);
        sViewsWithIds.put(R.id.rb_file, 8);
        sViewsWithIds.put(R.id.rb_mine, 9);
        sViewsWithIds.put(R.id.v_red_point_setting, 10);
    }
    @NonNull
    private final com.alnenex.app.view.percent.PercentLinearLayout mboundView0;

    public FragmentCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten mapped ids, the largest of which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in field order: flVlc from 1, rbAllUpdate from 6, rbDataUpdate from 2.
        // Each cast must match the view class in the layout, or a ClassCastException results.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (com.alnenex.app.view.percent.PercentLinearLayout) bindings[0];
        // Clears the root's tag once mapping is done, then setRootTag attaches this binding to
        // root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit so the first requested rebind is not skipped.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever was there with 1 under the lock, then asks for a rebind
                // outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set; executeBindings is the only place that zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Initially all ones; set to 1 by the constructor's invalidateAll, then to 0 by
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
