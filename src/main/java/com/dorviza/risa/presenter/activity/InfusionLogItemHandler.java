/*
 * Drives one infusion log card in a RecyclerView: it binds the card's summary, opens an edit panel
 * with a date picker, saves a changed date and deletes the log. It shares static state in
 * SymptomCardAdapter with every other card's handler: the assessments list, the selected
 * assessment, the currently expanded panels and a pending-reset flag. It uses that state to
 * collapse a previously opened card when another one is edited. Editing runs onEditClicked, then
 * selectForEdit, the date dialog and confirmDateChange, which saves through InjectionSiteSaver and
 * refreshes in onInjectionSiteSaved. Deleting runs InjectionTimeTask and rebuilds the adapter in
 * onInjectionSaved.
 */
package com.dorviza.risa.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.task.InjectionSiteLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.task.InjectionSiteSaver;
import com.dorviza.risa.task.InjectionTimeTask;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.dorviza.risa.utils.RisaUtils;
import app.activity.ActivityItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class InfusionLogItemHandler implements InjectionSiteLoader.DataListener, InjectionSiteSaver.InjectionSiteSavedListener, InjectionTimeTask.InjectionListener {

    private final Context context;
    private final SymptomCardAdapter.EmptyCardHolder holder;
    private final FragmentManager fragmentManager;
    /**
     * Index of this card's item in SymptomCardAdapter.assessments; the callbacks use it to find
     * and remove the item.
     */
    private final int position;
    private final RecyclerView recyclerView;
    private final BaseRisaFragment fragment;
    private ActivityItem entry;
    /**
     * Kept so showDatePickerDialog can refuse to open a second picker while one is shown.
     */
    private DatePicker datePicker;
    /**
     * Working date in epoch millis; selectForEdit loads it, the dialog clamps it and the saver
     * persists it.
     */
    private long selectedDate;
    /**
     * Kept as a field so dateSetListener can read the picker that belongs to the dialog currently
     * shown.
     */
    private DatePickerDialogBuilder dateDialog;
    /**
     * Date at the start of the edit; it is compared by day with selectedDate to decide on the
     * conflict check and the re-sort.
     */
    private long originalDate;

    /**
     * Does nothing; the dialog's standard button handling closes it.
     */
    private final DialogInterface.OnClickListener cancelListener = InfusionLogItemHandler::onCancelClicked;

    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Keeps the time of day from selectedDate and replaces only the day, month and year
            // with the picker's values.
            DatePicker picker = dateDialog
                    .getDatePicker();

            Calendar selected = Calendar.getInstance();
            selected.setTimeInMillis(
                    selectedDate);

            selected.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
            selected.set(Calendar.MONTH, picker.getMonth());
            selected.set(Calendar.YEAR, picker.getYear());

            // Clamp date to allowed range
            if (selected.getTimeInMillis() < RisaUtils.getCutoffDateMillis()) {
                selectedDate = RisaUtils.getCutoffDateMillis();
            } else {
                selectedDate = Math.min(
                        selected.getTimeInMillis(),
                        System.currentTimeMillis());
            }

            holder
                    .inputField
                    .setText(formatSelectedDate());

            // The confirm button stays disabled from selectForEdit until a date has been set here.
            holder
                    .primaryButton
                    .setEnabled(true);
        }
    };


    public InfusionLogItemHandler(Context context,
                                  SymptomCardAdapter.EmptyCardHolder holder,
                                  FragmentManager fm, int pos, RecyclerView rv, BaseRisaFragment fragment) {
        this.context = context;
        this.holder = holder;
        this.fragmentManager = fm;
        this.position = pos;
        this.recyclerView = rv;
        this.fragment = fragment;
        // Binding happens at once, so the holder must already have all the views this handler
        // uses.
        bindViews();
    }

    private static void onCancelClicked(DialogInterface d, int w) { }

    private static void onDismissClicked(DialogInterface d, int w) { d.dismiss();}

    /**
     * Sorts entries newest first by comparing decimal strings; this matches numeric order only
     * when both timestamps have the same number of digits.
     */
    private static int compareByIdDesc(ActivityItem o1, ActivityItem o2) {
        return Long.toString(o2.getEntryDate()).compareTo(Long.toString(o1.getEntryDate()));
    }

    private boolean onDateFieldTouch(View v, MotionEvent e) {
        // Opens the picker only on finger lift; returning false leaves the event to the field's
        // own handling.
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            AnalyticsTracker.trackPageInteraction("infusion", "activity", "",
                    "", "date");
            showDatePickerDialog();
        }
        return false;
    }

    private void confirmDateChange() {
        // A change within the same day skips the conflict check and saves directly.
        if (!AppUtils.isSameDay(originalDate, selectedDate)) {
            if (hasConflictingLog()) {
                // A non-cancellable notice blocks the save; the edit stays open with the chosen
                // date.
                new MessageDialogBuilder(
                        context.getString(R.string.consumption_log_date_no_log)
                )
                        .setPositiveButton(
                                context.getString(android.R.string.ok),
                                InfusionLogItemHandler::onDismissClicked
                        )
                        .setCancellable(false)
                        .show(context);
                return;
            }
        }
        showTypeSelection();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void selectForEdit() {
        // Disabled until the user picks a date in the dialog.
        holder.primaryButton.setEnabled(false);
        // If another card was left in edit mode, its header height is restored and its list panel
        // hidden before this card takes over the shared fields.
        if (SymptomCardAdapter.secondCardNeedsReset) {
            if (SymptomCardAdapter.symptomHeaderView != null && SymptomCardAdapter.firstCardHeader != null){
                ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHeader, SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHeader));
                ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.symptomHeaderView);
            }
        }
        else {
            SymptomCardAdapter.resetPendingState( context);
        }
        // Records this card as the open edit, so cancel, save or a later edit can restore these
        // panels.
        SymptomCardAdapter.secondCardNeedsReset = true;
        ViewAnimationHelper.collapse(holder.leftPanel);
        SymptomCardAdapter.symptomHeaderView = holder.listPanel;
        SymptomCardAdapter.firstCardHeader = holder.leftPanel;
        ViewAnimationHelper.expand(SymptomCardAdapter.symptomHeaderView);
        // Reads from the session's current option, which onEditClicked has just set to this card's
        // item, so the call order matters.
        selectedDate = SurveySession.getInstanceOrCreate()
                .getCurrentOption()
                .getLogInjectionEntryItems()
                .getMedicationConsumptionLogData()
                .getInjectedDate();
        originalDate = SurveySession.getInstanceOrCreate()
                .getCurrentOption()
                .getLogInjectionEntryItems()
                .getMedicationConsumptionLogData()
                .getInjectedDate();
        holder.inputField.setText(formatSelectedDate());
        String infusionHeader="";
        // The label depends on the first injection site's day number; only 117, 121 and 122 change
        // it, and the list must not be empty.
        if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 117){
            infusionHeader=context.getString(R.string.infusion_log_day_appears)+" "+ context.getString(R.string.infusion_4);
            holder.labelText.setText(infusionHeader);
        }else if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 121){
            infusionHeader=context.getString(R.string.infusion_log_day_appears)+" "+context.getString(R.string.infusion_5) ;
            holder.labelText.setText(infusionHeader);
        }else if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 122){
            infusionHeader=context.getString(R.string.infusion_log_day_appears)+" "+ context.getString(R.string.infusion_6);
            holder.labelText.setText(infusionHeader);
        }

        holder.inputField.setOnTouchListener((v, e) -> onDateFieldTouch(v, e));
        ViewAnimationHelper.expand(holder.summaryPanel);
        ViewAnimationHelper.collapseAndHide(holder.rightPanel);

    }



    private void showDatePickerDialog() {
        try {
            // Ignores a touch while a picker from an earlier touch is still on screen.
            if (datePicker != null && datePicker.isShown()) {
                return;
            }

            datePicker = createDatePicker();

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedDate);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            datePicker.updateDate(year, month, day);

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Restricts the selectable range to the cutoff date through now, the same bounds that
            // dateSetListener enforces.
            datePicker.setMinDate(RisaUtils.getCutoffDateMillis());
            datePicker.setMaxDate(System.currentTimeMillis());

            dateDialog = new DatePickerDialogBuilder(datePicker);
            dateDialog.setPositiveButton(
                    context.getResources().getString(R.string.consumption_log_date_select),
                    dateSetListener
            );
            dateDialog.setNegativeButton(
                    context.getResources().getString(R.string.consumption_log_date_cancel),
                    cancelListener
            );

            // Button colors are set after show because AlertDialog creates its buttons only when
            // the dialog is shown.
            AlertDialog dialog = dateDialog.show(context);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.custom_cancel));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.white));

        } catch (IllegalArgumentException e) {
            app.util3.Logger.log(e.getMessage());
        }
    }



    private void showTypeSelection() {
        // Writes the chosen date into the entry's log data before the saver reads that object.
        entry.getLogInjectionEntryItems().getMedicationConsumptionLogData().setInjectedDate(selectedDate);
        InjectionSiteSaver saver1 = new InjectionSiteSaver(
                context,
                entry.getLogInjectionEntryItems().getMedicationConsumptionLogData(), this
        );
        // The infusion id is set only for day numbers 117, 121 and 122; any other value leaves it
        // unset.
        if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 117){
            saver1.setInfusionId(117);
        }else if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 121){
            saver1.setInfusionId(121);
        }else if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 122){
            saver1.setInfusionId(122);
        }
        // The result arrives in onInjectionSiteSaved, because this handler is passed as the
        // listener.
        saver1.save();
    }

    private DatePicker createDatePicker(){
        DatePicker datePicker = new DatePicker(context);
        // Stops the picker's child views from taking focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return datePicker;
    }

    private String formatSelectedDate() {
        // Full month name, two-digit day, comma, four-digit year.
        return AppUtils.formatDate(new Date(selectedDate), "MMMM dd, yyyy");
    }

    @SuppressLint("ClickableViewAccessibility")
