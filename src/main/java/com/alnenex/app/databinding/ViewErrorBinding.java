/*
 * Exposes the single Button of R.layout.view_error as btnRetry, with static inflate and bind
 * factories. The overloads without a component argument fetch DataBindingUtil.getDefaultComponent
 * and forward to the deprecated versions. Those call inflateInternal or bind with
 * R.layout.view_error. ViewErrorBindingImpl supplies the button through the protected constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the one id-carrying view of R.layout.view_error.
 */
public abstract class ViewErrorBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor.
   */
  @NonNull
  public final Button btnRetry;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; ViewErrorBindingImpl gives 0.
   */
  protected ViewErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id ties the factory to view_error.
    return ViewDataBinding.<ViewErrorBinding>inflateInternal(inflater, R.layout.view_error, root, attachToRoot, component);
  }

  /**
   * This delegates with a null parent, so the view is not attached.
   */
  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and attachToRoot false.
    return ViewDataBinding.<ViewErrorBinding>inflateInternal(inflater, R.layout.view_error, null, false, component);
  }

  /**
   * This binds an existing view_error view without inflating it again.
   */
  public static ViewErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.view_error.
    return (ViewErrorBinding)bind(component, view, R.layout.view_error);
  }
}
