/*
 * Runs a savings card sign-up form: insurance radio buttons built from configuration, a yes/no
 * specialty pharmacy choice that opens a pharmacy picker, and a terms page that is downloaded and
 * then shown in a WebView. Radio changes record the choices in fields (selectedInsuranceIndex,
 * specialtyPharmacyIndex, insuranceName, insuranceType, specialtyPharmacyChoice), and validation
 * reads only those fields. On submit the form is validated, the choices are saved through
 * SavingsCardDao, and CreateCopayCardService is started with this fragment as its listener. Its
 * result sends the user to a success screen, a not-eligible screen or an info dialog. On every
 * resume, a saved card refills the form and switches it to edit wording. After the first submit,
 * each later change revalidates the form.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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

import app.callbacks2.ActionListener;
import app.risa.constants.TrackingLabels;

import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.adapters.DropDownAdapter;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.data.CodeEntry;
import com.dorviza.patientapp.data.CodeValue;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.resourcesandsavings.CreateCopayCardService;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.MeasuredHeightWebView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as the click, radio, action, download and brand-response listener, so every
 * callback below reads and writes the same fields.
 */
public class SavingsCardRegisterFragment extends BaseRisaFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ActionListener, PageDownloader.DownloadListener, BrandResponseListener {

    private NestedScrollView scrollView;
    private RadioGroup specialtyPharmacyGroup;
    private RadioGroup insuranceGroup;
    private RadioButton specialtyPharmacyYesRadio;
    private RadioButton specialtyPharmacyNoRadio;
    private Button submitButton;
    private RelativeLayout pharmacyNameLayout;
    private TextView pharmacyNameView;
    private TextView confirmationView;
    private TextView insuranceErrorView;
    private TextView specialtyPharmacyErrorView;
    private MeasuredHeightWebView termsWebView;
    private TextView termsPlaceholderView;
    /**
     * Filled only when showPharmacyDialog builds its dialog; submit and restoreSavedCard index
     * into it with selectedPharmacyIndex.
     */
    private String[] pharmacyNames;
    private String insuranceName;
    private String insuranceType;
    /**
     * Holds the label text of the checked Yes or No radio; submit compares it with "YES" ignoring
     * case to decide whether a pharmacy name is sent.
     */
    private String specialtyPharmacyChoice;
    private AlertDialog pharmacyDialog;
    private boolean isEditMode;
    /**
     * Index into the configured insurance list of the checked button; -1 means nothing is checked
     * yet, which fails validation.
     */
    private int selectedInsuranceIndex = -1;
    /**
     * -1 means no choice yet, 1 means Yes and 0 means No; only the -1 test is used by validation.
     */
    private int specialtyPharmacyIndex = -1;
    private LinearLayout formLayout;
    private View rootView;
    /**
     * Becomes true on the first online submit tap and is never reset, so from then on every radio
     * change and resume revalidates the form.
     */
    private boolean submitAttempted = false;
    /**
     * Committed pharmacy row, changed only by the dialog's positive button or by restoring a saved
     * name.
     */
    private int selectedPharmacyIndex = 0;
    /**
     * Row tapped inside the open dialog; copied to selectedPharmacyIndex only when the positive
     * button is pressed, so cancelling leaves the committed row as it was.
     */
    private int pendingPharmacyIndex = 0;
    /**
     * Screen code passed along to the result screens; 5 when no argument gives one, and the value
     * 7 picks a different not-eligible factory.
     */
    private int fromScreen = 5;
    /**
     * Lets the pre-Q resize logic run only once per view setup.
     */
    private boolean isPageLoaded = false;

    public static SavingsCardRegisterFragment newInstance() {
        return new SavingsCardRegisterFragment();
    }

    /**
     * The screen code is stored under "screen_called_fragment", the key onCreateView reads it
     * from, with 5 as the default.
     */
    public static SavingsCardRegisterFragment newInstanceForScreen(int requestedFromScreen) {

        SavingsCardRegisterFragment savingsCardRegisterFragment = new SavingsCardRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("screen_called_fragment", requestedFromScreen);
        savingsCardRegisterFragment.setArguments(bundle);
        return savingsCardRegisterFragment;
    }

