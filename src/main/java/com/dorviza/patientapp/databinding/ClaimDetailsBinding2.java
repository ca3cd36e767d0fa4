/*
 * Abstract binding for the claim details screen. It holds final references to the address,
 * purchase and payment detail rows, the scroll view and four text views, and offers static
 * factories. Each factory without a component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and the twin inflates the layout resource. The bind
 * factories wrap a view that was already inflated. A concrete subclass supplies the views through
 * the protected constructor.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

/**
 * Data binding for the claim details layout.
 */
public abstract class ClaimDetailsBinding2 extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ListItemSmallWithInfo addressInfo;
    @androidx.annotation.NonNull
    public final ListItemRebatePortalImageDetails paidDetails;
    @androidx.annotation.NonNull
    public final ListItemRebatePortalImageDetails purchaseDetails;
    @NonNull
    public final NestedScrollView scrollView;
    @androidx.annotation.NonNull
    public final AppTextView amountText;
    @androidx.annotation.NonNull
    public final AppTextView claimNumberText;
    @androidx.annotation.NonNull
    public final AppTextView statusText;
    @androidx.annotation.NonNull
    public final AppTextView submissionDateText;

    protected ClaimDetailsBinding2(Object _bindingComponent, View _root,
                                   int _localFieldCount,
                                   ListItemSmallWithInfo addressInfo,
                                   ListItemRebatePortalImageDetails paidDetails,
                                   ListItemRebatePortalImageDetails purchaseDetails,
                                   NestedScrollView scrollView,
                                   AppTextView amountText,
                                   AppTextView claimNumberText,
                                   AppTextView statusText,
                                   AppTextView submissionDateText) {
        // The local field count goes to ViewDataBinding, which sizes its table of listeners for
        // observed fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        // The eight references are final and assigned only here, so callers may keep them for the
        // life of the binding.
        this.addressInfo = addressInfo;
        this.paidDetails = paidDetails;
        this.purchaseDetails = purchaseDetails;
        this.scrollView = scrollView;
        this.amountText = amountText;
        this.claimNumberText = claimNumberText;
        this.statusText = statusText;
        this.submissionDateText = submissionDateText;

    }

    @androidx.annotation.NonNull
    public static ClaimDetailsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so callers need not supply one. The overload below
        // does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ClaimDetailsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates the layout resource into root and attaches it only when attachToRoot is true.
        // The resource id is the same one bind uses.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559168, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static ClaimDetailsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ClaimDetailsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached, and layout
        // parameters from a parent are not applied.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559168, null, false, component);
    }

    public static ClaimDetailsBinding2 bind(@androidx.annotation.NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClaimDetailsBinding2 bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Builds the binding for a view already inflated from this layout and casts it to this
        // type.
        return (ClaimDetailsBinding2) androidx.databinding.ViewDataBinding.bind(component, view, 2131559168);
    }
}
