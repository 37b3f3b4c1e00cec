/*
 * Exposes the views of the loading layout as typed final fields and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.view_loading, which picks the concrete
 * binding class for that layout. The shorter overloads only add
 * DataBindingUtil.getDefaultComponent() as the component. Fields are set once in the constructor
 * and never reassigned.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the five id-carrying views of R.layout.view_loading.
 */
public abstract class ViewLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlNTLoading;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final View v;

  /**
   * Subclasses pass each view already cast to its type; the order of the arguments, not their
   * names, decides which field receives which view.
   */
  protected ViewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingBar, RelativeLayout rlLoading, RelativeLayout rlNTLoading, TextView tvMsg,
      View v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.rlLoading = rlLoading;
    this.rlNTLoading = rlNTLoading;
    this.tvMsg = tvMsg;
    this.v = v;
  }

  /**
   * root supplies the layout parameters; with attachToRoot true the inflated view is also added to
   * it, and the binding is returned either way.
   */
  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingBinding>inflateInternal(inflater, R.layout.view_loading, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root view is not attached and its parent-dependent layout attributes
   * are not applied.
   */
  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingBinding>inflateInternal(inflater, R.layout.view_loading, null, false, component);
  }

  public static ViewLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if view is the root of an inflated view_loading layout.
   */
  @Deprecated
  public static ViewLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLoadingBinding)bind(component, view, R.layout.view_loading);
  }
}
