/*
 * Gives typed access to the three TextViews of R.layout.dialog_down_del_layout, either by
 * inflating that layout or by wrapping a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the overload that takes one. Those
 * hand the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which create the
 * concrete subclass. That subclass finds the views and passes them to the constructor in the fixed
 * order tvCancel, tvDelete, tvDownload.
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
 * Holds the three id-carrying views of R.layout.dialog_down_del_layout.
 */
public abstract class DialogDownDelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  /**
   * Sets each view once into a final field, in parameter order, so every argument must land in its
   * matching field. _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected DialogDownDelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDelete, TextView tvDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
  }

  @NonNull
  public static DialogDownDelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers never need to pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownDelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDownDelLayoutBinding>inflateInternal(inflater, R.layout.dialog_down_del_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownDelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownDelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<DialogDownDelLayoutBinding>inflateInternal(inflater, R.layout.dialog_down_del_layout, null, false, component);
  }

  public static DialogDownDelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownDelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of R.layout.dialog_down_del_layout; a view from another
    // layout does not yield this type.
    return (DialogDownDelLayoutBinding)bind(component, view, R.layout.dialog_down_del_layout);
  }
}
