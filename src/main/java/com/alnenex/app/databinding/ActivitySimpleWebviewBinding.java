/*
 * Wraps R.layout.activity_simple_webview so callers reach its WebView through the wv field. A
 * caller gets an instance either by inflating the layout or by attaching to a view already
 * inflated from it. Every overload without a component takes the default from DataBindingUtil and
 * delegates to the deprecated version. Those versions end in inflateInternal or the base bind,
 * using this layout id.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the only id-carrying view of R.layout.activity_simple_webview.
 */
public abstract class ActivitySimpleWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView wv;

  /**
   * Stores the WebView handed in by a subclass; wv is final, so it never changes afterward.
   */
  protected ActivitySimpleWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wv = wv;
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleWebviewBinding>inflateInternal(inflater, R.layout.activity_simple_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimpleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleWebviewBinding>inflateInternal(inflater, R.layout.activity_simple_webview, null, false, component);
  }

  public static ActivitySimpleWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives this layout id, and its result is cast to this type.
    return (ActivitySimpleWebviewBinding)bind(component, view, R.layout.activity_simple_webview);
  }
}
