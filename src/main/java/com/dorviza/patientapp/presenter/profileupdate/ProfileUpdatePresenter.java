/*
 * Backs an editable patient profile form. It fills the form's pickers from the bound data object
 * and the stored profile, validates input, and on save sends only the changed fields to a remote
 * service before writing the full record to the local database. A save click runs field
 * validation, which copies input text into the data object. It then diffs that object against the
 * stored profile, checks the postal code through PostalCodeService, sends the diff in
 * sendProfileUpdate and finishes with saveProfile and onSaveSuccess. Several slots of the shared
 * data object carry values unrelated to their names, such as condition codes in the days-supply
 * and max-refills slots and the gender label in the email slot.
 */
package com.dorviza.patientapp.presenter.profileupdate;

import app.dialogs.AlertDialogBuilder;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.accessibility.PatientFormAccessibility;
import app.analytics.TrackingFacade;
import app.model.error.ErrorDetail;
import app.util3.GenderDialogKt;
import app.util3.TouchListenersKt;
import report.model.CodeValue;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.AnswerSpinnerAdapter;
import com.dorviza.patientapp.adapters.CheckedTextAdapter;
import com.dorviza.patientapp.adapters.ItemTextAdapter;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.UsState;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ProfileUpdateBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.task.StateLookup;
import com.dorviza.patientapp.ui.common.DatePickerHelper;
import com.dorviza.patientapp.ui.common.DrugColor;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.EditTextValidator;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.patientapp.validator.validationhelper.DateRangeValidator;
import com.dorviza.risa.services.PostalCodeService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import kotlin.Unit;

/**
 * Serves as the validation listener of each input, the change listener of the sex radio group and
 * the response listener of the postal-code lookup started on save; the host screen learns of
 * progress and outcome only through ProfileUpdateListener.
 */
