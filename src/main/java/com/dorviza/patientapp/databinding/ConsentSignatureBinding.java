/*
 * Holds the views of a consent signature layout for a subclass and has no variables or bind logic.
 * The constructor forwards the base arguments to ViewDataBinding and stores fifteen view
 * references in public final fields. These cover a checkbox, two ValidatedEditText fields, an
 * image, four layouts, six text views and a plain view.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConsentSignatureBinding extends ViewDataBinding {

  @NonNull
  public final com.dorviza.patientapp.customview.AppCheckBox appCheckBox3;

  /**
   * The two edit text fields share a type, as do the six text views. The order of arguments in the
   * constructor is therefore the only thing tying each field to its view.
   */
  @NonNull
  public final com.dorviza.patientapp.validator.ValidatedEditText validatedEditText15;

  @NonNull
  public final com.dorviza.patientapp.validator.ValidatedEditText validatedEditText12;

  @NonNull
  public final android.widget.ImageView imageView10;

  @NonNull
  public final android.widget.LinearLayout linearLayout13;

  @NonNull
  public final android.widget.LinearLayout linearLayout11;

  @NonNull
  public final android.widget.LinearLayout linearLayout8;

  @NonNull
  public final android.widget.RelativeLayout relativeLayout2;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView1;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView7;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView5;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView14;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView9;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView4;

  @NonNull
  public final android.view.View view6;

  /**
   * Arguments map one to one onto the fields in the order declared above; for example, the last
   * one, view6, is the only plain View.
   */
  protected ConsentSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dorviza.patientapp.customview.AppCheckBox appCheckBox3,
      com.dorviza.patientapp.validator.ValidatedEditText validatedEditText15,
      com.dorviza.patientapp.validator.ValidatedEditText validatedEditText12,
      android.widget.ImageView imageView10,
      android.widget.LinearLayout linearLayout13,
      android.widget.LinearLayout linearLayout11,
      android.widget.LinearLayout linearLayout8,
      android.widget.RelativeLayout relativeLayout2,
      com.dorviza.patientapp.customview.AppTextView appTextView1,
      com.dorviza.patientapp.customview.AppTextView appTextView7,
      com.dorviza.patientapp.customview.AppTextView appTextView5,
      com.dorviza.patientapp.customview.AppTextView appTextView14,
      com.dorviza.patientapp.customview.AppTextView appTextView9,
      com.dorviza.patientapp.customview.AppTextView appTextView4,
      android.view.View view6) {
    // _localFieldCount goes to ViewDataBinding unchanged; this class declares no observable fields
    // of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCheckBox3 = appCheckBox3;
    this.validatedEditText15 = validatedEditText15;
    this.validatedEditText12 = validatedEditText12;
    this.imageView10 = imageView10;
    this.linearLayout13 = linearLayout13;
    this.linearLayout11 = linearLayout11;
    this.linearLayout8 = linearLayout8;
    this.relativeLayout2 = relativeLayout2;
    this.appTextView1 = appTextView1;
    this.appTextView7 = appTextView7;
    this.appTextView5 = appTextView5;
    this.appTextView14 = appTextView14;
    this.appTextView9 = appTextView9;
    this.appTextView4 = appTextView4;
    this.view6 = view6;
  }
}
