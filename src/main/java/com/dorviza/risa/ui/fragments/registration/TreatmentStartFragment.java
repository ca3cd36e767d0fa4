/*
 * Drives a registration setup step in which the user says whether treatment has started (yes, no
 * or unsure), picks an infusion stage when it has, and chooses a date in a dialog before
 * continuing. onCreateView inflates the binding once, creates an InfusionReminderHelper on it and
 * calls bindViews, which fills the question texts according to whether the session prescription is
 * linked and wires the radio, touch and click listeners. Radio changes show or hide fields and
 * clear the chosen date. The dialog's confirm listener stores the day in a static field, hands it
 * to the helper and writes it into whichever date field is active. The continue button checks that
 * the relevant date field is filled, then the helper saves or publishes the data and the next
 * fragment is chosen from the flags passed to newInstance.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import app.reminder2.InfusionReminderHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.databinding.TreatmentSetupBinding;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import app.util3.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements OnClickListener only for the continue button; onClick ignores every other view id.
 */
public class TreatmentStartFragment extends BaseRisaFragment implements View.OnClickListener {

    /**
     * Day picked in the date dialog as milliseconds at local midnight, or -1 when none is set.
     * Because it is static, the value is shared by every instance and outlives any single
     * fragment. onTreatmentStatusChanged and the first three infusion options reset it through
     * clearSelectedDate.
     */
    private static long selectedDateMillis = -1;

    private TreatmentSetupBinding binding;
    /**
     * Builder for the dialog that is currently or was last shown. It is replaced each time a
     * picker opens and is read by dateSetListener to get the picked day, so that listener only
     * works after one of the show methods has set it.
     */
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * Both switch flags are read from the arguments in bindViews and stay false when there are no
     * arguments.
     */
    private boolean fromDrugSwitch;
    private boolean fromIndicationSwitch;
    /**
     * Used only when an indication switch leads to the savings card in goToNextStep. It stays null
     * unless setPatientData was called.
     */
    private PrescriptionDetails patientData;
    /**
     * Created in onCreateView on the binding. It receives the start date from dateSetListener and
     * performs the save or publish in goToNextStep.
     */
    private InfusionReminderHelper dataController;

    /**
     * Sets the title banner and the navigation state. It runs at the end of bindViews and again on
     * every onResume, so the state is reapplied after returning. Navigation is on for a drug
     * switch and off for an indication switch; a drug switch wins if both flags are set. Otherwise
     * navigation is on only when biometrics are available and no fingerprint is set up yet.
     */
    private void updateContinueState() {
        setTitleAndShowBanner(getResources().getString(R.string.skyrizi_setup_msg_daily));
        if (fromDrugSwitch) {
            setNavigationEnabled(true);
        } else if (fromIndicationSwitch) {
            setNavigationEnabled(false);
        } else {
            setNavigationEnabled(FingerprintAuthHelper.isBiometricAvailable(getActivity()) && !FingerprintAuthHelper.isFingerprintSetup());
        }
        setToolbarEnabled(true);
    }

    /**
     * Screen name passed to every form-interaction event from trackFormInteraction; it is rebuilt
     * on each call.
     */
    private String getTrackingScreen() {
        return TrackingFacade.buildFullScreenName(
                Brand.SKYRIZI, "setup > form step #2",
                "setup", "", "");
    }

