/*
 * Declares the abstract binding type for the reminder message layout. It exposes the done button,
 * success image, message text and thanks text as final fields that the constructor sets once. The
 * inflate overloads build a new view tree from R.layout.humira_reminder_messages, while bind wraps
 * a view already inflated from it. The overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public abstract class HumiraReminderMessages extends ViewDataBinding {

    @NonNull
    public final AppButton btnDone;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final AppTextView tvMessage;

    @NonNull
    public final AutoScaleTextView tvThanks;

    /**
     * _localFieldCount is handed to ViewDataBinding to size its table of observed fields. The four
     * views come from a subclass that has already found them in the tree.
     */
    protected HumiraReminderMessages(Object _bindingComponent, View _root, int _localFieldCount
        , AppButton btnDone, ImageView ivSuccess, AppTextView tvMessage, AutoScaleTextView tvThanks
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.ivSuccess = ivSuccess;
        this.tvMessage = tvMessage;
        this.tvThanks = tvThanks;
    }

    @NonNull
    public static HumiraReminderMessages inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and attachToRoot false, so LayoutInflater ignores the
        // layout_ attributes on the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HumiraReminderMessages inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HumiraReminderMessages inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The component becomes the DataBindingComponent of the new binding; null is accepted
        // here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.humira_reminder_messages, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HumiraReminderMessages inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root as well as returned through
        // the binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.humira_reminder_messages, root, attachToRoot, component);
    }

    public static HumiraReminderMessages bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HumiraReminderMessages bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view tree was inflated from humira_reminder_messages.
        return (HumiraReminderMessages)ViewDataBinding.bind(component, view, R.layout.humira_reminder_messages);
    }
}
