/*
 * Sits between the reminders screen and a RemindersPresenter that it builds itself. Calls from the
 * screen go to the matching method on that presenter. The presenter has this object as its view,
 * so its results come back through the ReminderView methods here and are passed on to the
 * RemindersScreen. No state is kept beyond the two references set in the constructor. Some calls
 * are passed on under a different name: showDaySelector reaches onDaySelected,
 * showPharmacyInfoView reaches showTimeSelector, and dismissDialogs reaches showPharmacyInfo.
 */
package com.dorviza.upadac.presenter.reminders;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.reminders.UpadacRemindersItem;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.List;

// Forwards screen actions to the reminders presenter and its results back to the screen.
public class RemindersScreenPresenter extends PatientFormPresenter implements RemindersContract.ReminderView {

    /**
     * Receives the results that the inner presenter sends back through this object.
     */
    private final RemindersContract.RemindersScreen remindersView;
    /**
     * Typed as the actions interface, so only the calls declared there can be forwarded.
     */
    private final RemindersContract.RemindersPresenterActions reminderPresenter;

    public RemindersScreenPresenter(Context context, RemindersContract.RemindersScreen remindersView) {
        super(context);
        this.remindersView = remindersView;
        // The inner presenter gets this object as its view, so its callbacks land in the methods
        // below. remindersView is assigned first, so it is already set if the presenter calls back
        // while it is being built.
        this.reminderPresenter = new RemindersPresenter(context, this);
    }

    @Override
    public void saveNotificationStatus(boolean preferenceStatus) {
        reminderPresenter.saveNotificationStatus(preferenceStatus);
    }

    @Override
    public void loadNotificationStatusView() {
        reminderPresenter.loadNotificationStatus();
    }

    @Override
    public void onAlertAccepted() {
        remindersView.onAlertAcceptedScreen();
    }

    @Override
    public void onAlertRejected() {
        remindersView.onAlertRejectedScreen();
    }

    @Override
    public void showDayOfWeek(String selectedDay) {
        remindersView.showDayOfWeekScreen(selectedDay);
    }

    @Override
    public void showDaySelector(String previouslySelectedDay, int position) {
        // The day the user picked before and the row position go unchanged to the presenter's
        // onDaySelected; nothing is shown from here.
        reminderPresenter.onDaySelected(previouslySelectedDay, position);
    }

    @Override
    public void onDateSelectedView(long dateInMilliSeconds, int position) {
        remindersView.openDatePickerScreen(dateInMilliSeconds, position);
    }

    @Override
    public void showPharmacyInfoView(long date) {
        // The date is handed unchanged to the screen's showTimeSelector.
        remindersView.showTimeSelector(date);
    }

    @Override
    public void loadRemindersView(Context context) {
        reminderPresenter.loadReminders(context);
    }

    @Override
    public void openTimePickerView(long previouslySelectedReminderDateInMilliSeconds, int position) {
        reminderPresenter.openTimePicker(previouslySelectedReminderDateInMilliSeconds, position);
    }

    @Override
    public void openDatePickerView(long previouslySelectedReminderDateInMilliSeconds, int position) {
        reminderPresenter.openDatePicker(previouslySelectedReminderDateInMilliSeconds, position);
    }

    @Override
    public void openAppSettingsView(Context context) {
        reminderPresenter.openAppSettings(context);
    }

    @Override
    public void onDateChangedView(long dateInMilliSeconds, int position) {
        // A date confirmed in the picker goes back to the screen with its row position, so the
        // screen can update the right reminder.
        remindersView.onDateSelectedScreen(dateInMilliSeconds, position);
    }

    @Override
    public void onTimeChanged(String time, long timeInMilliSeconds, ReminderType reminderTimeType, int position) {
        // The time string and its millisecond value are sent together, with the reminder type and
        // position, so the screen does not have to convert one into the other.
        remindersView.onTimeChangedScreen(time, timeInMilliSeconds, reminderTimeType, position);
    }

    @Override
    public void fetchReminderConfigView(Context context, BrandResponseListener listener) {
        reminderPresenter.fetchReminderConfig(context, listener);
    }

    @Override
    public void openTimeSelector(Fragment fragment, String previousTime, ReminderType reminderTimeType, int position) {
        reminderPresenter.openTimeSelector(fragment, previousTime, reminderTimeType, position);
    }

    @Override
    public void showConfirmDialog(Context context) {
        reminderPresenter.showDefaultDialog(context);
    }

    @Override
    public void dismissDialogs() {
        // Passes on to showPharmacyInfo on the inner presenter; no dialog is handled directly
        // here.
        reminderPresenter.showPharmacyInfo();
    }

    @Override
    public void updateNotificationStatusView(Context context, Boolean notificationStatus, BrandResponseListener listener) {
        // notificationStatus is a boxed Boolean and is passed on unchanged, null included.
        reminderPresenter.updateNotificationStatus(context, notificationStatus, listener);
    }

    @Override
    public void saveRemindersView(List<UpadacRemindersItem> upadacRemindersItemList, boolean isRinvoqLq) {
        // The list and the isRinvoqLq flag go to the presenter unchanged.
        reminderPresenter.saveReminders(upadacRemindersItemList, isRinvoqLq);
    }

    ///////////////////////////////////////////////////
    // Handle View Response - Start
    ///////////////////////////////////////////////////

    @Override
    public void refreshList() {
        // getContext is the context given to the constructor through PatientFormPresenter. If
        // notifications are enabled, the screen only hides its loading indicator. If they are
        // disabled, it gets onReminderSaved instead.
        if (AppHelperUtils.areNotificationsEnabled(getContext())) {
            remindersView.hideLoading();
        } else {
            remindersView.onReminderSaved();
        }

    }

    @Override
    public void showReminders(List<UpadacRemindersItem> itemList) {
        // The list is passed on as received, with no copy or filtering here.
        remindersView.showRemindersScreen(itemList);
    }

    @Override
    public void showNotificationStatus(String status) {
        remindersView.showNotificationStatusScreen(status);
    }
}
