/*
 * Gives typed access to the four TextViews of R.layout.dialog_tishi2_layout: tvCancel, tvContent,
 * tvSure and tvTitle. The static inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated root through
 * ViewDataBinding.bind. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the four fields through the
 * constructor, in the order named above.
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
 * Holds the four id-carrying views of R.layout.dialog_tishi2_layout.
 */
public abstract class DialogTishi2LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is stored once; tvCancel, tvContent, tvSure and tvTitle must arrive in exactly this
   * order.
   */
  protected DialogTishi2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvContent, TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTishi2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot are passed unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTishi2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives R.layout.dialog_tishi2_layout and returns the typed binding for
    // that layout.
    return ViewDataBinding.<DialogTishi2LayoutBinding>inflateInternal(inflater, R.layout.dialog_tishi2_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTishi2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTishi2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root view is returned unattached.
    return ViewDataBinding.<DialogTishi2LayoutBinding>inflateInternal(inflater, R.layout.dialog_tishi2_layout, null, false, component);
  }

  public static DialogTishi2LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTishi2LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of R.layout.dialog_tishi2_layout.
    return (DialogTishi2LayoutBinding)bind(component, view, R.layout.dialog_tishi2_layout);
  }
}
