/*
 * Exposes the five views of R.layout.item_local_photo as final fields, plus static factories that
 * either inflate that layout or attach to a view already inflated from it. Each overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent and forwards to its deprecated
 * twin. That twin calls inflateInternal or bind with the layout id. ItemLocalPhotoBindingImpl then
 * fills the fields through the protected constructor, in parameter order.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the five id-carrying views of R.layout.item_local_photo.
 */
public abstract class ItemLocalPhotoBinding extends ViewDataBinding {
  /**
   * This field is set once in the constructor and never reassigned, like the other four view
   * fields.
   */
  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileTime;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; ItemLocalPhotoBindingImpl passes 0 because
   * it observes no fields.
   */
  protected ItemLocalPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb1, ImageView thumbnail, TextView tvFileName, TextView tvFileSize,
      TextView tvFileTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb1 = cb1;
    this.thumbnail = thumbnail;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileTime = tvFileTime;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static ItemLocalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which layout inflateInternal inflates and which binding it builds for
    // it.
    return ViewDataBinding.<ItemLocalPhotoBinding>inflateInternal(inflater, R.layout.item_local_photo, root, attachToRoot, component);
  }

  /**
   * This calls the two-argument overload, so the view is inflated without a parent and stays
   * detached.
   */
  @NonNull
  public static ItemLocalPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent layout params.
    return ViewDataBinding.<ItemLocalPhotoBinding>inflateInternal(inflater, R.layout.item_local_photo, null, false, component);
  }

  /**
   * Use this for a view already inflated from item_local_photo, such as a recycled row, so nothing
   * is inflated again.
   */
  public static ItemLocalPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.item_local_photo.
    return (ItemLocalPhotoBinding)bind(component, view, R.layout.item_local_photo);
  }
}
