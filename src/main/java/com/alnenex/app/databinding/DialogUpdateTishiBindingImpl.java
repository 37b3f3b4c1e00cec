/*
 * Concrete binding for dialog_update_tishi. A single mapBindings pass collects the root and
 * thirteen id-carrying views into a fourteen-slot array. The private constructor then casts each
 * slot and passes it to the parent's fields. The layout has no variables or observed fields, so
 * the binding lifecycle reduces to a dirty flag: set by invalidateAll, cleared by executeBindings,
 * and tested by hasPendingBindings.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class DialogUpdateTishiBindingImpl extends DialogUpdateTishiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root. The other slots follow the layout rather than the field
        // kinds: R.id.ll_fw_update is 1 and its v_line_fw is 2, while v_line_data at 4 comes
        // before ll_data_update at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_fw_update, 1);
        sViewsWithIds.put(R.id.v_line_fw, 2);
        sViewsWithIds.put(R.id.ll_radar_update, 3);
        sViewsWithIds.put(R.id.v_line_data, 4);
        sViewsWithIds.put(R.id.ll_data_update, 5);
        sViewsWithIds.put(R.id.v_line_radar, 6);
        sViewsWithIds.put(R.id.ll_audio_update, 7);
        sViewsWithIds.put(R.id.v_line_audio, 8);
        sViewsWithIds.put(R.id.ll_resource_update, 9);
        sViewsWithIds.put(R.id.v_line_resource, 10);
        sViewsWithIds.put(R.id.ll_no_update, 11);
        sViewsWithIds.put(R.id.v_line_no, 12);
        sViewsWithIds.put(R.id.tv_ok, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogUpdateTishiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 14 is one more than the largest slot (13, tv_ok), so every mapped view has a
        // place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogUpdateTishiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts take slots in field order, not slot order. llAudioUpdate, the first view argument,
        // comes from slot 7; tvOk comes from slot 13.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root tag that mapBindings read, then setRootTag stores this binding on root
        // so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first requested rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; only bit 1 is ever set here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // writing it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, as the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first. The constructor's invalidateAll runs after this initializer and
     * replaces the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
