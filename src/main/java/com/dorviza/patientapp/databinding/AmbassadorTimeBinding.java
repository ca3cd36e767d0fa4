/*
 * Stores the views of the contact time screen for a subclass and holds no bind logic. The
 * constructor forwards the base arguments to ViewDataBinding and keeps each of nine views in a
 * public final field. Screen code can then reach the three text views, the radio group with its
 * morning, afternoon and evening buttons, and the two action buttons without lookups.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;

/**
 * Upadac contact-time screen: the preferred time of day for the nurse ambassador call, with
 * confirm and skip buttons.
 */
public abstract class AmbassadorTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView tvHeader;

  @NonNull
  public final AppTextView tvSub;

  @NonNull
  public final AppTextView tvCall;

  @NonNull
  public final RadioGroup radioGroupOption;

  @NonNull
  public final AppRadioButton optionMorning;

  @NonNull
  public final AppRadioButton optionAfternoon;

  @NonNull
  public final AppRadioButton optionEvening;

  @NonNull
  public final AppButton buttonAmbassadorConfirm;

  @NonNull
  public final AppButton buttonAmbassadorSkip;

  /**
   * Arguments are assigned by position, so a subclass must pass the views in exactly this order.
   * Swapping two of the same type, such as two option buttons, would compile and bind the wrong
   * view.
   */
  protected AmbassadorTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView tvHeader,
      AppTextView tvSub,
      AppTextView tvCall,
      RadioGroup radioGroupOption,
      AppRadioButton optionMorning,
      AppRadioButton optionAfternoon,
      AppRadioButton optionEvening,
      AppButton buttonAmbassadorConfirm,
      AppButton buttonAmbassadorSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
    this.tvSub = tvSub;
    this.tvCall = tvCall;
    this.radioGroupOption = radioGroupOption;
    this.optionMorning = optionMorning;
    this.optionAfternoon = optionAfternoon;
    this.optionEvening = optionEvening;
    this.buttonAmbassadorConfirm = buttonAmbassadorConfirm;
    this.buttonAmbassadorSkip = buttonAmbassadorSkip;
  }
}
