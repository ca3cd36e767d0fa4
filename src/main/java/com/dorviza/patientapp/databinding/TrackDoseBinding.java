/*
 * Abstract binding for a card layout with yes and dismiss buttons, edit and track-dose images, two
 * linear and two relative layouts, and five text views, all exposed as public final fields. A
 * concrete subclass passes the views to the protected constructor in a fixed order, and each is
 * stored once. The static inflate and bind factories fill in the component through DataBindingUtil
 * when none is passed. They end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class TrackDoseBinding extends ViewDataBinding {

  @NonNull
  public final AppButton dismissButton;

  @NonNull
  public final AppButton yesButton;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView trackDoseImage;

  @NonNull
  public final LinearLayout buttonViewLayout;

  @NonNull
  public final LinearLayout trackDoseLayout;

  @NonNull
  public final RelativeLayout doseDateLayout;

  @NonNull
  public final RelativeLayout trackYourDoseOverlay;

  @NonNull
  public final AppTextView dateErrorText;

  @NonNull
  public final AppTextView termsSubText;

  @NonNull
  public final AppTextView trackDoseText;

  @NonNull
  public final AppTextView trackDoseDateText;

  @NonNull
  public final AppTextView trackDoseDateSelectedText;

  /**
   * Every view type except CardView appears at least twice, so position is the only thing tying
   * each argument to its field. For example, swapping tvTrackDoseDate and tvTrackDoseDateSelected
   * compiles but exchanges trackDoseDateText and trackDoseDateSelectedText.
   */
  protected TrackDoseBinding(Object _bindingComponent, View _root, int  _localFieldCount,
      AppButton btnDismiss, AppButton btnYes, CardView cvRoot, ImageView ivEdit,
      ImageView ivTrackDose, LinearLayout llButtonView, LinearLayout llTrackDose,
      RelativeLayout rlDoseDateView, RelativeLayout rlTrackYourDoseOverlay, AppTextView tvDateError,
      AppTextView tvTermsSubText, AppTextView tvTrackDose, AppTextView tvTrackDoseDate,
      AppTextView tvTrackDoseDateSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = btnDismiss;
    this.yesButton = btnYes;
    this.rootCard = cvRoot;
    this.editImage = ivEdit;
    this.trackDoseImage = ivTrackDose;
    this.buttonViewLayout = llButtonView;
    this.trackDoseLayout = llTrackDose;
    this.doseDateLayout = rlDoseDateView;
    this.trackYourDoseOverlay = rlTrackYourDoseOverlay;
    this.dateErrorText = tvDateError;
    this.termsSubText = tvTermsSubText;
    this.trackDoseText = tvTrackDose;
    this.trackDoseDateText = tvTrackDoseDate;
    this.trackDoseDateSelectedText = tvTrackDoseDateSelected;
  }

  @NonNull
  public static TrackDoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackDoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackDoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the inflated view takes its layout parameters
    // from root but is not added to it.
    return ViewDataBinding.inflateInternal(inflater, 2131559114, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TrackDoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131559114, null, false, component);
  }

  public static TrackDoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackDoseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's bind result to this type, using the layout id shared by every inflate
    // method here.
    return (TrackDoseBinding)ViewDataBinding.bind(component, view, 2131559114);
  }
}
