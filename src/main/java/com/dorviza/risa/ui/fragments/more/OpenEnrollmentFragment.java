/*
 * Lets the user record when their insurance open enrollment happens. They pick either an exact
 * month from a dialog list or, through an extra last entry, a time-of-year option from a radio
 * group. onCreateView loads the configured periods and splits them into month names and
 * time-of-year items, and onResume then shows the period stored in the session route. The month
 * dialog and the radio listener both write selectedRadioId, the code value id that the save
 * handler copies into the static savedMonthId. resetEnrollment later persists that id and writes
 * it back to the session route. Save stays disabled until the user makes a concrete choice.
 */
package com.dorviza.risa.ui.fragments.more;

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
import com.dorviza.patientapp.adapters.MonthAdapter;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.OpenEnrollmentBinding2;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import app.dialogs.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Implementation of the open enrollment page on the Risa More Tab. Allows you to edit or add a new open enrollment period
 */
public class OpenEnrollmentFragment extends BaseRisaFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The instance most recently created by newInstance. Each call creates a new one, so binding
     * and selections do not carry over between openings.
     */
    private static OpenEnrollmentFragment instance;
    /**
     * Inflated only when null in onCreateView, so the same binding is reused when the view is
     * recreated, for example on return from the back stack.
     */
    private OpenEnrollmentBinding2 binding;
    /**
     * Month values in config order, with the clinician text always appended last;
     * selectedMonthIndex indexes into this list.
     */
    private List<String> monthNames;
    /**
     * Code value id of the chosen period, set from either the month dialog or the radio group; it
     * stays 0 until a choice is made, and onClick proceeds only when it is above 0.
     */
    private int selectedRadioId;
    /**
     * Item pre-checked in the month dialog; -1 (no match in findMonthIndex) opens the dialog with
     * nothing checked.
     */
    private int selectedMonthIndex = 0;
    /**
     * Kept so a second touch cannot open another dialog while one is already showing.
     */
    private AlertDialog monthDialog;
    /**
     * allItems holds every configured period; periodItems holds only the time-of-year subset that
     * backs the radio buttons.
     */
    private List<OpenEnrollmentPeriodData> allItems, periodItems;
    /**
     * Read from the fragment arguments in onCreate, defaulting to false.
     */
    private boolean isFromHomeCard;
    /**
     * Set on the first save tap; after that, each month pick re-runs validation on the month
     * field.
     */
    private boolean saveClicked;
    /**
     * Static, so it is shared across instances; onClick sets it and resetEnrollment reads it.
     */
    private static String savedMonthId;

    private boolean isSaveClicked() {
        return saveClicked;
    }

    /**
     * Populate the radio group
     */
    private void populateRadioGroup() {
        // Clears and removes all buttons before adding new ones, so repeated calls (each clinician
        // pick, each resume with a time-of-year period) do not stack duplicates.
        binding.seasonRadioGroup.setOrientation(LinearLayout.VERTICAL);
        binding.seasonRadioGroup.clearCheck();
        binding.seasonRadioGroup.removeAllViews();

        for (int i = 0; i < periodItems.size(); i++) {
            final AppRadioButton radioButton = new AppRadioButton(getContext());
            // The button id is the period's code value id, so onCheckedChanged and
            // selectCurrentMonth match checked ids to periods directly; ids must therefore be
            // unique positive values.
            radioButton.setId(periodItems.get(i).getCodeValueId());
            radioButton.setText(periodItems.get(i).getValue());
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.blackFont));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15sp));
            radioButton.setButtonDrawable(R.drawable.input_background_border);
            radioButton.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            radioButton.setPadding((int) getResources().getDimension(R.dimen.dim_13dp), 0, 0, 0);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int leftMargin = (int) getResources().getDimension(R.dimen.dim_15dp);
            int topMargin = (int) getResources().getDimension(R.dimen.dim_15dp);
            int rightMargin = (int) getResources().getDimension(R.dimen.dim_20dp);
            int bottomMargin = (int) getResources().getDimension(R.dimen.dim_15dp);
            int lastRadioButtonMargin = (int) getResources().getDimension(R.dimen.dim_43dp);
            // The last button gets a 43dp bottom margin instead of 15dp, leaving extra space below
            // the group.
            if (i == (periodItems.size() - 1)) {
                params.setMargins(leftMargin, topMargin, rightMargin, lastRadioButtonMargin);
            } else {
                params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            }
            radioButton.setLayoutParams(params);
            binding.seasonRadioGroup.addView(radioButton);
        }
        // Attached only after the buttons exist, so building the group does not report checks for
        // partly built items.
        binding.seasonRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Configures the navigation and toolbar state
     */
    private void setUpTitleBar() {
        setNavigationEnabled(true);
        setToolbarEnabled(false);

    }

    /**
     * Clears the stored open enrollment last shown dates
     * if the user has changed the enrollment period.
     * Otherwise they remain the same.
     */
    private void clearSavedDatesIfChanged(int userSelectedOpenEnrollmentPeriod) {
        //currently stored open enrollment period
        final int onNoteOpenEnrollmentPeriod = Optional.ofNullable(ViewState.getInstance().getAppSession().getRoute())
                .filter(route -> !TextUtils.isEmpty(route) && !route.equalsIgnoreCase("null"))
                .map(Integer::parseInt)
                .orElse(0);

        //clear stored dates if openEnrollmentPeriod is changed
        if( onNoteOpenEnrollmentPeriod != 0 && onNoteOpenEnrollmentPeriod != userSelectedOpenEnrollmentPeriod ) {
            // Reached only when a non-zero stored period differs from the new one. Example: route
            // "7", user saves 9, so all four last-shown dates are blanked. An empty, null or
            // "null" route gives 0 and nothing is cleared, and saving 7 again also leaves them
            // untouched. A non-numeric route would throw from parseInt.
            EncryptedPrefsManager.getInstance().putEncryptedString("SKYRIZI_BEFORE_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
            EncryptedPrefsManager.getInstance().putEncryptedString("SKYRIZI_DURING_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
            EncryptedPrefsManager.getInstance().putEncryptedString("SKYRIZI_AFTER_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
            EncryptedPrefsManager.getInstance().putEncryptedString("SKYRIZI_AFTER_BV_ENABLED_OPEN_ENROLLMENT_LAST_SHOWN_DATE", "");
        }
    }

    /**
     * Sets up the enrollment views and their content
     */
    private void setUpEnrollmentViews() {
        // The month field opens its dialog through a touch listener rather than a click listener,
        // so the field itself never takes input.
        binding.saveButton.setOnClickListener(this);
        binding.monthEditText.setOnTouchListener(dialogTouchListener);
        AccessibilityHelper.markAsSpinner(binding.monthEditText);
        AccessibilityHelper.setDescription(binding.monthEditText, getContext().getString(R.string.select_text) + getString(R.string.radiogroup_desc));
        binding.openEnrollmentQuestionLayout.setVisibility(View.GONE);
        // Save starts disabled; only a month pick or a radio check enables it.
        binding.saveButton.setEnabled(false);
        setUpTitleBar();

        // Must load before setupListContent, which reads allItems, and before onResume's
        // selectCurrentMonth, which needs both lists built here.
        allItems = ConfigRepository.getOpenEnrollmentPeriods();
        setupListContent();
    }

    /**
     * Returns a new instance of this fragment with the given home card flag.
     *
     * @param isFromHomeCard boolean to decide it is opened from home
     *                       card or not.
     */
    public static OpenEnrollmentFragment newInstance(boolean isFromHomeCard) {
        // Every call creates a new instance carrying the given home-card flag.
        instance = new OpenEnrollmentFragment();
        final Bundle bundle = new Bundle();
        // Passed through arguments rather than a field, so Android restores the flag when it
        // recreates the fragment.
        bundle.putBoolean("IS_FROM_HOME_CARD", isFromHomeCard);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Shows the stored open enrollment period as the current selection
     */
    private void selectCurrentMonth() {
        // The route holds the stored period's code value id as a string.
        final String codeValue = ViewState.getInstance().getAppSession().getRoute();
        OpenEnrollmentPeriodData openEnrollmentPeriodData = new OpenEnrollmentPeriodData();
        // With no stored period, nothing is preselected and the month field stays blank, as
        // setupListContent left it.
        if (codeValue != null && !TextUtils.isEmpty(codeValue) && !codeValue.equalsIgnoreCase("null")) {
            for (int i = 0; i < allItems.size(); i++) {
                // The last matching item wins; if none matches, the freshly constructed object is
                // kept and the type check below decides whether anything is shown.
                if (allItems.get(i).getCodeValueId() == Integer.parseInt(codeValue)) {
                    openEnrollmentPeriodData = allItems.get(i);
                }
            }

            if (openEnrollmentPeriodData.getType() != null) {
                // A stored time-of-year period shows the question layout, puts the clinician entry
                // in the month field and checks the matching radio button.
                if (openEnrollmentPeriodData.getType().equalsIgnoreCase(getString(R.string.time_of_year))) {
                    binding.openEnrollmentQuestionLayout.setVisibility(View.VISIBLE);
                    populateRadioGroup();
                    // The clinician entry is always last, for example index 12 when there are
                    // twelve months.
                    selectedMonthIndex = monthNames.size() - 1;
                    binding.monthEditText.setText(monthNames.get(selectedMonthIndex));
                    for (int i = 0; i < binding.seasonRadioGroup.getChildCount(); i++) {
                        final View child = binding.seasonRadioGroup.getChildAt(i);
                        if (child instanceof AppRadioButton) {
                            // Matches on the view id, which populateRadioGroup set to the code
                            // value id.
                            if (Integer.parseInt(codeValue) == ((AppRadioButton) child).getId()) {
                                ((AppRadioButton) child).setChecked(true);
                            }
                        }

                    }
                } else {
                    binding.openEnrollmentQuestionLayout.setVisibility(View.GONE);
                    // A stored month is located by its value text in monthNames.
                    selectedMonthIndex = findMonthIndex(monthNames, openEnrollmentPeriodData.getValue());
                    binding.monthEditText.setText(monthNames.get(selectedMonthIndex));
                }
                // setChecked above fires onCheckedChanged, which enables save; this turns it off
                // again so restoring the stored choice does not count as an edit.
                binding.saveButton.setEnabled(false);
            }
        }
    }

    /**
     * Add appropriate title and navigation to screen for given fragment
     */
    private void configureHeader() {
        setUpTitleBar();
        setTitleAndShowBanner(getString(R.string.about_you));
        setToolbarEnabled(false);
    }

    /**
     * Inflate the layout for this fragment
     *
     * @param inflater           used to open the appropriate layout
     * @param container          This is the parent container if necessary
     * @param savedInstanceState saved data
     * @return The view to be displayed
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses an existing binding instead of inflating again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_open_enrollment, container, false);
        }
        // Runs on every view creation, reloading the config lists and blanking the month field.
        setUpEnrollmentViews();
        return binding.getRoot();
    }

    private void setupListContent(){
        //Split the periods into time-of-year options and month names, then add the clinician option
        periodItems = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            // Types are compared case-insensitively with string resources; a null type would throw
            // here.
            if (allItems.get(i).getType().equalsIgnoreCase(getString(R.string.time_of_year))) {
                periodItems.add(allItems.get(i));
            }
        }

        monthNames = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).getType().equalsIgnoreCase(getString(R.string.months_of_year))) {
                monthNames.add(allItems.get(i).getValue());
            }
        }
        // Appended after the months so that it is always the last entry, which selectCurrentMonth
        // relies on.
        monthNames.add(getString(R.string.clinician_question_text));
        // findMonthIndex compares text, so this gives an index only when the route string equals
        // one of the names; otherwise -1. selectCurrentMonth overwrites it when a stored period is
        // found.
        selectedMonthIndex = findMonthIndex(monthNames, ViewState.getInstance().getAppSession().getRoute());
        // Filled in later by selectCurrentMonth on resume when a period is stored.
        binding.monthEditText.setText("");
    }

    /**
     * Get the index of a month based on its id
     *
     * @param monthIds      The list of month ids
     * @param monthNumberId The id of the month
     * @return The index of the month's id
     */
    protected int findMonthIndex(List<String> monthIds, String monthNumberId) {
        // Case-insensitive linear scan; the first match wins, and an empty list or no match
        // returns -1.
        for (int i = 0; i < monthIds.size(); i++) {
            if (monthIds.get(i).equalsIgnoreCase(monthNumberId)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener dialogTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Opens the dialog on the release of a touch only, and returning true consumes every
            // event so the field gets no focus or keyboard.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showMonthDialog();
            }
            return true;
        }

        /**
         * Generate the month dialog
         */
        private void showMonthDialog() {
            // Prevents a second dialog when the touch listener fires while one is visible.
            if (monthDialog != null && monthDialog.isShowing()) {
                return;
            }

            int alertDialogHeight;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
            final MonthAdapter adapter = new MonthAdapter(getContext(), monthNames);
            //Set dialog and button properties
            builder.setTitle(getContext().getString(R.string.select_title));
            // A selectedMonthIndex of -1 opens the list with no item checked.
            builder.setSingleChoiceItems(adapter, selectedMonthIndex, (dialog, which) -> {
                binding.monthEditText.setText(monthNames.get(which));
                if (isSaveClicked()) {
                    // Validation runs only after the user has tried to save, so earlier picks show
                    // no errors.
                    binding.monthEditText.validate();
                }
                selectedMonthIndex = which;


                if (monthNames != null && monthNames.size() > which) {
                    AnalyticsTracker.trackPageInteraction(
                            "enrollment settings",
                            "home",
                            "open enrollment card",
                            "share now",
                            "choose exact month for insurance plan - " + monthNames.get(which));
                }

                // handle clinician selection
                // if clinician option is selected, allow customized form
                if (monthNames.get(which).equalsIgnoreCase(getString(R.string.clinician_question_text))) {
                    // The clinician entry reveals the time-of-year radios and keeps save disabled
                    // until a season is checked.
                    binding.openEnrollmentQuestionLayout.setVisibility(View.VISIBLE);
                    populateRadioGroup();
                    binding.saveButton.setEnabled(false);
                } else {
                    binding.openEnrollmentQuestionLayout.setVisibility(View.GONE);
                    binding.saveButton.setEnabled(true);
                    // Maps the picked month text back to its code value id; if several items share
                    // the text, the last one wins.
                    for (int i = 0; i < allItems.size(); i++) {
                        if (monthNames.get(which).equalsIgnoreCase(allItems.get(i).getValue())) {
                            selectedRadioId = allItems.get(i).getCodeValueId();
                        }
                    }
                }
                // A single tap both selects and closes the dialog.
                dialog.dismiss();
            });
            // Not cancelable, so the dialog closes only through a selection.
            builder.setCancelable(false);
            monthDialog = builder.create();
            // Gives screen readers a title plus a gesture hint for the dialog window.
            monthDialog.getWindow().getDecorView().setContentDescription(requireActivity().getString(R.string.select_title) +
                    "." + requireActivity().getResources().getString(R.string.toolbar_gesture_button2));
            monthDialog.getWindow().getDecorView().requestFocus();
            monthDialog.getWindow().getDecorView().setFocusable(true);
            monthDialog.show();
            // Looks up the platform dialog title view by name for restyling; the null check covers
            // themes where it is absent.
            int textViewId = monthDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);

            TextView textView = monthDialog.findViewById(textViewId);
            if (textView != null) {
                textView.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(monthDialog.getWindow().getAttributes());
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                // Height is the screen height divided by 1.75; a 2400 px tall screen gives 2400 /
                // 1.75 = 1371 px.
                alertDialogHeight = (int) ((double) displayMetrics.heightPixels / 1.75);
                layoutParams.height = alertDialogHeight;
                // Applied after show() so it changes the window that was actually created.
                monthDialog.getWindow().setAttributes(layoutParams);
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        // Returns true only when the activity exists and its main toolbar is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.toolbar_main).getVisibility() != View.VISIBLE;
    }

    /**
     * Dismisses the loading dialog, stores the saved enrollment period and goes back.
     */
    public void resetEnrollment() {
        LoadingDialogHelper.dismiss();
        // Persists the id set by the last successful save tap; if no save tap came first,
        // savedMonthId is whatever an earlier instance left or null.
        PatientDao.updateEnrollmentPeriod(savedMonthId, true);
        // Writing the route makes the next selectCurrentMonth show the new period.
        ViewState.getInstance().getAppSession().setRoute(savedMonthId);
        popBackStackSafely();
    }


    /**
     * This method performs necessary operations when resuming this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Header and banner are reapplied on each resume because other screens change them.
        configureHeader();
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.more));
        }
        showProgressBar();
        // Relies on onCreateView having already built monthNames and allItems.
        selectCurrentMonth();
    }

    /**
     * This method performs necessary operations when pausing this fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppUtils.removeTopBanner(getActivity());
    }

    /**
     * Listener for radio button selection
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores any other radio group that might report to this listener.
        if (binding.seasonRadioGroup.getId() == group.getId()) {
            // Any check change enables save, including a clear; the loop below finds no period for
            // id -1.
            binding.saveButton.setEnabled(true);
            for (int i = 0; i < periodItems.size(); i++) {
                if (binding.seasonRadioGroup.getCheckedRadioButtonId() == periodItems.get(i).getCodeValueId()) {
                    selectedRadioId = periodItems.get(i).getCodeValueId();
                    AnalyticsTracker.trackPageInteraction("enrollment settings", "home", "open enrollment card", "share now", "select the time of year for insurance plan - " + periodItems.get(i).getValue());
                }
            }

        }
    }

    /**
     * Listener for save button selection
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == binding.saveButton.getId()) {
            // Marked even when offline, so later month picks validate the field.
            saveClicked = true;
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // 0 means the user has not chosen a period yet.
                if (selectedRadioId > 0) {
                    AnalyticsTracker.trackPageInteraction("enrollment settings", "home", "open enrollment card", "share now", "save");

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext(), false);
                    alertDialogBuilder.setTypeCode(6);
                    // Stored statically for resetEnrollment to persist.
                    savedMonthId = String.valueOf(selectedRadioId);
                    alertDialogBuilder.setMessage(String.valueOf(selectedRadioId));
                    // Compares against the route before resetEnrollment overwrites it, so the old
                    // period is still visible here.
                    clearSavedDatesIfChanged(selectedRadioId);
                }
            } else {
                // Without a network connection nothing is saved and only an error dialog is shown.
                showErrorDialog();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments or a missing key both leave the flag false.
            isFromHomeCard = getArguments().getBoolean("IS_FROM_HOME_CARD", false);
        }
        // Logs one page view for each fragment creation.
        AnalyticsTracker.trackRisaPage("enrollment settings", "home", "open enrollment card", "share now");
    }

}
