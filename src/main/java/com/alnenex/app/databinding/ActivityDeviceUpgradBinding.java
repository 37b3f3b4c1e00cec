/*
 * Exposes the device-upgrade layout's five update rows and three divider views as typed public
 * fields, with static inflate and bind overloads to obtain an instance. Every overload reaches
 * ViewDataBinding with R.layout.activity_device_upgrad. Those lacking a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete object comes from the library and supplies
 * the views to the protected constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the eight id-carrying views of R.layout.activity_device_upgrad.
 */
public abstract class ActivityDeviceUpgradBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAudioUpdate;

  @NonNull
  public final LinearLayout llDataUpdate;

  @NonNull
  public final LinearLayout llFirmwareUpdate;

  @NonNull
  public final LinearLayout llRadarUpdate;

  @NonNull
  public final LinearLayout llResourceUpdate;

  /**
   * Divider views, typed as plain View like vLineRadar and vLineResource, so only View methods
   * such as setVisibility apply without a cast.
   */
  @NonNull
  public final View vLineAudio;

  @NonNull
  public final View vLineRadar;

  @NonNull
  public final View vLineResource;

  /**
   * Subclasses must pass the eight views in this order. Each is stored without checks, so swapped
   * same-typed arguments would mislabel rows.
   */
  protected ActivityDeviceUpgradBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAudioUpdate, LinearLayout llDataUpdate, LinearLayout llFirmwareUpdate,
      LinearLayout llRadarUpdate, LinearLayout llResourceUpdate, View vLineAudio, View vLineRadar,
      View vLineResource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAudioUpdate = llAudioUpdate;
    this.llDataUpdate = llDataUpdate;
    this.llFirmwareUpdate = llFirmwareUpdate;
    this.llRadarUpdate = llRadarUpdate;
    this.llResourceUpdate = llResourceUpdate;
    this.vLineAudio = vLineAudio;
    this.vLineRadar = vLineRadar;
    this.vLineResource = vLineResource;
  }

  @NonNull
  public static ActivityDeviceUpgradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpgradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, root only provides layout parameters, and the caller
    // adds the returned view.
    return ViewDataBinding.<ActivityDeviceUpgradBinding>inflateInternal(inflater, R.layout.activity_device_upgrad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceUpgradBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpgradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root has no parent layout parameters.
    return ViewDataBinding.<ActivityDeviceUpgradBinding>inflateInternal(inflater, R.layout.activity_device_upgrad, null, false, component);
  }

  public static ActivityDeviceUpgradBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceUpgradBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks the binding up by this layout id before the cast, so view must be the root
    // of an activity_device_upgrad tree.
    return (ActivityDeviceUpgradBinding)bind(component, view, R.layout.activity_device_upgrad);
  }
}