    /**
     * Runs once per fragment instance, because onCreateView keeps the binding. It reads the two
     * switch flags, then builds every label from string templates whose arguments depend on
     * whether the session prescription is linked. A null session counts as not linked.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        // getBoolean returns false for a missing drug-switch key. The indication flag is
        // overwritten only when its key is present.
        if (getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            if (getArguments().containsKey("RISA_FROM_INDICATION_SWITCH"))
                fromIndicationSwitch = getArguments().getBoolean("RISA_FROM_INDICATION_SWITCH");
        }
        PrescriptionDetails prescription = ViewState.getInstance().getAppSession();
        final boolean isLinkedAccount = prescription != null && prescription.isLinked();

        String title = getString(R.string.skyrizi_setup_noAccount_account);
        if (isLinkedAccount) {
            title = getString(R.string.skyrizi_setup_linked_account);
        }
        String question = String.format(getString(R.string.skyrizi_setup_particpantAccount), title);
        binding.setupQuestion1Text.setText(question);
        AccessibilityHelper.markAsHeading(binding.setupQuestion1Text);

        String ambassador;
        String participant;
        String treatmentTitle;
        String participantTreatmentTitle;

        if (isLinkedAccount) {
            ambassador = getString(R.string.skyrizi_setup_linkedNoAccount_ambassador);
            participant = getString(R.string.skyrizi_setup_linked_treatment);
            treatmentTitle = getString(R.string.skyrizi_setup_linked_treatment);
            participantTreatmentTitle = getString(R.string.skyrizi_setup_yourtreatment);
        } else {
            ambassador = getString(R.string.skyrizi_setup_treatment_ambassador);
            participant = getString(R.string.skyrizi_setup_treatment);
            treatmentTitle = getString(R.string.skyrizi_setup_noAccount_treatment);
            participantTreatmentTitle = getString(R.string.skyrizi_setup_treatment_participant);
        }
        // The unsure description is finished here. setClickableLink later searches this exact text
        // for the link string, so the link string must appear in the formatted result for the span
        // to be placed.
        String descriptionText = String.format(getString(R.string.skyrizi_setup_DateQuestion_description_plural), getString(R.string.skyrizi_setup_unsure_description), participant);
        binding.unsureDescriptionText.setText(descriptionText);

        String participantTreatment = String.format(getString(R.string.skyrizi_setup_participantTreatment), participantTreatmentTitle, isLinkedAccount ? getString(R.string.skyrizi_setup_linked_treatment) : getString(R.string.skyrizi_setup_treatment));
        binding.setupQuestion2Text.setText(participantTreatment);

        String infusionSelector = String.format(getString(R.string.skyrizi_setup_indicationQuestion), ambassador, participant);
        binding.setupQuestion3Text.setText(infusionSelector);

        String firstInfusionLabel = String.format(getString(R.string.skyrizi_setup_firstinfusion), treatmentTitle);
        String secondInfusionLabel = String.format(getString(R.string.skyrizi_setup_secondinfusion), treatmentTitle);
        String thirdInfusionLabel = String.format(getString(R.string.skyrizi_setup_thirdinfusion), treatmentTitle);
        binding.firstInfusionRadio.setText(firstInfusionLabel);
        binding.secondInfusionRadio.setText(secondInfusionLabel);
        binding.thirdInfusionRadio.setText(thirdInfusionLabel);
        binding.onBodyInjectionRadio.setText(getString(R.string.skyrizi_setup_obiQuestion));
        // The date fields open pickers from touch listeners instead of accepting typed input.
        binding.treatmentStartDateEdit.setOnTouchListener(futureDateTouchListener);
        binding.infusionStartedDateEdit.setOnTouchListener(infusionDateTouchListener);
        AccessibilityHelper.setDescription(binding.treatmentStartDateEdit, getString(R.string.skyrizi_setup_editTextHintText) + getString(R.string.risa_content_description_tap_open));
        // The lambda captures question so the treatment-status tracking event uses the displayed
        // question text as its label.
        binding.setupOptionGroup.setOnCheckedChangeListener((group, checkedId) -> onTreatmentStatusChanged(question, group, checkedId));
        binding.infusionOptionGroup.setOnCheckedChangeListener((group, checkedId) -> onInfusionStageChanged(isLinkedAccount, group, checkedId));
        binding.continueButton.setOnClickListener(this);

        updateContinueState();

        // Restores the shared date after the fragment is recreated, which works because the field
        // is static. It is written into the start-date field with the same date pattern used by
        // dateSetListener.
        if(selectedDateMillis != -1L){
            String dateString = AppUtils.formatDate(new Date(selectedDateMillis), "MMM dd, yyyy");
            binding.treatmentStartDateEdit.setText(dateString);
        }
    }



    /**
     * Resets the shared date and both date fields on every change, then shows the fields for the
     * chosen answer. For yes, continue stays disabled until an infusion stage is picked, because
     * onInfusionStageChanged is what enables it. For no and unsure it is enabled at once; onClick
     * still requires a start date for no.
     */
    private void onTreatmentStatusChanged(String question, RadioGroup radioGroup, int checkedId) {
        clearSelectedDate();

        binding.treatmentStartDateEdit.setText("");
        binding.infusionStartedDateEdit.setText("");
        if (checkedId == R.id.yesRadio) {
            trackFormInteraction(question, "yes");
            binding.unsureDescriptionText.setVisibility(View.GONE);
            binding.treatmentStartDateEdit.clearError();
            binding.continueButton.setEnabled(false);
            binding.setupQuestion2Text.setVisibility(View.GONE);
            binding.treatmentStartDateEdit.setVisibility(View.GONE);
            binding.setupQuestion3Text.setVisibility(View.VISIBLE);
            binding.infusionOptionGroup.setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(binding.infusionStartedDateEdit, getString(R.string.skyrizi_setup_editTextHintText) + "." + getString(R.string.risa_content_description_tap_open));
            hideMessage();
        } else if (checkedId == R.id.noRadio) {
            trackFormInteraction(question, "no");
            binding.unsureDescriptionText.setVisibility(View.GONE);
            binding.infusionStartedDateEdit.clearError();
            binding.treatmentStartDateEdit.clearError();
            // RadioGroup.clearCheck reports -1 to the infusion group's listener. That listener's
            // fallback branch shows the fourth question and the infusion date field and enables
            // continue, so the GONE calls below must stay after this line.
            binding.infusionOptionGroup.clearCheck();
            binding.setupQuestion4Text.setVisibility(View.GONE);
            binding.infusionStartedDateEdit.setVisibility(View.GONE);
            binding.continueButton.setEnabled(true);
            binding.setupQuestion2Text.setVisibility(View.VISIBLE);
            binding.treatmentStartDateEdit.setVisibility(View.VISIBLE);
            binding.setupQuestion3Text.setVisibility(View.GONE);
            binding.infusionOptionGroup.setVisibility(View.GONE);
            AccessibilityHelper.setDescription(binding.infusionStartedDateEdit, getString(R.string.skyrizi_setup_editTextHintText) + "." + getString(R.string.risa_content_description_tap_open));
            hideMessage();
        } else if (checkedId == R.id.unsureRadio) {
            trackFormInteraction(question, "unsure");
            binding.infusionStartedDateEdit.clearError();
            binding.treatmentStartDateEdit.clearError();
            // As in the no branch, clearCheck fires onInfusionStageChanged with -1 first, and the
            // hiding lines after it undo what that call showed.
            binding.infusionOptionGroup.clearCheck();
            binding.unsureDescriptionText.setVisibility(View.VISIBLE);
            // The link span is rebuilt every time unsure is chosen.
            setClickableLink(binding.unsureDescriptionText);
            binding.setupQuestion2Text.setVisibility(View.GONE);
            binding.treatmentStartDateEdit.setVisibility(View.GONE);
            binding.infusionStartedDateEdit.setVisibility(View.GONE);
            binding.setupQuestion3Text.setVisibility(View.GONE);
            binding.setupQuestion4Text.setVisibility(View.GONE);
            binding.infusionOptionGroup.setVisibility(View.GONE);
            binding.continueButton.setEnabled(true);
            hideMessage();
        }
    }