public class ProfileUpdatePresenter extends PatientFormPresenter implements ValidatedEditText.ValidationListener,
        RadioGroup.OnCheckedChangeListener, RebateResponseListener {


    private List<CodeValue> conditionOptions = null;
    /**
     * Rebuilt by each hasProfileChanges call and holds only the fields that differ from
     * savedProfile; it is the object sent by sendProfileUpdate, so a diff has to run before any
     * send.
     */
    private PrescriptionDetails pendingProfileUpdate;
    /**
     * Shared by the primary and additional condition dialogs; each show method returns early while
     * this dialog is showing, so at most one of the two is open at a time.
     */
    private AlertDialog optionDialog;
    /**
     * Row of conditionOptions checked when the primary dialog opens; -1 checks no row, and it
     * stays -1 when the options list is empty and restoreSelections is skipped.
     */
    private int conditionIndex = -1;
    private List<CodeValue> additionalConditionOptions;
    /**
     * Row checked when the additional dialog opens; restoreAdditionalCondition adds 1 to a list
     * position to get it, and onAdditionalOptionChosen subtracts 1 to get back to the option.
     */
    private int additionalConditionIndex = -1;
    private int conditionCode = -1;
    /**
     * -1 stands for no additional condition and is written into the data's max-refills slot as it
     * is.
     */
    private int additionalConditionCode = -1;
    /**
     * The stored profile row read in setupViews; every diff compares against it, and nothing in
     * this class reloads it after a save.
     */
    private PrescriptionDetails savedProfile;
    /**
     * The primary condition object; the additional options are looked up from it, so it must be
     * set before the additional dialog opens.
     */
    private CodeValue selectedCondition;

    /**
     * Row of the state list preselected in the state dialog; a -1 from findStateIndex leaves no
     * row checked.
     */
    private int stateIndex = 0;
    private DatePickerHelper datePickerDialog;
    private AlertDialog stateDialog;
    /**
     * Gender picker selection. hasProfileChanges compares it with originalGenderIndex, and
     * setupViews gives both the same starting value, so no gender change is seen until the user
     * picks one.
     */
    private int genderIndex = -1;
    private int originalGenderIndex = -1;
    /**
     * Set on the first save click and never cleared; once true, picking a date or a state
     * validates that field at once instead of waiting for the next save.
     */
    private boolean saveRequested;

    private static final String androidIdPrefix = "android:id/";
    private static final String alertTitleId = "alertTitle";
    private final ProfileUpdateListener listener;
    private final ProfileUpdateBinding2 binding;
    private final Fragment fragment;


    /**
     * Builds the whole screen during construction: setupViews reads the stored profile from the
     * database on the calling thread and expects the binding to carry its data object already,
     * since nearly every step reads binding.getData().
     */
    public ProfileUpdatePresenter(Fragment fragment, ProfileUpdateBinding2 binding, ProfileUpdateListener listener) {
        super(binding.getRoot().getContext());
        this.fragment = fragment;
        this.binding = binding;
        this.listener = listener;
        setupViews();
    }

    /**
     * Compares the form's data object with savedProfile field by field and copies each differing
     * value into a fresh pendingProfileUpdate. Text comparisons ignore case, so changing "smith"
     * to "Smith" is not a change. Phone numbers are compared after AppUtils.stripPhoneFormatting,
     * so two formats of the same digits are equal. The method relies on saveFormData having
     * already copied the input texts into the data object.
     */
    private boolean hasProfileChanges() {

        pendingProfileUpdate = new PrescriptionDetails();
        boolean hasChanges = false;

        if (!savedProfile.getFirstName().equalsIgnoreCase(binding.getData().getFirstName())) {
            pendingProfileUpdate.setFirstName(binding.getData().getFirstName());
            hasChanges = true;
        }

        if (!savedProfile.getLastName().equalsIgnoreCase(binding.getData().getLastName())) {
            pendingProfileUpdate.setLastName(binding.getData().getLastName());
            hasChanges = true;
        }

        if (!savedProfile.getMedicationName().equalsIgnoreCase(binding.getData().getMedicationName())) {
            pendingProfileUpdate.setMedicationName(binding.getData().getMedicationName());
            hasChanges = true;
        }

        if (!savedProfile.getDoseInstructions()
                .equalsIgnoreCase(binding.getData().getDoseInstructions())) {
            pendingProfileUpdate.setDoseInstructions(binding.getData().getDoseInstructions());
            hasChanges = true;
        }

        if (!savedProfile.getBirthDate().equals(binding.getData().getBirthDate())) {
            pendingProfileUpdate.setBirthDate(binding.getData().getBirthDate());
            hasChanges = true;
        }

        if (savedProfile.getDaysSupply() != binding.getData().getDaysSupply()) {
            pendingProfileUpdate.setDaysSupply(binding.getData().getDaysSupply());
            hasChanges = true;
        }

        // The form uses -1 for no additional condition, and the diff sends that as 0; for example,
        // saved 7 and form -1 put 0 into pendingProfileUpdate.
        if (savedProfile.getMaxRefills() != binding.getData().getMaxRefills()) {
            if (binding.getData().getMaxRefills() == -1) {
                pendingProfileUpdate.setMaxRefills(0);
            } else {
                pendingProfileUpdate.setMaxRefills(binding.getData().getMaxRefills());
            }
            hasChanges = true;
        }

        if (!savedProfile.getDosageUnit().equalsIgnoreCase(binding.getData().getDosageUnit())) {
            pendingProfileUpdate.setDosageUnit(binding.getData().getDosageUnit());
            hasChanges = true;
        }
        // A non-null form value that differs from the saved one is a change. The second branch is
        // reached only when the form value is empty and equals the saved value ignoring case; it
        // then clears the pending value without counting a change.
        if (binding.getData().getBrandName() != null &&
                !binding.getData().getBrandName().equalsIgnoreCase(savedProfile.getBrandName())) {
            pendingProfileUpdate.setBrandName(binding.getData().getBrandName());
            hasChanges = true;
        } else if (binding.getData().getBrandName() != null && binding.getData().getBrandName().isEmpty()) {
            pendingProfileUpdate.setBrandName(null);
        }

        if (!AppUtils.stripPhoneFormatting(savedProfile.getFormattedPhone())
                .equalsIgnoreCase(AppUtils.stripPhoneFormatting(
                        binding.getData().getFormattedPhone()))) {
            pendingProfileUpdate.setFormattedPhone(binding.getData().getFormattedPhone());
            hasChanges = true;
        }

        if (!savedProfile.getFullName().equalsIgnoreCase(binding.getData().getFullName())) {
            pendingProfileUpdate.setFullName(binding.getData().getFullName());
            hasChanges = true;
        }

        if (!savedProfile.getStatus().equalsIgnoreCase(binding.getData().getStatus())) {
            pendingProfileUpdate.setStatus(binding.getData().getStatus());
            hasChanges = true;
        }

        // Gender is tracked by picker index instead of by comparing text; the chosen label sits in
        // the data's email slot, where onGenderSelected writes it.
        if (originalGenderIndex != genderIndex) {
            pendingProfileUpdate.setEmail(binding.getData().getEmail());
            hasChanges = true;
        }

        if (!savedProfile.getPharmacyId().equalsIgnoreCase(binding.getData().getPharmacyId())) {
            pendingProfileUpdate.setPharmacyId(binding.getData().getPharmacyId());
            hasChanges = true;
        }

        // Caregiver names are compared only for a linked profile; a changed caregiver last name
        // returns true at once, the same result the end of the method would give.
        if (validateFieldsRequired()) {
            if (!savedProfile.getPrimaryFirstName()
                    .equalsIgnoreCase(binding.getData().getPrimaryFirstName())) {
                pendingProfileUpdate.setPrimaryFirstName(binding.getData().getPrimaryFirstName());
                hasChanges = true;
            }

            if (!savedProfile.getPrimaryLastName()
                    .equalsIgnoreCase(binding.getData().getPrimaryLastName())) {
                pendingProfileUpdate.setPrimaryLastName(binding.getData().getPrimaryLastName());
                return true;
            }
        }

        return hasChanges;
    }

    private boolean isSaveRequested() {
        return saveRequested;
    }

    /**
     * Opens the date picker when a finger lifts over the birth-date field and writes the picked
     * date back to both the data object and the visible text.
     */
    private final View.OnTouchListener birthDateTouchListener = new View.OnTouchListener() {

        private void showDatePicker() {
            // Repeated touches while the picker is showing do not stack a second picker.
            if (datePickerDialog != null && datePickerDialog.isShowing()) {
                return;
            }

            DatePickerDialog.OnDateSetListener dateListener = (view, year, month, day) -> setDate(view, year, month, day);
            clearValidatedField(binding.address1Input);
            Calendar calendar = Calendar.getInstance();
            // The picker starts on the stored birth date, so the data's birth date must be set
            // before the field is touched.
            calendar.setTimeInMillis(binding.getData().getBirthDate().getTime());

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // DatePickerHelper takes day, month and year in that order, with the month zero-based
            // as Calendar returns it.
            datePickerDialog = new DatePickerHelper(fragment, day, month, year, dateListener);

            datePickerDialog.setVisible(true);
            datePickerDialog.show(DrugColor.HUMIRA, null, Calendar.getInstance());
        }

        // Rebuilds the date at local midnight so the stored Date carries no time of day; for
        // example year 1990, month 0 and day 5 show as 01/05/1990, because Calendar counts months
        // from 0.
        private void setDate(DatePickerDialog view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            binding.getData().setBirthDate(new Date(calendar.getTimeInMillis()));
            String selection = AppUtils.formatDate(new Date(calendar.getTimeInMillis()), "MM/dd/yyyy");
            binding.dobInput.setText(selection);

            // Before the first save attempt the field is left unvalidated, so a fresh form shows
            // no error while the user is still picking.
            if (isSaveRequested()) {
                binding.dobInput.validate();
            }
            trackStageAction("interaction", "date of birth", "date of birth");
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showDatePicker();
            }
            return true;
        }
    };
    /**
     * Turns the state field into a button that opens a single-choice list of states and writes the
     * chosen name into the field.
     */
    private final View.OnTouchListener stateTouchListener = new View.OnTouchListener() {
        private void showStateDialog() {
            if (stateDialog != null && stateDialog.isShowing()) {
                return;
            }

            DialogInterface.OnClickListener dialogListener = (parent, position) -> onStateSelected(parent, position);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(),
                    R.style.AppCompatAlertDialogStyle);

            AnswerSpinnerAdapter answerSpinnerAdapter = new AnswerSpinnerAdapter(getContext(), R.layout.spinner_item_small,
                    StateLookup.loadStates(getContext()));

            dialogBuilder.setTitle(getContext().getString(R.string.state));

            dialogBuilder.setSingleChoiceItems(answerSpinnerAdapter, stateIndex,
                    dialogListener);

            stateDialog = dialogBuilder.create();
            stateDialog.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            // The dialog's own window attributes are copied when present, so only the height below
            // differs from what the dialog set up.
            if (stateDialog.getWindow() != null && stateDialog.getWindow().getAttributes() != null) {
                lp.copyFrom(stateDialog.getWindow().getAttributes());
            }
            // The list dialog is sized to the screen height divided by 1.75, truncated; a
            // 1920-pixel-tall display gives 1097 pixels.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels / 1.75);
            stateDialog.getWindow().setAttributes(lp);
        }

        // position indexes a freshly loaded state list, which has to be in the same order as the
        // list the adapter shows; the index is kept so the next opening preselects the same row.
        private void onStateSelected(DialogInterface dialog, int position) {
            binding.stateInput.setText(StateLookup.loadStates(getContext()).get(position).getName());
            if (isSaveRequested()) {
                binding.stateInput.validate();
            }
            stateIndex = position;
            dialog.dismiss();
            trackStageAction("interaction", "state", binding.stateInput.getText());
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearValidatedField(binding.address1Input);
                showStateDialog();
            }
            return true;
        }
    };

    /**
     * Turns the primary condition field into a button that opens the list of conditionOptions and
     * applies the chosen one.
     */
    private final View.OnTouchListener conditionTouchListener = new View.OnTouchListener() {
        private void showConditionDialog() {
            if (optionDialog != null && optionDialog.isShowing()) {
                return;
            }

            DialogInterface.OnClickListener dialogListener = (parent, position) -> onConditionSelected(parent, position);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(),
                    R.style.AppCompatAlertDialogStyle);

            ItemTextAdapter itemTextAdapter = new ItemTextAdapter(getContext(), R.layout.spinner_item_small,
                    conditionOptions);
            dialogBuilder.setTitle(getContext().getString(R.string.primary_condition));
            dialogBuilder.setSingleChoiceItems(itemTextAdapter, conditionIndex, dialogListener);

            optionDialog = dialogBuilder.create();
            optionDialog.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            if (optionDialog.getWindow() != null && optionDialog.getWindow().getAttributes() != null) {
                lp.copyFrom(optionDialog.getWindow().getAttributes());
            }
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels / 1.75);
            optionDialog.getWindow().setAttributes(lp);
        }

        // Stores the chosen primary condition code in the data's days-supply slot. If that code
        // equals the current additional code in the max-refills slot, the additional choice is
        // reset to none (-1, row 0); for example, additional 7 followed by primary 7 leaves the
        // additional condition at none. The birth-date rule is rebuilt afterwards because it
        // depends on both conditions.
        private void onConditionSelected(DialogInterface dialog, int position) {
            conditionIndex = position;
            selectedCondition = conditionOptions.get(position);
            binding.conditionInput.setText(selectedCondition.getValue());
            conditionCode = selectedCondition.getCodeValueId();
            binding.getData().setDaysSupply(conditionCode);
            trackStageAction("interaction", "condition", binding.conditionInput.getText().toLowerCase());
            if (binding.getData().getDaysSupply() == binding.getData().getMaxRefills()) {
                additionalConditionIndex = 0;
                binding.additionalConditionInput.setText(getContext().getString(R.string.none_addl_condn));
                additionalConditionCode = -1;
                binding.getData().setMaxRefills(additionalConditionCode);
            }
            validateBirthDate();
            dialog.dismiss();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearValidatedField(binding.address1Input);
                showConditionDialog();
            }
            return true;
        }

    };
    /**
     * Turns the additional condition field into a button that opens a list built from the selected
     * primary condition, with a none row first.
     */
    private final View.OnTouchListener additionalConditionTouchListener = new View.OnTouchListener() {
        private void showAdditionalConditionDialog() {
            if (optionDialog != null && optionDialog.isShowing()) {
                return;
            }

            String[] optionList;
            CheckedTextAdapter adapter;
            int optionIndex = -1;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(),
                    R.style.AppCompatAlertDialogStyle);

            // The options depend on the selected primary condition and on the data's linked flag,
            // which picks "PEDIATRIC" or "ADULT"; selectedCondition has to be set before this
            // runs.
            additionalConditionOptions = ConfigRepository
                    .getDiagnosisListForPrimary(selectedCondition, binding.getData().isLinked() ? "PEDIATRIC" : "ADULT");

            // entry 0 is the "none" option, the conditions follow shifted by one
            optionList = new String[additionalConditionOptions.size() + 1];
            optionList[0] = getContext().getString(R.string.none_addl_condn);
            for (int index = 1; index <= additionalConditionOptions.size(); index++) {
                optionList[index] = additionalConditionOptions.get(index - 1).getValue();
                // Finds the row whose code equals the primary condition code; with three options
                // where the second carries that code, optionIndex becomes 2. If no row matches,
                // optionIndex stays -1.
                if (binding.getData().getDaysSupply()
                        == additionalConditionOptions.get(index - 1).getCodeValueId()) {
                    optionIndex = index;
                }
            }
            dialogBuilder.setTitle(getContext().getString(R.string.primary_condition));
            adapter = new CheckedTextAdapter(getContext(), R.layout.spinner_item_small,
                    optionList, optionIndex);
            adapter.setClickListener(position -> onAdapterItemClicked(position));
            dialogBuilder.setTitle(getContext().getString(R.string.primary_condition));
            int finalOptionIndex = optionIndex;
            // finalOptionIndex is a copy because the lambda needs an effectively final value;
            // clicks on that row through this listener are ignored.
            dialogBuilder.setSingleChoiceItems(adapter, additionalConditionIndex, (dialog, position) -> onOptionDialogClick(
                    finalOptionIndex,
                    dialog,
                    position));

            optionDialog = dialogBuilder.create();
            optionDialog.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            if (optionDialog.getWindow() != null && optionDialog.getWindow().getAttributes() != null) {
                lp.copyFrom(optionDialog.getWindow().getAttributes());
            }
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels / 1.75);
            optionDialog.getWindow().setAttributes(lp);
        }

        // Click path coming from the adapter's own listener; it applies the choice and closes the
        // shared dialog without the row check made in onOptionDialogClick.
        private void onAdapterItemClicked(int position) {
            onAdditionalOptionChosen(position);
            optionDialog.dismiss();
        }

        // Clicking the row given by index leaves the dialog open and the selection unchanged; any
        // other row is applied and closes the dialog.
        private void onOptionDialogClick(int index, DialogInterface dialog, int position) {
            if (index != position) {
                onAdditionalOptionChosen(position);
                dialog.dismiss();
            }
        }

        // Position 0 means none and writes -1; any other position p maps to entry p - 1 of
        // additionalConditionOptions. The code lands in the max-refills slot, and the birth-date
        // rule is then rebuilt.
        private void onAdditionalOptionChosen(int position) {
            additionalConditionIndex = position;
            if (additionalConditionIndex != 0) {
                CodeValue selectedCode = additionalConditionOptions.get(position - 1);
                binding.additionalConditionInput.setText(selectedCode.getValue());
                additionalConditionCode = selectedCode.getCodeValueId();
            } else {
                binding.additionalConditionInput.setText(getContext().getString(R.string.none_addl_condn));
                additionalConditionCode = -1;
            }
            binding.getData().setMaxRefills(additionalConditionCode);
            trackStageAction("interaction", "additional condition", binding.additionalConditionInput.getText().toLowerCase());
            validateBirthDate();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clearValidatedField(binding.address1Input);
                showAdditionalConditionDialog();
            }
            return true;
        }
    };

    /**
     * Stream predicate used by restoreAdditionalCondition to find the option whose code sits in
     * the max-refills slot.
     */
    private boolean matchesAdditionalCode(CodeValue code) {
        return code.getCodeValueId() == binding.getData().getMaxRefills();
    }

    /**
     * Stream predicate used by restoreConditionState to find the option whose code sits in the
     * days-supply slot.
     */
    private boolean matchesConditionCode(CodeValue code) {
        return code.getCodeValueId() == binding.getData().getDaysSupply();
    }

    @SuppressLint("NewApi")
    private void updateAccountTypeUi() {
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance()
                .getAppSession().isLinked()) {
            binding.careGiverLayout.setVisibility(View.VISIBLE);
            // The current info text serves as a format string with "CHILD'S/DEPENDENT'S " as its
            // argument, and the result is upper-cased; text without a format specifier is only
            // upper-cased.
            binding.infoText.setText(String.format(binding.infoText.getText().toString(), "CHILD'S/DEPENDENT'S ").toUpperCase());
            binding.genderText.setText(getContext().getString(R.string.child_dependent_gender));

            binding.genderIdentityLayout.setVisibility(View.GONE);
            binding.toolTipLayout.setVisibility(View.GONE);
            binding.genderToolTipText.setVisibility(View.GONE);
            binding.genderErrorText.setText(getContext().getString(R.string.child_dependent_gender_validation));
        } else {
            binding.careGiverLayout.setVisibility(View.GONE);
            binding.infoText.setText(getContext().getString(R.string.confirm_your_info));
            AccessibilityHelper.markAsHeading(binding.infoText);
            binding.genderIdentityText.setText(getContext().getString(R.string.gender_identity_title));
            binding.genderText.setText(getContext().getString(R.string.gender_desc));
            binding.genderIdentityLayout.setVisibility(View.VISIBLE);
            binding.toolTipLayout.setVisibility(View.VISIBLE);

            binding.genderErrorText.setText(getContext().getString(R.string.select_gender_validation));
        }
    }

    /**
     * Picks the birth-date rule from the text of both condition codes, which AppUtils.getCodeText
     * looks up and which is matched by case-insensitive substring against condition names from
     * resources. For a linked session the first match in the order psoriasis, Crohn's disease,
     * ulcerative colitis wins and passes 12, 6 or 5 with its message, otherwise 2. An unlinked
     * session always gets 18. Example: primary Crohn's with additional psoriasis gives 12. A code
     * without text just fails the match.
     */
    private void validateBirthDate() {
        DateRangeValidator dobValidator;
        String selectedPrimaryCondition = AppUtils
                .getCodeText(binding.getData().getDaysSupply());
        String coexistingCondition = AppUtils
                .getCodeText(binding.getData().getMaxRefills());
        if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()) {
            if (selectedPrimaryCondition != null && selectedPrimaryCondition.toLowerCase().contains(getContext().getString(R.string.psoriasis).toLowerCase())
                    || coexistingCondition != null && coexistingCondition.toLowerCase()
                    .contains(getContext().getString(R.string.psoriasis).toLowerCase())) {
                dobValidator = new DateRangeValidator(
                        getContext().getString(R.string.dob_validation_twelve), null, null, 12);
                EditTextValidator eventValidator = binding.dobInput.getEditTextValidator();
                eventValidator.initialize(getContext());
                eventValidator.setValidator(dobValidator);
            } else if (selectedPrimaryCondition != null && selectedPrimaryCondition.toLowerCase().contains(getContext().getString(R.string.crohns_disease).toLowerCase())
                    || coexistingCondition != null && coexistingCondition.toLowerCase()
                    .contains(getContext().getString(R.string.crohns_disease).toLowerCase())) {
                dobValidator = new DateRangeValidator(
                        getContext().getString(R.string.dob_validation_six), null, null, 6);
                EditTextValidator eventValidator = binding.dobInput.getEditTextValidator();
                eventValidator.initialize(getContext());
                eventValidator.setValidator(dobValidator);
            } else if (selectedPrimaryCondition != null && selectedPrimaryCondition.toLowerCase().contains(getContext().getString(R.string.ulcerative_colitis).toLowerCase())
                    || coexistingCondition != null && coexistingCondition.toLowerCase()
                    .contains(getContext().getString(R.string.ulcerative_colitis).toLowerCase())) {
                dobValidator = new DateRangeValidator(
                        getContext().getString(R.string.dob_validation_five), null, null, 5);
                EditTextValidator eventValidator = binding.dobInput.getEditTextValidator();
                eventValidator.initialize(getContext());
                eventValidator.setValidator(dobValidator);
            } else {
                dobValidator = new DateRangeValidator(
                        getContext().getString(R.string.dob_validation_two), null, null, 2);
                EditTextValidator eventValidator = binding.dobInput.getEditTextValidator();
                eventValidator.initialize(getContext());
                eventValidator.setValidator(dobValidator);
            }
        } else {
            dobValidator = new DateRangeValidator(
                    getContext().getString(R.string.dob_validation_eighteen), null, null, 18);
            EditTextValidator eventValidator = binding.dobInput.getEditTextValidator();
            eventValidator.initialize(getContext());
            eventValidator.setValidator(dobValidator);
        }
    }

    /**
     * Restores the primary condition from the code in the days-supply slot. It first sets the text
     * from AppUtils.findFrequencyById, then switches to the matching entry of conditionOptions so
     * that selectedCondition is the object the dialog list holds and conditionIndex can be found.
     */
    private void restoreConditionState() {
        selectedCondition = AppUtils.findFrequencyById(binding.getData().getDaysSupply());
        binding.conditionInput.setText(selectedCondition.getValue());
        conditionCode = selectedCondition.getCodeValueId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the first matching option is used and indexOf finds its row;
            // older versions loop and keep the last match. Both paths expect the stored code to be
            // among the options.
            List<CodeValue> matches = conditionOptions.stream().filter(this::matchesConditionCode).collect(Collectors.toList());
            binding.conditionInput.setText(matches.get(0).getValue());
            conditionCode = matches.get(0).getCodeValueId();
            selectedCondition = matches.get(0);
            binding.getData().setDaysSupply(conditionCode);
            conditionIndex = new ArrayList<>(conditionOptions).indexOf(selectedCondition);
        } else {
            for (int i = 0; i < conditionOptions.size(); i++) {
                if (conditionOptions.get(i).getCodeValueId() == binding.getData().getDaysSupply()) {
                    conditionIndex = i;
                    binding.conditionInput.setText(conditionOptions.get(i).getValue());
                    conditionCode = conditionOptions.get(i).getCodeValueId();
                    selectedCondition = conditionOptions.get(i);
                    binding.getData().setDaysSupply(conditionCode);
                }
            }
        }
    }

    /**
     * Restores the additional condition from the max-refills slot: -1 selects the none row 0; any
     * other code is looked up in the list for selectedCondition, and its position plus 1 becomes
     * the row. It uses selectedCondition, so it must run after restoreConditionState, as
     * restoreSelections does.
     */
    private void restoreAdditionalCondition() {
        if (binding.getData().getMaxRefills() != -1) {
            List<CodeValue> restoredList = ConfigRepository.getDiagnosisListForPrimary(selectedCondition, binding.getData().isLinked() ? "PEDIATRIC" : "ADULT");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<CodeValue> matches = restoredList.stream().filter(this::matchesAdditionalCode).collect(Collectors.toList());
                binding.additionalConditionInput.setText(matches.get(0).getValue());
                additionalConditionCode = matches.get(0).getCodeValueId();
                binding.getData().setMaxRefills(additionalConditionCode);
                additionalConditionIndex = new ArrayList<>(restoredList).indexOf(matches.get(0)) + 1;

            } else {
                for (int i = 0; i < restoredList.size(); i++) {
                    if (restoredList.get(i).getCodeValueId() == binding.getData().getMaxRefills()) {
                        additionalConditionIndex = i + 1;
                        binding.additionalConditionInput.setText(restoredList.get(i).getValue());
                        additionalConditionCode = restoredList.get(i).getCodeValueId();
                        binding.getData().setMaxRefills(additionalConditionCode);
                    }
                }
            }
        } else {
            additionalConditionIndex = 0;
            binding.additionalConditionInput.setText(getContext().getResources().getString(R.string.none_addl_condn));
            additionalConditionCode = -1;
            binding.getData().setMaxRefills(additionalConditionCode);
        }
    }
    private void restoreSelections() {
        restoreConditionState();
        restoreAdditionalCondition();
    }

    /**
     * Keeps the first row returned by PatientDao.selectAll as the diff baseline; the database is
     * expected to hold at least one row, since get(0) is called on the result.
     */
    private void loadSavedProfile() {
        PatientDao dao = new PatientDao(DatabaseManager.getInstance().acquire());
        savedProfile = (PrescriptionDetails) ((ArrayList) dao.selectAll("")).get(0);
    }

    /**
     * Opens the gender list with the current genderIndex checked; the choice comes back through
     * onGenderSelected.
     */
    private void showGenderPicker() {
        GenderDialogKt.showGenderDialog(
            getContext(),
            getGenderOptions(),
            genderIndex,
            index -> onGenderSelected(index)
        );
    }

    /**
     * Writes the whole form data object to the local database on a one-off background thread, then
     * updates the app session and stores the first name encrypted. onSaveSuccess is posted to the
     * main looper because it touches dialogs and the host listener. shutdown right after execute
     * still lets the queued task run and releases the thread once it finishes.
     */
    private void saveProfile() {
        if (binding.getRoot().getContext() == null) {
            return;
        }
        ExecutorService executors = Executors.newSingleThreadExecutor();
        Handler handlers = new Handler(Looper.getMainLooper());

        executors.execute(() -> {
            SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
            PatientDao dao = new PatientDao(database);
            // The row is picked by its HLinkPatientId column, matched against the value in the
            // data's drug-name slot.
            String whereCriteria = "HLinkPatientId" + " = ?";
            dao.updateEntity(binding.getData(), whereCriteria,
                    new String[]{String.valueOf(binding.getData().getDrugName())});
            // The data's last name is also copied into its delivery-method slot before the object
            // becomes the app session.
            binding.getData().setDeliveryMethod(binding.getData().getLastName());
            ViewState.getInstance().setAppSession(binding.getData());
            EncryptedPrefsManager.getInstance().putEncryptedString("first_name",
                    binding.getData().getFirstName());
            handlers.post(this::onSaveSuccess);
        });
        executors.shutdown();
    }

    /**
     * Dismisses the loading dialog, then tells the host that the save is complete only while the
     * binding's root view still has a context.
     */
    private void onSaveSuccess() {
        LoadingDialogHelper.dismiss();
        if (binding.getRoot().getContext() != null) {
            listener.onComplete();
        }
    }

    /** Caregiver fields are part of the profile only for a linked (legal guardian) profile. */
    private boolean validateFieldsRequired() {
        // A missing data object counts as not linked.
        return binding.getData() != null && binding.getData().isLinked();
    }

    /**
     * Runs every field validator so that each field shows its own error, announces the email-match
     * result when accessibility services are on, then hands over to saveFormData and returns its
     * result. Caregiver fields are validated only when their layout is visible, which
     * updateAccountTypeUi decides from the session.
     */
    private boolean validateFields() {
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            boolean isEmailMatch = validateEmailMatch();
            PatientFormAccessibility.Companion.announceValidation(binding, isEmailMatch);

        }
        binding.firstNameInput.validate();
        binding.lastNameInput.validate();
        binding.address1Input.validate();
        binding.dobInput.validate();
        binding.cityInput.validate();
        binding.stateInput.validate();
        binding.zipInput.validate();
        binding.phoneInput.validate();
        binding.emailInput.validate();
        binding.reEnterEmailInput.validate();
        if (binding.careGiverLayout.getVisibility() == View.VISIBLE) {
            binding.careGiverFirstNameInput.validate();
            binding.careGiverLastNameInput.validate();
        }
        return saveFormData();
    }

    private boolean isFormValid() {
        return validateFields();
    }

    /**
     * Reads the validated state left by earlier validate calls instead of validating again, and
     * also requires the two email fields to match. Caregiver names are required only when the data
     * object is linked.
     */
    private boolean isFormComplete() {
        boolean isValid;

        if (validateFieldsRequired()) {
            isValid = binding.address1Input.isValidated()
                    && binding.dobInput.isValidated()
                    && binding.cityInput.isValidated()
                    && binding.stateInput.isValidated()
                    && binding.zipInput.isValidated()
                    && binding.phoneInput.isValidated()
                    && binding.firstNameInput.isValidated()
                    && binding.lastNameInput.isValidated()
                    && binding.emailInput.isValidated()
                    && binding.careGiverLastNameInput.isValidated()
                    && binding.careGiverFirstNameInput.isValidated()
                    && binding.reEnterEmailInput.isValidated()
                    && validateEmailMatch();
            return isValid;
        } else {

            isValid = binding.address1Input.isValidated()
                    && binding.dobInput.isValidated()
                    && binding.cityInput.isValidated()
                    && binding.stateInput.isValidated()
                    && binding.zipInput.isValidated()
                    && binding.phoneInput.isValidated()
                    && binding.firstNameInput.isValidated()
                    && binding.lastNameInput.isValidated()
                    && binding.emailInput.isValidated()
                    && binding.reEnterEmailInput.isValidated()
                    && validateEmailMatch();
            return isValid;
        }
    }

    /**
     * When the form is complete, copies each input's text into the data object, often into slots
     * named differently from the field: email into full name, address lines into dosage unit and
     * brand name, city into medication name, zip into pharmacy id. The state field shows a name,
     * which StateLookup turns into a code, and the birth date is parsed as MM/dd/yyyy. The host's
     * loading state is shown on this path and hidden otherwise, so every focus or validation
     * change also toggles it.
     */
    private boolean saveFormData() {
        if (isFormComplete()) {
            listener.showLoading();
            binding.getData().setFirstName(binding.firstNameInput.getText());
            binding.getData().setLastName(binding.lastNameInput.getText());
            binding.getData().setFullName(binding.emailInput.getText());
            binding.getData().setDosageUnit(binding.address1Input.getText());
            binding.getData().setBrandName(binding.address2Input.getText());
            binding.getData().setMedicationName(binding.cityInput.getText());
            binding.getData().setDoseInstructions(StateLookup
                    .findCodeByName(getContext(), binding.stateInput.getText()));
            binding.getData().setPharmacyId(binding.zipInput.getText());
            binding.getData().setBirthDate(AppUtils.parseDate(binding.dobInput.getText(), "MM/dd/yyyy"));
            binding.getData().setFormattedPhone(binding.phoneInput.getText());
            if (validateFieldsRequired()) {
                binding.getData().setPrimaryFirstName(binding.careGiverFirstNameInput.getText());
                binding.getData().setPrimaryLastName(binding.careGiverLastNameInput.getText());
            }
            return true;
        } else {
            listener.hideLoading();
            return false;
        }
    }

    /**
     * Sends pendingProfileUpdate with request type 2 when a network is available and otherwise
     * only reports that there is none. A successful reply leads to the local save; failures are
     * reported through the host listener and dialogs.
     */
    private void sendProfileUpdate() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            AlertDialogBuilder builder = new AlertDialogBuilder(getContext(), false);
            builder.setResponseListener(new BrandResponseListener() {
                @Override
                public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
                    if (isSuccess) {
                        LoadingDialogHelper.show(getContext(), "");
                        // The pending full-name slot, which carries the email, is set only when
                        // the email changed; a different email resets the stored
                        // IS_FINGERPRINT_SETUP flag to false before saving.
                        if (pendingProfileUpdate.getFullName() != null
                            && !savedProfile.getFullName().equalsIgnoreCase(pendingProfileUpdate.getFullName()))
                            {
                                EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", false);
                            }
                        saveProfile();
                        trackStageAction("complete", "", "");


                    } else if (errorList != null && !errorList.isEmpty()) {
                        // Errors are handled in list order: code 54015 shows the duplicate-account
                        // dialog and stops, 54000 marks the email field and stops, and any other
                        // code calls showError and moves on. Example: an unmatched code followed
                        // by 54000 calls showError once and then marks the email field.
                        for (Object object : errorList) {
                            ErrorDetail error = (ErrorDetail) object;
                            if (error.getErrorCode().equalsIgnoreCase("54015")) {
                                String title = getContext().getString(R.string.error_we_found);
                                String message = getContext().getString(R.string.duplicate_account_error);
                                AppUtils.showInfoDialog(getContext(), title, message);
                                LoadingDialogHelper.dismiss();
                                return;
                            }
                            if (String.valueOf(54000).equals(error.getErrorCode())) {
                                binding.emailInput.showRequiredError();
                                LoadingDialogHelper.dismiss();
                                return;
                            } else {
                                listener.showError();
                            }
                        }
                        LoadingDialogHelper.dismiss();
                    }

                }

                @Override
                public void onError(String serviceName, List errorList) {
                    boolean emailError = false;
                    if (errorList != null) {
                        for (final Object object : errorList) {
                            if (object != null) {
                                ErrorDetail errorDetail = (ErrorDetail) object;
                                if (String.valueOf(54000).equals(errorDetail.getErrorCode())) {
                                    binding.emailInput.showRequiredError();
                                    emailError = true;
                                }
                            }
                        }
                    }
                    listener.hideLoading();
                    if (!emailError) {
                        listener.showError();
                    }
                    LoadingDialogHelper.dismiss();
                }

            });
            builder.setRequestType(2);
            builder.send(pendingProfileUpdate, false);

        } else {
            listener.showNoNetwork();
        }
    }


    /**
     * Setup order matters: the saved profile is read first so later diffs have a baseline, and the
     * state and gender indexes come from stored values. Validation listeners are registered on
     * every input, and touch listeners turn the picker fields into buttons. Condition options are
     * loaded by linked flag and restored only when non-empty, and validateBirthDate runs after the
     * restore so it sees the restored codes.
     */
    private void setupViews() {
        loadSavedProfile();
        Resources resources = getContext().getResources();
        // The stored state code is matched case-insensitively against the state list to preselect
        // the row in the state dialog.
        stateIndex = findStateIndex(binding.getData().getDoseInstructions());
        // The stored gender label is read from the data's email slot.
        genderIndex = originalGenderIndex = findGenderIndex(binding.getData().getEmail());

        PatientFormAccessibility.Companion.setupAccessibility(binding);

        binding.firstNameInput.setValidationListener(binding.firstNameInput.getId(), this);
        binding.lastNameInput.setValidationListener(binding.lastNameInput.getId(), this);
        binding.dobInput.setValidationListener(binding.dobInput.getId(), this);
        binding.genderRadioGroup.setOnCheckedChangeListener(this);
        binding.conditionInput.setValidationListener(binding.conditionInput.getId(), this);
        binding.additionalConditionInput.setValidationListener(binding.additionalConditionInput.getId(), this);

        binding.address1Input.setValidationListener(binding.address1Input.getId(), this);
        binding.address2Input.setValidationListener(binding.address2Input.getId(), this);
        binding.cityInput.setValidationListener(binding.cityInput.getId(), this);
        binding.stateInput.setValidationListener(binding.stateInput.getId(), this);
        binding.zipInput.setValidationListener(binding.zipInput.getId(), this);
        binding.phoneInput.setValidationListener(binding.phoneInput.getId(), this);
        binding.emailInput.setValidationListener(binding.emailInput.getId(), this);
        binding.reEnterEmailInput.setValidationListener(binding.reEnterEmailInput.getId(),this);

        binding.dobInput.setOnTouchListener(birthDateTouchListener);
        binding.stateInput.setOnTouchListener(stateTouchListener);
        binding.conditionInput.setOnTouchListener(conditionTouchListener);
        binding.additionalConditionInput.setOnTouchListener(additionalConditionTouchListener);
        binding.genderIdentityInput.setOnTouchListener(
            TouchListenersKt.createActionUpListener(this::onGenderFieldTouched)
        );
        binding.toolTipLayout.setOnClickListener(this::toggleHelpText);

        conditionOptions = ConfigRepository
                .getDiagnosisListForType(binding.getData().isLinked() ? "PEDIATRIC" : "ADULT");
        if (conditionOptions != null && !conditionOptions.isEmpty()) {
            restoreSelections();
        }
        binding.address1Input.applyAlphanumericFilter();
        binding.address2Input.applyAlphanumericFilter();
        validateBirthDate();
        updateAccountTypeUi();
    }

    /**
     * Converts each state's name to its code and compares it with stateCode ignoring case; returns
     * the first matching row, or -1 when none matches, which includes a null stateCode.
     */
    private int findStateIndex(String stateCode) {
        List<?> states = StateLookup.loadStates(getContext());
        for (int i = 0; i < states.size(); i++) {
            String code = StateLookup.findCodeByName(getContext(), ((UsState) states.get(i)).getName());
            if (code != null && code.equalsIgnoreCase(stateCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The listener factory expects a Kotlin function returning Unit, so null is returned in its
     * place.
     */
    private Unit onGenderFieldTouched() {
        clearValidatedField(binding.address1Input);
        showGenderPicker();
        return null;
    }

    /**
     * Toggles the tooltip text between visible and gone and logs each click.
     */
    private void toggleHelpText(View v) {
        trackHelpClick();
        View textView = binding.genderToolTipText;
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the label at index of getGenderOptions in the data's email slot and remembers the
     * index for the next opening and for the diff; null fills the callback's Integer result.
     */
    private Integer onGenderSelected(Integer index) {
        binding.getData().setEmail(getGenderOptions().get(index));
        genderIndex = index;
        trackStageAction("interaction", "gender identity", getGenderOptions().get(index).toLowerCase());
        return null;
    }

    private static void trackHelpClick() {
        TrackingFacade.trackInteraction(Brand.HUMIRA, "profile", "", "", "", "", "", "", "guidehelpquestionmark: sex");
    }

    /**
     * Checks silently, with no error shown, that both email fields hold valid input before
     * comparing them. When both are valid and equal, a leftover error on the re-enter field is
     * cleared; when they differ, that field shows the mismatch error. If either is invalid, false
     * is returned and no error changes.
     */
    private boolean validateEmailMatch() {
        if (binding.emailInput.getEditTextValidator().isValidSilently() && binding.reEnterEmailInput.getEditTextValidator().isValidSilently()) {
            if (emailsMatch(binding.emailInput.getText(), binding.reEnterEmailInput.getText())) {
                if (binding.reEnterEmailInput.hasErrorText()) {
                    binding.reEnterEmailInput.markValid();
                }
                return true;
            } else binding.reEnterEmailInput.showCustomError(getContext().getString(R.string.reenter_email_invalid_error));
        }
        return false;
    }

    /**
     * Every validation change on any input runs saveFormData, keeping the data object in step with
     * the fields whenever the form is complete.
     */
    @Override
    public void onValidationChanged(boolean isValidated) {
        saveFormData();
    }

    /**
     * Every focus change runs saveFormData as well, with the same effect on the data object and
     * the host's loading state.
     */
    @Override
    public void onFocusChanged(boolean hasFocus, int id) {
        saveFormData();
    }

    @Override
    public void onValidationFailed(int id) {
    }


    @Override
    public void onEditorAction2(int id, boolean mIsValidatedOnce) {
        if (id == binding.firstNameInput.getId()) {
            trackStageAction("interaction", "first name", "first name");
        } else if (id == binding.lastNameInput.getId()) {
            trackStageAction("interaction", "last name", "last name");
        } else if (id == binding.address1Input.getId()) {
            trackStageAction("interaction", "address", "address");
        } else if (id == binding.address2Input.getId()) {
            trackStageAction("interaction", "address2", "address2");
        } else if (id == binding.cityInput.getId()) {
            trackStageAction("interaction", "city", binding.cityInput.getText());
        } else if (id == binding.zipInput.getId()) {
            trackStageAction("interaction", "zip", binding.zipInput.getText());
        } else if (id == binding.phoneInput.getId()) {
            trackStageAction("interaction", "phone number", "phone number");
        } else if (id == binding.emailInput.getId()) {
            trackStageAction("interaction", "email address", "email address");
        } else if (id == binding.reEnterEmailInput.getId()) {
            trackStageAction("interaction", "re-enter email address", "re-enter email address");
        }
        if (mIsValidatedOnce)
        {
            validateEmailMatch();
            validateFields();
        }
        clearValidatedField(binding.address1Input);
    }

    /**
     * Marks a save as requested, then validates every field, which also copies the texts into the
     * data object. The diff against savedProfile must come after that, since it reads what
     * saveFormData just filled. With no differences the host finishes at once. With differences
     * and a network, this presenter becomes the listener of a postal lookup on zip and state code,
     * whose result arrives in onSuccess or onError below.
     */
    public void onSaveButtonClicked(final View v) {
        saveRequested = true;
        trackActionEvent(((Button) v).getText().toString(), "profile", "account", "menu");
        if (isFormValid()) {
            listener.showLoading();
            if (hasProfileChanges()) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    PostalCodeService postalService = new PostalCodeService(getContext());
                    postalService.setListener(this);
                    postalService.lookupPostalDataAsync(binding.zipInput.getText(), binding.getData().getDoseInstructions());
                } else {
                    listener.showNoNetwork();
                }
            } else {
                listener.onComplete();
            }
            // The complete event is logged for every valid save click, whether or not anything
            // changed or a network was available.
            trackStageAction("complete", " save button click", " save button click");
        } else {
            listener.hideLoading();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        binding.maleRadioButton.setError(null);
        clearValidatedField(binding.address1Input);
        binding.maleRadioButton.setButtonDrawable(R.drawable.ic_rounded_selector);
        binding.femaleRadioButton.setButtonDrawable(R.drawable.ic_rounded_selector);
        String gender = "sex";
        if (SessionAccess.hasSession() && SessionAccess.getSessionSettings().isLinked()) {
            gender = "gender";
        }
        if (id == R.id.femaleRadioButton) {
            binding.femaleRadioButton.setChecked(true);
            binding.getData().setStatus("Female");
            trackStageAction("interaction", gender, binding.femaleRadioButton.getText().toString().toLowerCase());
        } else if (id == R.id.maleRadioButton) {
            binding.maleRadioButton.setChecked(true);
            binding.getData().setStatus("Male");
            trackStageAction("interaction", gender, binding.maleRadioButton.getText().toString().toLowerCase());
        }
        binding.genderErrorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(String serviceName, Object error) {
        listener.showError();
    }

    @Override
    public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
        if (!isSuccess) {
            listener.showError();
        } else if (response instanceof Boolean && (boolean) response) {
            sendProfileUpdate();
        } else {
            PatientFormAccessibility.Companion.resetAccessibility(binding);
            binding.zipInput.showError(getContext().getString(R.string.patient_zip_invalid_error));
            listener.hideLoading();
            AnalyticsTracker.trackProfileError("error", "error", "invalid zip code entered");
        }
        LoadingDialogHelper.dismiss();
    }

    /**
     * Callbacks through which the presenter drives the host screen: the loading indicator, a
     * generic error, a no-network message, and completion after a successful save or when nothing
     * changed.
     */
    public interface ProfileUpdateListener {
        void showLoading();

        void hideLoading();

        void showError();

        void onComplete();

        void showNoNetwork();
    }
}
