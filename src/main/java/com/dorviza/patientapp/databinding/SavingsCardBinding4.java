/*
 * Gives callers typed, non-null references to the views of the fragment_savings_card_display
 * layout. These include two groups of five texts named after the same card fields, titles, contact
 * and terms texts, an image, card and content layouts, and a web view with a progress bar. Two
 * bindable properties, a presenter and the card data, are declared here with getters, while their
 * setters are abstract and left to the concrete binding. The inflate and bind factories pass the
 * layout id to ViewDataBinding and cast the result; the overloads without a component use
 * DataBindingUtil's default one.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.presenter.savings.SavingsCardPresenter;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class SavingsCardBinding4 extends ViewDataBinding {

   @NonNull
    public final AppTextView callHumiraText;
  @NonNull
    public final LinearLayout cardNoDetailsLayout;
  @NonNull
    public final AppTextView haveQuestionsText;
  @NonNull
    public final ImageView saveToGpayImage;
  @NonNull
    public final RelativeLayout idCardLayout;
  @NonNull
    public final LinearLayout contentLayout;
  @NonNull
    public final ProgressBar webProgressBar;
  @NonNull
    public final AppTextView termsConditionsText;
  /**
   * The five rx*Text fields are plain TextViews, distinct from the five savingsCardRx*Text
   * AppTextViews further down that carry the same field names.
   */
  @NonNull
    public final TextView rxBinText;
  @NonNull
    public final TextView rxGrpText;
  @NonNull
    public final TextView rxIdText;
  @NonNull
    public final TextView rxPcnText;
  @NonNull
    public final TextView rxSufText;
  @NonNull
    public final AppTextView savedCardTitleText;
  @NonNull
    public final AppTextView savingsCardRxBinText;
  @NonNull
    public final AppTextView savingsCardRxGrpText;
  @NonNull
    public final AppTextView savingsCardRxIdText;
  @NonNull
    public final AppTextView savingsCardRxPcnText;
  @NonNull
    public final AppTextView savingsCardRxSufText;
  @NonNull
    public final AppTextView titleSavingCardText;
  @NonNull
    public final MeasuredHeightWebView termsWebView;
    @Bindable
    protected SavingsCardPresenter mSavingsPresenter;
    @Bindable
    protected SavingsCardData mSavingsCardData;
    /**
     * Neither field is written in this class, so both getters return null until the subclass
     * setters run, and callers must handle null.
     */
    public abstract void setSavingsPresenter(@Nullable SavingsCardPresenter savingsPresenter);
    public abstract void setSavingsCardData(@Nullable SavingsCardData savingsCardData);
    @Nullable
    public SavingsCardPresenter getSavingsPresenter() {
    return mSavingsPresenter;
    }
    @Nullable
    public SavingsCardData getSavingsCardData() {
    return mSavingsCardData;
    }
    /**
     * Twenty-one views follow localFieldCount, and the concrete subclass must pass them in exactly
     * this order, each cast to the parameter's type. A swap between two parameters of the same
     * type would compile but bind the wrong view.
     */
    protected SavingsCardBinding4(Object bindingComponent, View root, int localFieldCount
        , com.dorviza.patientapp.customview.AppTextView callHumira
        , android.widget.LinearLayout cardNoDetails
        , com.dorviza.patientapp.customview.AppTextView haveQuestions
        , android.widget.ImageView imSaveToGpay
        , android.widget.RelativeLayout imgViewIDCard
        , android.widget.LinearLayout linearLayout
        , android.widget.ProgressBar progressWeb
        , com.dorviza.patientapp.customview.AppTextView termsConditions
        , android.widget.TextView tvRxbinVal
        , android.widget.TextView tvRxgrpVal
        , android.widget.TextView tvRxidVal
        , android.widget.TextView tvRxpcnVal
        , android.widget.TextView tvRxsufVal
        , com.dorviza.patientapp.customview.AppTextView tvSavedCardTitle
        , com.dorviza.patientapp.customview.AppTextView tvSavingsCardRxBin
        , com.dorviza.patientapp.customview.AppTextView tvSavingsCardRxGrp
        , com.dorviza.patientapp.customview.AppTextView tvSavingsCardRxID
        , com.dorviza.patientapp.customview.AppTextView tvSavingsCardRxPcn
        , com.dorviza.patientapp.customview.AppTextView tvSavingsCardRxSuf
        , com.dorviza.patientapp.customview.AppTextView tvTitleSavingCard
        , com.dorviza.risa.utils.MeasuredHeightWebView webViewTerms
    ) {
        super(bindingComponent, root, localFieldCount);
        this.callHumiraText = callHumira;
        this.cardNoDetailsLayout = cardNoDetails;
        this.haveQuestionsText = haveQuestions;
        this.saveToGpayImage = imSaveToGpay;
        // The parameter imgViewIDCard is a RelativeLayout, not an ImageView; callers reach it as
        // idCardLayout.
        this.idCardLayout = imgViewIDCard;
        // contentLayout and cardNoDetailsLayout are two separate LinearLayouts.
        this.contentLayout = linearLayout;
        this.webProgressBar = progressWeb;
        this.termsConditionsText = termsConditions;
        this.rxBinText = tvRxbinVal;
        this.rxGrpText = tvRxgrpVal;
        this.rxIdText = tvRxidVal;
        this.rxPcnText = tvRxpcnVal;
        this.rxSufText = tvRxsufVal;
        this.savedCardTitleText = tvSavedCardTitle;
        this.savingsCardRxBinText = tvSavingsCardRxBin;
        this.savingsCardRxGrpText = tvSavingsCardRxGrp;
        this.savingsCardRxIdText = tvSavingsCardRxID;
        this.savingsCardRxPcnText = tvSavingsCardRxPcn;
        this.savingsCardRxSufText = tvSavingsCardRxSuf;
        this.titleSavingCardText = tvTitleSavingCard;
        this.termsWebView = webViewTerms;
    }
    /**
     * With attachToRoot true the tree is added to root; with false, root only supplies layout
     * parameters and the caller adds the view.
     */
    @NonNull
    public static SavingsCardBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view gets no container layout parameters until the
     * caller attaches it.
     */
    @NonNull
    public static SavingsCardBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @Deprecated
    @NonNull
    public static SavingsCardBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
                // Every inflate path ends in this layout id, so renaming the resource means
                // updating it here, in the next overload and in bind.
                return (SavingsCardBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_savings_card_display, root, attachToRoot, component);
    }
        @Deprecated
    @NonNull
    public static SavingsCardBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
                return (SavingsCardBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_savings_card_display, null, false, component);
    }
    /**
     * Wraps a tree already inflated from this layout rather than creating a new one.
     */
    public static SavingsCardBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @Deprecated
    public static SavingsCardBinding4 bind(@NonNull View view, @Nullable Object component) {
                return (SavingsCardBinding4)ViewDataBinding.bind(component, view, R.layout.fragment_savings_card_display);
    }
}