    /**
     * Shows the fourth question and the infusion date field, enables continue, and sets the
     * question label from a template chosen by the checked stage. For a linked account both
     * template arguments hold the same string. The final else also covers -1, which the group
     * reports when clearCheck runs from onTreatmentStatusChanged.
     */
    private void onInfusionStageChanged(boolean isLinkedAccount, RadioGroup radioGroup, int checkedId) {
        binding.setupQuestion4Text.setVisibility(View.VISIBLE);
        binding.infusionStartedDateEdit.setVisibility(View.VISIBLE);
        binding.continueButton.setEnabled(true);

        String ambassador;
        String participantTreatment;

        if (isLinkedAccount) {
            ambassador = getString(R.string.skyrizi_setup_linked_ambassador);
            participantTreatment = getString(R.string.skyrizi_setup_linked_ambassador);
        } else {
            ambassador = getString(R.string.skyrizi_setup_treatment);
            participantTreatment = getString(R.string.skyrizi_setup_noAccount_ambassador);
        }

        String label;
        // The three infusion stages also reset the shared date, so showInfusionDatePicker presets
        // today instead of a date picked under another stage.
        if (checkedId == R.id.firstInfusionRadio) {
            trackFormInteraction("where are you currently in your treatment", "had their first infusion");
            label = String.format(getString(R.string.skyrizi_setup_selectDate_title), ambassador);
            binding.infusionStartedDateEdit.setText("");
            clearSelectedDate();
        } else if (checkedId == R.id.secondInfusionRadio) {
            trackFormInteraction("where are you currently in your treatment", "had their second infusion");
            binding.infusionStartedDateEdit.setText("");
            clearSelectedDate();
            label = String.format(getString(R.string.skyrizi_setup_infusion_where_in_treatment_answer), ambassador);

        } else if (checkedId == R.id.thirdInfusionRadio) {
            trackFormInteraction("where are you currently in your treatment", "had their third infusion");
            binding.infusionStartedDateEdit.setText("");
            clearSelectedDate();
            label = String.format(getString(R.string.skyrizi_setup_infusion_third_where_in_treatment_answer), ambassador);
        } else if (checkedId == R.id.onBodyInjectionRadio) {
            trackFormInteraction("where are you currently in your treatment", "started on-body injections (obi)");
            label = String.format(getString(R.string.skyrizi_setup_infusion_where_in_treatment_answer_OBI), participantTreatment);
            binding.infusionStartedDateEdit.setText("");
        } else {
            label = String.format(getString(R.string.skyrizi_setup_infusion_where_in_treatment_answer_OBI), participantTreatment);
            binding.infusionStartedDateEdit.setText("");
        }
        binding.setupQuestion4Text.setText(label);
    }

