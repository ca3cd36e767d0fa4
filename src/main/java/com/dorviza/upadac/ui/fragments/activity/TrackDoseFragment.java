/*
 * Asks the user whether they took their daily dose on a chosen day and records the answer. The
 * dose date starts at the current time and can be changed in a date picker dialog bounded by the
 * next dose date and now; every check and save uses it. On "yes", a day that already has an entry
 * in the tablet dose schedule only shows an error. Otherwise the form either closes when a log
 * already exists or saves a new log at the start of that day and shows a confirmation. On
 * "dismiss", an ItemDownloadTask is started with the day's existing record, if any, before the
 * form closes. A non-null value on the activity-scoped SelectedItemViewModel also completes the
 * form, and a saved log triggers reminder rescheduling.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.databinding.TrackDoseBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.data.MoaDoseScheduler;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.task.ItemDownloadTask;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.ReminderScheduler;
import com.dorviza.upadac.utils.SelectedItemViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDate;

import app.util3.Logger;
import app.state2.PositionState;

public class TrackDoseFragment extends BaseUpadacFragment implements View.OnClickListener, InjectionLogTask.InjectionSiteSavedListener {
    private TrackDoseBinding binding;
    /**
     * Set in onAttach and used as the host activity for the ViewModel, dialogs and tasks, so the
     * view-related methods below assume the fragment is attached.
     */
    private Context fragmentContext;
    private Activity activity;
    /**
     * Holds the last picker created, so showDatePicker can skip opening a second dialog while one
     * is still on screen.
     */
    private DatePicker datePicker;
    private DatePickerDialogBuilder dialogBuilder;
    /**
     * -1 marks "not chosen yet"; updateViews replaces any negative value with the current time,
     * and the field keeps the chosen date when the view is rebuilt.
     */
    private long doseDate = -1L;
    private final int requestCode = 362;
    /**
     * Builds the new date from the old doseDate, so the time of day is kept and only day, month
     * and year (Calendar fields 5, 2 and 1) come from the picker.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        @SuppressLint("SetTextI18n")
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = dialogBuilder.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(doseDate);
            calendar.set(5, datePicker.getDayOfMonth());
            calendar.set(2, datePicker.getMonth());
            calendar.set(1, datePicker.getYear());
            // Clamps the result to the range from AppUtils.getDate2019AugMillis() up to now. A day
            // picked before the lower bound becomes exactly that bound, and a time later than now
            // becomes now.
            if (calendar.getTimeInMillis() < AppUtils.getDate2019AugMillis()) {
                doseDate = AppUtils.getDate2019AugMillis();
            } else {
                doseDate = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis());
            }
            // Updates the visible date text only; the accessibility description set in updateViews
            // is not rebuilt here.
            binding.trackDoseDateSelectedText.setText(AppHelperUtils.capitalize(formatDoseDate()));
            AnalyticsTracker.trackFormStep(buildTrackingLabel(), "track dose", "upa: track dose", "interaction", "track dose date", formatDoseDate().toLowerCase(), "");
        }
    };
    /**
     * The negative button closes the dialog and leaves doseDate unchanged.
     */
    private final DialogInterface.OnClickListener cancelListener = (dialog, which) -> doNothing(dialog, which);

    /**
     * Joda's LocalDate drops the time in the default time zone, so toDate returns midnight at the
     * start of that day; any moment during a day maps to the same value.
     */
    private Date toStartOfDay(Date date) {
        return new LocalDate(date).toDate();
    }

    /**
     * Joins a fixed step label, the lower-cased formatted dose date and the given answer with pipe
     * and colon separators, in that order.
     */
    private String buildDoseDateEvent(final String response) {
        return "track dose date|" + formatDoseDate().toLowerCase() + ":take rinvoq daily dose|" + response;
    }

    /**
     * Opens the consumption log through the shared database and asks hasOtherLogOnDate about
     * doseDate with the arguments 0 and 2; a fresh access object is created on each call.
     */
    private boolean isDoseTracked() {
        return new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).hasOtherLogOnDate(doseDate, 0, 2);
    }

    private static void doNothing(DialogInterface dialog, int which) {
    }

    private String buildTrackingLabel() {
        return AnalyticsTracker.buildPagePath("track dose", "activity", "", "");
    }

    private String formatDoseDate() {
        // Formats doseDate with the pattern "MMM dd, yyyy" through AppUtils; callers capitalize or
        // lower-case the result as needed.
        return AppUtils.formatDate(new Date(doseDate), "MMM dd, yyyy");
    }

    public static TrackDoseFragment newInstance() {
        return new TrackDoseFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentContext = context;
        // The host must be an Activity. onResume further needs it to be UpadacHomeActivity, or the cast
        // throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both events are sent in onCreate, so they fire once per fragment instance and not again
        // when only the view is recreated.
        AnalyticsTracker.trackScreen("track dose", "activity", "", "");
        AnalyticsTracker.trackFormStep(buildTrackingLabel(), "track dose", "upa: track dose", "start", "", "", "");
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Unlike the other fragments here, the binding is inflated anew on every onCreateView, and
        // updateViews must run after it because it writes to the binding.
        binding = DataBindingUtil.inflate(inflater, 2131559114, container, false);
        updateViews();
        // The ViewModel is scoped to the host activity. Clearing its item first means the
        // observer's initial delivery is null, which onDoseResult ignores, so only a value set
        // afterwards completes the form.
        final SelectedItemViewModel viewModel = new ViewModelProvider((FragmentActivity) fragmentContext).get(SelectedItemViewModel.class);
        viewModel.setItem(null);
        viewModel.getItemLiveData().observe(this.getViewLifecycleOwner(), state -> onDoseResult(state));
        return binding.getRoot();
    }

    @Override
    protected DatePicker createDatePicker() {
        final DatePicker datePicker = new DatePicker(this.fragmentContext);
        // 393216 is FOCUS_BLOCK_DESCENDANTS, which keeps the picker's inner fields from taking
        // focus.
        datePicker.setDescendantFocusability(393216);
        return datePicker;
    }

    private void onDoseResult(final PositionState state) {
        // Null means no result yet, for example the value cleared in onCreateView.
        if (state == null) {
            return;
        }
        AnalyticsTracker.trackFormStepWithMva(this.buildTrackingLabel(), "track dose", "upa: track dose", "complete", "", "", this.buildDoseDateEvent("yes"), "form", "dosage tracking", "primary");
        this.popBackStackSafe();
    }

    // Checks whether the tablet dose schedule already holds an entry for the given day.
    private boolean hasEntryForDate(final Long date) {
        final MoaDoseScheduler moaDoseScheduler = new MoaDoseScheduler(AppHelperUtils.getUserId());
        moaDoseScheduler.updateTabletDoses();
        // SimpleDateFormat.format accepts a Number as epoch milliseconds, so the boxed Long
        // formats in the default time zone as year, month and day.
        final String format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        final String[] split = format.split("-");
        // Splitting on "-" gives the year in part 0 and a month numbered 1 to 12 in part 1; the
        // probe node stores the month as weight and the year as limit.
        final int year = Integer.parseInt(split[0]);
        final int month = Integer.parseInt(split[1]);
        final TreeNode dateYear = new TreeNode();
        dateYear.setWeight(month);
        dateYear.setLimit(year);
        TreeNode treeNode = null;
        // Scans every cached month without stopping, so if two months match, the last one is used.
        for (final TreeNode monthNode : moaDoseScheduler.getTabletMonths()) {
            if (monthNode.getWeight() == dateYear.getWeight() && monthNode.getLimit() == dateYear.getLimit()) {
                treeNode = monthNode;
            }
        }
        if (treeNode != null) {
            for (final TreeNode dayNode : treeNode.getChildren()) {
                if (Objects.equals(dayNode.getLabel(), format)) {
                    return true;
                }
            }
        } else {
            // When the month is not among the cached tablet months, its days are built for the
            // probe node and checked the same way, by exact label match.
            for (final TreeNode dayNode : moaDoseScheduler.buildTabletDoseDays(dateYear)) {
                if (Objects.equals(dayNode.getLabel(), format)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showDatePicker() {
        try {
            View pickerView = this.datePicker;
            // Returns early while a picker is still shown, so repeated taps on the edit icon do
            // not stack dialogs.
            if (pickerView != null && pickerView.isShown()) {
                return;
            }
            this.datePicker = createDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(doseDate);
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            // The picker opens on the current doseDate. The min and max set next bound what the
            // user can pick, and dateSetListener clamps the result again.
            this.datePicker.updateDate(year, month, day);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(14, 0);
            // The earliest pickable day comes from MedicationReminderDao.getNextDoseDate(), and
            // the latest is the current time.
            long minDate = MedicationReminderDao.getNextDoseDate();
            this.datePicker.setMinDate(minDate);
            this.datePicker.setMaxDate(System.currentTimeMillis());
            dialogBuilder = new DatePickerDialogBuilder(this.datePicker);
            dialogBuilder.setPositiveButton(getString(2131954255), dateSetListener);
            dialogBuilder.setNegativeButton(getString(2131954007), cancelListener);
            AlertDialog dialog = dialogBuilder.show(fragmentContext);
            // -2 and -1 are the dialog's negative and positive buttons, which are only available
            // once the dialog is shown, so the text colors are set after show().
            dialog.getButton(-2).setTextColor(ContextCompat.getColor(fragmentContext, 2131100626));
            dialog.getButton(-1).setTextColor(ContextCompat.getColor(fragmentContext, 2131100626));
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    private void updateViews() {
        String dateText;
        String string;
        boolean hasCompletedScale = false;
        if (SessionAccess.hasSessionSettings()) {
            hasCompletedScale = SessionAccess.getSessionSettings().hasCompletedScale();
        }
        // The same flag chooses both strings that fill the placeholders of the format string
        // below, so the two always come from the same branch.
        if (hasCompletedScale) {
            dateText = getString(2131954711);
        } else {
            dateText = getString(2131954709);
        }
        if (hasCompletedScale) {
            string = getString(2131954656);
        } else {
            string = getString(2131954710);
        }
        binding.termsSubText.setText(String.format(getString(2131954388), dateText, string));
        binding.editImage.setOnClickListener(this);
        binding.dismissButton.setOnClickListener(this);
        binding.yesButton.setOnClickListener(this);
        // Only replaces the -1 sentinel, so a date already chosen survives when the view is
        // inflated again.
        if (doseDate < 0L) {
            doseDate = System.currentTimeMillis();
        }
        binding.trackDoseDateSelectedText.setText(AppHelperUtils.capitalize(formatDoseDate()));
        AccessibilityHelper.setDescription(binding.trackYourDoseOverlay, requireContext().getString(2131953927));
        // The description uses the date text as it is at this moment; it is not updated when a new
        // date is picked in the dialog.
        AccessibilityHelper.setDescription(binding.doseDateLayout, (requireContext().getString(2131954417) + binding.trackDoseDateSelectedText.getText()));
        AccessibilityHelper.setDescription(binding.editImage, requireContext().getString(2131952023));
        AccessibilityHelper.markAsHeading(binding.trackDoseText);
        binding.trackDoseText.setFocusable(true);
        binding.termsSubText.setFocusable(true);
        binding.doseDateLayout.setFocusable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideHeader();
        // The header is hidden and its navigation and header input disabled, while the bottom bar
        // stays visible with the activity list menu item selected.
        this.setNavigationEnabled(false);
        this.setHeaderEnabled(false);
        setHeaderTitle(getString(2131954420));
        this.showBottomBar();
        ((UpadacHomeActivity) this.activity).selectMenuItem(this.activity.findViewById(R.id.menuActivityList));
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onInjectionSiteSaved(final long injectedTime, final long clientId) {
        // Runs after InjectionLogTask saves the new log, so reminders are rescheduled from the
        // updated data on a background path.
        ReminderScheduler.rescheduleAsync(this.fragmentContext);
    }

    @Override
    public void onClick(final View view) {
        // One click handler serves the edit icon, the dismiss button and the yes button, told
        // apart by view id.
        if (view.getId() == this.binding.editImage.getId()) {
            AnalyticsTracker.trackLink("track dose", "activity", "", "", "track dose date");
            this.showDatePicker();
        }
        else if (view.getId() == this.binding.dismissButton.getId()) {
            AnalyticsTracker.trackLink("track dose", "activity", "", "", "take rinvoq daily dose - dismiss");
            AnalyticsTracker.trackFormStep(this.buildTrackingLabel(), "track dose", "upa: track dose", "interaction", "take rinvoq daily dose - yes", "no", "");
            // For an answer of no on a day that already has a log, an ItemDownloadTask is started
            // with that day's record, looked up by its yyyy-MM-dd key. The form then completes and
            // closes either way.
            if (this.isDoseTracked()) {
                final TreeNode recordForDay = MedicationConsumptionLogAccess.getRecordForDay(AppUtils.formatMillis(this.doseDate, "yyyy-MM-dd"));
                if (recordForDay != null) {
                    new ItemDownloadTask(this.fragmentContext, recordForDay).start();
                }
            }
            AnalyticsTracker.trackFormStepWithMva(this.buildTrackingLabel(), "track dose", "upa: track dose", "complete", "", "", this.buildDoseDateEvent("no"), "form", "dosage tracking", "primary");
            this.popBackStackSafe();
        }
        else if (view.getId() == this.binding.yesButton.getId()) {
            AnalyticsTracker.trackLink("track dose", "activity", "", "", "take rinvoq daily dose - yes");
            AnalyticsTracker.trackFormStep(this.buildTrackingLabel(), "track dose", "upa: track dose", "interaction", "take rinvoq daily dose - yes", "yes", "");
            // A day that already has an entry in the tablet dose schedule is never saved again.
            // The error becomes visible, with its text depending on whether a consumption log also
            // exists, and the handler returns early, leaving the form open.
            if (this.hasEntryForDate(this.doseDate)) {
                this.binding.dateErrorText.setVisibility(0);
                if (this.isDoseTracked()) {
                    this.binding.dateErrorText.setText(getString(2131954796));
                } else {
                    this.binding.dateErrorText.setText(String.format(getString(2131954799), getString(2131952788), getString(2131952940)));
                }
                return;
            }
            // If a log already exists but the schedule has no entry for the day, the form
            // completes and closes without saving a duplicate.
            if (this.isDoseTracked()) {
                AnalyticsTracker.trackFormStepWithMva(this.buildTrackingLabel(), "track dose", "upa: track dose", "complete", "", "", this.buildDoseDateEvent("yes"), "form", "dosage tracking", "primary");
                this.popBackStackSafe();
            }
            else {
                // Saves the log at midnight of the dose day. The result arrives through
                // onInjectionSiteSaved, and the card is hidden at once (8 is GONE) while the
                // confirmation dialog is shown.
                new InjectionLogTask(this.fragmentContext, this, this.requestCode, this.toStartOfDay(new Date(this.doseDate)).getTime(), 2, Integer.parseInt("10787")).startInjectionSave();
                this.binding.rootCard.setVisibility(8);
                this.showDialogFragment(ConfirmationFragment.newInstance(true));
            }
        }
    }
}
