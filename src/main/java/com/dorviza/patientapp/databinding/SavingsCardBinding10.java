/*
 * Exposes the nine views of the savings-card image layout and three bindable variables: the card
 * data, an enabled flag and a name. The setters are abstract, so the concrete binding decides how
 * each value is stored and re-bound, and the getters return the protected fields. Inflate and bind
 * overloads route to the library with the layout_savings_card_image id, using DataBindingUtil's
 * default component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;

public abstract class SavingsCardBinding10 extends ViewDataBinding {
  @NonNull
  public final AppTextView cdPatientName;

  @NonNull
  public final CardView cvVirtual;

  @NonNull
  public final ImageView ivVirtualDebitCardImage;

  @NonNull
  public final LinearLayout llSavingsCard;

  @NonNull
  public final RelativeLayout rlSavingsCardParent;

  @NonNull
  public final AppTextView tvRxbinVal;

  @NonNull
  public final AppTextView tvRxgrpVal;

  @NonNull
  public final AppTextView tvRxidVal;

  @NonNull
  public final AppTextView tvRxpcnVal;

  @Bindable
  protected SavingsCardData savingsCardData;

  /**
   * A boxed Boolean, so it can be null. Unboxing a null value to boolean throws
   * NullPointerException, so check getCardEnabled before using it in a condition.
   */
  @Bindable
  protected Boolean cardEnabled;

  @Bindable
  protected String name;

  /**
   * The four AppTextView value fields arrive in the order bin, group, id, pcn. Reordering them
   * compiles but shows each value in another view.
   */
  protected SavingsCardBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView cdPatientName, CardView cvVirtual, ImageView ivVirtualDebitCardImage,
      LinearLayout llSavingsCard, RelativeLayout rlSavingsCardParent, AppTextView tvRxbinVal,
      AppTextView tvRxgrpVal, AppTextView tvRxidVal, AppTextView tvRxpcnVal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdPatientName = cdPatientName;
    this.cvVirtual = cvVirtual;
    this.ivVirtualDebitCardImage = ivVirtualDebitCardImage;
    this.llSavingsCard = llSavingsCard;
    this.rlSavingsCardParent = rlSavingsCardParent;
    this.tvRxbinVal = tvRxbinVal;
    this.tvRxgrpVal = tvRxgrpVal;
    this.tvRxidVal = tvRxidVal;
    this.tvRxpcnVal = tvRxpcnVal;
  }

  /**
   * Abstract, so the concrete binding chooses how the new data is stored and when it is re-bound.
   */
  public abstract void setSavingsCardData(@Nullable SavingsCardData savingsCardData);

  @Nullable
  public SavingsCardData getSavingsCardData() {
    return savingsCardData;
  }

  public abstract void setCardEnabled(@Nullable Boolean cardEnabled);

  @Nullable
  public Boolean getCardEnabled() {
    return cardEnabled;
  }

  public abstract void setName(@Nullable String name);

  /**
   * Returns the name as last stored, which can be null.
   */
  @Nullable
  public String getName() {
    return name;
  }

  @NonNull
  public static SavingsCardBinding10 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the card root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavingsCardBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavingsCardBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the card its layout params; with attachToRoot true the card is also
    // added to that root.
    return ViewDataBinding.<SavingsCardBinding10>inflateInternal(inflater, R.layout.layout_savings_card_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SavingsCardBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SavingsCardBinding10>inflateInternal(inflater, R.layout.layout_savings_card_image, null, false, component);
  }

  public static SavingsCardBinding10 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingsCardBinding10 bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for the view. This is valid only for views inflated from
    // layout_savings_card_image.
    return (SavingsCardBinding10)bind(component, view, R.layout.layout_savings_card_image);
  }
}
