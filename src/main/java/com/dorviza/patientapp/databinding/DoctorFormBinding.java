/*
 * Exposes eleven views of one layout as public final fields and offers static factories that
 * either inflate that layout or attach to a view that is already inflated. A concrete subclass
 * locates the views and passes them to the protected constructor, which only stores them, while
 * the base ViewDataBinding keeps the root and the binding component. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource id, and
 * the result is cast to this type. The shorter overloads only add DataBindingUtil's default
 * component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class DoctorFormBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonDoItLater;

  @NonNull
  public final AppButton buttonGotIt;

  @NonNull
  public final AppButton buttonSave;

  @NonNull
  public final ValidatedEditText etDoctorName;

  @NonNull
  public final ValidatedEditText etDoctorNumber;

  @NonNull
  public final ImageView imCardIcon;

  @NonNull
  public final LinearLayout llCardSmallView;

  @NonNull
  public final RelativeLayout rlCardMainView;

  @NonNull
  public final RisaScrollView svCard;

  @NonNull
  public final AppTextView tvDescription;

  @NonNull
  public final AppTextView tvTitle;

  protected DoctorFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonDoItLater, AppButton buttonGotIt, AppButton buttonSave, ValidatedEditText etDoctorName,
      ValidatedEditText etDoctorNumber, ImageView imCardIcon, LinearLayout llCardSmallView,
      RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription,
      AppTextView tvTitle) {
    // The base class must be set up first; _localFieldCount is the number of observable slots the
    // subclass will register, not a count of views.
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored by position, so a subclass that passes them in a different order fills the
    // wrong fields. No type check catches a swap among the three AppButton parameters.
    this.buttonDoItLater = buttonDoItLater;
    this.buttonGotIt = buttonGotIt;
    this.buttonSave = buttonSave;
    this.etDoctorName = etDoctorName;
    this.etDoctorNumber = etDoctorNumber;
    this.imCardIcon = imCardIcon;
    this.llCardSmallView = llCardSmallView;
    this.rlCardMainView = rlCardMainView;
    this.svCard = svCard;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DoctorFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree detached: this path reaches the four-argument overload with a null
    // parent and attachToRoot false, so the caller must add the root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DoctorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. When root is not null, it also
    // supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DoctorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DoctorFormBinding) ViewDataBinding.inflateInternal(inflater, 2131559013, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DoctorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DoctorFormBinding) ViewDataBinding.inflateInternal(inflater, 2131559013, null, false, component);
  }

  public static DoctorFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoctorFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which concrete binding to build, so view must be the root of
    // this same layout for the cast to hold.
    return (DoctorFormBinding) ViewDataBinding.bind(component, view, 2131559013);
  }
}
