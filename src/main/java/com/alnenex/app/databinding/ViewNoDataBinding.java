/*
 * Gives typed access to the retry text view of the no-data layout and static ways to get a binding
 * for it. Inflating goes through ViewDataBinding.inflateInternal with R.layout.view_no_data, and
 * wrapping an existing view goes through bind with the same layout id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * Holds the one id-carrying view of R.layout.view_no_data.
 */
public abstract class ViewNoDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRetry;

  /**
   * tvRetry is fixed here and cannot be swapped later; subclasses supply it already cast.
   */
  protected ViewNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNoDataBinding>inflateInternal(inflater, R.layout.view_no_data, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root stays detached and its parent-dependent layout attributes are
   * not applied.
   */
  @NonNull
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNoDataBinding>inflateInternal(inflater, R.layout.view_no_data, null, false, component);
  }

  public static ViewNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on the root view of an inflated view_no_data; for any other view the cast does not
   * hold.
   */
  @Deprecated
  public static ViewNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewNoDataBinding)bind(component, view, R.layout.view_no_data);
  }
}
