/*
 * Exposes thirteen views of the dialog_update_tishi layout as final fields and provides static
 * factories that inflate that layout or bind a tree already inflated from it. The fields are six
 * LinearLayouts, six plain Views whose names pair them with those layouts, and one TextView. The
 * constructor assigns them once. Every inflate and bind overload passes
 * R.layout.dialog_update_tishi to a ViewDataBinding helper, which creates the concrete instance
 * that runs the constructor.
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

public abstract class DialogUpdateTishiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAudioUpdate;

  @NonNull
  public final LinearLayout llDataUpdate;

  @NonNull
  public final LinearLayout llFwUpdate;

  @NonNull
  public final LinearLayout llNoUpdate;

  @NonNull
  public final LinearLayout llRadarUpdate;

  @NonNull
  public final LinearLayout llResourceUpdate;

  @NonNull
  public final TextView tvOk;

  /**
   * Typed only as View, so widget-specific methods need a cast. Visibility and layout changes work
   * directly.
   */
  @NonNull
  public final View vLineAudio;

  @NonNull
  public final View vLineData;

  @NonNull
  public final View vLineFw;

  @NonNull
  public final View vLineNo;

  @NonNull
  public final View vLineRadar;

  @NonNull
  public final View vLineResource;

  /**
   * Arguments follow alphabetical field order: six LinearLayouts, then the TextView, then six
   * Views. Within each same-typed group, a misplaced argument still compiles and puts the wrong
   * view in a field.
   */
  protected DialogUpdateTishiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAudioUpdate, LinearLayout llDataUpdate, LinearLayout llFwUpdate,
      LinearLayout llNoUpdate, LinearLayout llRadarUpdate, LinearLayout llResourceUpdate,
      TextView tvOk, View vLineAudio, View vLineData, View vLineFw, View vLineNo, View vLineRadar,
      View vLineResource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAudioUpdate = llAudioUpdate;
    this.llDataUpdate = llDataUpdate;
    this.llFwUpdate = llFwUpdate;
    this.llNoUpdate = llNoUpdate;
    this.llRadarUpdate = llRadarUpdate;
    this.llResourceUpdate = llResourceUpdate;
    this.tvOk = tvOk;
    this.vLineAudio = vLineAudio;
    this.vLineData = vLineData;
    this.vLineFw = vLineFw;
    this.vLineNo = vLineNo;
    this.vLineRadar = vLineRadar;
    this.vLineResource = vLineResource;
  }

  @NonNull
  public static DialogUpdateTishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the library's default component. With attachToRoot false, root is used only
    // for layout parameters and the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateTishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant that lets the caller choose the component. The three-argument form above
    // forwards here.
    return ViewDataBinding.<DialogUpdateTishiBinding>inflateInternal(inflater, R.layout.dialog_update_tishi, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateTishiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply until the view is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateTishiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes a null parent and attachToRoot false, mirroring the one-argument overload.
    return ViewDataBinding.<DialogUpdateTishiBinding>inflateInternal(inflater, R.layout.dialog_update_tishi, null, false, component);
  }

  public static DialogUpdateTishiBinding bind(@NonNull View view) {
    // Binds a tree already inflated from dialog_update_tishi, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateTishiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the helper returns the binding class registered for this layout id.
    return (DialogUpdateTishiBinding)bind(component, view, R.layout.dialog_update_tishi);
  }
}
