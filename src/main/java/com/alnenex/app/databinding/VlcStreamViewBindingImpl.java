/*
 * Concrete binding for the stream layout. mapBindings walks the view tree once and fills an
 * eleven-slot array, using sViewsWithIds to decide which view goes in which slot. The constructor
 * then casts each slot into the matching parent field. There are no variables, so the dirty flag
 * only records whether the first scheduled rebind has run.
 */
package com.alnenex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public class VlcStreamViewBindingImpl extends VlcStreamViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this list, not the field order; the root keeps slot 0.
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.no_play, 2);
        sViewsWithIds.put(R.id.play_btn, 3);
        sViewsWithIds.put(R.id.recording_view, 4);
        sViewsWithIds.put(R.id.no_sdcard_iv, 5);
        sViewsWithIds.put(R.id.audio_state_btn, 6);
        sViewsWithIds.put(R.id.rb_rec, 7);
        sViewsWithIds.put(R.id.iv_f_r, 8);
        sViewsWithIds.put(R.id.full_screen, 9);
        sViewsWithIds.put(R.id.no_device_view, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Eleven slots: the root plus the ten ids above, so indexes 0 to 10 exist.
     */
    public VlcStreamViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VlcStreamViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so the slots arrive out of sequence.
        // For example, audioStateBtn comes from slot 6 (audio_state_btn) and player from slot 1
        // (player), which is why each cast must match the type of the view at that id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.vlc.lib.VlcVideoView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's mapping tag; setRootTag then stores this binding on the root so that
        // bind can return it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the lock, then requestRebind schedules executeBindings rather
                // than running it now.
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
        // Keeps nothing and reports true for any id, since this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; hasPendingBindings turns false after this.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll leaves only bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
