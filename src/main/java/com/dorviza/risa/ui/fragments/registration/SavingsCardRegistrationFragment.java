/*
 * Shows the savings card eligibility form: one radio button per insurance type from the
 * configuration, a terms WebView filled from a downloaded HTML page, and a next button. Arguments
 * decide between edit mode and setup mode. In edit mode the next button saves the chosen type and
 * creates a copay card. In setup mode it hands the chosen id to DrugSwitchPresenter and starts the
 * registration chain. Every API answer returns to onSuccess, which picks the next step by matching
 * a substring of the service name. The selection fields filled in onCheckedChanged are the state
 * that onClick, onSuccess and finishRegistrationFlow read.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.CodeEntry;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.EligibilityFormBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.AuthTokenStore;
import com.dorviza.patientapp.service.resourcesandsavings.CreateCopayCardService;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.presenter.registration.DrugSwitchPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.ResourceTermsFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardNotEligibleFragment;

import app.analytics.TrackingFacade;
import app.model.error.ErrorDetail;
import app.util3.Logger;
import evveza.MedicationConsumptionSummary;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as four listeners: clicks on the next button, check changes in the radio group, API results
 * from the services and presenter, and completion of the terms page download.
 */
public class SavingsCardRegistrationFragment extends BaseRisaFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, BrandResponseListener, PageDownloader.DownloadListener {
    /**
     * The binding is kept for the life of the fragment instance, so a recreated view reuses the
     * same inflated layout with its listeners and radio buttons already in place.
     */
    private EligibilityFormBinding binding;
    DrugSwitchPresenter presenter;
    /**
     * A value of -1 means no option is chosen yet. onCheckedChanged sets it to the option's
     * position in the configured list, and onClick and updateSelectionError test it against -1.
     */
    private int selectedIndex = -1;
    /**
     * Holds the code value id of the chosen option. populateRadioButtons uses it to preselect a
     * button, and finishRegistrationFlow compares it with "562" to choose the next screen.
     */
    private String selectedId = "";
    private boolean fromDrugSwitch;
    private boolean editMode;
    /**
     * Passed to the presenter in onCreateView, so it must be set through setPatientData before the
     * view is created; otherwise the presenter receives null.
     */
    private PrescriptionDetails patientData;
    /**
     * The chosen option's display text, which is looked up in ConfigRepository to get the numeric
     * code saved with the card data.
     */
    private String selectedLabel;
    /**
     * The chosen option's type, handed to SavingsCardNotEligibleFragment when a copay error sends
     * the user there.
     */
    private String selectedValue;
    /**
     * A failed copay creation that reports either of these two codes opens the not-eligible screen
     * instead of an info dialog.
     */
    private static final String COPAY_ERROR_CODE_FIRST = "63010";
    private static final String COPAY_ERROR_CODE_SECOND = "63024";
    /**
     * Read from the "screen_called_fragment" argument with 5 as the default. None of the three
     * factories below put that key. The value 7 selects a different not-eligible factory in
     * openSavingsCardFragment.
     */
    private int screenSource = 5;
    /**
     * Makes the WebView height, below API 29, be applied only once per load. setUpViews resets it
     * to false.
     */
    private boolean webHeightApplied = false;
    private String preferredTimeToCall;

    // Whether the user switched to a different indication
    private boolean fromIndicationSwitch;

