/*
 * A LinearLayout that collects an ordered list of dose dates, one ValidatedEditText per dose,
 * starting with the single field from the inflated binding and growing up to maxLoadingDoses
 * through the add and remove controls. Touching a field records its index in currentDoseIndex,
 * sets the lower date bound in minDateMillis and opens a date dialog, whose positive button writes
 * the picked day as MM/dd/yyyy into the field at that index. validateDoses checks that fields are
 * filled and strictly increasing and reports through DoseListener; after its first call,
 * pendingValidation makes later picks and removals revalidate. setListener must be called before
 * validation or removal runs, since listener is used without a null check.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.LoadingDoseBinding3;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.validator.ValidatedEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The first field comes from the binding and is never removed; extra fields are inflated into
 * loadingDoseLayout and are the only ones the remove control takes away.
 */
public class LoadingDoseView extends LinearLayout {

    /**
     * Replaced on every showDatePicker call; datePickedListener reads the chosen day from it, so
     * it always refers to the dialog most recently opened.
     */
    private DatePickerDialogBuilder dialogBuilder;
    /**
     * Kept so showDatePicker can tell whether a picker is already on screen and skip opening a
     * second dialog.
     */
    private DatePicker datePicker;
    private LoadingDoseBinding3 binding;
    /**
     * Read once from ConfigRepository when the view is built; setMaxLoadingDoses can override it,
     * and the add listener compares the field count against it.
     */
    private int maxLoadingDoses = ConfigRepository.getStartingDoseLimit();
    /**
     * Zero means no bound beyond the current time, because showDatePicker uses the later of now
     * and this value.
     */
    private long minDateMillis = 0;

    /**
     * Position in doseFields of the field the open dialog writes to; for added fields it equals
     * the number stored in the field's tag.
     */
    private int currentDoseIndex = 0;
    private List<ValidatedEditText> doseFields;
    /**
     * Becomes true on the first validateDoses call and is cleared only when the remove control
     * empties the last remaining field.
     */
    private boolean pendingValidation = false;
    private DoseListener listener;
    /**
     * Gates every analytics call in this view; tracking happens only when setFromSetup(true) was
     * called.
     */
    private boolean fromSetup = false;

    public LoadingDoseView(Context context) {
        super(context);
        init(context);
    }

