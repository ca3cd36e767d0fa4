/*
 * Drives the savings card details screen. It fills a data-bound layout from the stored savings
 * card row and from encrypted preferences, turns phone numbers and help or terms phrases inside
 * text views into clickable spans, and routes taps to dialogs, the dialer, URLs or other
 * fragments. The constructor runs setupViews straight away, so the binding and fragment must be
 * usable when the presenter is built. Most decisions re-read the card through loadSavingsCard and
 * combine its group id with PatientStatusUtils.isOnTreatment to pick a layout, a phone number or a
 * link colour. The presenter is also the click listener, span listener and BrandResponseListener,
 * so a WalletPassRequest started in onClick reports back to onSuccess.
 */
package com.dorviza.risa.presenter.resources;

import app.consumer.DebitloadEvent;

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
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;


import app.analytics.TrackingFacade;

import app.util3.Logger;

import androidx.sqlite.db.SupportSQLiteDatabase;

import wallet.WalletPassRequest;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_view_savings_card_activity.risa.ViewSavingsCardActivityFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.SavingsCardDetailsBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.SavingsCardFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SavingsCardPresenter extends PatientFormPresenter implements View.OnClickListener, BrandResponseListener, SpanClickListener {

    /**
     * Generated binding for the screen; every view change and the current SavingsCardData pass
     * through it.
     */
    private final SavingsCardDetailsBinding binding;
    /**
     * Host fragment, used for navigation through showFragment2, for string lookups and for the
     * activity that dial intents start from.
     */
    private final BaseRisaFragment fragment;
    /**
     * Called from onClick instead of starting a WalletPassRequest when isCardActive is true.
     */
    private final ResourceActionListener walletListener;
    /**
     * One-shot guard for the pre-Q WebView resize. setupViews resets it to false, and
     * resizeWebView sets it to true on the first height callback.
     */
    private boolean contentLoaded = false;

    /**
     * Sends one component-interaction event with a fixed page name. In the positional call,
     * messageText fills the sixth argument, componentName the ninth and eventName the eleventh;
     * every other field is empty.
     */
    private void trackCallEvent(String componentName, String eventName, String messageText) {
        TrackingFacade.trackComponentInteraction(
                Brand.SKYRIZI,
                "savings card",
                "",
                "",
                "",
                messageText,
                "",
                "",
                componentName,
                "",
                eventName
        );
    }

    /**
     * Makes the phone number inside callText tappable. Which number is used depends on the view:
     * the two contact views (callHumira2 and the copay callSkyriziText) use a string resource. Any
     * other view uses the dotted number with the "1." prefix when on treatment or when the card is
     * missing, has no group or has a recognised group, and the shorter number otherwise.
     * trackCallActivity chooses between trackCallEvent and trackLinkView when the span is clicked.
     */
    private void linkPhoneNumber(TextView callText, boolean trackCallActivity) {

        String telephone;
        SpannableString spannable = new SpannableString(callText.getText());
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                String telephone;

                SavingsCardData savingsCardData = loadSavingsCard();
                // Recomputed on every click rather than captured, so a card row saved after
                // linking changes which number is dialled.
                boolean contactView = (callText.getId() == binding.callHumira2.getId()) || (callText.getId() == binding.layoutCopay.callSkyriziText.getId());
                // This must stay in step with the number chosen below the span. If the two
                // disagree, the dialled number differs from the text that was linked.
                if (!contactView && (PatientStatusUtils.isOnTreatment() || savingsCardData == null || savingsCardData.getRxGrp() == null || RisaUtils.containsGroupId(savingsCardData.getRxGrp()))) {
                    telephone = "1.888.555.0100";
                } else {
                    if (contactView) {
                        telephone = getContext().getString(R.string.on_treatment_phone_number_for_patient_contact);
                    } else {
                        telephone = "888.555.0100";
                    }
                }

                // Both tracking paths receive the number lower-cased with Locale.US, so the
                // analytics value does not depend on the device locale.
                if (trackCallActivity) {
                    trackCallEvent("call: " + telephone.toLowerCase(Locale.US), telephone.toLowerCase(Locale.US), "what to expect");
                } else {
                    trackLinkView(telephone.toLowerCase(Locale.US), telephone.toLowerCase(Locale.US));
                }

                Intent phoneIntent = AppUtils.buildDialIntent(getContext(), telephone);
                getContext().startActivity(phoneIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);

                SavingsCardData savingsCardData = loadSavingsCard();

                // Colour is worked out again on each draw from a fresh database read. The 16a blue
                // goes with the "1." number and with the contact views, and the 14a blue with the
                // shorter number.
                if (PatientStatusUtils.isOnTreatment() || savingsCardData == null || savingsCardData.getRxGrp() == null || RisaUtils.containsGroupId(savingsCardData.getRxGrp())) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.skyrizi21_blue_16a));
                } else {
                    if ((callText.getId() == binding.callHumira2.getId()) || (callText.getId() == binding.layoutCopay.callSkyriziText.getId())) {
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.skyrizi21_blue_16a));
                    } else {
                        ds.setColor(ContextCompat.getColor(getContext(), R.color.skyrizi21_blue_14a));
                    }
                }
            }
        };

        SavingsCardData savingsCardData;

        // Picks the number whose position in the text is searched for. The span is applied only
        // over that exact substring.
        if ((callText.getId() == binding.callHumira2.getId()) || (callText.getId() == binding.layoutCopay.callSkyriziText.getId())) {
            telephone = getContext().getString(R.string.on_treatment_phone_number_for_patient_contact);
            callText.setHighlightColor(Color.TRANSPARENT);

        } else {
            //savings card
            savingsCardData = loadSavingsCard();
            if (PatientStatusUtils.isOnTreatment() || savingsCardData == null || savingsCardData.getRxGrp() == null || RisaUtils.containsGroupId(savingsCardData.getRxGrp())) {
                telephone = "1.888.555.0100";
            } else {
                telephone = "888.555.0100";
            }
        }

        // For example, if the text reads "Call 1.888.555.0100 now", indexOf gives 5 and end is 5 +
        // 14 = 19, which covers the whole number.
        int start = callText.getText().toString().indexOf(telephone);
        int end = start + telephone.length();

        // If setSpan throws an ArrayIndexOutOfBoundsException, it is logged and the text is still
        // set below, just without the link.
        try {
            spannable.setSpan(span1, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        // Both lines are needed: the spannable must replace the text, and LinkMovementMethod is
        // what sends taps to ClickableSpan.onClick.
        callText.setText(spannable);
        callText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Links the fixed "1.888.555.0100" number in tvMessage to the dialer and restyles the help
     * phrase from R.string.for_more_information_help. The help span has an empty onClick, so it
     * only changes how the phrase looks.
     */
    private void linkLostCardPhone(TextView tvMessage) {

        SpannableString s = new SpannableString(tvMessage.getText());
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Work is done only while the fragment is attached, and any exception from
                // tracking or from starting the dial activity is logged rather than thrown.
                try {
                    if (fragment.getActivity() != null) {
                        trackCallEvent("call: 1.888.555.0100", "1.888.555.0100", "lost or stolen savings card");
                        Intent phoneIntent = AppUtils.buildDialIntent(fragment.getActivity(), "1.888.555.0100");
                        fragment.getActivity().startActivity(phoneIntent);
                    }
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (fragment.getActivity() != null) {
                    ds.setColor(ContextCompat.getColor(fragment.getActivity(), R.color.skyrizi21_blue_16a));
                }
            }
        };

        // Shows the help phrase in the gothic bold font and gray, with no underline. Tapping it
        // does nothing.
        ClickableSpan helpSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                if (fragment.getActivity() != null) {
                    ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", fragment.getActivity()));
                    ds.setColor(ContextCompat.getColor(fragment.getActivity(), R.color.gray_116));
                }
            }

            @Override
            public void onClick(@NonNull View widget) {}
        };

        // The contains check keeps indexOf from returning -1 here. The 14 below is the length of
        // "1.888.555.0100".
        if (tvMessage.getText().toString().contains("1.888.555.0100")) {
            int start = tvMessage.getText().toString().indexOf("1.888.555.0100");
            int end = start + 14;
            try {
                s.setSpan(span1, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }

        String helpStr = fragment.getString(R.string.for_more_information_help);
        // The resource string must appear word for word in the message; if it does not, the help
        // styling is silently skipped.
        if (tvMessage.getText().toString().contains(helpStr)) {
            int start = tvMessage.getText().toString().indexOf(helpStr);
            int end = start + helpStr.length();

            try {
                s.setSpan(helpSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }

        tvMessage.setText(s);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops LinkMovementMethod from painting a selection colour over a
        // tapped span.
        tvMessage.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Adds two links to tvMessage. "Terms and Conditions" opens showTermsDialog, and "Savings Card
     * Help" pushes SavingsCardFragment onto the back stack. Each link is added only if its literal
     * phrase is present.
     */
    private void linkTermsAndHelp(TextView tvMessage) {

        SpannableString s = new SpannableString(tvMessage.getText());
        ClickableSpan helpSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                trackLinkView("savings card help", "savings card help");
                fragment.showFragment2(SavingsCardFragment.newInstance(), true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.skyrizi21_blue_16a));
                }
            }
        };

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // The literal is lower-cased to "terms and conditions" for the event label.
                AnalyticsTracker.trackPageInteraction("savings card", "resources", "savings", "", "Terms and Conditions".toLowerCase(Locale.US));

                showTermsDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.skyrizi21_blue_16a));
                }
            }
        };
        if (tvMessage.getText().toString().contains("Terms and Conditions")) {
            int start = tvMessage.getText().toString().indexOf("Terms and Conditions");
            // 20 is the length of "Terms and Conditions", so the span covers exactly that phrase.
            int end = start + 20;
            try {
                s.setSpan(span2, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }

        if (tvMessage.getText().toString().contains("Savings Card Help")) {
            int start = tvMessage.getText().toString().indexOf("Savings Card Help");
            int end = start + 17;
            s.setSpan(helpSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The help phrase gets a bold StyleSpan on top of the clickable span, over the same
            // range of 17 characters.
            StyleSpan bss = new StyleSpan(Typeface.BOLD);
            s.setSpan(bss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvMessage.setText(s);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Builds the card holder name from the session. With patient consent it uses the primary first
     * and last name, otherwise the session's own first and last name. The binding is updated only
     * when a session exists; if not, name stays empty and the size check below does nothing.
     */
    private void updateCardholderName() {

        String name = "";
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {

            if (hasPatientConsent()) {
                name = ViewState.getInstance().getAppSession().getPrimaryFirstName() + " " + ViewState.getInstance().getAppSession().getPrimaryLastName();
            } else {
                name = ViewState.getInstance().getAppSession().getFirstName() + " " + ViewState.getInstance().getAppSession().getLastName();
            }
            binding.setName(name);
        }

        // Long names are shrunk so they fit on the card. For example, a 12-letter first name, a
        // space and a 13-letter last name make 26 characters, which is over 25, so the text size
        // drops to 8.
        if (name.length() > 25) {
            binding.inSavingsCard.cdPatientName.setTextSize(8);
        }
    }

    /**
     * The fields are assigned before setupViews because setupViews reads binding and fragment
     * straight away.
     */
    public SavingsCardPresenter(SavingsCardDetailsBinding binding, BaseRisaFragment fragment, ResourceActionListener googleWalletClicked) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.fragment = fragment;
        this.walletListener = googleWalletClicked;
        setupViews();
    }

    /**
     * Links the fixed "1.866.555.0123" number through SpanItemTextHelper with a CALL link type.
     * Passing this as the listener means a tap arrives at onSpanClick, which dials the SpanItem
     * value.
     */
    private void linkBrandPhoneNumber(AppTextView messageTextView) {

        int linkColor = ContextCompat.getColor(getContext(), R.color.skyrizi21_blue_16a);

        List<SpanItem> spanItems = new ArrayList<>();
        SpanItem spanItem = new SpanItem("1.866.555.0123", "1.866.555.0123", LinkType.CALL);
        spanItems.add(spanItem);

        new SpanItemTextHelper(
                getContext(),
                Brand.SKYRIZI,
                messageTextView,
                this,
                spanItems,
                true,
                false,
                linkColor);
    }

    /**
     * Confirm dialog placed before leaving the app for the terms page. OK goes to
     * onOpenTermsClicked and Close only dismisses.
     */
    private void showTermsDialog() {

        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
        dialogBuilder.setMessage(getContext().getString(R.string.risa_monthly_review_schedule_popup_message));
        dialogBuilder.setPositiveButton(getContext().getString(R.string.risa_additional_support_confirmation_ok_button_title), this::onOpenTermsClicked);
        dialogBuilder.setNegativeButton(getContext().getString(R.string.risa_additional_support_questionnaire_error_close_view), SavingsCardPresenter::dismissDialog);
        dialogBuilder.show(getContext());
    }

    /**
     * Same message and buttons as showTermsDialog, but OK goes to onWalletDialogConfirmed.
     */
    private void showWalletDialog() {
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
        dialogBuilder.setMessage(getContext().getString(R.string.risa_monthly_review_schedule_popup_message));
        dialogBuilder.setPositiveButton(getContext().getString(R.string.risa_additional_support_confirmation_ok_button_title), this::onWalletDialogConfirmed);
        dialogBuilder.setNegativeButton(getContext().getString(R.string.risa_additional_support_questionnaire_error_close_view), SavingsCardPresenter::dismissDialogOnCancel);
        dialogBuilder.show(getContext());
    }

    /**
     * Layout for an active card. It hides the copay layout and shows the debit layout, then
     * switches background, title, name layout and WebView depending on treatment status. After
     * that it fills the card number, valid date and CVV from encrypted preferences.
     */
    private void showActiveCardView() {

        binding.layoutCopay.copayCardLayout.setVisibility(View.GONE);
        binding.layoutDebit.setVisibility(View.VISIBLE);

        // On treatment, the WebView and the name layout meant for this status are shown, and the
        // "pay with card" copy is used. Otherwise the other background, the Rx id and the other
        // name layout are shown instead.
        if (PatientStatusUtils.isOnTreatment()) {
            binding.webviewlayout.setVisibility(View.VISIBLE);
            binding.cdPatientNameLayout.setVisibility(View.VISIBLE);
            binding.nonCdPatientNameLayout.setVisibility(View.GONE);
            binding.nonCdRxIdLayout.setVisibility(View.GONE);
            binding.savingsCardLayout.setBackgroundResource(R.drawable.savings_card_yellow_background);
            binding.tvTitleSavingCard.setText(getContext().getString(R.string.text_pay_with_cred_card));
            // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices
            // use the one-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvSavedCardTitle.setText(Html.fromHtml(getContext().getString(R.string.use_the_following_information), Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.tvSavedCardTitle.setText(Html.fromHtml(getContext().getString(R.string.use_the_following_information)));
            }
        } else {
            binding.savingsCardLayout.setBackgroundResource(R.drawable.savings_card_yellow_background_nc);
            binding.webviewlayout.setVisibility(View.GONE);
            binding.nonCdRxIdLayout.setVisibility(View.VISIBLE);
            binding.cdPatientNameLayout.setVisibility(View.GONE);
            binding.nonCdPatientNameLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvSavedCardTitle.setText(Html.fromHtml(getContext().getString(R.string.show_this_card_to), Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.tvSavedCardTitle.setText(Html.fromHtml(getContext().getString(R.string.show_this_card_to)));
            }
            binding.tvTitleSavingCard.setText(getContext().getString(R.string.you_are_enrolled));
        }

        binding.termsConditions.setVisibility(View.GONE);
        binding.llquestionLayout.setVisibility(View.GONE);
        binding.cardNoDetails.setVisibility(View.VISIBLE);
        binding.llcdquestionLayout.setVisibility(View.VISIBLE);
        binding.llcdquestionLayout.setVisibility(View.VISIBLE);
        binding.savingsCardLayout.setVisibility(View.VISIBLE);
        binding.imgViewIDCard.setVisibility(View.GONE);
        binding.savingsCardTermsConditionsLayout.setVisibility(View.VISIBLE);
        binding.savingsCardTermsConditionsLayout.setVisibility(View.VISIBLE);

        binding.btnCdSave.setVisibility(View.VISIBLE);


        EncryptedPrefsManager.getEncryptedInstance();
        // Each key defaults to an empty string, so a card that was never saved shows blank fields
        // instead of failing.
        String cardNumber = EncryptedPrefsManager.getSecureString("RISA_CD_16_DIGIT_NUMBER_KEY", "");
        // Any "//" in the stored date is collapsed to "/" before it is shown.
        String cardValidDate = EncryptedPrefsManager.getSecureString("RISA_CD_16_DIGIT_VALID_TILL", "").replace("//", "/");
        String cvvNumber = EncryptedPrefsManager.getSecureString("RISA_CD_CARD_CVV_NUMBER", "");

        binding.tvCreditCardNumber.setText(formatCardNumber(cardNumber));
        binding.tvValidDate.setText(cardValidDate);
        binding.tvCvvNumber.setText(cvvNumber);

        // The details block and the "update card details" label appear only once a card number is
        // stored. If none is stored, the button keeps its layout text.
        if (!cardNumber.isEmpty()) {
            binding.llDebitCardDetails.setVisibility(View.VISIBLE);
            binding.btnCdSave.setText(getContext().getString(R.string.text_update_card_details));
        }
        updateCardholderName();
    }

    /**
     * Layout for a card that is not active: copay layout visible, debit layout hidden. The copay
     * call text is linked without call tracking, and because it is a contact view its number comes
     * from the string resource.
     */
    private void showInactiveCardView() {

        binding.tvTitleSavingCard.setText(getContext().getString(R.string.you_are_enrolled));
        binding.tvSavedCardTitle.setText(getContext().getString(R.string.not_enroll_description));
        binding.layoutCopay.copayCardLayout.setVisibility(View.VISIBLE);
        binding.layoutDebit.setVisibility(View.GONE);
        linkPhoneNumber(binding.layoutCopay.callSkyriziText, false);
    }

    private String formatCardNumber(String cardNumber) {
        // Inserts a space after every group of four characters and trims the trailing space.
        // "1234567812345678" becomes "1234 5678 1234 5678", ten characters become "1234 5678 12",
        // and an empty string stays empty.
        cardNumber = cardNumber.replaceAll("(.{4})", "$1 ").trim();
        return cardNumber;
    }

    /**
     * Opens the database from DatabaseManager on every call and returns the first row of
     * selectAll("InsuranceId"). With no rows it returns a newly built SavingsCardData rather than
     * null.
     */
    private SavingsCardData loadSavingsCard() {
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();

        BaseDao<SavingsCardData> dao = new SavingsCardDao(database);

        SavingsCardData data = new SavingsCardData();
        List<SavingsCardData> items = dao.selectAll("InsuranceId");
        if (!items.isEmpty()) {
            data = items.get(0);
        }

        return data;
    }

    private String getVirtualCardImage() {
        return EncryptedPrefsManager.getSecureString("VIRTUAL_CARD_IMAGE", "");
    }

    /**
     * Decodes the Base64 image stored under VIRTUAL_CARD_IMAGE. An empty preference gives null; a
     * decode exception is logged and also gives null.
     */
    private Bitmap loadVirtualCardBitmap() {

        String cardNo = getVirtualCardImage();
        Bitmap bitmap = null;
        if (!cardNo.isEmpty()) {
            try {
                byte[] decodedString = Base64.decode(cardNo.getBytes(), Base64.DEFAULT);
                // BitmapFactory.decodeByteArray returns null when the bytes are not an image it
                // can read, so callers must still handle null even when no exception is thrown.
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * One-time wiring called from the constructor. It links the text views, sets fund layout
     * visibility, prepares the terms WebView, applies accessibility roles, registers click
     * listeners, and finally chooses the active or inactive card layout.
     */
    private void setupViews() {

        linkTermsAndHelp(binding.cdCallHumira2);
        linkLostCardPhone(binding.tvContactSupport);

        // Off treatment, callHumira2 is linked here. On treatment it keeps its text without a
        // phone span.
        if (!PatientStatusUtils.isOnTreatment())
            linkPhoneNumber(binding.callHumira2, false);

        refreshWalletVisibility();

        binding.webViewTerms.setBackgroundColor(Color.TRANSPARENT);
        binding.webViewTerms.getSettings().setAllowFileAccess(true);
        binding.webViewTerms.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Clears the resize guard before the WebView client is installed, so the first height
        // callback from this load is applied.
        contentLoaded = false;

        // From Q onward, WRAP_CONTENT is used directly. Older versions get the content height
        // through a WebChromeClient callback instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.webViewTerms.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            binding.webViewTerms.setLayoutParams(layoutParams);
        } else {
            // Size the web view to its content height once loading has finished
            binding.webViewTerms.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only the final progress value of 100 triggers the resize. The 200 ms delay
                    // on a Handler tied to the calling thread gives the page time to lay out
                    // before its height is measured.
                    if (newProgress == 100) {
                        new Handler().postDelayed(this::invalidateWebView, 200);
                    }
                }

                private void invalidateWebView() {
                    // Registers resizeWebView as the content-change callback on the WebView, then
                    // invalidates it so a fresh height is reported.
                    binding.webViewTerms.setChangeContentListener(this::resizeWebView);
                    binding.webViewTerms.invalidate();
                }

                private void resizeWebView(int height) {
                    // The first callback sets contentLoaded even if its height is 0 or less; later
                    // callbacks are then ignored and the height stays as it was.
                    if (!contentLoaded) {
                        contentLoaded = true;
                        // Applies the reported pixel height to the layout params and unregisters
                        // the listener, so later content changes do not resize the view again.
                        if (height > 0 && getContext() != null) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.webViewTerms.getLayoutParams();
                            layoutParams.height = height;
                            binding.webViewTerms.setLayoutParams(layoutParams);
                            binding.webViewTerms.setChangeContentListener(null);
                        }
                    }
                }
            });
        }

        AccessibilityHelper.markAsHeading(binding.tvTitleSavingCard);
        AccessibilityHelper.markAsHeading(binding.tvDigitCode);

        AccessibilityHelper.setDescription(binding.inSavingsCard.cvVirtual, getContext().getString(R.string.saving_card_accessibility_description));

        binding.imSaveToGpay.setOnClickListener(this);
        binding.viewSavingDetails.saveCardDetailsButton.setOnClickListener(this);
        binding.layoutCopay.callSkyriziText.setOnClickListener(this);
        binding.layoutCopay.haveQuestionsText.setOnClickListener(this);

        // isCardActive and the per-call database read decide which of the two card layouts fills
        // the screen.
        if (!isCardActive()) {
            showInactiveCardView();
        } else {
            showActiveCardView();
        }

        // Replaces any earlier click listener on savingsCardDisplayVideo. Taps on it go to
        // onCardNumberClicked and the wallet dialog.
        binding.savingsCardDisplayVideo.setOnClickListener(this::onCardNumberClicked);

        AccessibilityHelper.markAsButton(binding.tvTapToEnlarge);
    }

    /**
     * True only when a card exists with a group id that RisaUtils recognises.
     */
    private boolean isCardActive() {
        SavingsCardData savingsCardData = loadSavingsCard();
        return savingsCardData != null && savingsCardData.getRxGrp() != null && RisaUtils.containsGroupId(savingsCardData.getRxGrp());
    }

    /**
     * Logs the button's current text, lower-cased, as the interaction label, then asks for
     * confirmation through showWalletDialog.
     */
    private void onCardNumberClicked(View view) {
        AnalyticsTracker.trackPageInteraction("savings card", "resources", "savings", "", binding.savingsCardDisplayVideo.getText().toString().toLowerCase(Locale.US));
        showWalletDialog();
    }

    /**
     * Opens the terms page that matches treatment status, with a different URL for each branch,
     * then dismisses the dialog.
     */
    private void onOpenTermsClicked(DialogInterface dialog, int which) {

        if (PatientStatusUtils.isOnTreatment()) {
            AppUtils.openUrl(getContext(), "https://www.savings.example/complete/landing/crohns-ways-to-save#tandcs");
        } else {
            AppUtils.openUrl(getContext(), "https://www.savings.example/complete/save-on-costs#tandcs");
        }

        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * OK handler for showCardStatusDialog. The flag picks which of two messages is logged with the
     * "ok" event, and the dialog is always dismissed afterwards.
     */
    private static void showCardErrorDialog(boolean savingsCardFetch, DialogInterface dialog, int which) {

        TrackingFacade.trackComponentInteraction(
                Brand.SKYRIZI,
                "savings card",
                "",
                "",
                "",
                savingsCardFetch ? "there is an issue populating your savings card" : "we are experiencing an issue loading your savings card",
                "",
                "",
                "",
                "",
                "ok"
        );

        dialog.dismiss();
    }

    /**
     * OK handler for showWalletDialog: it passes the fixed URL argument to AppUtils.openUrl, then
     * dismisses the dialog.
     */
    private void onWalletDialogConfirmed(DialogInterface dialog, int which) {
        AppUtils.openUrl(getContext(), "");
        dialog.dismiss();
    }

    private static void dismissDialogOnCancel(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Positional tracking call: componentName fills the eighth argument, action the ninth, and
     * every other text field is empty.
     */
    private void trackLinkView(String componentName, String action) {

        TrackingFacade.trackInteraction(
                Brand.SKYRIZI,
                "savings card",
                "",
                "",
                "",
                "",
                "",
                componentName,
                action
        );
    }

    /**
     * Reloads the card into the binding, then shows fundLayout only when the card's fund JSON
     * parses to a non-empty list of DebitloadEvent. Null JSON, empty JSON, a null parse result or
     * an empty list all hide it.
     */
    public void refreshWalletVisibility() {
        binding.setSavingsCardData(loadSavingsCard());
        if (binding.getSavingsCardData().getFundResponseJson() != null && !binding.getSavingsCardData().getFundResponseJson().isEmpty()) {
            // A TypeToken subclass keeps the generic List<DebitloadEvent> type, which Gson needs
            // to build a typed list rather than raw maps.
            Type type = new TypeToken<List<DebitloadEvent>>() {
            }.getType();
            List<DebitloadEvent> savingsDebitLoadModelList = (List<DebitloadEvent>) JsonUtils.fromJson(binding.getSavingsCardData().getFundResponseJson(), type);

            if (savingsDebitLoadModelList != null && !savingsDebitLoadModelList.isEmpty()) {
                binding.viewSavingDetails.fundLayout.setVisibility(View.VISIBLE);
            } else {
                binding.viewSavingDetails.fundLayout.setVisibility(View.GONE);
            }
        } else {
            binding.viewSavingDetails.fundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {
        if (getContext() != null) {

            TrackingFacade.trackComponentInteraction(
                    Brand.SKYRIZI,
                    "savings card",
                    "",
                    "",
                    "",
                    "there is an issue populating your savings card",
                    "",
                    "",
                    "",
                    "",
                    "1.866.555.0123"
            );
            // The intent is built with the fragment's activity but started from the presenter's
            // context.
            Intent phoneIntent = AppUtils.buildDialIntent(fragment.getActivity(), spanItem.getValue());
            getContext().startActivity(phoneIntent);
        }
    }

    /**
     * Shows the virtual debit card and moves focus to its image so accessibility services land on
     * it. The card details flag is true only when a bitmap can be decoded from preferences.
     */
    public void showVirtualCard() {

        binding.setDebitCardVisible(true);

        binding.inSavingsCard.ivVirtualDebitCardImage.setFocusable(true);
        binding.inSavingsCard.ivVirtualDebitCardImage.setFocusableInTouchMode(true);
        binding.inSavingsCard.ivVirtualDebitCardImage.requestFocus();

        // loadVirtualCardBitmap is called once for this check and again to set the image, so the
        // Base64 data is decoded twice.
        if (loadVirtualCardBitmap() == null) {
            binding.setCardDetailsVisible(false);
        } else {
            binding.setCardDetailsVisible(true);
            binding.inSavingsCard.ivVirtualDebitCardImage.setImageBitmap(loadVirtualCardBitmap());
        }

        AccessibilityHelper.setAccessibilityImportance(binding.inSavingsCard.ivVirtualDebitCardImage, true);
    }

    /**
     * Shows an error dialog. When noActiveCard is true, the message is "card is not active yet";
     * otherwise it is "no active card found". OK runs showCardErrorDialog with the same flag.
     */
    public void showCardStatusDialog(boolean noActiveCard) {

        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
        dialogBuilder.setMessage(getContext().getString(noActiveCard ? R.string.risa_error_message_card_is_not_active_yet : R.string.risa_error_message_no_active_card_found));
        dialogBuilder.setPositiveButton(getContext().getString(R.string.risa_additional_support_confirmation_ok_button_title), (dialog, which) -> showCardErrorDialog(noActiveCard, dialog, which));

        dialogBuilder.show(getContext());

        // The phone link is added only after show(), so that getMessageView has a view to return.
        // It applies only to the noActiveCard message.
        if (noActiveCard) {
            TextView messageTextView = dialogBuilder.getMessageView();
            if (messageTextView != null) {
                linkBrandPhoneNumber((AppTextView) messageTextView);
            }
        }
    }

    @Override
    public void onError(String serviceName, List list) {
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        if (isSuccess && response != null) {

            String value = (String) response;

            if (!value.isEmpty()) {
                AppUtils.openUrl(getContext(), "https://pay.google.com/gp/v/save/" + value.replaceAll("\"", ""));
            }
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == binding.imSaveToGpay.getId() || view.getId() == binding.savingsCardDisplayVideo.getId()) {
            if (NetworkUtils.isConnected(getContext())) {
                if (!isCardActive()) {
                    // The request is built with the base context unwrapped from the presenter's
                    // context. The cast assumes that context is a ContextWrapper.
                    Context loaderContext = ((ContextWrapper) getContext()).getBaseContext();
                    if (loaderContext != null) {
                        WalletPassRequest walletPass = new WalletPassRequest(loaderContext, false);
                        walletPass.setListener(this);
                        walletPass.execute();
                    }
                } else {
                    walletListener.onActionCompleted();
                }
            } else {
                if (getContext() != null) {
                    RisaUtils.showRisaOkDialog(getContext(), getContext().getString(R.string.text_no_internet_available), getContext().getString(R.string.risa_error_hint_no_network));
                }
            }
        } else if (view.getId() == binding.viewSavingDetails.saveCardDetailsButton.getId()) {
            trackCallEvent("view savings card activity", "view savings card activity", "savings card");
            fragment.showFragment2(new ViewSavingsCardActivityFragment(), true);
        } else if ((view.getId() == binding.layoutCopay.callSkyriziText.getId() && !binding.layoutCopay.callSkyriziText.hasSelection()) || view.getId() == binding.layoutCopay.haveQuestionsText.getId()) {
            Intent phoneIntent = AppUtils.buildDialIntent(getContext(), "1.800.555.0199");
            getContext().startActivity(phoneIntent);
        }

    }
}
