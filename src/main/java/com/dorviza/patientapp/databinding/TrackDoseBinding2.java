/*
 * Holds final references to nineteen views of one layout: two AppButtons, a CardView, three
 * ImageViews, two LinearLayouts, three RelativeLayouts and eight AppTextViews. No bindable
 * variables are declared, so the date, time, error text and buttons are driven through these
 * fields by the caller. Static factories build the binding by inflating the layout or by binding
 * an inflated view; overloads without a component fetch DataBindingUtil's default component and
 * forward to inflateInternal or ViewDataBinding.bind with one shared integer constant.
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

public abstract class TrackDoseBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView timeEditIcon;

  @NonNull
  public final ImageView trackDoseIcon;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout trackDoseLayout;

  @NonNull
  public final RelativeLayout doseDateLayout;

  @NonNull
  public final RelativeLayout doseTimeLayout;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final AppTextView didTakeMedicationText;

  @NonNull
  public final AppTextView instructionsText;

  /**
   * Stored like every other view; whether it shows is left to the caller's own visibility changes.
   */
  @NonNull
  public final AppTextView timeErrorText;

  @NonNull
  public final AppTextView trackDoseText;

  /**
   * Date and time each come as a pair of AppTextViews, a plain one and a Selected one, which are
   * separate fields and must be updated separately.
   */
  @NonNull
  public final AppTextView trackDoseDateText;

  @NonNull
  public final AppTextView trackDoseDateSelectedText;

  @NonNull
  public final AppTextView trackDoseTimeText;

  @NonNull
  public final AppTextView trackDoseTimeSelectedText;

  /**
   * Nineteen positional arguments, eight of them consecutive AppTextViews; swapping any two
   * same-typed arguments compiles but stores the wrong view in a field, and the first three
   * arguments go to ViewDataBinding unchanged.
   */
  protected TrackDoseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton cancelButton, AppButton saveButton, CardView cardRoot, ImageView editIcon,
      ImageView timeEditIcon, ImageView trackDoseIcon, LinearLayout buttonLayout,
      LinearLayout trackDoseLayout, RelativeLayout doseDateLayout, RelativeLayout doseTimeLayout,
      RelativeLayout timeLayout, AppTextView didTakeMedicationText, AppTextView instructionsText,
      AppTextView timeErrorText, AppTextView trackDoseText, AppTextView trackDoseDateText,
      AppTextView trackDoseDateSelectedText, AppTextView trackDoseTimeText,
      AppTextView trackDoseTimeSelectedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.cardRoot = cardRoot;
    this.editIcon = editIcon;
    this.timeEditIcon = timeEditIcon;
    this.trackDoseIcon = trackDoseIcon;
    this.buttonLayout = buttonLayout;
    this.trackDoseLayout = trackDoseLayout;
    this.doseDateLayout = doseDateLayout;
    this.doseTimeLayout = doseTimeLayout;
    this.timeLayout = timeLayout;
    this.didTakeMedicationText = didTakeMedicationText;
    this.instructionsText = instructionsText;
    this.timeErrorText = timeErrorText;
    this.trackDoseText = trackDoseText;
    this.trackDoseDateText = trackDoseDateText;
    this.trackDoseDateSelectedText = trackDoseDateSelectedText;
    this.trackDoseTimeText = trackDoseTimeText;
    this.trackDoseTimeSelectedText = trackDoseTimeSelectedText;
  }

  @NonNull
  public static TrackDoseBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with root null and attachToRoot false, so the card is not yet in any
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackDoseBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackDoseBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant must stay equal to the one in the other overload and in bind.
    return ViewDataBinding.<TrackDoseBinding2>inflateInternal(inflater, 2131559113, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TrackDoseBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root means LayoutInflater has no parent to build layout parameters from.
    return ViewDataBinding.<TrackDoseBinding2>inflateInternal(inflater, 2131559113, null, false, component);
  }

  public static TrackDoseBinding2 bind(@NonNull View view) {
    // Unlike the inflate overloads, the result is not marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackDoseBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from the layout named by the same constant.
    return (TrackDoseBinding2)bind(component, view, 2131559113);
  }
}
