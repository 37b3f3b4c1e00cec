/*
 * Gives the stream screen typed access to its ten views: a VlcVideoView player, several ImageView
 * controls, a FrameLayout, and a LinearLayout. Static inflate overloads create
 * R.layout.vlc_stream_view through ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from it. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * All fields are final and set only in the constructor, so a binding always refers to the views of
 * one inflation.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;
import com.vlc.lib.VlcVideoView;

/**
 * Holds the ten id-carrying views of R.layout.vlc_stream_view.
 */
public abstract class VlcStreamViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioStateBtn;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ImageView ivFR;

  @NonNull
  public final LinearLayout noDeviceView;

  @NonNull
  public final FrameLayout noPlay;

  @NonNull
  public final ImageView noSdcardIv;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final VlcVideoView player;

  @NonNull
  public final ImageView rbRec;

  @NonNull
  public final ImageView recordingView;

  /**
   * Subclasses pass the views in the same alphabetical order as the fields; swapping two arguments
   * of the same type, such as two ImageViews, would compile and still wire the wrong view.
   */
  protected VlcStreamViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioStateBtn, ImageView fullScreen, ImageView ivFR, LinearLayout noDeviceView,
      FrameLayout noPlay, ImageView noSdcardIv, ImageView playBtn, VlcVideoView player,
      ImageView rbRec, ImageView recordingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioStateBtn = audioStateBtn;
    this.fullScreen = fullScreen;
    this.ivFR = ivFR;
    this.noDeviceView = noDeviceView;
    this.noPlay = noPlay;
    this.noSdcardIv = noSdcardIv;
    this.playBtn = playBtn;
    this.player = player;
    this.rbRec = rbRec;
    this.recordingView = recordingView;
  }

  /**
   * root gives the inflated view its layout parameters; only with attachToRoot true is the view
   * also added to root.
   */
  @NonNull
  public static VlcStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlcStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VlcStreamViewBinding>inflateInternal(inflater, R.layout.vlc_stream_view, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and its parent-dependent layout
   * attributes are not applied.
   */
  @NonNull
  public static VlcStreamViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlcStreamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VlcStreamViewBinding>inflateInternal(inflater, R.layout.vlc_stream_view, null, false, component);
  }

  public static VlcStreamViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for the root of an inflated vlc_stream_view layout.
   */
  @Deprecated
  public static VlcStreamViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (VlcStreamViewBinding)bind(component, view, R.layout.vlc_stream_view);
  }
}
