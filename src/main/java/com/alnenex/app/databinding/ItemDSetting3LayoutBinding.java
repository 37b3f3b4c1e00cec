/*
 * Gives typed access to the tvBtn text view of the item_d_setting3_layout row, and provides the
 * static factories that inflate it or attach to an existing root. The overloads without a
 * component or parent forward to fuller ones, filling in DataBindingUtil's default component or a
 * null root with false. Everything ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.item_d_setting3_layout. The concrete binding returned sets tvBtn once in its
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
 * Holds the one id-carrying view of R.layout.item_d_setting3_layout.
 */
public abstract class ItemDSetting3LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBtn;

  /**
   * Keeps the single text view as passed; the parent constructor has already set up the root and
   * component.
   */
  protected ItemDSetting3LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBtn = tvBtn;
  }

  /**
   * With the default component. attachToRoot true adds the row to root; false with a non-null root
   * only takes root's layout params.
   */
  @NonNull
  public static ItemDSetting3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDSetting3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDSetting3LayoutBinding>inflateInternal(inflater, R.layout.item_d_setting3_layout, root, attachToRoot, component);
  }

  /**
   * No parent: same as the three-argument form with null and false, so the returned root is
   * detached.
   */
  @NonNull
  public static ItemDSetting3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDSetting3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDSetting3LayoutBinding>inflateInternal(inflater, R.layout.item_d_setting3_layout, null, false, component);
  }

  public static ItemDSetting3LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDSetting3LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the item_d_setting3_layout binding for view, and the cast returns it
    // as this type.
    return (ItemDSetting3LayoutBinding)bind(component, view, R.layout.item_d_setting3_layout);
  }
}