    /**
     * Opens the start-date picker only on finger lift and returns true for every event, so the
     * field's own touch handling never runs and the picker is the only way to enter a date.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener futureDateTouchListener = (view, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            trackFormInteraction("if you haven't started treatment yet", "date");
            showStartDatePicker();
        }
        return true;
    };

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener infusionDateTouchListener = (view, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            String label = "obi started date";
            if (binding.firstInfusionRadio.isChecked()) {
                label = "first infusion date";
            } else if (binding.secondInfusionRadio.isChecked()) {
                label = "second infusion date";
            } else if (binding.thirdInfusionRadio.isChecked()) {
                label = "third infusion date";
            }
            trackFormInteraction(label, "date");
            showInfusionDatePicker();
        }
        return true;
    };

    /**
     * Cancel only closes the dialog; the stored date and the fields keep their values.
     */
    private final DialogInterface.OnClickListener dialogCancelListener = (dialog, which) -> {
        dialog.dismiss();
    };

    /**
     * Confirm handler shared by both pickers. It rebuilds the picked day at local midnight: a
     * picker showing day 5 of month index 2 yields a Calendar with those fields and hour, minute,
     * second and millisecond set to zero. Two picks of the same day therefore give the same millis
     * whatever the time of day. The value goes to the static field and to the helper, then into
     * the start field when no is checked, otherwise into the infusion field.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            selectedDateMillis = calendar.getTimeInMillis();
            dataController.setTreatmentStartDate(selectedDateMillis);

            String dateString = AppUtils.formatDate(new Date(selectedDateMillis), "MMM dd, yyyy");
            if (binding.noRadio.isChecked()) {
                binding.treatmentStartDateEdit.setText(StringUtils.capitalizeFirst(dateString));
                binding.treatmentStartDateEdit.clearError();
                AccessibilityHelper.setDescription(binding.treatmentStartDateEdit, getString(R.string.skyrizi_setup_editTextHintText) + "." + getString(R.string.risa_content_description_tap_open));
            } else {
                binding.infusionStartedDateEdit.setText(StringUtils.capitalizeFirst(dateString));
                binding.infusionStartedDateEdit.clearError();
            }

            hideMessage();
            dialog.dismiss();
        }
    };

    /**
     * Persists first, then navigates. Either switch flow calls publishSetupData; a normal
     * registration calls saveSelection. For an indication switch, the first stored assessment
     * record decides the next screen: an enrolled record leads to the savings card with
     * patientData, while a missing or non-enrolled record leads to SetupFragment. Without that
     * flag, SetupFragment receives the drug-switch flag.
     */
    private void goToNextStep() {
        trackFormInteraction("next", "next");

        if (fromDrugSwitch || fromIndicationSwitch) {
            dataController.publishSetupData();
        } else {
            dataController.saveSelection();
        }

        if (fromIndicationSwitch) {
            AssessmentRecord lastAssessment = AmbassadorDetailDao.getFirst();
            if (lastAssessment != null && lastAssessment.getIsEnrolled()) {
                RegistrationSavingsCardFragment savingsCardFragment =
                        RegistrationSavingsCardFragment.newInstanceWithoutTimeAndIndication(false, false, true);
                savingsCardFragment.setPatientData(patientData);
                showFragment2(savingsCardFragment, true);
            } else {
                showFragment2(SetupFragment.newInstanceFromDrugSwitch(false, fromIndicationSwitch), true);
            }
        } else {
            showFragment2(SetupFragment.newInstanceFromDrugSwitch(fromDrugSwitch, false), true);
        }
    }

