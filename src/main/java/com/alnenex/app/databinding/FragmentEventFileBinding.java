/*
 * Gives typed access to five views of the fragment_event_file layout and static factories that
 * inflate it or bind a tree already built from it. The fields are a LinearLayout, two
 * RelativeLayouts, a PullToRefreshPinnedSectionListView and a TextView, all assigned once in the
 * constructor. Each factory passes R.layout.fragment_event_file to a ViewDataBinding helper, which
 * yields the concrete instance.
 */
package com.alnenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnenex.app.R;
import com.alnenex.app.view.pull_to_refresh.PullToRefreshPinnedSectionListView;

public abstract class FragmentEventFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlDownload;

  /**
   * Typed as the app's own list view class, so the layout must declare exactly this class under
   * R.id.slv.
   */
  @NonNull
  public final PullToRefreshPinnedSectionListView slv;

  @NonNull
  public final TextView tvDelete;

  /**
   * Arguments follow alphabetical field order, so rlDelete comes before rlDownload. Both are
   * RelativeLayout, so swapping them compiles and links each field to the other view.
   */
  protected FragmentEventFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, RelativeLayout rlDelete, RelativeLayout rlDownload,
      PullToRefreshPinnedSectionListView slv, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.rlDelete = rlDelete;
    this.rlDownload = rlDownload;
    this.slv = slv;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static FragmentEventFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component. attachToRoot true adds the view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit component; the method above forwards here.
    return ViewDataBinding.<FragmentEventFileBinding>inflateInternal(inflater, R.layout.fragment_event_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachment are fixed here, mirroring the one-argument form.
    return ViewDataBinding.<FragmentEventFileBinding>inflateInternal(inflater, R.layout.fragment_event_file, null, false, component);
  }

  public static FragmentEventFileBinding bind(@NonNull View view) {
    // For a tree already inflated from fragment_event_file, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the helper returns this layout's binding class.
    return (FragmentEventFileBinding)bind(component, view, R.layout.fragment_event_file);
  }
}
