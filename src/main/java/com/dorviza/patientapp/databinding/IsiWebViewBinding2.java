/*
 * Holds typed references to four views of one layout: an acknowledge button, a progress bar, a
 * header view and an observable web view, so callers reach them without searching the view tree.
 * Instances come only from the static inflate and bind methods, each passing the same integer
 * constant to ViewDataBinding. The constructor stores the views it is handed after the superclass
 * records the root and the observed-field count.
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

public abstract class IsiWebViewBinding2 extends ViewDataBinding {

  @NonNull
  public final AppButton btnAcknowledge;

  @NonNull
  public final ProgressBar progressWeb;

  @NonNull
  public final View risaIsiHeader;

  @NonNull
  public final ObservableWebView webView;

  /**
   * The class is abstract and the constructor protected, so outside code gets a binding through
   * inflate or bind rather than by calling this directly.
   */
  protected IsiWebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAcknowledge, ProgressBar progressWeb, View risaIsiHeader,
      ObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAcknowledge = btnAcknowledge;
    this.progressWeb = progressWeb;
    this.risaIsiHeader = risaIsiHeader;
    this.webView = webView;
  }

  @NonNull
  public static IsiWebViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, so the inflated root has
    // no parent and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IsiWebViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IsiWebViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant must match the ones in the other inflate overload and in bind, or the cast
    // would fail on the object the library returns.
    return (IsiWebViewBinding2)ViewDataBinding.inflateInternal(inflater, 2131559033, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IsiWebViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (IsiWebViewBinding2)ViewDataBinding.inflateInternal(inflater, 2131559033, null, false, component);
  }

  public static IsiWebViewBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IsiWebViewBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout instead of creating new views, so it
    // suits views inflated without the binding.
    return (IsiWebViewBinding2)ViewDataBinding.bind(component, view, 2131559033);
  }
}
