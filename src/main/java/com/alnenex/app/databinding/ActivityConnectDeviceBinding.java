/*
 * Typed access to the connect-device layout's three text views, found by id. The static methods
 * either inflate R.layout.activity_connect_device or wrap a view already inflated from it, all
 * through ViewDataBinding, which makes the concrete binding and fills these fields through the
 * protected constructor. The overloads without a component use the default component; the ones
 * that take one are deprecated.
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
 * Holds the three id-carrying views of R.layout.activity_connect_device.
 */
public abstract class ActivityConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConnectDeviceWifi;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Parameters come in name order, not layout order. ActivityConnectDeviceBindingImpl passes slots
   * 2, 3 and 1 to match them.
   */
  protected ActivityConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConnectDeviceWifi, TextView tvNext, TextView tvWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConnectDeviceWifi = tvConnectDeviceWifi;
    this.tvNext = tvNext;
    this.tvWifiName = tvWifiName;
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root gets the parent's layout params but isn't added to the
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectDeviceBinding>inflateInternal(inflater, R.layout.activity_connect_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params wait until the root is added
    // somewhere.
    return ViewDataBinding.<ActivityConnectDeviceBinding>inflateInternal(inflater, R.layout.activity_connect_device, null, false, component);
  }

  /**
   * Wraps an existing root of this layout without inflating it again.
   */
  public static ActivityConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConnectDeviceBinding)bind(component, view, R.layout.activity_connect_device);
  }
}
