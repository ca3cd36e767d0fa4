/*
 * Holds typed references to the views of a web view screen: a button, a progress bar, a container,
 * a header view and an ObservableWebView. Static factories inflate the layout or wrap an already
 * inflated view, always with the same layout id. The short overloads add DataBindingUtil's default
 * component before handing off to the deprecated ones. The constructor fills the final fields
 * once.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.ObservableWebView;

public abstract class IsiWebViewBinding extends ViewDataBinding {

  @NonNull
  public final AppButton acknowledgeButton;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final LinearLayout centerLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View isiHeaderView;

  /**
   * The one field whose name matches its constructor parameter, so its assignment needs the this
   * qualifier to avoid assigning the parameter to itself.
   */
  @NonNull
  public final ObservableWebView webView;

  /**
   * The upadac-prefixed parameters map to centerLayout and isiHeaderView, which drop that prefix.
   */
  protected IsiWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAcknowledge, ProgressBar progressWeb, LinearLayout upadacCenterLay,
      View upadacIsiHeader, ObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acknowledgeButton = btnAcknowledge;
    this.webProgressBar = progressWeb;
    this.centerLayout = upadacCenterLay;
    this.isiHeaderView = upadacIsiHeader;
    this.webView = webView;
  }

  @NonNull
  public static IsiWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IsiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IsiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes this layout id produces an IsiWebViewBinding.
    return (IsiWebViewBinding)ViewDataBinding.inflateInternal(inflater, 2131559116, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IsiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false for attachToRoot mean the returned view has no parent until the caller
    // adds it.
    return (IsiWebViewBinding)ViewDataBinding.inflateInternal(inflater, 2131559116, null, false, component);
  }

  public static IsiWebViewBinding bind(@NonNull View view) {
    // Binds an existing view from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IsiWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (IsiWebViewBinding)ViewDataBinding.bind(component, view, 2131559116);
  }
}
