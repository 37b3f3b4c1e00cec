/*
 * Provides the final tvFrontRecord, tvLaterRecord and vp views of R.layout.activity_g_sensor_file,
 * along with the static inflate and bind factories for that layout. Each factory delegates to
 * ViewDataBinding with the layout id, which builds the concrete subclass that passes the found
 * views to the protected constructor.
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
import com.alnenex.app.view.NoScrollViewPager;

/**
 * Holds the three id-carrying views of R.layout.activity_g_sensor_file.
 */
public abstract class ActivityGSensorFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFrontRecord;

  @NonNull
  public final TextView tvLaterRecord;

  @NonNull
  public final NoScrollViewPager vp;

  /**
   * The subclass supplies all three views; _localFieldCount is forwarded for the base class's
   * observable tracking.
   */
  protected ActivityGSensorFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFrontRecord, TextView tvLaterRecord, NoScrollViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFrontRecord = tvFrontRecord;
    this.tvLaterRecord = tvLaterRecord;
    this.vp = vp;
  }

  @NonNull
  public static ActivityGSensorFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGSensorFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated tree is added to root; otherwise root only shapes the
    // layout parameters.
    return ViewDataBinding.<ActivityGSensorFileBinding>inflateInternal(inflater, R.layout.activity_g_sensor_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGSensorFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGSensorFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the returned view is detached.
    return ViewDataBinding.<ActivityGSensorFileBinding>inflateInternal(inflater, R.layout.activity_g_sensor_file, null, false, component);
  }

  public static ActivityGSensorFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGSensorFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the general result is cast to this type.
    return (ActivityGSensorFileBinding)bind(component, view, R.layout.activity_g_sensor_file);
  }
}
