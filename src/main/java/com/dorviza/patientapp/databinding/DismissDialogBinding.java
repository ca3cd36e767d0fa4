/*
 * Abstract binding for the dismiss dialog. It holds the cancel and card images, the title and
 * content text and the got-it container, plus two bindable values: a DismissCard view model and a
 * DismissPresenterImpl presenter. The getters return the stored fields, but the setters are
 * abstract, so a concrete subclass decides how each value reaches the views. Static inflate and
 * bind factories build the binding from the dismiss dialog layout, and the overloads that are not
 * deprecated pass DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;
import com.dorviza.upadac.presenter.dismiss.DismissPresenterImpl;

import dismiss.DismissCard;

/**
 * Data binding for the dismiss dialog layout, bound to a dismiss card and its presenter.
 */
public abstract class DismissDialogBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView dismissCancel;
    @androidx.annotation.NonNull
    public final AutoScaleTextView dismissContent;
    @androidx.annotation.NonNull
    public final ImageView dismissImage;
    @androidx.annotation.NonNull
    public final AppTextView dismissTitle;
    @androidx.annotation.NonNull
    public final RelativeLayout gotItLayout;

    @androidx.databinding.Bindable
    protected DismissCard mViewModel;

    /**
     * Stored by the concrete setPresenter, and null until one is set.
     */
    @androidx.databinding.Bindable
    protected DismissPresenterImpl mPresenter;

    protected DismissDialogBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, ImageView dismissCancel,
                                   AutoScaleTextView dismissContent,
                                   ImageView dismissImage,
                                   AppTextView dismissTitle,
                                   RelativeLayout rlGotIt) {
        // The local field count sizes ViewDataBinding's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);

        this.dismissCancel = dismissCancel;
        this.dismissContent = dismissContent;
        this.dismissImage = dismissImage;
        this.dismissTitle = dismissTitle;
        // The constructor parameter rlGotIt is exposed under the name gotItLayout.
        this.gotItLayout = rlGotIt;

    }

    /**
     * A subclass stores the card in mViewModel, and a null card is allowed.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable DismissCard viewModel);

    @androidx.annotation.Nullable
    public DismissCard getViewModel() {
        // Returns null until setViewModel has stored a card.
        return mViewModel;
    }

    @androidx.annotation.Nullable
    public DismissPresenterImpl getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable DismissPresenterImpl presenter);


    @androidx.annotation.NonNull
    public static DismissDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DismissDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates the dialog layout into root and attaches it only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559125, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static DismissDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DismissDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent is given, so the layout comes back detached, and layout parameters from a
        // parent are not applied.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559125, null, false, component);
    }

    public static DismissDialogBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DismissDialogBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Builds the binding for a view already inflated from the dismiss dialog layout and casts
        // it to this type.
        return (DismissDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, 2131559125);
    }
}
