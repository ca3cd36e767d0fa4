/*
 * Declares the abstract binding for the medication reminders layout. It holds the three bound
 * views and the presenter variable, and leaves setPresenter to a concrete subclass. Instances come
 * from the static inflate, inflateWithRoot and bind methods, each casting what ViewDataBinding
 * returns for one layout id. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class MedicationRemindersBinding extends ViewDataBinding {

    /**
     * Marked bindable so a setter can notify observers; getPresenter returns null until a
     * presenter is set.
     */
    @androidx.databinding.Bindable
    protected com.dorviza.patientapp.presenter.medicationreminders.MedicationRemindersPresenter mPresenter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMedicationReminders;
    @NonNull
    public final View topDivider;
    @NonNull
    public final com.dorviza.patientapp.customview.AppTextView tvMedicationReminder;

    /**
     * The view fields are final, so these views are fixed for the life of the binding.
     */
    protected MedicationRemindersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RecyclerView rvMedicationReminders, View topDivider, AppTextView tvMedicationReminder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMedicationReminders = rvMedicationReminders;
        this.topDivider = topDivider;
        this.tvMedicationReminder = tvMedicationReminder;
    }

    @androidx.annotation.Nullable
    public com.dorviza.patientapp.presenter.medicationreminders.MedicationRemindersPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable com.dorviza.patientapp.presenter.medicationreminders.MedicationRemindersPresenter presenter);

    @NonNull
    public static MedicationRemindersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MedicationRemindersBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (MedicationRemindersBinding) ViewDataBinding.inflateInternal(inflater, 2131558598, null, false, component);
    }

    @NonNull
    public static MedicationRemindersBinding inflateWithRoot(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithRoot(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MedicationRemindersBinding inflateWithRoot(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Uses the same layout id as the other factories; with attachToRoot true, the inflated
        // view is added to root.
        return (MedicationRemindersBinding) ViewDataBinding.inflateInternal(inflater, 2131558598, root, attachToRoot, component);
    }

    public static MedicationRemindersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MedicationRemindersBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds an existing view tree instead of inflating one; the cast assumes the view came
        // from this layout.
        return (MedicationRemindersBinding) ViewDataBinding.bind(component, view, 2131558598);
    }
}
