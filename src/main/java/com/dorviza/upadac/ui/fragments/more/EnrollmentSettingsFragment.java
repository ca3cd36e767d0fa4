/*
 * Lets the patient pick an open enrollment period and save it. initViews splits the configured
 * periods by type: month entries become dialog labels, followed by one extra label of its own, and
 * entries of another type become radio buttons. Tapping the month field opens a single-choice
 * dialog. Picking a month resolves its code id directly. Picking the extra label shows the radio
 * group, and save stays disabled until a button is checked. onResume restores the patient's stored
 * choice, which is the getRoute value parsed as a period code id. Save works only online with an
 * id above 0: it shows an app dialog with the id, and on success it may clear stored dates,
 * records the period and pops back. newInstance caches the fragment statically and the binding is
 * reused until onDestroyView.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.adapters.MonthAdapter;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.OpenEnrollmentBinding3;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import app.util4.FontUtils;
import app.model.error.ErrorDetail;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Upadac fragment for open enrollment
 *
 */
public class EnrollmentSettingsFragment extends BaseUpadacFragment implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Once set, newInstance returns this object and ignores any later isFromHomeCard argument.
     */
    private static EnrollmentSettingsFragment instance;
    private boolean isFromHomeCard;
    /**
     * Set on the first tap on save, even when offline; from then on every month pick re-validates
     * the field.
     */
    private boolean isSaveClicked;
    private AlertDialog monthDialog;
    /**
     * Static: set from selectedMonthIdValue just before the save dialog opens, then parsed in its
     * success callback and passed to PatientDao.
     */
    private static String selectedMonthId;
    /**
     * The row checked in the month dialog. It can be -1 when findMonthIndex finds no match, and
     * then no row is checked.
     */
    private int selectedIndex = 0;
    private OpenEnrollmentBinding3 binding;
    /**
     * Month-type values in config order, with the extra label always appended last, so the extra
     * label's index is always size() - 1.
     */
    private List<String> monthLabels;
    private List<OpenEnrollmentPeriodData> enrollmentOptions;
    private List<OpenEnrollmentPeriodData> allEnrollmentPeriods;
    /**
     * Code id that save sends; while it is 0, tapping save does nothing.
     */
    private int selectedMonthIdValue;

    /*
     * Touch listener for the "select months" dropdown
     */
    private final View.OnTouchListener monthPickerTouchListener = new View.OnTouchListener() {

        private boolean saveClicked() {
            return isSaveClicked;
        }

        // Runs for each pick in the month dialog: it fills the field, remembers the index, logs
        // the pick and then either shows the radio buttons or resolves the month's id.
        private void onMonthSelected(DialogInterface dialogInterface, int pos) {
            binding.monthField.setText(monthLabels.get(pos));
            if(saveClicked())
                binding.monthField.validate();

            selectedIndex = pos;
            AnalyticsTracker.trackLink("enrollment settings", "home", "open enrollment card", "share now", "choose exact month for insurance plan - " + monthLabels.get(pos));
            // Labels are compared as case-insensitive text, so the extra label is recognised by
            // its string, not by its position.
            if (monthLabels.get(pos).equalsIgnoreCase(getString(2131952784))) {
                binding.specificDaysLayout.setVisibility(View.VISIBLE);
                populateRadioGroup();
                // Save is disabled after populateRadioGroup on purpose: its clearCheck can call
                // onCheckedChanged, which enables save.
                binding.saveButton.setEnabled(false);
            } else {
                binding.specificDaysLayout.setVisibility(View.GONE);
                binding.saveButton.setEnabled(true);
                // The loop does not stop at a match, so if two periods share a label, the last
                // one's id wins. For example, a label matching an entry with codeValueId 12 sets
                // the id to 12.
                for (int i = 0; i < allEnrollmentPeriods.size(); i++) {
                    if (monthLabels.get(pos).equalsIgnoreCase(allEnrollmentPeriods.get(i).getValue())) {
                        selectedMonthIdValue = allEnrollmentPeriods.get(i).getCodeValueId();
                    }
                }
            }
            dialogInterface.dismiss();
        }

        private void showMonthDialog() {
            // Stops a second dialog from opening when touch events arrive while one is already
            // showing.
            if(monthDialog != null && monthDialog.isShowing())
                return;

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 2132017154);
            MonthAdapter adapter = new MonthAdapter(getContext(), monthLabels);
            builder.setTitle(getContext().getString(2131952785));
            builder.setSingleChoiceItems(adapter, selectedIndex, (dialog, which) -> onMonthSelected(dialog, which));
            // Not cancelable, so the dialog closes only through a pick, which dismisses it in
            // onMonthSelected.
            builder.setCancelable(false);
            monthDialog = builder.create();

            monthDialog.getWindow().getDecorView().setContentDescription(requireContext().getString(2131952785) + requireContext().getResources().getString(2131951680));
            monthDialog.getWindow().getDecorView().requestFocus();
            monthDialog.getWindow().getDecorView().setFocusable(true);
            monthDialog.show();

            // The title view is looked up after show(), once the dialog's views exist; a null
            // result skips the styling.
            int dividerId = monthDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
            TextView divider = monthDialog.findViewById(dividerId);
            if (divider != null) {
                divider.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                divider.setTextColor(ContextCompat.getColor(getContext(), 2131100528));
            }

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(monthDialog.getWindow().getAttributes());
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            if (metrics != null) {
                // Height is the screen height divided by 1.75; on a 1920 px screen that is 1097 px
                // after truncation.
                layoutParams.height = (int) (metrics.heightPixels / 1.75);
                monthDialog.getWindow().setAttributes(layoutParams);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Opens only on ACTION_UP. Returning true consumes every event, so the field's own
            // touch handling never runs.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showMonthDialog();
            }
            return true;
        }
    };

    public static EnrollmentSettingsFragment newInstance(boolean isFromHomeCard) {
        if (instance == null) {
            instance = new EnrollmentSettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_home_card", isFromHomeCard);
            instance.setArguments(bundle);
        }
        return instance;
    }

    /**
     * Clears the check and removes all views first, so rebuilding never duplicates buttons. Each
     * button's id is its period's codeValueId, which onCheckedChanged and restoreSelection match
     * on. Only the last button gets a different bottom margin. The listener is attached after the
     * buttons are added.
     */
    private void populateRadioGroup() {
        binding.periodRadioGroup.setOrientation(LinearLayout.VERTICAL);

        binding.periodRadioGroup.clearCheck();
        binding.periodRadioGroup.removeAllViews();

        for (int i = 0; i < enrollmentOptions.size(); i++) {
            AppRadioButton radioButton = new AppRadioButton(getContext());
            radioButton.setId(enrollmentOptions.get(i).getCodeValueId());
            radioButton.setText(enrollmentOptions.get(i).getValue());
            radioButton.setTextColor(ContextCompat.getColor(getContext(), 2131100626));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131166473));
            radioButton.setButtonDrawable(2131231794);
            radioButton.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            radioButton.setPadding((int) getResources().getDimension(2131166302), 0, 0, 0);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            int marginStartRg = (int) getResources().getDimension(2131166287);
            int marginTopRg = (int) getResources().getDimension(2131166287);
            int marginEndRg = (int) getResources().getDimension(2131166292);
            int marginBottomRg = (int) getResources().getDimension(2131166287);
            int marginTopRgLast = (int) getResources().getDimension(2131166387);
            if (i != (enrollmentOptions.size() - 1))
                layoutParams.setMargins(marginStartRg, marginTopRg, marginEndRg, marginBottomRg);
            else
                layoutParams.setMargins(marginStartRg, marginTopRg, marginEndRg, marginTopRgLast);

            radioButton.setLayoutParams(layoutParams);
            binding.periodRadioGroup.addView(radioButton);
        }
        binding.periodRadioGroup.setOnCheckedChangeListener(this);
    }

    private void resetNavigation() {
        setNavigationEnabled(true);
        setHeaderEnabled(false);
    }

    /**
     * Blanks the four stored last-shown dates only when the patient already has a nonzero period
     * id that differs from the new one. A null, empty, "null" or 0 stored id leaves them untouched.
     * Any other non-numeric stored id makes parseInt throw.
     */
    private void clearShownDates(int selectedId) {
        int openEnrollmentPeriodId = 0;
        String storedId = ViewState.getInstance().getPatient().getRoute();
        if (storedId != null && !TextUtils.isEmpty(storedId) && !storedId.equalsIgnoreCase("null"))
            openEnrollmentPeriodId = Integer.parseInt(storedId);
        // For example, a stored "12" with a selectedId of 15 blanks all four dates, while a
        // selectedId of 12 leaves them as they are.
        if (openEnrollmentPeriodId != 0) {
            if (openEnrollmentPeriodId != selectedId) {
                EncryptedPrefsManager.getInstance().putString("RINVOQ_BEFORE_ENROLLMENT_LAST_SHOWN_DATE", "");
                EncryptedPrefsManager.getInstance().putString("RINVOQ_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
                EncryptedPrefsManager.getInstance().putString("RINVOQ_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
                EncryptedPrefsManager.getInstance().putString("RINVOQ_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
            }
        }
    }

    private void initViews() {
        binding.saveButton.setOnClickListener(this);
        AccessibilityHelper.setHeading(binding.titleText);
        binding.monthField.setOnTouchListener(monthPickerTouchListener);
        AccessibilityHelper.setDescription(binding.monthField, getString(2131952012));
        binding.specificDaysLayout.setVisibility(View.GONE);
        // Save starts disabled; only a pick, or a check in the radio group, enables it.
        binding.saveButton.setEnabled(false);
        resetNavigation();

        // The entries are split by their type string: one type becomes radio buttons and the other
        // becomes dialog labels.
        allEnrollmentPeriods = ConfigRepository.getOpenEnrollmentPeriods();
        enrollmentOptions = new ArrayList<>();
        for (int i = 0; i < allEnrollmentPeriods.size(); i++) {
            if (allEnrollmentPeriods.get(i).getType().equalsIgnoreCase(getString(2131954173)))
                enrollmentOptions.add(allEnrollmentPeriods.get(i));
        }

        monthLabels = new ArrayList<>();
        for (int i = 0; i < allEnrollmentPeriods.size(); i++) {
            if (allEnrollmentPeriods.get(i).getType().equalsIgnoreCase(getString(2131954171))) {
                monthLabels.add(allEnrollmentPeriods.get(i).getValue());
            }
        }
        monthLabels.add(getString(2131952784));
        // Compares the stored route text with the labels. The result is -1 when nothing matches,
        // until restoreSelection sets the index.
        selectedIndex = findMonthIndex(monthLabels, ViewState.getInstance().getPatient().getRoute());
        binding.monthField.setText("");
    }

    /**
     * Starts from an empty OpenEnrollmentPeriodData, so a null type means no period matched the
     * stored id and nothing is restored. A radio-type period selects the last label and checks the
     * button whose id equals the stored id; otherwise the matching label is selected. Save is then
     * disabled because nothing has changed yet. A stored id that is not numeric makes parseInt
     * throw.
     */
    private void restoreSelection() {
        String selectedMonthIdString = ViewState.getInstance().getPatient().getRoute();
        OpenEnrollmentPeriodData selectedMonthObject = new OpenEnrollmentPeriodData();
        if (selectedMonthIdString != null && !TextUtils.isEmpty(selectedMonthIdString) && !selectedMonthIdString.equalsIgnoreCase("null")) {
            for (int i = 0; i < allEnrollmentPeriods.size(); i++) {
                if (allEnrollmentPeriods.get(i).getCodeValueId() == (Integer.parseInt(selectedMonthIdString)))
                    selectedMonthObject = allEnrollmentPeriods.get(i);
            }
            if (selectedMonthObject.getType() != null) {
                if (selectedMonthObject.getType().equalsIgnoreCase(getString(2131954173))) {
                    binding.specificDaysLayout.setVisibility(View.VISIBLE);
                    populateRadioGroup();
                    selectedIndex = monthLabels.size() - 1;
                    binding.monthField.setText(monthLabels.get(selectedIndex));
                    for (int i = 0; i < binding.periodRadioGroup.getChildCount(); i++) {
                        View childView = binding.periodRadioGroup.getChildAt(i);
                        if (childView instanceof AppRadioButton) {
                            if (Integer.parseInt(selectedMonthIdString) == ((AppRadioButton) childView).getId()) {
                                ((AppRadioButton) childView).setChecked(true);
                            }
                        }
                    }
                } else {
                    binding.specificDaysLayout.setVisibility(View.GONE);
                    selectedIndex = findMonthIndex(monthLabels, selectedMonthObject.getValue());
                    binding.monthField.setText(monthLabels.get(selectedIndex));
                }
                binding.saveButton.setEnabled(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is created when absent and released in onDestroyView, since the fragment
        // instance itself is cached.
        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, 2131559167, container, false);
        // Runs on every view creation, even when the binding is reused, so the lists, the field
        // text and the save state are rebuilt each time.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        resetAndShowMessage();
        if (getActivity() != null) {
            ((UpadacHomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.tv_saving));
        }
        showHeaderAndAdjust();
        // Runs after initViews has filled the lists, which the restore reads.
        restoreSelection();
    }

    private void resetAndShowMessage() {
        resetNavigation();
        setHeaderTitle(getString(2131952197));
        setHeaderEnabled(false);
    }

    @Override
    public boolean handleBackPress() {
        // True only when the activity exists and its fragment_container view is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.fragment_container).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.removeTopBanner(getActivity());
    }

    @Override
    public void onDestroyView() {
        // A dialog that is still showing is dismissed so it does not outlive the view. Nulling the
        // binding makes the cached instance inflate a new one next time.
        super.onDestroyView();
        if (monthDialog != null && monthDialog.isShowing())
            monthDialog.dismiss();
        monthDialog = null;
        binding = null;
    }

    // Find the position of current monthId in the months listed
    protected int findMonthIndex(List<String> months, String monthId) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).equalsIgnoreCase(monthId))
                return i;
        }
        return -1;
    }

    public void completeEnrollment() {
        LoadingDialogHelper.dismiss();
        // Stores selectedMonthId, set in onClick, and passes the flag true.
        PatientDao.updateEnrollmentPeriod(selectedMonthId, true);
        popBackStackSafe();
    }

    /**
     * Any change in the group enables save. The checked id is matched against each option's
     * codeValueId to set the id that will be saved.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (binding.periodRadioGroup.getId() == group.getId()) {
            binding.saveButton.setEnabled(true);
            for (int i = 0; i < enrollmentOptions.size(); i++) {
                if (binding.periodRadioGroup.getCheckedRadioButtonId() == enrollmentOptions.get(i).getCodeValueId()) {
                    selectedMonthIdValue = enrollmentOptions.get(i).getCodeValueId();
                    if(enrollmentOptions != null && enrollmentOptions.size() >= i &&
                            enrollmentOptions.get(i).getValue() != null)
                        AnalyticsTracker.trackLink("enrollment settings", "home", "open enrollment card", "share now", "select the time of year for insurance plan - " +
                                enrollmentOptions.get(i).getValue());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.saveButton.getId()) {
            isSaveClicked = true;
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // With no period chosen, the value stays 0 and the tap only marks isSaveClicked.
                if (selectedMonthIdValue > 0) {
                    AnalyticsTracker.trackLink("enrollment settings", "home", "open enrollment card", "share now", "save");
                    app.dialogs.AlertDialogBuilder alertDialog = new app.dialogs.AlertDialogBuilder(getContext(), false);
                    alertDialog.setType(6);
                    // The saved period is stored and the screen closed once the server has it.
                    alertDialog.setListener(new BrandResponseListener<Object>() {
                        @Override
                        public void onSuccess(Object response, List<ErrorDetail> errors, String service, boolean success) {
                            if (success) {
                                // Compares the new id with the stored one before
                                // completeEnrollment records the new period.
                                clearShownDates(Integer.parseInt(selectedMonthId));
                                completeEnrollment();
                            }
                        }

                        @Override
                        public void onError(String service, List<ErrorDetail> errors) {
                        }
                    });
                    // Set before the dialog opens so that the success callback reads the same id.
                    selectedMonthId = String.valueOf(selectedMonthIdValue);
                    alertDialog.show(String.valueOf(selectedMonthIdValue));
                }
            } else {
                showAlertDialog();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            isFromHomeCard = bundle.getBoolean("is_from_home_card", false);
        }
        // Logged once each time the fragment is created.
        AnalyticsTracker.trackScreen("enrollment settings", "home", "open enrollment card", "share now");
    }
}
