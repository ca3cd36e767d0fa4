/*
 * Binds the dismiss card layout, whose only view reference is a nested DismissDialogBinding, and
 * carries two bindable variables, a DismissCard and a DismissPresenterImpl. The setters are
 * abstract, so the concrete binding decides how a new value is stored and applied to the views;
 * the getters only read the protected fields. Inflation and binding follow the same pattern:
 * default-component overloads forward to the deprecated ones with this layout's id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.upadac.presenter.dismiss.DismissPresenterImpl;

import dismiss.DismissCard;

public abstract class CardDismissBinding extends ViewDataBinding {
    /**
     * This is a child binding rather than a view, so the dialog's own views are reached through
     * its fields.
     */
    @NonNull
    public final DismissDialogBinding upadacCardDismiss;
    /**
     * Nothing in this class assigns it, so it stays null unless a subclass assigns it, and
     * getDismissCard returns that value unchanged.
     */
    @Bindable
    protected DismissCard dismissCard;
    /**
     * Same as dismissCard: null by default, and getDismissPresenter reads it back as is.
     */
    @Bindable
    protected DismissPresenterImpl dismissPresenter;


    protected CardDismissBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 DismissDialogBinding upadacCardDismiss
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upadacCardDismiss = upadacCardDismiss;
    }

    public abstract void setDismissCard(
            @Nullable DismissCard dismissCard);

    @Nullable
    public DismissCard getDismissCard() {
        return dismissCard;
    }

    public abstract void setDismissPresenter(
            @Nullable DismissPresenterImpl dismissPresenter);

    @Nullable
    public DismissPresenterImpl getDismissPresenter() {
        return dismissPresenter;
    }

    @NonNull
    public static CardDismissBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardDismissBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardDismissBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 2131558640 is the layout resource id of this binding
    @NonNull
    @Deprecated
    public static CardDismissBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CardDismissBinding>inflateInternal(inflater, 2131558640, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CardDismissBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and unattached, leaving the caller to place the view.
        return ViewDataBinding.<CardDismissBinding>inflateInternal(inflater, 2131558640, null, false, component);
    }

    @Deprecated
    public static CardDismissBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardDismissBinding) bind(component, view, 2131558640);
    }
}
