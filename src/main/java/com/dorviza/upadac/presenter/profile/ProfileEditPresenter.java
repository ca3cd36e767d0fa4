/*
 * Runs the profile edit form: it wires listeners onto the bound form fields, shows picker dialogs
 * for birth date, state, condition and gender identity, and copies the field text into the bound
 * patient object, which is the working copy. On save it validates the form and compares that copy
 * with the first stored profile row to build `updatedProfile`, which holds only the fields that
 * changed. A changed state or ZIP first goes through a postal lookup whose Boolean result arrives
 * in `onSuccess`. The flow then sends either a plain update request or a registration call that
 * also reschedules reminders and may add a pending history record. A successful save writes the
 * patient row locally on a background thread. `pendingSave` and `requiresVerification` carry a
 * condition change across these asynchronous steps.
 */
package com.dorviza.upadac.presenter.profile;

import app.accessibility3.ProfileFormAccessibility;

import app.dialogs.AlertDialogBuilder;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import app.analytics.TrackingFacade;
import app.model.error.ErrorDetail;
import app.reminders.UpadacRemindersItem;
import app.store.TherapyState;
import app.ui.dialog.ThemedDialogBuilder;
import app.util3.GenderDialogKt;
import app.util3.TouchListenersKt;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ProfileUpdateBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.EditTextValidator;
import com.dorviza.patientapp.validator.validationhelper.DateRangeValidator;
import com.dorviza.risa.services.PostalCodeService;
import com.dorviza.upadac.adapters.CheckedItemAdapter;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;
import com.dorviza.upadac.data.CodeValue;
import com.dorviza.upadac.pojo.MoaHistory;
import com.dorviza.upadac.pojo.MoaRecord;
import com.dorviza.upadac.presenter.reminders.ReminderManager;
import com.dorviza.upadac.presenter.reminders.RemindersPresenter;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.MedicationReminderFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Presenter for the profile update screen. It listens to its own field validation events, to
 * gender radio changes and to service callbacks, and it reports outcomes to `ProfileListener`.
 */
