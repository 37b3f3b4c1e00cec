/*
 * Exposes the SSID and password EditTexts and the tvUpdata TextView of
 * R.layout.activity_net_config, plus static inflate and bind entry points for that layout. Every
 * inflate path reaches ViewDataBinding.inflateInternal with R.layout.activity_net_config. Both
 * bind paths reach ViewDataBinding.bind, and the result is cast to this type.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the three id-carrying views of R.layout.activity_net_config.
 */
public abstract class ActivityNetConfigBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtWifiPwd;

  @NonNull
  public final EditText edtWifiSsid;

  @NonNull
  public final TextView tvUpdata;

  /**
   * The parameters are ordered by field name, so the password field comes before the SSID field.
   * Subclasses must pass views in this order whatever their slot numbers are.
   */
  protected ActivityNetConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtWifiPwd, EditText edtWifiSsid, TextView tvUpdata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtWifiPwd = edtWifiPwd;
    this.edtWifiSsid = edtWifiSsid;
    this.tvUpdata = tvUpdata;
  }

  @NonNull
  public static ActivityNetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNetConfigBinding>inflateInternal(inflater, R.layout.activity_net_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes the caller's component straight to inflateInternal.
    return ViewDataBinding.<ActivityNetConfigBinding>inflateInternal(inflater, R.layout.activity_net_config, null, false, component);
  }

  public static ActivityNetConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.activity_net_config.
    return (ActivityNetConfigBinding)bind(component, view, R.layout.activity_net_config);
  }
}
