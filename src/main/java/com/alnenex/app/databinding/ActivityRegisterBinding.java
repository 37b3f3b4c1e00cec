/*
 * Exposes the register screen's three EditTexts and one TextView as final fields. Static methods
 * return an instance, either by inflating R.layout.activity_register or by attaching to a view
 * already inflated from it. Every inflate and bind overload without a component uses the default
 * component from DataBindingUtil and forwards to its deprecated twin. As a result, all creation
 * passes through inflateInternal or the base bind. The fields are assigned once, in the
 * constructor that concrete subclasses call.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the four id-carrying views of R.layout.activity_register.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final EditText edtUserPwd;

  @NonNull
  public final EditText edtUserPwd2;

  @NonNull
  public final TextView tvRegister;

  /**
   * _localFieldCount goes straight to the base class; the subclass shown passes 0.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtUserName, EditText edtUserPwd, EditText edtUserPwd2, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtUserName = edtUserName;
    this.edtUserPwd = edtUserPwd;
    this.edtUserPwd2 = edtUserPwd2;
    this.tvRegister = tvRegister;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root; when root is given, it also
    // supplies layout params.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no parent layout params.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the register layout id to the base bind, then casts the result. The cast only holds
    // for a view inflated from activity_register.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
