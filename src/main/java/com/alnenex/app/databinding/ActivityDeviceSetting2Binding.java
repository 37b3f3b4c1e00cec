/*
 * Exposes the views of the second device-settings layout as typed public fields: clickable rows
 * for video resolution, looping video, G-sensor, mtd, flicker and volume, each with a value text.
 * It also exposes a SeekBar with its text, a device time text and a tongbu text. Static inflate
 * and bind overloads produce instances through ViewDataBinding with
 * R.layout.activity_device_setting2. Those without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(). The library creates the concrete object, which feeds the
 * views into the protected constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the sixteen id-carrying views of R.layout.activity_device_setting2.
 */
public abstract class ActivityDeviceSetting2Binding extends ViewDataBinding {
  @NonNull
  public final TextView deviceTimeTv;

  @NonNull
  public final LinearLayout llFlicker;

  @NonNull
  public final LinearLayout llGSensor;

  @NonNull
  public final LinearLayout llLoopingVideo;

  @NonNull
  public final LinearLayout llMtd;

  @NonNull
  public final LinearLayout llVideoRes;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * The only SeekBar in the layout. Listeners and progress are left to the code that holds this
   * binding.
   */
  @NonNull
  public final SeekBar sb;

  @NonNull
  public final TextView tvEv;

  @NonNull
  public final TextView tvFlicker;

  @NonNull
  public final TextView tvGSensor;

  @NonNull
  public final TextView tvLoopingVideo;

  @NonNull
  public final TextView tvMtd;

  @NonNull
  public final TextView tvTongbu;

  @NonNull
  public final TextView tvVideoRes;

  @NonNull
  public final TextView tvVolume;

  /**
   * Takes sixteen views that subclasses must supply in this order. Each is assigned to the field
   * at the same position without checks, so a swapped pair of same-typed arguments would silently
   * mislabel two views.
   */
  protected ActivityDeviceSetting2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deviceTimeTv, LinearLayout llFlicker, LinearLayout llGSensor,
      LinearLayout llLoopingVideo, LinearLayout llMtd, LinearLayout llVideoRes,
      LinearLayout llVolume, SeekBar sb, TextView tvEv, TextView tvFlicker, TextView tvGSensor,
      TextView tvLoopingVideo, TextView tvMtd, TextView tvTongbu, TextView tvVideoRes,
      TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceTimeTv = deviceTimeTv;
    this.llFlicker = llFlicker;
    this.llGSensor = llGSensor;
    this.llLoopingVideo = llLoopingVideo;
    this.llMtd = llMtd;
    this.llVideoRes = llVideoRes;
    this.llVolume = llVolume;
    this.sb = sb;
    this.tvEv = tvEv;
    this.tvFlicker = tvFlicker;
    this.tvGSensor = tvGSensor;
    this.tvLoopingVideo = tvLoopingVideo;
    this.tvMtd = tvMtd;
    this.tvTongbu = tvTongbu;
    this.tvVideoRes = tvVideoRes;
    this.tvVolume = tvVolume;
  }

  @NonNull
  public static ActivityDeviceSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is false, root only provides layout parameters, and
    // attaching the returned view is the caller's job.
    return ViewDataBinding.<ActivityDeviceSetting2Binding>inflateInternal(inflater, R.layout.activity_device_setting2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityDeviceSetting2Binding>inflateInternal(inflater, R.layout.activity_device_setting2, null, false, component);
  }

  public static ActivityDeviceSetting2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSetting2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding by this layout id. A view inflated from another layout does
    // not yield an instance of this type.
    return (ActivityDeviceSetting2Binding)bind(component, view, R.layout.activity_device_setting2);
  }
}
