/*
 * Holds typed references to the five views of a confirm-style dialog layout (two buttons, a close
 * image, a message and a title) and offers static ways to obtain them. Every inflate overload ends
 * in inflateInternal, and both bind overloads end in ViewDataBinding.bind, all with the same
 * layout id, so that id must stay identical across the four call sites. Callers either inflate a
 * new view tree or attach to a root view already inflated from that layout. The view fields are
 * filled once, by the constructor, when a concrete subclass is built.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

/**
 * Abstract with no bindable variables, so there is nothing to set after creation; a concrete
 * subclass supplies the constructor arguments from the inflated tree.
 */
public abstract class ConfirmDialogBinding4 extends ViewDataBinding {
    @NonNull
    public final AppButton negativeButton;
    @NonNull
    public final AppButton positiveButton;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final AppTextView messageText;
    @NonNull
    public final AppTextView titleText;

    protected ConfirmDialogBinding4(Object _bindingComponent, View _root, int _localFieldCount, AppButton buttonNegative,
                                    AppButton buttonPositive, ImageView imClose, AppTextView tvMessage,
                                    AppTextView tvTitle) {
        // The superclass has to be set up before the final fields are assigned; _localFieldCount
        // is handed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = buttonNegative;
        this.positiveButton = buttonPositive;
        this.closeImage = imClose;
        this.messageText = tvMessage;
        this.titleText = tvTitle;
    }

    @NonNull
    public static ConfirmDialogBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Takes the component set process-wide in DataBindingUtil, which may be null, and forwards
        // it to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmDialogBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false root only supplies
        // layout parameters, and a null root leaves the tree detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConfirmDialogBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConfirmDialogBinding4>inflateInternal(inflater, 2131558788, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ConfirmDialogBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ConfirmDialogBinding4>inflateInternal(inflater, 2131558788, null, false, component);
    }

    public static ConfirmDialogBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmDialogBinding4 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's tree came from this same layout id.
        return (ConfirmDialogBinding4)bind(component, view, 2131558788);
    }
}
