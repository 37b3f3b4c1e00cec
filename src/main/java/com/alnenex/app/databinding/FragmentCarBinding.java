/*
 * Gives typed access to ten views of the fragment_car layout and static factories to inflate it or
 * bind an existing tree. The fields are one FrameLayout, four RadioButtons, two ImageViews and
 * three plain Views, each assigned once in the constructor. All factories resolve through
 * ViewDataBinding helpers given R.layout.fragment_car, which supply the concrete instance.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

public abstract class FragmentCarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVlc;

  /**
   * Declared as ImageView despite sharing the rb prefix with the RadioButton fields, so it has no
   * checked state like them.
   */
  @NonNull
  public final ImageView rbAllUpdate;

  @NonNull
  public final RadioButton rbDataUpdate;

  @NonNull
  public final RadioButton rbFile;

  @NonNull
  public final RadioButton rbFirmwareUpdate;

  @NonNull
  public final RadioButton rbMine;

  /**
   * An ImageView, so no text can be set through this field.
   */
  @NonNull
  public final ImageView tvUpdataNum;

  /**
   * Plain View type, so only generic view operations such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View vRedPointData;

  @NonNull
  public final View vRedPointFw;

  @NonNull
  public final View vRedPointSetting;

  /**
   * View arguments are in alphabetical field order. Four are RadioButton and three are View, so a
   * swap inside either group compiles and assigns the wrong view.
   */
  protected FragmentCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flVlc, ImageView rbAllUpdate, RadioButton rbDataUpdate, RadioButton rbFile,
      RadioButton rbFirmwareUpdate, RadioButton rbMine, ImageView tvUpdataNum,
      View vRedPointData, View vRedPointFw, View vRedPointSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVlc = flVlc;
    this.rbAllUpdate = rbAllUpdate;
    this.rbDataUpdate = rbDataUpdate;
    this.rbFile = rbFile;
    this.rbFirmwareUpdate = rbFirmwareUpdate;
    this.rbMine = rbMine;
    this.tvUpdataNum = tvUpdataNum;
    this.vRedPointData = vRedPointData;
    this.vRedPointFw = vRedPointFw;
    this.vRedPointSetting = vRedPointSetting;
  }

  @NonNull
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the new view is added to root or
    // root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload with an explicit component; the overload above forwards here.
    return ViewDataBinding.<FragmentCarBinding>inflateInternal(inflater, R.layout.fragment_car, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view carries no container layout parameters until it is
    // added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path, with root fixed to null and attachToRoot false.
    return ViewDataBinding.<FragmentCarBinding>inflateInternal(inflater, R.layout.fragment_car, null, false, component);
  }

  public static FragmentCarBinding bind(@NonNull View view) {
    // For a tree already inflated from fragment_car, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the helper returning this layout's binding class.
    return (FragmentCarBinding)bind(component, view, R.layout.fragment_car);
  }
}
