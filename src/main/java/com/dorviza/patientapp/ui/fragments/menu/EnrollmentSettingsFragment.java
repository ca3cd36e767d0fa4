/*
 * Lets the user pick the month their insurance plan takes effect or, through the not-sure entry, a
 * time of year from season radio buttons. The options come from ConfigRepository and are split
 * into month names for a single-choice dialog and season entries for radio buttons whose view ids
 * are their code value ids. A pick sets selectedMonthId and enables save. Save shows an
 * AlertDialogBuilder dialog for that id, and its success callback clears stored last-shown dates
 * when the period changed, records the period and pops the back stack. The stored period id is
 * read from the session's route both to restore the selection in onResume and to detect a change.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.adapters.MonthAdapter;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.OpenEnrollmentBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.utils.AnalyticsTracker;
import app.dialogs.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for the save button and for changes in the season radio group.
 */
public class EnrollmentSettingsFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Shared instance returned by newInstance; it outlives each view, which is why onDestroyView
     * drops the binding and dialog.
     */
    private static EnrollmentSettingsFragment instance;
    /**
     * Chosen period id as text, set just before the save dialog shows and read by its success
     * callback and onEnrollmentSaved; it is static, so it outlives the view.
     */
    private static String selectedMonthText;
    private OpenEnrollmentBinding oeBinding;

    /**
     * Holds every configured period; radioPeriodOptions keeps only the season-type ones, in the
     * same order.
     */
    private List<OpenEnrollmentPeriodData> periodOptions;
    private List<OpenEnrollmentPeriodData> radioPeriodOptions;
    /**
     * Month-type values in config order with the not-sure label appended last. For example, three
     * month entries give four names with not-sure at index 3.
     */
    private List<String> monthNames;
    /**
     * Code value id of the chosen period; it is 0 until a month or season is picked, and save does
     * nothing while it is not positive.
     */
    private int selectedMonthId;
    /**
     * Set by the first save tap; afterwards each month pick also calls validate on the month
     * field.
     */
    private boolean saveRequested;
    /**
     * Index into monthNames that is checked in the month dialog; -1 shows no checked item.
     */
    private int selectedIndex = 0;
    private boolean isFromHomeCard;
    /**
     * Kept so a second touch does not open a second dialog while one is showing.
     */
    private AlertDialog monthDialog;

    /**
     * Returns the shared instance; it is created with its arguments on first use.
     */
    public static EnrollmentSettingsFragment newInstance(boolean isFromHomeCard) {
        // Later calls return the same object and ignore their isFromHomeCard value.
        if (instance == null) {
            instance = new EnrollmentSettingsFragment();
            Bundle args = new Bundle();
            args.putBoolean("IS_FROM_HOME_CARD", isFromHomeCard);
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle toBeSavedState) {
        // The binding is inflated when missing and released in onDestroyView. initViews runs on every call: it
        // re-attaches listeners, hides the season section, disables save and rebuilds both lists.
        if (null == oeBinding) {
            oeBinding = DataBindingUtil.inflate(inflater,
                    R.layout.humira_fragment_open_enrollment, container, false);
        }
        initViews();
        return oeBinding.getRoot();
    }

    private void initViews() {
        oeBinding.btnSave.setOnClickListener(this);
        oeBinding.etMonth.setOnTouchListener(monthPickerListener);
        oeBinding.llOpenEnrollmentQues2.setVisibility(View.GONE);
        oeBinding.btnSave.setEnabled(false);
        AccessibilityHelper.markAsSpinner(this.oeBinding.etMonth);
        AccessibilityHelper.setDescription(this.oeBinding.etMonth,
                getString(R.string.monthText) + getString(R.string.pull_down));
        configureView();
        // Both lists are rebuilt from the config on every view creation, so repeated onCreateView
        // calls do not duplicate entries.
        periodOptions = ConfigRepository.getOpenEnrollmentPeriods();
        radioPeriodOptions = new ArrayList<>();
        for (int i = 0; i < periodOptions.size(); i++) {
            if (periodOptions.get(i).getType().equalsIgnoreCase(getString(R.string.season_type))) {
                radioPeriodOptions.add(periodOptions.get(i));
            }
        }

        monthNames = new ArrayList<>();
        for (int i = 0; i < periodOptions.size(); i++) {
            if (periodOptions.get(i).getType().equalsIgnoreCase(getString(R.string.month_type))) {
                monthNames.add(periodOptions.get(i).getValue());
            }
        }
        // The not-sure label is always last; restoreSelection relies on this when it uses size - 1
        // for season periods.
        monthNames.add(getString(R.string.not_sure));
        //find the selected index from the stored period
        selectedIndex = indexOfMonth(monthNames, ViewState.getInstance().getAppSession().getRoute());
        // Left empty here; restoreSelection in onResume fills it from the stored period.
        oeBinding.etMonth.setText("");
    }

    /**
     * Sets the blue gradient status bar and white status bar colour, turns the action bar on and
     * navigation off; called from initViews and again by setupToolbar on resume.
     */
    private void configureView() {
        setStatusBarColor(R.drawable.bg_blue_gradient);
        onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.white_color));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
    }

    /**
     * Returns the first case-insensitive match or -1; a null monthId never matches, so it also
     * gives -1.
     */
    protected int indexOfMonth(List<String> monthNames, String monthId) {
        for (int index = 0; index < monthNames.size(); index++) {
            if (monthNames.get(index).equalsIgnoreCase(monthId)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Restores the saved choice from the session route, which must be empty, "null" or an integer
     * string because it is parsed with Integer.parseInt. A season period selects the not-sure
     * entry and the matching radio button, while a month period shows the matching name. Save
     * stays disabled until the user changes something.
     */
    private void restoreSelection() {
        String monthId = ViewState.getInstance()
                .getAppSession().getRoute();
        OpenEnrollmentPeriodData openEnrollmentPeriodData = new OpenEnrollmentPeriodData();
        if (monthId != null && !TextUtils.isEmpty(monthId) && !monthId.equalsIgnoreCase("null")) {
            // The last option whose code value id equals the stored id wins.
            for (int i = 0; i < periodOptions.size(); i++) {
                if (periodOptions.get(i).getCodeValueId() == Integer.parseInt(monthId)) {
                    openEnrollmentPeriodData = periodOptions.get(i);
                }
            }
            // An entry with no type restores nothing.
            if (openEnrollmentPeriodData.getType() != null) {
                if (openEnrollmentPeriodData.getType().equalsIgnoreCase(getString(R.string.season_type))) {
                    oeBinding.llOpenEnrollmentQues2.setVisibility(View.VISIBLE);
                    buildRadioButtons();
                    selectedIndex = monthNames.size() - 1;
                    oeBinding.etMonth.setText(monthNames.get(selectedIndex));
                    // Radio ids are code value ids, so the stored id finds its button directly.
                    // Checking it triggers onCheckedChanged, which sets selectedMonthId and
                    // enables save, so save is disabled again below.
                    for (int i = 0; i < oeBinding.rgSeason.getChildCount(); i++) {
                        View child = oeBinding.rgSeason.getChildAt(i);
                        if (child instanceof AppRadioButton) {
                            if (Integer.parseInt(monthId) == ((AppRadioButton) child).getId()) {
                                ((AppRadioButton) child).setChecked(true);
                            }
                        }
                    }
                } else {
                    oeBinding.llOpenEnrollmentQues2.setVisibility(View.GONE);
                    // The month's value is in monthNames because that list is built from the same
                    // options, so the index is not -1 here.
                    selectedIndex = indexOfMonth(monthNames, openEnrollmentPeriodData.getValue());
                    oeBinding.etMonth.setText(monthNames.get(selectedIndex));
                }
                oeBinding.btnSave.setEnabled(false);
            }
        }
    }

    /**
     * Consumes every touch on the month field so the field never handles input itself; only a
     * finger lift opens the dialog.
     */
    private final View.OnTouchListener monthPickerListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showMonthDialog();
            }
            return true;
        }

        private void showMonthDialog() {
            // Prevents a second dialog while one is already open.
            if (monthDialog != null && monthDialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getContext(), R.style.DialogTheme);
            MonthAdapter monthAdapter = new MonthAdapter(getContext(), monthNames);
            builder.setTitle(getContext().getString(R.string.monthText));
            // Picking an entry shows it in the field, records the index and dismisses the dialog;
            // setCancelable(false) below means the dialog closes only through a pick.
            builder.setSingleChoiceItems(monthAdapter, selectedIndex, (dialog, which) -> {
                oeBinding.etMonth.setText(monthNames.get(which));

                if (isSaveRequested()) {
                    oeBinding.etMonth.validate();
                }

                com.dorviza.patientapp.utils.AnalyticsTracker.trackLinkInteraction("enrollment settings", "home",
                        "open enrollment",
                        "share now",
                        "choose exact month for insurance plan - " + monthNames.get(which));

                selectedIndex = which;
                // For not-sure, the season buttons are rebuilt with nothing checked and save stays
                // off until a season is picked. For any month, save is enabled and selectedMonthId
                // becomes the code value id of the last option whose value matches the name.
                if (monthNames.get(which).equalsIgnoreCase(getString(R.string.not_sure))) {
                    oeBinding.llOpenEnrollmentQues2.setVisibility(View.VISIBLE);
                    buildRadioButtons();
                    oeBinding.btnSave.setEnabled(false);
                } else {
                    oeBinding.llOpenEnrollmentQues2.setVisibility(View.GONE);
                    oeBinding.btnSave.setEnabled(true);
                    for (int i = 0; i < periodOptions.size(); i++) {
                        if (monthNames.get(which)
                                .equalsIgnoreCase(periodOptions.get(i).getValue())) {
                            selectedMonthId = periodOptions.get(i).getCodeValueId();
                        }
                    }
                }
                dialog.dismiss();
            });

            builder.setCancelable(false);
            monthDialog = builder.create();

            monthDialog.show();
            // The title view is looked up by its framework id after show(), when the view exists,
            // and is restyled only if found.
            int textViewId = monthDialog.getContext().getResources()
                    .getIdentifier("android:id/alertTitle", null, null);
            TextView tv = monthDialog.findViewById(textViewId);
            if (tv != null) {
                tv.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.nav_menu_font_color));
            }
            //limit the dialog height to a fraction of the screen height
            WindowManager.LayoutParams WMLP = new WindowManager.LayoutParams();
            WMLP.copyFrom(monthDialog.getWindow().getAttributes());
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            if (metrics != null) {
                // For example, a display 1920 pixels tall gives 1920 / 1.75, which truncates to
                // 1097 pixels.
                WMLP.height = (int) (metrics.heightPixels / 1.75);
                monthDialog.getWindow().setAttributes(WMLP);
            }
        }
    };

    private boolean isSaveRequested() {
        return saveRequested;
    }

    private void buildRadioButtons() {
        oeBinding.rgSeason.setOrientation(RadioGroup.VERTICAL);
        // Clears the old check and buttons before adding new ones, so repeated calls do not stack
        // buttons.
        oeBinding.rgSeason.clearCheck();
        oeBinding.rgSeason.removeAllViews();
        for (int i = 0; i < radioPeriodOptions.size(); i++) {
            AppRadioButton radioButton = new AppRadioButton(getContext());
            // Using the code value id as the view id lets onCheckedChanged and restoreSelection
            // map a button back to its period, so ids must be unique within the group.
            radioButton.setId(radioPeriodOptions.get(i).getCodeValueId());
            radioButton.setText(radioPeriodOptions.get(i).getValue());
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.default_text_size));
            radioButton.setButtonDrawable(R.drawable.ic_radio_button);
            radioButton.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            radioButton
                    .setPadding((int) getResources().getDimension(R.dimen.text_size), 0, 0, 0);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            int left = (int) (getResources().getDimension(R.dimen.mini_margin));
            int top = (int) (getResources().getDimension(R.dimen.mini_margin));
            int right = (int) (getResources().getDimension(R.dimen.twentieth_margin));
            int bottom = (int) (getResources().getDimension(R.dimen.mini_margin));
            int bottomLastItem = (int) (getResources().getDimension(R.dimen.legacy_ten_dp_margin));
            // The last button gets a larger bottom margin.
            if (i == radioPeriodOptions.size() - 1) {
                layoutParams.setMargins(left, top, right, bottomLastItem);
            } else {
                layoutParams.setMargins(left, top, right, bottom);
            }
            radioButton.setLayoutParams(layoutParams);
            oeBinding.rgSeason.addView(radioButton);
        }
        // The listener is attached after the buttons are added.
        oeBinding.rgSeason.setOnCheckedChangeListener(this);
    }

    /**
     * Called from the save dialog's success callback: it closes the loading dialog, records
     * selectedMonthText through PatientDao and leaves the screen.
     */
    public void onEnrollmentSaved() {
        LoadingDialogHelper.dismiss();
        PatientDao.updateEnrollmentPeriod(selectedMonthText, true);
        popBackStackSafely();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        setActionBarEnabled(true);

        // The host must be a HomeActivity, and its menu button is marked as selected.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.imgBtnMenu));
        }
        hideWaitingDialog();
        // Runs after the view exists and replaces the empty month text set in initViews.
        restoreSelection();
    }

    private void setupToolbar() {
        configureView();
        setToolbarTitleAndRefresh(getString(R.string.plan_year_effective_date));
        setNavigationEnabled(false);
        setStatusBarColor(R.drawable.bg_blue_gradient);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any banner on the host activity is removed when the screen leaves the foreground.
        AppUtils.removeTopBanner(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released because the static instance survives the view, so the next onCreateView
        // inflates a new binding.
        oeBinding = null;
        monthDialog = null;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.isFromHomeCard = this.getArguments()
                    .getBoolean("IS_FROM_HOME_CARD", false);
        }

        com.dorviza.patientapp.utils.AnalyticsTracker
                .trackScreenView("enrollment settings", "home", "open enrollment",
                        "share now",
                        "enrollment settings");
    }

    @Override
    public boolean isEligibleForRebate() {
        return getActivity() != null && getActivity().findViewById(R.id.tv_rebate_disclaimer).getVisibility()
                != View.VISIBLE;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the season group is handled. Any change enables save, then the checked id is
        // matched to a season entry and copied to selectedMonthId, which equals the checked id
        // when a match is found.
        if (oeBinding.rgSeason.getId() == group.getId()) {
            oeBinding.btnSave.setEnabled(true);

            for (int i = 0; i < radioPeriodOptions.size(); i++) {
                if (oeBinding.rgSeason.getCheckedRadioButtonId()
                        == radioPeriodOptions.get(i).getCodeValueId()) {
                    selectedMonthId = radioPeriodOptions.get(i).getCodeValueId();
                    if (radioPeriodOptions != null && radioPeriodOptions.size() >= i
                            && radioPeriodOptions.get(i).getValue() != null) {

                        com.dorviza.patientapp.utils.AnalyticsTracker.trackLinkInteraction("enrollment settings",
                                "home", "open enrollment",
                                "share now",
                                "select the time of year for insurance plan - "
                                        + radioPeriodOptions.get(i).getValue());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Save with a network connection and a chosen period shows a dialog of type 6 for that id.
        // Without a connection an error dialog appears, and with no period nothing happens.
        if (v.getId() == oeBinding.btnSave.getId()) {
            this.saveRequested = true;
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                if (selectedMonthId > 0) {

                    com.dorviza.patientapp.utils.AnalyticsTracker.trackLinkInteraction("enrollment settings",
                            "home", "open enrollment",
                            "share now",
                            "save");

                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getContext(), false);
                    dialogBuilder.setDialogType(6);
                    dialogBuilder.setResponseListener(new BrandResponseListener() {
                        @Override
                        public void onSuccess(Object response, List errorDetails, String serviceName, boolean isSuccess) {
                            // Only a successful result changes anything. Stored dates are cleared
                            // first, comparing against the route held in the session at that
                            // moment; then the period is recorded and the screen closed.
                            if (isSuccess) {
                                clearSavedEnrollmentDates(Integer.parseInt(selectedMonthText));
                                onEnrollmentSaved();
                            }
                        }

                        @Override
                        public void onError(String serviceName, List errorDetails) {
                        }
                    });
                    // Stored before the dialog shows so the callback parses the same id that was
                    // sent.
                    selectedMonthText = String.valueOf(selectedMonthId);
                    dialogBuilder.showForValue(String.valueOf(selectedMonthId));
                }
            } else {
                showErrorDialog();
            }
        }
    }

    /**
     * Clears the four last-shown date keys only when a previous period exists and differs from the
     * new one. For example, a stored route "7" and a new 9 clears them, while "9" with 9, or a
     * null, empty or "null" route (treated as 0), leaves them as they are.
     */
    private void clearSavedEnrollmentDates(int currentSelectedEnrollmentPeriod) {
        int userPreviousSelectedOpenEnrollmentPeriod = 0;
        String storedRoute = ViewState.getInstance().getAppSession().getRoute();
        if (!TextUtils.isEmpty(storedRoute) && !storedRoute.equalsIgnoreCase("null")) {
            userPreviousSelectedOpenEnrollmentPeriod = Integer
                    .parseInt(ViewState.getInstance()
                            .getAppSession().getRoute());
        }
        if (userPreviousSelectedOpenEnrollmentPeriod != 0
                && userPreviousSelectedOpenEnrollmentPeriod != currentSelectedEnrollmentPeriod) {
            EncryptedPrefsManager.getInstance()
                    .putEncryptedString("HUMIRA_BEFORE_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
            EncryptedPrefsManager.getInstance()
                    .putEncryptedString("HUMIRA_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
            EncryptedPrefsManager.getInstance()
                    .putEncryptedString("HUMIRA_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
            EncryptedPrefsManager.getInstance()
                    .putEncryptedString("HUMIRA_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE",
                            "");
        }
    }
}
