/*
 * Gives typed access to the views of the photo-file fragment layout, and provides the static entry
 * points that produce it. The inflate overloads turn R.layout.fragment_photo_file into a view tree
 * plus a concrete binding, and bind wraps a root that was already inflated. Every entry point ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The object
 * that comes back is a subclass that fills the five final view fields once, in its constructor, so
 * a caller can hold those references for the life of the binding.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;
import com.alnenex.app.view.pull_to_refresh.PullToRefreshPinnedSectionListView;

/**
 * Holds the five id-carrying views of R.layout.fragment_photo_file.
 */
public abstract class FragmentPhotoFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final PullToRefreshPinnedSectionListView slv;

  @NonNull
  public final TextView tvDelete;

  /**
   * Called only by a subclass after it has located each view. The first three arguments go
   * straight to ViewDataBinding and the rest are stored as they are. Arguments must follow this
   * parameter order, not the order of the views in the layout.
   */
  protected FragmentPhotoFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, RelativeLayout rlDelete, RelativeLayout rlDownload,
      PullToRefreshPinnedSectionListView slv, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.rlDelete = rlDelete;
    this.rlDownload = rlDownload;
    this.slv = slv;
    this.tvDelete = tvDelete;
  }

  /**
   * Forwards with the default binding component. With attachToRoot true the new tree is added to
   * root. With false and a non-null root, root only supplies layout params.
   */
  @NonNull
  public static FragmentPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoFileBinding>inflateInternal(inflater, R.layout.fragment_photo_file, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false, so the returned root is detached.
   */
  @NonNull
  public static FragmentPhotoFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoFileBinding>inflateInternal(inflater, R.layout.fragment_photo_file, null, false, component);
  }

  public static FragmentPhotoFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the lookup is for fragment_photo_file, and the cast narrows the
   * general ViewDataBinding result to this type.
   */
  @Deprecated
  public static FragmentPhotoFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhotoFileBinding)bind(component, view, R.layout.fragment_photo_file);
  }
}
