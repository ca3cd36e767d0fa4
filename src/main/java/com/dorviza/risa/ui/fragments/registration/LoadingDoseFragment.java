/*
 * Runs the starting-dose step of patient setup, where the user picks how injections are received,
 * whether starting doses apply with their dates, and the next maintenance dose date. The date
 * picker writes the chosen day into the static nextDoseDate and into TherapyState. The Next button
 * checks these inputs and saves them in one of two ways. On a plain setup it writes loading doses,
 * the patient record and one reminder row to the database; after a drug or indication switch it
 * stores them in DiagnosisFragment's static fields instead. The starting-dose view calls back into
 * the validation methods while its dates are edited.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import app.store.TherapyState;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.RisaStartingDoseBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaStartingDoseView;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.HomeFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.utils.ReminderScheduler;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as click handler for Next, as validation listener for the starting-dose view, and as the
 * response listener for brand API calls, which close the loading dialog before reacting.
 */
public class LoadingDoseFragment extends BaseRisaFragment implements View.OnClickListener, RisaStartingDoseView.DoseValidationListener, BrandResponseListener {

    /**
     * Static, so a chosen date outlives the fragment instance; -1 means no date picked yet,
     * onCreate resets it, and setupViews uses it to refill the field when the view is rebuilt.
     */
    private static long nextDoseDate = -1;

