/*
 * Holds the two views of the no-network layout, its inner root LinearLayout and the retry text, as
 * final typed fields. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with R.layout.view_no_network, and bind wraps a view already
 * inflated from it. Every overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent().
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
 * Holds the two id-carrying views of R.layout.view_no_network.
 */
public abstract class ViewNoNetworkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noNetworkRoot;

  @NonNull
  public final TextView tvRetry;

  /**
   * The argument order fixes which view lands in which field, so subclasses must keep it: the
   * layout first, then the retry text.
   */
  protected ViewNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noNetworkRoot, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkRoot = noNetworkRoot;
    this.tvRetry = tvRetry;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false root only supplies the
   * layout parameters.
   */
  @NonNull
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNoNetworkBinding>inflateInternal(inflater, R.layout.view_no_network, root, attachToRoot, component);
  }

  /**
   * Without a parent, the returned root is detached and its parent-dependent layout attributes are
   * not applied.
   */
  @NonNull
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNoNetworkBinding>inflateInternal(inflater, R.layout.view_no_network, null, false, component);
  }

  public static ViewNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that view was inflated from view_no_network; other views do not yield this
   * type.
   */
  @Deprecated
  public static ViewNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewNoNetworkBinding)bind(component, view, R.layout.view_no_network);
  }
}
