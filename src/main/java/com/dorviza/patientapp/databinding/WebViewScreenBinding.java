/*
 * Holds typed references to a web content screen's views: an acknowledge button, a progress bar, a
 * header view and an ObservableWebView. It also provides static factories that inflate the layout
 * or bind an existing view tree. Every factory ends in ViewDataBinding with the one layout id
 * noted below, and overloads without a component use DataBindingUtil's default. No layout
 * variables are declared, so any state is set on the views directly.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.ObservableWebView;

public abstract class WebViewScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnAcknowledge;

  @NonNull
  public final ProgressBar progressWeb;

  /**
   * Typed only as View, so anything beyond generic View calls needs a cast.
   */
  @NonNull
  public final View upadacIsiHeader;

  @NonNull
  public final ObservableWebView webView;

  /**
   * The four views are stored by position, so the caller must pass them in this order.
   */
  protected WebViewScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAcknowledge, ProgressBar progressWeb, View upadacIsiHeader,
      ObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAcknowledge = btnAcknowledge;
    this.progressWeb = progressWeb;
    this.upadacIsiHeader = upadacIsiHeader;
    this.webView = webView;
  }

  /**
   * Uses the default component and no parent, so the returned root is not attached.
   */
  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the future parent so layout parameters resolve against it; attachToRoot true also adds
   * the root to it.
   */
  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131559115 is the layout resource id
  @Deprecated
  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebViewScreenBinding>inflateInternal(inflater, 2131559115, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id with a null parent and attachToRoot false.
    return ViewDataBinding.<WebViewScreenBinding>inflateInternal(inflater, 2131559115, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; uses the default component.
   */
  public static WebViewScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout-id-keyed base bind result is cast to this class.
    return (WebViewScreenBinding)bind(component, view, 2131559115);
  }
}
