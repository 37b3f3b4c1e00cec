/*
 * Gives the screen for R.layout.activity_updata_device_success typed fields for its three
 * TextViews: tvMsg, tvSure and tvVersionName. Static factories inflate that layout or attach to a
 * view already built from it. Each overload without a component fills in DataBindingUtil's default
 * and delegates to its deprecated counterpart. Every path therefore reaches inflateInternal or the
 * base bind with the same layout id. The fields are set once, by the constructor.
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
 * Holds the three id-carrying views of R.layout.activity_updata_device_success.
 */
public abstract class ActivityUpdataDeviceSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Arguments arrive in the order tvMsg, tvSure, tvVersionName, so a subclass must pass its mapped
   * views in that order.
   */
  protected ActivityUpdataDeviceSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMsg, TextView tvSure, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
    this.tvSure = tvSure;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static ActivityUpdataDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdataDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdataDeviceSuccessBinding>inflateInternal(inflater, R.layout.activity_updata_device_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdataDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdataDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned root view is detached.
    return ViewDataBinding.<ActivityUpdataDeviceSuccessBinding>inflateInternal(inflater, R.layout.activity_updata_device_success, null, false, component);
  }

  public static ActivityUpdataDeviceSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdataDeviceSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from this layout.
    return (ActivityUpdataDeviceSuccessBinding)bind(component, view, R.layout.activity_updata_device_success);
  }
}
