/*
 * Holds typed references to this screen's image, progress bar and two message TextViews. Static
 * factories inflate R.layout.activity_update_data_device or attach to a view inflated from it.
 * Overloads without a component delegate, with DataBindingUtil's default, to the deprecated
 * versions. Those call inflateInternal or the base bind with this layout id. The four fields never
 * change after the constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the four id-carrying views of R.layout.activity_update_data_device.
 */
public abstract class ActivityUpdateDataDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPbMsg;

  /**
   * The order is iv, pb, tvMsg, tvPbMsg, and a subclass must cast its mapped views to match.
   */
  protected ActivityUpdateDataDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv, ProgressBar pb, TextView tvMsg, TextView tvPbMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.pb = pb;
    this.tvMsg = tvMsg;
    this.tvPbMsg = tvPbMsg;
  }

  @NonNull
  public static ActivityUpdateDataDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the view is added to root before it is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateDataDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateDataDeviceBinding>inflateInternal(inflater, R.layout.activity_update_data_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateDataDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateDataDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateDataDeviceBinding>inflateInternal(inflater, R.layout.activity_update_data_device, null, false, component);
  }

  public static ActivityUpdateDataDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateDataDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from this layout for the cast to hold.
    return (ActivityUpdateDataDeviceBinding)bind(component, view, R.layout.activity_update_data_device);
  }
}
