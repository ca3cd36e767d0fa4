/*
 * Exposes the views of a panel with three option layouts, three subtitle texts and export and view
 * buttons, together with a bindable SymptomDatesPresenter slot. The factories either bind an
 * existing view or inflate a new one through ViewDataBinding, always with the same integer
 * constant. When no component is passed, they use DataBindingUtil's default one. The presenter is
 * read through getPresenter but written only through the abstract setPresenter, whose body a
 * concrete subclass must provide.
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
import com.dorviza.risa.presenter.more.SymptomDatesPresenter;

public abstract class ExportOptionsBinding3 extends ViewDataBinding {
  @NonNull
  public final AppButton exportButton;

  @NonNull
  public final AppButton viewButton;

  @NonNull
  public final LinearLayout optionsLayout1;

  @NonNull
  public final LinearLayout optionsLayout2;

  @NonNull
  public final LinearLayout optionsLayout3;

  @NonNull
  public final AppTextView subTitle1Text;

  @NonNull
  public final AppTextView subTitle2Text;

  @NonNull
  public final AppTextView subTitle3Text;

  @Bindable
  protected SymptomDatesPresenter presenter;

  /**
   * The three LinearLayout and the three AppTextView parameters are matched by position, so the
   * second layout argument always lands in optionsLayout2 and the third subtitle in subTitle3Text.
   */
  protected ExportOptionsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnExport, AppButton btnView, LinearLayout llOptions1, LinearLayout llOptions2,
      LinearLayout llOptions3, AppTextView tvSubTitle1, AppTextView tvSubTitle2,
      AppTextView tvSubTitle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exportButton = btnExport;
    this.viewButton = btnView;
    this.optionsLayout1 = llOptions1;
    this.optionsLayout2 = llOptions2;
    this.optionsLayout3 = llOptions3;
    this.subTitle1Text = tvSubTitle1;
    this.subTitle2Text = tvSubTitle2;
    this.subTitle3Text = tvSubTitle3;
  }

  public static ExportOptionsBinding3 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExportOptionsBinding3 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast fails with ClassCastException if the view's binding is of another class.
    return (ExportOptionsBinding3) bind(component, view, 2131558966);
  }

  @NonNull
  public static ExportOptionsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExportOptionsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null and attachToRoot is true, the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExportOptionsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExportOptionsBinding3>inflateInternal(inflater, 2131558966, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExportOptionsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExportOptionsBinding3>inflateInternal(inflater, 2131558966, null, false, component);
  }

  public abstract void setPresenter(@Nullable SymptomDatesPresenter presenter);

  @Nullable
  public SymptomDatesPresenter getPresenter() {
    // Returns the field as it stands, which is null if nothing has assigned it yet.
    return presenter;
  }
}
