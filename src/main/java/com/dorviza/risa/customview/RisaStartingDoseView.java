/*
 * A custom LinearLayout that collects one or more starting-dose dates, each chosen through a date
 * picker dialog rather than typed. It keeps the dose fields in an ordered list whose first entry
 * is the fixed field from the inflated binding, and add and remove clicks append or drop fields at
 * the end, up to a configured limit. Touching a field records its index and a lower bound, then
 * opens a picker. The dialog's positive button writes the formatted date back into that field,
 * logs an analytics step and re-runs validation once validateDoses has been called. The host must
 * call setValidationListener before any click, since the click handlers call that listener
 * unconditionally.
 */
package com.dorviza.risa.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.LoadingDoseBinding;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RisaStartingDoseView extends LinearLayout {

    /**
     * Read once when the view is constructed; the add button hides when the list reaches this
     * count.
     */
    private final int maxDoses = ConfigRepository.getRisaStartingDoseLimit();
    /**
     * Lower bound for the next picker, in epoch millis; 0 adds no bound beyond the current moment.
     * Touch handlers set it before opening a picker, and the positive button overwrites it with
     * the chosen day.
     */
    private long minDateMillis = 0;
    /**
     * Index into loadingDoses of the field whose picker is open; the positive button writes its
     * date to this field.
     */
    private int selectedDoseIndex = 0;
    private LoadingDoseBinding binding;
    private DatePickerDialogBuilder dialogBuilder;
    private DatePicker datePicker;
    private DoseValidationListener validationListener;
    /**
     * Becomes true on the first validateDoses call, so later add, remove and date choices re-run
     * validation; clearing the only dose sets it back to false.
     */
    private boolean validating = false;
    /**
     * Ordered dose fields; each position matches the numeric tag its field carries, and index 0 is
     * the binding's first field.
     */
    private List<ValidatedEditText> loadingDoses;
    private DoseChangeListener doseChangeListener;
    private boolean fromRegistration;
    private final View.OnClickListener addDoseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Adding needs at least the first field and room below maxDoses; otherwise the click
            // does nothing.
            if (!loadingDoses.isEmpty() && loadingDoses.size() < maxDoses) {
                addDoseField();
                validationListener.onAddAnotherDose();

                // Hides the button once the limit is reached; e.g. with a limit of 3, the second
                // add brings the size to 3 and hides it.
                if (loadingDoses.size() == maxDoses) {
                    binding.addLoadingDoseButton.setVisibility(GONE);
                }

                // Notifiy observer if any is set
                if (doseChangeListener != null) {
                    doseChangeListener.onDosesChanged();
                }
            }
        }
    };
    private final View.OnClickListener removeDoseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With only the first field left, the field is not removed but cleared, and live
            // validation stops so its empty state is not flagged.
            if (loadingDoses.size() == 1) {
                loadingDoses.get(0).setText("");
                loadingDoses.get(0).markValid();
                validationListener.onNoStartingDoseSelected();
                validating = false;
            }
            // Only the last field is ever removed, so the tags of the remaining fields still match
            // their list positions.
            if (loadingDoses.size() > 1) {
                binding.addLoadingDoseButton.setVisibility(VISIBLE);
                binding.loadingDoseContainer.removeView(loadingDoses.get(loadingDoses.size() - 1));
                loadingDoses.remove(loadingDoses.size() - 1);
                validationListener.onRemoveDose();

                // Notifiy observer if any is set
                if (doseChangeListener != null) {
                    doseChangeListener.onDosesChanged();
                }
            }
            // When the single field was cleared, validating is already false here, so only
            // removals of extra fields re-validate.
            if (validating) {
                validateDoses();
            }
        }
    };
    /**
     * Cancel only closes the dialog, leaving the field text and minDateMillis untouched.
     */
    private final DialogInterface.OnClickListener dialogNegativeListener = (dialog, which) -> dismissDialog(dialog, which);
    private final DialogInterface.OnClickListener dialogPositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // dialogBuilder holds the picker of the dialog opened most recently by
            // showDatePickerDialog.
            DatePicker picker = dialogBuilder.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
            calendar.set(Calendar.MONTH, picker.getMonth());
            calendar.set(Calendar.YEAR, picker.getYear());
            // Normalize to start of day
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // A chosen day earlier than now is lifted to the current moment before
            // AppUtils.startOfDayMillis is applied; e.g. choosing today gives midnight, which is
            // earlier than a clock reading of 14:30, so 14:30 is passed on.
            minDateMillis = AppUtils.startOfDayMillis(
                    Math.max(calendar.getTimeInMillis(), System.currentTimeMillis()));

            // Every parse in this class uses the same pattern, so text written here can be read
            // back by computeMinDateForDose, the touch handlers and validateDoses.
            String dateText = AppUtils.formatDate(new Date(minDateMillis), "MMMM dd, yyyy");
            loadingDoses.get(selectedDoseIndex).setText(dateText);

            // Track the selected date for analytics
            if (selectedDoseIndex == 0) {
                if (fromRegistration) {
                    AnalyticsTracker.trackFormStep(getFullScreenName(),
                            "injection setup",
                            "injection setup",
                            "interaction",
                            "add starting dose", dateText, "");
                } else {
                    AnalyticsTracker.trackFormStep(getFullScreenName(),
                            "injection setup", "medication",
                            "interaction",
                            "add starting dose", dateText, "");
                }

            } else {
                if (fromRegistration) {
                    AnalyticsTracker.trackFormStep(getFullScreenName(),
                            "medication settings",
                            "injection setup",
                            "interaction",
                            "add another starting dose", dateText, "");
                } else {
                    AnalyticsTracker.trackFormStep(getFullScreenName(),
                            "medication settings", "medication",
                            "interaction",
                            "add another starting dose", dateText, "");
                }

            }
            // Re-checks the whole list only after the host has started validation, so the user can
            // pick dates on a fresh form without seeing errors.
            if (validating) {
                validateDoses();
            }
            dialog.dismiss();
        }
    };


    public RisaStartingDoseView(Context context) {
        super(context);
        init(context);
    }

    public RisaStartingDoseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RisaStartingDoseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RisaStartingDoseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Builds the analytics page path from fromRegistration, which setValidationListener sets.
     */
    private String getFullScreenName() {
        if (fromRegistration) {
            return AnalyticsTracker.buildPagePath(
                    "injection setup", "setup", "", "");
        } else {
            return AnalyticsTracker.buildPagePath(
                    "medication settings", "account", "settings", "");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews(Context context) {
        // Inflates with attach set to true, so the binding's children become children of this
        // LinearLayout.
        binding = LoadingDoseBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), RisaStartingDoseView.this, true);
        loadingDoses = new ArrayList<>();
        loadingDoses.add(binding.firstLoadingDoseEdit);
        // Tag "0" matches the field's list index, the same scheme addDoseField uses for later
        // fields.
        binding.firstLoadingDoseEdit.setTag("0");
        // The first field has its own touch handler, which clears the lower bound because there is
        // no earlier dose to follow.
        binding.firstLoadingDoseEdit.setOnTouchListener((view, motionEvent) -> onFirstDoseTouched(view, motionEvent));
        binding.addLoadingDoseButton.setOnClickListener(addDoseClickListener);
        binding.removeDoseText.setOnClickListener(removeDoseClickListener);
        AccessibilityHelper.markAsButton(binding.removeDoseText);
        AccessibilityHelper.setDescription(binding.firstLoadingDoseEdit, getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
    }

    /**
     * Computes min selectable date for a dose field.
     * If index == 0, returns now.
     * Otherwise returns previous dose date + 1 day.
     */
    private long computeMinDateForDose(int doseIndex) {
        if (doseIndex <= 0) return System.currentTimeMillis(); // today

        // Get previous dose date
        String prev = loadingDoses.get(doseIndex - 1).getText();
        // An empty or unparseable previous field leaves only the current moment as the bound.
        if (prev.isEmpty()) return System.currentTimeMillis();

        Date prevDate = AppUtils.parseDate(prev, "MMMM dd, yyyy");
        if (prevDate == null) return System.currentTimeMillis();

        // prevDate + 1 day
        Calendar c = Calendar.getInstance();
        c.setTime(prevDate);
        // For example, a previous dose on day D gives a bound of D+1 at midnight, since the
        // pattern carries no time. The picker's earliest day is then D+1, so a second dose on the
        // same day cannot be picked.
        c.add(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    private void init(Context context) {
        setupViews(context);
    }

    /**
     * Handles touches on added fields: only the finger-up event opens a picker, and every event
     * returns true, so the field's own touch handling never runs.
     */
    private boolean onDoseTouched(final ValidatedEditText textView, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Tag holds the dose index
            selectedDoseIndex = Integer.parseInt(textView.getTag().toString());
            // For index 0, minDateMillis is left as it is; added fields always have an index of at
            // least 1.
            if (selectedDoseIndex > 0) {
                minDateMillis = computeMinDateForDose(selectedDoseIndex);
            }
            // An existing date pre-fills the picker; its text was written by the positive button
            // in the same pattern it is parsed with here.
            if (!textView.getText().isEmpty()) {
                final Date preFillDate = AppUtils.parseDate(textView.getText(), "MMMM dd, yyyy");
                showDatePickerDialog(preFillDate.getTime());
            } else {
                showDatePickerDialog(System.currentTimeMillis());
            }
        }
        return true;
    }

    private boolean onFirstDoseTouched(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Clearing the bound leaves only the current moment as the earliest selectable day for
            // the first dose.
            minDateMillis = 0;
            selectedDoseIndex = 0;
            if (!binding.firstLoadingDoseEdit.getText().isEmpty()) {
                final Date preFillDate = AppUtils.parseDate(binding.firstLoadingDoseEdit.getText(), "MMMM dd, yyyy");
                showDatePickerDialog(preFillDate.getTime());
            } else {
                showDatePickerDialog(System.currentTimeMillis());
            }
        }
        return true;
    }

    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * Each call builds a new DatePicker and dialog; the guard returns early while the previous
     * picker is still on screen, so repeated touches do not stack dialogs.
     */
    private void showDatePickerDialog(long date) {
        if (datePicker != null && datePicker.isShown()) {
            return;
        }
        final long nowMillis = System.currentTimeMillis();
        datePicker = getDatePicker();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        // The picker opens on the given day; for an empty field that is today.
        datePicker.updateDate(yy, mm, dd);
        // A field can select dates only from the later of the current moment and its computed minimum.
        datePicker.setMinDate(Math.max(nowMillis, minDateMillis));

        // The builder is kept in a field so the positive listener can read the picker back.
        dialogBuilder = new DatePickerDialogBuilder(datePicker);
        dialogBuilder.setPositiveButton(getContext().getResources().getString(R.string.hb_set_date), dialogPositiveListener);
        dialogBuilder.setNegativeButton(getContext().getResources().getString(R.string.hb_cancel), dialogNegativeListener);
        AlertDialog dialog = dialogBuilder.show(getContext());

        // Button colours are set after show because AlertDialog creates its buttons when shown,
        // and getButton returns null before that.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.dorvizaDarkBlue));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.kotlinAccentBlue));
    }


    /**
     * This method validate the dates for the doses that are shown.
     * A single dose must have a date.
     * <p>
     * With several doses, each dose must have a date and be later than the previous one.
     *
     * @return true if an error was shown
     */
    public boolean validateDoses() {
        // From here on, add, remove and date choices re-run this method.
        validating = true;
        boolean reValidate = false;

        // A lone empty field fails; the method returns true right after flagging it and announcing
        // focus.
        if (1 == loadingDoses.size() && loadingDoses.get(0).getText().isEmpty()) {
            loadingDoses.get(0).showRequiredError();
            validationListener.validateAndSave();
            AccessibilityHelper.setDescription(loadingDoses.get(0).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + loadingDoses.get(0).getErrorMessageText() + getContext().getString(R.string.hb_required));
            loadingDoses.get(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            return true;
        }
        // A lone filled field passes, and its descriptions are restored to the plain required
        // text.
        if (1 == loadingDoses.size() && !loadingDoses.get(0).getText().isEmpty()) {
            loadingDoses.get(0).markValid();
            AccessibilityHelper.setDescription(loadingDoses.get(0).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
            AccessibilityHelper.setDescription(loadingDoses.get(0).findViewById(R.id.dynamic_date_input_layout).findViewById(R.id.dynamic_date_error_text), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
            validationListener.validateAndSave();
            return reValidate;
        }

        // Walks adjacent pairs from the last down to (1, 0), resetting both fields of a pair
        // first. A field flagged as the previous member of pair (i+1, i) is cleared again in the
        // next round and keeps an error only if pair (i, i-1) flags it. reValidate stays true once
        // any pair fails.
        for (int i = loadingDoses.size() - 1; i > 0; i--) {
            loadingDoses.get(i).markValid(); // Resetting the errors
            AccessibilityHelper.setDescription(loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
            AccessibilityHelper.setDescription(loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout).findViewById(R.id.dynamic_date_error_text), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
            AccessibilityHelper.setDescription(loadingDoses.get(i - 1).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
            AccessibilityHelper.setDescription(loadingDoses.get(i - 1).findViewById(R.id.dynamic_date_input_layout).findViewById(R.id.dynamic_date_error_text), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
            loadingDoses.get(i - 1).markValid(); // Resetting the errors
            // The listener hears validateAndSave at the start of every pair and validateBeforeSave
            // after every failing pair, so its last call comes from pair (1, 0).
            validationListener.validateAndSave();

            // At most one of the three emptiness cases fires per pair; the date comparison runs
            // only when both fields are filled.
            if (loadingDoses.get(i).getText().isEmpty() && loadingDoses.get(i - 1).getText().isEmpty()) {
                loadingDoses.get(i).showRequiredError();
                loadingDoses.get(i - 1).showRequiredError();
                validationListener.validateBeforeSave();
                AccessibilityHelper.setDescription(loadingDoses.get(i - 1).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + loadingDoses.get(i - 1).getErrorMessageText() + getContext().getString(R.string.hb_required));
                AccessibilityHelper.setDescription(loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + loadingDoses.get(i).getErrorMessageText() + getContext().getString(R.string.hb_required));
                loadingDoses.get(i - 1).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                reValidate = true;
            } else if (loadingDoses.get(i - 1).getText().isEmpty()) {
                loadingDoses.get(i - 1).showRequiredError();
                validationListener.validateBeforeSave();
                AccessibilityHelper.setDescription(loadingDoses.get(i - 1).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + loadingDoses.get(i - 1).getErrorMessageText() + getContext().getString(R.string.hb_required));
                loadingDoses.get(i - 1).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                reValidate = true;
            } else if (loadingDoses.get(i).getText().isEmpty()) {
                loadingDoses.get(i).showRequiredError();
                validationListener.validateBeforeSave();
                AccessibilityHelper.setDescription(loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + loadingDoses.get(i).getErrorMessageText() + getContext().getString(R.string.hb_required));
                loadingDoses.get(i).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                reValidate = true;
            } else if (!loadingDoses.get(i).getText().isEmpty() && !loadingDoses.get(i - 1).getText().isEmpty()) {
                // The later date must be strictly greater: two doses on the same day fail with the
                // invalid-day error on the later field.
                Date currentDate = AppUtils.parseDate(loadingDoses.get(i).getText(), "MMMM dd, yyyy");
                Date previousDate = AppUtils.parseDate(loadingDoses.get(i - 1).getText(), "MMMM dd, yyyy");
                if (currentDate.getTime() > previousDate.getTime()) {
                    loadingDoses.get(i).markValid();
                    AccessibilityHelper.setDescription(loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
                    AccessibilityHelper.setDescription(loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout).findViewById(R.id.dynamic_date_error_text), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
                    validationListener.validateAndSave();
                } else {
                    loadingDoses.get(i).showCustomError(getContext().getString(R.string.invalid_day));
                    validationListener.validateBeforeSave();
                    loadingDoses.get(i).requestFocus();
                    AccessibilityHelper.setDescription(loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + loadingDoses.get(i).getErrorMessageText());
                    AccessibilityHelper.setDescription(loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout).findViewById(R.id.dynamic_date_error_text), getContext().getString(R.string.hb_edit_text) + loadingDoses.get(i).getErrorMessageText() + getContext().getString(R.string.hb_required));
                    loadingDoses.get(i).findViewById(R.id.dynamic_date_input_layout).findViewById(R.id.dynamic_date_error_text).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    reValidate = true;
                }
            }

        }

        // True when at least one pair failed; with a single field, the early returns above decide
        // instead.
        return reValidate;
    }


    public Button getAddLoadingDoseButton() {
        return binding.addLoadingDoseButton;
    }


    /**
     * Being protected and non-final, this method can be overridden to supply another picker;
     * blocking descendant focus keeps the picker's inner fields from taking focus.
     */
    protected DatePicker getDatePicker() {
        DatePicker datePicker = new DatePicker(getContext());
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return datePicker;
    }


    /**
     * Returns the list field itself, not a copy; reset replaces it with a new list.
     */
    public List<ValidatedEditText> getLoadingDoses() {
        return loadingDoses;
    }

    /**
     * Returns the date of the last filled field by position in the list. With every field empty,
     * it falls back to the current moment minus one day.
     */
    public Date getMinDateForMaintenanceDose() {
        // Walk backwards to find the last non-empty loading dose
        for (int i = loadingDoses.size() - 1; i >= 0; i--) {
            if (!loadingDoses.get(i).getText().isEmpty()) {
                return AppUtils.parseDate(loadingDoses.get(i).getText(), "MMMM dd, yyyy");
            }
        }

        // Default: yesterday
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }


    @SuppressLint("ClickableViewAccessibility")
    public void addDoseField() {
        // Does nothing before the binding exists; setupViews creates it during construction.
        if (binding != null) {
            // Inflated without a parent, so the returned view is the layout's root, which is cast
            // to ValidatedEditText below.
            View doseLayout = LayoutInflater.from(getContext()).inflate(R.layout.dose_layout, null, false);

            binding.loadingDoseContainer.addView(doseLayout);

            final ValidatedEditText loadingDoseEditText = (ValidatedEditText) doseLayout;
            // The tag is the list size before adding, which is the index the field is about to
            // occupy; e.g. with two fields, the new one gets "2".
            loadingDoseEditText.setTag(String.valueOf(loadingDoses.size())); // index of the new dose
            loadingDoses.add(loadingDoseEditText);
            AccessibilityHelper.setDescription(loadingDoseEditText.findViewById(R.id.dynamic_date_input_layout), getContext().getString(R.string.hb_edit_text) + getContext().getString(R.string.hb_required));
            loadingDoseEditText.findViewById(R.id.dynamic_date_input_layout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            // Touches go to onDoseTouched, which bounds the picker by the date in the field before
            // this one.
            loadingDoseEditText.setOnTouchListener((tmp, motionEvent) -> onDoseTouched(loadingDoseEditText, tmp, motionEvent));
        }


    }

    /**
     * Removes every view from the dose container, rebuilds the list around the first field and
     * shows the add button again.
     */
    public void reset() {
        if (binding != null) {
            binding.loadingDoseContainer.removeAllViews();
            loadingDoses = new ArrayList<>();
            loadingDoses.add(binding.firstLoadingDoseEdit);
            binding.addLoadingDoseButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Must run before the add or remove buttons or validation are used, since those call the
     * listener directly; the flag also selects the analytics labels.
     */
    public void setValidationListener(DoseValidationListener listener, boolean fromRegisterForm) {
        this.validationListener = listener;
        this.fromRegistration = fromRegisterForm;
    }

    /**
     * Callbacks from this view: add and remove report list changes, onNoStartingDoseSelected
     * reports the single field being cleared, and validateAndSave or validateBeforeSave report
     * each validation step.
     */
    public interface DoseValidationListener {
        void onAddAnotherDose();

        void onRemoveDose();

        void onNoStartingDoseSelected();

        void validateAndSave();

        void validateBeforeSave();
    }

    /**
     * Optional observer, told after each add or remove that changes the number of fields.
     */
    public interface DoseChangeListener {
        void onDosesChanged();
    }


}
