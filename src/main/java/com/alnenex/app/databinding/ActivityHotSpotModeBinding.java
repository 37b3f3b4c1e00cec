/*
 * Supplies the static inflate and bind entry points for R.layout.activity_hot_spot_mode, each
 * ending in a ViewDataBinding call with that layout id. Since no views are exposed as fields,
 * callers reach the hierarchy only through the binding's root.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Binding of R.layout.activity_hot_spot_mode, which has no id-carrying views.
 */
public abstract class ActivityHotSpotModeBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; a subclass supplies the root.
   */
  protected ActivityHotSpotModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHotSpotModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotSpotModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, which may be
    // null, only provides layout parameters.
    return ViewDataBinding.<ActivityHotSpotModeBinding>inflateInternal(inflater, R.layout.activity_hot_spot_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotSpotModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotSpotModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given, so the caller must attach the root view.
    return ViewDataBinding.<ActivityHotSpotModeBinding>inflateInternal(inflater, R.layout.activity_hot_spot_mode, null, false, component);
  }

  public static ActivityHotSpotModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotSpotModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs a view inflated from this layout; the general result is cast to this type.
    return (ActivityHotSpotModeBinding)bind(component, view, R.layout.activity_hot_spot_mode);
  }
}
