/*
 * Collects the two receipt photos, purchase ("buy") and payment ("pay"), before the user moves on
 * to ConfirmInformationFragment. Each upload tile sets the shared isBuyFlow flag and opens the
 * photo picker. onResume reads the first cached image of each folder, shows its thumbnail, updates
 * accessibility text and focus, and enables Next once both files exist. The screen also builds the
 * tappable support-call text and keeps the two tiles' subheaders at matching line counts.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.RebateDetailsBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import app.accessibility3.RebatePortalAccessibility;
import com.orhanobut.dialogplus.DialogPlus;

import java.io.File;

public class VerifyPurchaseFragment extends BaseUpadacFragment implements View.OnClickListener {

    private RebateDetailsBinding binding;

    /**
     * Kept so onPause can dismiss an open picker.
     */
    private DialogPlus dialog;

    /**
     * Grows only the payment subheader: if the bill text wraps to 3 lines and the payment text to
     * 2, the payment view is set to 3 lines; a longer payment text is left as is.
     */
    private void matchButtonHeights() {
        if (((TextView) binding.uploadBillView.findViewById(R.id.add_photo_text_sub_header)).getLineCount() > ((TextView) binding.uploadPaymentView.findViewById(R.id.add_photo_text_sub_header)).getLineCount()) {
            ((TextView)binding.uploadPaymentView.findViewById(R.id.add_photo_text_sub_header)).setLines(((TextView)binding.uploadBillView.findViewById(R.id.add_photo_text_sub_header)).getLineCount());
        }
    }

    /**
     * The click, bold and color spans all cover characters 25 up to 39 of the support string, so
     * the resource must be at least 39 characters long or setSpan throws. A tap logs the link and
     * opens the dialer with the fixed number.
     */
    private void setupLinkText() {
        SpannableString callLinkText = new SpannableString(getString(R.string.call_support_text));
        callLinkText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AnalyticsTracker.trackLink("verify purchase", "resources", "prescription rebate", "submit your claim", "call - (1800)555-0100");
                startActivity(AppUtils.buildDialIntent(requireContext(), "18005550100"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only calls super, so the span keeps the default link drawing, and the color span
                // gives it the brand color.
                super.updateDrawState(ds);
            }
        }, 25, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        callLinkText.setSpan(new StyleSpan(Typeface.BOLD), 25, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        callLinkText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.brand_black)), 25, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.callSupportText.setText(callLinkText);
        binding.callSupportText.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_black));
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.callSupportText.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the tap highlight behind the link.
        binding.callSupportText.setHighlightColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_rebate_claim_upload, container, false);
        // Content description for the support call text.
        AccessibilityHelper.setDescription(binding.callSupportText, requireContext().getString(R.string.call_support_description));

        binding.uploadBillView.setOnClickListener(this);
        binding.uploadPaymentView.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);

        // Mark the headings for accessibility
        AccessibilityHelper.markAsHeading(binding.rebateQuestionText);
        AccessibilityHelper.markAsHeading(binding.enterPurchaseInfoText);

        RebatePortalAccessibility.Companion.setupBindingAccessibility(binding);

        // Runs after every layout pass, when line counts are known; the listener is never removed.
        binding.uploadBillView.getViewTreeObserver().addOnGlobalLayoutListener(() -> matchButtonHeights());

        setupLinkText();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderEnabled(true);
        setNavigationEnabled(true);
        setHeaderTitle(getString(R.string.upadac_rebate_title_header));
        showFooterAlt();

        if (getActivity() != null) {
            requireActivity().findViewById(R.id.accessibility_live_assistant).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        // Next starts as important for accessibility and is demoted below when an uploaded tile is
        // announced, so focus goes to that tile.
        if (AccessibilityHelper.isAccessibilityEnabled(requireContext())) {
            AccessibilityHelper.setAccessibilityImportance(binding.nextButton, true);
        }

        // The first image of each folder is looked up here and again for the thumbnail; exists()
        // decides whether the tile counts as uploaded.
        File buyFile = FileUtils2.getFirstImageFile("Complete_Rebate/buy", requireContext());
        if (buyFile.exists()) {
            binding.uploadBillView.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/buy", requireContext()));

            if (AccessibilityHelper.isAccessibilityEnabled(requireContext())) {
                AccessibilityHelper.setDescription(binding.uploadBillView, binding.uploadBillView.getContext().getText(R.string.upload_buy).toString() + binding.uploadBillView.getContext().getText(R.string.buy_description)
                    + binding.uploadBillView.getContext().getText(R.string.buy_title) + requireContext().getResources().getText(R.string.content_description_uploaded));
                binding.uploadBillView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                AccessibilityHelper.setAccessibilityImportance(binding.nextButton, false);

            }
        }

        File payFile = FileUtils2.getFirstImageFile("Complete_Rebate/pay", requireContext());
        if (payFile.exists()) {
            binding.uploadPaymentView.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/pay", requireContext()));

            if (AccessibilityHelper.isAccessibilityEnabled(requireContext())) {
                AccessibilityHelper.setDescription(binding.uploadPaymentView, binding.uploadPaymentView.getContext().getText(R.string.upload_pay).toString() + binding.uploadPaymentView.getContext().getText(R.string.pay_description)
                    + binding.uploadPaymentView.getContext().getText(R.string.pay_title) + requireContext().getResources().getText(R.string.content_description_uploaded));
                binding.uploadPaymentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                AccessibilityHelper.setAccessibilityImportance(binding.nextButton, false);

            }
        }

        // Next is enabled only when both receipts exist; this code never disables it again.
        if (buyFile.exists() && payFile.exists()) {
            binding.nextButton.setEnabled(true);
            binding.nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_black));
        }

        // Set selected nav item
        if (getActivity() != null) {
            ((UpadacHomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.tv_tools));
        }
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // isBuyFlow is set before the picker opens so the chosen photo goes to the buy or pay
        // folder shown on this screen.
        if (view.equals(binding.uploadBillView)) {
            AnalyticsTracker.trackLink("verify purchase", "resources", "prescription rebate", "submit your claim", "step1 - buy");
            BaseUpadacFragment.isBuyFlow = true;
            dialog = showPhotoPicker(binding.uploadBillView);
            RebatePortalAccessibility.Companion.setupDialogAccessibilityAlt(dialog, binding);
        } else if (view.equals(binding.uploadPaymentView)) {
            AnalyticsTracker.trackLink("verify purchase", "resources", "prescription rebate", "submit your claim", "step 2 - pay");
            BaseUpadacFragment.isBuyFlow = false;
            dialog = showPhotoPicker(binding.uploadPaymentView);
            RebatePortalAccessibility.Companion.setupDialogAccessibilityAlt(dialog, binding);
        } else if (view.equals(binding.nextButton)) {
            AnalyticsTracker.trackLink("verify purchase", "resources", "prescription rebate", "submit your claim", "next");
            // A new confirm screen is built on each tap; it reads the same cached images and store
            // data.
            showFragment2(new ConfirmInformationFragment(), true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tracked once per creation, not on each resume.
        AnalyticsTracker.trackScreen("verify purchase", "resources", "prescription rebate", "submit your claim");
    }
}
