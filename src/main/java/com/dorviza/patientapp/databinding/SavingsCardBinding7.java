/*
 * Binds the views of a savings-card layout (title, RX label and value text views, an image,
 * containers and a divider) and adds two bindable variables, a SavingsCardPresenter and a
 * SavingsCardData. The getters only return the protected fields. The setters are abstract, so a
 * concrete subclass decides how setting a variable updates the fields and views. Static factories
 * inflate the layout or bind an existing view, and the overloads without a component pass
 * DataBindingUtil's default component. Every path shares one integer id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.upadac.presenter.resources.SavingsCardPresenter;

public abstract class SavingsCardBinding7 extends ViewDataBinding {
  @NonNull
  public final AppTextView callRinvoq;

  @NonNull
  public final LinearLayout cardNoDetails;

  @NonNull
  public final AppTextView haveQuestions;

  /**
   * This is an ImageView rather than a text view, so content changes go through ImageView methods.
   */
  @NonNull
  public final ImageView imSaveToGpayCopay;

  @NonNull
  public final RelativeLayout imgViewIDCard;

  @NonNull
  public final RelativeLayout layoutCopayCard;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The five value fields (bin, grp, id, pcn, suf) are plain TextViews, while their matching
   * labels below are AppTextViews.
   */
  @NonNull
  public final TextView tvRxbinVal;

  @NonNull
  public final TextView tvRxgrpVal;

  @NonNull
  public final TextView tvRxidVal;

  @NonNull
  public final TextView tvRxpcnVal;

  @NonNull
  public final TextView tvRxsufVal;

  @NonNull
  public final AppTextView tvSavedCardTitle;

  /**
   * Each label field, such as tvSavingsCardRxBin, has a matching value field, here tvRxbinVal.
   */
  @NonNull
  public final AppTextView tvSavingsCardRxBin;

  @NonNull
  public final AppTextView tvSavingsCardRxGrp;

  @NonNull
  public final AppTextView tvSavingsCardRxID;

  @NonNull
  public final AppTextView tvSavingsCardRxPcn;

  @NonNull
  public final AppTextView tvSavingsCardRxSuf;

  /**
   * Filled from the constructor parameter named view, not from a parameter named dividerView.
   */
  @NonNull
  public final View dividerView;

  @Bindable
  protected SavingsCardPresenter mResourcesPresenter;

  /**
   * Returns null until setResourcesPresenter has stored a value, so callers must check for null.
   */
  @Nullable
  public SavingsCardPresenter getResourcesPresenter() {
    return mResourcesPresenter;
  }

  /**
   * Abstract, so each concrete binding supplies the store-and-refresh logic; passing null is
   * allowed by the annotation.
   */
  public abstract void setResourcesPresenter(@Nullable SavingsCardPresenter resourcesPresenter);

  /**
   * Holds the card data the layout reads. It is protected so that the subclass setter can assign
   * it directly.
   */
  @Bindable
  protected SavingsCardData mSavingsCard;

  /**
   * Returns null until setSavingsCard has stored a value.
   */
  @Nullable
  public SavingsCardData getSavingsCard() {
    return mSavingsCard;
  }

  public abstract void setSavingsCard(@Nullable SavingsCardData savingsCard);

  /**
   * The nineteen views come in this fixed order, and the last, view, becomes dividerView. The
   * bindable variables are not set here, so both start as null.
   */
  protected SavingsCardBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView callRinvoq, LinearLayout cardNoDetails, AppTextView haveQuestions,
      ImageView imSaveToGpayCopay, RelativeLayout imgViewIDCard, RelativeLayout layoutCopayCard,
      LinearLayout linearLayout, TextView tvRxbinVal, TextView tvRxgrpVal, TextView tvRxidVal,
      TextView tvRxpcnVal, TextView tvRxsufVal, AppTextView tvSavedCardTitle,
      AppTextView tvSavingsCardRxBin, AppTextView tvSavingsCardRxGrp, AppTextView tvSavingsCardRxID,
      AppTextView tvSavingsCardRxPcn, AppTextView tvSavingsCardRxSuf, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callRinvoq = callRinvoq;
    this.cardNoDetails = cardNoDetails;
    this.haveQuestions = haveQuestions;
    this.imSaveToGpayCopay = imSaveToGpayCopay;
    this.imgViewIDCard = imgViewIDCard;
    this.layoutCopayCard = layoutCopayCard;
    this.linearLayout = linearLayout;
    this.tvRxbinVal = tvRxbinVal;
    this.tvRxgrpVal = tvRxgrpVal;
    this.tvRxidVal = tvRxidVal;
    this.tvRxpcnVal = tvRxpcnVal;
    this.tvRxsufVal = tvRxsufVal;
    this.tvSavedCardTitle = tvSavedCardTitle;
    this.tvSavingsCardRxBin = tvSavingsCardRxBin;
    this.tvSavingsCardRxGrp = tvSavingsCardRxGrp;
    this.tvSavingsCardRxID = tvSavingsCardRxID;
    this.tvSavingsCardRxPcn = tvSavingsCardRxPcn;
    this.tvSavingsCardRxSuf = tvSavingsCardRxSuf;
    this.dividerView = view;
  }

  @NonNull
  public static SavingsCardBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingsCardBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with the given component; the caller attaches the root.
    return ViewDataBinding.<SavingsCardBinding7>inflateInternal(inflater, 2131559181, null, false, component);
  }

  @NonNull
  public static SavingsCardBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SavingsCardBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Final inflate step for the three-argument form; root may be null, and the id matches bind.
    return ViewDataBinding.<SavingsCardBinding7>inflateInternal(inflater, 2131559181, root, attachToRoot, component);
  }

  public static SavingsCardBinding7 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavingsCardBinding7 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a SavingsCardBinding7 for this id.
    return (SavingsCardBinding7)bind(component, view, 2131559181);
  }
}
