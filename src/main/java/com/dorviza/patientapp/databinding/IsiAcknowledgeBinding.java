/*
 * Exposes four views of one layout: a button, a progress bar, a header typed only as View, and an
 * ObservableWebView. Its inflate and bind factories fill in DataBindingUtil.getDefaultComponent()
 * when none is given. Every path resolves the same layout id, and the result is cast to this type.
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

public abstract class IsiAcknowledgeBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnAcknowledge;

  @NonNull
  public final ProgressBar progressWeb;

  /**
   * Typed only as View, so callers must cast it before using any subtype method.
   */
  @NonNull
  public final View risaIsiHeader;

  @NonNull
  public final ObservableWebView webView;

  /**
   * Arguments are positional. Any of the other three views could also be passed as risaIsiHeader,
   * since that parameter takes a plain View, and the compiler would not object.
   */
  protected IsiAcknowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAcknowledge, ProgressBar progressWeb, View risaIsiHeader,
      ObservableWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAcknowledge = btnAcknowledge;
    this.progressWeb = progressWeb;
    this.risaIsiHeader = risaIsiHeader;
    this.webView = webView;
  }

  @NonNull
  public static IsiAcknowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IsiAcknowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IsiAcknowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IsiAcknowledgeBinding>inflateInternal(inflater, 2131559032, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IsiAcknowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.<IsiAcknowledgeBinding>inflateInternal(inflater, 2131559032, null, false, component);
  }

  public static IsiAcknowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IsiAcknowledgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view against the same layout id the inflate
    // overloads use.
    return (IsiAcknowledgeBinding)bind(component, view, 2131559032);
  }
}