    public LoadingDoseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingDoseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LoadingDoseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * A missing ViewState or session counts as not linked, so the patient label is used.
     */
    private String getFullScreenName() {
        boolean isLegalGuardianWorkflow = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        return TrackingFacade.buildFullScreenName(Brand.HUMIRA, (isLegalGuardianWorkflow) ? "setup (legal guardian) > form step #5" : "setup (patient) > form step #5", "setup", "", "");

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        // Passing this as root with attach set to true makes the inflated views children of this
        // layout.
        binding = LoadingDoseBinding3.inflateViewWithRoot((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);

        final String patientType;
        // The same linked-session test as getFullScreenName chooses which string is placed into
        // the info text format.
        if(ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()) {
            patientType = context.getString(2131954806);
        } else {
            patientType = context.getString(2131954800);
        }
        binding.loadingDoseInfoText.setText(String.format(context.getString(2131952473), patientType));

        // The list order is the dose order that validateDoses and getMinDateForMaintenanceDose
        // rely on; index 0 is always the binding's first field.
        doseFields = new ArrayList<>();
        doseFields.add(binding.firstLoadingDoseInput);

        binding.firstLoadingDoseInput.setTag("0");

        // The first field uses its own handler, which bounds the picker only by the current time
        // and not by any earlier dose.
        binding.firstLoadingDoseInput.setOnTouchListener((view, motionEvent) -> onStartingDoseTouch(view,motionEvent));
        AccessibilityHelper.setDescription(binding.firstLoadingDoseInput,context.getString(2131952016)+getContext().getString(2131954042));

        binding.addLoadingDoseButton.setOnClickListener(addDoseClickListener);

        binding.removeDoseText.setOnClickListener(removeDoseClickListener);
        AccessibilityHelper.markAsButton(binding.removeDoseText);
    }

    /**
     * Returns the moment one calendar day after the previous field's date, so a later dose cannot
     * fall on or before it; index 0, an empty previous field or a parseDate result of null fall
     * back to the current time.
     */
    private long getMinDateAfterDose(int currentDoseSelected){
        if (currentDoseSelected > 0) {
            String dateString = this.doseFields.get(currentDoseSelected - 1).getText();
            if (!dateString.isEmpty()) {
                Date lastDose = AppUtils.parseDate(dateString, "MM/dd/yyyy");
                if (lastDose != null) {
                    Calendar previousDoseMillis = Calendar.getInstance();
                    previousDoseMillis.setTime(lastDose);
                    // Calendar carries the added day across month and year ends.
                    previousDoseMillis.add(Calendar.DAY_OF_YEAR, 1);
                    return previousDoseMillis.getTimeInMillis();
                }
            }
        }
        return System.currentTimeMillis();
    }

    private void init(Context context) {
        initViews(context);
    }

    /**
     * Acts only on ACTION_UP, and returning true consumes every touch event, so the field's own
     * touch handling never runs and dates enter only through the dialog.
     */
    private boolean onDoseTouch(ValidatedEditText v, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The tag was set in addDoseField to the field's position, e.g. the third field
            // carries "2".
            currentDoseIndex = Integer.parseInt(v.getTag().toString());
            if (currentDoseIndex > 0) {
                minDateMillis = getMinDateAfterDose(currentDoseIndex);
            }
            if(!v.getText().isEmpty()){
                // Opens the picker on the date already in the field; the text is expected to
                // parse, which holds when it was written by datePickedListener in the same
                // pattern.
                long dateSelected = AppUtils.parseDate(v.getText(),"MM/dd/yyyy").getTime();
                showDatePicker(dateSelected);
            }else{
                showDatePicker(System.currentTimeMillis());
            }
        }
        return true;
    }

