/*
 * Exposes two TextViews and a NoScrollViewPager from R.layout.activity_photo_file, and supplies
 * static inflate and bind entry points for that layout. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_photo_file and a component, either the
 * caller's or DataBindingUtil's default. The bind overloads reach ViewDataBinding.bind and cast
 * the result to this type.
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
 * Holds the three id-carrying views of R.layout.activity_photo_file.
 */
public abstract class ActivityPhotoFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFrontRecord;

  @NonNull
  public final TextView tvLaterRecord;

  @NonNull
  public final NoScrollViewPager vp;

  /**
   * Subclasses must pass views in this order: tvFrontRecord, tvLaterRecord, vp.
   */
  protected ActivityPhotoFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFrontRecord, TextView tvLaterRecord, NoScrollViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFrontRecord = tvFrontRecord;
    this.tvLaterRecord = tvLaterRecord;
    this.vp = vp;
  }

  @NonNull
  public static ActivityPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoFileBinding>inflateInternal(inflater, R.layout.activity_photo_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not yet attached anywhere.
    return ViewDataBinding.<ActivityPhotoFileBinding>inflateInternal(inflater, R.layout.activity_photo_file, null, false, component);
  }

  public static ActivityPhotoFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_photo_file.
    return (ActivityPhotoFileBinding)bind(component, view, R.layout.activity_photo_file);
  }
}
