/*
 * Gives typed access to eight views of the fragment_forder layout and static factories that
 * inflate it or bind a tree already inflated from it. The fields are one PercentLinearLayout, six
 * LinearLayouts and one TextView, assigned once in the constructor and then fixed. Every inflate
 * and bind overload passes R.layout.fragment_forder to a ViewDataBinding helper, which supplies
 * the concrete instance whose constructor fills these fields.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;
import com.alnenex.app.view.percent.PercentLinearLayout;

public abstract class FragmentForderBinding extends ViewDataBinding {
  /**
   * Unlike the other container fields, this one is typed as PercentLinearLayout, so the view with
   * this id in the layout must be that class.
   */
  @NonNull
  public final PercentLinearLayout llDvr;

  @NonNull
  public final LinearLayout llEventFile;

  @NonNull
  public final LinearLayout llGSensor;

  @NonNull
  public final LinearLayout llLocalPhoto;

  @NonNull
  public final LinearLayout llLocalVideo;

  @NonNull
  public final LinearLayout llPhotoFile;

  @NonNull
  public final LinearLayout llVideoFile;

  @NonNull
  public final TextView tvTitle;

  /**
   * View arguments are in alphabetical field order. Six are LinearLayout, so a swap among them
   * compiles but binds a field to the wrong view.
   */
  protected FragmentForderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentLinearLayout llDvr, LinearLayout llEventFile, LinearLayout llGSensor,
      LinearLayout llLocalPhoto, LinearLayout llLocalVideo, LinearLayout llPhotoFile,
      LinearLayout llVideoFile, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDvr = llDvr;
    this.llEventFile = llEventFile;
    this.llGSensor = llGSensor;
    this.llLocalPhoto = llLocalPhoto;
    this.llLocalVideo = llLocalVideo;
    this.llPhotoFile = llPhotoFile;
    this.llVideoFile = llVideoFile;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentForderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot chooses between adding the view to root or using
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload with an explicit component; the three-argument form forwards here.
    return ViewDataBinding.<FragmentForderBinding>inflateInternal(inflater, R.layout.fragment_forder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes a null root and attachToRoot false, as in the one-argument overload.
    return ViewDataBinding.<FragmentForderBinding>inflateInternal(inflater, R.layout.fragment_forder, null, false, component);
  }

  public static FragmentForderBinding bind(@NonNull View view) {
    // For a tree already inflated from fragment_forder, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the helper returning the binding class registered for this layout id.
    return (FragmentForderBinding)bind(component, view, R.layout.fragment_forder);
  }
}
