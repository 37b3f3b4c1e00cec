/*
 * Exposes the views of the device-information layout as typed public fields: a clickable row with
 * a Wi-Fi name and arrow, several text values, and divider views. Static inflate and bind
 * overloads obtain an instance. All of them funnel into ViewDataBinding calls that name
 * R.layout.activity_device_information, and those without a component argument use
 * DataBindingUtil.getDefaultComponent(). The library returns the concrete object, whose
 * constructor supplies every view to this class's protected constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the thirteen id-carrying views of R.layout.activity_device_information.
 */
public abstract class ActivityDeviceInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llUpdataWifi;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFindDevice;

  @NonNull
  public final TextView tvRadar;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Typed as plain View, like the other two v-line fields, so only View methods such as
   * setVisibility are available without a cast.
   */
  @NonNull
  public final View vLineAudio;

  @NonNull
  public final View vLineRadar;

  @NonNull
  public final View vLineResource;

  /**
   * Subclasses must pass the thirteen views in this exact parameter order, because each is stored
   * into the field of the matching position with no checks.
   */
  protected ActivityDeviceInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNext, LinearLayout llUpdataWifi, TextView tvAudio,
      TextView tvData, TextView tvDate, TextView tvFindDevice, TextView tvRadar,
      TextView tvResource, TextView tvVersion, TextView tvWifiName, View vLineAudio,
      View vLineRadar, View vLineResource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.llUpdataWifi = llUpdataWifi;
    this.tvAudio = tvAudio;
    this.tvData = tvData;
    this.tvDate = tvDate;
    this.tvFindDevice = tvFindDevice;
    this.tvRadar = tvRadar;
    this.tvResource = tvResource;
    this.tvVersion = tvVersion;
    this.tvWifiName = tvWifiName;
    this.vLineAudio = vLineAudio;
    this.vLineRadar = vLineRadar;
    this.vLineResource = vLineResource;
  }

  @NonNull
  public static ActivityDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only shapes the layout parameters, and
    // the caller must add the returned root view.
    return ViewDataBinding.<ActivityDeviceInformationBinding>inflateInternal(inflater, R.layout.activity_device_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated root has no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ActivityDeviceInformationBinding>inflateInternal(inflater, R.layout.activity_device_information, null, false, component);
  }

  public static ActivityDeviceInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_device_information, because the library resolves the
    // binding by this layout id before the cast.
    return (ActivityDeviceInformationBinding)bind(component, view, R.layout.activity_device_information);
  }
}
