/*
 * Exposes the views of an eligibility form layout as final fields: an insurance-type radio group
 * inside a linear layout, an error text, saving-card title, question and description texts, an
 * unsure description, a web view paired with a progress bar, and a next button. No bindable
 * variables are declared, so screen code reads the radio selection and fills text directly through
 * these fields. Instances come from bind for an existing hierarchy or from the inflate overloads.
 * The overloads that take no component pass DataBindingUtil's default one, and each path ends in
 * the base class with the same layout constant.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class EligibilityFormBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final LinearLayout eligibilityRadioLayout;

  /**
   * Assigned from the constructor's progressWeb parameter, so its field name does not follow the
   * parameter name.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigned from rgInsuranceType; the current selection is read from this group, and
   * insuranceOptionError sits beside it in the same binding.
   */
  @NonNull
  public final RadioGroup insuranceTypeGroup;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView insuranceOptionError;

  @NonNull
  public final AppTextView savingCardDescription;

  @NonNull
  public final AppTextView savingCardQuestion;

  @NonNull
  public final AppTextView savingCardTitle;

  @NonNull
  public final AppTextView unsureDescription;

  /**
   * Declared as MeasuredHeightWebView rather than a plain WebView, so code using the field can
   * reach that type's own members without a cast.
   */
  @NonNull
  public final MeasuredHeightWebView termsWebView;

  /**
   * The eleven view arguments are stored in declaration order, each into one final field, after
   * the base class is given the component, root and local field count; swapping two arguments of
   * the same type, such as the AppTextView ones, would compile but mislabel the fields.
   */
  protected EligibilityFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, LinearLayout llEligibilityRadio, ProgressBar progressWeb,
      RadioGroup rgInsuranceType, RelativeLayout rlParent,
      AppTextView tvInsuranceOptError, AppTextView tvSavingCardDesc,
      AppTextView tvSavingCardQ1, AppTextView tvTitleSavingCard, AppTextView tvUnsureDesc,
      MeasuredHeightWebView webViewTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.eligibilityRadioLayout = llEligibilityRadio;
    this.progressBar = progressWeb;
    this.insuranceTypeGroup = rgInsuranceType;
    this.parentLayout = rlParent;
    this.insuranceOptionError = tvInsuranceOptError;
    this.savingCardDescription = tvSavingCardDesc;
    this.savingCardQuestion = tvSavingCardQ1;
    this.savingCardTitle = tvTitleSavingCard;
    this.unsureDescription = tvUnsureDesc;
    this.termsWebView = webViewTerms;
  }

  public static EligibilityFormBinding bind(@NonNull View view) {
    // Same as calling bindWithComponent with DataBindingUtil's default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link bind(view)} instead.
  */
  @Deprecated
  public static EligibilityFormBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The constant passed here matches the one in both inflateInternal calls below, so bind and
    // inflate refer to one layout.
    return (EligibilityFormBinding)bind(component, view, 2131558957);
  }

  @NonNull
  public static EligibilityFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EligibilityFormBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the form is added to root; with false, root only supplies layout
    // parameters if it is not null.
    return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflateWithRoot(inflater, root, attachToRoot)} instead.
  */
  @Deprecated
  @NonNull
  public static EligibilityFormBinding inflateWithRootComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EligibilityFormBinding)inflateInternal(inflater, 2131558957, root, attachToRoot, component);
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflate(inflater)} instead.
  */
  @Deprecated
  @NonNull
  public static EligibilityFormBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root view is detached until the
    // caller adds it to a container.
    return (EligibilityFormBinding)inflateInternal(inflater, 2131558957, null, false, component);
  }
}