    /**
     * Inflates the eligibility form once, reads the arguments and, outside edit mode,
     * prepares the registration presenter.
     *
     * @param inflater           LayoutInflater used to inflate the binding
     * @param container          Parent ViewGroup
     * @param savedInstanceState Saved instance state bundle
     * @return Root view of the inflated binding
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and setUpViews happen only on the first call. Running populateRadioButtons
        // again on a reused group would add a second set of buttons.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131558957, container, false);
            setUpViews();
        }
        // Arguments are read on every call. A missing boolean key reads as false, so newInstance
        // leaves edit mode off unless isEdit is passed.
        if (getArguments() != null) {
            editMode = getArguments().getBoolean("TAG_IS_EDIT_MODE");
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            preferredTimeToCall = getArguments().getString("RISA_PREFERRED_TIME_TO_CALL");

            screenSource = getArguments().getInt("screen_called_fragment", 5);

            // newInstance does not put this key. The containsKey test keeps the field's current
            // value in that case instead of forcing it to false.
            if (getArguments().containsKey("RISA_FROM_INDICATION_SWITCH")) {
                fromIndicationSwitch = getArguments().getBoolean("RISA_FROM_INDICATION_SWITCH");
            }
        }

        // The presenter is created only outside edit mode. Every presenter call below sits on a
        // path that only runs when editMode is false.
        if (!editMode) {
            TrackingFacade.trackScreenView(Brand.SKYRIZI,
                    "setup (other indication) > form step #6",
                    "setup", "", "");

            // The fragment passes itself as the listener, so presenter-driven service results
            // arrive in onSuccess and onError.
            presenter = new DrugSwitchPresenter(getContext(), fromDrugSwitch, this, getCurrentFragment());
            presenter.setHasOldGroupId(false);
            presenter.setCallTime(preferredTimeToCall);
            presenter.setUserSwitchedIndication(fromIndicationSwitch);

            presenter.setPatientData(patientData);
            binding.savingCardDescription.setText(getString(2131953089));
        } else {
            TrackingFacade.trackScreenView(Brand.SKYRIZI,
                    "savings card",
                    "resources", "", "");

            binding.savingCardDescription.setText(getString(2131953085));
        }
        return binding.getRoot();
    }

    /**
     * Fills all four arguments that onCreateView reads, except the screen source, which then stays
     * at 5.
     */
    public static SavingsCardRegistrationFragment newInstanceWithCallTime(String callTime, boolean fromDrugSwitch, boolean isEdit, boolean fromIndicationSwitch) {
        SavingsCardRegistrationFragment fragment = new SavingsCardRegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        bundle.putString("RISA_PREFERRED_TIME_TO_CALL", callTime);
        bundle.putBoolean("TAG_IS_EDIT_MODE", isEdit);
        bundle.putBoolean("RISA_FROM_INDICATION_SWITCH", fromIndicationSwitch);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves the preferred call time unset, so the presenter receives null, and omits the
     * indication switch key, so fromIndicationSwitch keeps its current value.
     */
    public static SavingsCardRegistrationFragment newInstance(boolean fromDrugSwitch, boolean isEdit) {
        SavingsCardRegistrationFragment fragment = new SavingsCardRegistrationFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        bundle.putBoolean("TAG_IS_EDIT_MODE", isEdit);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance but also records whether the user switched indication.
     */
    public static SavingsCardRegistrationFragment newInstanceWithIndicationSwitch(boolean fromDrugSwitch, boolean isEdit, boolean fromIndicationSwitch) {
        SavingsCardRegistrationFragment fragment = new SavingsCardRegistrationFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        bundle.putBoolean("TAG_IS_EDIT_MODE", isEdit);
        bundle.putBoolean("RISA_FROM_INDICATION_SWITCH", fromIndicationSwitch);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the form views and listeners: button, texts, the terms WebView with its
     * downloaded content, and the insurance type radio buttons.
     */
    private void setUpViews() {
        // onClick reacts only to the next button's id, so this is the one click source it handles.
        binding.nextButton.setOnClickListener(this);
        binding.savingCardTitle.setText(getString(2131953619));

        // The flag-taking Html.fromHtml exists from API 24; older versions use the one-argument
        // form with legacy parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.unsureDescription.setText(Html.fromHtml(getString(2131953087), Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.unsureDescription.setText(Html.fromHtml(getString(2131953087)));
        }
        binding.insuranceTypeGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioSelectionChanged(group, checkedId));
        // Reset before the WebView is set up again, so the height callback below API 29 can apply
        // the new page's height.
        webHeightApplied = false;
        // The WebView client and height logic are installed before the download starts, so they
        // are ready when onDownloadFinished calls loadUrl.
        setupTermsWebView();
        // Fetch HTML file content from url
        new PageDownloader("savings_card_terms_skyrizi_android.html",
                "https://brand-content.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_android.html",
                this).start();

        // Built before the radio buttons are added, since populateRadioButtons only appends views
        // to the group.
        binding.savingCardQuestion.setText(Html.fromHtml(getString(2131953088)));
        populateRadioButtons();

        // Marks both texts as accessibility headings so screen readers can jump between them.
        AccessibilityHelper.markAsHeading(binding.savingCardDescription);
        AccessibilityHelper.markAsHeading(binding.savingCardTitle);
    }

    /**
     * Called when the insurance type RadioGroup selection changes: removes the top banner,
     * hides the error view and resets the accessibility description.
     *
     * @param group     The RadioGroup whose selection changed
     * @param checkedId ID of the newly checked RadioButton
     */
    private void onRadioSelectionChanged(RadioGroup group, int checkedId) {
        hideLoadingOverlay();
        binding.insuranceOptionError.setVisibility(View.GONE);
        AccessibilityHelper.setDescription(binding.eligibilityRadioLayout, getString(2131953088));
    }

    /**
     * Clears the stored savings card details and the savings card flags.
     */
    private void clearSavingsCardCache() {
        // Writes empty strings over the cached card number, expiry, CVV, card image and token, and
        // sets both shown flags to false. Only the successful RisaAppRegistration branch of
        // onSuccess calls it.
        EncryptedPrefsManager.getInstance().putString("SAVING_CARD_ENABLED_DATE", "");
        EncryptedPrefsManager.getEncryptedInstance().putEncryptedString("RISA_CD_16_DIGIT_NUMBER_KEY", "");
        EncryptedPrefsManager.getEncryptedInstance().putEncryptedString("RISA_CD_16_DIGIT_VALID_TILL", "");
        EncryptedPrefsManager.getEncryptedInstance().putEncryptedString("RISA_CD_CARD_CVV_NUMBER", "");
        EncryptedPrefsManager.getEncryptedInstance().putEncryptedString("VIRTUAL_CARD_IMAGE", "");
        EncryptedPrefsManager.getEncryptedInstance().putEncryptedString("JWT_TOKEN", "");
        EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW", false);
        EncryptedPrefsManager.getInstance().putBoolean("IS_SAVINGS_CARD_SHOWN", false);
    }

    /**
     * Clears the milestone sync flags and calls PatientDao#markRewardSynced.
     */
    private static void clearMilestoneSyncFlags() {
        // Static so finishRegistrationFlow can start it on its own worker thread through a method
        // reference.
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", false);
        EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", false);
        PatientDao.markRewardSynced();
    }

    /**
     * User confirmed the "leave app" dialog — tracks external link interaction and opens
     * the savings terms URL; then dismisses the dialog.
     *
     * @param dialog the dismissed dialog interface
     * @param which  which-button code
     */
    private void onLeaveAppConfirmed(DialogInterface dialog, int which) {
        // trackLink fills in the page and section names for the current mode before the browser
        // opens.
        trackLink("external",
                "you are leaving the complete app:ok", "ok");
        AppUtils.openUrl(requireContext(), "https://www.brand-site.example/complete/save-on-costs#tandcs");
        dialog.dismiss();
    }

    /**
     * User cancelled the "leave app" dialog — tracks the cancel link interaction
     * and dismisses the dialog.
     *
     * @param dialog the dismissed dialog interface
     * @param which  which-button code
     */
    private void onLeaveAppCancelled(DialogInterface dialog, int which) {
        // Only this path checks for a null dialog; with null nothing is tracked or dismissed.
        if (dialog != null) {
            trackLink("",
                    "you are leaving the complete app:cancel", "cancel");
            dialog.dismiss();
        }
    }


    /**
     * Called when the user clicks "OK" on the savings-card load error dialog:
     * tracks the component error and dismisses the dialog.
     *
     * @param dialog The dismissed dialog
     * @param which  Button index
     */
    private static void showCardLoadErrorDialog(DialogInterface dialog, int which) {
        // Used as the OK handler of the dialog built in showCardErrorDialog; it tracks the error
        // message text as the component.
        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI,
                "savings card",
                "", "", "", "we are experiencing an issue loading your savings card", "", "",
                "", "", "ok");
        dialog.dismiss();
    }

