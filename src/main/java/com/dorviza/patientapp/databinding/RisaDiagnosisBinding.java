/*
 * Lets a screen reach the views of a diagnosis selection layout through typed fields, and hand it
 * an IndicationSelectionPresenter and a PrescriptionDetails. Callers get instances from the static
 * bind and inflate methods, which pass a fixed layout id to ViewDataBinding. The views are fixed
 * at construction, while the two variables change through the abstract setters.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.risa.presenter.registration.IndicationSelectionPresenter;

/**
 * Binding for the diagnosis selection layout: nine views plus two bindable variables,
 * registrationPresenter and data. The presenter type comes from the com.dorviza.risa package, not
 * the patientapp presenters.
 */
public abstract class RisaDiagnosisBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppButton risaConfirmButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewBottom;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout indicationLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Holds the RecyclerView only. The items shown in it come from whatever adapter is attached to
   * it, which this binding does not touch.
   */
  @NonNull
  public final RecyclerView primaryRecyclerView;

  @NonNull
  public final AppTextView diagnosisSelectionErrorText;

  @NonNull
  public final AppTextView treatInfoText;

  /**
   * The getter returns this field directly, and it is null until setRegistrationPresenter has run
   * in the subclass.
   */
  @Bindable
  protected IndicationSelectionPresenter registrationPresenter;

  @Bindable
  protected PrescriptionDetails data;

  /**
   * Nine positional view arguments. lineView and lineViewBottom are both plain View, and llBtn and
   * llIndication are both LinearLayout, so swapping either pair compiles but binds the wrong view.
   */
  protected RisaDiagnosisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnRisaConfirm, View lineView, View lineViewBottom, LinearLayout llBtn,
      LinearLayout llIndication, RelativeLayout rlParent, RecyclerView rvPrimary,
      AppTextView textDiagnosisSelectionError, AppTextView tvTreatInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.risaConfirmButton = btnRisaConfirm;
    this.lineView = lineView;
    this.lineViewBottom = lineViewBottom;
    this.buttonLayout = llBtn;
    this.indicationLayout = llIndication;
    this.parentLayout = rlParent;
    this.primaryRecyclerView = rvPrimary;
    this.diagnosisSelectionErrorText = textDiagnosisSelectionError;
    this.treatInfoText = tvTreatInfo;
  }

  public abstract void setRegistrationPresenter(
      @Nullable IndicationSelectionPresenter registrationPresenter);

  @Nullable
  public IndicationSelectionPresenter getRegistrationPresenter() {
    return this.registrationPresenter;
  }

  /**
   * Has the same name and type as ProfileUpdateBinding2.setData, but each binding instance keeps
   * its own data field, so setting one does not affect the other.
   */
  public abstract void setData(@Nullable PrescriptionDetails data);

  @Nullable
  public PrescriptionDetails getData() {
    return this.data;
  }

  public static RisaDiagnosisBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bindView(View)}.
   */
  @Deprecated
  public static RisaDiagnosisBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping this layout id to RisaDiagnosisBinding. The same id
    // appears in both inflateInternal calls below.
    return (RisaDiagnosisBinding) androidx.databinding.ViewDataBinding.bind(component, view, 2131558926);
  }

  @NonNull
  public static RisaDiagnosisBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaDiagnosisBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateViewWithRoot(LayoutInflater, ViewGroup,
   * boolean)}.
   */
  @Deprecated
  @NonNull
  public static RisaDiagnosisBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (RisaDiagnosisBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558926, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflateView(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static RisaDiagnosisBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with a null root and attachToRoot false. The caller adds the returned
    // root view to a parent and sets registrationPresenter and data, which are still null at this
    // point.
    return (RisaDiagnosisBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558926, null, false, component);
  }
}
