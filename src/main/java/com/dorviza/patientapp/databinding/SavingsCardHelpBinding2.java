/*
 * Abstract binding base that holds eight view references for one layout and offers factories that
 * inflate or bind it. Every inflate overload ends in ViewDataBinding.inflateInternal and every
 * bind overload ends in ViewDataBinding.bind, all with the same layout resource id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class SavingsCardHelpBinding2 extends ViewDataBinding {

    /**
     * Every view field is public and final, and the constructor sets each one once.
     */
    @NonNull
    public final LinearLayout llCdSavingsCardHelpParent;

    @NonNull
    public final ProgressBar progressWeb;

    @NonNull
    public final com.dorviza.patientapp.customview.AppTextView savingsCardHelpDesc;

    @NonNull
    public final LinearLayout savingsCardTermsConditionsLayout;

    @NonNull
    public final com.dorviza.patientapp.customview.AppTextView tvAppHelp;

    @NonNull
    public final com.dorviza.patientapp.customview.AppTextView tvAppHelpInfo;

    @NonNull
    public final com.dorviza.patientapp.customview.AppTextView tvTitleSavingCard;

    @NonNull
    public final MeasuredHeightWebView webViewTerms;

    protected SavingsCardHelpBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llCdSavingsCardHelpParent, ProgressBar progressWeb,
            com.dorviza.patientapp.customview.AppTextView savingsCardHelpDesc,
            LinearLayout savingsCardTermsConditionsLayout,
            com.dorviza.patientapp.customview.AppTextView tvAppHelp,
            com.dorviza.patientapp.customview.AppTextView tvAppHelpInfo,
            com.dorviza.patientapp.customview.AppTextView tvTitleSavingCard,
            MeasuredHeightWebView webViewTerms) {
        // Passes the local field count straight to ViewDataBinding, which sizes its observable
        // field registrations from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.llCdSavingsCardHelpParent = llCdSavingsCardHelpParent;
        this.progressWeb = progressWeb;
        this.savingsCardHelpDesc = savingsCardHelpDesc;
        this.savingsCardTermsConditionsLayout = savingsCardTermsConditionsLayout;
        this.tvAppHelp = tvAppHelp;
        this.tvAppHelpInfo = tvAppHelpInfo;
        this.tvTitleSavingCard = tvTitleSavingCard;
        this.webViewTerms = webViewTerms;
    }

    @NonNull
    public static SavingsCardHelpBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with the default component and no parent, so the
        // view it returns is unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SavingsCardHelpBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SavingsCardHelpBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id resolving to a binding of this type.
        return (SavingsCardHelpBinding2) ViewDataBinding.inflateInternal(inflater, 2131558448, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static SavingsCardHelpBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view has no parent and takes no
        // layout params from one.
        return (SavingsCardHelpBinding2) ViewDataBinding.inflateInternal(inflater, 2131558448, null, false,
                component);
    }

    public static SavingsCardHelpBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SavingsCardHelpBinding2 bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return (SavingsCardHelpBinding2) ViewDataBinding.bind(component, view, 2131558448);
    }
}
