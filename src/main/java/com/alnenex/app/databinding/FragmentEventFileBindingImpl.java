/*
 * Concrete binding for fragment_event_file. One mapBindings pass fills a six-slot array with the
 * root and five id-carrying views, and the private constructor casts each slot into the parent's
 * fields. The root slot is cast to PercentRelativeLayout, so the layout's top element must be that
 * class. With no variables or observed fields, the only state is a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class FragmentEventFileBindingImpl extends FragmentEventFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. Slots here follow the layout, not field order: rl_download is 2 and
        // rl_delete is 3, and the list view slv is last at 5.
        sViewsWithIds.put(R.id.ll_bottom, 1);
        sViewsWithIds.put(R.id.rl_download, 2);
        sViewsWithIds.put(R.id.rl_delete, 3);
        sViewsWithIds.put(R.id.tv_delete, 4);
        sViewsWithIds.put(R.id.slv, 5);
    }
    @NonNull
    private final com.alnenex.app.view.percent.PercentRelativeLayout mboundView0;

    public FragmentEventFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus ids 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEventFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rlDelete, the second argument, comes from slot 3, while rlDownload, the third, comes
        // from slot 2; keeping these paired with the table is what puts each view in the right
        // field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.alnenex.app.view.pull_to_refresh.PullToRefreshPinnedSectionListView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.alnenex.app.view.percent.PercentRelativeLayout) bindings[0];
        // Removes the tag mapBindings relied on, then setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a dirty bit so the first requested rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag under lock, then requests the rebind outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id while storing nothing, as the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll lowers it to 1, and executeBindings
     * lowers it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