private void bindViews() {
        // Reads this card's item from the static list by position, so the list must hold an item
        // at that index.
        entry = SymptomCardAdapter.assessments.get(position);
        holder.labelText.setFocusable(true);
        holder.labelText.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED
        );
        String injectedDate =AppUtils.formatMonthDay(entry.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectedDate());

        holder.topText.setText(injectedDate);
        if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 117){
            holder.headerText.setText(R.string.infusion_4);
        }else if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 121){
            holder.headerText.setText(R.string.infusion_5);
        }else if (entry.getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 122){
            holder.headerText.setText(R.string.infusion_6);
        }

        Calendar nowCal = Calendar.getInstance();
        // Only a log dated today gets the subtext and the divider.
        if (AppUtils.isSameDay(entry.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectedDate(),
                nowCal.getTimeInMillis())) {
            holder.subText.setText(context.getString(R.string.next_infusion_today));
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.subText.setText("");
            holder.divider.setVisibility(View.GONE);
        }

        // The edit panel starts hidden; selectForEdit expands it.
        holder.listPanel.setVisibility(View.GONE);

        holder.leftPanel.setOnClickListener(v -> onEditClicked(v));
        holder.primaryButton.setOnClickListener(v -> onConfirmClicked(v));
        holder.secondaryButton.setOnClickListener(v -> onCancelEditClicked(v));
        holder.tertiaryButton.setOnClickListener(v -> onCollapseClicked(v));
        holder.fourthButton.setOnClickListener(v -> onDeleteConfirmed(v));
        holder.fifthButton.setOnClickListener(v -> onDeleteCancelled(v));

        // When the list is rebound while this card is the selected one, the selection is cleared
        // and the shared panels are collapsed, so the card shows its summary again.
        if (SymptomCardAdapter.selectedAssessment != null && SymptomCardAdapter.assessments.get(position).equals(SymptomCardAdapter.selectedAssessment)) {
            SymptomCardAdapter.selectedAssessment = null;
            ViewAnimationHelper.collapse(SymptomCardAdapter.symptomHeaderView);
            ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHeader,  SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHeader));
        }
    }

    private boolean hasConflictingLog() {
        MedicationConsumptionLogAccess access =
                new MedicationConsumptionLogAccess(
                        DatabaseManager.getInstance().acquire()
                );
        // Queries the database for another log on selectedDate; the extra arguments are passed
        // exactly as written.
        return access.hasOtherLogOnDate(
                selectedDate,
                0,
                1
        );
    }

    private void onEditClicked(View v) {
        // Marks this card as selected before selectForEdit, which reads the session option set on
        // the next line.
        SymptomCardAdapter.selectedAssessment = SymptomCardAdapter.assessments.get(position) ;
        SurveySession.getInstanceOrCreate().setCurrentOption(SymptomCardAdapter.assessments.get(position));// Update Survey Session with current option
        selectForEdit();
    }

    private void onConfirmClicked(View v) {
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "",
                "", holder.primaryButton.getText().toString().toLowerCase(Locale.US));
        confirmDateChange();

    }

    private void onCancelEditClicked(View v) {
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "",
                "", holder.secondaryButton.getText().toString().toLowerCase(Locale.US));
        // Clearing the flag makes the next selectForEdit call take the resetPendingState branch.
        SymptomCardAdapter.selectedAssessment = null;
        SymptomCardAdapter.secondCardNeedsReset = false;
        ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.symptomHeaderView);
        ViewAnimationHelper.collapse (SymptomCardAdapter.symptomHeaderView);
        ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHeader,  SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHeader));
    }

    private void onCollapseClicked(View v) {
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "",
                "", holder.tertiaryButton.getText().toString().toLowerCase(Locale.US));
        // Opens the right panel to its measured height in place of the summary; onDeleteCancelled
        // reverses this.
        ViewAnimationHelper.animateHeight(holder.rightPanel,  SymptomCardAdapter.measureHeight(holder.rightPanel));
        ViewAnimationHelper.collapse(holder.summaryPanel);
    }

    private void onDeleteConfirmed(View v) {
        SymptomCardAdapter.selectedAssessment = null;
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "",
                "", "delete - yes");

        try {
            ViewAnimationHelper.collapseAndHide(holder.rightPanel);
            // Completion is reported to onInjectionSaved through the listener set on the next
            // line; any exception while starting is only logged.
            InjectionTimeTask task = new InjectionTimeTask(context, entry, selectedDate);
            task.setListener(this);
            task.start();
        } catch (Exception e) {
            app.util3.Logger.log(e.getMessage());
        }
    }

    private void onDeleteCancelled(View v) {
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "",
                "", "delete - cancel");
        ViewAnimationHelper.expand(holder.summaryPanel);
        ViewAnimationHelper.collapseAndHide(holder.rightPanel);
    }

    @Override
    public void onInjectionSaved(long injectedTime) {
        // Removes the item from the shared list and installs a new adapter, so every card rebinds
        // with updated positions.
        SymptomCardAdapter.assessments.remove(position);
        final SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, fragment);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onInjectionSiteSaved(long injectedTime) {
        // Shows the date that showTypeSelection wrote into the entry before saving.
        String expDate=AppUtils.formatMonthDay(entry.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectedDate());
        holder.topText.setText(expDate);
        // Closes the edit panel and restores the header in the same way as cancel.
        SymptomCardAdapter.secondCardNeedsReset = false;
        ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.symptomHeaderView);
        ViewAnimationHelper.collapse (SymptomCardAdapter.symptomHeaderView);
        ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHeader,  SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHeader));
        // Only a day change updates the session item's entry date, re-sorts the session's primary
        // options newest first and rebuilds the list.
        if (!AppUtils.isSameDay(originalDate, selectedDate)){
            SurveySession instance = SurveySession.getInstanceOrCreate();
            ArrayList<ActivityItem> options = (ArrayList<ActivityItem>) instance.getPrimaryOptions();
            ActivityItem activityItem = options.get(position);
            activityItem.setEntryDate(selectedDate);
            instance = SurveySession.getInstanceOrCreate();
            options = (ArrayList<ActivityItem>) instance.getPrimaryOptions();
            Collections.sort(options, (ActivityItem o1, ActivityItem o2) -> compareByIdDesc(o1, o2));
            final SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, fragment);
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onDataLoaded(ArrayList<MedicationConsumptionLogData> logs) {
        // Null or empty results are ignored, and only the first log is examined.
        if (logs == null || logs.isEmpty()) {
            return;
        }
        MedicationConsumptionLogData log = logs.get(0);
        // Copies the server id only when the local ids match and the entry's server id is still
        // empty.
        if (log.getConsumptionLogId() == entry
                .getLogInjectionEntryItems()
                .getMedicationConsumptionLogData()
                .getConsumptionLogId() &&
                entry.getLogInjectionEntryItems()
                        .getMedicationConsumptionLogData()
                        .getConsumptionLogServerId()
                        .equalsIgnoreCase("")) {
            entry.getLogInjectionEntryItems()
                    .getMedicationConsumptionLogData()
                    .setConsumptionLogServerId(log.getConsumptionLogServerId());
        }
    }
}
