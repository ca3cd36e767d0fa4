/*
 * Drives a savings card registration form: the user picks one insurance type from radio buttons
 * built from ConfigRepository, answers a yes/no question and, on Yes, chooses a pharmacy name from
 * a single-choice dialog. onCreateView inflates the layout once, starts a PageDownloader for the
 * terms page and wires the views; onDownloadFinished then loads the downloaded page into the terms
 * web view. onCheckedChanged and the picker dialog keep the selection fields (selectedCardIndex,
 * yesNoAnswerIndex, insuranceIndex and their names) in step, and once submitAttempted is set,
 * every later change re-runs validation. A valid submit stores the choices with SavingsCardDao and
 * starts CreateCopayCardService, whose callbacks choose the next screen or a dialog, while
 * onResume refills the form from a card stored in the database.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.accessibility.FragmentSectionAccessibility;
import app.analytics.TrackingFacade;
import app.callbacks2.ActionListener;
import app.model.error.ErrorDetail;
import app.risa.constants.TrackingLabels;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.adapters.DropDownAdapter;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.data.CodeEntry;
import com.dorviza.patientapp.data.CodeValue;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.ResourcesAndSavingsManager;
import com.dorviza.patientapp.service.resourcesandsavings.CreateCopayCardService;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.utils.MeasuredHeightWebView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, both radio groups, the copay service, the terms download
 * and brand responses, so every callback reads and writes the fields below.
 */
public class SavingsCardRegistrationFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, ActionListener, PageDownloader.DownloadListener, BrandResponseListener {


    private Button submitButton;

    private TextView insuranceNameText;

    private TextView infoText;

    private TextView helperText;

    private RadioGroup insuranceRadioGroup;

    private RadioGroup yesNoGroup;

    private RadioButton yesRadioButton;

    private RadioButton noRadioButton;

    private TextView cardErrorText;

    private TextView yesNoErrorText;

    private NestedScrollView scrollView;

    private LinearLayout optionLayout2;

    private MeasuredHeightWebView termsWebView;

    private LinearLayout optionLayout3;

    private RelativeLayout insuranceDetailsLayout;

    /**
     * Set by the first submit tap made with network; from then on every radio change, resume and
     * restore re-runs validateForm, so error markers clear or appear as the user edits.
     */
    private boolean submitAttempted = false;

    /**
     * Either code in a failed create response sends the user to the insurance coverage step
     * instead of an error dialog.
     */
    private static final String ERROR_CODE_ONE = "63010";
    private static final String ERROR_CODE_TWO = "63024";

    /**
     * Guards the pre-Q web view sizing so the measured content height is applied at most once per
     * bindViews call, which resets it to false.
     */
    private boolean contentHeightApplied = false;
    /**
     * Pharmacy names shown in the picker, rebuilt each time showInsurancePicker runs; null until
     * the picker has been opened once.
     */
    private String[] insuranceNames;

    private AlertDialog alertDialog;
    /**
     * insuranceIndex is the confirmed pharmacy position in insuranceNames; pendingInsuranceIndex
     * holds the row tapped in the open dialog and only becomes insuranceIndex when OK is pressed.
     */
    private int insuranceIndex = 0;
    private int pendingInsuranceIndex = 0;
    private boolean isEditMode;
    private String selectedCardType;
    /**
     * Kept across view recreation so onCreateView can return the same inflated tree, with its
     * selections, instead of inflating again.
     */
    private View rootView;
    private String selectedCardName;
    private ResourcesAndSavingsManager mResoucesAndSavingsManager;
    /**
     * -1 means no insurance type is chosen; otherwise it is the position in
     * ConfigRepository.getInsuranceTypesV72() of the checked button.
     */
    private int selectedCardIndex = -1;
    /**
     * -1 until answered, then 1 for Yes and 0 for No; validateYesNo only tests for -1.
     */
    private int yesNoAnswerIndex = -1;
    private String yesNoAnswer;
    /**
     * Defaults to 5 when no argument is given; a value of 7 makes navigateToNextStep pass it on to
     * the coverage screen.
     */
    private int calledFromScreen = 5;
    private LinearLayout optionLayout1;

