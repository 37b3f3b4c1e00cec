/*
 * Gives typed access to four views of the dialog_tishi_layout layout and static factories that
 * either inflate that layout or attach to a view tree already inflated from it. Each factory
 * passes R.layout.dialog_tishi_layout to a ViewDataBinding helper, which supplies the concrete
 * instance. That instance's constructor fills the final view fields once, and they are never
 * reassigned.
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

public abstract class DialogTishiLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout warnBtLl;

  @NonNull
  public final TextView warnCancleBt;

  @NonNull
  public final TextView warnContentTv;

  @NonNull
  public final TextView warnSureBt;

  /**
   * View arguments follow alphabetical field order, not their order in the layout. Three of them
   * are TextView, so swapping two compiles but binds the wrong view to a field.
   */
  protected DialogTishiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout warnBtLl, TextView warnCancleBt, TextView warnContentTv, TextView warnSureBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warnBtLl = warnBtLl;
    this.warnCancleBt = warnCancleBt;
    this.warnContentTv = warnContentTv;
    this.warnSureBt = warnSureBt;
  }

  @NonNull
  public static DialogTishiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. With attachToRoot true the inflated view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTishiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that takes an explicit component; the three-argument overload forwards here
    // with the default.
    return ViewDataBinding.<DialogTishiLayoutBinding>inflateInternal(inflater, R.layout.dialog_tishi_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTishiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTishiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false are fixed here, matching the one-argument overload above.
    return ViewDataBinding.<DialogTishiLayoutBinding>inflateInternal(inflater, R.layout.dialog_tishi_layout, null, false, component);
  }

  public static DialogTishiLayoutBinding bind(@NonNull View view) {
    // Meant for a view already inflated from dialog_tishi_layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTishiLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the helper returning the binding class registered for this layout id.
    return (DialogTishiLayoutBinding)bind(component, view, R.layout.dialog_tishi_layout);
  }
}