    /**
     * Writes both keys that bindViews reads. A fragment created without this factory has no
     * arguments, and both flags stay false.
     */
    public static TreatmentStartFragment newInstance(boolean isFromDrugSwitch, boolean isFromSwitchIndication){
        TreatmentStartFragment setupFragment = new TreatmentStartFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        args.putBoolean("RISA_FROM_INDICATION_SWITCH", isFromSwitchIndication);
        setupFragment.setArguments(args);
        return setupFragment;
    }

    /**
     * Lowercases the label with the default locale and passes the status as given. Called from the
     * radio listeners, the touch listeners and goToNextStep.
     */
    private void trackFormInteraction(String label, String status) {
        TrackingFacade.trackFormSubmit(Brand.SKYRIZI,
                getTrackingScreen(), "setup > form step #2", "skyrizi - setup", "step 2",
                "form-interaction", "setup", label.toLowerCase(Locale.getDefault()),
                status, "", "", "", "", "registration", "sign up");
    }

    /**
     * Turns the occurrence of the link string inside the view's current text into an underlined,
     * clickable span that starts a dial intent built from that same string. The span position
     * comes from indexOf: if a link string of length 12 starts at index 40, the span covers 40 up
     * to 52, with the end excluded.
     */
    private void setClickableLink(TextView textView) {
        SpannableString ss = new SpannableString(textView.getText());
        ClickableSpan connectClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                Intent intent = AppUtils.buildDialIntent(getContext(), getString(R.string.risa_link_clickable_text_setup));
                // The intent is started only while the fragment has an activity.
                if(getActivity() != null)
                    getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                if (getContext() != null)
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.skyrizi_link_text));
            }
        };
        String clickableText = getString(R.string.risa_link_clickable_text_setup);
        int startIndex = textView.getText().toString().indexOf(clickableText);
        int endIndex = clickableText.length() + startIndex;
        try {
            ss.setSpan(connectClick, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.logError(e.getMessage());
        }
        textView.setText(ss);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.BLUE);
    }

    /**
     * Opens a past-date picker unless the previous dialog's picker is still on screen, which keeps
     * repeated touches from stacking dialogs. The range runs from AppUtils.getDate2019Millis up to
     * the start of today. The preset is the stored date when it is positive, otherwise today.
     */
    private void showInfusionDatePicker() {
        if (datePickerDialog == null || !datePickerDialog.getDatePicker().isShown()) {
            DatePicker infusionDatePicker = createDatePicker();
            infusionDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            Calendar today = Calendar.getInstance();
            long todayTimeStamp = AppUtils.startOfDayMillis(System.currentTimeMillis());
            infusionDatePicker.setMinDate(AppUtils.getDate2019Millis());
            infusionDatePicker.setMaxDate(todayTimeStamp);

            if (selectedDateMillis > 0) {
                today.setTimeInMillis(selectedDateMillis);
            } else {
                today.setTimeInMillis(todayTimeStamp);
            }

            infusionDatePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

            // Replacing the field makes dateSetListener read this new picker.
            datePickerDialog = new DatePickerDialogBuilder(infusionDatePicker);
            datePickerDialog.setPositiveButton(getResources().getString(R.string.risa_set_date), dateSetListener);
            datePickerDialog.setNegativeButton(getResources().getString(R.string.risa_button_cancel), dialogCancelListener);

            AlertDialog dialog = datePickerDialog.show(getActivity());

            // Button colors are set after show, since AlertDialog returns its buttons from
            // getButton only once the dialog has been created.
            if(getContext() != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.button_secondary_default));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.sk_br_module_active_element_default));
            }
        }
    }

    /**
     * Removes the banner that showErrorAnnouncement adds to the same parent layout.
     */
    private void hideMessage() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }


    /**
     * Uses the same guard and dialog setup as the infusion picker, but for future dates. Tomorrow
     * is computed as now plus one day at the current time of day. The preset is the stored date
     * when one exists, otherwise tomorrow.
     */
    private void showStartDatePicker() {
        if (datePickerDialog == null || !datePickerDialog.getDatePicker().isShown()) {
            DatePicker startDatePicker = createDatePicker();
            startDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            Calendar today = Calendar.getInstance();
            today.add(Calendar.DAY_OF_YEAR, 1);
            long mTomorrowTimeStamp = today.getTime().getTime();
            if (selectedDateMillis != -1L) {
                today.setTimeInMillis(selectedDateMillis);
            } else {
                today.setTimeInMillis(mTomorrowTimeStamp);
            }
            startDatePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            // The minimum sits five seconds before the same clock time tomorrow.
            startDatePicker.setMinDate(mTomorrowTimeStamp - 5000);

            datePickerDialog = new DatePickerDialogBuilder(startDatePicker);
            datePickerDialog.setPositiveButton(getResources().getString(R.string.risa_set_date), dateSetListener);
            datePickerDialog.setNegativeButton(getResources().getString(R.string.risa_button_cancel), dialogCancelListener);

            AlertDialog dialog = datePickerDialog.show(getActivity());

            if(getContext() != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.button_secondary_default));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.sk_br_module_active_element_default));
            }
        }
    }

    /**
     * The screen view is tracked once per fragment creation, not on each view creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingFacade.trackScreenView(Brand.SKYRIZI,
                "setup > form step #2", "setup", "", "");
    }

    /**
     * Adds the error banner to parentLayout; onClick calls this when the required date is empty.
     */
    private void showErrorAnnouncement() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    /**
     * Because the binding is kept when the view is destroyed, returning to this fragment reuses
     * the same views, helper and listeners, and bindViews does not run again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_initial_setup, container, false);
            dataController = new InfusionReminderHelper(binding, this, null, true);
            bindViews();
        }
        return binding.getRoot();
    }

    /**
     * Public so other code can reset the shared date; the radio listeners also call it.
     */
    public void clearSelectedDate(){
        selectedDateMillis = -1;
    }

    /**
     * Returns true without further action while the activity's message view is not visible. When
     * that view is visible, the banner is removed and false is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() != null && getActivity().findViewById(R.id.tv_message).getVisibility() != View.VISIBLE) {
            return true;
        }
        hideMessage();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContinueState();
    }

    /**
     * Stored only for the savings card in goToNextStep; without this call that fragment receives
     * null.
     */
    public void setPatientData(PrescriptionDetails patientData) {
        this.patientData = patientData;
    }

    /**
     * Validates only the date field that belongs to the checked answer: no needs the start date,
     * yes needs the infusion date, and unsure needs nothing. When no answer is checked, the click
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continueButton) {
            if (getActivity() != null) {
                if (binding.noRadio.isChecked()) {
                    if (!binding.treatmentStartDateEdit.getText().isEmpty()) {
                        binding.treatmentStartDateEdit.clearError();
                        hideMessage();
                        goToNextStep();
                    } else {
                        // On an empty field, this sets the banner, the inline error and a content
                        // description that includes the error text. It then sends a focus event so
                        // accessibility services move to the field.
                        showErrorAnnouncement();
                        binding.treatmentStartDateEdit.showError(getString(R.string.risa_data_missing_text));
                        AccessibilityHelper.setDescription(binding.treatmentStartDateEdit,
                                getString(R.string.skyrizi_setup_editTextHintText) +
                                        binding.treatmentStartDateEdit.getErrorMessageText() +
                                        "." +
                                        getString(R.string.risa_content_description_tap_open));
                        binding.treatmentStartDateEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                } else if (binding.yesRadio.isChecked()) {
                    if (!binding.infusionStartedDateEdit.getText().isEmpty()) {
                        binding.infusionStartedDateEdit.clearError();
                        hideMessage();
                        goToNextStep();
                    } else {
                        // Same error handling as the no branch, applied to the infusion date
                        // field.
                        showErrorAnnouncement();
                        binding.infusionStartedDateEdit.showError(getString(R.string.risa_data_missing_text));

                        AccessibilityHelper.setDescription(binding.infusionStartedDateEdit,
                                getString(R.string.skyrizi_setup_editTextHintText) +
                                        binding.infusionStartedDateEdit.getErrorMessageText() +
                                        "." +
                                        getString(R.string.risa_content_description_tap_open));
                        binding.infusionStartedDateEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                } else if (binding.unsureRadio.isChecked()) {
                    hideMessage();
                    goToNextStep();
                }
            }
        }
    }

}
