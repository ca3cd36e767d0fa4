/*
 * Gives typed access to a layout holding a positive AppButton, a ConstraintLayout container and
 * two AppTextViews for title and message. The inflate overloads and bind all route to
 * ViewDataBinding with one layout id. Overloads without a component use DataBindingUtil's default,
 * and the deprecated ones take the component explicitly.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class ReminderDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppButton buttonPositive;

    @NonNull
    public final ConstraintLayout llNotificationReminders;

    @NonNull
    public final AppTextView tvMessage;

    @NonNull
    public final AppTextView tvTitle;

    /**
     * The views must arrive in this order; the fields are public and final, so callers read them
     * directly.
     */
    protected ReminderDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton buttonPositive, ConstraintLayout llNotificationReminders, AppTextView tvMessage, AppTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPositive = buttonPositive;
        this.llNotificationReminders = llNotificationReminders;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * ViewGroup is fully qualified here because it is not imported. With attachToRoot false, root
     * still supplies layout parameters to the inflated view.
     */
    @NonNull
    public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReminderDialogBinding) ViewDataBinding.inflateInternal(inflater, 2131558779, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add the returned root view itself.
     */
    @NonNull
    public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReminderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ReminderDialogBinding)ViewDataBinding.inflateInternal(inflater, 2131558779, null, false, component);
    }

    /**
     * Wraps an existing view from this layout without inflating anything.
     */
    public static ReminderDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReminderDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ReminderDialogBinding)ViewDataBinding.bind(component, view, 2131558779);
    }
}
