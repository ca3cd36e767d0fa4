/*
 * Binds the fragment_resources_medication_reminders layout and exposes its views as fields. These
 * include a save button, validated email, phone, start date-time and time zone fields, a time zone
 * Spinner, and every-week and every-other-week rows with tick images and dividers. There is also a
 * reminder SwitchCompat, header and sub-heading texts, and an opacity overlay view. Alongside the
 * views it carries two @Bindable variables, a LotInfoData model and a ReminderSettingsPresenter.
 * The static factories inflate or bind the layout through ViewDataBinding, with the component-less
 * overloads supplying DataBindingUtil's default component. Variables are set through abstract
 * setters, while the getters only read back the protected fields.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.LotInfoData;
import com.dorviza.patientapp.presenter.medicationreminders.ReminderSettingsPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class MedicationReminderSettingsBinding extends ViewDataBinding {

    @NonNull
    public final AppButton saveButton;

    /**
     * The four contact and schedule inputs are ValidatedEditText rather than plain EditText, so
     * their type comes from the app's validator package.
     */
    @NonNull
    public final ValidatedEditText emailIdField;

    @NonNull
    public final ValidatedEditText phoneNoField;

    @NonNull
    public final ValidatedEditText startDateTimeField;

    @NonNull
    public final ValidatedEditText timeZoneField;

    /**
     * The time zone has both this Spinner and the timeZoneField text input as separate fields, so
     * code changing one reference does not reach the other.
     */
    @NonNull
    public final Spinner timeZoneSpinner;

    @NonNull
    public final ImageView everyOtherWeekTickImage;

    @NonNull
    public final ImageView everyWeekTickImage;

    @NonNull
    public final RelativeLayout medicationReminderLayout;

    @NonNull
    public final LinearLayout reminderSubscriptionLayout;

    @NonNull
    public final RelativeLayout everyOtherWeekLayout;

    @NonNull
    public final RelativeLayout everyWeekLayout;

    @NonNull
    public final RelativeLayout reminderToggleLayout;

    @NonNull
    public final ScrollView scrollContainer;

    /**
     * The reminder toggle is an AppCompat SwitchCompat, so its checked state is read and set
     * through that widget's API.
     */
    @NonNull
    public final SwitchCompat reminderSwitch;

    @NonNull
    public final AppTextView appNotifSubHeadingText;

    @NonNull
    public final AppTextView everyOtherWeekText;

    @NonNull
    public final AppTextView everyWeekText;

    @NonNull
    public final AppTextView reminderHeaderText;

    @NonNull
    public final AppTextView reminderTypeText;

    @NonNull
    public final View everyOtherWeekDivider;

    @NonNull
    public final View everyWeekDivider;

    @NonNull
    public final View opacityView;

    @Bindable
    protected LotInfoData reminderModel;

    @Bindable
    protected ReminderSettingsPresenter presenter;

    /**
     * Twenty-three views follow the three base arguments, each stored in the field of the same
     * role. Many share a type: four ValidatedEditText, five AppTextView, four RelativeLayout and
     * three View. A misordered argument would therefore compile but bind a field to the wrong
     * view.
     */
    protected MedicationReminderSettingsBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final AppButton btnSave,
            final ValidatedEditText edEmailId, final ValidatedEditText edPhoneNo,
            final ValidatedEditText edStartDateTime, final ValidatedEditText edTimeZone,
            final Spinner etTimeZoneSpinner, final ImageView ivEveryOtherWeekTick,
            final ImageView ivEveryWeekTick, final RelativeLayout llMedicationReminder,
            final LinearLayout llReminderSubscriptionMain,
            final RelativeLayout rlEveryOtherWeek, final RelativeLayout rlEveryWeek,
            final RelativeLayout rlReminderToggle, final ScrollView scrollView,
            final SwitchCompat switchReminder, final AppTextView tvAppNotifSubHeading,
            final AppTextView tvEveryOtherWeekListItem, final AppTextView tvEveryWeekListItem,
            final AppTextView tvReminderHeader, final AppTextView tvReminderType,
            final View viewEveryOtherWeek, final View viewEveryWeek,
            final View viewOpacity)
    {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = btnSave;
        this.emailIdField = edEmailId;
        this.phoneNoField = edPhoneNo;
        this.startDateTimeField = edStartDateTime;
        this.timeZoneField = edTimeZone;
        this.timeZoneSpinner = etTimeZoneSpinner;
        this.everyOtherWeekTickImage = ivEveryOtherWeekTick;
        this.everyWeekTickImage = ivEveryWeekTick;
        this.medicationReminderLayout = llMedicationReminder;
        this.reminderSubscriptionLayout = llReminderSubscriptionMain;
        this.everyOtherWeekLayout = rlEveryOtherWeek;
        this.everyWeekLayout = rlEveryWeek;
        this.reminderToggleLayout = rlReminderToggle;
        this.scrollContainer = scrollView;
        this.reminderSwitch = switchReminder;
        this.appNotifSubHeadingText = tvAppNotifSubHeading;
        this.everyOtherWeekText = tvEveryOtherWeekListItem;
        this.everyWeekText = tvEveryWeekListItem;
        this.reminderHeaderText = tvReminderHeader;
        this.reminderTypeText = tvReminderType;
        this.everyOtherWeekDivider = viewEveryOtherWeek;
        this.everyWeekDivider = viewEveryWeek;
        this.opacityView = viewOpacity;
    }

    @NonNull
    public static MedicationReminderSettingsBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Uses the default component, which is null unless one was registered globally.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MedicationReminderSettingsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final Object component)
    {
        // Inflates detached, with a null parent and no attachment, so the caller places the root
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_resources_medication_reminders,
                null, false, component);
    }

    @NonNull
    public static MedicationReminderSettingsBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot)
    {
        // This is the default-component form of the container-aware inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MedicationReminderSettingsBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final Object component)
    {
        // A non-null root contributes layout params, and attachToRoot decides whether the inflated
        // root is also added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_resources_medication_reminders, root, attachToRoot, component);
    }

    public static MedicationReminderSettingsBinding bind(@NonNull final View view)
    {
        // Binds a tree that was already inflated instead of creating views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MedicationReminderSettingsBinding bind(@NonNull final View view, @Nullable final Object component)
    {
        // view must be the root of this layout for the runtime to return a binding of this type.
        return (MedicationReminderSettingsBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_resources_medication_reminders);
    }

    /**
     * Abstract, so the concrete binding decides how the presenter is stored and when bindings
     * rerun. Null is accepted.
     */
    public abstract void setPresenter(@Nullable final ReminderSettingsPresenter presenter);

    /**
     * Follows the same contract as setPresenter, but for the LotInfoData model. Null is accepted.
     */
    public abstract void setReminderModel(@Nullable final LotInfoData reminderModel);

    @Nullable
    public ReminderSettingsPresenter getPresenter()
    {
        // Returns the protected field as is, so it shows only what a setter has written there.
        return this.presenter;
    }

    @Nullable
    public LotInfoData getReminderModel()
    {
        // Returns null until a reminder model has been assigned.
        return this.reminderModel;
    }
}