    /**
     * The edit flag goes under "TAG_IS_EDIT_MODE"; no screen code is set, so fromScreen keeps its
     * default of 5.
     */
    public static SavingsCardRegisterFragment newInstanceForEdit(Boolean isEditMode) {
        SavingsCardRegisterFragment savingsCardRegisterFragment = new SavingsCardRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("TAG_IS_EDIT_MODE", isEditMode);
        savingsCardRegisterFragment.setArguments(bundle);
        return savingsCardRegisterFragment;
    }

    public static SavingsCardRegisterFragment newInstanceForEditAndScreen(Boolean isEditMode, int requestedFromScreen) {
        SavingsCardRegisterFragment savingsCardRegisterFragment = new SavingsCardRegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("TAG_IS_EDIT_MODE", isEditMode);
        bundle.putInt("screen_called_fragment", requestedFromScreen);
        savingsCardRegisterFragment.setArguments(bundle);
        return savingsCardRegisterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read before the cached-view check, so the flags are refreshed even when an
        // existing view is reused.
        if (getArguments() != null) {
            isEditMode = getArguments().getBoolean("TAG_IS_EDIT_MODE");
            fromScreen = getArguments().getInt("screen_called_fragment", 5);
        }

        // Reuses the view built the first time, so the terms download and initViews run only once
        // per fragment instance.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.savings_card_register_fragment, container, false);
        // Downloads the terms page in the background; onDownloadFinished loads the stored copy
        // into the WebView.
        new PageDownloader("savings_card_terms_skyrizi_android.html",
                "https://brand-consumer.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_android.html", this).start();

        initViews(rootView);

        return rootView;
    }