public class ProfileEditPresenter extends PatientFormPresenter
        implements UpadacAnimatedEditText.ValidationListener, RadioGroup.OnCheckedChangeListener,
        RebateResponseListener, BrandResponseListener {

    private final ProfileUpdateBinding binding;
    private final ProfileListener listener;
    private final BaseUpadacFragment fragment;
    private DatePickerHelper datePickerDialog;
    private AlertDialog stateDialog;
    /**
     * Set on the first save attempt. After that, each birth date or state pick re-validates its
     * field at once.
     */
    private boolean submitted;
    /**
     * Checked row in the state dialog. It is set from the patient's stored state at start-up and
     * from each later pick.
     */
    private int selectedStateIndex = 0;
    private CodeValue selectedCondition;
    /**
     * Gender identity option currently chosen, or -1 when the stored value matched no option.
     */
    private int genderIdentityIndex = -1;
    /**
     * Baseline for the gender identity change check. A difference from `genderIdentityIndex` puts
     * that value into the update.
     */
    private int originalGenderIdentityIndex = -1;
    /**
     * True while a condition change made through `onConditionSelected` waits on the postal lookup
     * and the confirm dialog. It is cleared on rollback or when medication settings open.
     */
    private boolean pendingSave;
    /**
     * Condition choices for the session type. When this is null or empty, no initial condition is
     * selected.
     */
    private List<CodeValue> conditions = null;
    /**
     * First row from the patient table. It is the baseline for every change check.
     */
    private PrescriptionDetails originalProfile;
    /**
     * Rebuilt on each `collectProfileChanges` call. Only changed fields are set, and this object
     * is what the save services send.
     */
    private PrescriptionDetails updatedProfile;
    private AlertDialog conditionDialog;
    /**
     * Code of the active condition, or -1 before any is found. The verification and switch checks
     * compare against it.
     */
    private int currentConditionCode = -1;
    private int selectedConditionIndex = -1;
    public int previousConditionIndex = -1;
    public boolean requiresVerification;
    /**
     * Holds at most one history record, built in `submitNewProfile` and appended to the cached
     * history after a successful save.
     */
    private final ArrayList<MoaRecord> pendingReminders = new ArrayList<>();
    public String programId;
    public String programCode;
    /**
     * Reminder snapshot taken at construction. `restoreReminders` reapplies it when a registration
     * fails.
     */
    private List<UpadacRemindersItem> reminderItems = null;

    /**
     * The binding must already hold a patient, because `initViews` runs at once and reads it.
     */
    public ProfileEditPresenter(BaseUpadacFragment fragment, ProfileUpdateBinding binding,
                                ProfileListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        this.fragment = fragment;

        initViews();
    }

    /**
     * The stored profile and program info load first, because later checks read `originalProfile`,
     * `programId` and `programCode`.
     */
    private void initViews() {
        loadCurrentProfile();
        reminderItems = ReminderManager.getAllReminders(fragment.getContext());
        loadProgramInfo();

        // Matches the patient's stored state against the resource array without regard to case,
        // which gives the preselected dialog row.
        String[] states = getContext().getResources().getStringArray(2130903055);
        String currentState = binding.getPatient().getDoseInstructions();
        selectedStateIndex = indexOfIgnoreCase(states, currentState);
        // Both indices start equal, so a gender identity change is reported only after the user
        // picks a different option.
        originalGenderIdentityIndex = genderIdentityIndex = findGenderIndex(
                binding.getPatient().getEmail());

        ProfileFormAccessibility.Companion.setupAccessibility(binding);
        // Each field registers with its own view id so that `onResult` and `onFocusLost` can tell
        // the fields apart.
        binding.etFirstName.setListener(binding.etFirstName.getId(), this);
        binding.etLastName.setListener(binding.etLastName.getId(), this);
        binding.etDob.setListener(binding.etDob.getId(), this);
        binding.genderGroup.setOnCheckedChangeListener(this);
        binding.etAddress1.setListener(binding.etAddress1.getId(), this);
        binding.etAddress2.setListener(binding.etAddress2.getId(), this);
        binding.etCity.setListener(binding.etCity.getId(), this);
        binding.etState.setListener(binding.etState.getId(), this);
        binding.etZip.setListener(binding.etZip.getId(), this);
        binding.etPhone.setListener(binding.etPhone.getId(), this);
        binding.etEmail.setListener(binding.etEmail.getId(), this);
        binding.etEmail.setupHelpToggle();
        binding.etReEnterEmail.setListener(binding.etReEnterEmail.getId(), this);

        // These fields open pickers instead of taking typed input. Each touch listener consumes
        // every event and acts only on ACTION_UP.
        binding.etDob.setOnTouchListener(birthDateTouchListener);
        binding.etState.setOnTouchListener(stateTouchListener);
        binding.etCondition.setOnTouchListener(conditionTouchListener);

        binding.etGenderIdentity.setOnTouchListener(
                TouchListenersKt.createActionUpListener(() -> {
                    clearAnimatedField(binding.etAddress1);

                    showGenderDialog();

                    return null;
                }));
        // The question-mark row tracks a help event and toggles the gender tooltip between visible
        // and gone.
        binding.llToolTip.setOnClickListener(view -> {
            trackGuideHelp();

            if (binding.tvGenderToolTip.getVisibility() == View.VISIBLE) {
                binding.tvGenderToolTip.setVisibility(View.GONE);
            } else {
                binding.tvGenderToolTip.setVisibility(View.VISIBLE);
            }
        });

        // A linked session loads the "PEDIATRIC" condition list; every other session loads the
        // "ADULT" list.
        conditions = ConfigRepository.getUpaDiagnosisListForType(binding.getPatient().isLinked() ? "PEDIATRIC" : "ADULT");

        if (conditions != null && !conditions.isEmpty()) {
            selectInitialCondition();
        }

        // Both address lines are limited to alphanumeric input.
        binding.etAddress1.setAlphanumericInput();
        binding.etAddress2.setAlphanumericInput();

        // The birth date rule depends on the session and the condition, so it is set before the
        // layout is adjusted for the role.
        updateValidation();
        updateLayoutForRole();
    }

    /**
     * Sends the analytics event for the gender help icon. Every dimension except the page and the
     * label is empty.
     */
    private void trackGuideHelp() {
        TrackingFacade.trackInteraction(
                Brand.RINVOQ,
                "profile",
                "",
                "",
                "",
                "",
                "",
                "",
                "guidehelpquestionmark: sex"
        );
    }

    /**
     * Records a tap on the confirm dialog's cancel or OK button, using the same label for all
     * three trailing dimensions.
     */
    private void trackMedicationSettingsLink(String interaction) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "profile", "", "", "", "medication settings", "internal",
                "link", interaction, interaction, interaction);
    }

    /**
     * Page path shared by every form-step event this presenter sends.
     */
    private String getAnalyticsPage() {
        return AnalyticsTracker.buildPagePath("profile", "account", "settings", "");
    }

    /**
     * A linked session shows the caregiver section and hides gender identity and its tooltip; any
     * other session does the reverse. The condition field is visible in both cases, and the texts
     * for the info line, gender label and gender error change with the role.
     */
    private void updateLayoutForRole() {
        if ((SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked())) {
            binding.etCondition.setVisibility(View.VISIBLE);
            binding.llCareGiver.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(getContext().getString(2131954463));
            binding.tvGender.setText(getContext().getString(2131954573));
            binding.llGenderIdentity.setVisibility(View.GONE);
            binding.llToolTip.setVisibility(View.GONE);
            binding.tvGenderToolTip.setVisibility(View.GONE);
            binding.textGenderError.setText(getContext().getString(2131954076));
        } else {
            binding.etCondition.setVisibility(View.VISIBLE);
            binding.llCareGiver.setVisibility(View.GONE);

            binding.tvInfo.setText(getContext().getString(2131954574));
            binding.tvGender.setText(getContext().getString(2131954666));
            binding.llGenderIdentity.setVisibility(View.VISIBLE);
            binding.llToolTip.setVisibility(View.VISIBLE);
            binding.textGenderError.setText(getContext().getString(2131954262));
        }
    }

    /**
     * Opens the condition picker on finger lift and clears the first address field beforehand.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener conditionTouchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearAnimatedField(binding.etAddress1);

                AnalyticsTracker.trackInteractionWithTitle("profile", "account", "settings",
                        "", "", "", "condition", "condition", "condition","condition");

                showConditionDialog();
            }
            return true;
        }

        // Returns early while a condition dialog is already showing, so repeated taps cannot stack
        // dialogs.
        private void showConditionDialog() {
            if (conditionDialog != null && conditionDialog.isShowing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 2132017155);
            CheckedItemAdapter adapter = new CheckedItemAdapter(getContext(), 2131558714, conditions);
            builder.setTitle(getContext().getString(2131954251));
            // Preselects `selectedConditionIndex`. At -1, no row is checked.
            builder.setSingleChoiceItems(adapter, selectedConditionIndex,
                    (dialog, which) -> onConditionChosen(dialog, which));

            conditionDialog = builder.create();
            // The window's content description and focus are set only when the window exists.
            if (conditionDialog.getWindow() != null) {
                conditionDialog.getWindow()
                        .getDecorView()
                        .setContentDescription(getContext().getResources().getString(2131951937) +
                                getContext().getResources().getString(2131951680));
                conditionDialog.getWindow().getDecorView().requestFocus();
                conditionDialog.getWindow().getDecorView().setFocusable(true);
            }
            conditionDialog.show();
        }

        // In an unlinked session, the choice is applied directly. Otherwise a new choice is
        // handled in one of two ways. Moving between codes 10777 and 3, or a choice for which
        // `isRestrictedCondition` holds, starts the save flow through `onConditionSelected`. Any
        // other choice is applied in place, with `requiresVerification` computed for it. For
        // example, a current 10777 with a pick of 10674 is neither a switch nor restricted, so
        // `needsVerification` sets the flag to true. Picking the row already selected changes
        // nothing.
        private void onConditionChosen(DialogInterface dialog, int which) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile",
                    "upa: profile", "interaction", "condition",
                    conditions.get(which).getValue(), "");
            if ((SessionAccess.hasSessionSettings()) && !SessionAccess.getSessionSettings().isLinked()) {
                applyCondition(which);
            } else {
                if (selectedConditionIndex != which) {
                    // Remembers the prior row so that `resetSelection` can roll back if the change
                    // is rejected or cancelled.
                    previousConditionIndex = selectedConditionIndex;

                    if (isConditionSwitch(which) || isRestrictedCondition(which)) {
                        requiresVerification = false;
                        onConditionSelected(which);
                    } else {
                        requiresVerification = needsVerification(which);
                        applyCondition(which);
                    }

                    updateValidation();
                }
            }
            dialog.dismiss();
        }

        // Unlike `selectCondition`, this leaves the shared `ViewState` session untouched and
        // refreshes the birth date rule itself.
        private void applyCondition(int position) {
            selectedConditionIndex = position;
            selectedCondition = conditions.get(selectedConditionIndex);
            binding.etCondition.setText(selectedCondition.getValue());
            currentConditionCode = selectedCondition.getCodeValueId();
            binding.getPatient().setLastStatusCode(currentConditionCode);
            updateValidation();
        }

    };

    /**
     * True only when the new code is 10674 and the current one is 10777 or 3. For example, from 3
     * to 10674 gives true, and from 10674 to 10674 gives false.
     */
    public boolean needsVerification(int position) {
        if (conditions.get(position).getCodeValueId() == 10674) {
            if (currentConditionCode == 10777 || currentConditionCode == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the current code is 10777 or 3 and the new code is also 3 or 10777. With any other
     * current code, the new code is not checked.
     */
    private boolean isConditionSwitch(int position) {
        int newCode = conditions.get(position).getCodeValueId();

        if (currentConditionCode != 10777 && currentConditionCode != 3) {
            return false;
        }

        return newCode == 3 || newCode == 10777;
    }

    /**
     * `&&` binds tighter than `||`. A new code of 3 therefore returns true whatever the current
     * code is. Otherwise the result is true only when moving from 10674 to 10777.
     */
    public boolean isRestrictedCondition(int position) {
        int code = conditions.get(position).getCodeValueId();

        return currentConditionCode == 10674 && code == 10777 || code == 3;
    }

    /**
     * Opens the birth date picker on finger lift and logs the link tap first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener birthDateTouchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                AnalyticsTracker.trackLink("profile", "account", "settings",
                        "", "date of birth");

                showDatePicker();
            }
            return true;
        }

        // Reuses the guard against a second open picker. Without a stored birth date, the picker
        // starts on today.
        private void showDatePicker() {
            if (datePickerDialog != null) {
                if (datePickerDialog.isShowing()) {
                    return;
                }
            }

            clearAnimatedField(binding.etAddress1);

            // Get the birth date, if set.
            final Calendar cal = Calendar.getInstance();
            if (binding.getPatient().getBirthDate() != null) {
                cal.setTimeInMillis(binding.getPatient().getBirthDate().getTime());
            }
            int birthYear = cal.get(Calendar.YEAR);
            int birthMonth = cal.get(Calendar.MONTH);
            int birthDay = cal.get(Calendar.DAY_OF_MONTH);

            // The helper takes the day first, then the zero-based month and then the year, as they
            // come from `Calendar`.
            datePickerDialog = new DatePickerHelper(fragment, birthDay, birthMonth, birthYear,
                    (view, year, monthOfYear, dayOfMonth) -> onDateSet(view, year, monthOfYear, dayOfMonth));

            datePickerDialog.setVisible(true);
            datePickerDialog.show(DrugColor.RINVOQ, null, Calendar.getInstance());
        }

        // The time is set to midnight so that picking the same day twice gives equal `Date` values
        // and the birth date change check stays stable. `monthOfYear` is zero-based, which matches
        // `Calendar.MONTH`.
        private void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            binding.getPatient().setBirthDate(new Date(cal.getTimeInMillis()));

            // The field shows MM/dd/yyyy. `saveFormFields` later parses this text back into the
            // patient's birth date.
            String strDate = AppUtils.formatDate(new Date(cal.getTimeInMillis()), "MM/dd/yyyy");
            binding.etDob.setText(strDate);
            if (isSubmitted()) {
                binding.etDob.validate();
            }
        }
    };

    /**
     * Opens the state picker on finger lift after clearing the first address field.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener stateTouchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearAnimatedField(binding.etAddress1);

                AnalyticsTracker.trackLink("profile", "account", "settings", "", "state");

                showStateDialog();
            }
            return true;
        }

        // Skips opening while a state dialog is already showing.
        private void showStateDialog() {
            if (stateDialog != null) {
                if (stateDialog.isShowing()) {
                    return;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 2132017155);
            AnswerSpinnerAdapter adapter = new AnswerSpinnerAdapter(getContext(),
                    2131558713, StateLookup.loadStates(getContext()));
            builder.setTitle(getContext().getString(2131953706));
            builder.setSingleChoiceItems(adapter, selectedStateIndex,
                    (dialog, which) -> onStateChosen(dialog, which));
            stateDialog = builder.create();
            stateDialog.show();

            // The height is applied after `show()`, and it starts from the window's own attributes
            // when they exist. With a 1920-pixel screen, 1920 / 1.75 gives 1097 pixels.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (stateDialog.getWindow() != null && stateDialog.getWindow().getAttributes() != null) {
                params.copyFrom(stateDialog.getWindow().getAttributes());
            }
            final int divisor = 175; // For the percentage calculation: 100/175 = 57.14%
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int desiredHeight = (int) (dm.heightPixels / (divisor / 100.0));
            params.height = desiredHeight;
            stateDialog.getWindow().setAttributes(params);
        }

        // Stores the row index for the next open and shows the state name. `saveFormFields` turns
        // that name back into a code through `StateLookup.findCodeByName`.
        private void onStateChosen(DialogInterface dialog, int which) {

            selectedStateIndex = which;
            binding.etState.setText(StateLookup.loadStates(getContext()).get(which).getName());
            if (isSubmitted()) {
                binding.etState.validate();
            }
            dialog.dismiss();
        }
    };

    /**
     * Stores the chosen option text in the patient's email property, which is where this form
     * keeps gender identity. `collectProfileChanges` sends it only when the index differs from the
     * starting one.
     */
    private void showGenderDialog() {
        GenderDialogKt.showGenderDialog(getContext(), getGenderOptions(), genderIdentityIndex, (Integer select) -> {
            binding.getPatient().setEmail(getGenderOptions().get(select));
            genderIdentityIndex = select; // Update the index of the selected.
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile",
                    "upa: profile", "interaction", "gender identity",
                    getGenderOptions().get(select).toLowerCase(), "");
            return null;
        });
    }

    /**
     * `validateForm` also copies valid field text into the patient. When nothing differs from the
     * stored profile, the user is told there is nothing to save. Online saves go one of three
     * ways. A changed state or ZIP goes to the postal lookup, which continues in `onSuccess`. A
     * consented profile that needs verification goes to registration, after its dosage fields are
     * first reset to a label. Every other case is a plain update.
     */
    public void onSaveClicked() {
        AnalyticsTracker.trackLink("profile", "account", "settings", "", "save");

        // Set before validating, so that later picker changes re-validate their fields
        // immediately.
        submitted = true;
        if (validateForm()) {
            listener.onValidationPassed();

            if (collectProfileChanges()) {

                if (NetworkUtils.isOnline(getContext())) {

                    // A state or ZIP change has to pass the postal lookup before any save. The
                    // rest of the flow continues in the Boolean `onSuccess`.
                    if (hasIdentityChanged()) {
                        updateRisaRecord();
                    } else if (hasPatientConsent()) {
                        if (requiresVerification) {
                            MedicationReminderDao.updateDosageFields(
                                    ConfigRepository.getRinvoqMoaLabel(fragment.getString(2131954614)), "");

                            submitNewProfile();
                        } else {
                            saveProfile();
                        }
                    } else {
                        saveProfile();
                    }
                } else {
                    listener.onNoConnection();
                }
            } else {
                recordEczemaLogin();

                listener.onNoChangesToSave();
            }
        } else {
            listener.onValidationFailed();
        }
    }

    /**
     * Writes a login date only when none is stored yet (the default is 0) and the session's
     * condition has a short name containing "eczema" in any case. The stored value is the current
     * time with the time of day removed. A date that is already stored is never overwritten here.
     */
    private static void recordEczemaLogin() {
        long lastLoginDate = EncryptedPrefsManager.getInstance()
                .getLongObject("APP_LAST_LOGIN_DATE", 0L);

        if (lastLoginDate == 0L) {
            if (SessionAccess.getSessionSettings() != null
                    && AppUtils.findUpadacCodeItem(SessionAccess.getSessionSettings().getLastStatusCode()) != null) {
                CodeValue condition = AppUtils.findUpadacCodeItem(SessionAccess.getSessionSettings().getLastStatusCode());
                if (condition.getShortName() != null
                        && condition.getShortName().toLowerCase().contains("eczema")) {

                    EncryptedPrefsManager.getInstance().putLong("APP_LAST_LOGIN_DATE",
                            AppUtils.stripTime(System.currentTimeMillis()));
                }
            }
        }
    }

    /**
     * True when the state code or the ZIP differs from the stored profile, ignoring case. A null
     * stored value counts as unchanged, and with no stored profile the result is false.
     */
    private boolean hasIdentityChanged() {
        return originalProfile != null &&
                ((originalProfile.getDoseInstructions() != null && !originalProfile.getDoseInstructions().equalsIgnoreCase(binding.getPatient().getDoseInstructions()))
                        || (originalProfile.getPharmacyId() != null && !originalProfile.getPharmacyId().equalsIgnoreCase(binding.getPatient().getPharmacyId())));
    }

    /**
     * Rolls back to the condition held before the last change. `previousConditionIndex` must be a
     * valid row of `conditions`.
     */
    public void resetSelection() {
        pendingSave = false;
        selectCondition(previousConditionIndex);
        updateValidation();
    }

    /**
     * Besides updating the form and the patient, this also copies the code into the shared
     * `ViewState` session when one exists.
     */
    private void selectCondition(int position) {
        selectedConditionIndex = position;
        selectedCondition = conditions.get(position);
        binding.etCondition.setText(selectedCondition.getValue());
        currentConditionCode = selectedCondition.getCodeValueId();
        binding.getPatient().setLastStatusCode(currentConditionCode);
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            ViewState.getInstance().getAppSession().setLastStatusCode(currentConditionCode);
        }
    }

    /**
     * `pendingSave` is set first so that the postal lookup callback routes to the confirm dialog.
     * The birth date rule is refreshed for the new code before validating. An invalid form, or one
     * with no changes, rolls the selection back.
     */
    private void onConditionSelected(int selectedIndex) {

        pendingSave = true;

        selectCondition(selectedIndex);

        updateValidation();

        if (validateAndStage()) {
            if (hasIdentityChanged()) {
                updateRisaRecord();
            } else {
                showConfirmDialog();
            }
        } else {
            resetSelection();
        }
    }

    /**
     * Cancel rolls the condition back. OK continues to the medication settings screen.
     */
    public void showConfirmDialog() {
        ThemedDialogBuilder dialog = new ThemedDialogBuilder("", fragment.getContext().getString(2131953459));
        dialog.setTitle(fragment.getContext().getString(2131954669));
        dialog.setNegativeButton(fragment.getContext().getString(2131953013),
                (dialogInterface, which) -> onConfirmCancelled(dialogInterface, which));
        dialog.setPositiveButton(fragment.getContext().getString(2131953031),
                (dialogInterface, which) -> onConfirmAccepted(dialogInterface, which));
        dialog.show(getContext());
    }

    private void onConfirmCancelled(DialogInterface dialog, int which) {
        trackMedicationSettingsLink("cancel");
        resetSelection();
    }

    private void onConfirmAccepted(DialogInterface dialog, int which) {
        trackMedicationSettingsLink("ok");
        openMedicationSettings();
    }

    /**
     * Throws when no `ViewState` exists. The screen is created with the value 19 and a flag that
     * is true only when the previous row was 0, and it receives the updated, original and working
     * copies of the profile.
     */
    private void openMedicationSettings() {
        ViewState viewState = ViewState.getInstance();
        Objects.requireNonNull(viewState);
        viewState.setAppSession(binding.getPatient());
        pendingSave = false;
        MedicationReminderFragment reminderFragment =
                MedicationReminderFragment.createWithArgs(19, previousConditionIndex == 0);
        reminderFragment.setPatientData(updatedProfile, originalProfile, binding.getPatient());
        fragment.showFragment2(reminderFragment, true);
    }

    /**
     * Reads the first reminder row. "10788" sets both fields, but only when the notes are
     * non-empty. "10787" sets only `programId`. Any other value leaves both fields as they were.
     */
    public void loadProgramInfo() {
        final MedicationReminderData firstReminder = getProfileAccess().getFirstReminder();
        if (firstReminder != null) {
            if (firstReminder.getReminderName() != null && !firstReminder.getReminderName().isEmpty() && firstReminder.getReminderName().equalsIgnoreCase("10788") && firstReminder.getNotes() != null && !firstReminder.getNotes().isEmpty()) {
                programId = firstReminder.getReminderName();
                programCode = firstReminder.getNotes();
            } else if (firstReminder.getReminderName() != null && !firstReminder.getReminderName().isEmpty() && firstReminder.getReminderName().equalsIgnoreCase("10787")) {
                programId = firstReminder.getReminderName();
            }
        }
    }

    /**
     * Looks up the stored code across all codes first, then refines the choice against
     * `conditions`. On API 24 and up, the first matching row wins, and the row index comes from
     * `indexOf`, which is -1 when nothing matches. On older versions the loop keeps the last
     * match, and with no match it leaves the index and the patient's code untouched.
     */
    public void selectInitialCondition() {
        selectedCondition = AppUtils.findUpadacCodeItem(binding.getPatient().getLastStatusCode());
        if (selectedCondition != null) {
            binding.etCondition.setText(selectedCondition.getValue());
            currentConditionCode = selectedCondition.getCodeValueId();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            List<CodeValue> matchedConditionList = conditions.stream()
                    .filter(term -> term.getCodeValueId() == binding.getPatient().getLastStatusCode())
                    .collect(Collectors.toList());

            if (!matchedConditionList.isEmpty()) {
                binding.etCondition.setText(matchedConditionList.get(0).getValue());
                currentConditionCode = matchedConditionList.get(0).getCodeValueId();
                selectedCondition = matchedConditionList.get(0);
            }

            // Update the profile code.
            binding.getPatient().setLastStatusCode(currentConditionCode);
            selectedConditionIndex = new ArrayList<>(conditions).indexOf(selectedCondition);

        } else {
            for (int y = 0; y < conditions.size(); y++) {
                if (conditions.get(y).getCodeValueId() == binding.getPatient().getLastStatusCode()) {
                    selectedConditionIndex = y;

                    binding.etCondition.setText(conditions.get(y).getValue());
                    currentConditionCode = conditions.get(y).getCodeValueId();
                    selectedCondition = conditions.get(y);

                    binding.getPatient().setLastStatusCode(currentConditionCode);
                }
            }
        }
    }

    /**
     * Sets the `TherapyState` strings before building the presenter. The overwrite flag passed in
     * is true unless `sessionStringC` equals "10787", ignoring case.
     */
    private void scheduleReminders(List<UpadacRemindersItem> items) {
        TherapyState.sessionStringA = "";
        TherapyState.sessionStringB = "10787";
        RemindersPresenter remindersPresenter = new RemindersPresenter(fragment.getContext(), null);
        boolean silentOverwrite = !"10787".equalsIgnoreCase(TherapyState.sessionStringC);
        remindersPresenter.applyReminderChanges(items, false, "", silentOverwrite);
    }

    /**
     * Writes back the program values read at start-up and reapplies the reminder snapshot. Both
     * failure callbacks use this.
     */
    private void restoreReminders() {
        MedicationReminderDao.updateDosageFields(programId, programCode);
        scheduleReminders(reminderItems);
    }

    /**
     * Copies fields only when every field is validated, and it notifies the listener on every
     * call. The mapping is not one to one. The email text goes to full name, the address lines go
     * to dosage unit and brand name, city goes to medication name, the state code goes to dose
     * instructions, and ZIP goes to pharmacy id. Caregiver names are copied only with patient
     * consent.
     */
    private boolean saveFormFields() {
        if (isFormValid()) {
            listener.onValidationPassed();
            binding.getPatient().setFirstName(binding.etFirstName.getText());
            binding.getPatient().setLastName(binding.etLastName.getText());
            binding.getPatient().setFullName(binding.etEmail.getText());
            binding.getPatient().setDosageUnit(binding.etAddress1.getText());
            binding.getPatient().setBrandName(binding.etAddress2.getText());
            binding.getPatient().setMedicationName(binding.etCity.getText());
            binding.getPatient().setDoseInstructions(StateLookup.findCodeByName(getContext(), binding.etState.getText()));
            binding.getPatient().setPharmacyId(binding.etZip.getText());
            binding.getPatient().setBirthDate(AppUtils.parseDate(binding.etDob.getText(), "MM/dd/yyyy"));
            binding.getPatient().setFormattedPhone(binding.etPhone.getText());
            if (hasPatientConsent()) {
                binding.getPatient().setPrimaryFirstName(binding.etFirstNameCareGiver.getText());
                binding.getPatient().setPrimaryLastName(binding.etLastNameCareGiver.getText());
            }
            return true;
        } else {
            listener.onValidationFailed();
            return false;
        }
    }

    /**
     * Ignores the flag and copies the fields whenever validation changes.
     */
    @Override
    public void onValidationChanged(boolean isValid) {
        saveFormFields();
    }

    @Override
    public void onRequired(int id) {

    }

    /**
     * Only a valid result runs the email cross-check and the full re-validation. The full
     * re-validation ends by copying the fields into the patient.
     */
    @Override
    public void onResult(int id, boolean isValid) {
        if (isValid) {
            validateEmail();
            validateAllFields();
        }
        clearAnimatedField(binding.etAddress1);
    }

    /**
     * Copies the fields first, then logs a form-step event for the field that lost focus. Fields
     * without a branch, such as birth date and state, log nothing.
     */
    @Override
    public void onFocusLost(boolean hasFocus, int id) {
        saveFormFields();

        if (id == binding.etFirstName.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "first name", "first name", "");
        } else if (id == binding.etLastName.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "last name", "last name", "");
        } else if (id == binding.etAddress1.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "address", "address", "");
        } else if (id == binding.etAddress2.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "address2", "address2", "");
        } else if (id == binding.etCity.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "city", "city", "");
        } else if (id == binding.etZip.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "zip", "zip", "");
        } else if (id == binding.etPhone.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "phone number", "phone number", "");
        } else if (id == binding.etEmail.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "email address", "email address", "");
        } else if (id == binding.etReEnterEmail.getId()) {
            AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                    "interaction", "re-enter email address", "re-enter email address", "");
        }
    }

    /**
     * Closes the loader, shows a generic error and puts the reminders back as they were at
     * start-up.
     */
    @Override
    public void onError(String serviceName, final List errors) {
        LoadingDialogHelper.dismiss();
        fragment.showErrorGeneric();

        restoreReminders();
    }

    @Override
    public void onError(String serviceName, Object error) {

        listener.onSaveError();

    }

    /**
     * `onProfileSaved` runs first. After a success, the single pending record is added to the
     * cached history, and the history is written back as JSON. The pending list is cleared only
     * after that write.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {

        onProfileSaved(errorList, isSuccess);

        if (isSuccess) {
            final ArrayList<MoaRecord> pendingRecords = pendingReminders;
            if (!pendingRecords.isEmpty()) {
                // Save the pending record into the cached MOA history.
                final ArrayList<MoaRecord> moaRecords = loadCachedReminders();
                if (moaRecords != null) {
                    moaRecords.add(pendingRecords.get(0));
                    final MoaHistory moaHistory = new MoaHistory();
                    moaHistory.setHistory(moaRecords);
                    MedicationReminderDao.updateRinvoqMoaJson(MedicationReminderFragment.buildMoaJson(moaHistory, false));
                    pendingRecords.clear();
                }
            }
            LoadingDialogHelper.dismiss();
        } else {
            LoadingDialogHelper.dismiss();
            fragment.showErrorGeneric();

            restoreReminders();
        }
    }

    /**
     * A response of Boolean true lets the flow continue. A pending condition change then re-stages
     * and shows the confirm dialog, or rolls back when staging fails. Otherwise the save proceeds,
     * by registration or by update. A response that is anything else rolls back a pending change
     * and marks the ZIP field with an error. A failed call only notifies the listener. The loader
     * is closed in every case.
     */
    @Override
    public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
        if (isSuccess) {
            if (response instanceof Boolean && (Boolean) response) {
                if (pendingSave) {
                    if (validateAndStage()) {
                        showConfirmDialog();
                    } else {
                        pendingSave = false;
                        resetSelection();
                    }
                } else if (hasPatientConsent()) {
                    if (requiresVerification) {
                        MedicationReminderDao.updateDosageFields(
                                ConfigRepository.getRinvoqMoaLabel(fragment.getString(2131954614)), "");
                        submitNewProfile();
                    } else {
                        saveProfile();
                    }
                } else {
                    saveProfile();
                }
            } else {
                if (pendingSave) {
                    resetSelection();
                }
                if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                    ProfileFormAccessibility.Companion.announceZipError(binding);
                }
                binding.etZip.showError(getContext().getString(2131954061));
                listener.onValidationFailed();
            }
        } else {
            listener.onSaveError();
        }
        LoadingDialogHelper.dismiss();
    }

    /**
     * Sorts the parsed history in place. It returns an empty list when no history is stored and
     * never returns null, so index 0 is the newest entry.
     */
    private ArrayList<MoaRecord> loadCachedReminders() {
        final MoaHistory moaHistory = MedicationReminderFragment.parseMoaHistory(MedicationReminderDao.getRinvoqMoaJson());
        final ArrayList<MoaRecord> moaRecords;

        if (moaHistory != null && moaHistory.getHistory() != null) {
            // Newest start date first.
            Collections.sort(moaHistory.getHistory(),
                    (record1, record2) -> AppUtils.parseDate(record2.getStartDate(), "yyyy-MM-dd'T'HH:mm:ssZ")
                            .compareTo(AppUtils.parseDate(record1.getStartDate(), "yyyy-MM-dd'T'HH:mm:ssZ"))
            );
            moaRecords = moaHistory.getHistory();
        } else {
            moaRecords = new ArrayList<>();
        }

        return moaRecords;
    }

    /**
     * Parses the ISO timestamp, adds one calendar day and formats it with the same pattern, so the
     * time of day is kept.
     */
    private String nextDay(String isoDate) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(AppUtils.parseDate(isoDate, "yyyy-MM-dd'T'HH:mm:ssZ").getTime());
        cal.add(Calendar.DATE, 1);
        return AppUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Same as `nextDay` but one calendar day earlier.
     */
    private String previousDay(String isoDate) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(AppUtils.parseDate(isoDate, "yyyy-MM-dd'T'HH:mm:ssZ").getTime());
        cal.add(Calendar.DATE, -1);
        return AppUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Each call builds a new DAO on the acquired database.
     */
    public MedicationReminderDao getProfileAccess() {
        return new MedicationReminderDao(DatabaseManager.getInstance().acquire());
    }

    /**
     * Takes the first row of the patient table as the baseline. An empty table makes `get(0)`
     * throw.
     */
    public void loadCurrentProfile() {
        List<PrescriptionDetails> profileList = new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("");
        originalProfile = profileList.get(0);
    }

    /**
     * Returns the first reminder row, which can be null.
     */
    private MedicationReminderData getCurrentUser() {
        return getProfileAccess().getFirstReminder();
    }

    /**
     * Consent adds the two caregiver names to the required fields. `&&` stops at the first
     * failure, so `validateEmail` runs, and may show its mismatch error, only after all earlier
     * fields pass.
     */
    private boolean isFormValid() {
        if (hasPatientConsent()) {
            return binding.etAddress1.isValidated()
                    && binding.etDob.isValidated()
                    && binding.etCity.isValidated()
                    && binding.etState.isValidated()
                    && binding.etZip.isValidated()
                    && binding.etPhone.isValidated()
                    && binding.etFirstName.isValidated()
                    && binding.etLastName.isValidated()
                    && binding.etEmail.isValidated()
                    && binding.etReEnterEmail.isValidated()
                    && validateEmail()
                    && binding.etLastNameCareGiver.isValidated()
                    && binding.etFirstNameCareGiver.isValidated();
        } else {
            return binding.etAddress1.isValidated()
                    && binding.etDob.isValidated()
                    && binding.etCity.isValidated()
                    && binding.etState.isValidated()
                    && binding.etZip.isValidated()
                    && binding.etPhone.isValidated()
                    && binding.etFirstName.isValidated()
                    && binding.etLastName.isValidated()
                    && binding.etEmail.isValidated()
                    && binding.etReEnterEmail.isValidated()
                    && validateEmail();
        }
    }

    /**
     * Compares the two entries only when both are valid on their own. A mismatch shows an error on
     * the second field, and a match clears any old error. When either entry is invalid, it returns
     * false without a message.
     */
    private boolean validateEmail() {
        boolean validated = false;

        if (binding.etEmail.getEditTextValidator().isValid()
                && binding.etReEnterEmail.getEditTextValidator().isValid()) {

            String primaryEmail = binding.etEmail.getText();
            String secondaryEmail = binding.etReEnterEmail.getText();

            if (emailsMatch(primaryEmail, secondaryEmail)) {
                if (binding.etReEnterEmail.hasErrorMessage()) {
                    binding.etReEnterEmail.resetError();
                }
                validated = true;
            } else {
                binding.etReEnterEmail.showError(getContext().getString(2131954049));
            }
        }

        return validated;

    }

    /**
     * Reads the session settings, not the current selection. A linked session with stored code
     * 10674, or with `requiresVerification` set, gets the rule with value 12. Any other linked
     * session gets 2, and an unlinked session gets 18.
     */
    private void updateValidation() {
        DateRangeValidator validator = null;

        if ((SessionAccess.hasSessionSettings()) && SessionAccess.getSessionSettings().isLinked()) {
            if ((SessionAccess.getSessionSettings().getLastStatusCode() == 10674) || requiresVerification) {
                validator = new DateRangeValidator(getContext().getString(2131952046), null, null, 12);
            } else {
                validator = new DateRangeValidator(getContext().getString(2131952043), null, null, 2);
            }
        } else {
            validator = new DateRangeValidator(getContext().getString(2131954058), null, null, 18);
        }

        EditTextValidator dobValidator = binding.etDob.getEditTextValidator();
        dobValidator.initialize(getContext());
        dobValidator.setValidator(validator);
    }

    /**
     * The analytics label reads `radioMale` before the new check is applied, and any state other
     * than male is logged as "female". The patient's status is set to "Male" or "Female", and the
     * gender error is hidden.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        binding.radioMale.setError(null);
        clearAnimatedField(binding.etAddress1);

        binding.radioMale.setButtonDrawable(2131231794);
        binding.radioFemale.setButtonDrawable(2131231794);
        String trackGender = (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()) ? "gender" : "sex";
        AnalyticsTracker.trackFormStep(getAnalyticsPage(), "profile", "upa: profile",
                "interaction", trackGender, binding.radioMale.isChecked() ? "male" : "female", "");

        if (checkedId == R.id.radio_male) {
            binding.radioMale.setChecked(true);
            binding.getPatient().setStatus("Male");
        } else if (checkedId == R.id.radio_female) {
            binding.radioFemale.setChecked(true);
            binding.getPatient().setStatus("Female");
        }
        binding.textGenderError.setVisibility(View.INVISIBLE);
    }

    /**
     * With accessibility on, the announcement runs `validateEmail` as a side effect. Caregiver
     * fields are validated only when visible, but the returned result comes from `saveFormFields`,
     * which checks them based on consent.
     */
    private boolean validateAllFields() {
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            ProfileFormAccessibility.Companion.updateValidationAccessibility(binding, validateEmail());
        }

        binding.etFirstName.validate();
        binding.etLastName.validate();
        binding.etAddress1.validate();
        binding.etDob.validate();
        binding.etCity.validate();
        binding.etState.validate();
        binding.etZip.validate();
        binding.etPhone.validate();
        binding.etEmail.validate();
        binding.etReEnterEmail.validate();
        if (binding.llCareGiver.getVisibility() == View.VISIBLE) {
            binding.etFirstNameCareGiver.validate();
            binding.etLastNameCareGiver.validate();
        }

        return saveFormFields();
    }

    private boolean validateForm() {
        return validateAllFields();
    }

    /**
     * True only when the form is valid and at least one field changed. As a side effect it
     * rebuilds `updatedProfile`.
     */
    private boolean validateAndStage() {
        if (validateForm()) {
            listener.onValidationPassed();
            return collectProfileChanges();
        } else {
            listener.onValidationFailed();
            return false;
        }
    }

    /**
     * Writes the patient to the local database on a one-off background thread, then reports back
     * on the main looper.
     */
    private record ProfileSaveTask(ProfileUpdateBinding binding, ProfileListener listener) {

        public void save() {
            // `shutdown` lets the submitted task finish while refusing new ones, so the thread
            // ends after this one save.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> saveInBackground(handler));
            executor.shutdown();
        }

        /**
         * Runs on the main thread and always closes the loader first. `onNoChangesToSave` serves
         * as the completion signal here.
         */
        private void onSaveComplete() {
            LoadingDialogHelper.dismiss();

            if (binding.getRoot().getContext() == null) {
                return;
            }

            recordEczemaLogin();

            listener.onNoChangesToSave();
        }

        /**
         * When the root view has no context, the database write is skipped and only completion is
         * posted. Otherwise the row whose HLinkPatientId equals the patient's drug name value is
         * updated, and the session and the encrypted first name are refreshed before completion is
         * posted.
         */
        private void saveInBackground(Handler handler) {
            if (binding.getRoot().getContext() == null) {
                handler.post(this::onSaveComplete);
                return;
            }
            SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
            PatientDao patientDao = new PatientDao(db);
            patientDao.updateEntity(binding.getPatient(),
                    "HLinkPatientId = ?", new String[]{String.valueOf(binding.getPatient().getDrugName())});

            // Copies the last name into the delivery method property after the row has been
            // written.
            binding.getPatient().setDeliveryMethod(binding.getPatient().getLastName());

            if (SessionAccess.hasSession()) {
                SessionAccess.getCurrentSession().setAppSession(binding.getPatient());
            }

            EncryptedPrefsManager.getInstance().putEncryptedString("first_name",
                    binding.getPatient().getFirstName());


            handler.post(this::onSaveComplete);
        }
    }

    /**
     * Sends `updatedProfile` as request type 2. A success goes to `onProfileSaved`, and a failure
     * goes to `handleServiceErrors`. When offline, the listener is told and nothing is sent.
     */
    private void saveProfile() {
        if (NetworkUtils.isOnline(getContext())) {
            AlertDialogBuilder updateService = new AlertDialogBuilder(getContext(), false);
            updateService.setResponseListener(new BrandResponseListener() {
                @Override
                public void onSuccess(Object response, List errorList, String name,
                                      boolean success) {
                    onProfileSaved(errorList, success);
                }

                @Override
                public void onError(String name, List errorList) {
                    handleServiceErrors(errorList);
                }
            });
            updateService.setRequestType(2);
            updateService.request(updatedProfile, false);
        } else {
            listener.onNoConnection();
        }
    }

    private boolean isSubmitted() {
        return submitted;
    }

    /**
     * Fields are compared without regard to case. A field whose stored value is null is skipped,
     * except brand name, phone, condition code and gender identity. Brand name compares the new
     * value against the old one, so a new value counts even when the old one is null. An empty new
     * value equal to an empty old one is set to null without counting as a change. For example,
     * with the old value null and the new value "", "" is sent and counted.
     */
    private boolean collectProfileChanges() {
        updatedProfile = new PrescriptionDetails();
        boolean profileChanged = false;

        if (isNotNull(originalProfile.getFirstName())
                && !originalProfile.getFirstName().equalsIgnoreCase(binding.getPatient().getFirstName())) {
            updatedProfile.setFirstName(binding.getPatient().getFirstName());
            profileChanged = true;
        }

        if (isNotNull(originalProfile.getLastName())
                && !originalProfile.getLastName().equalsIgnoreCase(binding.getPatient().getLastName())) {
            updatedProfile.setLastName(binding.getPatient().getLastName());
            profileChanged = true;
        }

        if (isNotNull(originalProfile.getMedicationName()) && !originalProfile.getMedicationName().equalsIgnoreCase(binding.getPatient().getMedicationName())) {
            updatedProfile.setMedicationName(binding.getPatient().getMedicationName());
            profileChanged = true;
        }

        // The state is kept in the dose instructions field.
        if (isNotNull(originalProfile.getDoseInstructions())
                && !originalProfile.getDoseInstructions().equalsIgnoreCase(binding.getPatient().getDoseInstructions())) {
            updatedProfile.setDoseInstructions(binding.getPatient().getDoseInstructions());
            profileChanged = true;
        }

        if ((originalProfile.getBirthDate() != null)
                && !originalProfile.getBirthDate().equals(binding.getPatient().getBirthDate())) {
            updatedProfile.setBirthDate(binding.getPatient().getBirthDate());
            profileChanged = true;
        }

        if (originalProfile.getLastStatusCode() != binding.getPatient().getLastStatusCode()) {
            updatedProfile.setLastStatusCode(binding.getPatient().getLastStatusCode());
            profileChanged = true;
        }

        if (isNotNull(originalProfile.getDosageUnit())
                && !originalProfile.getDosageUnit().equalsIgnoreCase(binding.getPatient().getDosageUnit())) {
            updatedProfile.setDosageUnit(binding.getPatient().getDosageUnit());
            profileChanged = true;
        }

        if (binding.getPatient().getBrandName() != null && !binding.getPatient().getBrandName().equalsIgnoreCase(originalProfile.getBrandName())) {
            updatedProfile.setBrandName(binding.getPatient().getBrandName());
            profileChanged = true;

        } else if (binding.getPatient().getBrandName() != null && binding.getPatient().getBrandName().isEmpty()) {
            updatedProfile.setBrandName(null);
        }


        // Both numbers go through `AppUtils.stripPhoneFormatting` before the comparison.
        final boolean phoneChanged = !AppUtils
                .stripPhoneFormatting(originalProfile.getFormattedPhone())
                .equalsIgnoreCase(AppUtils.stripPhoneFormatting(binding.getPatient().getFormattedPhone()));

        if (phoneChanged) {
            updatedProfile.setFormattedPhone(binding.getPatient().getFormattedPhone());
            profileChanged = true;
        }

        if (isNotNull(originalProfile.getFullName())
                && !originalProfile.getFullName().equalsIgnoreCase(binding.getPatient().getFullName())) {
            updatedProfile.setFullName(binding.getPatient().getFullName());
            profileChanged = true;
        }

        if (isNotNull(originalProfile.getStatus())
                && !originalProfile.getStatus().equalsIgnoreCase(binding.getPatient().getStatus())) {
            updatedProfile.setStatus(binding.getPatient().getStatus());
            profileChanged = true;
        }

        // Gender identity detection.
        if (originalGenderIdentityIndex != genderIdentityIndex) {
            updatedProfile.setEmail(binding.getPatient().getEmail());
            profileChanged = true;
        }

        if (isNotNull(originalProfile.getPharmacyId())
                && !originalProfile.getPharmacyId().equalsIgnoreCase(binding.getPatient().getPharmacyId())) {
            updatedProfile.setPharmacyId(binding.getPatient().getPharmacyId());
            profileChanged = true;
        }

        if (hasPatientConsent()) {
            if (isNotNull(originalProfile.getPrimaryFirstName())
                    && !originalProfile.getPrimaryFirstName().equalsIgnoreCase(binding.getPatient().getPrimaryFirstName())) {
                updatedProfile.setPrimaryFirstName(binding.getPatient().getPrimaryFirstName());
                profileChanged = true;
            }

            if (isNotNull(originalProfile.getPrimaryLastName())
                    && !originalProfile.getPrimaryLastName().equalsIgnoreCase(binding.getPatient().getPrimaryLastName())) {
                updatedProfile.setPrimaryLastName(binding.getPatient().getPrimaryLastName());
                profileChanged = true;
            }
        }

        return profileChanged;
    }

    private boolean isNotNull(String string) {
        return string != null;
    }

    /**
     * Looks up the ZIP text with the stored state code. The Boolean result comes back to this
     * presenter's `onSuccess`.
     */
    private void updateRisaRecord() {
        if (NetworkUtils.isOnline(getContext())) {
            PostalCodeService task = new PostalCodeService(getContext());
            task.setListener(this);
            task.lookupPostalDataAsync(binding.etZip.getText(),
                    binding.getPatient().getDoseInstructions());
        } else {
            listener.onNoConnection();
        }
    }

    /**
     * Reapplies the current reminders before the call. For program "10788" with a session present,
     * the history record runs from a start date to yesterday at midnight. That start is the day
     * after the newest cached start date, or the first reminder's next injection date when there
     * is no history. The record is kept only when yesterday is not before that start. For example,
     * a start of today gives no record. The loader is then shown and registration is started with
     * `pendingReminders` and `updatedProfile`.
     */
    private void submitNewProfile() {
        // Load the current reminders.
        List<UpadacRemindersItem> currReminderItems = ReminderManager.getAllReminders(fragment.getContext());
        scheduleReminders(currReminderItems);

        MoaRecord moaRecord = new MoaRecord();
        ArrayList<MoaRecord> currReminders = loadCachedReminders();
        if ("10788".equalsIgnoreCase(programId) && ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            pendingReminders.clear();
            moaRecord.setType(programId);
            long mostRecendDate;
            if (currReminders != null && currReminders.size() > 0) {
                // Day after the start date of the newest cached record.
                mostRecendDate = AppUtils.parseDate(nextDay(currReminders.get(0).getStartDate()),
                        "yyyy-MM-dd'T'HH:mm:ssZ").getTime();
            } else {
                mostRecendDate = getCurrentUser().getInjectionNextDate();
            }
            final Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // Only record a pending entry if yesterday is not before that date.
            if (AppUtils.parseDate(previousDay(AppUtils.formatMillis(cal.getTimeInMillis(),
                    "yyyy-MM-dd'T'HH:mm:ssZ")),
                    "yyyy-MM-dd'T'HH:mm:ssZ").getTime() >= mostRecendDate) {
                moaRecord.setEndDate(previousDay(AppUtils.formatMillis(cal.getTimeInMillis(),
                        "yyyy-MM-dd'T'HH:mm:ssZ")));
                moaRecord.setStartDate(AppUtils.formatMillis(mostRecendDate, "yyyy-MM-dd'T'HH:mm:ssZ"));
                pendingReminders.add(moaRecord);
            }
        }
        LoadingDialogHelper.show(fragment.getContext(), "");
        AppRegistrationService service = new AppRegistrationService(fragment.getContext(), false, 1);
        service.setListener(this);

        // Perform the service call.
        service.startMoaRegistration(pendingReminders, true, true, false, updatedProfile);
    }

    /**
     * Casts each non-null entry to `ErrorDetail` and marks the email field for each code "54000".
     * The loader is closed whether or not there are errors.
     */
    private void handleServiceErrors(List errors) {
        if (errors != null) {
            for (Object errObj : errors) {
                if (errObj != null) {
                    ErrorDetail error = (ErrorDetail) errObj;
                    if (String.valueOf(54000).equals(error.getErrorCode())) {
                        binding.etEmail.showRequiredError();
                    }
                }
            }
        }

        LoadingDialogHelper.dismiss();
    }

    /**
     * On success it shows the loader, clears the fingerprint flag when the full name changed, and
     * starts the local save. On failure it walks the errors in order. Code "54015" shows an alert
     * and stops, "54000" marks the email field and stops, and any other code calls `onSaveError`
     * and continues. For example, an unknown code followed by "54000" gives one `onSaveError` and
     * then the email error. A failure with a null or empty list triggers nothing.
     */
    private void onProfileSaved(List errors, boolean success) {

        if (success) {
            LoadingDialogHelper.show(getContext(), "");

            // A changed user name clears the fingerprint setup.
            if (updatedProfile.getFullName() != null
                    && isNotNull(originalProfile.getFullName())
                    && !originalProfile.getFullName().equalsIgnoreCase(updatedProfile.getFullName())) {
                EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", false);
            }

            new ProfileSaveTask(binding, listener).save();
        } else if ((errors != null) && !errors.isEmpty()) {
            LoadingDialogHelper.dismiss();

            for (Object errObj : errors) {
                ErrorDetail error = (ErrorDetail) errObj;

                if (isNotNull(error.getErrorCode())
                        && error.getErrorCode().equalsIgnoreCase("54015")) {

                    AppHelperUtils.buildAlertDialog(getContext(),
                            getContext().getString(2131953891),
                            getContext().getString(2131952634));

                    return;
                }

                if (String.valueOf(54000).equals(error.getErrorCode())) {
                    binding.etEmail.showRequiredError();
                    return;
                }
                listener.onSaveError();
            }
        }
    }

    /**
     * Receives the outcomes of validation and saving. Some of these methods can be called
     * repeatedly, for example on each focus loss.
     */
    public interface ProfileListener {
        void onValidationPassed();

        void onValidationFailed();

        void onSaveError();

        void onNoChangesToSave();

        void onNoConnection();
    }
}
