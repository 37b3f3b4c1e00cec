/*
 * Exposes the CheckBox, ListView, two LinearLayouts, RelativeLayout and two TextViews of
 * R.layout.activity_local_video as final fields, and offers static inflate and bind factories for
 * that layout. All of them resolve through ViewDataBinding with the layout id, and the subclass
 * created there passes the looked-up views to the protected constructor.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;

/**
 * Holds the seven id-carrying views of R.layout.activity_local_video.
 */
public abstract class ActivityLocalVideoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlSelectedAll;

  @NonNull
  public final ListView rv;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final LinearLayout vBottom;

  /**
   * Parameters follow field-name order rather than layout order, so each view must go in its
   * matching position, from cb1 first to vBottom last.
   */
  protected ActivityLocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb1, LinearLayout llEmpty, RelativeLayout rlSelectedAll, ListView rv,
      TextView tvDelete, TextView tvDownload, LinearLayout vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb1 = cb1;
    this.llEmpty = llEmpty;
    this.rlSelectedAll = rlSelectedAll;
    this.rv = rv;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.vBottom = vBottom;
  }

  @NonNull
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root (if non-null)
    // is used only to build layout parameters.
    return ViewDataBinding.<ActivityLocalVideoBinding>inflateInternal(inflater, R.layout.activity_local_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached and its root layout_ attributes are not
    // applied.
    return ViewDataBinding.<ActivityLocalVideoBinding>inflateInternal(inflater, R.layout.activity_local_video, null, false, component);
  }

  public static ActivityLocalVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the base method's general result is cast to this type.
    return (ActivityLocalVideoBinding)bind(component, view, R.layout.activity_local_video);
  }
}
