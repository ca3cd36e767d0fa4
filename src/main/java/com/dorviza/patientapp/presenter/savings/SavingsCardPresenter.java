package com.dorviza.patientapp.presenter.savings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.SavingsCardBinding4;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import java.util.List;

import app.util3.Logger;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Presenter for managing savings card data and interactions.
 * Handles loading savings card information from the database,
 * displaying phone numbers, terms and conditions, and Google Pay integration.
 */
public class SavingsCardPresenter extends PatientFormPresenter implements View.OnClickListener, BrandResponseListener {

    private final SavingsCardBinding4 binding;

    /**
     * Constructor for SavingsCardPresenter.
     *
     * @param binding SavingsCardBinding4 used to bind the presenter with the view.
     */
    public SavingsCardPresenter(SavingsCardBinding4 binding) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        // initViews must run after binding is assigned, because every step inside it reads
        // this.binding.
        initViews();
    }

    /**
     * Loads the savings card data from the database.
     *
     * @return SavingsCardData object retrieved from the database, or an empty one if none is stored.
     */
    private SavingsCardData loadSavingsCard() {
        // The database handle comes from DatabaseManager and is passed to a new SavingsCardDao on
        // every load.
        SupportSQLiteDatabase encryptedDatabase = DatabaseManager.getInstance().acquire();
        BaseDao<SavingsCardData> savingsCardDao = new SavingsCardDao(encryptedDatabase);

        SavingsCardData savingsCardData = new SavingsCardData();
        // Only the first row returned for "InsuranceId" is used; any further stored cards are
        // ignored.
        List<SavingsCardData> savingsCardDataList = savingsCardDao.selectAll("InsuranceId");
        // With no stored row, the freshly built SavingsCardData is kept, so this method returns an
        // empty object rather than null.
        if (!savingsCardDataList.isEmpty()) {
            savingsCardData = savingsCardDataList.get(0);
        }

        return savingsCardData;
    }

    /**
     * Initializes UI elements such as linking phone numbers,
     * terms and conditions, and setting click listeners.
     */
    private void initViews() {
        linkPhoneNumber(binding.callHumiraText);
        linkTermsText(binding.termsConditionsText);

        // Load saved card data
        binding.setSavingsCardData(loadSavingsCard());

        // Configure WebView
        binding.termsWebView.setBackgroundColor(Color.TRANSPARENT);
        binding.termsWebView.getSettings().setAllowFileAccess(true);
        binding.termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Set click listener for Google Pay save button
        binding.saveToGpayImage.setOnClickListener(this);
    }

    /**
     * Handles the positive button of the terms dialog.
     * Opens a URL to the savings card terms and conditions page.
     *
     * @param dialog The dialog interface.
     * @param which  The button clicked.
     */
    private void onTermsClicked(DialogInterface dialog, int which) {
        String url = "https://www.brand.example/brand-complete/cost-and-copay#savingscardterms";
        AppUtils.openUrl(getContext(), url);
        dialog.dismiss();
    }

    /**
     * Makes a phone number clickable and opens the dialer when clicked.
     *
     * @param tvMessage TextView containing the phone number to be linked.
     */
    private void linkPhoneNumber(TextView tvMessage) {
        // The span is laid over a copy of the TextView's current text, so the layout text must
        // already contain the call_phone_number string.
        SpannableString ss = new SpannableString(tvMessage.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // This click handler does the same as the call_support_text branch of onClick;
                // keep the dialed number and the analytics label the same in both.
                String phoneNumber = "1.800.555.0100";
                final Intent intent = AppUtils.buildDialIntent(getContext(), phoneNumber);
                getContext().startActivity(intent);
                AnalyticsTracker.trackLinkInteraction("savings card", "resources and savings", "", "", "1.800.555.0100");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.household_dark));
            }
        };

        String copyText = getContext().getString(R.string.call_phone_number);
        int startIndex = tvMessage.getText().toString().indexOf(copyText);
        // The end index is exclusive: a 14-character match found at index 20 gives the span [20,
        // 34). Only the first occurrence is linked.
        int endIndex = startIndex + copyText.length();
        try {
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the link, and
            // text inserted at its end does not.
            ss.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.error(e.getMessage());
        }

        tvMessage.setText(ss);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the link is drawn but
        // onClick never fires.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.BLUE);
    }

    /**
     * Makes the terms and conditions text clickable and opens a dialog when clicked.
     *
     * @param tvMessage TextView containing the terms text.
     */
    private void linkTermsText(TextView tvMessage) {
        String copyText = getContext().getString(R.string.terms_and_conditions);
        SpannableString ss = new SpannableString(tvMessage.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                showSavingsDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Without a context the color cannot be resolved, so the default link style set by
                // super is kept.
                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.household_dark));
                }
            }
        };

        // The span is set only when the terms copy is present; otherwise the text is set back
        // unchanged but still gets the link movement method.
        if (tvMessage.getText().toString().contains(copyText)) {
            int startIndex = tvMessage.getText().toString().indexOf(copyText);
            int endIndex = startIndex + copyText.length();
            try {
                ss.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.error(e.getMessage());
            }
        }
        tvMessage.setText(ss);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(ContextCompat.getColor(getContext(), R.color.household_dark));
    }

    /**
     * Displays a dialog with terms and conditions when a user clicks on the terms text.
     * Allows the user to either open the terms page or cancel.
     */
    private void showSavingsDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(getContext().getString(R.string.savings_card_dialog_message));
        // The positive button opens the terms page and dismisses the dialog; the negative button
        // only dismisses it.
        builder.setPositiveButton(getContext().getString(R.string.notification_Ok),
                (dialog, which) -> onTermsClicked(dialog, which));
        builder.setNegativeButton(getContext().getString(R.string.cancel),
                (dialog, which) -> dismissDialog(dialog, which));
        builder.show(getContext());
    }

    /**
     * Dismiss a dialog if it's available.
     *
     * @param dialog The dialog interface.
     * @param which  The button clicked.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Listener method called when a Brand API request completes.
     *
     * @param response    Response from the API call.
     * @param errorList   List of error messages, if any.
     * @param serviceName Name of the service called.
     * @param isSuccess   Whether the operation was successful.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // Only a successful, non-null and non-empty response opens a page. The cast assumes the
        // response is a String; any other type throws ClassCastException.
        if (isSuccess && response != null) {
            String responseStr = (String) response;
            if (!responseStr.isEmpty()) {
                // Every double quote is removed before the value is appended to the save path,
                // e.g. "abc" in quotes becomes abc.
                String responseUrl = responseStr.replaceAll("\"", "");
                String url = "https://pay.google.com/gp/v/save/" + responseUrl;
                AppUtils.openUrl(getContext(), url);
            }
        }
    }

    /**
     * Handles click events.
     * Opens phone dialer if the phone number is clicked,
     * or saves the card to Google Pay if the save button is clicked.
     *
     * @param v View that was clicked.
     */
    @Override
    public void onClick(View v) {
        // initViews registers this listener only on saveToGpayImage; this branch mirrors the span
        // click in linkPhoneNumber.
        if (v.getId() == R.id.call_support_text) {
            AnalyticsTracker.trackLinkInteraction("savings card", "resources and savings", "", "", "1.800.555.0100");
            String phoneNumber = "1.800.555.0100";
            final Intent intent = AppUtils.buildDialIntent(getContext(), phoneNumber);
            getContext().startActivity(intent);
        } else if (v.getId() == R.id.save_to_gpay_image) {
            AnalyticsTracker.trackLinkInteraction("savings card", "resources and savings", "", "", "save to wallet");
            // The network check comes before the request, so when offline no request is built and
            // an info dialog is shown instead.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                wallet.WalletPassRequest walletPassRequest = new wallet.WalletPassRequest(getContext(), false);
                // Results come back through this presenter's onSuccess and onError.
                walletPassRequest.setListener(this);
                walletPassRequest.execute();
            } else {
                if (null != getContext()) {
                    AppUtils.showInfoDialog(getContext(), getContext().getString(R.string.offline_error_message), getContext().getString(R.string.offline_error_details));
                }
            }
        }
    }

    /**
     * Listener method called on unsuccessful operations with the Brand API.
     *
     * @param serviceName Name of the service called.
     * @param errorList   List of error messages, if any.
     */
    @Override
    public void onError(String serviceName, List errorList) {
        // Errors are ignored.
    }
}