    public static SavingsCardRegistrationFragment newInstance() {
        return new SavingsCardRegistrationFragment();
    }

    public static SavingsCardRegistrationFragment newInstanceWithScreen(int calledFromScreen) {
        SavingsCardRegistrationFragment f = new SavingsCardRegistrationFragment();
        Bundle args = new Bundle();
        args.putInt("screen_called_fragment", calledFromScreen);
        f.setArguments(args);
        return f;
    }

    /**
     * When editMode is true, tracks the get savings card action at creation time; editMode is
     * unboxed, so a null Boolean would throw.
     */
    public static SavingsCardRegistrationFragment newInstanceForEdit(Boolean editMode) {
        SavingsCardRegistrationFragment f = new SavingsCardRegistrationFragment();
        Bundle args = new Bundle();
        args.putBoolean("TAG_IS_EDIT_MODE", editMode);
        f.setArguments(args);
        if (editMode) {
            trackActionValue("get savings card");
        }
        return f;
    }

    /**
     * Same as newInstanceForEdit, but also stores the calling screen, which onCreateView reads
     * back.
     */
    public static SavingsCardRegistrationFragment newInstanceForEditFromScreen(Boolean editMode, int calledFromScreen) {
        SavingsCardRegistrationFragment f = new SavingsCardRegistrationFragment();
        Bundle args = new Bundle();
        args.putBoolean("TAG_IS_EDIT_MODE", editMode);
        args.putInt("screen_called_fragment", calledFromScreen);
        f.setArguments(args);
        if (editMode) {
            trackActionValue("get savings card");
        }
        return f;
    }
    /**
     * Adds one AppRadioButton per insurance type and uses the type's numeric code as the view id,
     * so onCheckedChanged can map the checked id back to its list entry; Integer.parseInt throws
     * if a code is not numeric.
     */
    private void populateCardOptions() {
        insuranceRadioGroup.setOrientation(LinearLayout.VERTICAL);
        List<CodeEntry> insuarceList = ConfigRepository.getInsuranceTypesV72();
        int index = 0;
        for (index = 0; index < insuarceList.size(); index++) {
            AppRadioButton radioBtn = new AppRadioButton(getContext());
            radioBtn.setId(Integer.parseInt(insuarceList.get(index).getCodeValueId()));
            radioBtn.setText(insuarceList.get(index).getCodeValue());
            radioBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.bright_blue));
            radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.radio_button_label_text_size));
            radioBtn.setButtonDrawable(R.drawable.custom_register_checkbox);
            radioBtn.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            radioBtn.setPadding((int) (getResources().getDimension(R.dimen.spacing_24dp)), 0, 0, 0);
            ViewGroup.MarginLayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, (int) (getResources().getDimension(R.dimen.spacing_14dp)), (int) (getResources().getDimension(R.dimen.spacing_20dp)), 0);
            radioBtn.setLayoutParams(layoutParams);
            insuranceRadioGroup.addView(radioBtn);
        }
        insuranceRadioGroup.setOnCheckedChangeListener(SavingsCardRegistrationFragment.this);
    }

    /**
     * Applies the toolbar colour and flags; called from bindViews and again from resetForm on
     * every resume.
     */
    private void configureToolbar() {
        setStatusBarColor(R.color.toolbarColor);
        onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
    }

    /**
     * Looks up every view, attaches listeners, configures the terms web view and fills the
     * insurance group; it must run before any other method touches these fields.
     */
    private void bindViews(View view) {
        submitButton = view.findViewById(2131362001);
        submitButton.setOnClickListener(this);
        insuranceNameText = view.findViewById(2131364213);
        AccessibilityHelper.markAsButton(insuranceNameText);
        infoText = view.findViewById(2131363775);
        helperText = view.findViewById(2131364458);
        insuranceNameText.setOnClickListener(this);
        cardErrorText = view.findViewById(2131362308);
        insuranceRadioGroup = view.findViewById(2131363447);
        yesNoGroup = view.findViewById(2131363448);
        yesRadioButton = view.findViewById(R.id.rb_yes_sc_registration);
        noRadioButton = view.findViewById(R.id.rb_no_sc_registration);
        yesNoErrorText = view.findViewById(2131363825);
        yesNoGroup.setOnCheckedChangeListener(this);
        scrollView = view.findViewById(2131363773);

        optionLayout2 = view.findViewById(R.id.ll_options_2);
        optionLayout3 = view.findViewById(R.id.ll_options_3);
        insuranceDetailsLayout = view.findViewById(2131363630);

        configureToolbar();
        termsWebView = view.findViewById(2131364721);
        // The transparent background lets the layout behind show through, and file access is
        // turned on before onDownloadFinished loads the downloaded page.
        termsWebView.setBackgroundColor(0);
        termsWebView.getSettings().setAllowFileAccess(true);
        termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        contentHeightApplied = false;
        // From Android 10 (Q) the web view sizes itself with WRAP_CONTENT; older releases instead
        // fix an explicit height taken from the rendered content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) termsWebView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            termsWebView.setLayoutParams(params);
        } else {
            // On older versions the web view height is set once from the measured content height
            termsWebView.setWebChromeClient(new WebChromeClient() {

                // Registers applyContentHeight as the content-change listener and forces a redraw,
                // so the listener receives the content height.
                private void invalidateWebView() {
                    termsWebView.setChangeContentListener(this::applyContentHeight);
                    termsWebView.invalidate();
                }

                // The flag is set before the height check, so the first report wins even when it
                // is 0; a zero height leaves the layout unchanged and is not retried. The listener
                // is removed only after a positive height has been applied.
                private void applyContentHeight(int contentHeight) {
                    if (!contentHeightApplied) {
                        contentHeightApplied = true;
                        if (contentHeight > 0 && getActivity() != null) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) termsWebView.getLayoutParams();
                            params.height = contentHeight;
                            termsWebView.setLayoutParams(params);
                            termsWebView.setChangeContentListener(null);
                        }
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    // Measurement is deferred 200 ms after the page reports 100% progress, on a
                    // Handler bound to the current thread's looper.
                    if (progress == 100) {
                        new Handler().postDelayed(this::invalidateWebView, 200L);
                    }
                }
            });
        }
        populateCardOptions();
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.tv_insurance_coverage_label));
        AccessibilityHelper.markAsHeading(helperText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read on every call, including when the cached rootView is returned; a
        // missing calledFromScreen falls back to 5.
        if (getArguments() != null) {
            isEditMode = getArguments().getBoolean("TAG_IS_EDIT_MODE");
            calledFromScreen = getArguments().getInt("screen_called_fragment", 5);
        }

        // A later call returns the existing tree, so selections and loaded terms stay in place and
        // the download is not restarted.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_sc_registration, container, false);
        String url = "https://www.brandcontent.example/HComplete/resources/Android/19.0/savings_card_terms_humira_android.html";
        // onDownloadFinished later loads the downloaded file into termsWebView and hides the
        // progress view.
        PageDownloader downloader = new PageDownloader("savings_card_terms_humira_android.html", url, this);
        downloader.start();
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onDownloadFinished() {
        // The download can finish after the fragment is detached or while its activity is closing;
        // in that case the result is dropped.
        if (!isAdded() || requireActivity().isFinishing()) {
            return;
        }
        if (rootView == null) {
            return;
        }

        // The same file name serves both as the downloaded file and as the page name used to build
        // the local URL.
        String brandPageName = "savings_card_terms_humira_android.html";
        termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_humira_android.html", brandPageName));
        rootView.findViewById(R.id.savings_registration_progress).setVisibility(View.GONE);

    }

    @Override
    public void onAction() {
        isEditMode = true;
    }

    /**
     * Handles only responses whose type contains the create copay path. Success with a body opens
     * the result screen; success with a null body, or a failure with no errors, shows the generic
     * alert. Each error in a failure list is handled in turn, so 63010 followed by 63081 opens the
     * coverage step and then the issue dialog.
     */
    @Override
    public void onSuccess(Object t, List errors, String type, boolean success) {
        // Dismissed first, so no path below leaves the loading dialog over a new screen or alert.
        LoadingDialogHelper.dismiss();
        if (type.contains("api/V2/CopayCard/CreateCopay")) {
            if (success) {
                if (t != null) {
                    navigateToResultScreen();
                } else {
                    showAlertDialog();
                }
            } else {
                if (errors != null && !errors.isEmpty()) {
                    for (ErrorDetail error : (List<ErrorDetail>) errors) {
                        if (ERROR_CODE_ONE.equalsIgnoreCase(error.getErrorCode()) || ERROR_CODE_TWO.equalsIgnoreCase(error.getErrorCode())) {
                            navigateToNextStep();
                        } else if ("63081".equalsIgnoreCase(error.getErrorCode())) {
                            showIssueDialog();
                        } else {
                            showAlertDialog();
                        }
                    }

                } else {
                    showAlertDialog();
                }
            }
        }
    }

    private boolean checkValidated(boolean validated) {
        return validated;
    }

    /**
     * Both validators run before the results are combined, so the card and yes/no errors are shown
     * together, and the accessibility announcement receives each result separately.
     */
    private boolean validateAll(boolean b) {
        boolean cardValidated = validateCardSelection(b);
        boolean yesNoValidated = validateYesNo(b);


        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            FragmentSectionAccessibility.Companion.announceValidation(cardValidated, yesNoValidated, rootView);
        }

        return cardValidated && yesNoValidated;
    }

    /**
     * Fails when no insurance type is chosen: shows the error text and switches every option's
     * button drawable to the error version, which onCheckedChanged swaps back once a type is
     * picked.
     */
    private boolean validateCardSelection(boolean b) {
        boolean valid;
        if (selectedCardIndex == -1) {
            cardErrorText.setVisibility(View.VISIBLE);
            for (int i = 0; i < insuranceRadioGroup.getChildCount(); i++) {
                View childView = insuranceRadioGroup.getChildAt(i);

                if (childView instanceof AppRadioButton) {
                    AppRadioButton radioButton = (AppRadioButton) childView;
                    radioButton.setButtonDrawable(R.drawable.custom_register_radio_error);
                }

            }
            valid = false;
            
        } else {
            cardErrorText.setVisibility(View.GONE);
            valid = true;
        }
        
        return checkValidated(valid);
    }

    /**
     * Same check for the yes/no question, marking both answers with the error drawable until one
     * is chosen.
     */
    private boolean validateYesNo(boolean b) {
        boolean valid;
        if (yesNoAnswerIndex == -1) {
            yesNoErrorText.setVisibility(View.VISIBLE);
            yesRadioButton.setButtonDrawable(R.drawable.custom_register_radio_error);
            noRadioButton.setButtonDrawable(R.drawable.custom_register_radio_error);
            valid = false;
            
        } else {
            yesNoErrorText.setVisibility(View.GONE);
            valid = true;
        }
        return checkValidated(valid);
    }

    /**
     * Records the dialog and the button tapped before closing the issue dialog.
     */
    private static void onIssueOkClicked(DialogInterface dialog, int which) {
        TrackingFacade.trackComponentInteraction(
                Brand.SKYRIZI,
                "savings card",
                "",
                "",
                "",
                "we are experiencing an issue loading your savings card",
                "",
                "",
                "",
                "",
                "ok"
        );
        dialog.dismiss();
    }

    /**
     * Opens the insurance coverage step with the chosen card type, adding calledFromScreen only
     * when it is 7.
     */
    private void navigateToNextStep() {
        InsuranceCoverageFragment insuranceCoverageFragment =
                calledFromScreen == 7
                        ? InsuranceCoverageFragment.newInstance(selectedCardType, calledFromScreen)
                        : InsuranceCoverageFragment.newInstance(selectedCardType);

        showFragment2(insuranceCoverageFragment, true);
    }


    /**
     * Shows the options screen with a fixed first argument of 2 plus the calling screen.
     */
    private void navigateToResultScreen() {
        ResourcesSavingsOptionFragment fragment = ResourcesSavingsOptionFragment.newInstance(2, calledFromScreen);
        showFragment2(fragment, true);
    }

    /**
     * Shown for error code 63081; its OK button runs onIssueOkClicked.
     */
    private void showIssueDialog() {
        MessageDialogBuilder dialog = new MessageDialogBuilder();
        dialog.setMessage(requireContext().getString(R.string.issue_encountered_alert_msg));
        dialog.setPositiveButton(requireContext().getString(R.string.f_ok), (dialog1, which) -> {
            onIssueOkClicked(dialog1, which);
        });
        dialog.show(getContext());
    }

    /**
     * Refills the form from the first saved card row when one exists with a positive insurance id,
     * and switches the screen to its saved-card state; with no saved card it only scrolls to the
     * top and revalidates if a submit was tried.
     */
    private void restoreSavedCard() {
        // Posted to the view's queue, so the scroll runs after the current layout work.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        SavingsCardDao savingsCardDao = new SavingsCardDao(database);
        ArrayList<SavingsCardData> areCardsSaved = (ArrayList<SavingsCardData>) savingsCardDao.selectAll("InsuranceId");
        if (!areCardsSaved.isEmpty()) {
            SavingsCardData data = areCardsSaved.get(0);
            if (data != null && data.getInsuranceId() > 0) {
                // The stored type must match a button label, ignoring case, and the literal string
                // "null" counts as no type. Checking the match fires onCheckedChanged, which fills
                // selectedCardIndex, selectedCardName and selectedCardType just as a user tap
                // would.
                if (!TextUtils.isEmpty(data.getInsuranceType()) && !data.getInsuranceType().equalsIgnoreCase("null")) {
                    for (int i = 0; i < insuranceRadioGroup.getChildCount(); i++) {
                        View childView = insuranceRadioGroup.getChildAt(i);


                        if (childView instanceof AppRadioButton) {
                            AppRadioButton radioButton = (AppRadioButton) childView;
                            if (data.getInsuranceType().equalsIgnoreCase(radioButton.getText().toString())) {
                                radioButton.setChecked(true);
                            }
                        }


                    }
                }

                // Tracks a completed registration only when a card, an answer and a pharmacy list
                // are all known; the pharmacy name is sent only for a YES answer with
                // insuranceIndex inside the array, and an empty string otherwise.
                if (selectedCardName != null && yesNoAnswer != null && insuranceNames != null && insuranceNames.length >= insuranceIndex) {
                    AnalyticsTracker.trackSavingsCard(
                            "complete",
                            "savings card",
                            selectedCardName,
                            yesNoAnswer,
                            yesNoAnswer.equalsIgnoreCase("YES") && insuranceIndex >= 0 && insuranceIndex < insuranceNames.length ? insuranceNames[insuranceIndex] : ""
                    );
                }

                // A stored pharmacy name selects Yes. When that changes the selection,
                // onCheckedChanged opens the pharmacy picker, so alertDialog is dismissed at once
                // and the name is written straight into insuranceNameText; insuranceIndex is then
                // looked up from that text in the names the picker built.
                if (!TextUtils.isEmpty(data.getPharmacyName()) && data.getPharmacyName() != null && !data.getPharmacyName().equalsIgnoreCase("null")) {
                    yesRadioButton.setChecked(true);
                    alertDialog.dismiss();
                    insuranceNameText.setText(data.getPharmacyName());
                    insuranceDetailsLayout.setVisibility(View.VISIBLE);
                    insuranceIndex = AppUtils.indexOfIgnoreCase(insuranceNames, insuranceNameText.getText().toString());
                } else {
                    noRadioButton.setChecked(true);
                    insuranceDetailsLayout.setVisibility(View.GONE);
                }
                // Saved-card state: relabels the submit button, hides the helper text, terms and
                // progress, and shows infoText, which onResume hides before calling this method.
                submitButton.setText(getResources().getString(R.string.btn_SaveMySavingsCard));
                helperText.setVisibility(View.GONE);
                termsWebView.setVisibility(View.GONE);
                rootView.findViewById(R.id.savings_registration_progress).setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                if (getView() != null) {
                    TextView title = getView().findViewById(R.id.saving_card_title);
                    title.setText(getString(R.string.merge_saving_card_header));
                }
            }
        }
        // Revalidates after the restore, so error markers reflect the restored choices.
        if (submitAttempted) {
            validateForm();
        }
    }

    /**
     * Reapplies toolbar state and title each time the fragment resumes.
     */
    private void resetForm() {
        configureToolbar();
        setToolbarTitleAndRefresh(getString(R.string.prfile_header_savings));
        setNavigationEnabled(false);
        setStatusBarColor(R.color.toolbarColor);
    }

    /**
     * Runs on every return to the screen: resets the toolbar, selects the rb_menu_3 item, hides
     * infoText until restoreSavedCard decides, restores any saved card and, after a submit
     * attempt, shows or removes the top banner to match validation. The host is cast directly, so
     * it must be a HomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetForm();
        hideWaitingDialog();
        ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.rb_menu_3));
        infoText.setVisibility(View.GONE);
        showBottomBanner();
        restoreSavedCard();
        if (submitAttempted) {
            boolean validated = validateForm();
            if (validated) {
                AppUtils.removeTopBannerView((RelativeLayout) rootView.findViewById(R.id.sv_save_registration_parent));
            } else {
                RelativeLayout parentView = rootView.findViewById(R.id.sv_save_registration_parent);
                AppUtils.addTopBanner(getActivity(), null, parentView);
            }
        }

    }

    /**
     * Removes the banner added in onResume or onClick, so it does not stay on the activity after
     * leaving.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppUtils.removeTopBanner(getActivity());
    }

    /**
     * Returns true when an activity is attached and its ll_tab_text view is not visible;
     * otherwise, including when no activity is attached, it logs a back button click and returns
     * false.
     */
    @Override
    public boolean isEligibleForRebate() {

        if ((getActivity() != null && getActivity().findViewById(R.id.ll_tab_text).getVisibility() != View.VISIBLE)) {
            return true;
        } else {
            trackEventWithType("click", "back button click",
                    "tap", "savings card registration", "resources and savings", "");
            return false;
        }
    }

    /**
     * Both radio groups share this listener and are told apart by id.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any answer change clears earlier error markers on both buttons before recording the new
        // answer.
        if (yesNoGroup.getId() == group.getId()) {
            yesRadioButton.setError(null);
            noRadioButton.setError(null);
            yesRadioButton.setButtonDrawable(R.drawable.custom_register_checkbox);
            noRadioButton.setButtonDrawable(R.drawable.custom_register_checkbox);
            yesNoErrorText.setVisibility(View.GONE);
            // Yes stores index 1 and the button label as yesNoAnswer, then opens the pharmacy
            // picker with checkNoOnCancel true, so cancelling it switches back to No.
            if (checkedId == R.id.rb_yes_sc_registration) {
                yesNoAnswerIndex = 1;
                yesNoAnswer = yesRadioButton.getText().toString();
                AnalyticsTracker.trackSavingsCard(
                        "",
                        "yes",
                        "",
                        "",
                        ""
                );
                showInsurancePicker(true);
            } else if (checkedId == R.id.rb_no_sc_registration) {
                // No hides the pharmacy details, while the previous pharmacy text and
                // insuranceIndex are kept.
                yesNoAnswerIndex = 0;
                yesNoAnswer = noRadioButton.getText().toString();
                insuranceDetailsLayout.setVisibility(View.GONE);
                AnalyticsTracker.trackSavingsCard(
                        "",
                        "no",
                        "",
                        "",
                        ""
                );
            }

            if (submitAttempted) {
                validateForm();
            }
        } else if (insuranceRadioGroup.getId() == group.getId()) {
            // Clears the error drawable from every insurance option.
            for (int i = 0; i < insuranceRadioGroup.getChildCount(); i++) {
                View childView = insuranceRadioGroup.getChildAt(i);

                if (childView instanceof AppRadioButton) {
                    AppRadioButton radioButton = (AppRadioButton) childView;
                    radioButton.setError(null);
                    radioButton.setButtonDrawable(R.drawable.custom_register_checkbox);
                }


            }
            // Finds the list entry whose numeric code equals the checked button id set in
            // populateCardOptions; for example, a checked id of 12 matches the entry whose code
            // value id is "12".
            List<CodeEntry> insuarceList = ConfigRepository.getInsuranceTypesV72();
            for (int i = 0; i < insuarceList.size(); i++) {
                if (insuranceRadioGroup.getCheckedRadioButtonId() == Integer.parseInt(insuarceList.get(i).getCodeValueId())) {
                    selectedCardIndex = i;
                    selectedCardName = insuarceList.get(i).getCodeValue();
                    selectedCardType = insuarceList.get(i).getType();
                }
            }
            // Logs the tracking label at the same position as the chosen type, when the label
            // array is long enough.
            if (TrackingLabels.insuranceOptions.length > selectedCardIndex)
                com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("register", "resources", "savings card", "",
                        TrackingLabels.insuranceOptions[selectedCardIndex]);

            if (submitAttempted) {
                validateForm();
            }
        }
    }

    @Override
    public void onClick(View view) {

        // The submit path needs network: with it, submitAttempted is set and the form is
        // validated; without it, only the error dialog is shown and no validation runs.
        if (view.getId() == submitButton.getId()) {

            if (NetworkUtils.isNetworkAvailable(getContext())) {
                submitAttempted = true;
                boolean validated = validateForm();
                if (validated) {
                    AppUtils.removeTopBannerView((RelativeLayout) rootView.findViewById(R.id.sv_save_registration_parent));
                    // Stores the choice locally before the service call: the card name, the
                    // pharmacy name only when the answer reads YES ignoring case (empty
                    // otherwise), 0, and the card's insurance code parsed as an int, which throws
                    // if the code is not numeric.
                    SavingsCardDao.saveCardData(selectedCardName, yesNoAnswer.equalsIgnoreCase("YES") ? insuranceNames[insuranceIndex] : "",
                            0, Integer.parseInt(ConfigRepository.getInsuranceCodeByName(selectedCardName)));
                    CreateCopayCardService copayCardService = new CreateCopayCardService(getContext(),
                            false);
                    // With this fragment set as listener, the service's result comes back to the
                    // callbacks in this class.
                    copayCardService.setListener(this);
                    copayCardService.startCopayCardCreation();
                    trackActionValue(submitButton.getText().toString().toLowerCase());
                    AnalyticsTracker.trackSavingsCard(
                            "",
                            ((Button) view).getText().toString().toLowerCase(),
                            "",
                            "",
                            ""
                    );


                } else {

                    // Error tracking needs a yes/no answer; the pharmacy name is included only for
                    // a YES answer.
                    if (yesNoAnswer != null) {
                        AnalyticsTracker.trackSavingsCard(
                                "error", ((Button) view).getText().toString().toLowerCase(),
                                selectedCardName, yesNoAnswer, yesNoAnswer.equalsIgnoreCase("YES") ? insuranceNames[insuranceIndex] : ""
                        );
                    }
                    RelativeLayout parentView = rootView.findViewById(R.id.sv_save_registration_parent);
                    AppUtils.addTopBanner(getActivity(), null, parentView);
                }
            } else {
                showErrorDialog();
            }
        } else if (view.getId() == insuranceNameText.getId()) {
            yesNoAnswerIndex = 1;
            showInsurancePicker(false);
        }
    }

    /**
     * Any service error ends loading and shows the generic alert, whatever the tag.
     */
    @Override
    public void onError(String tag, List errors) {
        LoadingDialogHelper.dismiss();
        showAlertDialog();
    }

    /**
     * Runs both validators and, once a submit has been attempted and everything passes, removes
     * the top banner.
     */
    private boolean validateForm() {
        boolean validated = validateAll(true);
        if (submitAttempted && validated) {
            AppUtils.removeTopBannerView((RelativeLayout) rootView.findViewById(R.id.sv_save_registration_parent));
        }
        return validated;
    }


    /**
     * Builds and shows a non-cancelable single-choice dialog of pharmacy names.
     */
    private void showInsurancePicker(final Boolean checkNoOnCancel) {
        
        // Returns early while the picker is open, so a second Yes change or name tap does not
        // stack dialogs.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        List<CodeValue> typesList = ConfigRepository.getPharmacyOptions();
        List<String> typesArray = new ArrayList<>();
        int i = 0;
        for (i = 0; i < typesList.size(); i++) {
            typesArray.add(typesList.get(i).getValue());
        }

        // Rebuilt from configuration each time, so insuranceIndex refers to the list in the dialog
        // being built.
        insuranceNames = new String[typesArray.size()];
        insuranceNames = typesArray.toArray(insuranceNames);

        DropDownAdapter dd = new DropDownAdapter(getContext(),
                R.layout.drop_down_textview,
                insuranceNames);

        // Preselects the pharmacy shown in insuranceNameText, matched ignoring case; the same
        // value seeds pendingInsuranceIndex, so OK without a tap keeps it.
        insuranceIndex = AppUtils.indexOfIgnoreCase(insuranceNames, insuranceNameText.getText().toString());
        pendingInsuranceIndex = insuranceIndex;

        builder.setTitle(getResources().getString(R.string.title_dialog_save_my_savings_card));
        // A tap only records the row; nothing is applied until OK.
        builder.setSingleChoiceItems(dd, insuranceIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                pendingInsuranceIndex = id;
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.f_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A negative pending index means nothing is chosen, so OK behaves like Cancel and
                // may revert to No.
                if (pendingInsuranceIndex < 0) {
                    dialog.dismiss();
                    if (checkNoOnCancel) {
                        noRadioButton.setChecked(true);
                    }
                    return;
                }
                // Commits the pending row: tapping row 2 then OK sets insuranceIndex to 2, shows
                // insuranceNames[2] and reveals the details layout.
                insuranceIndex = pendingInsuranceIndex;
                insuranceNameText.setText(insuranceNames[insuranceIndex]);
                AnalyticsTracker.trackSavingsCard(
                        "",
                        insuranceNames[insuranceIndex],
                        "",
                        "",
                        ""
                );
                dialog.dismiss();
                insuranceDetailsLayout.setVisibility(View.VISIBLE);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.btnCancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (checkNoOnCancel) {
                    noRadioButton.setChecked(true);
                }
            }
        });
        // Not cancelable, so back or an outside tap cannot close it without going through OK or
        // Cancel and their No handling.
        builder.setCancelable(false);

        alertDialog = builder.create();
        alertDialog.show();
        // The button colour is set after show(), since AlertDialog creates its buttons only when
        // shown.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }

    /**
     * Tracks the section view and the start event once per fragment instance, not on each view
     * creation or resume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackSectionView("savings card registration", "resources and savings", "");
        AnalyticsTracker.trackSavingsCard("start", "complete savings card", "", "", "");
    }

}
