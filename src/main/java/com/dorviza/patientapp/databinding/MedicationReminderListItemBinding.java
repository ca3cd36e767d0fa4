/*
 * Gives typed access to one list row: a heading, a subheading, an arrow icon and two
 * RelativeLayout containers, plus one bindable String, listSubtitle. A row is obtained either from
 * an inflate overload, which builds it from a fixed layout id, or from bind, which attaches to a
 * row already inflated from that layout. The subtitle is read through getListSubtitle and written
 * only through setListSubtitle. That setter is abstract, so the concrete subclass decides how the
 * stored value reaches the views. The view fields are final and assigned once in the constructor;
 * only listSubtitle changes after creation.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

/**
 * Abstract: setListSubtitle has no body here, so only a subclass can be instantiated.
 */
public abstract class MedicationReminderListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView listArrowIcon;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout resourceListItemLayout;
    @NonNull
    public final AppTextView reminderHeadingText;
    @NonNull
    public final AppTextView reminderSubHeadingText;
    /**
     * Protected with no initializer, so it is null until a subclass's setListSubtitle assigns it,
     * and null again if that setter is passed null.
     */
    @Bindable
    protected String listSubtitle;

    protected MedicationReminderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ImageView ivListArrow, RelativeLayout rlContent,
                                                RelativeLayout rlResourceHomeListItemContent,
                                                AppTextView tvMedicationReminderListHeading,
                                                AppTextView tvMedicationReminderListSubHeading) {
        // Must run before the final fields are assigned; the parameter names differ from the field
        // names, for example rlResourceHomeListItemContent becomes resourceListItemLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.listArrowIcon = ivListArrow;
        this.contentLayout = rlContent;
        this.resourceListItemLayout = rlResourceHomeListItemContent;
        this.reminderHeadingText = tvMedicationReminderListHeading;
        this.reminderSubHeadingText = tvMedicationReminderListSubHeading;
    }

    @NonNull
    public static MedicationReminderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MedicationReminderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        // With attachToRoot false the row is returned unattached and root only shapes its layout
        // parameters; a null root ignores attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MedicationReminderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MedicationReminderListItemBinding>inflateInternal(inflater, 2131558751, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MedicationReminderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MedicationReminderListItemBinding>inflateInternal(inflater, 2131558751, null, false, component);
    }

    public static MedicationReminderListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MedicationReminderListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout id as both inflate paths; a view from another layout would not
        // yield this type, so the cast relies on the caller passing a matching row.
        return (MedicationReminderListItemBinding)bind(component, view, 2131558751);
    }

    @Nullable
    public String getListSubtitle() {
        // Returns the last value stored by the subclass's setter, or null if none has been stored.
        return listSubtitle;
    }

    /**
     * Implementations are expected to assign listSubtitle so that getListSubtitle sees the new
     * value.
     */
    public abstract void setListSubtitle(@Nullable String listSubtitle);
}
