/*
 * Declares the three roles of the reminders screen: RemindersScreen for screen-level callbacks,
 * ReminderView for what the presenter drives, and RemindersPresenterActions for what the presenter
 * offers. RemindersPresenter implements the actions. Some of them forward straight to a
 * ReminderView method, some open a dialog or picker, and others read or write reminder data
 * through ReminderManager or the database. Several methods come in matching pairs across the
 * interfaces, such as onDateSelected and onDateSelectedView, onDateChanged and onDateChangedView,
 * and onTimeSelected and onTimeChanged.
 */
package com.dorviza.upadac.presenter.reminders;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.reminders.UpadacRemindersItem;

import com.dorviza.patientapp.brandapi.BrandResponseListener;

import java.util.List;

public interface RemindersContract {

    interface RemindersScreen {
        void showLoading();

        void hideLoading();

        void setSelectedPosition(int index);

        void showPosition(int index);

        void showDaySelectorScreen(String day, int selectedId);

        void showFooter();

        void showDayOfWeekScreen(String day);

        void setScreenEnabled(boolean enabled);

        void showSaved();

        void showItemAt(int index);

        void hideProgress();

        void showReminderDetail(UpadacRemindersItem remindersItem);

        void showTimeSelector(long millis);

        void openDatePickerScreen(long millis, int id);

        void onDateSelectedScreen(long millis, int id);

        void onTimeChangedScreen(String previousSelection, long millis, ReminderType type, int id);

        void onTypeChanged(String previousSelection, ReminderType type, int id);

        void onCancelled();

        boolean isAlertActed();

        void showError();

        void showRemindersScreen(List<UpadacRemindersItem> remindersItemList);

        void showNotifications();

        void showNotificationStatusScreen(String status);

        boolean isNotificationEnabled();

        void resetState();

        void onReminderSaved();

        void clearReminders();

        void onAlertAcceptedScreen();

        void onAlertRejectedScreen();

        void showPharmacyInfoScreen();
    }

    /**
     * The presenter gets its ReminderView through its constructor and calls back into it, for
     * example showReminders with the merged list and showNotificationStatus with the stored
     * status.
     */
    interface ReminderView {

        void showConfirmDialog(Context context);

        void openAppSettingsView(Context context);

        void fetchReminderConfigView(Context context, BrandResponseListener listener);

        void loadNotificationStatusView();

        void showNotificationStatus(String status);

        void loadRemindersView(Context context);

        void saveRemindersView(List<UpadacRemindersItem> upadacRemindersItemList, boolean isRinvoqLQ);

        void saveNotificationStatus(boolean updateStatus);

        void updateNotificationStatusView(Context context, Boolean notificationStatus, BrandResponseListener listener);

        void showDayOfWeek(String day);

        void refreshList();

        void onDateChangedView(long millis, int id);

        void openTimePickerView(long millis, int id);

        void onDateSelectedView(long millis, int id);

        void onAlertAccepted();

        void onAlertRejected();

        void showDaySelector(String previousSelectedDay, int id);

        void showPharmacyInfoView(long millis);

        void openDatePickerView(long millis, int id);

        void openTimeSelector(Fragment fragment, String previousTime, ReminderType reminderTimeType, int id);

        void dismissDialogs();

        void showReminders(List<UpadacRemindersItem> remindersItemList);

        void onTimeChanged(String previousSelection, long millis, ReminderType type, int id);
    }

    interface RemindersPresenterActions {
        void showDefaultDialog(Context context);

        void openAppSettings(Context context);

        void fetchReminderConfig(Context context, BrandResponseListener brandAPIResponseListener);

        void loadNotificationStatus();

        /**
         * The presenter saves the status locally first and then syncs it in the background through
         * ReminderManager.updateNotificationStatus.
         */
        void updateNotificationStatus(Context context, Boolean notificationStatus, BrandResponseListener listener);

        void saveNotificationStatus(boolean updateStatus);

        void loadReminders(Context context);

        /**
         * The presenter stores every element except the last, so the list should end with the
         * footer item that getAllReminders appends. isRinvoqLq decides whether the dose item also
         * stores a second date and time.
         */
        void saveReminders(List<UpadacRemindersItem> upadacRemindersItemList, boolean isRinvoqLQ);

        void onDateChanged(long millis, int id);

        void onDateSelected(long millis, int id);

        /**
         * The presenter opens ReminderDatePicker here with show(false); openDatePicker opens the
         * same picker with show(true).
         */
        void openTimePicker(long millis, int id);

        /**
         * The presenter opens a DaysSelectionDialog built with itself as callback, and its
         * onNotification passes a day on to showDayOfWeek.
         */
        void onDaySelected(String previousSelectedDay, int id);

        void onTimeSelected(String title, long millis, ReminderType type, int id);

        void showPharmacyInfo();

        void openDatePicker(long millis, int id);

        void openTimeSelector(Fragment fragment, String previousTime, ReminderType reminderTimeType, int id);

    }

}