    private RisaStartingDoseBinding binding;
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * Set on the first Next press with network; until then the listener callbacks and the date
     * listener skip their date-range error messages.
     */
    private boolean nextClicked = false;
    /**
     * Only read by navigateToSummary, which hands it on to the registration fragment; it stays
     * null unless setPatientData was called.
     */
    private PrescriptionDetails patientData;
    private boolean fromDrugSwitch;
    /**
     * OK handler of the date dialog: builds a midnight calendar for the picked day, stores it,
     * fills the field and clears old errors, then re-checks the date against the starting doses.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            // Blocks focus inside the picker so its spinners do not take keyboard focus.
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Clamps the pick to today. For example, if yesterday at 00:00 is picked and it is now
            // 15:00 today, max gives now, and startOfDayMillis turns that into today at 00:00.
            nextDoseDate = AppUtils.startOfDayMillis(Math.max(calendar.getTimeInMillis(), System.currentTimeMillis()));
            String selected = AppUtils.formatDate(new Date(nextDoseDate), "MMMM dd, yyyy");
            binding.etNextDose.setText(selected);
            binding.etNextDose.markValid();
            clearDateError();
            AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
            AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));

            // Range check only after a Next press. With starting doses, the maintenance date must
            // be strictly after the view's minimum, so a date equal to it is already an error.
            if (nextClicked) {
                if (binding.radioYes.isChecked() && AppUtils.parseDate(binding.etNextDose.getText(), "MMMM dd, yyyy").getTime() <= binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
                    binding.etNextDose.showCustomError(getString(R.string.starting_dose_date_error));
                    AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText() + requireContext().getString(R.string.and));
                    AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText());
                    binding.etNextDose.findViewById(R.id.field_error_textview).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    showDateError();
                }
            }
            // TherapyState gets the date even when the error above was shown; saveNextDose later
            // reads it from there.
            TherapyState.getInstance().setNextDoseDate(nextDoseDate);

            trackFormInteraction("next maintenance dose", "next maintenance dose");
            dialog.dismiss();
        }
    };
    /**
     * Holds the dose fields of the last view, copied in onStart, so setupViews can restore their
     * texts when the view is inflated again; empty on the first inflate.
     */
    private List<ValidatedEditText> loadingDoseFields = new ArrayList<>();
    /**
     * Device id from the arguments; stays -1 when the argument is missing or not positive, and
     * saveNextDose only writes it to the patient record when it is positive.
     */
    private int injectionDeviceId = -1;
    private boolean fromIndicationSwitch;
    /**
     * These two flags record whether each radio group has been changed at least once; Next is
     * enabled only when both are set.
     */
    private boolean injectionOptionChanged;
    private boolean doseOptionChanged;
    private final DialogInterface.OnClickListener dismissListener = (dialog, which) -> dialog.dismiss();
    /**
     * Touch on the date field opens the picker instead of the keyboard; returning true consumes
     * the event, so the field never gets text input.
     */
    private final View.OnTouchListener dateTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            showDatePicker();
            return true;
        }

        private void showDatePicker() {
            // Skips opening a second dialog while the picker of the previous one is still on
            // screen.
            if (datePickerDialog != null && datePickerDialog.getDatePicker().isShown())
                return;
            final long currentMillis = AppUtils.startOfDayMillis(System.currentTimeMillis());
            DatePicker datePicker = createDatePicker();
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar calendar = Calendar.getInstance();

            // Opens on the stored date if one exists, otherwise on today.
            if (-1 != nextDoseDate)
                calendar.setTimeInMillis(nextDoseDate);
            else
                calendar.setTimeInMillis(currentMillis);

            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar.setTimeInMillis(currentMillis);
            // Today at 00:00 is the earliest selectable day, matching the clamp in the OK handler.
            datePicker.setMinDate(currentMillis);

            datePickerDialog = new DatePickerDialogBuilder(datePicker);
            datePickerDialog.setPositiveButton(getResources().getString(R.string.DIALOG_OK), dateSetListener);
            datePickerDialog.setNegativeButton(getResources().getString(R.string.DIALOG_CANCEL), dismissListener);
            final AlertDialog dialog = datePickerDialog.show(getActivity());
            if (getContext() != null) {
                // Button colors can only be set after show(), because the dialog buttons exist
                // only then; the context check avoids a detached fragment.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.primary_color_risa));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
            }
        }
    };

    /**
     * Puts only the drug-switch flag in the arguments; setupViews also reads a device id and an
     * indication-switch flag if a caller adds them to the Bundle.
     */
    public static LoadingDoseFragment newInstance(boolean fromDrugSwitch) {
        LoadingDoseFragment fragment = new LoadingDoseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "setup (other indication) > form step #3", "setup", "", "");
        // Clears the static date left by an earlier instance so a new setup starts with an empty
        // field.
        nextDoseDate = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the generated binding class; setupViews needs the binding, so it must run
        // after this assignment.
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_injection_setup, container, false);
        setupViews();
        return binding.getRoot();
    }

    /**
     * Writes the plain-setup result: the injection location and method on the stored patient, then
     * the therapy values and a single new reminder row built from the next dose date.
     */
    private void saveNextDose() {
        // Loads the patient when the session holds none, then reads the session again; if it is
        // still null, the patient update is skipped but the reminder row is still written.
        if (ViewState.getInstance().getAppSession() == null)
            PatientDao.loadPatient();
        final PrescriptionDetails patientPrescription = ViewState.getInstance().getAppSession();
        BaseDao<PrescriptionDetails> patientDaoEntity = new PatientDao(DatabaseManager.getInstance().acquire());

        if (patientPrescription != null) {
            // setFax receives the home or in-office id from ConfigRepository, picked by the home
            // option button.
            patientPrescription.setFax(binding.optionHome.isChecked() ? ConfigRepository.getReceiveInjectionAtHomeId() : ConfigRepository.getReceiveInjectionInOfficeId());
            if (injectionDeviceId > 0)
                patientPrescription.setInjectionMethod(injectionDeviceId);
            // Copies the same values back into the session object so later screens see them
            // without reloading.
            ViewState.getInstance().getAppSession().setFax(patientPrescription.getFax());
            ViewState.getInstance().getAppSession().setInjectionMethod(patientPrescription.getInjectionMethod());
            patientDaoEntity.updateEntity(patientPrescription, "HLinkPatientId = \'" + patientPrescription.getDrugName() + "\'", new String[0]);
        }
        TherapyState.getInstance().setFrequency(84);
        // The start date is taken from TherapyState's next dose date, so the date listener must
        // have run before this; the reminder row below uses the same value for start, next and
        // last dose.
        TherapyState.getInstance().setInjectionStartDate(TherapyState.getInstance().getNextDoseDate());

        MedicationReminderData drugSwitchData = new MedicationReminderData();
        drugSwitchData.setInjectionMethod(injectionDeviceId);
        drugSwitchData.setFrequency(TherapyState.getInstance().getFrequency());
        drugSwitchData.setInjectionStartDate(TherapyState.getInstance().getNextDoseDate());
        drugSwitchData.setInjectionNextDate(TherapyState.getInstance().getNextDoseDate());
        drugSwitchData.setInjectionLastDoseDate(TherapyState.getInstance().getNextDoseDate());
        // A sync status of 0 is written on each new row here and in savePatientSetup.
        drugSwitchData.setSyncStatus(0);

        BaseDao<MedicationReminderData> medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        // The delete runs before the insert, so the insert always comes after whatever the delete
        // removes.
        medicationReminderDao.deleteWhere("", new String[0]); // Clear previous reminder data
        medicationReminderDao.insertEntity(drugSwitchData);
    }

    /**
     * Reads the arguments, wires the listeners, then fills the form from one of several sources;
     * later steps overwrite earlier ones, so the order of these blocks decides which values win.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        if (getArguments() != null) {
            // The key is read with getInt, which gives 0 when it is missing, so the -1 default
            // stays unless a positive id was passed.
            if (getArguments().getInt("RISA_INJECTION_DEVICE_ID") > 0)
                injectionDeviceId = getArguments().getInt("RISA_INJECTION_DEVICE_ID");
            if(getArguments().containsKey("RISA_FROM_INDICATION_SWITCH")) {
                fromIndicationSwitch = getArguments().getBoolean("RISA_FROM_INDICATION_SWITCH");
            }

            fromDrugSwitch=getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        binding.rgOption.setOnCheckedChangeListener((group, checkedId) -> onInjectionOptionChanged(group, checkedId));
        binding.startingDoseGroup.setOnCheckedChangeListener((group, checkedId) -> onStartingDoseOptionChanged(group, checkedId));
        binding.loadingDoseView.setValidationListener(this, true);
        binding.btnNext.setOnClickListener(this);
        binding.etNextDose.setOnTouchListener(dateTouchListener);
        // Next starts disabled and is only enabled by the radio group handlers.
        binding.btnNext.setEnabled(false);


        initToolbar();

        // On an indication switch no stored values are loaded and the button reads as Save
        // instead.
        if(!fromIndicationSwitch) {
            BaseDao<LoadingDoseData> dataBaseDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
            ArrayList<LoadingDoseData> doseDataList;
            // After a drug switch the doses come from the list savePatientSetup put on
            // DiagnosisFragment, not from the database.
            if(fromDrugSwitch) {
                doseDataList = DiagnosisFragment.doseDataList;
            } else {
                doseDataList = (ArrayList<LoadingDoseData>) dataBaseDao.selectAll("");
            }

            if (null != doseDataList && !doseDataList.isEmpty()) {
                binding.loadingDoseView.reset();
                // Clicks the add button one time fewer than there are doses, for example two
                // clicks for three doses; the loop below reads the list by field position, so it
                // relies on the view then holding exactly that many fields.
                for (int i = 0; i < doseDataList.size() - 1; i++)
                    binding.loadingDoseView.getAddLoadingDoseButton().performClick();

                int index = 0;
                for (ValidatedEditText et : binding.loadingDoseView.getLoadingDoses()) {
                    et.setText(AppUtils.formatMillis(doseDataList.get(index).getTimestamp(), "MMMM dd, yyyy"));
                    index++;
                }
                // Having stored doses selects Yes, which runs onStartingDoseOptionChanged and
                // marks the dose option as changed.
                binding.radioYes.setChecked(true);
            }

            // The next dose date comes from TherapyState on a plain setup, or from the drug-switch
            // reminder data, when either holds a value other than -1.
            if (-1 != TherapyState.getInstance().getNextDoseDate() && !fromDrugSwitch) {
                applyNextDoseDate(TherapyState.getInstance().getNextDoseDate());
            } else if(fromDrugSwitch) {
                if(null != DiagnosisFragment.drugSwitchData && -1 != DiagnosisFragment.drugSwitchData.getInjectionNextDate()) {
                    applyNextDoseDate(DiagnosisFragment.drugSwitchData.getInjectionNextDate());
                }
            }

            // Restores texts typed in the previous view over the values loaded above. Because
            // onStart runs after onCreateView, this list is empty on the first inflate and only
            // matters when returning from a later screen.
            if (null != loadingDoseFields && !loadingDoseFields.isEmpty()) {
                binding.loadingDoseView.reset();
                for (int i = 0; i < loadingDoseFields.size() - 1; i++)
                    binding.loadingDoseView.getAddLoadingDoseButton().performClick();
                int index = 0;
                for (ValidatedEditText et : binding.loadingDoseView.getLoadingDoses()) {
                    et.setText(loadingDoseFields.get(index).getText());
                    index++;
                }
            }

            // The static date from the picker overwrites the field last, so a date picked in this
            // session wins over stored values.
            if (nextDoseDate != -1) {
                String selected = AppUtils.formatDate(new Date(nextDoseDate), "MMMM dd, yyyy");
                binding.etNextDose.setText(selected);
            }
        } else {
            binding.btnNext.setText(getString(R.string.risa_save_button_text));
        }
        // When accessibility is on, focus goes to the toolbar title so reading starts at the
        // screen title.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()))
            if (requireActivity().findViewById(R.id.toolbar_title) != null) {
                requireActivity().findViewById(R.id.toolbar_title).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        AccessibilityHelper.markAsHeading(binding.tvInfo);
        AccessibilityHelper.markAsHeading(binding.tvInjSetupQ2);
        AccessibilityHelper.markAsHeading(binding.tvInjSetupMaintain);
    }

    /**
     * Shared screen name for the form-interaction events below, built from the same labels as the
     * screen view in onCreate.
     */
    private String getScreenName() {
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, "setup (other indication) > form step #3", "setup", "", "");
    }

    /**
     * Sends one form-interaction event; only the field name and value vary between callers.
     */
    private void trackFormInteraction(String fieldName, String fieldValue) {
        TrackingFacade.trackFormSubmit(Brand.SKYRIZI, getScreenName(), "setup (other indication) > form step #3",
                "skyrizi - setup (other indications)", "step 3", "form-interaction", "setup",
                fieldName, fieldValue, "", "", "", "", "registration", "sign up");
    }

    private void onInjectionOptionChanged(RadioGroup group, int checkedId) {
        injectionOptionChanged = true;
        // Enables Next once the dose group has also been changed.
        if (doseOptionChanged)
            binding.btnNext.setEnabled(true);
        trackFormInteraction("how will you be receiving your injection:", binding.optionHome.isChecked() ? "at home" : "in office");
    }

    private void onStartingDoseOptionChanged(RadioGroup group, int checkedId) {
        doseOptionChanged = true;
        // Yes shows the loading dose block and disables No; No can only be re-enabled through
        // onNoStartingDoseSelected.
        if (checkedId == R.id.radio_yes) {
            binding.llLoadingDose.setVisibility(View.VISIBLE);
            binding.llNextDose.setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
            AppUtils.setViewEnabledRecursive(binding.radioNo, false);
        } else if (checkedId == R.id.radio_no) {
            binding.llLoadingDose.setVisibility(View.GONE);
            binding.llNextDose.setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
            if (!binding.etNextDose.getText().isEmpty()) {
                binding.etNextDose.markValid();
                clearDateError();
                AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
                AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
            }
        }
        if (injectionOptionChanged && doseOptionChanged)
            binding.btnNext.setEnabled(true);

        trackFormInteraction("will you receive starter doses", binding.radioYes.isChecked() ? "yes" : "no");
    }

    /**
     * Any click other than Next with an activity attached only shows the error banner. A Next
     * press with network goes to one of four outcomes: neither option chosen, starting doses
     * invalid, a valid date, or a date error.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next && getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                trackFormInteraction("next", "next");
                nextClicked = true;
                //save option for loading dose selected
                EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", true);
                // With neither option chosen the form still proceeds as long as a date is set;
                // with no date the empty-date error is shown.
                if (!binding.radioNo.isChecked() && !binding.radioYes.isChecked()) {
                    EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", false);
                    if (!binding.etNextDose.getText().isEmpty()) {
                        binding.etNextDose.markValid();
                        clearDateError();
                        AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
                        AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
                        //Save to the database directly only when neither from drug switch nor from indication switch
                        if(!fromDrugSwitch && !fromIndicationSwitch) {
                            resetLoadingDosesIfNeeded();
                            saveLoadingDoses();
                            saveNextDose();
                        } else {
                            savePatientSetup();
                        }
                        if(fromIndicationSwitch) {
                            // On an indication switch, an active ambassador record leads to the
                            // summary registration screen; otherwise the setup screen opens again
                            // with the drug-switch flag off.
                            AssessmentRecord ambassador = AmbassadorDetailDao.getAmbassador();
                            if(ambassador!=null && ambassador.getIsActive()){
                                navigateToSummary();
                            }else{
                                showFragment2(SetupFragment.newInstanceFromDrugSwitch(false, fromIndicationSwitch), true);
                            }
                        } else {
                            navigateToNextScreen();
                        }

                    } else {
                        showDateError();
                        binding.etNextDose.showCustomError(getString(R.string.starting_dose_date_empty_error));
                        AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText() + requireContext().getString(R.string.and));
                    }
                } else if (binding.radioYes.isChecked() && binding.loadingDoseView.validateDoses()) {
                    showDateError();
                } else if ((binding.radioNo.isChecked() && !binding.etNextDose.getText().isEmpty()) || (binding.radioYes.isChecked() && !binding.etNextDose.getText().isEmpty()) && AppUtils.parseDate(binding.etNextDose.getText(), "MMMM dd, yyyy").getTime() > binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
                    binding.etNextDose.markValid();
                    AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
                    AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
                    clearDateError();
                    //Save to the database directly only when neither from drug switch nor from indication switch
                    if(!fromDrugSwitch && !fromIndicationSwitch) {
                       resetLoadingDosesIfNeeded();
                       saveLoadingDoses();
                       saveNextDose();
                    } else {
                        savePatientSetup();
                    }
                    if(fromIndicationSwitch) {
                        AssessmentRecord ambassador = AmbassadorDetailDao.getAmbassador();
                        if(ambassador!=null && ambassador.getIsActive()){
                            navigateToSummary();
                        }else{
                            showFragment2(SetupFragment.newInstanceFromDrugSwitch(false, fromIndicationSwitch), true);
                        }
                    } else {
                        navigateToNextScreen();
                    }
                } else {
                    // Reached when the date is empty, or with Yes when it is on or before the
                    // minimum; each case gets its own message, and accessibility focus moves to
                    // the error.
                    showDateError();
                    if (binding.etNextDose.getText().isEmpty()) {
                        binding.etNextDose.showCustomError(getString(R.string.starting_dose_date_empty_error));
                        AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText() + requireContext().getString(R.string.and));
                        binding.etNextDose.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    } else {
                        binding.etNextDose.showCustomError(getString(R.string.starting_dose_date_error));
                        AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText() + requireContext().getString(R.string.and));
                        AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText());
                        binding.etNextDose.findViewById(R.id.field_error_textview).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }

                }
            } else {
                // Without network nothing is checked or saved; only the error dialog is shown.
                showErrorDialog();
            }
        } else
            showDateError();
    }

    private void navigateToNextScreen() {
        // Passes both switch flags on so the next step knows which save path this one used.
        SetupFragment setupFragment = SetupFragment.newInstanceFromDrugSwitch(fromDrugSwitch, fromIndicationSwitch);
        showFragment2(setupFragment, true);
    }

    /**
     * Replaces the stored loading doses with the dates in the view; each field text is parsed with
     * the same pattern the fields are filled with.
     */
    private void saveLoadingDoses() {
        final BaseDao<LoadingDoseData> loadingDoseDaoEntity = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());

        // Existing rows are only deleted outside an indication switch, and onClick only calls this
        // method in that case.
        if (!fromIndicationSwitch) loadingDoseDaoEntity.deleteWhere("", new String[0]);
        if (binding.radioYes.isChecked()) {
            for (ValidatedEditText et : binding.loadingDoseView.getLoadingDoses()) {
                final LoadingDoseData loadingDose = new LoadingDoseData();
                Date date = AppUtils.parseDate(et.getText(), "MMMM dd, yyyy");
                loadingDose.setTimestamp(date.getTime());
                // A date that hasDoseAt reports as already stored is skipped, so two fields with
                // the same date produce one row.
                if (!LoadingDoseAccess.hasDoseAt(date.getTime())) {
                    loadingDoseDaoEntity.insertEntity(loadingDose);
                }
            }
        }

    }

    /**
     * Brand API result: on success the back stack is popped to the profile screen, then once more,
     * and the home screen is shown; otherwise an info dialog is shown.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        LoadingDialogHelper.dismiss();
        if (isSuccess) {
            if (getActivity() != null) {
                ((RisaMainActivity) getActivity()).popBackStackTo(ProfileFragment.class.getName());
            }
            popBackStackSafely();
            showFragment2(HomeFragment.newInstance(), true);
        } else {
            showInfoDialog();
        }
    }

    /**
     * On failure the dialog is closed, an info dialog is shown, and reminders are scheduled in the
     * background with the activity context.
     */
    @Override
    public void onError(String serviceName, List list) {
        LoadingDialogHelper.dismiss();
        showInfoDialog();

        Context context = this.getContext();
        ReminderScheduler.scheduleRemindersAsync(context);
    }

    /**
     * Called by the starting-dose view; it shows the banner first and, once Next was pressed, adds
     * the out-of-range or empty-date message to the field.
     */
    @Override
    public void validateBeforeSave() {
        showDateError();
        if (nextClicked && !binding.etNextDose.getText().isEmpty() && binding.radioYes.isChecked() && AppUtils.parseDate(binding.etNextDose.getText(),
                "MMMM dd, yyyy").getTime() <= binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
            binding.etNextDose.showCustomError(getString(R.string.starting_dose_date_error));
            AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText() + requireContext().getString(R.string.and));
            AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText());
            binding.etNextDose.findViewById(R.id.field_error_textview).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else if (nextClicked && binding.etNextDose.getText().isEmpty()) {
            binding.etNextDose.showCustomError(getString(R.string.starting_dose_date_empty_error));
            AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText());
            showDateError();
        }
    }

    @Override
    public void validateAndSave() {
        clearDateError();
        if (nextClicked && !binding.etNextDose.getText().isEmpty() && binding.radioYes.isChecked() && AppUtils.parseDate(binding.etNextDose.getText(),
                "MMMM dd, yyyy").getTime() <= binding.loadingDoseView.getMinDateForMaintenanceDose().getTime()) {
                    binding.etNextDose.showCustomError(getString(R.string.starting_dose_date_error));
                    AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText());
                    AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText() + requireContext().getString(R.string.and));
                    binding.etNextDose.findViewById(R.id.field_error_textview).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

            showDateError();
        } else if (nextClicked && binding.etNextDose.getText().isEmpty()) {
            binding.etNextDose.showCustomError(getString(R.string.starting_dose_date_empty_error));
            AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + binding.etNextDose.getErrorMessageText() + requireContext().getString(R.string.and));
            binding.etNextDose.findViewById(R.id.field_error_textview).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            showDateError();
        } else {
            binding.etNextDose.markValid();
            AccessibilityHelper.setDescription(binding.etNextDose, requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
            AccessibilityHelper.setDescription(binding.etNextDose.findViewById(R.id.field_error_textview), requireContext().getString(R.string.mandatory_field_text) + requireContext().getString(R.string.and));
        }

    }

    @Override
    public void onAddAnotherDose() {
        trackFormInteraction("add another starting dose +", "add another starting dose +");
    }

    @Override
    public void onRemoveDose() {
        trackFormInteraction("remove starting dose", "remove starting dose");
    }

    @Override
    public void onNoStartingDoseSelected() {
        AppUtils.setViewEnabledRecursive(binding.radioNo, true);
        binding.radioNo.setChecked(true);
    }

    private void initToolbar() {
        // Called from setupViews and again in onResume, so the title and navigation are set again
        // after returning from another screen.
        setTitleAndShowBanner(getResources().getString(R.string.RISA_SETUP_STARTING_DOSE_TITLE));
        setNavigationEnabled(true);
        setToolbarEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbar();
        showBottomBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the current view's dose fields so setupViews can copy their texts into the next
        // view it inflates.
        loadingDoseFields = binding.loadingDoseView.getLoadingDoses();
    }

    public void setPatientData(PrescriptionDetails patientData) {
        this.patientData = patientData;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void navigateToSummary() {
        // Puts the current session patient on DiagnosisFragment before opening registration, which
        // gets this fragment's patientData.
        DiagnosisFragment.patientData = ViewState.getInstance().getAppSession();
        SavingsCardRegistrationFragment registrationFragment = SavingsCardRegistrationFragment.newInstanceWithIndicationSwitch(false, false, true);
        registrationFragment.setPatientData(patientData);
        showFragment2(registrationFragment, true);
    }

    @Override
    public boolean onBackPressed() {
        // When the toolbar title is hidden, returning true consumes the back press; otherwise the
        // banner is removed and false lets the host handle it.
        if (getActivity() != null && getActivity().findViewById(R.id.toolbar_title).getVisibility() != View.VISIBLE) {
            return true;
        }
        clearDateError();
        return false;
    }

    private void clearDateError() {
        // The null check keeps the banner helpers usable from dialog callbacks that arrive after
        // the view is gone.
        if (binding != null)
            AppUtils.removeTopBannerView(binding.rlParent);
    }

    private void showDateError() {
        if (binding != null)
            AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }

    /**
     * Resets loading doses into default value
     */
    private void resetLoadingDoses() {
        // For each active dose, resets the index to 1 and the count to 0, then writes the row
        // back.
        final BaseDao<LoadingDoseData> loadingDoseDaoEntity = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        List<LoadingDoseData> doses = LoadingDoseAccess.getAllActiveDoses();
        for(int count = 0; count < doses.size(); count++) {
            doses.get(count).setDoseIndex(1);
            doses.get(count).setCount(0);
            loadingDoseDaoEntity.updateEntity(doses.get(count), "LoadingDoseId = " + doses.get(count).getDoseAmount(), new String[0]);
        }
    }

    /**
     * Switch path: keeps the chosen values in DiagnosisFragment's static fields, which setupViews
     * reads back after a drug switch, instead of writing the patient and reminder rows to the
     * database.
     */
    private void savePatientSetup() {
        // A missing session object makes the method-id write throw; the exception is logged and
        // the rest still runs.
        try {
            ViewState.getInstance().getAppSession().setInjectionMethod(injectionDeviceId);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        if (null != DiagnosisFragment.patientData)
            DiagnosisFragment.patientData.setFax(binding.optionHome.isChecked() ? ConfigRepository.getReceiveInjectionAtHomeId() : ConfigRepository.getReceiveInjectionInOfficeId());

        DiagnosisFragment.drugSwitchData = new MedicationReminderData();
        // Same frequency value as in saveNextDose; start, next and last dose dates all take the
        // static nextDoseDate.
        DiagnosisFragment.drugSwitchData.setFrequency(84);
        DiagnosisFragment.drugSwitchData.setInjectionStartDate(nextDoseDate);
        DiagnosisFragment.drugSwitchData.setInjectionNextDate(nextDoseDate);

        BaseDao<MedicationReminderData> medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        ArrayList<MedicationReminderData> medicationReminderDataList = (ArrayList<MedicationReminderData>) medicationReminderDao.selectAll("");

        // Keeps the reminder time of the first stored reminder row when it is non-zero; otherwise
        // it is parsed from a fixed 10:00 AM default.
        if(null != medicationReminderDataList && !medicationReminderDataList.isEmpty() && medicationReminderDataList.get(0).getReminderTimings() != 0) {
            DiagnosisFragment.drugSwitchData.setReminderTimings(medicationReminderDataList.get(0).getReminderTimings());
        } else {
            DiagnosisFragment.drugSwitchData.setReminderTimings(
                    AppUtils.parseTimeToMillis("10:00 AM")
            );
        }

        DiagnosisFragment.drugSwitchData.setInjectionLastDoseDate(nextDoseDate);
        DiagnosisFragment.drugSwitchData.setSyncStatus(0);

        DiagnosisFragment.drugSwitchData.setInjectionMethod(injectionDeviceId);

        // The dose list is rebuilt only with Yes; with No, any list already on DiagnosisFragment
        // stays as it was.
        if(binding.radioYes.isChecked()) {
            DiagnosisFragment.doseDataList = new ArrayList<>();
            for (ValidatedEditText et : binding.loadingDoseView.getLoadingDoses()) {
                LoadingDoseData loadingDose = new LoadingDoseData();
                Date date = AppUtils.parseDate(et.getText(), "MMMM dd, yyyy");
                loadingDose.setTimestamp(date.getTime());
                DiagnosisFragment.doseDataList.add(loadingDose);
            }
        }
    }

    /**
     * Sets the static date and the field text together, so a later Save reads the same value the
     * user sees.
     */
    private void applyNextDoseDate(long nextDose){
        nextDoseDate = nextDose;
        binding.etNextDose.setText(AppUtils.formatDate(new Date(nextDoseDate), "MMMM dd, yyyy"));
    }

    /**
     * Only an indication switch resets stored doses; onClick calls this only outside both
     * switches, so there it does nothing.
     */
    private void resetLoadingDosesIfNeeded() {
        if(fromIndicationSwitch) {
            resetLoadingDoses();
        }
    }
}
