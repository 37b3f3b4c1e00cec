/*
 * Gives typed access to eight views of R.layout.fragment_mine: five LinearLayout rows, the tvSize
 * TextView and two plain Views, vLineSetting and vRedPoint. The static inflate overloads build a
 * new tree through ViewDataBinding.inflateInternal, and bind wraps an existing root through
 * ViewDataBinding.bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views to the
 * constructor in the fixed parameter order shown there.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the eight id-carrying views of R.layout.fragment_mine.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llDeviceSetting;

  @NonNull
  public final LinearLayout llDeviceUpgrad;

  @NonNull
  public final LinearLayout llHelper;

  @NonNull
  public final TextView tvSize;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vLineSetting;

  @NonNull
  public final View vRedPoint;

  /**
   * Fields are set once from the arguments in order. Several parameters share a type, so a
   * misordered caller would fill the wrong fields without a compile error.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAboutUs, LinearLayout llClear, LinearLayout llDeviceSetting,
      LinearLayout llDeviceUpgrad, LinearLayout llHelper, TextView tvSize, View vLineSetting,
      View vRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAboutUs = llAboutUs;
    this.llClear = llClear;
    this.llDeviceSetting = llDeviceSetting;
    this.llDeviceUpgrad = llDeviceUpgrad;
    this.llHelper = llHelper;
    this.tvSize = tvSize;
    this.vLineSetting = vLineSetting;
    this.vRedPoint = vRedPoint;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and otherwise passes its arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands R.layout.fragment_mine to inflateInternal, which returns the binding for that layout.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the root view comes back detached.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of R.layout.fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
