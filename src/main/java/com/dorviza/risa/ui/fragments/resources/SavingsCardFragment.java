/*
 * Shows the savings card screen: it inflates the bound layout, builds expandable program-details
 * and terms sections, downloads a terms HTML page and loads the local copy into a WebView, and
 * creates a presenter whose action callback starts the wallet flow. Card image and wallet data
 * come from a TransCardViewModel whose LiveData values trigger handlers that show or dismiss a
 * delayed loading dialog, open a wallet save URL or show status dialogs. When no CRM id is stored,
 * a profile task runs first, and its onSuccess stores the consumer id and the latest five
 * debit-load events before requesting a JWT or a card image. Calls depend on lifecycle order:
 * onCreate reads the notification flag, onCreateView creates binding and presenter, and
 * onViewCreated creates the view model that the later handlers use.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_saving_card_scan.CardScanFragment;
import com.dorviza.kotlin.feature_saving_card_scan.CardScanCameraFragment;
import com.dorviza.kotlin.feature_transcard.presentation.TransCardViewModel;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.databinding.SavingsCardDetailsBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.presenter.resources.ResourceActionListener;
import com.dorviza.risa.presenter.resources.SavingsCardPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.google.gson.reflect.TypeToken;
import app.consumer.ConsumerProfileResult;
import app.consumer.DebitloadEvent;
import app.analytics.TrackingFacade;
import app.listeners.SavingsCardListener;
import app.callbacks2.FragmentVisibilityListener;
import dagger.hilt.android.AndroidEntryPoint;
import app.util3.Logger;
import profile.FetchProfileTask;
import cardmodel.CardDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This fragment has the details of the Card.
 *
 */
