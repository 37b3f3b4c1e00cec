/*
 * Exposes the single TextView of R.layout.item_video_layout as tvTime, with static inflate and
 * bind factories. Overloads without a component argument fetch DataBindingUtil.getDefaultComponent
 * and forward to the deprecated versions. Those call inflateInternal or bind with
 * R.layout.item_video_layout. ItemVideoLayoutBindingImpl supplies tvTime through the protected
 * constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the one id-carrying view of R.layout.item_video_layout.
 */
public abstract class ItemVideoLayoutBinding extends ViewDataBinding {
  /**
   * Final and assigned once, in the constructor.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount goes to ViewDataBinding as given; ItemVideoLayoutBindingImpl passes 0.
   */
  protected ItemVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id links the factory to item_video_layout.
    return ViewDataBinding.<ItemVideoLayoutBinding>inflateInternal(inflater, R.layout.item_video_layout, root, attachToRoot, component);
  }

  /**
   * This delegates with a null parent, so the view comes back unattached.
   */
  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and with attachToRoot false.
    return ViewDataBinding.<ItemVideoLayoutBinding>inflateInternal(inflater, R.layout.item_video_layout, null, false, component);
  }

  /**
   * This binds an existing item_video_layout view without inflating it again.
   */
  public static ItemVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.item_video_layout.
    return (ItemVideoLayoutBinding)bind(component, view, R.layout.item_video_layout);
  }
}
