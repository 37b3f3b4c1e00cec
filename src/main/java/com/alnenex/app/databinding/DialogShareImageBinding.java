/*
 * Gives typed access to the tvClose and tvSave TextViews of R.layout.dialog_share_image. The
 * static inflate and bind methods reach the concrete subclass through ViewDataBinding. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * @Deprecated overloads that take one. The subclass supplies the two views to the constructor,
 * tvClose first.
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
 * Holds the two id-carrying views of R.layout.dialog_share_image.
 */
public abstract class DialogShareImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSave;

  /**
   * Sets both fields exactly once; an argument swap here would put the close view in tvSave.
   */
  protected DialogShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClose, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.tvSave = tvSave;
  }

  @NonNull
  public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareImageBinding>inflateInternal(inflater, R.layout.dialog_share_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached anywhere.
    return ViewDataBinding.<DialogShareImageBinding>inflateInternal(inflater, R.layout.dialog_share_image, null, false, component);
  }

  public static DialogShareImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view being the root of R.layout.dialog_share_image for the cast to fit.
    return (DialogShareImageBinding)bind(component, view, R.layout.dialog_share_image);
  }
}
