/*
 * Screen for attaching two images, a buy image and a pay image, each through an options dialog,
 * with a customer-support call link. onResume shows any saved image as a thumbnail and enables
 * Next once both files exist. Next opens RebateSubmitFragment. A global-layout listener keeps the
 * pay heading at least as many lines tall as the buy heading.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemRebatePortalUpload;
import com.dorviza.patientapp.databinding.RebateUploadBinding;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import app.accessibility.RebateClaimAccessibility;
import com.orhanobut.dialogplus.DialogPlus;

import java.io.File;

public class RebateUploadFragment extends BaseFragment implements View.OnClickListener {
    private RebateUploadBinding binding;
    private DialogPlus dialog;

    /**
     * Runs on every global layout pass. It only raises the pay heading, never the buy heading.
     * Example: buy 3 lines, pay 2 lines sets pay to 3.
     */
    private void matchImageHeights() {
        TextView buyHeading = binding.uploadBill.findViewById(R.id.list_item_textHeading);
        TextView payHeading = binding.uploadPayment.findViewById(R.id.list_item_textHeading);

        if (buyHeading.getLineCount() > payHeading.getLineCount()) {
            payHeading.setLines(buyHeading.getLineCount());
        }
    }

    private void setupCallLink() {
        SpannableString makeMeClickable = new SpannableString(getString(R.string.call_customer_support));
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(@NonNull View widget) {
                // The dial intent starts only while attached to an activity; the analytics call
                // runs either way.
                if (getActivity() != null) {
                    getActivity().startActivity(AppUtils.buildDialIntent(getContext(), "18005550100"));
                }
                AnalyticsTracker.trackCustomerSupportCall();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        // The span covers characters 25 to 38. SpannableString throws if the string resource is
        // shorter than 39 characters.
        makeMeClickable.setSpan(clickableSpan, 25, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvCallSupport.setText(makeMeClickable);
        binding.tvCallSupport.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tap highlight on the link.
        binding.tvCallSupport.setHighlightColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = (RebateUploadBinding) DataBindingUtil.inflate(inflater,R.layout.fragment_rebate_claim_upload, container, false);
        trackScreenView("submit a claim", "resources and savings", "prescription rebate");
        binding.uploadBill.setOnClickListener(this);
        binding.uploadPayment.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        // Set up accessibility
        RebateClaimAccessibility.Companion.setupUploadAccessibility(binding);
        // Keep both heading texts at the same line count
        binding.uploadBill.getViewTreeObserver().addOnGlobalLayoutListener(this::matchImageHeights);
        // Set up Call Link
        setupCallLink();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        //enable the navigation burger menu
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.prescription_rebate_header));

        // Update Image Thumbnail to user uploaded version
        File file1 = FileUtils2.getFirstImageFile("Complete_Rebate/buy", getContext());
        // getFirstImageFile must return a non-null File; existence decides whether the thumbnail
        // and accessibility text are updated.
        if (file1.exists()) {
            binding.uploadBill.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/buy", getContext()));
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                AccessibilityHelper.setDescription(binding.uploadBill, binding.uploadBill.getContext().getText(R.string.rebate_buy).toString() + binding.uploadBill.getContext().getText(R.string.uploaded) + binding.uploadBill.getContext().getText(R.string.btn_edit_reference) + getContext().getResources().getText(R.string.press_and_hold));
                binding.uploadBill.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
        File file2 = FileUtils2.getFirstImageFile("Complete_Rebate/pay", getContext());
        if (file2.exists()) {
            binding.uploadPayment.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/pay", getContext()));
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                AccessibilityHelper.setDescription(binding.uploadPayment, binding.uploadPayment.getContext().getText(R.string.rebate_pay).toString() + binding.uploadPayment.getContext().getText(R.string.uploaded_pay) + binding.uploadPayment.getContext().getText(R.string.btn_edit_reference_pay) + getContext().getResources().getText(R.string.press_and_hold));
                binding.uploadPayment.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
        // Next is enabled only once both files exist. Nothing here disables it again, so it stays
        // enabled for the rest of this view's life.
        if (file1.exists() && file2.exists()) {
            binding.btnNext.setEnabled(true);
        }

        setLoadingVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        //close dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        AnalyticsTracker.trackResourcesAndSavingsScreen("back", "submit a claim");
        return false;
    }

    /**
     * On Click Handler for UI components
     *
     * @param v - View
     */
    @Override
    public void onClick(View v) {
        if (v == binding.uploadBill) {
            // Same flag convention as the summary screen: true for the buy slot, false for the pay
            // slot.
            BaseFragment.isRebateBuy = true;
            dialog = showOptionsDialog(binding.uploadBill);
            RebateClaimAccessibility.Companion.setupUploadDialog(binding, dialog);
        } else if (v == binding.uploadPayment) {
            BaseFragment.isRebateBuy = false;
            dialog = showOptionsDialog(binding.uploadPayment);
            RebateClaimAccessibility.Companion.setupUploadDialog(binding, dialog);
        } else if (v == binding.btnNext) {
            // A new summary fragment is created each time, so its constructor reads the current
            // publisher request id.
            showFragment2(new RebateSubmitFragment(), true);
        }
    }
}
