/*
 * Presenter for a savings card screen. The constructor runs setupViews, which reads the first
 * stored card record and encrypted preferences to choose between a copay-only layout and a debit
 * card layout, turns phone numbers and help text into clickable spans, sizes the terms WebView and
 * registers click listeners. Taps go through onClick, which dials a number, starts a
 * save-to-wallet flow or opens another fragment; a wallet request reports back through onSuccess.
 * The binding, the hosting fragment and the one-shot heightAdjusted flag are shared by all of
 * these callbacks.
 */
package com.dorviza.upadac.presenter.resources;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.analytics.TrackingFacade;
import app.consumer.DebitloadEvent;
import app.ui.dialog.ThemedDialogBuilder;
import wallet.WalletPassRequest;
import app.util3.Logger;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_view_savings_card_activity.upadac.UpadacSavingsCardActivityFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.SavingsCardBinding6;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import app.util4.FontUtils;
import com.dorviza.risa.presenter.resources.ResourceActionListener;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.SavingsCardTermsFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SavingsCardPresenter extends PatientFormPresenter implements View.OnClickListener, BrandResponseListener, SpanClickListener {

    /**
     * Generated view binding; every view this presenter touches is reached through it, including
     * its bound variables for card data, name and display flags.
     */
    private final SavingsCardBinding6 binding;
    /**
     * Called from onClick when the save-to-wallet view is tapped while a valid savings card is
     * stored, instead of running a wallet pass request here.
     */
    private final ResourceActionListener googleWalletListener;
    /**
     * Hosting fragment, used to navigate with showFragment2, to read strings and to supply a
     * context inside the span callbacks.
     */
    private final BaseUpadacFragment fragment;
    /**
     * Becomes true once the terms WebView height has been applied on pre-Android-10 devices;
     * setupViews resets it so a fresh setup can measure again.
     */
    private boolean heightAdjusted = false;

    public SavingsCardPresenter(SavingsCardBinding6 binding, BaseUpadacFragment fragment, ResourceActionListener googleWalletClicked) {
        // The root view's context becomes the presenter context returned by getContext()
        // throughout this class.
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.fragment = fragment;
        this.googleWalletListener = googleWalletClicked;
        // Runs last because setupViews and the callbacks it registers read binding, fragment and
        // googleWalletListener, which must already be assigned.
        setupViews();
    }

    /**
     * Puts a space after every group of four characters, then trims the trailing one; for example
     * "1234567812345678" becomes "1234 5678 1234 5678" and "1234567890" becomes "1234 5678 90".
     */
    private String formatCardNumber(String raw) {
        return raw.replaceAll("(.{4})", "$1 ").trim();
    }

    /**
     * Fills the debit card section from encrypted preferences. Each value defaults to an empty
     * string when missing, so the text views are never given null.
     */
    private void populateCardDetails() {
        // Called before the static reads below; its return value is not used.
        EncryptedPrefsManager.getEncryptedInstance();
        String cardNumber = EncryptedPrefsManager.getSecureString("RISA_CD_16_DIGIT_NUMBER_KEY", "");
        // Any doubled slash in the stored validity text collapses to a single slash before it is
        // displayed.
        String validDate = EncryptedPrefsManager.getSecureString("RISA_CD_16_DIGIT_VALID_TILL", "").replaceAll("//", "/");
        String cvv = EncryptedPrefsManager.getSecureString("RISA_CD_CARD_CVV_NUMBER", "");

        // Hides the copay divider and shows the debit layout, the reverse of the no-card branch in
        // setupViews.
        binding.copayLayout.dividerView.setVisibility(View.GONE);
        binding.debitLayout.setVisibility(View.VISIBLE);

        binding.creditCardNumberText.setText(formatCardNumber(cardNumber));
        binding.validDateText.setText(validDate);
        binding.cvvNumberText.setText(cvv);
        binding.savedCardTitleText.setText(getContext().getString(R.string.copay_card));

        // The detail block and the manage-wallet label appear only when a card number is stored;
        // with an empty number the layout is shown without them.
        if (!cardNumber.isEmpty()) {
            binding.debitCardDetailsLayout.setVisibility(View.VISIBLE);
            binding.saveButton.setText(getContext().getString(R.string.manage_wallet_btn));
        }
        updateCardholderName();
    }

    /**
     * Reads every savings card row ordered by InsuranceId and keeps only the first. When the table
     * is empty it returns a new, empty SavingsCardData rather than null, so refreshWalletButton
     * can call its getters directly.
     */
    private SavingsCardData loadSavingsCardData() {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        BaseDao<SavingsCardData> dao = new SavingsCardDao(db);
        SavingsCardData savingsCardPojo = new SavingsCardData();
        String orderBy = "InsuranceId";
        List<SavingsCardData> savingsCardDetailsList = dao.selectAll(orderBy);
        if (!savingsCardDetailsList.isEmpty()) {
            savingsCardPojo = savingsCardDetailsList.get(0);
        }
        return savingsCardPojo;
    }

    /**
     * Base64 text of the virtual card picture, or an empty string when none is stored.
     */
    private String getVirtualCardImage() {
        return EncryptedPrefsManager.getSecureString("VIRTUAL_CARD_IMAGE", "");
    }

    /**
     * Decodes the stored Base64 image into a bitmap. It returns null when nothing is stored, and
     * BitmapFactory also returns null when the bytes are not a decodable image.
     */
    private Bitmap decodeVirtualCardImage() {
        String base64String = getVirtualCardImage();
        if (!base64String.isEmpty()) {
            byte[] decodedBytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }
        return null;
    }

    /**
     * Builds the whole screen once; the constructor calls it after the fields are set.
     */
    private void setupViews() {
        heightAdjusted = false;
        // The same help-link logic is applied to two views; what a tap does is decided at click
        // time by the text of the tapped view.
        setupHelpLink(binding.visitDescText);
        setupHelpLink(binding.termsConditionsText);
        setupPhoneLinks(binding.copayLayout.callRinvoq);
        refreshWalletButton();
        binding.termsWebView.setBackgroundColor(Color.TRANSPARENT);
        binding.termsWebView.getSettings().setAllowFileAccess(true);
        binding.termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // On Android 10 and later the height is simply set to wrap content; older versions instead
        // wait for the page to load and apply a measured height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the WebView wraps its content; older versions measure it once loaded
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.termsWebView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.termsWebView.setLayoutParams(params);
        } else {
            binding.termsWebView.setWebChromeClient(new WebChromeClient() {

                private void adjustWebViewHeight(int height) {
                    // One-shot guard. The flag is set only once a positive height is applied, so
                    // after that no later measurement is applied until setupViews runs again.
                    if (!heightAdjusted) {
                        // Zero or negative heights are ignored and the listener stays attached, so
                        // a later, real measurement can still be applied.
                        if (height > 0 && getContext() != null) {
                            heightAdjusted = true;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                                    binding.termsWebView.getLayoutParams();
                            // adjust terms view height to content.
                            params.height = height;
                            binding.termsWebView.setLayoutParams(params);
                            // Detaching the listener after the first applied height stops further
                            // content changes from resizing the view.
                            binding.termsWebView.setChangeContentListener(null);
                        }
                    }
                }

                // Registers the height callback and requests a redraw so the view can report its
                // content size.
                private void attachContentListener() {
                    binding.termsWebView.setChangeContentListener(this::adjustWebViewHeight);
                    binding.termsWebView.invalidate();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only a fully loaded page (progress 100) schedules the measurement; the 200
                    // ms delay gives the content time to lay out before its height is read.
                    if (newProgress == 100) {
                        // measure the content height after a short delay
                        new Handler().postDelayed(this::attachContentListener, 200);
                    }
                }
            });
        }

        // Without a valid card the screen shows the copay divider, hides the debit layout and uses
        // the debit-load title; otherwise populateCardDetails fills in the card.
        if (!hasValidSavingsCard()) {
            binding.copayLayout.dividerView.setVisibility(View.VISIBLE);
            binding.debitLayout.setVisibility(View.GONE);
            binding.savedCardTitleText.setText(getContext().getString(R.string.debitLoad_and_pharmacy_text));
        } else {
            populateCardDetails();
        }

        // Marks the wallet image as a button for accessibility services and gives it a spoken
        // description, because it is an image, not a text button.
        AccessibilityHelper.markAsButton(binding.saveToGpayImage);
        AccessibilityHelper.setDescription(binding.saveToGpayImage, getContext().getString(R.string.unpopulated_far_ca_desc));

        // All of these views share this presenter as listener; onClick tells them apart by view
        // id.
        binding.saveToGpayImage.setOnClickListener(this);
        binding.copayLayout.imSaveToGpayCopay.setOnClickListener(this);
        binding.savingDetailsView.tvDesc.setOnClickListener(this);
        binding.savingDetailsView.btnViewSavingCardDetails.setOnClickListener(this);
        binding.copayLayout.getRoot().findViewById(R.id.copay_help_contact_number_layout).setOnClickListener(this);
    }

    /**
     * True only when a stored record exists, its RxGrp is non-null and AppHelperUtils.isInGroup
     * accepts that group. Each call queries the database again.
     */
    private boolean hasValidSavingsCard() {
        boolean hasCard = false;
        SavingsCardData savingsCardData = loadSavingsCardData();

        if ((savingsCardData != null) && (savingsCardData.getRxGrp() != null) && AppHelperUtils.isInGroup(savingsCardData.getRxGrp())) {
            hasCard = true;
        }
        return hasCard;
    }


    /**
     * Positive action of the help dialog: opens the savings card help page in the browser, then
     * dismisses the dialog.
     */
    private void openSavingsCardHelp(final DialogInterface dialog, final int which) {
        AppUtils.openUrl(getContext(), "https://www.brand.example/resources/save-on-costs#saving-cards-t-m");
        dialog.dismiss();
    }

    /**
     * Negative action of the help dialog; the null check means a missing dialog is simply ignored.
     */
    private static void dismissDialog(final DialogInterface dialog, final int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Records the tap on the card-issue dialog with a label that matches the message shown: true
     * gives the populating-issue label, false the loading-issue label. It then dismisses the
     * dialog.
     */
    private static void trackCardIssueDismiss(boolean hasNoActiveCard, final DialogInterface dialog, final int which) {
        TrackingFacade.trackComponentInteraction(
                Brand.RINVOQ,
                "savings card",
                "",
                "",
                "",
                hasNoActiveCard ? "there is an issue populating your savings card" : "we are experiencing an issue loading your savings card",
                "",
                "",
                "",
                "",
                "ok");
        dialog.dismiss();
    }

    /**
     * Analytics event sent just before the card activity fragment opens from onClick.
     */
    private void trackViewCardActivity() {
        TrackingFacade.trackComponentInteraction(
                Brand.RINVOQ,
                "savings card",
                "",
                "",
                "",
                "savings card",
                "",
                "",
                "view savings card activity",
                "",
                "view savings card activity");
    }

    /**
     * Sends a generic interaction event; both the page name and the event name are supplied by the
     * caller.
     */
    private void trackInteraction(String pdpName, String pdpEventName) {
        TrackingFacade.trackInteraction(
                Brand.RINVOQ,
                "savings card",
                "",
                "",
                "",
                "",
                "",
                pdpName,
                pdpEventName);
    }

    /**
     * Analytics event for the lost or stolen card number, sent from the span in setupMessageLinks
     * before dialing.
     */
    private void trackLostCardEvent() {
        TrackingFacade.trackComponentInteraction(
                Brand.RINVOQ,
                "savings card",
                "",
                "",
                "",
                "lost or stolen savings card",
                "",
                "",
                "call: 1.888.555.0100",
                "1.888.555.0100",
                "1.888.555.0100");
    }

    /**
     * Turns the phone number in linkView into an underlined, bold, blue link that dials when
     * tapped. The copay call view dials one number and every other view dials another; the choice
     * is made by comparing view ids.
     */
    private void setupPhoneLinks(final TextView linkView) {
        SpannableString span = new SpannableString(linkView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                String phoneStr;
                if (linkView.getId() == binding.copayLayout.callRinvoq.getId())
                    phoneStr = "1.800.555.0101";
                else
                    phoneStr = "1.888.555.0100";
                // The number is lower-cased with a fixed locale so the analytics value does not
                // depend on the device language.
                trackInteraction(phoneStr.toLowerCase(Locale.US), phoneStr.toLowerCase(Locale.US));
                Intent intent = AppUtils.buildDialIntent(getContext(), phoneStr);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
                ds.setColor(ContextCompat.getColor(getContext(), R.color.BluePrimary));
            }
        };

        // For the copay view the number to highlight is taken from a string resource, while the
        // number dialed in onClick above is a literal, so the two must match for the link to be
        // meaningful.
        String phoneStr;
        // find the part to add tap api to and add it
        if (linkView.getId() == binding.copayLayout.callRinvoq.getId())
            phoneStr = getContext().getString(R.string.copay_helpline_num);
        else
            phoneStr = "1.888.555.0100";

        // Also rebuilds the spans of the contact support text each time this method runs.
        setupMessageLinks(binding.contactSupportText);

        // The span covers start to start plus the number's length; for text "Call 1.888.555.0100"
        // the number starts at 5 and the span ends at 19.
        int strIndexStart = linkView.getText().toString().indexOf(phoneStr);
        int strIndexEnd = strIndexStart + phoneStr.length();
        // An out-of-bounds failure is only logged, and the text is still set below without the
        // link.
        try {
            span.setSpan(clickableSpan, strIndexStart, strIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        // LinkMovementMethod is needed for ClickableSpan taps to be delivered; the transparent
        // highlight stops the tapped range from being tinted.
        linkView.setText(span);
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        linkView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Adds two spans to the message text. The lost-card number becomes an underlined link that
     * dials. The help number from resources gets the same font and color but no underline, and its
     * tap does nothing.
     */
    private void setupMessageLinks(final TextView tvMessage) {
        SpannableString span = new SpannableString(tvMessage.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                try {
                    // Dialing is skipped when the fragment has no context; any other failure while
                    // dialing is caught and logged, so a tap never crashes the screen.
                    if (fragment.getContext() != null) {
                        String phoneStr = "1.888.555.0100";
                        trackLostCardEvent();
                        Intent intent = AppUtils.buildDialIntent(fragment.getContext(), phoneStr);
                        fragment.getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // Underline is set regardless, but the font and color are applied only when a
                // context is available.
                if (fragment.getContext() != null) {
                    ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", fragment.getContext()));
                    ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.BluePrimary));
                }
            }
        };

        ClickableSpan clickableSpanUnderline = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                if (fragment.getContext() != null) {
                    ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", fragment.getContext()));
                    ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.BluePrimary));
                }
            }

            @Override
            public void onClick(@NonNull View textView) {

            }
        };

        int strIndexStart;
        int strIndexEnd;

        if (tvMessage.getText().toString().contains("1.888.555.0100")) {
            strIndexStart = tvMessage.getText().toString().indexOf("1.888.555.0100");
            // 14 is the length of the searched number literal, so the span covers exactly that
            // number.
            strIndexEnd = strIndexStart + 14;
            try {
                span.setSpan(clickableSpan, strIndexStart, strIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }
        // The help number is located by its resource text, so it is styled only when the displayed
        // message contains the same string.
        String contactNum = fragment.getString(R.string.saving_card_help_number);
        if (tvMessage.getText().toString().contains(contactNum)) {
            strIndexStart = tvMessage.getText().toString().indexOf(contactNum);
            strIndexEnd = strIndexStart + contactNum.length();
            try {
                span.setSpan(clickableSpanUnderline, strIndexStart, strIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }

        tvMessage.setText(span);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Makes the help phrase or the bold label in linkView tappable. One span object is created per
     * view; its action depends on the view's text at tap time.
     */
    private void setupHelpLink(final TextView linkView) {
        String spanString = getContext().getString(R.string.savings_card_help);
        SpannableString span = new SpannableString(linkView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // If the tapped text contains the help phrase a call dialog opens; otherwise the
                // tap is tracked and the terms fragment is shown.
                if (linkView.getText().toString().contains(spanString)) {
                    showCallDialog();
                } else {
                    trackInteraction("savings card help", "savings card help");
                    fragment.showFragment2(SavingsCardTermsFragment.newInstance(), true);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", fragment.getContext()));
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.BluePrimary));
                }
            }
        };
        // find the part to add tap api to and add it
        if (linkView.getText().toString().contains(spanString)) {
            int strIndexStart = linkView.getText().toString().indexOf(spanString);
            int strIndexEnd = strIndexStart + spanString.length();
            try {
                span.setSpan(clickableSpan, strIndexStart, strIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }

        // find the part to add bold style to and add it
        String label = "Savings Card Help";
        // Setting the same span object again moves it to this range instead of adding a copy, so
        // when both strings appear the link ends up on the label, which is also made bold.
        if (linkView.getText().toString().contains(label)) {
            int strIndexStart = linkView.getText().toString().indexOf(label);
            int strIndexEnd = strIndexStart + label.length();
            span.setSpan(clickableSpan, strIndexStart, strIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), strIndexStart, strIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Replaces the text with the spanned copy and enables link taps with no press highlight.
        linkView.setText(span);
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        linkView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Binds "first last" from the session when one exists; names longer than 25 characters, such
     * as a 26-character full name, shrink the card name text to size 8 so it fits.
     */
    private void updateCardholderName() {
        String name = "";
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            name = ViewState.getInstance().getAppSession().getFirstName() + " " + ViewState.getInstance().getAppSession().getLastName();
            binding.setName(name);
        }
        if (name.length() > 25) {
            binding.savingsCardInclude.cdPatientName.setTextSize(8);
        }
    }

    /**
     * Links one phone number in the dialog message; SpanItemTextHelper reports taps to this
     * presenter's onSpanClick, which dials the span value.
     */
    private void setupBrandCallLink(AppTextView textView) {
        List<SpanItem> spanItems = new ArrayList<>();
        // add the call link span
        SpanItem callLink = new SpanItem("1.800.555.0103", "1.800.555.0103", LinkType.CALL);
        spanItems.add(callLink);
        new SpanItemTextHelper(getContext(), Brand.RINVOQ, textView, this, spanItems, true, false);
    }

    /**
     * Help dialog: call now opens the help page, dismiss closes it.
     */
    private void showCallDialog() {
        ThemedDialogBuilder alert = new ThemedDialogBuilder();
        alert.setMessage(getContext().getString(R.string.savings_card_alert));
        alert.setPositiveButton(getContext().getString(R.string.call_now),
                (dialog, which) -> openSavingsCardHelp(dialog, which));
        alert.setNegativeButton(getContext().getString(R.string.dismiss),
                (dialog, which) -> dismissDialog(dialog, which));
        alert.show(getContext());
    }

    /**
     * The flag selects the message: true for no active card, false for a card that could not be
     * loaded. The call link is added only for true, after show, and only when the builder returns
     * a message view.
     */
    public void showNoActiveCardDialog(boolean hasNoActiveCard) {
        ThemedDialogBuilder alert = new ThemedDialogBuilder();
        alert.setMessage(getContext().getString(hasNoActiveCard ? R.string.no_active_card_info : R.string.savings_card_unavailable));
        alert.setPositiveButton(getContext().getString(R.string.call_now),
                (dialog, which) -> trackCardIssueDismiss(hasNoActiveCard, dialog, which));
        alert.show(getContext());

        if (hasNoActiveCard) {
            TextView messageView = alert.getMessageView();
            if (messageView != null) {
                setupBrandCallLink((AppTextView) messageView);
            }
        }
    }

    @Override
    public void onSpanClick(@NonNull SpanItem selectedSpan) {
        if (getContext() != null) {
            TrackingFacade.trackComponentInteraction(
                    Brand.RINVOQ,
                    "savings card",
                    "",
                    "",
                    "",
                    "there is an issue populating your savings card",
                    "",
                    "",
                    "",
                    "",
                    "1.800.555.0103"
            );
            Intent dialer = AppUtils.buildDialIntent(fragment.getContext(), selectedSpan.getValue());
            getContext().startActivity(dialer);
        }
    }

    @Override
    public void onSuccess(Object response, List aeList, String serviceCallerLabel, boolean isRegenerateToken) {
        if (isRegenerateToken && (response != null)) {
            String token = (String) response;
            if (!token.isEmpty()) {
                String gPayLink = "https://pay.google.com/gp/v/save/" + token.replaceAll("\"", "");
                AppUtils.openUrl(getContext(), gPayLink);
            }
        }
    }

    @Override
    public void onError(String serviceCallerLabel, List aeList) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.copay_help_contact_number_layout) {
            AnalyticsTracker.trackLink("card", "resources", "savings", "", "call-1.800.555.0103");
            Intent callCopayIntent = AppUtils.buildDialIntent(getContext(), "1.800.555.0102");
            getContext().startActivity(callCopayIntent);
        } else if (view.getId() == R.id.save_to_gpay_image || view.getId() == R.id.save_to_wallet_button) {
            AnalyticsTracker.trackLink("card", "resources", "savings", "", "save to wallet");
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // When hasValidSavingsCard is false a wallet pass request runs with the wrapper's
                // base context and reports to onSuccess; when it is true the save is handed to
                // googleWalletListener.
                if (!hasValidSavingsCard()) {
                    // The cast assumes the presenter context is a ContextWrapper, as an Activity
                    // is.
                    Context ctx = ((ContextWrapper) getContext()).getBaseContext();
                    if (ctx != null) {
                        WalletPassRequest walletPassCall = new WalletPassRequest(ctx, false);
                        walletPassCall.setListener(this);
                        walletPassCall.execute();
                    }
                } else {
                    googleWalletListener.onActionCompleted();
                }
            } else {
                // Offline taps show a no-connection alert instead of starting any request.
                if (getContext() != null) {
                    AppHelperUtils.buildAlertDialog(getContext(),
                            getContext().getString(R.string.no_internet_connection_title),
                            getContext().getString(R.string.no_internet_connection_message));
                }
            }
        } else if (view.getId() == R.id.term_conditions_text) {
            // Tracks the tap before opening the card activity fragment.
            trackViewCardActivity();
            fragment.showFragment2(new UpadacSavingsCardActivityFragment(), true);
        }
    }

    /**
     * Reloads the first card record, binds it, and shows the fund layout only when its fund JSON
     * parses into a non-empty list of debit load events. Null or empty JSON, a null parse result
     * or an empty list all hide the layout.
     */
    public void refreshWalletButton() {
        binding.setSavingsCardData(loadSavingsCardData());
        if (binding.getSavingsCardData().getFundResponseJson() != null && !binding.getSavingsCardData().getFundResponseJson().isEmpty()) {
            final Type listType =
                    new TypeToken<List<DebitloadEvent>>() {
                    }.getType();

            // JsonUtils returns Object, so the result is cast to the list type given by the
            // TypeToken above.
            List<DebitloadEvent> debitLoadEvents = (List<DebitloadEvent>) JsonUtils.fromJson(binding.getSavingsCardData().getFundResponseJson(), listType);

            if (debitLoadEvents != null && !debitLoadEvents.isEmpty()) {
                binding.savingDetailsView.fundLayout.setVisibility(View.VISIBLE);
            } else {
                binding.savingDetailsView.fundLayout.setVisibility(View.GONE);
            }
        } else {
            binding.savingDetailsView.fundLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns on the card flag and makes the card image focusable for accessibility. The expect flag
     * is false when no image can be decoded; otherwise it is true, and the image gets a
     * description and the decoded bitmap.
     */
    public void showVirtualCard() {
        binding.setCardFlag(true);
        binding.savingsCardInclude.ivVirtualDebitCardImage.setFocusable(true);

        if (decodeVirtualCardImage() == null)
            binding.setExpectFlag(false);
        else {
            binding.setExpectFlag(true);
            AccessibilityHelper.setDescription(binding.savingsCardInclude.ivVirtualDebitCardImage, getContext().getString(R.string.followup_problems_no_usage_card_desc));
            // The image is decoded again here, a second time after the null check above.
            binding.savingsCardInclude.ivVirtualDebitCardImage.setImageBitmap(decodeVirtualCardImage());
        }
    }
}