@AndroidEntryPoint
public class SavingsCardFragment extends HiltInjectedFragment implements
        FragmentVisibilityListener,
        PageDownloader.DownloadListener,
        SavingsCardListener,
        ResourceActionListener,
        BrandResponseListener,
        SpanClickListener {

    /**
     * Argument key written by the boolean newInstance overload and read back in onCreate.
     */
    private static final String NOTIFICATION_KEY = "notification";
    private SavingsCardDetailsBinding binding;
    /**
     * Set when a wallet add is requested before a CRM id is known, so the profile result in
     * onSuccess continues with a JWT request; finishWithoutProfile resets it.
     */
    boolean pendingWalletAdd = false;
    /**
     * Lets handleSavingsOption start the image fetch at most once; later calls fall through to
     * hiding the spinner.
     */
    boolean firstLaunch=true;
    private SavingsCardPresenter savingsCardPresenter;
    /**
     * Cleared by maybeClickPendingButton after the auto-click is posted, so a notification opens
     * the save action only once.
     */
    private boolean isFromNotification;
    /**
     * Taken from the arguments in onCreateView, 0 when the key is absent.
     */
    public int screenCalledFrom;

    TransCardViewModel viewModel;

    /**
     * Bound to the main looper so the delayed loading dialog runs on the UI thread;
     * removeCallbacksAndMessages(null) cancels a dialog that has not appeared yet.
     */
    private final Handler dialogHandler = new Handler(Looper.getMainLooper());

    /**
     * Guarded against a null binding because it can be reached from async callbacks after the view
     * is gone; the presenter switches the card area to the virtual card.
     */
    private void hideSpinner(){
        if (binding != null) {
            binding.getPresenterResources().showVirtualCard();
        }
    }

    /**
     * Each handler ignores null values and calls viewModel.clearCardState() after acting, so one
     * event is not handled twice. Observers are tied to the view lifecycle and stop when the view
     * is destroyed.
     */
    private void observeViewModel(){
        // Observers are registered in this order, so an exception (for example from
        // getViewLifecycleOwner when there is no view) is logged and the remaining observers are
        // left unregistered.
        try {
            viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoadingState);
            viewModel.getImageReadyLive().observe(getViewLifecycleOwner(), this::handleReset);
            viewModel.getJwtToken().observe(getViewLifecycleOwner(), this::handleWalletSaveResult);
            viewModel.getCardInfo().observe(getViewLifecycleOwner(), this::handleGenericError);
            viewModel.getCopayInfo().observe(getViewLifecycleOwner(), this::handleApiError);
            viewModel.getImageInfo().observe(getViewLifecycleOwner(), this::handleWalletFailure);
            viewModel.getTokenErrorLive().observe(getViewLifecycleOwner(), this::handleCardFailure);
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Inflates one row per string and appends it to linearLayout. The first row can carry a
     * header, the second can carry a link span, and some rows gain 50 px of extra left indent when
     * shouldBeFromRisaProfile is true. The key must be non-null because isEmpty is called on it.
     */
    private void addContentRows(LinearLayout linearLayout, String[] infoData, boolean isSpan, String key,boolean shouldBeFromRisaProfile) {

        for (int i = 0; i < infoData.length; i++) {

            // A null root with attach false means the row's own root layout params are dropped,
            // and addView later applies the LinearLayout defaults.
            View view = LayoutInflater.from(this.getContext())
                    .inflate(R.layout.cs_dp_card_info_row_cd, null, false);

            AppTextView infoKey = (AppTextView) view.findViewById(R.id.tv_info_header_cs);
            AppTextView pKey = (AppTextView) view.findViewById(R.id.tv_p_cs);
            AppTextView infoValue = (AppTextView) view.findViewById(R.id.tv_info_data_cs);



            // set values to added view
            infoValue.setText(infoData[i]);
            // Lets the helper give each row a list-position description built from its index and
            // the whole array.
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())){
                AccessibilityHelper.setListItemDescription(i,view,infoData);
            }

            // Indented rows are 2 and 3 in the selected category and 3 and 4 otherwise; with an
            // existing left padding of 16, pKey and infoValue become 66, and top, right and bottom
            // become 0.
            if(PatientStatusUtils.isInSelectedCategory()){
                if(shouldBeFromRisaProfile && (i==2 || i==3)){
                    pKey.setPadding(pKey.getPaddingLeft()+50,0,0,0);
                    infoValue.setPadding(infoValue.getPaddingLeft()+50,0,0,0);
                }
            }else{
                if(shouldBeFromRisaProfile && (i==3 || i==4)){
                    pKey.setPadding(pKey.getPaddingLeft()+50,0,0,0);
                    infoValue.setPadding(infoValue.getPaddingLeft()+50,0,0,0);
                }
            }

            // Only row 0 shows the header; an empty key leaves the header view in its layout
            // default state.
            if (i == 0 && !key.isEmpty()){
                infoKey.setVisibility(View.VISIBLE);
                infoKey.setText(key);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                params.setMargins(0, 0, 0, 0);
                // Resets the header container to full size with no margins.
                view.findViewById(R.id.payer_info_key).setLayoutParams(params);
            }

            // link span for the rebate site in the second row
            if (isSpan) {
                // The link span goes only on the second row, and only when isSpan is true, using
                // the rebate portal link from ConfigRepository.
                if (i == 1) {
                    addLinkSpan(infoValue, "refunds.example", ConfigRepository.getRebatePortalLink());
                }
            }
            linearLayout.addView(view);
        }
    }

    /**
     * Builds the save URL by appending the JWT to a fixed prefix and opens it externally; skipped
     * when the fragment has no context.
     */
    private void addPassToWallet(String saveJwt){
        if(this.getContext()!=null) {
            String passUrl = "https://pay.google.com/gp/v/save/"+ saveJwt;
            AppUtils.openUrl(this.getContext(), passUrl);
        }

    }

    private void initWalletClient() {
        // The context must be a ContextWrapper, so this needs an attached fragment. Results come
        // back through this fragment's onSuccess or onError.
        FetchProfileTask test = new FetchProfileTask(((ContextWrapper) this.getContext()).getBaseContext(), false);
        test.setListener(this);
        test.execute();
    }


    private void enableMenus(){
        setNavigationEnabled(true);
        setToolbarEnabled(true);
    }

    /**
     * Both overloads hand each link to AppUtils.openUrl and return true, so the terms WebView
     * never navigates away from the downloaded page.
     */
    private class TermsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String url){
            AppUtils.openUrl(requireContext(),url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest webResourceRequest){
            AppUtils.openUrl(requireContext(), webResourceRequest.getUrl().toString());
            return true;
        }
    }


    /**
     * Acts only for the legacy savings card. Offline, or when an image already exists or the first
     * launch is over, it just shows the card and may trigger the pending save click.
     */
    private void handleSavingsOption(){
        if (viewModel.isSavingsCardLegacy()){

            if (NetworkUtils.isConnected(getContext())) {
                // Clearing firstLaunch after starting means a later call, such as from onSuccess,
                // does not fetch again.
                if (viewModel.isVirtualCardImageEmpty() && firstLaunch) {
                    startWalletFlow();
                    firstLaunch=false;
                } else {
                    hideSpinner();
                    maybeClickPendingButton();
                }
            } else {
                hideSpinner();
                maybeClickPendingButton();
            }
        }

    }

    private void requestAddToWallet() {
        viewModel.fetchJwtToken(Brand.SKYRIZI);
    }

    private void requestCardSave() {
        viewModel.fetchTranscardImage(Brand.SKYRIZI);
      }


    /**
     * A value already held in cardInfo lets the image request go directly; otherwise the profile
     * is fetched first and onSuccess continues the flow.
     */
    private void startWalletFlow(){
        if(viewModel.getCardInfo().getValue()!=null){
            requestCardSave();
        }else{
            initWalletClient();
        }
    }

    /**
     * Returns true only when the stored fund response JSON parses into a non-empty list of
     * DebitloadEvent. Null, empty or unparsable JSON gives false. It assumes the binding holds
     * SavingsCardData.
     */
    private boolean hasSavedTerms(){
        if((binding.getSavingsCardData().getFundResponseJson() != null)&&!binding.getSavingsCardData().getFundResponseJson().isEmpty()) {
            Type listType = new TypeToken<List<DebitloadEvent>>() {}.getType();

            List<DebitloadEvent> info = (List<DebitloadEvent>) JsonUtils.fromJson(binding.getSavingsCardData().getFundResponseJson(), listType);

            return info != null && !info.isEmpty();
        }else{
            return false;
        }
    }

    /**
     * Records the tap and then passes the bound card data to onSavingsCardData.
     */
    private void onEnlargeClick(View view) {
        trackLinkClick("tap to enlarge", "tap to enlarge");
        onSavingsCardData(binding.getSavingsCardData());
    }

    /**
     * The lowercased note text is sent as both subject and text of the tracking event.
     */
    private void onCardNumberClick(View view) {
        trackLinkClick("" + binding.tvScanCardNote.getText().toString().toLowerCase(Locale.US), "" + binding.tvScanCardNote.getText().toString().toLowerCase(Locale.US));
        // A stored 16-digit number (any non-empty value) opens the card details screen; otherwise
        // the camera scan screen opens, and it gets this class name.
        if (!EncryptedPrefsManager.getInstance().getString("RISA_CD_16_DIGIT_NUMBER_KEY", "").equals("")) {
            showFragment2(CardScanFragment.createInstance("", "", false), true);
        } else {
            showFragment2(CardScanCameraFragment.newInstance(SavingsCardFragment.class.getName()), true);
        }
    }

    /**
     * Static so the delayed runnable holds only the captured context, not the fragment; the
     * message is empty.
     */
    private static void showSimpleDialog(Context context) {
        LoadingDialogHelper.show(context, "");
    }

    /**
     * Opens the link only while an activity is attached, and dismisses the dialog in either case.
     */
    private void onOpenLinkConfirmed(String link, DialogInterface dialog, int id){
        if (getActivity() != null) AppUtils.openUrl(getActivity(), link);
        dialog.dismiss();
    }

    private static void onDialogDismiss(DialogInterface dialog, int id){
        if (dialog!= null) dialog.dismiss();
    }

    /**
     * Any non-null token error shows the failure status dialog.
     */
    private void handleCardFailure(CardDetails value){
        if(value!=null) {
            savingsCardPresenter.showCardStatusDialog(false);
            viewModel.clearCardState();
        }
    }

    /**
     * True schedules the dialog 100 ms later; false cancels a dialog not yet shown and dismisses
     * one that is visible, so fast requests never flash a dialog.
     */
    private void handleLoadingState(Boolean value){
        if(value!=null) {
            if (value) {
                showDelayedDialog();
            } else {
                dialogHandler.removeCallbacksAndMessages(null);
                LoadingDialogHelper.dismiss();
            }
            viewModel.clearCardState();
        }
    }

    /**
     * Clears state before maybeClickPendingButton, so a click posted from there is not followed by
     * handling this reset again.
     */
    private void handleReset(Boolean value){
        if(value!=null) {
            hideSpinner();
            viewModel.clearCardState();
            maybeClickPendingButton();
        }
    }

    /**
     * A null or empty JWT is ignored and leaves the state uncleared; a non-empty one opens the
     * wallet save URL.
     */
    private void handleWalletSaveResult(String value){
        if((value != null) && !value.isEmpty()){
            addPassToWallet(value);
            viewModel.clearCardState();
        }
    }

    /**
     * Any non-null cardInfo value shows the info dialog and clears the state.
     */
    private void handleGenericError(CardDetails value){
        if(value!= null){
            showInfoDialog();
            viewModel.clearCardState();
        }
    }

    private void handleApiError(CardDetails value){
        if (value != null) {

            // Code 60001 shows the status dialog with true; 60000, 60002, 60003 and 60004 show it
            // with false; a null or any other code shows the info dialog.
            if ((value.getErrorCode() != null) && value.getErrorCode().equals("60001") ) {
                savingsCardPresenter.showCardStatusDialog(true);
            } else if ((value.getErrorCode() != null) && (value.getErrorCode().equals("60000") ||value.getErrorCode().equals("60002") ||value.getErrorCode().equals("60003") ||value.getErrorCode().equals("60004"))) {
                savingsCardPresenter.showCardStatusDialog(false);
            } else {
                showInfoDialog();
            }

            viewModel.clearCardState();
        }
    }

    /**
     * A non-null image info value shows the failure status dialog.
     */
    private void handleWalletFailure(CardDetails value){
        if(value!= null){
            savingsCardPresenter.showCardStatusDialog(false);
            viewModel.clearCardState();
        }
    }

    // populate the what-to-expect rows for CD patients
    private void populateTermsRows() {

        // Used only in the selected category. Patient rows get the header and a rebate link on row
        // 1 with no indent; rebate rows get their header and indent rows 2 and 3.
        String patientLinkHeader = getString(R.string.shared_with_dorviza_programs_title);
        String rebateLinkHeader = getString(R.string.shared_with_other_health_professionals_title);
        String[] patientInfoArray = getResources().getStringArray(R.array.what_to_expect_before_i_turn_in_shared_with_dorviza_patient_cd);
        String[] rebateInfoArray = getResources().getStringArray(R.array.what_to_expect_before_i_turn_in_shared_with_your_healthprofessionals_cd);
        LinearLayout patientLayout, rebateLayout;
        patientLayout = binding.includeExpandExpect.llSkyOnBody;
        rebateLayout = binding.includeExpandExpect.llSkyInfusion;
        addContentRows(patientLayout, patientInfoArray, true, patientLinkHeader, false);
        addContentRows(rebateLayout, rebateInfoArray, false, rebateLinkHeader, true);

    }

    // populate the what-to-expect rows for other patients
    private void populateSimpleTerms() {

        // Used outside the selected category, with no header or link; the indent flag indents rows
        // 3 and 4.
        String[] patientInfoArray = getResources().getStringArray(R.array.what_is_a_savings_card);
        LinearLayout patientLayout;
        patientLayout = binding.includeExpandExpect.llWhatToExpectNonCD;
        addContentRows(patientLayout, patientInfoArray, false, "", true);

    }

    /**
     * Fires only when saved debit-load events exist and either the notification flag or the
     * activity-wide static flag is set. Both flags are cleared first, so it fires once.
     */
    private void maybeClickPendingButton(){
        if(hasSavedTerms() && (isFromNotification || RisaMainActivity.openSavingsCardActivity)) {
            isFromNotification=false;
            RisaMainActivity.openSavingsCardActivity=false;

            // Posting runs the click on a later main-thread message, after the current handler and
            // any pending layout have finished.
            binding.viewSavingDetails.saveCardDetailsButton.post(binding.viewSavingDetails.saveCardDetailsButton::performClick);
        }
    }

    /**
     * Sets only the option. The notification flag and caller screen keep their defaults of false
     * and 0.
     */
    public static SavingsCardFragment newInstance(int option) {
        SavingsCardFragment fragment = new SavingsCardFragment();
        Bundle args = new Bundle();
        args.putInt("resources_savings_option", option);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the caller screen, which onCreateView copies into screenCalledFrom.
     */
    public static SavingsCardFragment newInstance(int option, int screenCalledFrom) {
        SavingsCardFragment fragment = new SavingsCardFragment();
        Bundle args = new Bundle();
        args.putInt("resources_savings_option", option);
        args.putInt("screen_called_fragment", screenCalledFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the notification flag, which onCreate reads and which sends onViewCreated down the
     * profile-fetch path.
     */
    public static SavingsCardFragment newInstance(int option, boolean isFromNotification) {
        SavingsCardFragment fragment = new SavingsCardFragment();
        Bundle args = new Bundle();
        args.putInt("resources_savings_option", option);
        args.putBoolean(NOTIFICATION_KEY, isFromNotification);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends a component-interaction event under the fixed brand and savings card labels, with only
     * subject and text varying.
     */
    private void trackLinkClick(String subject, String text) {
        TrackingFacade.trackComponentInteraction(
                Brand.SKYRIZI,
                "savings card",
                "",
                "",
                "",
                "savings card",
                "",
                "",
                subject,
                "",
                text
        );
    }

    /**
     * Ends a failed or empty profile lookup: a pending wallet add shows the info dialog, otherwise
     * the card is shown. The flag is reset in both cases.
     */
    private void finishWithoutProfile() {
        if (pendingWalletAdd) {
            showInfoDialog();
        } else {
            hideSpinner();
        }
        pendingWalletAdd = false;
    }


    // Applying custom Font
    private void applyCustomFont(AppTextView tv) {

        // Skipped without a context; the typeface is looked up by its font key.
        if(this.getContext()!=null) {
            tv.setTypeface(FontUtils.getTypeface("font_upadac_normal", this.getContext()));
        }
    }

    private void addLinkSpan(AppTextView infoValue, String key, String val){

        List<SpanItem> spanItemList = new ArrayList<>();
        SpanItem rebate_link_span = new SpanItem(key, val, LinkType.URL);
        spanItemList.add(rebate_link_span);
        // Needs an attached fragment, since getContext is used without a null check; the fragment
        // is passed as the click listener, so taps on the span reach onSpanClick.
        int color_resid = this.getContext().getColor(R.color.light_cyan_748);
        SpanItemTextHelper rebateSpanHelper = new SpanItemTextHelper(this.getContext(), Brand.SKYRIZI, infoValue, SavingsCardFragment.this, spanItemList, true, false, color_resid);

    }

    private void setupTermsToggle(){
        View terms = binding.termsConditions;
        AppTextView header = terms.findViewById(R.id.terms_title);
        // Padding is set in code for both toggle headers; the header text, with the expand or
        // collapse role text appended, becomes the accessibility description.
        header.setPadding(10, 0, 10,0);
        applyCustomFont(header);
        ImageView icon = terms.findViewById(R.id.icon);
        header.setText(getString(R.string.program_terms));
        AccessibilityHelper.setHeading(header);
        AccessibilityHelper.setContentDescription(header, header.getText() + terms.getContext().getResources().getString(R.string.role_description_expand));
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the terms body between visible and gone, and keeps the icon and spoken
                // role in step with the new state.
                if (binding.savingsCardTermsConditionsLayout.getVisibility() == View.VISIBLE) {
                    binding.savingsCardTermsConditionsLayout.setVisibility(View.GONE);
                    icon.setImageResource(R.drawable.expand_icon);
                    AccessibilityHelper.setContentDescription(header, header.getText() + v.getContext().getResources().getString(R.string.role_description_expand));
                } else {
                    binding.savingsCardTermsConditionsLayout.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.collapse_icon);
                    AccessibilityHelper.setContentDescription(header, header.getText() + v.getContext().getResources().getString(R.string.role_description_collapse));
                }
            }

        });
    }


    /**
     * Fills the details rows once, at setup, for the patient's category. Later taps only show or
     * hide llExpect, so calling this again would append duplicate rows.
     */
    private void setupDetailsToggle(){

        View details = binding.whatToExpect;
        AppTextView detailsHeader = details.findViewById(R.id.terms_title);
        detailsHeader.setPadding(10, 0, 10,0);
        applyCustomFont(detailsHeader);
        ImageView detailsIcon = details.findViewById(R.id.icon);
        detailsHeader.setText(getString(R.string.program_details));
        AccessibilityHelper.setHeading(detailsHeader);
        AccessibilityHelper.setContentDescription(detailsHeader, detailsHeader.getText() + details.getContext().getResources().getString(R.string.role_description_expand));

        // The category decides both which container is visible and which row builder runs.
        if(PatientStatusUtils.isInSelectedCategory()){
            binding.includeExpandExpect.clWhatToExpectCD.setVisibility(View.VISIBLE);
            binding.includeExpandExpect.llWhatToExpectNonCD.setVisibility(View.GONE);
            populateTermsRows();
        } else{
            binding.includeExpandExpect.clWhatToExpectCD.setVisibility(View.GONE);
            binding.includeExpandExpect.llWhatToExpectNonCD.setVisibility(View.VISIBLE);
            populateSimpleTerms();
        }
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern as the terms section, applied to the details body.
                if (binding.llExpect.getVisibility() == View.VISIBLE) {
                    binding.llExpect.setVisibility(View.GONE);
                    detailsIcon.setImageResource(R.drawable.expand_icon);
                    AccessibilityHelper.setContentDescription(detailsHeader, detailsHeader.getText() + v.getContext().getResources().getString(R.string.role_description_expand));
                } else {
                    binding.llExpect.setVisibility(View.VISIBLE);
                    detailsIcon.setImageResource(R.drawable.collapse_icon);
                    AccessibilityHelper.setContentDescription(detailsHeader, detailsHeader.getText() + v.getContext().getResources().getString(R.string.role_description_collapse));
                }
            }
        });

    }

    /**
     * The context is captured now, and the dialog is shown 100 ms later on the main looper.
     */
    private void showDelayedDialog() {
        // The base context is captured at scheduling time because the dialog is shown 100 ms
        // later, when the fragment may no longer be attached.
        if (this.getContext() != null) {
            Context context = ((ContextWrapper) this.getContext()).getBaseContext();
            dialogHandler.postDelayed(() -> showSimpleDialog(context), 100);
        }
    }

    /**
     * Asks for confirmation before leaving the app; Continue opens the URL and Cancel only
     * dismisses.
     */
    private void showLinkDialog(String url) {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(getString(R.string.open_link_will_exit));
        builder.setPositiveButton(getString(R.string.continue_button_text), (dialog, id) -> onOpenLinkConfirmed(url, dialog, id));
        builder.setNegativeButton(getString(R.string.cancel_button_text), (dialog, id) -> onDialogDismiss(dialog, id));
        builder.show(this.getContext());
    }


    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {

        // Only URL spans open the dialog; other span types are ignored.
        if (spanItem.getSpanType() == LinkType.URL) {
            showLinkDialog(spanItem.getValue());
        }

    }
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = (SavingsCardDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.risa_fragment_savings_card_display, container, false);
        // The presenter gets onActionCompleted as its callback, so the save button in the layout
        // leads to the wallet flow here.
        savingsCardPresenter = new SavingsCardPresenter(binding,this, this::onActionCompleted);
        binding.setPresenterResources(savingsCardPresenter);

        // Without arguments, screenCalledFrom keeps its default of 0.
        if(getArguments()!=null) {
            screenCalledFrom=getArguments().getInt("screen_called_fragment", 0);
        }

        enableMenus();

        // The file name must match the one loaded in onDownloadFinished for the same category.
        if(PatientStatusUtils.isInSelectedCategory()){
            new PageDownloader("savings_card_terms_skyrizi_cd_android.html", "https://content.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_cd_android.html", this).start();
        }else{
            new PageDownloader("savings_card_terms_skyrizi_android.html", "https://content.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_android.html", this).start();
        }

        setupDetailsToggle();
        setupTermsToggle();

        // Must be set before the terms page loads, so links in it open externally.
        binding.webViewTerms.setWebViewClient(new SavingsCardFragment.TermsWebViewClient());

        binding.tvTapToEnlarge.setOnClickListener(v -> SavingsCardFragment.this.onEnlargeClick(v));

        return binding.getRoot();
    }


    @Override
    public void onDownloadFinished() {
        // The download can finish after the fragment is detached, the activity is finishing or the
        // view is gone; each case skips the UI work.
        if (isAdded() && !requireActivity().isFinishing() && binding != null) {

            if(PatientStatusUtils.isInSelectedCategory()){

                binding.webviewlayout.setPadding((int)getResources().getDimension(R.dimen.spacing_12),0,(int)getResources().getDimension(R.dimen.spacing_12),0);
                binding.termsConditions.setPadding((int)getResources().getDimension(R.dimen.spacing_16),0,0,0);
                binding.webViewTerms.loadUrl(FileUtils2.getHtmlFileUrl(this.requireContext(), "savings_card_terms_skyrizi_cd_android.html", "savings_card_terms_skyrizi_cd_android.html"));
                binding.webViewTerms.setVisibility(View.VISIBLE);
                binding.tvPleaseNote.setVisibility(View.VISIBLE);

            } else{

                // Outside the selected category, the please-note text is shown only when the
                // stored card has an Rx group that RisaUtils accepts.
                SavingsCardData savingsCardData = SavingsCardDao.getCard();
                if (savingsCardData != null && savingsCardData.getRxGrp() != null &&
                        RisaUtils.containsGroupId(savingsCardData.getRxGrp())) {
                    binding.tvPleaseNote.setVisibility(View.VISIBLE);
                }
                binding.webviewlayout.setPadding((int)getResources().getDimension(R.dimen.spacing_12),0,(int)getResources().getDimension(R.dimen.spacing_12),0);
                binding.termsConditions.setPadding((int)getResources().getDimension(R.dimen.spacing_16),0,0,0);
                binding.webViewTerms.setVisibility(View.VISIBLE);
                binding.webViewTerms.loadUrl(FileUtils2.getHtmlFileUrl(this.requireContext(), "savings_card_terms_skyrizi_android.html", "savings_card_terms_skyrizi_android.html"));

            }

            // Hidden in both branches once the page load is started.
            binding.progressWeb.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean onBackPressed() {
        // True only when an activity is attached and its reset button is not visible; false
        // otherwise.
        return this.getActivity() != null && this.getActivity().findViewById(R.id.reset_button).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // Any profile reply cancels a pending dialog and dismisses a visible one before its
        // content is checked.
        dialogHandler.removeCallbacksAndMessages(null);
        LoadingDialogHelper.dismiss();

        // Only replies whose service name contains the profile path are handled; serviceName must
        // be non-null.
        if (serviceName.contains("api/Registration/GetProfile")) {
            if (response != null) {
                ConsumerProfileResult consumerProfileResult = (ConsumerProfileResult) response;

                // With a consumer id, the id is stored and the flow continues; the debit-load
                // events, if present, are cut to the latest five before being stored as JSON.
                if (consumerProfileResult.getConsumer()!=null && consumerProfileResult.getConsumer().getConsumerId() != null) {
                    PatientDao.updatePatientCrmId(consumerProfileResult.getConsumer().getConsumerId());
                    if (consumerProfileResult.getDebitloadEvents() != null) {
                        SavingsCardDao.updateCardJson(JsonUtils.toJson(FilterLoadingDoseKt.takeLatestFive(consumerProfileResult.getDebitloadEvents())));
                        savingsCardPresenter.refreshWalletVisibility();
                    }
                    // The notification path takes priority, then a pending wallet add, then a
                    // plain image request.
                    if(isFromNotification){
                        handleSavingsOption();
                    } else if(pendingWalletAdd){
                        requestAddToWallet();
                    } else{
                        requestCardSave();
                    }
                }else if(consumerProfileResult.getDebitloadEvents() != null){
                    SavingsCardDao.updateCardJson(JsonUtils.toJson(FilterLoadingDoseKt.takeLatestFive(consumerProfileResult.getDebitloadEvents())));
                    savingsCardPresenter.refreshWalletVisibility();
                    hideSpinner();
                    if(isFromNotification){
                        maybeClickPendingButton();
                    }
                }else{
                    // Neither a consumer id nor events: treated like a failed lookup.
                    finishWithoutProfile();
                }
            }else{
                finishWithoutProfile();
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a RisaMainActivity, because the menu and current-fragment calls below
        // cast to it.
        setTitleAndShowBanner(getString(R.string.savings_card_title));
        setNavigationEnabled(true);
        setToolbarEnabled(true);
        showProgressBar();
        showTopBanner();
        showBottomBar();
        setToolbarTitle(getString(R.string.resources));
        ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_risa_tools));
        ((RisaMainActivity) getActivity()).setCurrentFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the view model lasts through view recreation, and it is
        // assigned before any handler below reads it.
        viewModel = new ViewModelProvider(this).get(TransCardViewModel.class);
        // LiveData handlers are attached only for the legacy card, so other modes never react to
        // view-model changes.
        if (viewModel.isSavingsCardLegacy()) {
            observeViewModel();
        }

        if(isFromNotification){


            // From a notification, the profile is always fetched when online, and the card is
            // shown at once if an image already exists.
            if(NetworkUtils.isConnected(getContext())) {
                showDelayedDialog();
             initWalletClient();

             if(!viewModel.isVirtualCardImageEmpty()) {
                 hideSpinner();
             }


            } else {
                hideSpinner();
            }
        }else{
            handleSavingsOption();
        }

        // Set after the branches above, so the scan note is clickable on every path.
        binding.tvScanCardNote.setOnClickListener(v -> onCardNumberClick(v));
    }

    @Override
    public void onActionCompleted() {
        trackLinkClick("add to google wallet", "add to google wallet");
      // A cached JWT opens the wallet at once; without one, a known CRM id lets the JWT be
      // requested directly.
      if(viewModel.hasStoredJwtToken()){
            addPassToWallet(viewModel.getStoredJwtToken());
      } else{
            if(PatientDao.getPatientCrmId()!=null) {
                requestAddToWallet();
            } else{
                // The flag makes onSuccess request the JWT once the profile supplies the CRM id,
                // or makes finishWithoutProfile show the info dialog if it does not.
                pendingWalletAdd=true;
                initWalletClient();
            }
      }
    }

    @Override
    public void onError(String serviceName, List list) {
        // A failed profile call is handled like an empty result after the dialog is cleared.
        dialogHandler.removeCallbacksAndMessages(null);
        LoadingDialogHelper.dismiss();
        finishWithoutProfile();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before any view exists, because onViewCreated branches on it.
        if(getArguments()!=null)
            isFromNotification=getArguments().getBoolean(NOTIFICATION_KEY,false) ;
        TrackingFacade.trackScreenView(
                Brand.SKYRIZI,
                "savings card",
                "",
                "",
                "");
    }
}
