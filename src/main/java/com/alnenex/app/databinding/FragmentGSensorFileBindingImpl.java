/*
 * Builds FragmentGSensorFileBinding from a view tree whose root is a PercentRelativeLayout. The
 * static table numbers the five ids 1 to 5, and mapBindings gathers them with the root into a
 * six-slot array. The constructor reorders the slots to the parent's parameter order and schedules
 * the first rebind. Pending-rebind state is one long: invalidateAll sets it to 1, executeBindings
 * clears it, and hasPendingBindings tests it. All access is under the lock on this.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class FragmentGSensorFileBindingImpl extends FragmentGSensorFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so ids begin at 1; five ids plus the root give the 6 used
        // below.
        sViewsWithIds.put(R.id.ll_bottom, 1);
        sViewsWithIds.put(R.id.rl_download, 2);
        sViewsWithIds.put(R.id.rl_delete, 3);
        sViewsWithIds.put(R.id.tv_delete, 4);
        sViewsWithIds.put(R.id.slv, 5);
    }
    @NonNull
    private final com.alnenex.app.view.percent.PercentRelativeLayout mboundView0;

    public FragmentGSensorFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGSensorFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is llBottom, rlDelete, rlDownload, slv, tvDelete, so the slots go as 1,
        // 3, 2, 5, 4. For example, rl_delete in slot 3 is passed second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.alnenex.app.view.pull_to_refresh.PullToRefreshPinnedSectionListView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root is cast to PercentRelativeLayout, so the layout's top element must be of that
        // class.
        this.mboundView0 = (com.alnenex.app.view.percent.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, where DataBindingUtil can find it later.
        setRootTag(root);
        // Called last, after every field is set, because it may lead to executeBindings.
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
        // Nothing is stored; any variableId returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed, in line with the 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-ones, drops to 1 in the constructor and to 0 after executeBindings. Any non-zero
     * value means a rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
