/*
 * Gives the image viewer screen typed access to its back ImageView, its count TextView and its
 * ViewPager. Static factories either inflate R.layout.activity_show_images or bind to a view
 * already inflated from it. The short inflate and bind forms only add DataBindingUtil's default
 * component and delegate to the deprecated forms, which hand the layout id to ViewDataBinding. A
 * subclass fixes the three fields at construction.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alnenex.app.R;

/**
 * Holds the three id-carrying views of R.layout.activity_show_images.
 */
public abstract class ActivityShowImagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView showPhotosBackIv;

  @NonNull
  public final TextView showPhotosNum;

  @NonNull
  public final ViewPager showPhotosVp;

  /**
   * Parameters arrive in field-name order, so a subclass must cast each mapped view into the
   * matching position.
   */
  protected ActivityShowImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView showPhotosBackIv, TextView showPhotosNum, ViewPager showPhotosVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showPhotosBackIv = showPhotosBackIv;
    this.showPhotosNum = showPhotosNum;
    this.showPhotosVp = showPhotosVp;
  }

  @NonNull
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the view stays unattached but still gets layout
    // params from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowImagesBinding>inflateInternal(inflater, R.layout.activity_show_images, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root, attachToRoot false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowImagesBinding>inflateInternal(inflater, R.layout.activity_show_images, null, false, component);
  }

  public static ActivityShowImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view having been inflated from activity_show_images, since the base result is cast
    // to this type.
    return (ActivityShowImagesBinding)bind(component, view, R.layout.activity_show_images);
  }
}