    /**
     * Resets index and bound before opening the dialog, so a bound left by an earlier pick on
     * another field does not limit the first dose.
     */
    private boolean onStartingDoseTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if(fromSetup) {
                trackInteractionEvent("when is the next starting dose?", "xx/xx/xxxx");
            }
            currentDoseIndex = 0;
            minDateMillis = 0;
            if(!binding.firstLoadingDoseInput.getText().isEmpty()){
                long dateSelected = AppUtils.parseDate(binding.firstLoadingDoseInput.getText(),"MM/dd/yyyy").getTime();
                showDatePicker(dateSelected);
            }else{
                showDatePicker(System.currentTimeMillis());
            }
        }
        return true;
    }

    public Button getAddLoadingDoseButton() {
        return binding.addLoadingDoseButton;
    }

    protected DatePicker getDatePicker() {
        // Blocking descendant focus keeps the picker's child views from taking focus.
        final DatePicker picker = new DatePicker(getContext());
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Rebuilds the picked day at midnight from the picker's year, month and day, leaving the other
     * calendar fields at their current values.
     */
    private final DialogInterface.OnClickListener datePickedListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            final DatePicker picker = dialogBuilder.getDatePicker();
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
            calendar.set(Calendar.MONTH, picker.getMonth());
            calendar.set(Calendar.YEAR, picker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Clamps the result to no earlier than the current time, then normalizes to the start
            // of that day; picking today gives midnight today (built at midnight, then now wins
            // the max, then start of day).
            minDateMillis = AppUtils.startOfDayMillis(Math.max(calendar.getTimeInMillis(), System.currentTimeMillis()));

            String date = AppUtils.formatDate(new Date(minDateMillis), "MM/dd/yyyy");
            // Writes into the field chosen by whichever touch handler opened this dialog.
            ValidatedEditText currentDose = doseFields.get(currentDoseIndex);
            currentDose.setText(date);
            // Revalidates only after validateDoses has already run once.
            if (pendingValidation) {
                validateDoses();
            }
            dialog.dismiss();
        }
    };

    /**
     * Returns the live list, so callers changing it change this view's state.
     */
    public List<ValidatedEditText> getLoadingDoses() {
        return doseFields;
    }

    /**
     * Scans from the last field back and returns the latest filled date; with every field empty it
     * returns this time yesterday.
     */
    public Date getMinDateForMaintenanceDose() {
        for (int i = doseFields.size() - 1; i >= 0; i--) {
            if (!doseFields.get(i).getText().isEmpty()) {
                return AppUtils.parseDate(doseFields.get(i).getText(), "MM/dd/yyyy");
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addDoseField() {
        if (binding != null) {
            // Inflated without a parent and then added, so the new field lands after the existing
            // ones in loadingDoseLayout.
            View view = (LayoutInflater.from(getContext()).inflate(R.layout.validated_edittext_list_item, null, false));
            binding.loadingDoseLayout.addView(view);
            // The cast requires the inflated layout's root view to be a ValidatedEditText.
            ValidatedEditText v = (ValidatedEditText) view;
            // The size before adding is the new field's index: with two fields present, the new
            // one is tagged "2".
            v.setTag(String.valueOf(doseFields.size()));
            doseFields.add(v);
            AccessibilityHelper.setDescription(v.findViewById(R.id.through_label),getContext().getString(2131952016)+getContext().getString(2131954042));
            v.findViewById(R.id.through_label).sendAccessibilityEvent(8);
            v.setOnTouchListener((view1, motionEvent) -> onDoseTouch(v, view1, motionEvent));
        }
    }

    /**
     * The linked-session test selects which labels are sent with the form interaction event.
     */
    private void trackInteractionEvent(String item, String textTyped){
        boolean isLegalGuardianWorkflow = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackFormSubmit(Brand.HUMIRA,getFullScreenName(),(isLegalGuardianWorkflow)?"setup (legal guardian) > form step #5":"setup (patient) > form step #5", "humira - "+ ((isLegalGuardianWorkflow)? "setup (legal guardian)":"setup (patient)"),"step 5", "form-interaction", "setup", item, textTyped, "", "", "", "", "registration", "sign up");
    }

    /**
     * Drops the added fields and rebuilds the list with only the first field; the first field's
     * text, pendingValidation and currentDoseIndex are left as they were.
     */
    public void reset() {
        if (binding != null) {
            binding.loadingDoseLayout.removeAllViews();
            doseFields = new ArrayList<>();
            doseFields.add(binding.firstLoadingDoseInput);
            binding.addLoadingDoseButton.setVisibility(VISIBLE);
        }
    }

    /**
     * The parameter only sets the date the picker first shows; its lower limit comes from
     * minDateMillis.
     */
    private void showDatePicker(long selectedMinDateMillis) {
        if (datePicker != null && datePicker.isShown()) {
            return; // Prevent multiple dialogs on rapid taps
        }
        final long currentTimeMillis = System.currentTimeMillis();
        datePicker = getDatePicker();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(selectedMinDateMillis);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        datePicker.updateDate(year, month, day);
        // The picker's lower limit is the later of the current time and minDateMillis.
        datePicker.setMinDate(Math.max(currentTimeMillis, minDateMillis));
        // A new builder on each call replaces dialogBuilder, which datePickedListener reads when
        // the positive button is pressed.
        dialogBuilder = new DatePickerDialogBuilder(datePicker);
        dialogBuilder.setPositiveButton(getContext().getResources().getString(2131954255), datePickedListener);
        dialogBuilder.setNegativeButton(getContext().getResources().getString(2131954007), cancelClickListener);
        // The negative button is taken from the dialog returned by show and recolored there.
        dialogBuilder.show(getContext()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.deep_blue_two));
    }

    private final DialogInterface.OnClickListener cancelClickListener = (di, i) -> dismissDialog(di,i);

    /**
     * Static because closing the dialog needs no state from this view.
     */
    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    public void setListener(DoseListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when any field has an error; the single-field case is decided alone, while with
     * several fields each adjacent pair is checked from the end backward.
     */
    public boolean validateDoses () {

        // Set before any check, so later date picks and removals revalidate even if this call
        // finds no error.
        pendingValidation = true;
        final int size = doseFields.size();
        boolean doseError = false;
        // An empty single field gets a required error and its accessibility description includes
        // the error text; onValidationComplete is still called before returning true.
        if (1 == size && doseFields.get(0).getText().isEmpty()) {
            doseFields.get(0).showRequiredError();
            listener.onValidationComplete();
            AccessibilityHelper.setDescription(doseFields.get(0).findViewById(R.id.through_label),getContext().getString(2131952015)+doseFields.get(0).getErrorMessageText()+getContext().getString(2131954042));
            doseFields.get(0).sendAccessibilityEvent(8);
            return true;
        } else if (1 == doseFields.size() && !doseFields.get(0).getText().isEmpty()) {
            doseFields.get(0).markValid();
            AccessibilityHelper.setDescription(doseFields.get(0).findViewById(R.id.through_label),getContext().getString(2131952015)+getContext().getString(2131954042));
            listener.onValidationComplete();
            return false;
        }

        // Walking down from the end, each pair first marks both fields valid, so field i's final
        // state is set at step i and field 0's at step 1; e.g. with fields A, empty, C, step 2
        // flags field 1, step 1 clears and re-flags it.
        for (int i = doseFields.size() - 1; i > 0; i--) {
            doseFields.get(i).markValid();
            doseFields.get(i - 1).markValid();
            AccessibilityHelper.setDescription(doseFields.get(i).findViewById(R.id.through_label),getContext().getString(2131952015)+getContext().getString(2131954042));
            AccessibilityHelper.setDescription(doseFields.get(i-1).findViewById(R.id.through_label),getContext().getString(2131952015)+getContext().getString(2131954042));
            // Called for every pair before its checks, so one validateDoses call can send both
            // onValidationComplete and onDoseError.
            listener.onValidationComplete();
            if (doseFields.get(i).getText().isEmpty() && doseFields.get(i - 1).getText().isEmpty()) {
                doseFields.get(i).showRequiredError();
                doseFields.get(i - 1).showRequiredError();
                listener.onDoseError();
                AccessibilityHelper.setDescription(doseFields.get(i-1).findViewById(R.id.through_label),getContext().getString(2131952015)+doseFields.get(i-1).getErrorMessageText()+getContext().getString(2131954042));
                AccessibilityHelper.setDescription(doseFields.get(i).findViewById(R.id.through_label),getContext().getString(2131952015)+doseFields.get(i).getErrorMessageText()+getContext().getString(2131954042));
                doseFields.get(i - 1).sendAccessibilityEvent(8);
                doseError = true;
            } else if (doseFields.get(i - 1).getText().isEmpty()) {
                doseFields.get(i - 1).showRequiredError();
                listener.onDoseError();
                AccessibilityHelper.setDescription(doseFields.get(i-1).findViewById(R.id.through_label),getContext().getString(2131952015)+doseFields.get(i-1).getErrorMessageText()+getContext().getString(2131954042));
                doseFields.get(i - 1).sendAccessibilityEvent(8);
                doseError = true;
            } else if (doseFields.get(i).getText().isEmpty()) {
                doseFields.get(i).showRequiredError();
                listener.onDoseError();
                AccessibilityHelper.setDescription(doseFields.get(i).findViewById(R.id.through_label),getContext().getString(2131952015)+doseFields.get(i).getErrorMessageText()+getContext().getString(2131954042));
                doseFields.get(i).sendAccessibilityEvent(8);
                doseError = true;
            } else if(!doseFields.get(i).getText().isEmpty() || !doseFields.get(i-1).getText().isEmpty()) {
                Date currentDate = AppUtils.parseDate(doseFields.get(i).getText(),"MM/dd/yyyy");
                Date previousDate = AppUtils.parseDate(doseFields.get(i-1).getText(),"MM/dd/yyyy");
                // Strictly later is required: two fields holding the same day fail with the order
                // error on the later field.
                if(currentDate.getTime() > previousDate.getTime()) {
                    doseFields.get(i).markValid();
                    AccessibilityHelper.setDescription(doseFields.get(i).findViewById(R.id.through_label),getContext().getString(2131952015)+getContext().getString(2131954042));
                    listener.onValidationComplete();
                } else {
                    doseFields.get(i).showCustomError(getContext().getString(R.string.dose_not_in_order_error));
                    listener.onDoseError();
                    AccessibilityHelper.setDescription(doseFields.get(i).findViewById(R.id.through_label),getContext().getString(2131952015)+""+doseFields.get(i).getErrorMessageText());
                    AccessibilityHelper.setDescription(doseFields.get(i).findViewById(R.id.through_label).findViewById(R.id.errorMessageTextView),getContext().getString(2131952015)+doseFields.get(i).getErrorMessageText()+getContext().getString(2131954042));
                    doseFields.get(i).findViewById(R.id.errorMessageTextView).sendAccessibilityEvent(8);
                    doseError = true;
                }
            }
        }
        return doseError;
    }

    /**
     * Shows or removes the reminder text; without a binding the call does nothing.
     */
    public void setNoticeVisible(boolean b){
        if(binding != null) {
            binding.loadingReminderText.setVisibility((b)?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Adds a field only while below the cap and hides the button when the cap is reached; with a
     * cap of 3, a tap with two fields adds the third and hides the button.
     */
    private final OnClickListener addDoseClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!doseFields.isEmpty() && doseFields.size() < maxLoadingDoses) {
                if(fromSetup) {
                    trackInteractionEvent("add another starting dose +", "xx/xx/xxxx");
                }
                addDoseField();
                if(doseFields.size() == maxLoadingDoses){
                    binding.addLoadingDoseButton.setVisibility(GONE);
                }
            }
        }
    };

    /**
     * Lets the host react to validation results and to the last field being cleared.
     */
    public interface DoseListener {
        void onValidationComplete();
        void onDoseError();
        void onDoseCleared();
    }

    /**
     * With one field, clears its text, marks it valid and stops revalidation; with more, removes
     * the last added field and shows the add button again.
     */
    private final OnClickListener removeDoseClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if(fromSetup) {
                trackInteractionEvent("remove starting dose", "remove starting dose");
            }
            if (doseFields.size() == 1) {
                doseFields.get(0).setText("");
                doseFields.get(0).markValid();
                listener.onDoseCleared();
                pendingValidation = false;
            }
            if (doseFields.size() > 1) {
                binding.addLoadingDoseButton.setVisibility(View.VISIBLE);
                // The field is removed from loadingDoseLayout, where addDoseField placed it, and
                // then from the list, keeping both in step.
                binding.loadingDoseLayout.removeView(doseFields.get(doseFields.size() - 1));
                doseFields.remove(doseFields.size() - 1);
            }
            // After going from two fields to one, pendingValidation is still set, so the
            // single-field path of validateDoses runs.
            if (pendingValidation) {
                validateDoses();
            }
        }
    };

    /**
     * The add button's visibility is not updated here; the new cap is applied on the next add tap.
     */
    public void setMaxLoadingDoses (int maxDoses) {
        this.maxLoadingDoses = maxDoses;
    }

    /**
     * Must be set before user interaction for the analytics calls in the touch and click handlers
     * to fire.
     */
    public void setFromSetup (boolean fromSetup) {
        this.fromSetup = fromSetup;
    }
}