    private void openSavingsCardFragment() {
        SavingsCardNotEligibleFragment fragment;
        // When the screen source is 7, that source is forwarded to the not-eligible screen.
        // Otherwise the fragment is built from the selected type with the flag true.
        if(screenSource == 7) {
            fragment = SavingsCardNotEligibleFragment.newInstanceFromScreen(selectedValue, screenSource);
        } else {
            fragment = SavingsCardNotEligibleFragment.newInstanceWithType(selectedValue, true);
        }
        showFragment2(fragment, true);
    }

    private void openCopayResultFragment() {
        // Opened in edit mode when copay creation succeeds with a non-null response. It passes 2
        // and the current screen source.
        showFragment2(ResourceTermsFragment.newInstance(2, screenSource), true);
    }

    /**
     * Tracks a link interaction on this fragment (terms link, leave-app, etc.).
     *
     * @param linkType link category string (e.g. "external", "")
     * @param linkName name describing which link was clicked
     * @param position interaction name
     */
    private void trackLink(String linkType, String linkName, String position) {
        // editMode chooses between the resources page names and the setup step #6 names, so both
        // modes share one tracking call.
        TrackingFacade.trackInteraction(Brand.SKYRIZI,
                editMode ? "savings card" : "setup (other indication) > form step #6",
                editMode ? "resources" : "setup", "", "",
                linkType, "", linkName, position);
    }

    /**
     * Tracks when the user selects an insurance eligibility radio button.
     *
     * @param optionName the selected radio option text
     */
    private void trackEligibilityCheck(String optionName) {
        // The caller passes the option text lower-cased. The same text is used as the option value
        // and inside the "check your eligibility:" label.
        TrackingFacade.trackSignUp(Brand.SKYRIZI, getAnalyticsPageName(),
                editMode ? "savings card" : "setup (other indication) > form step #6",
                editMode ? "savings card" : "skyrizi - setup",
                editMode ? "step 1" : "step 6",
                "form-interaction",
                editMode ? "savings card" : "setup",
                "check your eligibility", optionName,
                "", "", "", "",
                "check your eligibility:" + optionName, optionName);
    }

