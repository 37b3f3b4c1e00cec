/*
 * Gives typed access to the name text, content text and next-arrow image of the
 * item_d_setting0_layout row, plus the static ways to create or attach it. The inflate overloads
 * differ only in whether a parent and attach flag are given and whether the default component is
 * filled in. All of them end in ViewDataBinding.inflateInternal with this layout id, while bind
 * wraps a root that was inflated elsewhere.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the three id-carrying views of R.layout.item_d_setting0_layout.
 */
public abstract class ItemDSetting0LayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * The views arrive already found and cast. They are stored once and never changed, so their
   * order here must match what the subclass passes.
   */
  protected ItemDSetting0LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNext, TextView tvContent, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  /**
   * With a non-null root and attachToRoot false, the row gets root's layout params but is not
   * added. With true it is added to root at once.
   */
  @NonNull
  public static ItemDSetting0LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDSetting0LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDSetting0LayoutBinding>inflateInternal(inflater, R.layout.item_d_setting0_layout, root, attachToRoot, component);
  }

  /**
   * Passes no parent, the same as the three-argument form with null and false.
   */
  @NonNull
  public static ItemDSetting0LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDSetting0LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDSetting0LayoutBinding>inflateInternal(inflater, R.layout.item_d_setting0_layout, null, false, component);
  }

  public static ItemDSetting0LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDSetting0LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for a binding of item_d_setting0_layout on view and casts the result to
    // this type.
    return (ItemDSetting0LayoutBinding)bind(component, view, R.layout.item_d_setting0_layout);
  }
}
