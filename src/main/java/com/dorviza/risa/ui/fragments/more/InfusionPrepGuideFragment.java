/*
 * Renders a static guide page in which each text view is built from string resources by
 * SpanItemTextHelper, with this fragment as the click listener. onSpanClick first branches on the
 * span's LinkType. It then identifies the span by comparing its text against the same resource
 * strings that setUpText used. Navigation spans open the profile or the video tutorial, and the
 * call span starts a dial intent. URL spans show a leave-the-app dialog whose OK button opens the
 * span's value through AppUtils.openUrl. Every handled click is logged through trackLink first.
 */
package com.dorviza.risa.ui.fragments.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.databinding.SmoothStartInfoBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;

import app.accessibility2.InfusionAccessibility;
import app.analytics.TrackingFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InfusionPrepGuideFragment
        extends BaseRisaFragment
        implements SpanClickListener {
    /**
     * Kept across view recreation: onCreateView inflates it only when it is null and reuses it
     * otherwise.
     */
    SmoothStartInfoBinding binding;

    private void callNurseAmbassador() {
        // The dial intent is built even when detached, but it is started only while a context is
        // available.
        Intent dialIntent = AppUtils.buildDialIntent(getContext(), "1-800-555-0199");

        if (getContext() != null) {
            getContext().startActivity(dialIntent);
        }
    }

    private void setUp() {
        // The text spans are built before accessibility is set up on the same binding.
        setUpText();
        InfusionAccessibility.Companion.setUpAccessibility(binding);
    }

    private void openExternalLink(@NonNull String text, DialogInterface dialogInterface, int i) {
        // The link opens only while attached, but the dialog is dismissed in both cases.
        if (getContext() != null) {
            trackLink("you are leaving the complete app.", "external", "ok");
            AppUtils.openUrl(getContext(), text);
        }
        dialogInterface.dismiss();
    }

    private void cancelLeaveDialog(DialogInterface dialogInterface, int i) {
        // Logs the cancel choice and dismisses the dialog only when a dialog is passed in.
        if (dialogInterface != null) {
            trackLink("you are leaving the complete app.", "internal", "cancel");
            dialogInterface.dismiss();
        }
    }

    private void openProfile() {
        setNavigationEnabled(true);
        showFragment2(ProfileFragment.newInstance(23), true);
    }

    public static InfusionPrepGuideFragment newInstance() {
        return new InfusionPrepGuideFragment();
    }

    /**
     * The link name is passed three times to fill the last three tracking fields.
     */
    private void trackLink(String offeringText, String sourceCat, String trackLinkName) {
        TrackingFacade
                .trackComponentInteraction(Brand.SKYRIZI, "infusion prep guide", "resources", "treatment help", "", offeringText, sourceCat, "link", trackLinkName, trackLinkName, trackLinkName);
    }

    private void showLeaveAppDialog(@NonNull String url) {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(getContext().getString(R.string.more_dialog_complete_leave_text));
        // OK passes the URL captured in the lambda to openExternalLink. Cancel goes to
        // cancelLeaveDialog.
        builder.setPositiveButton(getContext().getString(R.string.more_dialog_complete_ok), (dialogInterface, i) -> this.openExternalLink(url, dialogInterface, i));
        builder.setNegativeButton(getContext().getString(R.string.settings_dialog_timer_cancel_btn), (dialogInterface, i) -> this.cancelLeaveDialog(dialogInterface, i));
        builder.show(getContext());
    }

    /**
     * Wraps one SpanItem in a list and hands it to a new SpanItemTextHelper for the given view. A
     * color of 0 is passed as null, leaving the color choice to the helper.
     */
    private void addLinkSpan(AppTextView appTextView, String displayText, String spanValue, Boolean isUnderLine, boolean isBold, int color, LinkType linkType) {
        List<SpanItem> items = new ArrayList<>();
        items.add(new SpanItem(displayText, spanValue, linkType));
        new SpanItemTextHelper(getContext(), Brand.SKYRIZI, appTextView, this, items, isUnderLine, isBold, color == 0 ? null : color);
    }

    private void setUpText() {
        // Returns early when detached, because every span below needs a context for its colors.
        if(getContext()==null){
            return;
        }
        // Link spans use the primary color. Plain emphasized spans use colorDark with
        // LinkType.NONE.
        final int color = getContext().getColor(R.color.colorPrimary);
        addLinkSpan(binding.smootStartDesc, getString(R.string.smooth_start_desc), "", true, false, color, LinkType.NAVIGATION);
        addLinkSpan(binding.smootStartDesc, getString(R.string.smooth_start_desc_link), "", true, false, color, LinkType.NAVIGATION);
        addLinkSpan(binding.tvWatchHelpfulVideo, getString(R.string.watch_helpful_video), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvWatchHelpfulVideo, getString(R.string.helpful_video_link), "", true, true, color, LinkType.NAVIGATION);
        addLinkSpan(binding.tvTipOne, getString(R.string.tip_one__button_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTipTwo, getString(R.string.tip_two_button_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTipTwo, getString(R.string.tip_two_button_input_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTipTwo, getString(R.string.tip_two_button_add_inhibitor_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTipThree, getString(R.string.tip_three_button_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTipFour, getString(R.string.tip_four_button_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTipFive, getString(R.string.tip_five_button_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvHelpLine, getString(R.string.help_line_euipp), "", true, false, color, LinkType.CALL);
        addLinkSpan(binding.tvHelpOne, getString(R.string.help_one_button_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvHelpTwo, getString(R.string.help_two_button_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        // For URL spans, the span value carries the address that onSpanClick later hands to the
        // leave dialog.
        addLinkSpan(binding.tvHelpTwo, getString(R.string.help_two_link_button_euipp), "https://www.product-site.example/support-program/gastro/ways-to-save", true, false, color, LinkType.URL);
        addLinkSpan(binding.tvTermsDesc, getString(R.string.terms_desc_button_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTermsDesc, getString(R.string.terms_and_desc_and), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTermsDesc, getString(R.string.terms_and_desc_button_euipp), "https://www.product-site.example/savings-card-terms", true, true, color, LinkType.URL);
        addLinkSpan(binding.tvTermsDesc, getString(R.string.terms_and_desc_part_two_euipp), "", false, true, getContext().getColor(R.color.colorDark), LinkType.NONE);
        addLinkSpan(binding.tvTermsDesc, getString(R.string.terms_and_desc_part_three_link_euipp), "https://short-link.example/corpprivacy", true, true, color, LinkType.URL);
    }

    private void openTipsAndResources() {
        // Pushes two fragments onto the back stack in turn, the tutorial last.
        showFragment2(PlaceholderFragment.newInstance(), true);
        showFragment2(RisaVideoTutorialFragment.newInstance(5), true);
    }

    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {
        if (spanItem.getSpanType() == LinkType.NAVIGATION) {
            if (spanItem.getText().equals(getString(R.string.smooth_start_desc))) {
                trackLink("steps to a smooth start", "internal", "talk to your doctor");
                openProfile();
            } else if (spanItem.getText().equals(getString(R.string.smooth_start_desc_link))) {
                trackLink("steps to a smooth start", "internal", "add contact information here");
                openProfile();
            } else if (spanItem.getText().equals(getString(R.string.helpful_video_link))) {
                trackLink("follow these tips", "internal", "video");
                openTipsAndResources();
            }
            return;
        }
        if (spanItem.getSpanType() == LinkType.CALL) {
            if (spanItem.getText().equals(getString(R.string.help_line_euipp))) {
                trackLink("skyrizi complete nurse ambassador", "external", "1.800.555.0199");
                callNurseAmbassador();
            }
            return;
        }
        if (spanItem.getSpanType() == LinkType.URL) {
            // Only these three URL texts open the dialog. Any other URL span is ignored.
            if (spanItem.getText().equals(getString(R.string.help_two_link_button_euipp))
                    || spanItem.getText().equals(getString(R.string.terms_and_desc_button_euipp))
                    || spanItem.getText().equals(getString(R.string.terms_and_desc_part_three_link_euipp))) {
                if (spanItem.getText().equals(getString(R.string.help_two_link_button_euipp))) {
                    // Lowercases with Locale.US so the tracked link name does not depend on the
                    // device locale.
                    trackLink("skyrizi complete rebates", "internal", spanItem.getText().toLowerCase(Locale.US));
                } else {
                    trackLink("skyrizi complete savings card terms & conditions", "internal", spanItem.getText().toLowerCase(Locale.US));
                }

                showLeaveAppDialog(spanItem.getValue());
                return;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later view creation the existing binding is returned again, and setUp rebuilds its
        // text spans.
        if (binding == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.risa_fragment_infusion_prep_guide, container, false);
        }
        setUp();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Back is never consumed here, so the caller handles it.
        return false;
    }

    @Override
    public void onResume() {
        ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.more_Item));
        super.onResume();
        setTitleAndShowBanner(getString(R.string.infusion_preparation_guide));
        setNavigationEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is recorded once per fragment creation.
        TrackingFacade
                .trackScreenView(Brand.SKYRIZI, "infusion prep guide", "resources", "treatment help", "");
    }
}
