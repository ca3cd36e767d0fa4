/*
 * Exposes one layout's four AppTextView fields, two LinearLayout containers, a ProgressBar and a
 * MeasuredHeightWebView as final non-null fields of a ViewDataBinding. A concrete subclass finds
 * those views and passes them to the protected constructor, while callers use the static factories
 * to inflate the layout or bind an existing view. Overloads without a component forward with
 * DataBindingUtil's default component, so all factories reach the same numeric layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class SavingsCardHelpBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llSavingsCardHelpParent;

    @NonNull
    public final ProgressBar progressWeb;

    @NonNull
    public final AppTextView savingsCardHelpDesc;

    @NonNull
    public final LinearLayout savingsCardTermsConditionsLayout;

    @NonNull
    public final AppTextView tvAppHelp;

    @NonNull
    public final AppTextView tvAppHelpInfo;

    @NonNull
    public final AppTextView tvTitleSavingCard;

    @NonNull
    public final MeasuredHeightWebView webViewTerms;

    /**
     * The four AppTextView and two LinearLayout parameters are matched by position. Any reorder
     * must be mirrored in the subclass call, or the fields end up pointing at the wrong views.
     */
    protected SavingsCardHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llSavingsCardHelpParent
            , ProgressBar progressWeb
            , AppTextView savingsCardHelpDesc
            , LinearLayout savingsCardTermsConditionsLayout
            , AppTextView tvAppHelp
            , AppTextView tvAppHelpInfo
            , AppTextView tvTitleSavingCard
            , MeasuredHeightWebView webViewTerms
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSavingsCardHelpParent = llSavingsCardHelpParent;
        this.progressWeb = progressWeb;
        this.savingsCardHelpDesc = savingsCardHelpDesc;
        this.savingsCardTermsConditionsLayout = savingsCardTermsConditionsLayout;
        this.tvAppHelp = tvAppHelp;
        this.tvAppHelpInfo = tvAppHelpInfo;
        this.tvTitleSavingCard = tvTitleSavingCard;
        this.webViewTerms = webViewTerms;
    }

    @NonNull
    public static SavingsCardHelpBinding inflateView(@NonNull LayoutInflater inflater) {
        // Passes the current default component, which stays null unless one has been installed
        // through DataBindingUtil.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SavingsCardHelpBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attaching, the caller receives a detached root and must add it
        // somewhere before it can be shown.
        return ViewDataBinding.inflateInternal(inflater, 2131559123, null, false, bindingComponent);
    }

    @NonNull
    public static SavingsCardHelpBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SavingsCardHelpBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Uses the same layout id as the other factories. With attachToRoot false, root only lends
        // its layout params.
        return ViewDataBinding.inflateInternal(inflater, 2131559123, root, attachToRoot, bindingComponent);
    }

    public static SavingsCardHelpBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavingsCardHelpBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (SavingsCardHelpBinding) ViewDataBinding.bind(bindingComponent, view, 2131559123);
    }
}
