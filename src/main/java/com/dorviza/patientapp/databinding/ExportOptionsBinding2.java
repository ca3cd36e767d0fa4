/*
 * Declares typed fields for an export options layout: three option rows with their subtitles, a
 * title, export and view buttons, and one bindable presenter variable. Callers create it through
 * the static inflate or bind factories, which pass one fixed layout id to the data binding library
 * and get back a concrete subclass. That subclass implements setSoltaRoPresenter, while
 * getSoltaRoPresenter only reads the protected field back.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.presenter.soltaro.SoltaRoPresenter;

public abstract class ExportOptionsBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton exportButton;

  @NonNull
  public final AppButton viewButton;

  @NonNull
  public final LinearLayout options1Layout;

  @NonNull
  public final LinearLayout options2Layout;

  @NonNull
  public final LinearLayout options3Layout;

  @NonNull
  public final AppTextView subTitle1Text;

  @NonNull
  public final AppTextView subTitle2Text;

  @NonNull
  public final AppTextView subTitle3Text;

  @NonNull
  public final AppTextView titleText;

  /**
   * Null until setSoltaRoPresenter is called, so readers of getSoltaRoPresenter must
   * handle null.
   */
  @Bindable
  protected SoltaRoPresenter soltaRoPresenter;

  protected ExportOptionsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnExport, AppButton btnView, LinearLayout llOptions1, LinearLayout llOptions2,
      LinearLayout llOptions3, AppTextView tvSubTitle1, AppTextView tvSubTitle2,
      AppTextView tvSubTitle3, AppTextView tvTitle) {
    // The base class receives the component, root and observed field count before the view fields
    // are assigned one to one.
    super(_bindingComponent, _root, _localFieldCount);
    this.exportButton = btnExport;
    this.viewButton = btnView;
    this.options1Layout = llOptions1;
    this.options2Layout = llOptions2;
    this.options3Layout = llOptions3;
    this.subTitle1Text = tvSubTitle1;
    this.subTitle2Text = tvSubTitle2;
    this.subTitle3Text = tvSubTitle3;
    this.titleText = tvTitle;
  }

  /**
   * Abstract, so the concrete subclass decides how a new presenter reaches the layout. The
   * annotation allows null.
   */
  public abstract void setSoltaRoPresenter(@Nullable final SoltaRoPresenter soltaRoPresenter);

  @Nullable
  public SoltaRoPresenter getSoltaRoPresenter() {
    return soltaRoPresenter;
  }

  @NonNull
  public static ExportOptionsBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // Routes through the component overload, which inflates with no parent view and does not
    // attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExportOptionsBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false and a non-null root,
    // root still supplies layout parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExportOptionsBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The same integer appears in every factory of this class, and all of them must match to
    // produce the same binding type.
    return ViewDataBinding.<ExportOptionsBinding2>inflateInternal(inflater, 2131558554, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExportOptionsBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<ExportOptionsBinding2>inflateInternal(inflater, 2131558554, null, false, component);
  }

  public static ExportOptionsBinding2 bind(@NonNull final View view) {
    // For a view tree already inflated elsewhere; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExportOptionsBinding2 bind(@NonNull final View view, @Nullable final Object component) {
    return (ExportOptionsBinding2)bind(component, view, 2131558554);
  }
}
