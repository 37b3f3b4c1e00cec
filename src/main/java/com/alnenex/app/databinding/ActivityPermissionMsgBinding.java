/*
 * Exposes the tvAgree and tvNoticeRead TextViews of R.layout.activity_permission_msg, together
 * with static inflate and bind entry points for that layout. The inflate overloads pass
 * R.layout.activity_permission_msg to ViewDataBinding.inflateInternal, using either the caller's
 * component or the default one. The bind overloads pass the same id to ViewDataBinding.bind and
 * cast the result.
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
 * Holds the two id-carrying views of R.layout.activity_permission_msg.
 */
public abstract class ActivityPermissionMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNoticeRead;

  /**
   * tvAgree comes before tvNoticeRead in the parameter list, so subclasses must pass the views in
   * that order.
   */
  protected ActivityPermissionMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAgree, TextView tvNoticeRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvNoticeRead = tvNoticeRead;
  }

  @NonNull
  public static ActivityPermissionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionMsgBinding>inflateInternal(inflater, R.layout.activity_permission_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes the caller's component straight through.
    return ViewDataBinding.<ActivityPermissionMsgBinding>inflateInternal(inflater, R.layout.activity_permission_msg, null, false, component);
  }

  public static ActivityPermissionMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from R.layout.activity_permission_msg.
    return (ActivityPermissionMsgBinding)bind(component, view, R.layout.activity_permission_msg);
  }
}
