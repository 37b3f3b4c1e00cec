/*
 * Exposes six views of R.layout.view_base as final fields: a content FrameLayout, a TitleView, and
 * four views typed only as View. Static factories either inflate that layout or bind to an already
 * inflated one. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent and forward to the deprecated overloads, which call
 * inflateInternal or bind with the layout id. ViewBaseBindingImpl fills the fields through the
 * protected constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;
import com.alnenex.app.view.TitleView;

/**
 * Holds the six id-carrying views of R.layout.view_base.
 */
public abstract class ViewBaseBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout, so callers can add child views to it directly.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed only as View, like vError, vNoData and vNoNet, so callers get plain View methods such as
   * setVisibility, and any view class in the layout fits.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final TitleView title;

  @NonNull
  public final View vError;

  @NonNull
  public final View vNoData;

  @NonNull
  public final View vNoNet;

  /**
   * The parameter order flContent, loading, title, vError, vNoData, vNoNet must match the indices
   * ViewBaseBindingImpl reads.
   */
  protected ViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, View loading, TitleView title, View vError, View vNoData,
      View vNoNet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.loading = loading;
    this.title = title;
    this.vError = vError;
    this.vNoData = vNoData;
    this.vNoNet = vNoNet;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static ViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.view_base selects the layout that inflateInternal inflates and binds.
    return ViewDataBinding.<ViewBaseBinding>inflateInternal(inflater, R.layout.view_base, root, attachToRoot, component);
  }

  /**
   * This delegates with a null parent, so the returned view is detached.
   */
  @NonNull
  public static ViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and with attachToRoot false.
    return ViewDataBinding.<ViewBaseBinding>inflateInternal(inflater, R.layout.view_base, null, false, component);
  }

  /**
   * This binds a view already inflated from view_base without inflating it again.
   */
  public static ViewBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.view_base.
    return (ViewBaseBinding)bind(component, view, R.layout.view_base);
  }
}
