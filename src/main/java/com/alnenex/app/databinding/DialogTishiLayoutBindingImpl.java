/*
 * Concrete binding for dialog_tishi_layout. The public constructor walks the inflated tree once
 * with mapBindings, collecting the root and four id-carrying views into a five-slot array. The
 * private constructor then hands those slots to the parent's fields. The layout has no variables
 * or observed fields, so rebinding only moves mDirtyFlags between nonzero and zero: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reports which state it is in.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class DialogTishiLayoutBindingImpl extends DialogTishiLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so ids start at
        // 1. For example, R.id.warn_sure_bt maps to 4, so bindings[4] becomes warnSureBt.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warn_content_tv, 1);
        sViewsWithIds.put(R.id.warn_bt_ll, 2);
        sViewsWithIds.put(R.id.warn_cancle_bt, 3);
        sViewsWithIds.put(R.id.warn_sure_bt, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogTishiLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must be at least one more than the largest slot in sViewsWithIds (4), or that
        // view would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogTishiLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which has nothing to observe. Casts pick
        // slots from the table, not in sequence: warnContentTv is the third argument but comes
        // from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag that mapBindings used, then setRootTag records this binding on
        // root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so the first requested rebind runs executeBindings.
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
            // Returns true for any id and stores nothing, since this binding has no variables.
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
     * Starts with every bit set. The initializer runs after super() but before the constructor
     * body, so invalidateAll leaves it at 1 by the end of construction, and executeBindings later
     * makes it 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
