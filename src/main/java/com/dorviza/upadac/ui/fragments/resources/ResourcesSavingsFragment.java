/*
 * Shows the savings card screen. onCreateView inflates the data-bound layout, wires a
 * SavingsCardPresenter, sets up two collapsible sections and starts a download of the terms page
 * into a web view. onViewCreated obtains a TransCardViewModel and observes seven LiveData streams;
 * each handler acts on a non-null value and then calls clearCardState. The wallet flow opens a
 * stored JWT, fetches a new one, or marks the request pending and fetches the consumer profile;
 * the profile result arrives in onSuccess or onError, which save the card events and continue to a
 * JWT or card-image fetch. A notification entry, read from the arguments in onCreate before
 * onViewCreated branches on it, lets autoClickButton open the card details once saved card data
 * exists.
 */
package com.dorviza.upadac.ui.fragments.resources;

import app.accessibility3.BulletAccessibility;
import app.analytics.TrackingFacade;
import app.callbacks2.FragmentVisibilityListener;
import app.consumer.ConsumerProfileResult;
import app.consumer.DebitloadEvent;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_saving_card_scan.rinvoq.CardDetailsFragment;
import com.dorviza.kotlin.feature_saving_card_scan.rinvoq.RinvoqCardScanCameraFragment;
import com.dorviza.kotlin.feature_transcard.presentation.TransCardViewModel;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.databinding.SavingsCardBinding6;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.task.PageDownloader.DownloadListener;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.presenter.resources.ResourceActionListener;
import com.dorviza.upadac.presenter.resources.SavingsCardPresenter;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.google.gson.reflect.TypeToken;
import app.util3.Logger;
import profile.FetchProfileTask;
import cardmodel.CardDetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * Listens for terms-page downloads, for the presenter's action callback and for brand service
 * responses.
 */
