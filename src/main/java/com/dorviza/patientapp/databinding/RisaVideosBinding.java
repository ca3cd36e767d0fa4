/*
 * Collects twelve ListItemNormal rows as final fields of a binding over a single layout. No
 * bindable variable exists, so the class only hands callers typed view references. Inflation and
 * binding go through ViewDataBinding with one layout id, and the convenience overloads fill in
 * DataBindingUtil's default component. Each result is cast to this abstract type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.ListItemNormal;

public abstract class RisaVideosBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ListItemNormal benefitsOfCompleteVideo;

  @NonNull
  public final ListItemNormal commercialInsuranceVideo;

  @NonNull
  public final ListItemNormal costResolutionVideo;

  @NonNull
  public final ListItemNormal diseaseEducationVideo;

  @NonNull
  public final ListItemNormal governmentInsuranceVideo;

  @NonNull
  public final ListItemNormal importantChangesToMedicareVideo;

  @NonNull
  public final ListItemNormal infusionTrainingVideo;

  @NonNull
  public final ListItemNormal injectionTrainingVideo;

  @NonNull
  public final ListItemNormal onBodyInjectorTrainingVideo;

  @NonNull
  public final ListItemNormal openEnrollmentVideo;

  @NonNull
  public final ListItemNormal readinessVideo;

  @NonNull
  public final ListItemNormal waysToSaveVideo;

  /**
   * All twelve parameters have the same type, so the compiler cannot catch an argument out of
   * order. Each risa-prefixed parameter is stored under its name without the prefix. The exception
   * is risaDiseaseEducationVideoPs, which also loses its trailing suffix and lands in
   * diseaseEducationVideo.
   */
  protected RisaVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemNormal risaBenefitsOfCompleteVideo, ListItemNormal risaCommercialInsuranceVideo,
      ListItemNormal risaCostResolutionVideo, ListItemNormal risaDiseaseEducationVideoPs,
      ListItemNormal risaGovernmentInsuranceVideo,
      ListItemNormal risaImportantChangesToMedicareVideo,
      ListItemNormal risaInfusionTrainingVideo, ListItemNormal risaInjectionTrainingVideo,
      ListItemNormal risaOnBodyInjectorTrainingVideo, ListItemNormal risaOpenEnrollmentVideo,
      ListItemNormal risaReadinessVideo, ListItemNormal risaWaysToSaveVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsOfCompleteVideo = risaBenefitsOfCompleteVideo;
    this.commercialInsuranceVideo = risaCommercialInsuranceVideo;
    this.costResolutionVideo = risaCostResolutionVideo;
    this.diseaseEducationVideo = risaDiseaseEducationVideoPs;
    this.governmentInsuranceVideo = risaGovernmentInsuranceVideo;
    this.importantChangesToMedicareVideo = risaImportantChangesToMedicareVideo;
    this.infusionTrainingVideo = risaInfusionTrainingVideo;
    this.injectionTrainingVideo = risaInjectionTrainingVideo;
    this.onBodyInjectorTrainingVideo = risaOnBodyInjectorTrainingVideo;
    this.openEnrollmentVideo = risaOpenEnrollmentVideo;
    this.readinessVideo = risaReadinessVideo;
    this.waysToSaveVideo = risaWaysToSaveVideo;
  }

  @NonNull
  public static RisaVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through inflateWithComponent, so even this non-deprecated path ends in the
    // deprecated overload, called with the default component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaVideosBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RisaVideosBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding returned for this layout id is a different class.
    return (RisaVideosBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558613, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RisaVideosBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RisaVideosBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558613, null, false, component);
  }

  /**
   * Use this on a view already inflated from this layout. It returns the typed binding without
   * inflating anything.
   */
  public static RisaVideosBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaVideosBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // Passes component first and view second, the reverse of this method's own parameter order.
    return (RisaVideosBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131558613);
  }
}
