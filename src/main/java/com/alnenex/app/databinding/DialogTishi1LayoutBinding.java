/*
 * Gives typed access to the tvContent and tvSure TextViews of R.layout.dialog_tishi1_layout.
 * inflate builds a new tree through ViewDataBinding.inflateInternal, and bind wraps an existing
 * root through ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Both routes end in the subclass, which passes the two
 * views to the constructor, tvContent first.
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

/**
 * Holds the two id-carrying views of R.layout.dialog_tishi1_layout.
 */
public abstract class DialogTishi1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  /**
   * Copies the two views into final fields in argument order; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected DialogTishi1LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogTishi1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the other three arguments pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTishi1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTishi1LayoutBinding>inflateInternal(inflater, R.layout.dialog_tishi1_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTishi1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTishi1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with null parent and attachToRoot false, so the caller places the root
    // view.
    return ViewDataBinding.<DialogTishi1LayoutBinding>inflateInternal(inflater, R.layout.dialog_tishi1_layout, null, false, component);
  }

  public static DialogTishi1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTishi1LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of R.layout.dialog_tishi1_layout.
    return (DialogTishi1LayoutBinding)bind(component, view, R.layout.dialog_tishi1_layout);
  }
}
