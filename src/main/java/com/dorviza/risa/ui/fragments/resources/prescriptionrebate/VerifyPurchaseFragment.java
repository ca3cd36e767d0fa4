/*
 * Lets the user attach two receipt images, one for buying and one for paying, before confirming
 * the claim. Each tile sets the static buy-mode flag and then opens the shared photo-options
 * dialog. onResume reloads the thumbnails from the Complete_Rebate buy and pay folders and enables
 * Next once both exist; Next opens ConfirmInformationFragment. A layout listener keeps the payment
 * button's line count from falling below the bill button's, and the support text carries a
 * tappable dial link.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import app.accessibility2.RebatePortalAccessibility;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.dorviza.patientapp.databinding.RebateUploadBinding2;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.orhanobut.dialogplus.DialogPlus;

import java.io.File;

public class VerifyPurchaseFragment extends BaseRisaFragment implements View.OnClickListener {

    private RebateUploadBinding2 binding;
    private DialogPlus dialog;

    /**
     * Runs on every global layout pass. It only raises the payment button's line count to match a
     * taller bill button and never lowers either one. For example, a bill button wrapped to 3
     * lines and a payment button at 2 leaves the payment button set to 3 lines.
     */
    private void syncButtonHeights() {
        // Matching the heights of buttons to stay in sync with layout
        TextView bill = binding.billUploadItem.findViewById(R.id.item_button);
        TextView payment = binding.paymentUploadItem.findViewById(R.id.item_button);
        if (bill.getLineCount() > payment.getLineCount()) {
            payment.setLines(bill.getLineCount());
        }
    }

    private void setupPhoneLink() {
        String info = getString(R.string.questions_enrolling_rebate);
        SpannableString ss = new SpannableString(info);
        // Characters 25 to 39 of the support string become a link that starts a dial intent. The
        // string resource must be at least 39 characters long, since setSpan rejects a range past
        // the end.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                startActivity(AppUtils.buildDialIntent(getContext(), "18005550199"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, 25, 39, 33);
        // The colour span covers the same range and is skipped when the fragment has no context.
        if (getContext() != null) {
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.oceanBlue)), 25, 39, 0);
        }
        binding.callSupportText.setText(ss);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; the transparent
        // highlight hides the press background.
        binding.callSupportText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.callSupportText.setHighlightColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_rebate_claim_upload, container, false);
        binding.billUploadItem.setOnClickListener(this);
        binding.paymentUploadItem.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        RebatePortalAccessibility.RebatePortalAccessibilityHelper.setupViewAccessibility(binding);

        // Registered on each view creation and never removed, so the heights are checked again
        // after every layout.
        binding.billUploadItem.getViewTreeObserver().addOnGlobalLayoutListener(this::syncButtonHeights);
        setupPhoneLink();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarEnabled(true);
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.confirm_info_title));
        showBottomBar();
        AccessibilityHelper.setAccessibilityImportance(binding.nextButton, false);
        binding.nextButton.setFocusable(true);
        // Only the first image in each folder is used. Whether it exists decides both the
        // thumbnail and whether Next is enabled.
        File f2 = FileUtils2.getFirstImageFile("Complete_Rebate/buy", getContext());
        if (f2.exists()) {
            binding.billUploadItem.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/buy", getContext()));
            // With accessibility on, the tile's description is rebuilt from the header, image,
            // preview and selected strings, and a focus event is sent for the tile.
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                AccessibilityHelper.setDescription(binding.billUploadItem, binding.billUploadItem.getContext().getText(R.string.step_1_buy_header).toString() + binding.billUploadItem.getContext().getText(R.string.buy_image_acss) + binding.billUploadItem.getContext().getText(R.string.preview_acss) + getContext().getResources().getText(R.string.selected));
                binding.billUploadItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
        File f3 = FileUtils2.getFirstImageFile("Complete_Rebate/pay", getContext());
        if (f3.exists()) {
            binding.paymentUploadItem.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/pay", getContext()));
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                AccessibilityHelper.setDescription(binding.paymentUploadItem, binding.paymentUploadItem.getContext().getText(R.string.step_2_pay_header).toString() + binding.paymentUploadItem.getContext().getText(R.string.pay_image_acss) + binding.paymentUploadItem.getContext().getText(R.string.pay_preview_acss) + getContext().getResources().getText(R.string.selected));
                binding.paymentUploadItem.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
        // This method enables Next only when both images exist and never disables it.
        if (f2.exists() && f3.exists()) {
            binding.nextButton.setEnabled(true);
        }


        if (getActivity() != null) {
            RisaMainActivity activity = (RisaMainActivity) getActivity();
            activity.selectMenuItem(getActivity().findViewById(R.id.menu_resources));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open photo dialog when the screen pauses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.billUploadItem) {
            AnalyticsTracker.trackPageInteraction("verify purchase", "resources", "prescription rebate", "submit your claim", "step1 - buy");
            // isBuyMode is static and must be set before showPhotoOptions. Bill sets it true and
            // payment sets it false.
            BaseRisaFragment.isBuyMode = true;
            dialog = showPhotoOptions(binding.billUploadItem);
            RebatePortalAccessibility.RebatePortalAccessibilityHelper.setupStepAccessibility(binding, dialog);
        } else if (v == binding.paymentUploadItem) {
            AnalyticsTracker.trackPageInteraction("verify purchase", "resources", "prescription rebate", "submit your claim", "step2 - pay");
            BaseRisaFragment.isBuyMode = false;
            dialog = showPhotoOptions(binding.paymentUploadItem);
            RebatePortalAccessibility.RebatePortalAccessibilityHelper.setupStepAccessibility(binding, dialog);
        } else if (v == binding.nextButton) {
            AnalyticsTracker.trackPageInteraction("verify purchase", "resources", "prescription rebate", "submit your claim", "next");
            showFragment2(new ConfirmInformationFragment(), true);
        }
    }

    /**
     * Page tracking sits in onCreate, so it fires once per fragment instance rather than on every
     * resume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("verify purchase", "resources", "prescription rebate", "submit your claim");
    }
}
