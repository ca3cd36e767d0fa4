/*
 * Abstract typed binding for a list card layout: it holds final references to two image views and
 * two text views, and it keeps two bindable variables whose setters a concrete subclass supplies.
 * Static inflate and bind factories create the binding or attach it to a view. The three-argument
 * and one-argument inflate methods, and bind(View), add DataBindingUtil's default component and
 * pass through to the deprecated overloads, which inflate or bind the same layout resource.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.garnovio.GarnoVio;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl;

/**
 * Typed view holder for the dose_item layout. It has two bound variables: the GarnoVio shown and
 * a GarnoVioPresenterImpl instance.
 */
public abstract class DoseItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView doseCancel;

  @NonNull
  public final AppTextView doseContent;

  @NonNull
  public final ImageView doseImage;

  @NonNull
  public final AppTextView doseTitle;

  @Bindable
  protected GarnoVio doseModel;

  @Bindable
  protected GarnoVioPresenterImpl garnoVioPresenter;

  /**
   * Receives views that the concrete subclass has already located; _localFieldCount tells the base
   * class how many observable slots to track.
   */
  protected DoseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView doseCancel, AppTextView doseContent, ImageView doseImage, AppTextView doseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doseCancel = doseCancel;
    this.doseContent = doseContent;
    this.doseImage = doseImage;
    this.doseTitle = doseTitle;
  }

  /**
   * The concrete subclass decides how the value is stored and whether views refresh; getDoseModel
   * only returns the protected field, so it is null until a setter assigns it.
   */
  public abstract void setDoseModel(@Nullable GarnoVio doseModel);

  @Nullable
  public GarnoVio getDoseModel() {
    return doseModel;
  }

  public abstract void setGarnoVioPresenter(@Nullable GarnoVioPresenterImpl garnoVioPresenter);

  @Nullable
  public GarnoVioPresenterImpl getGarnoVioPresenter() {
    return garnoVioPresenter;
  }

  @NonNull
  public static DoseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(
        inflater,
        root,
        attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DoseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false, as the two-argument overload passes, inflates a
    // detached hierarchy; the cast fails if the layout resolves to a binding of another type.
    return (DoseItemBinding)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.upadac_card_missed_dose,
        root,
        attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static DoseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DoseItemBinding)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.upadac_card_missed_dose,
        null,
        false,
        component);
  }

  /**
   * Binds a view hierarchy already inflated from the same layout instead of inflating a new one.
   */
  public static DoseItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoseItemBinding bind(@NonNull View root, @Nullable Object component) {
    return (DoseItemBinding)ViewDataBinding.bind(component, root, R.layout.upadac_card_missed_dose);
  }
}
