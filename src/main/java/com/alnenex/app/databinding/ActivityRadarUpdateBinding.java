/*
 * Exposes eight views of R.layout.activity_radar_update as final fields: an ImageView, two
 * LinearLayouts, a ProgressBar and four TextViews. It also provides the static inflate and bind
 * entry points for that layout. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with R.layout.activity_radar_update and a component, either the caller's or DataBindingUtil's
 * default. Both bind overloads reach ViewDataBinding.bind and cast the result to this type.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the eight id-carrying views of R.layout.activity_radar_update.
 */
public abstract class ActivityRadarUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPbMsg;

  @NonNull
  public final TextView tvStart;

  /**
   * Parameters follow the field names in alphabetical order: iv, llStart, llUpdate, pb, tvCancel,
   * tvNext, tvPbMsg, tvStart. A subclass must pass the views in this order whatever slots its id
   * table gives them, or views of the same type would end up in the wrong fields.
   */
  protected ActivityRadarUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, LinearLayout llStart, LinearLayout llUpdate, ProgressBar pb, TextView tvCancel,
      TextView tvNext, TextView tvPbMsg, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.llStart = llStart;
    this.llUpdate = llUpdate;
    this.pb = pb;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvPbMsg = tvPbMsg;
    this.tvStart = tvStart;
  }

  @NonNull
  public static ActivityRadarUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRadarUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRadarUpdateBinding>inflateInternal(inflater, R.layout.activity_radar_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRadarUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and attachToRoot false, so the caller must attach the returned
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRadarUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller's component is passed straight to inflateInternal.
    return ViewDataBinding.<ActivityRadarUpdateBinding>inflateInternal(inflater, R.layout.activity_radar_update, null, false, component);
  }

  public static ActivityRadarUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRadarUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from R.layout.activity_radar_update.
    return (ActivityRadarUpdateBinding)bind(component, view, R.layout.activity_radar_update);
  }
}
