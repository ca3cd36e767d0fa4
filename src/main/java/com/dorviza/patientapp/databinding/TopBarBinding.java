/*
 * Holds typed, final references to a top bar, a header view, a parent RelativeLayout and a
 * FrameLayout for user content. Instances come from the static inflate and bind methods, which
 * pass one layout id to the data binding library and cast the result. The subclass the library
 * builds fills the fields through the protected constructor.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppTopBar;

public abstract class TopBarBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppTopBar topBar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final RelativeLayout upaParentLayout;

  @NonNull
  public final FrameLayout userContentFrame;

  /**
   * The four views are assigned by position, in the same order as the fields.
   */
  protected TopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTopBar appTopBar, View header, RelativeLayout rlUpaParent, FrameLayout userContentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = appTopBar;
    this.headerView = header;
    this.upaParentLayout = rlUpaParent;
    this.userContentFrame = userContentFrame;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no parent to attach to, and the root element's layout
    // parameters are dropped.
    return ((TopBarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559117, root, attachToRoot, component));
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached; the caller must add the root view to a hierarchy before it shows.
    return ((TopBarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559117, null, false, component));
  }

  public static TopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views that already exist under the same layout id rather than inflating new ones.
    return (TopBarBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131559117);
  }
}
