/*
 * Exposes the JzvdStd view with id video from R.layout.activity_player, and provides static
 * inflate and bind entry points for that layout. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.activity_player. Binding an existing view goes
 * through ViewDataBinding.bind, and the result is cast to this type.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.alnenex.app.R;

/**
 * Holds the only id-carrying view of R.layout.activity_player.
 */
public abstract class ActivityPlayerBinding extends ViewDataBinding {
  @NonNull
  public final JzvdStd video;

  /**
   * Receives the JzvdStd view that the subclass already found and cast; the field is final, so it
   * never changes after construction.
   */
  protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JzvdStd video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.video = video;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller's component is passed on unchanged.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  public static ActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.activity_player.
    return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
  }
}