    /**
     * Removes the top banner overlay from view.
     */
    private void hideLoadingOverlay() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    /**
     * Tracks the form submission interaction.
     */
    private void trackFormSubmission() {
        // The step label is "step 1" in edit mode and "step 6" in setup, and the action is
        // "update" or "save". It is sent before validation, so a press with nothing selected is
        // still tracked.
        TrackingFacade.trackSignUp(Brand.SKYRIZI, getAnalyticsPageName(),
                editMode ? "savings card" : "setup (other indication) > form step #6",
                editMode ? "savings card" : "skyrizi - setup",
                editMode ? "step 1" : "step 6",
                "form-submission",
                !editMode ? "setup" : "savings card",
                editMode ? "update" : "save",
                editMode ? "update" : "save",
                "", "form", "enroll",
                "primary",
                editMode ? "update" : "save",
                editMode ? "update" : "save");
    }

    /**
     * Shows the top banner overlay on the form's parent layout.
     */
    private void showLoadingOverlay() {
        // updateSelectionError calls this when no option is chosen, and hideLoadingOverlay removes
        // it once a choice is made.
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    /**
     * Runs from onResume in edit mode. It reads the stored savings card rows and tries to check
     * the radio button matching the first row's insurance type. It returns without changes if
     * there are no rows, the row is null, the id is not positive, or the type is empty or the
     * literal text "null".
     */
    private void preselectSavedCard() {
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        SavingsCardDao savingsCardDao = new SavingsCardDao(database);

        ArrayList<SavingsCardData> savingsCardDataArrayList = (ArrayList<SavingsCardData>) savingsCardDao.selectAll("InsuranceId");

        if (savingsCardDataArrayList.isEmpty()) {
            return;
        }
        SavingsCardData savingsCardData = savingsCardDataArrayList.get(0);

        if (savingsCardData == null || savingsCardData.getInsuranceId() <= 0 || TextUtils.isEmpty(savingsCardData.getInsuranceType()) || savingsCardData.getInsuranceType().equalsIgnoreCase("null")) {
            return;
        }

        for (int i = 0; i < binding.insuranceTypeGroup.getChildCount(); i++) {
            View child = binding.insuranceTypeGroup.getChildAt(i);
            // Matching ignores case and uses the button's rendered text, dagger marks included.
            // Checking a button in the group fires onCheckedChanged, which fills the selection
            // fields as if the user had tapped it.
            if (child instanceof AppRadioButton && savingsCardData.getInsuranceType().equalsIgnoreCase(((AppRadioButton) child).getText().toString())) {

                ((AppRadioButton) child).setChecked(true);
            }
        }
    }

    /**
     * Final step of setup once copay creation returns. It dismisses the loading dialog, marks a
     * new user unless this is a drug switch, starts two worker threads, and then chooses the next
     * screen.
     */
    private void finishRegistrationFlow() {
        LoadingDialogHelper.dismiss();
        if (!fromDrugSwitch) {
            EncryptedPrefsManager.getInstance().putBoolean("risa_new_user", true);
        }
        new Thread(SavingsCardRegistrationFragment::clearMilestoneSyncFlags).start();
        // Reads the session's getQuantityDispensed value and stores it as text under the
        // indication preference; for example 3 becomes "3". requireNonNull throws on this worker
        // thread if there is no view state or session.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ViewState viewState = ViewState.getInstance();
                Objects.requireNonNull(viewState);
                PrescriptionDetails prescriptionDetails = viewState.getAppSession();
                UserPreferenceDao.savePreferenceValue("PreferenceSkyriziIndication",
                        Objects.requireNonNull(prescriptionDetails).getQuantityDispensed() + "");

            }
        }.start();
        // The option with id "562" goes to the terms screen. Otherwise an indication switch goes
        // to the profile and any other case restarts the main activity. Navigation does not wait
        // for the two threads above.
        if (selectedId.equalsIgnoreCase("562")) {
            showFragment2(SavingsCardTermsFragment.newInstance(fromIndicationSwitch), true);
        } else if (fromIndicationSwitch) {
            presenter.showProfileScreen();
        } else {
            presenter.restartMainActivity();
        }
    }

    /**
     * Shows the error state when no option is selected, otherwise clears it.
     */
    private void updateSelectionError() {
        // With nothing chosen it shows the error text and banner, gives every radio the error
        // drawable, and appends the error string to the group's accessibility description. With a
        // choice it reverses these steps. onCheckedChanged restores the normal drawables.
        if (selectedIndex == -1) {
            binding.insuranceOptionError.setVisibility(View.VISIBLE);
            showLoadingOverlay();
            for (int i = 0; i < binding.insuranceTypeGroup.getChildCount(); i++) {
                View child = binding.insuranceTypeGroup.getChildAt(i);
                if (child instanceof AppRadioButton) {
                    ((AppRadioButton) child).setButtonDrawable(2131230927);
                }
            }
            AccessibilityHelper.setDescription(binding.eligibilityRadioLayout, getString(2131953088) + getString(2131952278));
            // A focus event makes accessibility services announce the updated description together
            // with the error.
            binding.eligibilityRadioLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            binding.insuranceOptionError.setVisibility(View.GONE);
            AccessibilityHelper.setDescription(binding.eligibilityRadioLayout, getString(2131953088));
            hideLoadingOverlay();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so in edit mode the saved card type is looked up and preselected
        // each time the fragment returns to the foreground.
        if (editMode) {
            showProgressBar();
            preselectSavedCard();
            ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(2131362715));
            setToolbarEnabled(false);
            setTitleAndShowBanner(getString(2131954247));
            binding.nextButton.setText(getResources().getString(2131953037));

        } else {
            setToolbarEnabled(true);
            setTitleAndShowBanner(getResources().getString(2131953121));
        }
        // Navigation is enabled in both modes; only the toolbar state and the title differ.
        setNavigationEnabled(true);
    }

    /**
     * Configures the WebView that shows the terms content.
     * From API 29 the WebView wraps its content; below that, once loading reaches 100%
     * the WebView height is set once to the reported content height.
     */
    private void setupTermsWebView() {
        // A transparent background lets the form layout show behind the terms text.
        binding.termsWebView.setBackgroundColor(Color.TRANSPARENT);
        binding.termsWebView.setWebViewClient(new TermsWebViewClient());
        // Lets the WebView load content from the file system.
        binding.termsWebView.getSettings().setAllowFileAccess(true);
        binding.termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // From API 29 wrap_content is enough. Below it the height is measured after loading and
        // set by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.termsWebView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.termsWebView.setLayoutParams(layoutParams);

        } else {
            binding.termsWebView.setWebChromeClient(new WebChromeClient() {

                // Only the first call does anything, because the flag is set before the height is
                // checked. A zero height on that call still uses up the one chance. For example, a
                // reported height of 1200 sets the layout height to 1200 px and then removes the
                // listener, so later content changes do not resize it.
                private void applyWebHeight(int contentHeight) {

                    if (!webHeightApplied) {
                        webHeightApplied = true;

                        if (contentHeight > 0 && getActivity() != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.termsWebView.getLayoutParams();
                            layoutParams.height = contentHeight;

                            binding.termsWebView.setLayoutParams(layoutParams);

                            // Remove listener that will change the content height when called.
                            binding.termsWebView.setChangeContentListener(null);
                        }
                    }
                }

                // Registers the height callback on the WebView and invalidates it so a new draw
                // takes place and reports the content height.
                private void registerHeightListener() {
                    binding.termsWebView.setChangeContentListener(contentHeight -> applyWebHeight(contentHeight));
                    // Need to call invalidate, otherwise rendering may be suppressed.
                    binding.termsWebView.invalidate();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only a full load starts the 200 ms delay before registering the listener.
                    // The no-argument Handler posts to the looper of the thread running this
                    // callback.
                    if (newProgress == 100) { //page is fully loaded
                        new Handler().postDelayed(()-> registerHeightListener(), 200);
                    }
                }
            });
        }
    }

    /**
     * Every link in the terms page is opened through AppUtils.openUrl and true is returned, so the
     * WebView never navigates away from the terms. Links containing the privacy address are also
     * tracked. The String overload serves older platform versions and the request overload serves
     * API 24 and later.
     */
    private class TermsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("https://privacy.brand.example")) {
                trackLink("external",
                        "https://privacy.brand.example", "https://privacy.brand.example");
            }
            AppUtils.openUrl(requireContext(), url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().contains("https://privacy.brand.example")) {
                trackLink("external",
                        "https://privacy.brand.example", "https://privacy.brand.example");
            }
            AppUtils.openUrl(requireContext(), request.getUrl().toString());
            return true;
        }
    }

    /**
     * Shows a dialog asking whether to leave the app to view the savings terms page in a browser.
     * OK: tracks interaction, opens URL in external browser, dismisses dialog
     * Cancel: tracks interaction, dismisses dialog
     */

    private void showLeaveAppDialog() {
        // Shown when the terms link in linkifyText is clicked. Both buttons dismiss the dialog.
        MessageDialogBuilder dialog = new MessageDialogBuilder();
        dialog.setMessage(requireContext().getString(2131952115));
        dialog.setPositiveButton(requireContext().getString(2131954165),
                (dialogInterface, which) -> onLeaveAppConfirmed(dialogInterface, which));

        dialog.setNegativeButton(requireContext().getString(2131954006),
                (dialogInterface, which) -> onLeaveAppCancelled(dialogInterface, which));

        dialog.show(getContext());
    }

    /**
     * Shows an error dialog for the savings card error code in the API response.
     */
    private void showCardErrorDialog() {
        // Shown for error code 63081 from copay creation in edit mode.
        MessageDialogBuilder dialog = new MessageDialogBuilder();
        dialog.setMessage(requireContext().getString(2131951949));
        dialog.setPositiveButton(requireContext().getString(2131954165), (dialogInterface, which) ->
                showCardLoadErrorDialog(dialogInterface, which));
        dialog.show(getContext());
    }

    /**
     * Validates the selection on the next button; with a selected option either creates
     * the copay card (edit mode) or continues the registration flow.
     */
    @Override
    public void onClick(View v) {
        // Acts only for the view with this id and only while attached to an activity, so a late
        // click after detach does nothing.
        if (v.getId() == 2131362023 && getActivity() != null) {
            trackFormSubmission();


            updateSelectionError();

            // Validation has already shown the error state when selectedIndex is -1, so nothing
            // else runs until an option is chosen.
            if (selectedIndex != -1) {
                if (editMode) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // The card data is saved before the request is made. Integer.parseInt
                        // throws NumberFormatException if the code looked up for the label is not
                        // numeric.
                        SavingsCardDao.saveCardData(selectedLabel, "", 0,
                                Integer.parseInt(ConfigRepository.getSkyriziCodeByName(selectedLabel)));
                        CreateCopayCardService service = new CreateCopayCardService(
                                getContext(), false, false);
                        // The service reports back to onSuccess or onError on this fragment, where
                        // the edit-mode branch handles the CreateCopay result.
                        service.setListener(SavingsCardRegistrationFragment.this);
                        service.startCopayCardCreation();
                    } else {
                        showErrorDialog();
                    }

                } else {
                    // The presenter runs the registration chain. Each service result arrives in
                    // the setup-mode branches of onSuccess.
                    presenter.setSelectedInsuranceId(selectedId);
                    presenter.startRegistrationFlow(false);
                }
            }
        }
    }

    /**
     * Returns the analytics page name for the current form mode.
     */
    private String getAnalyticsPageName() {
        if (!editMode) {
            return TrackingFacade.buildFullScreenName(Brand.SKYRIZI,
                    "setup (other indication) > form step #6",
                    "setup", "", "");
        } else {
            return TrackingFacade.buildFullScreenName(Brand.SKYRIZI,
                    "savings card",
                    "resources", "", "");
        }
    }

    /**
     * Handles API responses. In edit mode only the copay card creation is handled;
     * otherwise the registration chain (profile update, token refresh, registration,
     * medication consumption and copay card creation) is continued.
     */
    @Override
    public void onSuccess(@Nullable Object response, List errors, @NonNull String serviceName, boolean success) {
        // The loading dialog is dismissed before dispatch. Branches that start another request
        // show it again themselves.
        LoadingDialogHelper.dismiss();
        if (editMode) {
            if (serviceName.contains("api/V2/CopayCard/CreateCopay")) {
                if (success) {
                    // Success without a response body is treated like a failure and shows the info
                    // dialog.
                    if (response != null) {
                        openCopayResultFragment();
                    } else {
                        showInfoDialog();
                    }

                } else {
                    if (errors != null && !errors.isEmpty()) {
                        // Each error is handled in turn. Either copay code opens the not-eligible
                        // screen, 63081 shows the card error dialog, and any other code shows the
                        // info dialog.
                        for (ErrorDetail errorDetail : (List<ErrorDetail>) errors) {
                            if (COPAY_ERROR_CODE_FIRST.equalsIgnoreCase(errorDetail.getErrorCode()) || COPAY_ERROR_CODE_SECOND.equalsIgnoreCase(errorDetail.getErrorCode())) {
                                openSavingsCardFragment();
                            } else if ("63081".equalsIgnoreCase(errorDetail.getErrorCode())) {
                                showCardErrorDialog();
                            } else {
                                showInfoDialog();
                            }
                        }
                    } else {
                        showInfoDialog();
                    }

                }
            }
        } else {
            // Profile update success only leads on when this is a drug switch: the loading dialog
            // is shown and the token refresh is requested. Without a drug switch nothing further
            // happens in this branch.
            if (serviceName.contains("api/V2/Registration/UpdateProfile")) {
                if (success) {
                    if (fromDrugSwitch) {
                        LoadingDialogHelper.show(requireActivity(), "");
                        presenter.refreshAuthToken();
                    }
                } else {
                    LoadingDialogHelper.dismiss();

                }
            } else if (serviceName.contains("api/Authorization/RefreshToken")) {
                if (success) {
                    // The response is cast to a String token and saved first. The local data,
                    // consumption logs, synced logs and registration tables are then cleared
                    // before the presenter completes the switch, saves the client and continues
                    // registration, so continuing works on cleared data.
                    String authToken = (String) response;
                    AuthTokenStore.saveAuthToken(authToken);
                    presenter.setDrugSwitchSuccess(true);
                    presenter.clearAllLocalData();
                    presenter.clearConsumptionLogs();
                    presenter.clearSyncedLogs();
                    presenter.clearRegistrationTables();
                    presenter.completeDrugSwitch();
                    presenter.saveClient();
                    presenter.continueRegistration();
                    if (fromDrugSwitch) {
                        SavingsCardDao.saveCardData(selectedLabel, "", 0,
                                Integer.parseInt(ConfigRepository.getSkyriziCodeByName(selectedLabel)));
                    }
                } else {
                    showInfoDialog();
                    LoadingDialogHelper.dismiss();

                }
            } else if (serviceName.contains("api/CompositeService/RisaAppRegistration")) {
                // A failed registration stops the chain here, with no cache clearing and no
                // navigation.
                if (!success) {
                    showInfoDialog();
                    return;
                }
                // The login and app-version steps run only while the activity is alive and isAdded()
                // holds. Cache clearing and the next step run in either case.
                if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                    checkAppVersion();
                    EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
                    setLoadingState(true);
                    androidx.core.app.NotificationManagerCompat.from(getActivity()).cancelAll();
                }
                // A successful RisaAppRegistration response clears the cached card and moves on to
                // the drug switch or device registration.
                clearSavingsCardCache();
                // A drug switch shows the switch dialog. Otherwise the selected card type is saved
                // and the presenter navigates after a delay.
                if (fromDrugSwitch) {
                    presenter.showSwitchDialog();
                } else {
                    SavingsCardDao.saveCardData(selectedLabel, "", 0,
                            Integer.parseInt(ConfigRepository.getSkyriziCodeByName(selectedLabel)));
                    presenter.navigateAfterDelay();
                }
            } else if (serviceName.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
                // A successful consumption fetch is saved asynchronously with the loading dialog
                // shown. A failure with a null or empty error list does nothing beyond the earlier
                // dismiss.
                if (success && response != null) {
                    MedicationConsumptionSummary summary = (MedicationConsumptionSummary) response;
                    LoadingDialogHelper.show(getContext(), "");
                    presenter.saveConsumptionLogsAsync(summary);
                } else {
                    if (errors != null && !errors.isEmpty()) {
                        for (ErrorDetail errorDetail : (List<ErrorDetail>) errors) {
                            // Error 78016 clears the static DiagnosisFragment data and navigates
                            // on. Any other code clears the synced logs and shows the info dialog.
                            if (String.valueOf(78016).equals(errorDetail.getErrorCode())) {
                                LoadingDialogHelper.dismiss();
                                DiagnosisFragment.drugSwitchData = null;
                                DiagnosisFragment.patientData = null;
                                DiagnosisFragment.doseDataList = null;
                                presenter.navigateAfterDelay();
                            } else {
                                presenter.clearSyncedLogs();
                                showInfoDialog();
                            }
                        }
                    }
                }
            } else if (serviceName.contains("api/V2/CopayCard/CreateCopay")) {
                // In setup, success and failure with reported errors both finish the flow. Only a
                // failure with no error details shows the info dialog.
                if (success) {
                    finishRegistrationFlow();
                } else {
                    if (errors != null && !errors.isEmpty()) {
                        finishRegistrationFlow();
                    } else {
                        showInfoDialog();
                        LoadingDialogHelper.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Must be called before onCreateView, which hands the value to the presenter in setup mode.
     */
    public void setPatientData(PrescriptionDetails patientData) {
        this.patientData = patientData;
    }

    /**
     * Makes the first occurrence of the target text clickable and colored. For text "Read terms
     * and conditions" and target "terms and conditions" the span covers positions 5 to 25. If the
     * target is absent, the text is left untouched.
     */
    @Override
    protected void linkifyText(final AppTextView tvInfo, final String textToHighlight) {
        SpannableString ss = new SpannableString(tvInfo.getText());
        if (!tvInfo.getText().toString().contains(textToHighlight)) {
            return;
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                trackLink("", "terms and conditions", "terms and conditions");
                showLeaveAppDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Underline and link color are applied only while attached to a context, because
                // ContextCompat needs one to resolve the color.
                super.updateDrawState(ds);

                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), 2131100555));

                }
            }
        };

        // The containment check above guarantees indexOf returns a non-negative start.
        final int startPosition = tvInfo.getText().toString().indexOf(textToHighlight);

        final int endPosition = startPosition + textToHighlight.length();
        // A failure to set the clickable span is logged, and the color span and text are still
        // applied.
        try {
            ss.setSpan(clickableSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }

        if (getContext() != null) {
            ss.setSpan(// Span to set the text color
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131100555)),
                    // Start and end values
                    startPosition,
                    endPosition,
                    // Do not extend the span when text is added later
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvInfo.setText(ss);
        // Make sure you call the following or the selectable text is not clickable
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Adds one radio button per insurance type option from the configuration.
     */
    private void populateRadioButtons() {
        // Buttons are stacked vertically in configuration order.
        binding.insuranceTypeGroup.setOrientation(RadioGroup.VERTICAL);
        List<CodeEntry> eligibilityList = ConfigRepository.getSkyriziInsuranceTypes();

        for (int i = 0; i < eligibilityList.size(); i++) {
            AppRadioButton radioButton = new AppRadioButton(getContext());
            // The button's view id is the numeric code id, which lets onCheckedChanged map the
            // checked id back to the list entry; for example codeValueId "562" gives view id 562.
            // requireNonNull throws on a null id.
            radioButton.setId(Integer.parseInt(Objects.requireNonNull(eligibilityList.get(i).getCodeValueId())));
            if (!selectedId.isEmpty() && selectedId.equalsIgnoreCase(eligibilityList.get(i).getCodeValueId())) {
                radioButton.setChecked(true);
            }
            // Detect superscript symbols in text and apply HTML superscript markup.
            // ‡ (U+2021) = double dagger, † (U+2020) = single dagger
            String codeValue = eligibilityList.get(i).getCodeValue();
            // The dagger characters have no special meaning in a regex, so each one is replaced
            // literally; for example "Plan‡" becomes "Plan<sup><small>‡</small></sup>".
            codeValue = Objects.requireNonNull(codeValue).replaceAll("‡", "<sup><small>‡</small></sup>");
            codeValue = codeValue.replaceAll("†", "<sup><small>†</small></sup>");
            radioButton.setText(Html.fromHtml(codeValue));
            radioButton.setTextColor(ContextCompat.getColor(getContext(), 2131099733));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131166406));
            radioButton.setButtonDrawable(2131231498);
            radioButton.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            radioButton.setPadding((int) getResources().getDimension(2131166302), 0, 0, 0);

            ViewGroup.MarginLayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) getResources().getDimension(2131166287), 0, 0);
            radioButton.setLayoutParams(lp);

            binding.insuranceTypeGroup.addView(radioButton);
        }
        // Set after all buttons are added, so adding views does not trigger the handler.
        binding.insuranceTypeGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Called when a radio option is selected: resets the button states, tracks the
     * eligibility check, stores the selected option and updates the error state.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only changes from the insurance type group are handled.
        if (binding.insuranceTypeGroup.getId() == group.getId()) {
            // Every button gets its normal drawable back, which undoes the error drawable set by
            // updateSelectionError. The checked button's lower-cased text is tracked.
            for (int i = 0; i < binding.insuranceTypeGroup.getChildCount(); i++) {
                View child = binding.insuranceTypeGroup.getChildAt(i);
                if (child instanceof AppRadioButton) {
                    ((AppRadioButton) child).setError(null);
                    ((AppRadioButton) child).setButtonDrawable(2131231498);
                    if (((AppRadioButton) child).isChecked()) {
                        trackEligibilityCheck(((AppRadioButton) child).getText().toString().toLowerCase(Locale.getDefault()));
                    }
                }
            }

            // Matches the checked id against each configured code id. If none matches, the
            // selection fields keep their previous values.
            List<CodeEntry> list = ConfigRepository.getSkyriziInsuranceTypes();

            for (int i = 0; i < list.size(); i++) {
                if (binding.insuranceTypeGroup.getCheckedRadioButtonId() == Integer.parseInt(Objects.requireNonNull(list.get(i).getCodeValueId()))) {
                    selectedIndex = i;
                    selectedLabel = list.get(i).getCodeValue();
                    selectedValue = list.get(i).getType();
                    selectedId = list.get(i).getCodeValueId();
                }

            }
            updateSelectionError();

        }
    }

    @Override
    public void onError(String serviceName, List errors) {
        // Any service failure gets the same handling: the loading dialog is dismissed and the info
        // dialog is shown.
        LoadingDialogHelper.dismiss();
        showInfoDialog();
    }

    /**
     * Loads the downloaded terms HTML into the WebView and shows the description.
     */
    @Override
    public void onDownloadFinished() {
        // The download can finish after detach, so the WebView is loaded only while the activity
        // is alive, isAdded() holds and the binding exists.
        if (isAdded() && !requireActivity().isFinishing() && binding != null) {
            // Loads the page through the URL FileUtils2 builds for the downloaded file. The
            // progress bar is then hidden and the description shown, so the description stays
            // hidden until the terms are ready.
            binding.termsWebView.loadUrl(
                    FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_skyrizi_android.html",
                            "savings_card_terms_skyrizi_android.html"));
            binding.progressBar.setVisibility(View.GONE);
            binding.unsureDescription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