    /**
     * Builds one radio button per configured insurance type. Each button's view id is that entry's
     * code value id parsed as an integer, and onCheckedChanged maps the checked id back to a list
     * index with the same parse. A non-numeric id makes Integer.parseInt throw.
     */
    private void setupInsuranceOptions() {
        insuranceGroup.setOrientation(LinearLayout.VERTICAL);
        List<CodeEntry> allInsuranceTypes = ConfigRepository.getInsuranceTypesV72();
        for (int i = 0; i < allInsuranceTypes.size(); ++i) {
            AppRadioButton myRadioButton = new AppRadioButton(getContext());
            myRadioButton.setId(Integer.parseInt(allInsuranceTypes.get(i).getCodeValueId()));
            myRadioButton.setText(allInsuranceTypes.get(i).getCodeValue());
            myRadioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_grey9));
            myRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize16));
            myRadioButton.setButtonDrawable(R.drawable.new_card_bg);
            myRadioButton.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            myRadioButton.setPadding((int) getResources().getDimension(R.dimen.paddingWidth_25), 0, 0, 0);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) getResources().getDimension(R.dimen.paddingWidth_22),
                    (int) getResources().getDimension(R.dimen.paddingWidth_20),
                    (int) getResources().getDimension(R.dimen.paddingWidth_22),
                    0);
            myRadioButton.setLayoutParams(params);
            insuranceGroup.addView(myRadioButton);
        }
        // Registered after all buttons are added, so building the group raises no checked-change
        // events.
        insuranceGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDownloadFinished() {
        // The download callback can arrive after the fragment is detached or while the activity is
        // closing; the WebView is touched only when neither is true.
        if (isAdded() && !requireActivity().isFinishing()) {
            if (rootView != null) {
                // Loads the local file through a file URL, which works only because initViews
                // enabled file access on this WebView.
                String url = FileUtils2.getHtmlFileUrl(requireContext(),
                        "savings_card_terms_skyrizi_android.html",
                        "savings_card_terms_skyrizi_android.html");
                termsWebView.loadUrl(url);
                rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAction() {
        // Records edit mode when an action is reported; nothing in this class reads the flag
        // afterwards.
        isEditMode = true;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when there is no activity or when the overlay layout is showing, and true
        // otherwise.
        return getActivity() != null &&
                getActivity().findViewById(R.id.overlay_layout).getVisibility() != View.VISIBLE;
    }

    private void updateNavigationState() {
        setNavigationEnabled(true);
        setToolbarEnabled(false);
    }

    /**
     * Page path shared by every form-step analytics call, built from four fixed segments.
     */
    private String getAnalyticsScreenName() {
        return AnalyticsTracker.buildPagePath("insurance coverage", "resources", "savings", "register");
    }

    /**
     * Finds the views, wires the listeners, prepares the terms WebView and then builds the
     * insurance buttons; this runs only the first time onCreateView inflates the layout.
     */
    private void initViews(View rootView) {
        submitButton = rootView.findViewById(R.id.submit_savings_card_btn);
        submitButton.setOnClickListener(this);
        pharmacyNameView = rootView.findViewById(R.id.pharmacy_name);
        confirmationView = rootView.findViewById(R.id.confirm_title);
        pharmacyNameView.setOnClickListener(this);
        insuranceErrorView = rootView.findViewById(R.id.insurance_error);
        insuranceGroup = rootView.findViewById(R.id.insurance_info_group);
        specialtyPharmacyGroup = rootView.findViewById(R.id.pharmacy_toggle_group);
        specialtyPharmacyYesRadio = rootView.findViewById(R.id.pharmacy_toggle_yes);
        specialtyPharmacyNoRadio = rootView.findViewById(R.id.pharmacy_toggle_no);
        specialtyPharmacyErrorView = rootView.findViewById(R.id.required_error);
        specialtyPharmacyGroup.setOnCheckedChangeListener(this);
        scrollView = rootView.findViewById(R.id.register_copay_scrollview);

        formLayout = rootView.findViewById(R.id.form_layout);
        pharmacyNameLayout = rootView.findViewById(R.id.pharmacy_name_layout);

        updateNavigationState();

        termsWebView = rootView.findViewById(R.id.terms_detail);
        termsPlaceholderView = rootView.findViewById(R.id.terms_placeholder);
        termsWebView.setBackgroundColor(Color.TRANSPARENT);
        // Needed so the WebView can open the downloaded terms file by its file URL.
        termsWebView.getSettings().setAllowFileAccess(true);

        termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        isPageLoaded = false;
        // From Android Q the WebView is left to wrap its content. On older versions a chrome
        // client waits for the page to finish loading and then sets an explicit height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) termsWebView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            termsWebView.setLayoutParams(params);
        } else {
            // Older WebViews do not wrap their content, so the height is set once the content is measured
            termsWebView.setWebChromeClient(new WebChromeClient() {
                // Sets isPageLoaded before checking the height, so a zero height or a detached
                // fragment also ends resizing for this view. On a real height the WebView gets
                // that pixel height, and the content listener is removed.
                private void resizeToContent(int contentHeight) {
                    if (!isPageLoaded) {
                        isPageLoaded = true;
                        if (contentHeight > 0 && getContext() != null) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) termsWebView.getLayoutParams();
                            params.height = contentHeight;
                            termsWebView.setLayoutParams(params);
                            termsWebView.setChangeContentListener(null);
                        }
                    }
                }

                private void listenForContentHeight() {
                    // The listener is registered and the view invalidated so that the next draw
                    // reports a content height.
                    termsWebView.setChangeContentListener(contentHeight -> resizeToContent(contentHeight));
                    termsWebView.invalidate();
                }

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    if (progress == 100) {
                        // Waits 200 ms after progress reaches 100 before listening for the content
                        // height.
                        new Handler().postDelayed(() -> listenForContentHeight(), 200);
                    }
                }
            });
        }

        // Runs last, after insuranceGroup has been found.
        setupInsuranceOptions();
    }

    /**
     * Returns its argument unchanged; both validators pass their result through it.
     */
    private boolean passValidation(boolean valid) {
        return valid;
    }

    /**
     * Both validators are called before the results are combined, so the errors for both groups
     * appear in one pass. Each validator overwrites the incoming flag, so the value passed in does
     * not change the result.
     */
    private boolean validateAll(boolean valid) {
        boolean insuranceValid = validateInsuranceGroup(valid);
        boolean pharmacyValid = validateSpecialtyPharmacy(valid);
        return (insuranceValid && pharmacyValid);
    }

    private boolean validateInsuranceGroup(boolean valid) {


        // With nothing checked, the message is shown and every insurance button gets the error
        // drawable; onCheckedChanged restores the normal drawable on the next selection.
        if (selectedInsuranceIndex == -1) {
            insuranceErrorView.setVisibility(View.VISIBLE);
            for (int i = 0; i < insuranceGroup.getChildCount(); i++) {
                View o = insuranceGroup.getChildAt(i);
                if (o instanceof AppRadioButton) {
                    ((AppRadioButton) o).setButtonDrawable(R.drawable.radio_box_error);
                }
            }
            valid = false;
        } else {
            insuranceErrorView.setVisibility(View.GONE);
            valid = true;
        }
        return passValidation(valid);
    }

    private boolean validateSpecialtyPharmacy(boolean valid) {
        // Same rule for the Yes/No pair: -1 shows the message and marks both buttons; any choice
        // clears the message.
        if (specialtyPharmacyIndex == -1) {
            specialtyPharmacyErrorView.setVisibility(View.VISIBLE);
            specialtyPharmacyYesRadio.setButtonDrawable(R.drawable.radio_box_error);
            specialtyPharmacyNoRadio.setButtonDrawable(R.drawable.radio_box_error);
            valid = false;
        } else {
            specialtyPharmacyErrorView.setVisibility(View.GONE);
            valid = true;
        }
        return passValidation(valid);
    }

    /**
     * When fromScreen is 7, the screen code is passed to the not-eligible screen along with the
     * insurance type; otherwise only the type is passed.
     */
    private void openCopayErrorScreen() {
        int screen = fromScreen;
        showFragment2(screen == 7
                ? SavingsCardNotEligibleFragment.newInstanceFromScreen(insuranceType, screen)
                : SavingsCardNotEligibleFragment.newInstance(insuranceType), true);
    }

    private void openSuccessScreen() {
        // Opens the terms screen with the fixed value 2 and the originating screen code.
        showFragment2(ResourceTermsFragment.newInstance(2, fromScreen), true);
    }

    /**
     * Called on every resume. It scrolls to the top and reads the saved card rows, using only the
     * first row and only when its insurance id is above 0. Checking a radio here goes through
     * onCheckedChanged, which sets the index and type fields and sends analytics just as a user
     * tap would.
     */
    private void restoreSavedCard() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after the pending layout pass.
                scrollView.scrollTo(0, 0);
            }
        });
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        SavingsCardDao dao = new SavingsCardDao(db);
        List<SavingsCardData> card = dao.selectAll("InsuranceId");
        if (!card.isEmpty()) {
            SavingsCardData savingsCardData = card.get(0);
            if (savingsCardData != null) {
                if (savingsCardData.getInsuranceId() > 0) {
                    // The saved insurance text is compared, ignoring case, with each button's
                    // label; an empty value or the literal text "null" leaves the group as it is.
                    if (!TextUtils.isEmpty(savingsCardData.getInsuranceType()) && !savingsCardData.getInsuranceType().equalsIgnoreCase("null")) {
                        for (int i = 0; i < insuranceGroup.getChildCount(); i++) {
                            View o = insuranceGroup.getChildAt(i);
                            if (o instanceof AppRadioButton) {
                                if (savingsCardData.getInsuranceType().equalsIgnoreCase(((AppRadioButton) o).getText().toString())) {
                                    ((AppRadioButton) o).setChecked(true);
                                }
                            }
                        }
                    }

                    // An empty name or the literal text "null" means no specialty pharmacy.
                    // Otherwise Yes is checked, and if that changes the check, onCheckedChanged
                    // opens the picker and fills pharmacyNames. The picker is closed again right
                    // away and the saved name shown, and its row is looked up in the list.
                    if (TextUtils.isEmpty(savingsCardData.getPharmacyName()) || savingsCardData.getPharmacyName() == null || savingsCardData.getPharmacyName().equalsIgnoreCase("null")) {
                        specialtyPharmacyNoRadio.setChecked(true);
                        pharmacyNameLayout.setVisibility(View.GONE);
                    } else {
                        specialtyPharmacyYesRadio.setChecked(true);
                        pharmacyDialog.dismiss();
                        pharmacyNameView.setText(savingsCardData.getPharmacyName());
                        pharmacyNameLayout.setVisibility(View.VISIBLE);
                        selectedPharmacyIndex = AppUtils.indexOfIgnoreCase(pharmacyNames, pharmacyNameView.getText().toString());
                    }
                    // A restored card switches the screen to edit wording: the button text
                    // changes, the terms and progress views are hidden and the confirmation text
                    // is shown.
                    submitButton.setText(getResources().getString(R.string.edit_copay_card_tracking_info));
                    rootView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    termsWebView.setVisibility(View.GONE);
                    termsPlaceholderView.setVisibility(View.GONE);
                    confirmationView.setVisibility(View.VISIBLE);
                    if (getView() != null) {
                        ((TextView) getView().findViewById(R.id.savings_card_title)).setText(getString(R.string.edit_savings_card_screen_title));
                    }
                }
            }
        }
        // After a submit, the restored values are checked again so the error marks match them.
        if (submitAttempted) {
            validateForm();
        }
    }

    /**
     * Returns the shell to the resources and savings section. It assumes the host activity is
     * RisaMainActivity.
     */
    private void navigateToResourcesMenu() {
        updateNavigationState();
        setTitleAndShowBanner(getString(R.string.resourcesAndSavings));
        setToolbarEnabled(false);

        showProgressBar();
        ((RisaMainActivity)getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_resources_and_savings));
    }

    /**
     * Builds a fresh picker from the configured pharmacy options unless one is already showing.
     * The flag is true when the Yes radio opened it, so No or an empty choice switches the radio
     * back to No. It is false when the pharmacy name was tapped, so cancelling keeps Yes.
     */
    private void showPharmacyDialog(final Boolean isRadioButtonChecked) {
        if (pharmacyDialog == null || !pharmacyDialog.isShowing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
            List<CodeValue> pharmacies = ConfigRepository.getPharmacyOptions();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < pharmacies.size(); i++) {
                list.add(pharmacies.get(i).getValue());
            }
            pharmacyNames = list.toArray(new String[list.size()]);
            DropDownAdapter adapter = new DropDownAdapter(getContext(), R.layout.simple_spinner_item, pharmacyNames);
            // The row whose label matches the name currently shown is preselected and also becomes
            // the pending row, so pressing the positive button without tapping keeps the current
            // pharmacy.
            selectedPharmacyIndex = AppUtils.indexOfIgnoreCase(pharmacyNames, pharmacyNameView.getText().toString());
            pendingPharmacyIndex = selectedPharmacyIndex;
            alertDialog.setTitle(getResources().getString(R.string.pharmacy_dropdown_title));
            alertDialog.setSingleChoiceItems(adapter, selectedPharmacyIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pendingPharmacyIndex = which;
                }
            });
            // Yes button clicked
            alertDialog.setPositiveButton(getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A negative pending index means no row matched or was tapped; this is
                            // handled like the negative button.
                            if (pendingPharmacyIndex < 0) {
                                dialog.dismiss();
                                if (isRadioButtonChecked) {
                                    specialtyPharmacyNoRadio.setChecked(true);
                                }
                                return;
                            }
                            selectedPharmacyIndex = pendingPharmacyIndex;
                            pharmacyNameView.setText(pharmacyNames[selectedPharmacyIndex]);
                            dialog.dismiss();

                            pharmacyNameLayout.setVisibility(View.VISIBLE);

                        }
                    });

            // No button clicked
            alertDialog.setNegativeButton(getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (isRadioButtonChecked) {
                                specialtyPharmacyNoRadio.setChecked(true);
                            }

                        }
                    });

            // The dialog cannot be dismissed by tapping outside, so one of its two buttons always
            // closes it.
            alertDialog.setCancelable(false);
            pharmacyDialog = alertDialog.create();
            pharmacyDialog.show();
            // The button views exist only after show(), so their colours are set afterwards.
            Button btnShow = pharmacyDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btnShow.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_grey6));
            Button btnPositive = pharmacyDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(ContextCompat.getColor(getContext(), R.color.darkGreen));
        }
    }

    /**
     * Always runs both validators, so the error marks are refreshed. The top banner is removed
     * only after a submit when the form is valid; callers add the banner when it is not.
     */
    private boolean validateForm() {
        boolean result = validateAll(true);
        if (submitAttempted) {
            if (result) {
                AppUtils.removeTopBannerView(rootView.findViewById(R.id.form_layout_scrollview));
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation and title are set first, then the saved card is restored, and only then is
        // the banner state decided from a fresh validation.
        navigateToResourcesMenu();
        restoreSavedCard();
        if (submitAttempted) {
            if (validateForm() == false) {
                AppUtils.addTopBanner(getActivity(), null, rootView.findViewById(R.id.form_layout_scrollview));
            } else {
                AppUtils.removeTopBannerView(rootView.findViewById(R.id.form_layout_scrollview));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the banner on pause so it does not stay over the next screen; onResume adds it
        // again if the form is still invalid.
        AppUtils.removeTopBanner(getActivity());
    }

    /**
     * Tells the two groups apart by view id. Any change clears that group's error state, updates
     * the index and label fields and sends analytics, and it revalidates only after a submit.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (specialtyPharmacyGroup.getId() == group.getId()) {
            specialtyPharmacyYesRadio.setError(null);
            specialtyPharmacyNoRadio.setError(null);
            specialtyPharmacyYesRadio.setButtonDrawable(R.drawable.new_card_bg);
            specialtyPharmacyNoRadio.setButtonDrawable(R.drawable.new_card_bg);
            specialtyPharmacyErrorView.setVisibility(View.GONE);
            if (checkedId == R.id.pharmacy_toggle_yes) {
                // Yes records index 1 and opens the picker in radio mode, so cancelling it
                // switches back to No.
                specialtyPharmacyIndex = 1;
                specialtyPharmacyChoice = specialtyPharmacyYesRadio.getText().toString();
                showPharmacyDialog(true);
                AnalyticsTracker.trackPageInteraction("insurance coverage", "resources", "savings", "register", "special pharmacy - yes");
                AnalyticsTracker.trackFormStep(getAnalyticsScreenName(),"insurance coverage", "savings card",
                        "interaction", "speciality pharmacy", "yes", "");
            } else if (checkedId == R.id.pharmacy_toggle_no) {
                specialtyPharmacyIndex = 0;
                specialtyPharmacyChoice = specialtyPharmacyNoRadio.getText().toString();
                // No hides the pharmacy name row but leaves selectedPharmacyIndex unchanged;
                // submit ignores it because the choice is not "YES".
                pharmacyNameLayout.setVisibility(View.GONE);
                AnalyticsTracker.trackPageInteraction("insurance coverage", "resources", "savings", "register",
                        "special pharmacy - no");
                AnalyticsTracker.trackFormStep(getAnalyticsScreenName(),"insurance coverage", "savings card",
                        "interaction", "speciality pharmacy", "no", "");
            }
            if (submitAttempted) {
                validateForm();
            }
        } else if (insuranceGroup.getId() == group.getId()) {
            // Clears the error drawable that validateInsuranceGroup put on every button.
            for (int i = 0; i < insuranceGroup.getChildCount(); i++) {
                View o = insuranceGroup.getChildAt(i);
                if (o instanceof AppRadioButton) {
                    ((AppRadioButton) o).setError(null);
                    ((AppRadioButton) o).setButtonDrawable(R.drawable.new_card_bg);
                }
            }
            // Maps the checked view id back to its configured entry with the same integer parse
            // used when the buttons were built. For example, if entry 2 has id "3" and button 3 is
            // checked, the index becomes 2 and the name and type come from entry 2.
            List<CodeEntry> allInsuranceTypes = ConfigRepository.getInsuranceTypesV72();
            for (int i = 0; i < allInsuranceTypes.size(); i++) {
                if (insuranceGroup.getCheckedRadioButtonId() == Integer.parseInt(allInsuranceTypes.get(i).getCodeValueId())) {
                    selectedInsuranceIndex = i;
                    insuranceName = allInsuranceTypes.get(i).getCodeValue();
                    insuranceType = allInsuranceTypes.get(i).getType();
                }
            }
            // Sends the label-based interaction only when the tracking array has an entry for this
            // index.
            if (TrackingLabels.insuranceOptions.length > selectedInsuranceIndex){
                AnalyticsTracker.trackPageInteraction("insurance coverage", "resources", "savings", "register",
                        TrackingLabels.insuranceOptions[selectedInsuranceIndex]);
            }
            // Each insurance type gets its own analytics label; any other type sends no form-step
            // event.
            if (insuranceType.equalsIgnoreCase("Private")){
                AnalyticsTracker.trackFormStep(getAnalyticsScreenName(),"insurance coverage", "savings card",
                        "interaction", "insurance", "private or commercial", "");
            } else if (insuranceType.equalsIgnoreCase("Government Provided")){
                AnalyticsTracker.trackFormStep(getAnalyticsScreenName(),"insurance coverage", "savings card",
                        "interaction", "insurance", "government provided", "");
            } else if (insuranceType.equalsIgnoreCase("Other")){
                AnalyticsTracker.trackFormStep(getAnalyticsScreenName(),"insurance coverage", "savings card",
                        "interaction", "insurance", "not insured", "");
            }
            if (submitAttempted) {
                validateForm();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When offline, only the error dialog is shown. When online, submitAttempted is set first
        // so that later edits revalidate live.
        if (view.getId() == submitButton.getId()) {
            if (NetworkUtils.isOnline(getContext())) {
                submitAttempted = true;
                if (validateForm()) {
                    AppUtils.removeTopBannerView(rootView.findViewById(R.id.form_layout_scrollview));
                    // Stores the insurance name, the chosen pharmacy name only when the choice is
                    // Yes (otherwise an empty string), 0, and the insurance code looked up by name
                    // and parsed as an integer.
                    SavingsCardDao.saveCardData(insuranceName,
                            specialtyPharmacyChoice.equalsIgnoreCase("YES") ? pharmacyNames[selectedPharmacyIndex] : "",
                            0,
                            Integer.parseInt(ConfigRepository.getInsuranceCodeByName(insuranceName)));
                    final CreateCopayCardService createCopayCardService = new CreateCopayCardService(getContext(), false);
                    createCopayCardService.setListener(this);
                    // The service reports back through onSuccess or onError on this fragment.
                    createCopayCardService.startCopayCardCreation();
                    // Builds the answer path sent with the completion event. For example, private
                    // insurance with Yes and pharmacy "Abc" gives "insurance|private or
                    // commercial:specialty pharmacy|yes:pharmacy name|abc". Any type other than
                    // the two named ones is labelled not insured.
                    String analyticsPathString;
                    if (insuranceType.equalsIgnoreCase("Private")){
                        analyticsPathString = "insurance|" + "private or commercial";
                    } else if (insuranceType.equalsIgnoreCase("Government Provided")){
                        analyticsPathString = "insurance|"+ "government provided";
                    } else  {
                        analyticsPathString = "insurance|"+ "not insured";
                    }
                    if (specialtyPharmacyChoice.equalsIgnoreCase("Yes")){
                        analyticsPathString += ":specialty pharmacy|" + "yes";
                        analyticsPathString += ":pharmacy name|" + pharmacyNames[selectedPharmacyIndex].toLowerCase();
                    } else {
                        analyticsPathString += ":specialty pharmacy|" + "no";
                    }
                    AnalyticsTracker.trackFormStepWithMva(getAnalyticsScreenName(),"insurance coverage", "savings card",
                            "complete", "", "", analyticsPathString,
                            "form", "Savings Card", "primary");
                    // Runs the card rules once the save and the service call have been started.
                    CardsAccessDao.applyCardRules();
                } else {
                    AppUtils.addTopBanner(getActivity(), null, rootView.findViewById(R.id.form_layout_scrollview));
                }

            } else {
                showErrorDialog();
            }
        } else if (view.getId() == pharmacyNameView.getId()) {
            // Tapping the pharmacy name marks Yes directly and opens the picker without radio
            // mode, so cancelling keeps the current pharmacy.
            specialtyPharmacyIndex = 1;
            showPharmacyDialog(false);
        }
    }

    @Override
    public void onSuccess(Object response, List errors, String tag, boolean success) {
        LoadingDialogHelper.dismiss();
        if (tag.contains("api/V2/CopayCard/CreateCopay")) {
            if (success) {
                if (response != null) {
                    openSuccessScreen();
                } else {
                    showInfoDialog();
                }
            } else {
                if (errors != null && !errors.isEmpty()) {
                    openCopayErrorScreen();
                } else {
                    showInfoDialog();
                }
            }
        }
    }

    @Override
    public void onError(String tag, List errorList) {
        LoadingDialogHelper.dismiss();
        showInfoDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackRisaPage("savings card","resources", "savings", "" );
        AnalyticsTracker.trackFormStep(getAnalyticsScreenName(),"insurance coverage", "savings card",
                "start", "", "", "");
    }
}