@AndroidEntryPoint
public class ResourcesSavingsFragment extends HiltResourcesFragment
        implements FragmentVisibilityListener,DownloadListener, ResourceActionListener, BrandResponseListener {
    /**
     * Argument key for the int option that both factory methods store.
     */
    private static final String OPT = "resources_savings_option";
    /**
     * Argument key for the notification flag; onCreate reads it into isFromNotification, and a
     * missing key gives false.
     */
    private static final String NOTIFICATION_EXTRA = "notification";
    /**
     * Set in onAttach only when the context is an Activity; onResume casts it to
     * UpadacHomeActivity.
     */
    private Activity activity;
    /**
     * Decides in onViewCreated between a profile refresh and checkSavingsCardState, and is cleared
     * by autoClickButton after one automatic click.
     */
    private boolean isFromNotification;

    /**
     * Built in onCreateView with the binding and this fragment passed as both listeners, then set
     * as the binding's resourcesPresenter.
     */
    private SavingsCardPresenter presenter;

    /**
     * Taken from the screen_called_fragment argument, or 0 when that key is missing.
     */
    public int screenCalledFragment;

    /**
     * Scoped to this fragment through ViewModelProvider in onViewCreated; it is null before that.
     */
    TransCardViewModel viewModel;

    /**
     * Set when an add-to-wallet request finds no stored CRM id. onSuccess then fetches a JWT
     * instead of the card image, and onRequestFailed shows the generic error and clears it.
     */
    boolean pendingWalletAdd = false;
    /**
     * Lets checkSavingsCardState start the first card-image fetch only once; it becomes false
     * right after handleFirstWalletAdd.
     */
    boolean walletPromptPending = true;

/**
 * Assigned in onCreateView; hideProgress and onDownloadFinished check it for null before use.
 */
private SavingsCardBinding6 binding;


    /**
     * Skips styling while detached, because FontUtils needs a context.
     */
    private void applyTypeface(AppTextView textView) {
        if (getContext() != null) {
            textView.setTypeface(FontUtils.getTypeface("font_upadac_normal", getContext()));
        }
    }
    // ==================== Setup ====================

    private void setupFirstToggle() {
        // Included header view for the contact support section; it gets the title, arrow and click
        // handling, and the content it shows or hides is contactSupportLayout.
        View toggle = binding.physicalCardInclude;

        AppTextView title = toggle.findViewById(R.id.txtTitle);
        applyTypeface(title);

        ImageView arrow = toggle.findViewById(R.id.imgArrow);
        title.setText(getString(R.string.contact_support_title));

        AccessibilityHelper.markAsButton(toggle);
        // Starts with the expanded string appended to the title, the same text toggleFirstSection
        // sets when it hides the section.
        AccessibilityHelper.setDescription(
                toggle,
                title.getText() + toggle.getContext().getResources().getString(R.string.expanded)
        );

        // The arrow, title and header are passed in so the toggle can swap the icon and rebuild
        // the description from the current title.
        toggle.setOnClickListener(v -> toggleFirstSection(arrow, title, toggle, v));
    }

    private void setupSecondToggle() {
        // Same setup as the first toggle, for the what-to-expect header that controls
        // expectLayout.
        View toggle = binding.whatToExpectView;

        AppTextView title = toggle.findViewById(R.id.txtTitle);
        applyTypeface(title);

        ImageView arrow = toggle.findViewById(R.id.imgArrow);
        title.setText(getString(R.string.what_to_expect));

        AccessibilityHelper.markAsButton(toggle);
        AccessibilityHelper.setDescription(
                toggle,
                title.getText() + toggle.getContext().getResources().getString(R.string.expanded)
        );

        toggle.setOnClickListener(v -> toggleSecondSection(arrow, title, toggle, v));
    }

    /**
     * Casts the fragment context to ContextWrapper to reach its base context. It then posts the
     * loading dialog with zero delay on the current thread's looper, so the dialog shows after the
     * current call returns rather than inside it.
     */
    private void launchDelayed() {
        if (getContext() != null) {
            Context ctx = ((ContextWrapper) getContext()).getBaseContext();
            new Handler().postDelayed(() -> openLoginScreen(ctx), 0L);
        }
    }

    /**
     * Ends the loading state by calling the presenter's showVirtualCard; it does nothing once
     * binding is null.
     */
    private void hideProgress() {
        if (binding != null) {
            binding.getResourcesPresenter().showVirtualCard();
        }
    }

    /**
     * Observers are bound to the view lifecycle and detach when the view is destroyed. If any
     * subscription throws, the error is logged and the observers after it are not registered.
     */
    private void observeViewModel() {
        try {
           viewModel.getLoading().observe(getViewLifecycleOwner(), this::onStateLoaded);
            viewModel.getImageReadyLive().observe(getViewLifecycleOwner(), this::onDataReady);
            viewModel.getJwtToken().observe(getViewLifecycleOwner(), this::onWalletJwtReceived);
            viewModel.getImageInfo().observe(getViewLifecycleOwner(), this::onCardReloaded);
            viewModel.getCopayInfo().observe(getViewLifecycleOwner(), this::onCardStatusChanged);
            viewModel.getTokenErrorLive().observe(getViewLifecycleOwner(), this::onCardRefreshed);
            viewModel.getCardInfo().observe(getViewLifecycleOwner(), this::onRefreshResult);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Appends the JWT to the Google Pay save URL and opens it; skipped while detached.
     */
    private void openGoogleWalletUrl(String jwtToken) {
        if (getContext() != null) {
            AppUtils.openUrl(
                    getContext(),
                    "https://pay.google.com/gp/v/save/" + jwtToken
            );
        }
    }

    /**
     * Fetches the consumer profile with this fragment as listener; the result comes back through
     * onSuccess or onError.
     */
    private void startWalletSaveFlow() {
        Context ctx = ((ContextWrapper) getContext()).getBaseContext();
        FetchProfileTask task = new FetchProfileTask(ctx, false);
        task.setListener(this);
        task.execute();
    }

    private void configureToolbar() {
        setNavigationEnabled(true);
        setHeaderEnabled(true);
    }

    /**
     * Acts only when the view model reports the card is in a group. When online with no virtual
     * card image and the prompt still pending, it starts the first fetch once. In every other
     * case, including offline, it shows the card and tries the automatic click.
     */
    private void checkSavingsCardState() {
        if (viewModel.isCardInGroup()) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                if (viewModel.isVirtualCardImageEmpty() && walletPromptPending) {
                    handleFirstWalletAdd();
                    walletPromptPending = false;
                } else {
                    hideProgress();
                    autoClickButton();
                }
            } else {
                hideProgress();
                autoClickButton();
            }
        }
    }

    /**
     * Requests a wallet JWT; the value arrives on getJwtToken and onWalletJwtReceived opens the
     * wallet URL.
     */
    private void openCardFlow() {
        viewModel.fetchJwtToken(Brand.RINVOQ);
    }

    /**
     * Requests the card image for the brand; results come back through the observed LiveData
     * streams.
     */
    private void openCardFlowAlt() {
        viewModel.fetchTranscardImage(Brand.RINVOQ);
    }

    /**
     * With a patient id the card image is fetched directly. Without one, the profile is fetched
     * first and onSuccess continues the flow.
     */
    private void handleFirstWalletAdd() {
        if (viewModel.getPatientId() != null) {
            openCardFlowAlt();
        } else {
            startWalletSaveFlow();
        }
    }

    /**
     * Parses the stored fund response JSON as a list of DebitloadEvent. Null or empty JSON, or a
     * parse result that is null or an empty list, counts as no saved data.
     */
    private boolean hasSavedCardData() {
        String json = binding.getSavingsCardData().getFundResponseJson();
        if (json != null && !binding.getSavingsCardData().getFundResponseJson().isEmpty()) {
            Type listType = new TypeToken<List<DebitloadEvent>>() {}.getType();
            List<DebitloadEvent> list = (List<DebitloadEvent>) JsonUtils.fromJson(
                    binding.getSavingsCardData().getFundResponseJson(),
                    listType
            );
            return list != null && !list.isEmpty();
        }
        return false;
    }

    /**
     * Records the tap, then passes the current card data to saveSavingsCard.
     */
    private void onEnlargeClicked(View v) {
        trackEvent("tap to enlarge", "tap to enlarge");
        saveSavingsCard(binding.getSavingsCardData());
    }

    /**
     * The button label is lower-cased with Locale.US so tracked values do not change with the
     * device locale.
     */
    private void onCardNumberClicked(View v) {
        String label = binding.saveButton.getText().toString();
        trackEvent(
                label.toLowerCase(Locale.US),
                binding.saveButton.getText().toString().toLowerCase(Locale.US)
        );

         // An empty string, which is the default when the key is missing, means no card number is
         // stored.
         String cardNumber = EncryptedPrefsManager.getEncryptedInstance().getSecureString("RISA_CD_16_DIGIT_NUMBER_KEY", "");

         // A stored number opens the card details screen; otherwise the scan camera opens and is
         // given this class name.
         if(!cardNumber.isEmpty()){
           showFragment2( CardDetailsFragment.newInstance("", "", false), true);
        }else {
           showFragment2( RinvoqCardScanCameraFragment
                    .newInstance(ResourcesSavingsFragment.class.getName())
                    ,true);
        }
    }

    /**
     * Each toggle flips its layout between VISIBLE and GONE, swaps the arrow between the add and
     * remove icons, and rebuilds the description from the title. Hiding appends the expanded
     * string and showing appends the collapsed one. The second toggle also applies bullet
     * accessibility to the what-to-expect item each time it opens.
     */
    private void  toggleFirstSection( ImageView arrow, AppTextView title, View toggle, View v ){if ( binding.contactSupportLayout.getVisibility() == View.VISIBLE ) { binding.contactSupportLayout.setVisibility( View.GONE ); arrow.setImageResource(R.drawable.baseline_add_24); AccessibilityHelper.setDescription( v, title.getText() + toggle.getContext().getResources().getString(R.string.expanded) ); } else { binding.contactSupportLayout.setVisibility( View.VISIBLE ); arrow.setImageResource(R.drawable.trans_remove_box); AccessibilityHelper.setDescription( v, title.getText() + toggle.getContext().getResources().getString(R.string.collapsed) ); } }private void toggleSecondSection(ImageView arrow, AppTextView title, View toggle, View v) { if ( binding.expectLayout.getVisibility() == View.VISIBLE ) { binding.expectLayout.setVisibility(View.GONE); arrow.setImageResource(R.drawable.baseline_add_24); AccessibilityHelper.setDescription( v, title.getText() + toggle.getContext().getResources().getString(R.string.expanded) ); } else { binding.expectLayout.setVisibility(View.VISIBLE); BulletAccessibility.Companion.applyBulletAccessibility(binding.whatToExpectItem); arrow.setImageResource(R.drawable.trans_remove_box); AccessibilityHelper.setDescription(v, title.getText() + toggle.getContext().getResources().getString(R.string.collapsed)); }
    }
    /**
     * Shows the loading dialog with an empty message. Because the method is static, the runnable
     * posted by launchDelayed captures only the context, not the fragment.
     */
    private static void openLoginScreen(Context ctx) {

        LoadingDialogHelper.show(ctx, "");
    }

    /**
     * Handles getCardInfo: any non-null value shows the no-active-card dialog with false.
     */
    private void onRefreshResult(CardDetails refresh) {
        if (refresh != null) {
            presenter.showNoActiveCardDialog(false);
            viewModel.clearCardState();
        }
    }
    /**
     * Handles getLoading: true posts the loading dialog and false dismisses it; a null value is
     * ignored and clearCardState is not called.
     */
    private void onStateLoaded(Boolean loading) {
        if (loading != null) {
            if (loading) {
                launchDelayed();
            } else {
                LoadingDialogHelper.dismiss();
            }
            viewModel.clearCardState();
        }
    }
    /**
     * Handles getImageReadyLive: any non-null value, true or false, shows the card and tries the
     * automatic click.
     */
    private void onDataReady(Boolean imageReady) {
        if (imageReady != null) {
            hideProgress();
            viewModel.clearCardState();
            autoClickButton();
        }
    }
    /**
     * Handles getJwtToken: a null or empty token is ignored and state is not cleared.
     */
    private void onWalletJwtReceived(String token) {
        if (token != null && !token.isEmpty()) {
            openGoogleWalletUrl(token);
            viewModel.clearCardState();
        }
    }
    /**
     * Handles getImageInfo: a non-null value shows the generic error.
     */
    private void onCardReloaded(CardDetails cardDetails) {
        if (cardDetails != null) {
            showErrorGeneric();
            viewModel.clearCardState();
        }
    }

    /**
     * Handles getCopayInfo. Code 60001 shows the dialog with true; 60000, 60002, 60003 or 60004
     * show it with false; any other code, or a null code, shows the generic error. For example,
     * code 60003 fails the first test and matches the second, so the dialog gets false.
     */
    private void onCardStatusChanged(CardDetails copayInfo) {
        if (copayInfo != null) {
            if (copayInfo.getErrorCode() != null && copayInfo.getErrorCode().equals("60001")){
                presenter.showNoActiveCardDialog(true);
            }
            else if (copayInfo.getErrorCode() != null && (copayInfo.getErrorCode().equals("60000") || copayInfo.getErrorCode().equals("60002") || copayInfo.getErrorCode().equals("60003") || copayInfo.getErrorCode().equals("60004"))) {
                presenter.showNoActiveCardDialog(false);
            } else {
                showErrorGeneric();
            }
            viewModel.clearCardState();
        }
    }
    /**
     * Handles getTokenErrorLive in the same way as getCardInfo.
     */
    private void onCardRefreshed(CardDetails tokenError) {
        if (tokenError != null) {
            presenter.showNoActiveCardDialog(false);
            viewModel.clearCardState();
        }
    }

    /**
     * Both flags are cleared before the click, so later calls do nothing until one of them is set
     * again.
     */
    private void autoClickButton() {
        // Check if user was redirected to this screen from a notification push
        if (hasSavedCardData() && (isFromNotification || UpadacHomeActivity.pendingSavingsCardNav)) {
            isFromNotification = false;// Set flag to false to avoid triggering again
            UpadacHomeActivity.pendingSavingsCardNav = false;
            AppButton button = binding.savingDetailsView.btnViewSavingCardDetails;
        //Use post() to call performClick() after the current layout/render cycle finishes
            button.post(button::performClick);
        }
    }

    /**
     * Puts no notification flag, so isFromNotification stays false and onViewCreated runs
     * checkSavingsCardState.
     */
    public static ResourcesSavingsFragment newInstance(int option) {
        ResourcesSavingsFragment terms = new ResourcesSavingsFragment();
        Bundle b = new Bundle();
        b.putInt(OPT, option);
        terms.setArguments(b);
        return terms;
    }

    /**
     * Also stores the notification flag that onCreate reads.
     */
    public static ResourcesSavingsFragment newInstanceFromNotification(
            int option,
            boolean isFromNotificationScreen
    ) {
        ResourcesSavingsFragment terms = new ResourcesSavingsFragment();
        Bundle b = new Bundle();
        b.putInt(OPT, option);
        b.putBoolean(NOTIFICATION_EXTRA, isFromNotificationScreen);
        terms.setArguments(b);
        return terms;
    }

    /**
     * Reports a savings card component interaction; only the link name and the interaction change
     * from call to call.
     */
    private void trackEvent(String linkName, String interaction) {
        TrackingFacade.trackComponentInteraction(
                Brand.RINVOQ,
                "savings card",
                "",
                "",
                "",
                "savings card",
                "",
                "",
                linkName,
                "",
                interaction
        );
    }

    /**
     * Shared failure path: a pending wallet add shows the generic error, otherwise the card is
     * shown as it is. The pending flag is cleared in both cases.
     */
    private void onRequestFailed() {
        if (pendingWalletAdd) {
            showErrorGeneric();
        } else {
            hideProgress();
        }
        pendingWalletAdd = false;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflates without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_savings_card_display, container, false);
        presenter = new SavingsCardPresenter(binding, this, this);
        binding.setResourcesPresenter(presenter);

        AccessibilityHelper.markAsHeading(binding.digitCodeText);
        AccessibilityHelper.markAsHeading(binding.haveQuestionsText);
        AccessibilityHelper.markAsHeading(binding.titleSavingCardText);

        // Neither factory method here puts this key, so fragments they create get 0.
        if (getArguments() != null) {
            screenCalledFragment = getArguments().getInt("screen_called_fragment", 0);
        }

        setupSecondToggle();
        setupFirstToggle();
        configureToolbar();

        AccessibilityHelper.markAsButton(binding.tapToEnlargeText);
        AccessibilityHelper.setDescription(
                binding.tapToEnlargeText,
                getString(R.string.tap_to_enlarge)
        );

        binding.tapToEnlargeText.setOnClickListener(this::onEnlargeClicked);

        // Starts the terms page download with this fragment as listener; onDownloadFinished loads
        // the saved file.
        new PageDownloader(
                "savings_card_terms_rinvoq_android.html",
                "https://content.example/HComplete/resources/Android/19.0/savings_card_terms_rinvoq_android.html",
                this
        ).start();

        return binding.getRoot();
    }

    @Override
    public void onDownloadFinished() {
        // The callback can arrive after the fragment is detached or while the activity is
        // finishing. isAdded is tested first because requireActivity throws when no activity is
        // attached.
        if (!isAdded() || requireActivity().isFinishing()) {
            return;
        }
        if (binding != null) {
            // Loads the local copy through its file URL, then hides the progress bar.
            binding.termsWebView.loadUrl(
                    FileUtils2.getHtmlFileUrl(
                            requireContext(),
                            "savings_card_terms_rinvoq_android.html",
                            "savings_card_terms_rinvoq_android.html"
                    )
            );
            binding.webProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(
            Object response,
            List errorList,
            String serviceName,
            boolean isSuccess
    ) {
        // The dialog is dismissed for every service, but only GetProfile responses are processed
        // further.
        LoadingDialogHelper.dismiss();
        if (serviceName.contains("api/Registration/GetProfile")) {
            if (response != null) {
                ConsumerProfileResult profile = (ConsumerProfileResult) response;
                // With a consumer id, it stores that id as the patient CRM id, saves the events
                // returned by takeLatestFive as JSON, refreshes the wallet button, and then
                // continues the flow.
                if (profile.getConsumer() != null && profile.getConsumer().getConsumerId() != null) {
                    PatientDao.updatePatientCrmId(profile.getConsumer().getConsumerId());
                    if (profile.getDebitloadEvents() != null) {
                        SavingsCardDao.updateCardJson(
                                JsonUtils.toJson(FilterLoadingDoseKt.takeLatestFive(profile.getDebitloadEvents()))
                        );
                        presenter.refreshWalletButton();
                    }
                    // A notification entry runs the normal state check. Otherwise a pending wallet
                    // add fetches a JWT, and anything else fetches the card image.
                    if (isFromNotification) {
                        checkSavingsCardState();
                    } else {
                        if (pendingWalletAdd) {
                            openCardFlow();
                        } else {
                            openCardFlowAlt();
                        }
                    }
                }  else {
                    // Without a consumer id the events are still saved and the card shown, and a
                    // notification entry tries the automatic click. No events at all counts as a
                    // failure.
                    if (profile.getDebitloadEvents() != null) {
                        SavingsCardDao.updateCardJson(
                                JsonUtils.toJson(FilterLoadingDoseKt.takeLatestFive(profile.getDebitloadEvents()))
                        );
                        presenter.refreshWalletButton();
                        hideProgress();
                        if(isFromNotification) {
                            autoClickButton();
                        }
                    } else {
                        onRequestFailed();
                    }
                }
            } else {
                onRequestFailed();
            }
        }
    }

    /**
     * Restores the header, navigation and bottom bar each time the fragment resumes, and registers
     * it as the activity's current fragment. It requires activity to have been set in onAttach.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHeaderTitle(getString(R.string.savings_card));
        setNavigationEnabled(true);
        setHeaderEnabled(true);
        showBottomBar();
        setActionBarTitle(getString(R.string.resources_tab_title));
        ((UpadacHomeActivity) activity).selectMenuItem(activity.findViewById(R.id.tv_tools));
        ((UpadacHomeActivity) activity).setCurrentFragment(this);
    }

    @Override
    public boolean handleBackPress() {

        // True only when an activity is attached and its share view is not visible.
        return activity != null && (activity.findViewById(R.id.shareView).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before observers are registered and before the branch below
        // reads it.
        viewModel = new ViewModelProvider(this).get(TransCardViewModel.class);
        observeViewModel();
       // From a notification and online, it shows the loading dialog, refetches the profile, and
       // shows the card at once if an image is already stored; offline it only shows the card.
       // Without a notification, the normal state check runs.
       if(isFromNotification){

            if (NetworkUtils.isNetworkAvailable(getContext())) {
                launchDelayed();
                startWalletSaveFlow();
                if (!viewModel.isVirtualCardImageEmpty()) {
                    hideProgress();
                }
            } else {
                hideProgress();
            }

        }else{

            checkSavingsCardState();
        }

        // Opens either the card details or the scanner, as decided in onCardNumberClicked.
        binding.saveButton.setOnClickListener(this::onCardNumberClicked);
    }

    /**
     * A stored JWT opens the wallet link at once. With a stored CRM id, a new JWT is fetched.
     * Otherwise the request is marked pending and resumes in onSuccess after the profile
     * fetch.
     */
    @Override
    public void onActionCompleted() {
        // Records the wallet request before choosing between the stored JWT, a JWT fetch and a
        // profile fetch.
        trackEvent("add to google wallet", "add to google wallet");

        if (viewModel.hasStoredJwtToken()) {
            openGoogleWalletUrl(viewModel.getStoredJwtToken());
        } else {
            if (PatientDao.getPatientCrmId() != null) {
                openCardFlow();
            } else {
                pendingWalletAdd = true;
                startWalletSaveFlow();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Only an Activity context is kept; otherwise activity stays null, and handleBackPress
        // then returns false.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onError(String serviceName, List list) {
        // Any service error dismisses the dialog and goes through onRequestFailed, so a pending
        // wallet add shows the generic error.
        LoadingDialogHelper.dismiss();
        onRequestFailed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here so the flag is set before onViewCreated branches on it.
        if (getArguments() != null) {
            isFromNotification = getArguments().getBoolean(NOTIFICATION_EXTRA, false);
        }
        // Records one screen view each time the fragment is created.
        TrackingFacade.trackScreenView(Brand.RINVOQ, "savings card", "", "", "");
    }
}
