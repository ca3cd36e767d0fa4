/*
 * Backs a settings screen for one of three reminder types (1, 2 or 3). Each type has its own
 * stored subscription row, toolbar title and analytics label. Editing and saving are handed to a
 * ReminderSettingsPresenter. onCreate reads the type and the subscription flag from the arguments
 * that newInstance built. onCreateView then loads the stored reminder once, binds it, creates the
 * presenter and supplies the time zone. The presenter reports back through the
 * ReminderActionListener methods, which close the screen, toggle the top banner, show dialogs or
 * open ReminderTermsFragment. Back handling asks the presenter about unsaved changes and may show
 * a confirm dialog instead of leaving.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ContentData;
import com.dorviza.patientapp.data.LotInfoData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.MedicationReminderSettingsBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.medicationreminders.ReminderSettingsPresenter;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import app.reminder.ConsumerTimeZoneService;
import app.util3.Logger;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReminderOptionFragment extends BaseFragment implements ReminderSettingsPresenter.ReminderActionListener {
    /**
     * Inflated on the first onCreateView and then kept, so later onCreateView calls reuse the same
     * views, model and presenter.
     */
    private MedicationReminderSettingsBinding getBinding;
    /**
     * Model bound to the screen. It stays null unless loadReminderData finds a detail row, in
     * which case onCreateView substitutes a placeholder.
     */
    LotInfoData reminder;
    /**
     * Set from the arguments in onCreate. The values 1, 2 and 3 each select a subscription row, a
     * toolbar title and a tracking label, and any other value loads nothing.
     */
    private int reminderType;
    /**
     * Read from the arguments in onCreate and passed unchanged to the presenter.
     */
    private boolean isReminderSubscribed;

    // Reads the stored subscription for the reminder type and formats its next reminder date and time for display.
    private void loadReminderData() {
        List<ContentData> reminderEntity;
        List<LotInfoData> reminderDetail = null;
        // Both DAOs work on the same acquired database handle.
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        BaseDao contentData = new PatientSubscriptionDao(db);
        BaseDao contentDetail = new PatientSubscriptionDetailDao(db);

        // Each reminder type reads the row with the matching SubscriptionId from both tables. For
        // any other type reminderDetail stays null, so the block below is skipped and reminder is
        // left as it was.
        if (reminderType == 1) {
            reminderEntity = (ArrayList<ContentData>) contentData.selectWhere("SubscriptionId=1", "SubscriptionId");
            reminderDetail = (ArrayList<LotInfoData>) contentDetail.selectWhere("SubscriptionId=1", "SubscriptionId");
        } else if (reminderType == 2) {
            reminderEntity = (ArrayList<ContentData>) contentData.selectWhere("SubscriptionId=2", "SubscriptionId");
            reminderDetail = (ArrayList<LotInfoData>) contentDetail.selectWhere("SubscriptionId=2", "SubscriptionId");
        } else if (reminderType == 3) {
            reminderEntity = (ArrayList<ContentData>) contentData.selectWhere("SubscriptionId=3", "SubscriptionId");
            reminderDetail = (ArrayList<LotInfoData>) contentDetail.selectWhere("SubscriptionId=3", "SubscriptionId");
        } else {
            reminderEntity = null;
        }
        // Only the first row of each list is read: the header row decides whether to reformat, and
        // the detail row receives the text.
        if (reminderDetail != null && !reminderDetail.isEmpty()) {
            // If the header row is not visible, the detail row's stored text is kept as is and
            // only assigned to reminder below.
            if (reminderEntity.get(0).isVisible()) {
                // The footer holds the reminder date as MM/dd/yyyy. A null, empty or literal
                // "null" footer falls back to the value nextDayAtHour builds from the current time
                // and the hour parsed from "12:00".
                if (reminderEntity.get(0).getFooter() != null && !TextUtils.isEmpty(reminderEntity.get(0).getFooter()) && !reminderEntity.get(0).getFooter().equalsIgnoreCase("null")) {
                    // The manufacturer field carries the time of day as text in hh:mm a form, for
                    // example "08:30 PM". It is overwritten below with the full display string.
                    String s = reminderDetail.get(0).getManufacturer();
                    Date reminderDate = AppUtils.parseDate(reminderEntity.get(0).getFooter(), "MM/dd/yyyy");
                    if (reminderDate != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(reminderDate);

                        if (s != null) {
                            DateFormat timeFormatter;
                            // Locale.ENGLISH lets the AM/PM marker parse in the same way whatever
                            // the device language is.
                            timeFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                            Date dateReminderTime;
                            try {
                                dateReminderTime = timeFormatter.parse(s);
                                // Only the hour and minute are copied onto the parsed date, and
                                // seconds and milliseconds are zeroed. For example, "08:30 PM"
                                // gives 20:30:00.000 on the footer's day.
                                calendar.set(Calendar.HOUR_OF_DAY, dateReminderTime.getHours());
                                calendar.set(Calendar.MINUTE, dateReminderTime.getMinutes());
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                            } catch (ParseException p) {
                                Logger.log(p.getMessage());
                            }
                        }
                        // The device's 12/24-hour setting picks the pattern, so the same moment
                        // shows as "…, 20:30" or as "…, 08:30 PM".
                        if (android.text.format.DateFormat.is24HourFormat(getContext())) {
                            reminderDetail.get(0).setManufacturer(AppUtils.formatMillis(calendar.getTimeInMillis(), "EEEE, MMMM dd, HH:mm"));
                        } else {
                            reminderDetail.get(0).setManufacturer(AppUtils.formatMillis(calendar.getTimeInMillis(), "EEEE, MMMM dd, hh:mm a"));
                        }
                    } else if (android.text.format.DateFormat.is24HourFormat(getContext())) {
                        reminderDetail.get(0).setManufacturer(AppUtils.formatMillis(AppUtils.nextDayAtHour(System.currentTimeMillis(), AppUtils.parseHourOfDay("12:00")), "EEEE, MMMM dd, HH:mm"));
                    } else {
                        reminderDetail.get(0).setManufacturer(AppUtils.formatMillis(AppUtils.nextDayAtHour(System.currentTimeMillis(), AppUtils.parseHourOfDay("12:00")), "EEEE, MMMM dd, hh:mm a"));
                    }
                } else {
                    if (android.text.format.DateFormat.is24HourFormat(getContext())) {
                        reminderDetail.get(0).setManufacturer(AppUtils.formatMillis(AppUtils.nextDayAtHour(System.currentTimeMillis(), AppUtils.parseHourOfDay("12:00")), "EEEE, MMMM dd, HH:mm"));
                    } else {
                        reminderDetail.get(0).setManufacturer(AppUtils.formatMillis(AppUtils.nextDayAtHour(System.currentTimeMillis(), AppUtils.parseHourOfDay("12:00")), "EEEE, MMMM dd, hh:mm a"));
                    }
                }
            }
            // Assigned whether or not the text was reformatted, so the binding always shows
            // whatever this detail row holds.
            reminder = reminderDetail.get(0);
        }
    }

    // Passes the consumer time zone to the presenter, fetching it first when none is stored yet.
    private void setupTimeZone() {
        // Without a network, nothing is passed to the presenter from here, not even a time zone
        // that is already stored.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            String timeZone = EncryptedPrefsManager.getInstance().getDecryptedString("TAG_CONSUMER_TIME_ZONE", "");
            // An empty stored value triggers a fetch. On success the listener rereads the same
            // preference instead of using the response object.
            if (timeZone.isEmpty()) {
                ConsumerTimeZoneService service = new ConsumerTimeZoneService(getContext(), false);

                service.setListener(new BrandResponseListener() {
                    @Override
                    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
                        // The loading dialog is dismissed on every onSuccess call, whether or not
                        // the result succeeded.
                        LoadingDialogHelper.dismiss();
                        if (isSuccess) {
                            String timeZone = EncryptedPrefsManager.getInstance().getDecryptedString("TAG_CONSUMER_TIME_ZONE", "");
                            getBinding.getPresenter().setConsumerTimeZone(timeZone);
                        }else{
                            // A failed result shows the alert only when errors were reported. A
                            // failure with an empty or null error list shows nothing.
                            if (errorList!=null && !errorList.isEmpty()) {
                                showAlertDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(String serviceName, List list) {

                    }
                });
                service.fetchTimeZone();
            } else {
                getBinding.getPresenter().setConsumerTimeZone(timeZone);
            }
        }
    }

    /**
     * Called once from onCreateView after the presenter is set, because setupTimeZone reaches it
     * through getBinding.getPresenter().
     */
    private void setupViews() {
        setupTimeZone();
        AccessibilityHelper.markAsHeading(getBinding.reminderHeaderText);
    }

    /**
     * Packs the values that onCreate reads back from the arguments, so they survive recreation of
     * the fragment.
     */
    public static ReminderOptionFragment newInstance(int reminderOption, boolean isFromMedicationReminderEdit, boolean isReminderSubscribed) {
        ReminderOptionFragment reminderOptionFragment = new ReminderOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAG_REMINDER_TYPE", reminderOption);
        bundle.putBoolean("TAG_IS_FROM_MEDICATION_REMINDER_EDIT", isFromMedicationReminderEdit);
        bundle.putBoolean("TAG_IS_REMINDER_SUBSCRIBED", isReminderSubscribed);
        reminderOptionFragment.setArguments(bundle);
        return reminderOptionFragment;
    }

    /**
     * Asks before leaving with unsaved changes. The negative button pops the screen without
     * saving. The positive button saves through the presenter with a null argument when online,
     * and shows the error dialog when offline.
     */
    private void showCancelDialog() {
        MessageDialogBuilder dialog = new MessageDialogBuilder(getContext().
                getString(2131952593));

        dialog.setNegativeButton(getContext().getString(2131952591), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                popBackStackSafely();
            }
        });
        dialog.setPositiveButton(getContext().getString(2131952592), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    getBinding.getPresenter().save(null);
                } else {
                    showErrorDialog();
                }
            }
        });
        dialog.show(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is built only on the first call. Later calls return the existing root, so
        // data loading and presenter setup run once per fragment instance.
        if (getBinding == null) {
            getBinding = DataBindingUtil.inflate(inflater, 2131558599, container, false);

            loadReminderData();
            // With no stored detail row, the model gets the literal string "null" in each of these
            // three fields rather than null values.
            if (reminder == null) {
                reminder = new LotInfoData();
                reminder.setManufacturer("null");
                reminder.setSerialNumber("null");
                reminder.setLotNumber("null");
            }
            getBinding.setReminderModel(reminder);
            // This needs reminderType and isReminderSubscribed already set by onCreate, which the
            // fragment lifecycle runs before onCreateView. The fragment itself is passed as both
            // the second and third argument.
            ReminderSettingsPresenter mPresenter = new ReminderSettingsPresenter(getBinding, this, this, reminderType, isReminderSubscribed);
            getBinding.setPresenter(mPresenter);
            setupViews();
        }

        return getBinding.getRoot();
    }

    /**
     * Leaves the screen once the presenter reports a save.
     */
    @Override
    public void onSaved() {
        popBackStackSafely();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A type other than 1, 2 or 3 leaves the toolbar title unchanged.
        if (reminderType == 1) {
            setToolbarTitleAndRefresh(getString(2131954046));
        } else if (reminderType == 2) {
            setToolbarTitleAndRefresh(getString(2131954182));
        } else if (reminderType == 3) {
            setToolbarTitleAndRefresh(getString(2131954297));
        }
        showBottomBanner();
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        hideWaitingDialog();
        ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(2131362715));
    }

    /**
     * Forwards every value collected by the presenter, unchanged, to the terms screen.
     */
    @Override
    public void onSyncRequested(String phoneNumber, String reminderDate, String reminderTime, boolean frequency, String timeZone, String consumerTimeZone) {
        showFragment2(ReminderTermsFragment.newInstance(phoneNumber, reminderDate, reminderTime, frequency, timeZone, consumerTimeZone), true);
    }

    /**
     * Success removes the top banner from the reminder layout, and onFailure adds it back.
     */
    @Override
    public void onSuccess() {
        AppUtils.removeTopBannerView(getBinding.medicationReminderLayout);
    }

    @Override
    public void onFailure() {
        AppUtils.addTopBanner(getActivity(), null, getBinding.medicationReminderLayout);
    }

    @Override
    public void onCancelled() {
        showAlertDialog();
    }

    /**
     * Returns true when the back event is taken here. That happens when the activity's view with
     * this id is hidden, or when unsaved changes lead to the cancel dialog. Returning false lets
     * the default handling proceed.
     */
    @Override
    public boolean isEligibleForRebate(){
        boolean isDeepLinkHandled = true;
        // When that view is not visible, the method returns before any tracking or validation. A
        // null activity skips this check.
        if (getActivity() != null && getActivity().findViewById(2131362958).getVisibility() != View.VISIBLE) {
            return isDeepLinkHandled;
        }
        if (reminderType == 1) {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "email reminders",
                    "resources and savings",
                    "");
        } else if (reminderType == 2) {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "phone reminders",
                    "resources and savings",
                    "");
        } else if (reminderType == 3) {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "text reminders",
                    "resources and savings",
                    "");
        }
        // Validation on the email field is cleared for every reminder type before the
        // unsaved-changes check.
        clearValidation(getBinding.emailIdField);
        if (getBinding.getPresenter().hasUnsavedChanges()) {
            showCancelDialog();
            return  isDeepLinkHandled;
        }
        return false;
    }

    /**
     * Uses the same error dialog that is shown for an offline save.
     */
    @Override
    public void onPermissionRequired() {
        showErrorDialog();
    }


    /**
     * Without arguments reminderType stays 0, so no data loads and no title or tracking branch
     * applies.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reminderType = getArguments().getInt("TAG_REMINDER_TYPE");
            isReminderSubscribed = getArguments().getBoolean("TAG_IS_REMINDER_SUBSCRIBED");

            if (reminderType == 1) {
                trackSectionView("email reminders", "resources and savings", "");
            } else if (reminderType == 2) {
                trackSectionView("phone reminders", "resources and savings", "");
            } else if (reminderType == 3) {
                trackSectionView("text reminders", "resources and savings", "");
            }
        }
    }
}
