/*
 * Gives typed access to the name text and the checkbox of the item_d_setting1_layout row, together
 * with the static factories for it. Each inflate overload either fills in DataBindingUtil's
 * default component or a null parent and false flag, then reaches ViewDataBinding.inflateInternal
 * with this layout id. bind attaches to an existing root instead. The concrete binding that comes
 * back sets both fields once in its constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the two id-carrying views of R.layout.item_d_setting1_layout.
 */
public abstract class ItemDSetting1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvName;

  /**
   * Receives the checkbox and text view already cast and keeps them as final fields; the subclass
   * must supply them in this order.
   */
  protected ItemDSetting1LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot true the row is added to root. With false and a non-null root, root only
   * supplies layout params. The default component is used.
   */
  @NonNull
  public static ItemDSetting1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDSetting1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDSetting1LayoutBinding>inflateInternal(inflater, R.layout.item_d_setting1_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, matching the three-argument form called with null and false.
   */
  @NonNull
  public static ItemDSetting1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDSetting1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDSetting1LayoutBinding>inflateInternal(inflater, R.layout.item_d_setting1_layout, null, false, component);
  }

  public static ItemDSetting1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDSetting1LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes ViewDataBinding build the item_d_setting1_layout binding for view, and
    // the cast returns it as this type.
    return (ItemDSetting1LayoutBinding)bind(component, view, R.layout.item_d_setting1_layout);
  }
}
