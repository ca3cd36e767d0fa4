/*
 * Drives a symptom-entry form bound to DormeToBinding. It reads the sections of the shared
 * SurveySession and builds symptom rows, avatar views and level views into llSymptomLevelView. It
 * also fills the activity and accommodation summaries, the note area and the weight field, and
 * enables Save by comparing what the user typed with the saved values. The constructor wires
 * listeners and loads the date and note once, while refreshView rebuilds the list and recomputes
 * the session's complete flag. saveSymptoms writes the form back into every section and hands them
 * to PelteBexSaver, which calls this presenter back through onIdsSaved and onFinished. Screen
 * changes go through DormeToNavigator, and date changes and removals are logged through
 * ActivityLogger, with a server sync when a network is available.
 */
package com.dorviza.patientapp.presenter.dormeto;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarView;
import com.dorviza.patientapp.customview.CustomTextArea;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.customview.SymptomLevelView;
import com.dorviza.patientapp.customview.SymptomSummaryView;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.DormeToBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.PelteBexSaver;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import app.symptoms.CreateSymptomsLogService;
import app.symptoms.DeleteDormeToService;

import app.activitylog.ActivityLogger;

import app.peltebex.SymptomAssessmentFragment;
import app.peltebex.SymptomSummaryFragment;

import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.QuestionItem;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DormeToPresenter extends PatientFormPresenter implements View.OnClickListener, SymptomSummaryView.OnSymptomClickListener, PelteBexSaver.PelteBexListener {

    /**
     * Negative button of the date picker: it closes the dialog and leaves symptomDate as it was.
     */
    private final DialogInterface.OnClickListener dismissListener = (dialog, which) -> dismissDialog(dialog, which);
    private final DormeToBinding binding;
    private final DormeToNavigator listener;
    private final boolean isEditMode;
    /**
     * Fallback day used by loadSymptomDate only when the first section's timestamp is 0 or
     * negative. If this value is also 0 or less, the fallback moves on to the current time.
     */
    private final long initialDate;
    /**
     * Most recent date picker builder. showDatePicker reads it so it does not open a second picker
     * while one is shown, and datePickerListener reads the chosen day from its DatePicker.
     */
    private DatePickerDialogBuilder dialog;
    private long dateText;
    /**
     * Both flags are overwritten for each section inside addSymptomItems and read by
     * addSymptomItem for that same section, so they only describe the section currently being
     * added.
     */
    private boolean showSymptomLevels;
    private boolean showAvatars;
    /**
     * Screen name to return to after saving or after confirming the note dialog; onFinished treats
     * null or empty as SymptomAssessmentFragment.
     */
    private String calledScreen;

    /**
     * Guard for showConfirmDialog: while true the dialog is skipped. navigateBack overwrites it
     * with its clicking argument right before the call, and showConfirmDialog sets it to true once
     * it shows the dialog.
     */
    private boolean noteDialogShown = false;
    /**
     * Day the entry is recorded for. It is loaded from the first section, replaced by the picker,
     * checked for duplicates and written to every section in saveSymptoms. A value of 0 means no
     * section was loaded, and the picker then starts at today.
     */
    private long symptomDate;

    public DormeToPresenter(DormeToBinding binding, DormeToNavigator nav, boolean editMode, long date) {
        // The fields are assigned before setupListeners runs, because it reads binding, isEditMode
        // and, through loadSymptomDate, initialDate.
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = nav;
        isEditMode = editMode;
        initialDate = date;

        AccessibilityHelper.markRisaItemsAsButtons(binding);
        setupListeners();
    }

    /**
     * The deletion is always logged locally. The server sync runs only when a network is present.
     * The 0 passed here matches the 0 used in saveSymptoms, onIdsSaved and
     * onAddNoteConfirmed.
     */
    private void deleteSymptoms(long date) {
        // Runs on the background thread started by onDateUpdated, so the logging and the service
        // call stay off the caller's thread.
        ActivityLogger logger = new ActivityLogger();
        logger.logDeletion(date, 0);
        if(NetworkUtils.isNetworkAvailable(getContext())) {
            new DeleteDormeToService(getContext()).syncDeletionsForDrug(0);
        }
    }

    private void loadSavedNote() {
        // Only the first section's label is shown as the note; labels on later sections are not
        // shown here, but saveSymptoms overwrites them with the same note text.
        List<SymptomAssessment> assessments = SurveySession.getInstanceOrCreate().getSections();
        if (assessments != null && !assessments.isEmpty() && assessments.get(0).getLabel() != null) {
            CustomTextArea addNote = binding.llAdditionalNotes.findViewById(R.id.additionalNotes);
            addNote.setText(SurveySession.getInstanceOrCreate().getSections().get(0).getLabel());
        }
    }

    private void updateSavedValue() {
        // The weight row is shown whenever hasAnyCompletedAssessment is true. Its text is replaced
        // only when a non-empty saved value exists; otherwise whatever the field already holds is
        // kept.
        if (hasAnyCompletedAssessment()) {
            binding.llWeight.setVisibility(View.VISIBLE);
            String savedValue = AssessmentUtils.getPrimaryNote();
            if (savedValue != null && !savedValue.isEmpty()) {
                binding.llWeight.setVisibility(View.VISIBLE);
                binding.etBodyWeight.setText(savedValue);
            }
        } else {
            binding.llWeight.setVisibility(View.GONE);
        }
    }

    private void addAvatarView(SymptomAssessment assessment) {
        // Registering this presenter as the listener routes avatar taps back into
        // onSymptomSelected.
        AvatarView avatarView = new AvatarView(getContext());
        avatarView.setListener(this);
        avatarView.setAvatarData(assessment);
        binding.llSymptomLevelView.addView(avatarView);

    }

    private void addSymptomItems() {
        if (SurveySession.getInstanceOrCreate().getSections() != null && !SurveySession.getInstanceOrCreate().getSections().isEmpty()) {
            // index counts only the sections that actually get a row, so the first added row gets
            // no top margin. Example: with sections A, B and C, where A has neither choices nor
            // text, B is added with index 0 and C with index 1.
            int index = 0;
            for (SymptomAssessment item : SurveySession.getInstanceOrCreate().getSections()) {
                showAvatars = AssessmentUtils.hasSymptomChoices(item.getSymptoms());
                showSymptomLevels = AssessmentUtils.hasSymptomText(item.getSymptoms());

                if(showSymptomLevels || showAvatars) {
                    addSymptomItem(item, item.getValue(), index++);
                }
            }
        }
    }

    private void addSymptomItem(final SymptomAssessment assessment, String value, int index) {
        // The row heading is the section value, a space and the grade label; for example, value
        // "2" gives "2 " followed by the lbl_grade string.
        String symptomValueWithGrade = value + " " + getContext().getString(R.string.lbl_grade);
        boolean hasMultiSelectionQuestion = false;
        binding.llSymptomLevelView.setVisibility(View.VISIBLE);
        ListItemSmall listItem = createSymptomItem(symptomValueWithGrade);
        // Edit and remove handlers are attached only when containsMatchingItem is false and at
        // least one question qualifies; otherwise the row only displays.
        if(!containsMatchingItem(assessment)) {
            for (AssessmentQuestion question : assessment.getSymptoms()) {
                // A question qualifies when its answer type does not contain the multi answer-type
                // string and its isMultiselection value is exactly "1"; a null isMultiselection
                // does not qualify. The first qualifying question ends the search.
                boolean temp = (!question.getAnswerType().contains(getContext().getString(R.string.assessment_answer_type_multi))) && (question.isMultiselection() != null && question.isMultiselection().equals("1"));
                if (temp) {
                    hasMultiSelectionQuestion = true;
                    break;
                }
            }

            if(hasMultiSelectionQuestion) {
                listItem.setShowArrow(true);
                listItem.setRightIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_blue_trashcan));

                // Both handlers use question index 0: tapping the row opens the first question for
                // editing, and tapping the trash icon opens the menu for that question.
                listItem.setOnClickListener((v) -> onSymptomEditClicked(assessment, v));
                View m = listItem.findViewById(R.id.right_icon);
                m.setOnClickListener((v) -> onSymptomRemoveClicked(assessment, v));
            }
        }

        // The row must be added before its layout params are read. addView gives a child without
        // params default params from this LinearLayout, which the cast below relies on; the
        // margins are then changed on those params in place.
        binding.llSymptomLevelView.addView(listItem);
        // Every row after the first gets a top margin of padding_mid, so stacked sections are kept
        // apart.
        if (index > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listItem.getLayoutParams();
            params.setMargins(
                    0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.padding_mid),
                    0,
                    0
            );
        }

        // Views are appended in the order row, avatar, levels, so each section's extras appear
        // directly under its heading.
        if (showAvatars) {
            addAvatarView(assessment);
        }

        if (showSymptomLevels) {
            addSymptomLevels(assessment, hasMultiSelectionQuestion);
        }

    }

    /**
     * Adds at most one view per section. Questions are visited in order, and each visited one gets
     * the section's code value id as its sort key. Multi answer-type questions are skipped, and
     * the first other question produces the view and ends the loop. Example: for questions [multi,
     * scale, text], the multi one gets a sort key and is skipped, one view is added for the scale
     * question, and the text question is left untouched.
     */
    private void addSymptomLevels(SymptomAssessment assessment, boolean isMultiQuestionSelection) {
        for(AssessmentQuestion question : assessment.getSymptoms()) {
            question.setSortKey(assessment.getCodeValueId());
            if (question.getAnswerType().contains(getContext().getString(R.string.assessment_answer_type_multi))) {
                continue;
            }

            // Sections with a qualifying multi-selection question get a plain SymptomLevelView
            // built from this question's tags. Other sections get a SymptomSummaryView whose taps
            // come back through onSymptomSelected.
            if (isMultiQuestionSelection) {
                final SymptomLevelView symptomLevelView = new SymptomLevelView(getContext());
                symptomLevelView.setSymptomLevel(question.getTags());
                binding.llSymptomLevelView.addView(symptomLevelView);
            } else {
                SymptomSummaryView summary = new SymptomSummaryView(getContext());
                summary.setSymptoms(assessment);
                summary.setListener(this);
                binding.llSymptomLevelView.addView(summary);
            }

            break;
        }
    }

    private void onSymptomEditClicked(final SymptomAssessment assessment, View v) {
        onSymptomSelected(assessment, 0, true);
    }

    private void onSymptomRemoveClicked(final SymptomAssessment assessment, View view) {
        onSymptomSelected(assessment, 0, false);
    }

    private ListItemSmall createSymptomItem(String value) {
        // The heading text view is marked as an accessibility heading, so screen readers announce
        // each section as a heading.
        ListItemSmall listItem = new ListItemSmall(getContext());
        listItem.setTextHeading(value);
        listItem.refreshTextColor();
        listItem.setFontTypeHeading(getContext().getString(R.string.font_family_sans_serif_medium));
        listItem.setTopDividerVisibility(true);
        listItem.setBottomDividerVisibility(true);
        AccessibilityHelper.markAsHeading(listItem.findViewById(R.id.textLabel));
        return listItem;
    }

    private void setupListeners() {
        // Both the cancel button and a right icon on activityView send clicks to onClick; only
        // btn_cancel is matched by id there.
        binding.activityView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        AccessibilityHelper.setDescription(binding.activityView.findViewById(R.id.btn_cancel).findViewById(R.id.right_icon), getContext().getString(R.string.content_desc_edit_activities));
        // onClick recognises this icon by comparing the view itself, repeating the same
        // findViewById lookup, because activityView and accommodationView both contain a
        // right_icon id. A click on it opens the activity menu.
        binding.activityView.findViewById(R.id.right_icon).setOnClickListener(this);
        // The close button on accommodationView leads to requestClose, and the right icon on the
        // next line opens the accommodation menu.
        binding.accommodationView.findViewById(R.id.btn_close).setOnClickListener(this);
        // loadSymptomDate must run before the edit-mode block, because dateText is taken from
        // symptomDate. dateText is set only here, so it keeps the loaded day while the picker
        // changes symptomDate. PelteBexSaver receives both values.
        binding.accommodationView.findViewById(R.id.right_icon).setOnClickListener(this);
        loadSymptomDate();
        if (isEditMode) {
            binding.llDelete.setVisibility(View.VISIBLE);
            AccessibilityHelper.markAsButton(binding.tvDelete);
            dateText = AppUtils.stripTime(symptomDate);
        }
        // The saved note is filled in before the watcher is attached, so this initial text does
        // not run the Save-enabling logic.
        loadSavedNote();
        CustomTextArea customTextArea = binding.llAdditionalNotes.findViewById(R.id.additionalNotes);
        customTextArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            // Save enabling for the note. With text present and at least one section, a complete
            // onboarding enables Save. Otherwise a saved first-section label enables it only if
            // the text differs ignoring case, and no saved label enables it. Example: with
            // "Headache" saved, typing "headache" leaves Save disabled. Cleared text enables Save
            // unless isFormEmpty holds. With text but no sections, the button keeps its state.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    if (SurveySession.getInstanceOrCreate().getSections() != null && !SurveySession.getInstanceOrCreate().getSections().isEmpty()) {
                        String value = SurveySession.getInstanceOrCreate().getSections().get(0).getLabel();
                        if(AssessmentUtils.isOnboardingComplete()) {
                            binding.btnSave.setEnabled(true);
                        } else if(value != null) {
                            boolean isDifferent = !s.toString().toLowerCase().equalsIgnoreCase(value);
                            binding.btnSave.setEnabled(isDifferent);
                        } else {
                            binding.btnSave.setEnabled(true);
                        }
                    }
                } else {
                    binding.btnSave.setEnabled(!isFormEmpty());
                }
            }
        });

        // DigitsInputFilter(10, 2) builds the quantifiers {0,9} and {0,1}. The pattern accepts up
        // to nine digits optionally followed by a dot and one digit, or an empty string, or a lone
        // dot.
        binding.etBodyWeight.setFilters(new InputFilter[] { new DigitsInputFilter(10,2)});
        binding.etBodyWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            // Same rules as the note watcher, except that the saved value it compares against is
            // AssessmentUtils.getPrimaryNote rather than the first section's label.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    if (SurveySession.getInstanceOrCreate().getSections() != null && !SurveySession.getInstanceOrCreate().getSections().isEmpty()) {

                        String savedValue = AssessmentUtils.getPrimaryNote();
                        if(AssessmentUtils.isOnboardingComplete()) {
                            binding.btnSave.setEnabled(true);
                        } else if(savedValue != null) {
                            boolean isDifferent = !s.toString().toLowerCase().equalsIgnoreCase(savedValue);
                            binding.btnSave.setEnabled(isDifferent);
                        } else {
                            binding.btnSave.setEnabled(true);
                        }
                    }
                } else {
                    binding.btnSave.setEnabled(!isFormEmpty());
                }
            }
        });

        // Taps on the overlay over the notes area and on the text area itself both reach onClick;
        // for the overlay, onClick also focuses the field and forces the keyboard open.
        View addNote = binding.llAdditionalNotes.findViewById(R.id.pageOverlay);
        addNote.setOnClickListener(this);
        CustomTextArea additionalNotes = binding.llAdditionalNotes.findViewById(R.id.additionalNotes);
        additionalNotes.setOnClickListener(this);
    }

    /**
     * Limits the weight field by testing the text already in the field (dest), not the text the
     * edit would produce.
     */
    private static class DigitsInputFilter implements InputFilter {

        final Pattern pattern;

        DigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            pattern = Pattern.compile(
                    "[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
        }

        /**
         * Returning "" discards the characters being inserted, and null accepts them. Because the
         * test runs on dest, each edit is judged by the text it starts from. With dest "12.5", one
         * more digit is accepted, giving "12.55"; after that, further insertions are refused
         * because "12.55" does not match. A deletion has an empty source, so returning "" still
         * lets it through, and a refused field can still be shortened.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            Matcher matcher=pattern.matcher(dest);
            // Once the field holds ten or more characters, every insertion is refused, whatever
            // the pattern says.
            if(dest.length() >= 10){
                return "";
            }
            if(!matcher.matches())
                return "";
            return null;
        }
    }

    /**
     * Takes the date from the first section. A timestamp of 0 or less falls back to initialDate,
     * or to the current time when initialDate is also 0 or less. The fallback goes through
     * AppUtils.reformatMillis with the MM/dd/yyyy pattern, the same call saveSymptoms applies.
     * With no sections, symptomDate stays 0 and the date heading is not set.
     */
    private void loadSymptomDate() {
        if (SurveySession.getInstanceOrCreate().getSections() != null && !SurveySession.getInstanceOrCreate().getSections().isEmpty()) {
            symptomDate = SurveySession.getInstanceOrCreate().getSections().get(0).getTimestamp();
            if(symptomDate <= 0) {
                if (initialDate <= 0) {
                    symptomDate = AppUtils.reformatMillis(System.currentTimeMillis(), "MM/dd/yyyy");
                } else {
                    symptomDate = AppUtils.reformatMillis(initialDate, "MM/dd/yyyy");
                }
            }
            String dateValue = AppUtils.formatMillis(symptomDate, "MM/dd/yyyy");
            binding.viewDate.setTextHeading(dateValue);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * With any positive response, the activity summary is shown from getFirstResponses and the add
     * row is hidden. Otherwise the summary is hidden, and the add row is shown only when
     * getFirstResponses is non-null.
     */
    private void updateActivities() {
        if (hasAnyPositiveResponse()) {
            binding.activityView.setActivities(getFirstResponses());
            binding.activityView.setVisibility(View.VISIBLE);

            binding.llAddActivity.setVisibility(View.GONE);
        } else {
            binding.activityView.setVisibility(View.GONE);
            updateActivitiesVisibility();
        }
    }

    /**
     * Same pattern for accommodations, but the summary reads only the selections of the first
     * entry of getFirstChoices().
     */
    private void updateMedications() {
        if (hasAnyAnswerText()) {
            binding.accommodationView.setAccommodations(getFirstChoices().get(0).getSelections());
            binding.accommodationView.setVisibility(View.VISIBLE);

            binding.llAddAccommodation.setVisibility(View.GONE);
        } else {
            binding.accommodationView.setVisibility(View.GONE);
            updateMedicationsVisibility();
        }
    }

    private void updateActivitiesVisibility() {
        if (getFirstResponses() != null) {
            binding.llAddActivity.setVisibility(View.VISIBLE);
        } else {
            binding.llAddActivity.setVisibility(View.GONE);
        }
    }

    private void updateMedicationsVisibility() {
        if(getFirstChoices() != null) {
            binding.llAddAccommodation.setVisibility(View.VISIBLE);
        } else {
            binding.llAddAccommodation.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for row, avatar and summary clicks. When viewForEdit is true, the question at
     * index opens for editing; when false, the edit, remove and cancel menu is shown for that
     * question.
     */
    @Override
    public void onSymptomSelected(SymptomAssessment assessment, int index, boolean viewForEdit) {
        if (viewForEdit) {
            openAssessment(assessment, assessment.getSymptoms().get(index));
        } else {
            showAssessmentMenu(assessment, index);
        }
    }

    /**
     * Date picker methods start here
     */

    public void onDateFieldClicked() {
        // Public entry for the date field; showDatePicker ignores the call while a picker is
        // already shown.
        showDatePicker();
    }

    private void showDatePicker() {
        // Prevents a second picker from stacking on the first when the date field is tapped again
        // while the dialog is visible.
        if (dialog != null && dialog.getDatePicker().isShown()) {
            return;
        }
        final long currentTime = System.currentTimeMillis();
        DatePicker picker = createDatePicker();
        // Blocking descendant focus keeps the picker's inner text fields from taking keyboard
        // focus, so the date changes only through the picker controls.
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        // The picker opens on symptomDate when one is set, otherwise on today.
        Calendar calendar = Calendar.getInstance();
        if (symptomDate > 0) {
            calendar.setTimeInMillis(symptomDate);
        } else {
            calendar.setTimeInMillis(currentTime);
        }

        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        calendar.setTimeInMillis(currentTime);
        // The lower bound is a fixed month, year and day set on a calendar that still holds the
        // current time of day. The upper bound is now, so future days cannot be picked.
        Calendar minMonthCal = Calendar.getInstance();
        minMonthCal.set(Calendar.MONTH, 5);
        minMonthCal.set(Calendar.YEAR, 2015);
        minMonthCal.set(Calendar.DAY_OF_MONTH, 1);
        picker.setMinDate(minMonthCal.getTimeInMillis());
        picker.setMaxDate(System.currentTimeMillis());

        dialog = new DatePickerDialogBuilder(picker);
        // Set stores the chosen day through datePickerListener; Cancel only dismisses.
        dialog.setPositiveButton(getContext().getResources().getString(R.string.btn_set), datePickerListener);
        dialog.setNegativeButton(getContext().getResources().getString(R.string.btn_cancel), dismissListener);

        dialog.show(getContext());
    }

    private final DialogInterface.OnClickListener datePickerListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The outer field is named explicitly because the onClick parameter called dialog
            // shadows it, and the DatePicker can only be reached through the builder.
            DatePicker dPicker = (DormeToPresenter.this.dialog).getDatePicker();
            dPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            // The chosen day is rebuilt as local midnight and then capped at the current time, so
            // symptomDate never lies in the future.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, dPicker.getDayOfMonth());
            c.set(Calendar.MONTH, dPicker.getMonth());
            c.set(Calendar.YEAR, dPicker.getYear());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            symptomDate = Math.min(c.getTimeInMillis(), System.currentTimeMillis());
            String cdate = AppUtils.formatDate(new Date(symptomDate), "MM/dd/yyyy");

            binding.viewDate.setTextHeading(cdate);
            // In edit mode any date change enables Save. For a new entry, Save is enabled when
            // onboarding is complete, the note has text, or the weight field is visible and has
            // text. Example: for a new entry with an empty note and a hidden weight field, Save
            // follows isOnboardingComplete alone.
            if(isEditMode) {
                binding.btnSave.setEnabled(true);
            } else {
                boolean noteEmpty = binding.llAdditionalNotes.<CustomTextArea>findViewById(R.id.additionalNotes).getText().toString().isEmpty();
                boolean weightEmpty = binding.etBodyWeight.getVisibility() != View.VISIBLE || binding.etBodyWeight.getText().toString().isEmpty();
                binding.btnSave.setEnabled(AssessmentUtils.isOnboardingComplete() || !noteEmpty || !weightEmpty);

            }
            // Here dialog is the DialogInterface parameter, the picker that was just confirmed.
            dialog.dismiss();
            binding.viewDate.setContentDescription(cdate);
        }
    };

    /**
     * Date picker methods end here
     */

    public void onCloseClicked() {
        // The three public button handlers only forward to the navigator and do nothing when no
        // navigator was given.
        if(listener != null) {
            listener.onBackRequested();
        }
    }

    public void onCancelClicked() {
        if(listener != null) {
            listener.onClose();
        }
    }

    public void onFinishClicked() {
        if(listener != null) {
            listener.onMedicationsRequested();
        }
    }

    @Override
    public void onDateUpdated(long date) {
        // A new single-thread executor is created on each call. shutdown lets the deletion already
        // submitted run to completion and then ends the thread, so each call costs one short-lived
        // thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            deleteSymptoms(date);
        });
        executor.shutdown();
    }

    public void navigateBack(String screenName, boolean clicking) {
        // If onboarding is complete, the note has text, or the weight field is visible with text,
        // the confirmation dialog is shown instead of leaving. Because noteDialogShown is set to
        // clicking just before, the dialog appears only when clicking is false. With nothing
        // entered, a null or empty screenName leaves the user where they are.
        if(AssessmentUtils.isOnboardingComplete() || !binding.llAdditionalNotes.<CustomTextArea>findViewById(R.id.additionalNotes).getText().toString().isEmpty() || (binding.etBodyWeight.getVisibility() == View.VISIBLE && !binding.etBodyWeight.getText().toString().isEmpty())) {
            noteDialogShown = clicking;
            showConfirmDialog();
        } else {
            if (screenName != null && !screenName.isEmpty()) {
                listener.onScreenRequested(screenName);
            }
        }
    }

    public void showAddNote() {
        showAddNoteDialog();
    }

    public void refreshView() {
        // Order matters: the symptom list and the activity, accommodation and weight views are
        // rebuilt first, because isFormEmpty reads their child count and visibility.
        binding.llSymptomLevelView.removeAllViews();
        addSymptomItems();

        updateActivities();
        updateMedications();
        updateSavedValue();

         // An empty form clears the session's complete flag, a changed note or weight sets it, and
         // otherwise the flag is left as it was.
         if(isFormEmpty()) {
                SurveySession.getInstanceOrCreate().setComplete(false);
        } else if(isNoteChanged() || isSavedValueChanged()) {
            SurveySession.getInstanceOrCreate().setComplete(true);
         }

        // After each rebuild, Save is reset to the onboarding flag, overriding whatever the text
        // watchers set earlier; typing afterwards evaluates it again.
        binding.btnSave.setEnabled(AssessmentUtils.isOnboardingComplete());
    }

    public void saveSymptoms() {

        DormeToAccess access = new DormeToAccess(DatabaseManager.getInstance().acquire());

        // At least one section is required, since get(0) is read. The duplicate check runs only
        // when the date has moved away from the first section's timestamp; saving on the same date
        // skips the lookup. Example: with day D loaded and the picker set to E, where an entry
        // already exists on E, the info dialog is shown and nothing is saved.
        long savedDate = SurveySession.getInstanceOrCreate().getSections().get(0).getTimestamp();
        if (savedDate != symptomDate && access.existsBySymptomTypeAndDate(0, symptomDate)) {
            AppUtils.showInfoDialog(getContext(), getContext().getString(R.string.title_dialog_duplicate_symptom), getContext().getString(R.string.body_dialog_duplicate_symptom));
            return;
        }

        // Every section gets the same date and note. The weight text is stored as the remark only
        // on sections whose getBodyWeight is true, and the answer list is rebuilt from the
        // section's current answers.
        for (SymptomAssessment assessment : SurveySession.getInstanceOrCreate().getSections()) {

            assessment.setTimestamp(AppUtils.reformatMillis(symptomDate, "MM/dd/yyyy"));
            assessment.setLabel(binding.llAdditionalNotes.<CustomTextArea>findViewById(R.id.additionalNotes).getText().toString());
            if(assessment.getBodyWeight()) {
                assessment.setRemark(binding.etBodyWeight.getText().toString());
            }
            assessment.setAttachments(buildSymptomItems(assessment, assessment.getCodeValueId()));
        }
        // dateText stays 0 unless edit mode set it. This presenter is the listener for
        // onIdsSaved and onFinished.
        PelteBexSaver task = new PelteBexSaver(this,
                isEditMode, dateText, 0, symptomDate);
        task.execute(SurveySession.getInstanceOrCreate().getSections());

    }

    /**
     * Collects answers from three sources into one list, all tagged with codeValueId. Symptoms
     * need a question id and a non-empty hint, with the value taken from displayIndex and the
     * response id from the footnote. Accommodations need at least one selection and get the joined
     * text with value 0. Activities need a question id and a non-empty label. Question ids go
     * through Integer.parseInt, so each must be a numeric string, or a NumberFormatException ends
     * the save. When nothing qualifies, the list is empty.
     */
    private ArrayList<SymptomAnswer> buildSymptomItems(SymptomAssessment assessment, int codeValueId) {

        ArrayList<SymptomAnswer> ans = new ArrayList<>();
        for (AssessmentQuestion symptom : assessment.getSymptoms()) {
            if(symptom.getAssessmentQuestionId() != null && symptom.getHint() != null && !symptom.getHint().isEmpty()) {
                SymptomAnswer item = new SymptomAnswer();
                item.setAnswerText(symptom.getHint());
                item.setAnswerValue(symptom.getDisplayIndex());
                item.setQuestionId(Integer.parseInt(symptom.getAssessmentQuestionId()));
                item.setAssessmentTypeId(codeValueId);
                item.setResponseId(symptom.getFootnote());
                ans.add(item);
            }
        }

        if(assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty()) {

            for(Question medication: assessment.getAccommodations()) {

                if(medication.getSelections() != null && !medication.getSelections().isEmpty()) {
                    SymptomAnswer item = new SymptomAnswer();
                    item.setAnswerText(StringUtils.joinAnswers(medication.getSelections()));
                    item.setAnswerValue(0);
                    item.setQuestionId(Integer.parseInt(medication.getAssessmentQuestionId()));
                    item.setAssessmentTypeId(codeValueId);
                    ans.add(item);
                }
            }

        }

        if(assessment.getActivities() != null && !assessment.getActivities().isEmpty()) {

            for(QuestionItem activity : assessment.getActivities()) {
                if(activity.getAssessmentQuestionId() != null && activity.getLabel() != null && !activity.getLabel().isEmpty()) {
                    SymptomAnswer item = new SymptomAnswer();
                    item.setAnswerText(activity.getLabel());
                    item.setAnswerValue(activity.getDisplayIndex());
                    item.setQuestionId(Integer.parseInt(activity.getAssessmentQuestionId()));
                    item.setAssessmentTypeId(codeValueId);
                    ans.add(item);
                }
            }
        }

        return ans;
    }

    /**
     * Called by PelteBexSaver after saving. A caller of SymptomSummaryFragment, or no caller at
     * all, leads to SymptomAssessmentFragment; any other caller name is returned to directly.
     */
    @Override
    public void onFinished() {
        if (calledScreen != null && !calledScreen.isEmpty()) {
            if(calledScreen.equals(SymptomSummaryFragment.class.getName())) {
                listener.onScreenRequested(SymptomAssessmentFragment.class.getName());
            } else {
                listener.onScreenRequested(calledScreen);
            }
        } else {
            listener.onScreenRequested(SymptomAssessmentFragment.class.getName());
        }
    }

    @Override
    public void onIdsSaved(long[] symptomDates) {
        new ActivityLogger().logAdditions(symptomDates, 0);
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            new CreateSymptomsLogService(getContext()).syncForDrug(0);
        }
    }

    /**
     * Public view of the superclass checks, so callers can ask whether the accommodation or
     * activity summaries have content.
     */
    public boolean hasAccommodations() {
        return hasAnyAnswerText();
    }

    public boolean hasActivities() {
        return hasAnyPositiveResponse();
    }

    /**
     * Symptom item menus start here.
     */
    private void showAssessmentMenu(final SymptomAssessment assessment, int index) {
        // The menu title reads "<record-for-text title> - <value>" when the section value equals
        // lbl_text ignoring case. Otherwise it reads "<question name> - <value>", using a
        // non-empty short form if there is one and the full question text if not.
        final AssessmentQuestion item = assessment.getSymptoms().get(index);
        String name;
        Holder holderView = new ViewHolder(R.layout.custom_menu_view_holder);

        if (assessment.getValue().equalsIgnoreCase(getContext().getResources().getString(R.string.lbl_text))) {
            name = getContext().getResources().getString(R.string.title_record_for_text) + " - " + assessment.getValue();
        } else {
            name = ((item.getQuestionShortForm() != null && !item.getQuestionShortForm().isEmpty()) ? item.getQuestionShortForm() : item.getQuestionText()) + " - " + assessment.getValue();

        }
        // The ignore methods make dismiss and cancel do nothing; all handling happens in the click
        // handler, which closes the dialog itself.
        showMenu(holderView, Gravity.BOTTOM, (dialog, cursor) -> handleAssessmentMenuClick(assessment, item, name, dialog, cursor), DormeToPresenter::ignoreAssessmentMenuDismiss, DormeToPresenter::ignoreAssessmentMenuCancel, name);
        // Activity questions get no Remove entry. The row is hidden after the dialog is shown, and
        // the change still applies to the visible menu.
        if (item.getQuestionText().equalsIgnoreCase(getContext().getString(R.string.activity))) {
            holderView.getInflatedView().findViewById(R.id.llRemove).setVisibility(View.GONE);
        }
        // Once the holder view exists, its menu entries are marked as buttons for screen readers.
        if (holderView.getInflatedView() != null) {
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llRemove).findViewById(R.id.textLabel));
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llEdit).findViewById(R.id.textLabel));
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llCancel).findViewById(R.id.textLabel));
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.title));
        }
    }

    private static void ignoreAssessmentMenuCancel(DialogPlus dialogPlus) {
    }

    private static void ignoreAssessmentMenuDismiss(DialogPlus dialogPlus) {
    }

    /**
     * Builds a DialogPlus that cannot be cancelled, so back presses and outside taps do not close
     * it, and every handler dismisses it explicitly. After show, the title is announced through a
     * focus event and then set to name.
     */
    private void showMenu(Holder holderView, int position, OnClickListener click, OnDismissListener dismiss, OnCancelListener cancel, String name) {
        DialogPlus mDialog = DialogPlus.newDialog(getContext())
                .setContentHolder(holderView)
                .setGravity(position)
                .setOnClickListener(click)
                .setOnDismissListener(dismiss)
                .setOnCancelListener(cancel)
                .setCancelable(false)
                .create();

        mDialog.show();
        ((AppTextView) mDialog.getHolderView().findViewById(R.id.title)).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        ((AppTextView) mDialog.getHolderView().findViewById(R.id.title)).setText(name);
    }

    private void handleAssessmentMenuClick(final SymptomAssessment assessment, final AssessmentQuestion item, String name, DialogPlus dialog, View view) {
        // A click can report either the label itself or the row around it; both are resolved to
        // the label text, and a click on any other view just closes the menu.
        if (view.getId() == R.id.textLabel) {
            final AppCompatTextView menuItem = (AppCompatTextView) view;
            final String label = menuItem.getText().toString();
            handleAssessmentAction(assessment, item, name, label);

        } else if (view.getId() == R.id.menuRow) {

            TextView menuItem = view.findViewById(R.id.textLabel);
            if (menuItem != null) {
                final String label = menuItem.getText().toString();
                handleAssessmentAction(assessment, item, name, label);
            }
        }
        dialog.dismiss();
    }

    private void handleAssessmentAction(final SymptomAssessment assessment, final AssessmentQuestion item, String name, String label) {

        // The action is chosen by substring match on the localized label, checked in the order
        // edit, remove, cancel. Remove resets the question, marks the session complete so the
        // change counts, and rebuilds the list. Cancel moves focus back to the symptom list and
        // announces it to screen readers.
        AnalyticsTracker.trackEditPelteBex(name, label);
        if (label.contains(getContext().getString(R.string.action_edit))) {
            openAssessment(assessment, item);
        } else if (label.contains(getContext().getString(R.string.btn_remove))) {
            item.reset();
            SurveySession.getInstanceOrCreate().setComplete(true);
            refreshView();
        } else if (label.contains(getContext().getString(R.string.action_cancel))) {
            final View finalView = binding.llSymptomLevelView;
            finalView.requestFocus();

            finalView.setFocusable(true);
            finalView.setFocusableInTouchMode(true);
            finalView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

    }

    /**
     * Opens the shared menu layout titled with activity_label; its clicks go to
     * handleActivityMenuClick.
     */
    private void showActivityMenu() {
        Holder holderView = new ViewHolder(R.layout.custom_menu_view_holder);
        String name = getContext().getString(R.string.activity_label);
        showMenu(holderView, Gravity.BOTTOM, (dialog, cursor) -> handleActivityMenuClick(name, dialog, cursor), DormeToPresenter::ignoreActivityMenuDismiss, DormeToPresenter::ignoreActivityMenuCancel, name);
        if (holderView.getInflatedView() != null) {
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llRemove).findViewById(R.id.textLabel));
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llEdit).findViewById(R.id.textLabel));
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llCancel).findViewById(R.id.textLabel));
        }
    }

    private static void ignoreActivityMenuDismiss(DialogPlus dialogPlus) {
    }

    private static void ignoreActivityMenuCancel(DialogPlus dialogPlus) {
    }

    /**
     * Opens the same menu layout titled with medication_label for the accommodation summary; its
     * clicks go to handleSymptomMenuClick.
     */
    private void showSymptomMenu() {
        Holder holderView = new ViewHolder(R.layout.custom_menu_view_holder);
        String name = getContext().getString(R.string.medication_label);
        showMenu(holderView, Gravity.BOTTOM, (dialog, cursor) -> handleSymptomMenuClick(name, dialog, cursor), DormeToPresenter::ignoreSymptomMenuDismiss, DormeToPresenter::ignoreSymptomMenuCancel, name);
        if (holderView.getInflatedView() != null) {
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llRemove).findViewById(R.id.textLabel));
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llEdit).findViewById(R.id.textLabel));
            AccessibilityHelper.markAsButton(holderView.getInflatedView().findViewById(R.id.llCancel).findViewById(R.id.textLabel));
        }
    }

    private static void ignoreSymptomMenuCancel(DialogPlus dialogPlus) {
    }

    private static void ignoreSymptomMenuDismiss(DialogPlus dialogPlus) {
    }

    /**
     * Only clicks reported on the label itself act here; a click on the surrounding row just
     * closes the menu. Edit leaves through onClose. Remove clears the label, display index and
     * extra of every activity in every section, marks the session complete and rebuilds the view.
     * Cancel returns accessibility focus to activityView.
     */
    private void handleActivityMenuClick(String name, DialogPlus dialog, View view) {
        if (view.getId() == R.id.textLabel) {
            final AppCompatTextView menuItem = (AppCompatTextView) view;
            final String label = menuItem.getText().toString();
            AnalyticsTracker.trackEditPelteBex(name, label);
            if (label.contains(getContext().getString(R.string.action_edit))) {
                listener.onClose();
            } else if (label.contains(getContext().getString(R.string.btn_remove))) {
                for (SymptomAssessment section : SurveySession.getInstanceOrCreate().getSections()) {
                    if (section.getActivities() != null && !section.getActivities().isEmpty()) {
                        for (QuestionItem activity : section.getActivities()) {
                            activity.setLabel("");
                            activity.setDisplayIndex(0);
                            activity.setExtra("");
                        }
                    }
                }
                SurveySession.getInstanceOrCreate().setComplete(true);
                refreshView();
            } else if (label.contains(getContext().getString(R.string.action_cancel))) {
                final View finalView = binding.activityView;
                finalView.requestFocus();

                finalView.setFocusable(true);
                finalView.setFocusableInTouchMode(true);
                finalView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }

        dialog.dismiss();
    }

    /**
     * Accommodation counterpart of handleActivityMenuClick. Edit goes back through requestClose.
     * Remove empties the note, extras and selections of every accommodation in every section, then
     * marks the session complete and rebuilds. Cancel returns focus to accommodationView.
     */
    private void handleSymptomMenuClick(String name, DialogPlus dialog, View view) {
        if (view.getId() == R.id.textLabel) {
            final AppCompatTextView menuItem = (AppCompatTextView) view;
            final String label = menuItem.getText().toString();
            AnalyticsTracker.trackEditPelteBex(name, label);
            if (label.contains(getContext().getString(R.string.action_edit))) {
                requestClose();
            } else if (label.contains(getContext().getString(R.string.btn_remove))) {
                for (SymptomAssessment section : SurveySession.getInstanceOrCreate().getSections()) {
                    if (section.getAccommodations() != null && !section.getAccommodations().isEmpty()) {
                        for (Question accommodation : section.getAccommodations()) {
                            accommodation.setNote("");
                            accommodation.setExtras(new HashSet<>());
                            accommodation.setSelections(new HashSet<>());
                        }
                    }
                }
                SurveySession.getInstanceOrCreate().setComplete(true);
                refreshView();
            } else if (label.contains(getContext().getString(R.string.action_cancel))) {
                final View finalView = binding.accommodationView;
                finalView.requestFocus();

                finalView.setFocusable(true);
                finalView.setFocusableInTouchMode(true);
                finalView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }

        dialog.dismiss();
    }

    /**
     *  Symptom item menus end here.
     */


    /**
     *  Back and cancel methods start here.
     */
    private void requestClose() {
        // requestClose leads to onBackRequested and requestCancel to onClose; both are skipped
        // when there is no navigator.
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    private void requestCancel() {
        if (listener != null) {
            listener.onClose();
        }
    }

    private boolean isSavedValueChanged() {
        // A change counts only while the weight field is visible, and the comparison ignores case.
        // A null saved value is treated as empty, so a null saved value with an empty field counts
        // as unchanged.
        if(binding.etBodyWeight.getVisibility() == View.VISIBLE) {
            String value = AssessmentUtils.getPrimaryNote();
            return !((value == null ? "" : value).equalsIgnoreCase(binding.etBodyWeight.getText().toString()));
        } else {
            return false;
        }
    }

    private boolean isFormEmpty() {
        // True only when there are no symptom views, no note text, no visible summary, and the
        // weight field is visible and empty. With the weight field not visible, it returns false
        // even if everything else is empty.
        return binding.llSymptomLevelView.getChildCount() == 0 &&
                binding.llAdditionalNotes.<CustomTextArea>findViewById(R.id.additionalNotes).getText().toString().isEmpty() &&
                binding.accommodationView.getVisibility() != View.VISIBLE&&
                binding.activityView.getVisibility() != View.VISIBLE &&
                binding.etBodyWeight.getVisibility() == View.VISIBLE &&
                binding.etBodyWeight.getText().toString().isEmpty();
    }

    private boolean isNoteChanged() {

        if(SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getSections() != null && !SurveySession.getInstanceOrCreate().getSections().isEmpty()
            && SurveySession.getInstanceOrCreate().getSections().get(0).getLabel() != null) {

            String value = SurveySession.getInstanceOrCreate().getSections().get(0).getLabel();
            return !binding.llAdditionalNotes.<CustomTextArea>findViewById(R.id.additionalNotes).getText().toString().equalsIgnoreCase(value);
        } else {
            return false;
        }
    }
    /**
     * Back and cancel methods end here.
     */

    public void focusNote() {
        // Focuses the weight field and opens the keyboard on it.
        binding.etBodyWeight.requestFocus();
        showKeyboard(binding.etBodyWeight);
    }

    private void openAssessment(SymptomAssessment assessment, AssessmentQuestion item) {
        // The section and question are stored in SurveySession before navigating, so the screen
        // opened next can read them from the session.
        SurveySession.getInstanceOrCreate().setCurrentSection(assessment);
        SurveySession.setCampaignData(item);
        item.setSortKey(assessment.getCodeValueId());
        openQuestion(item);
    }

    private void openQuestion(final AssessmentQuestion item) {
        // Activity questions open nothing. Scale answer types go to onAssessmentRequested, and
        // types containing the multi answer-type string, ignoring case, go to onQuestionDetail
        // with the question. Everything else goes to onQuestionRequested.
        if (item == null || !item.getQuestionText().equalsIgnoreCase(getContext().getString(R.string.activity))) {
            if(item != null &&item.getAnswerType() != null && item.getAnswerType().equalsIgnoreCase("AssessmentAnswerTypeScale")) {
                listener.onAssessmentRequested();
            } else if(item.getAnswerType().toLowerCase().contains(getContext().getResources().getString(R.string.assessment_answer_type_multi).toLowerCase())) {
                listener.onQuestionDetail(item);
            } else {
                listener.onQuestionRequested();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            requestCancel();
        } else if (v.getId() == R.id.btn_close) {
            requestClose();
        } else if (v.getId() == R.id.pageOverlay) {
            // The overlay sits over the note field: tapping it moves focus to the field and forces
            // the soft keyboard open with SHOW_FORCED. Both the overlay and the field record the
            // same two analytics events.
            binding.llAdditionalNotes.findViewById(R.id.additionalNotes).requestFocus();

            trackActionEvent("additional notes", "add symptom note", "symptoms", "");
            InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            AnalyticsTracker.trackPelteBexInteraction(getContext().getString(R.string.title_notes), "add symptom note", "symptoms");
        } else if (v.getId() == R.id.additionalNotes) {
            trackActionEvent("additional notes", "add symptom note", "symptoms", "");
            AnalyticsTracker.trackPelteBexInteraction(getContext().getString(R.string.title_notes), "add symptom note", "symptoms");


        } else if (v == binding.activityView.findViewById(R.id.right_icon)) {
            showActivityMenu();
        } else if (v == binding.accommodationView.findViewById(R.id.right_icon)) {
            showSymptomMenu();
        }
    }

    private void showAddNoteDialog() {
        // Yes deletes the entry for symptomDate and leaves the form; No only closes the dialog.
        // Both answers are tracked.
        MessageDialogBuilder b = new MessageDialogBuilder(getContext().getString(R.string.title_dialog_add_symptom_note));
        b.setPositiveButton(getContext().getString(R.string.lbl_yes), (dialog, id) -> onAddNoteConfirmed(dialog, id));
        b.setNegativeButton(getContext().getString(R.string.lbl_no), (dialog, id) -> onAddNoteCancelled(dialog, id));

        b.show(getContext());
    }

    private void onAddNoteConfirmed(DialogInterface dialog, int id) {
        // Deletes the stored rows for the day under type 0, then records and syncs the deletion in
        // the background through onDateUpdated. It then navigates like onFinished, with
        // SymptomSummaryFragment redirected to SymptomAssessmentFragment. It expects calledScreen
        // to have been set through setCalledScreen, since equals is called on it.
        long date = symptomDate;
        DormeToAccess.deleteByDateAndDrugType(date, 0);
        onDateUpdated(date);
        if (calledScreen.equals(SymptomSummaryFragment.class.getName())) {
            listener.onScreenRequested(SymptomAssessmentFragment.class.getName());
        } else {
            listener.onScreenRequested(calledScreen);
        }
        AnalyticsTracker.trackPelteBexAction("yes", getContext().getString(R.string.title_dialog_add_symptom_note).toLowerCase(), "add symptom note", "symptoms");
    }

    private void onAddNoteCancelled(DialogInterface dialog, int id) {
        dialog.dismiss();
        AnalyticsTracker.trackPelteBexAction("no", getContext().getString(R.string.title_dialog_add_symptom_note).toLowerCase(), "add symptom note", "symptoms");
    }

    private void showConfirmDialog() {
        // Shows the dialog only when the flag is false; within the shown code, only navigateBack
        // resets noteDialogShown.
        if(noteDialogShown) {
            return;
        } else {
            noteDialogShown = true;
        }

        String messageBodyText;
        // For a linked session, each case-sensitive "Your" in the body becomes "Your child's". The
        // pattern contains no regex metacharacters, so replaceAll acts as a literal replace and a
        // lowercase "your" is left alone.
        if (ViewState.getInstance().getAppSession().isLinked()) {
            String textBody  = getContext().getString(R.string.text_message_body_symptom_note);
            messageBodyText =  textBody.replaceAll("Your","Your child's");

        } else {
            messageBodyText =  getContext().getString(R.string.text_message_body_symptom_note);
        }
        MessageDialogBuilder b = new MessageDialogBuilder(messageBodyText);
        // Both handlers receive the same body text, so analytics record which wording was shown.
        b.setPositiveButton(getContext().getString(R.string.lbl_yes), (dialog, id) -> onConfirmYes(messageBodyText, dialog, id));
        b.setNegativeButton(getContext().getString(R.string.lbl_no), (dialog, id) -> onConfirmCancelled(messageBodyText, dialog, id));

        b.show(getContext());
    }

    private static void onConfirmCancelled(String messageBodyText,DialogInterface dialog, int id) {
        // No keeps the user on the form and leaves noteDialogShown set to true.
        dialog.dismiss();
        AnalyticsTracker.trackPelteBexAction(messageBodyText.toLowerCase(), "no", "add symptom note", "symptoms");
    }

    private void onConfirmYes(String messageBodyText,DialogInterface dialog, int id) {
        // Yes hands the decision to the navigator; this handler does not dismiss the dialog
        // itself.
        listener.onConfirmRequested();
        AnalyticsTracker.trackPelteBexAction(messageBodyText.toLowerCase(), "yes", "add symptom note", "symptoms");

    }

    public void setCalledScreen(String calledScreen) {
        // Decides where onFinished and the note dialog's Yes lead; it must be set before that Yes
        // can be used.
        this.calledScreen = calledScreen;
    }

    /**
     * Callbacks the presenter uses to leave or change screens. onClose and onBackRequested serve
     * the cancel and close actions and the menu edit entries, and onScreenRequested is used after
     * saving or when leaving. The three question callbacks are chosen by openQuestion,
     * onConfirmRequested comes from the note dialog, and onMedicationsRequested comes from
     * onFinishClicked.
     */
    public interface DormeToNavigator {
        void onScreenRequested(String screenName);

        void onClose();

        void onBackRequested();

        void onQuestionRequested();

        void onQuestionDetail(AssessmentQuestion item);

        void onConfirmRequested();

        void onMedicationsRequested();

        void onAssessmentRequested();
    }
}
