/*
 * Exposes the five views of R.layout.item_video_content_layout as final fields, with inflate and
 * bind factories. Every overload without a component argument looks up
 * DataBindingUtil.getDefaultComponent and forwards to its deprecated counterpart. That counterpart
 * calls inflateInternal or bind with the layout id. ItemVideoContentLayoutBindingImpl fills the
 * fields through the protected constructor, matching its cb, ivType, tvName, tvSize, tvTime order.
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
 * Holds the five id-carrying views of R.layout.item_video_content_layout.
 */
public abstract class ItemVideoContentLayoutBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, like ivType and the three TextViews.
   */
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order here is cb, ivType, tvName, tvSize, tvTime, which differs from the slot
   * order the Impl assigns.
   */
  protected ItemVideoContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cb, ImageView ivType, TextView tvName, TextView tvSize,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivType = ivType;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root just supplies
   * layout params.
   */
  @NonNull
  public static ItemVideoContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_video_content_layout tells inflateInternal which layout to inflate and bind.
    return ViewDataBinding.<ItemVideoContentLayoutBinding>inflateInternal(inflater, R.layout.item_video_content_layout, root, attachToRoot, component);
  }

  /**
   * This goes through the overload that uses a null parent, so the returned view is detached.
   */
  @NonNull
  public static ItemVideoContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and attachToRoot false.
    return ViewDataBinding.<ItemVideoContentLayoutBinding>inflateInternal(inflater, R.layout.item_video_content_layout, null, false, component);
  }

  /**
   * This attaches to a view already inflated from item_video_content_layout, such as a recycled
   * row.
   */
  public static ItemVideoContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.item_video_content_layout.
    return (ItemVideoContentLayoutBinding)bind(component, view, R.layout.item_video_content_layout);
  }
}
