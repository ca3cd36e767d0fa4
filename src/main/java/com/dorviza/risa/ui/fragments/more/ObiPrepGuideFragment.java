/*
 * Shows a treatment-preparation guide whose paragraphs are styled by SpanItemTextHelper, with this
 * fragment as the SpanClickListener. setupSpannedTexts gives each text view one SpanItem with a
 * link type. NONE items are only styled, NAVIGATION items open in-app video screens, and URL items
 * open a confirmation dialog before launching a browser. onSpanClick identifies the tapped item by
 * comparing its text with the same string resources used to build it, and each handled path logs
 * through trackInteraction. The binding survives view recreation, and onResume selects the
 * navigation_askrisa menu item and sets the title.
 */
package com.dorviza.risa.ui.fragments.more;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.accessibility2.PharmacyAccessibility;
import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.databinding.InfoScreenBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.presenter.cards.CardDismissListener;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ObiPrepGuideFragment extends BaseRisaFragment implements CardDismissListener, SpanClickListener {
    /**
     * The binding is inflated only once, so later onCreateView calls reuse the same binding and
     * root. setupViews still reapplies accessibility and spans each time.
     */
    InfoScreenBinding binding;

    private void setupViews() {
        PharmacyAccessibility.PharmacyAccessibilityHelper.setupAccessibility(binding);
        setupSpannedTexts();
        AccessibilityHelper.markTreatmentViewsAsHeadings(binding);
    }

    /**
     * Positive-button handler: tracking and opening the URL both need a context and are skipped
     * when detached, but the dialog is dismissed either way.
     */
    private void openExternalLink(@NonNull String url, @NonNull DialogInterface dialog, int which) {
        if (getContext() != null) {
            trackInteraction("you are leaving the complete app.", "external", "ok");
            AppUtils.openUrl(getContext(), url);
        }
        dialog.dismiss();
    }

    /**
     * Negative-button handler: with a null dialog nothing is tracked or dismissed.
     */
    private void cancelExternalLink(@Nullable DialogInterface dialog, int which) {
        if (dialog != null) {
            trackInteraction("you are leaving the complete app.", "internal", "cancel");
            dialog.dismiss();
        }
    }

    /**
     * Shows PlaceholderFragment and then the video tutorial with code 6, in that order;
     * VideoLibraryFragment opens its videos the same way.
     */
    private void showInjectionTraining() {
        showFragment2(PlaceholderFragment.newInstance(), true);
        showFragment2(RisaVideoTutorialFragment.newInstance(6), true);
    }

    private void showVideoLibrary() {
        showFragment2(VideoLibraryFragment.newInstance(), true);
    }

    public static ObiPrepGuideFragment newInstance() {

        return new ObiPrepGuideFragment();
    }

    /**
     * The page labels are fixed. The third argument fills the last three values, so
     * trackInteraction(x, "external", "ok") ends with "ok", "ok", "ok".
     */
    private void trackInteraction(final String component, final String internal, final String cancel) {
        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "obi prep guide", "resources", "treatment help", "", component, internal, "link", cancel, cancel, cancel);
    }

    /**
     * Both buttons go through the handlers above, which do their own tracking and dismissal.
     */
    private void showExternalLinkDialog(@NonNull String url) {
        MessageDialogBuilder dialog = new MessageDialogBuilder();
        dialog.setMessage(getString(R.string.askrisa_view_you_are_leaving_the_app));
        dialog.setPositiveButton(getString(R.string.askrisa_view_continue), (dialogInterface, which) -> {
            openExternalLink(url, dialogInterface, which);
        });
        dialog.setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> {
            cancelExternalLink(dialogInterface, which);
        });
        dialog.show(getContext());
    }

    /**
     * Each call wraps one text in a one-item list, and the helper is built only for its effect on
     * textView; no reference is kept. A colorId of 0 is passed as null, leaving the colour to the
     * helper. value holds the target address for URL items and is empty otherwise.
     */
    private void addSpannedText(@NonNull AppTextView textView, @androidx.annotation.NonNull String text, String value, Boolean underlineText, boolean bold, int colorId, @NonNull LinkType linkType) {

        List<SpanItem> list = new ArrayList<>();
        list.add(new SpanItem(text, value, linkType));
        new SpanItemTextHelper(getContext(), Brand.SKYRIZI,
                textView,
                this,
                list,
                underlineText,
                bold,
                colorId == 0 ? null : colorId);

    }

    private void setupSpannedTexts() {
        if (getContext() != null) {
            // PINK (colorPrimary) marks tappable items and color3 marks plain ones; nothing is
            // styled when the fragment has no context.
            final int PINK = getContext().getColor(R.color.colorPrimary);
            // text 1
            AppTextView textView = binding.paraOneText;
            addSpannedText(textView, getString(R.string.obi_prep_guide_text_1), "", false, true, getContext().getColor(R.color.color3), LinkType.NONE);
            // text 2
            textView = binding.paraOneText;
            addSpannedText(textView, getString(R.string.obi_prep_guide_text_2), "", false, true, getContext().getColor(R.color.color3), LinkType.NONE);

            // text 3
            textView = binding.watchInjectionVideoText;
            // NAVIGATION items carry an empty value, because onSpanClick routes them by their text
            // alone.
            addSpannedText(textView, getString(R.string.obi_prep_guide_watch_skyrizi_injection_video), "", true, true, PINK, LinkType.NAVIGATION);

            // text 4
            textView = binding.reviewInjectionProcessText;
            addSpannedText(textView, getString(R.string.obi_prep_guide_review_injection_process), "", true, false, PINK, LinkType.NAVIGATION);

            // text 5 -- SkySavingsDesc
            textView = binding.skySavingsDescText;
            addSpannedText(textView, getString(R.string.obi_prep_guide_sky_savings_desc), "", false, true, getContext().getColor(R.color.color3), LinkType.NONE);

            // text 6 -- SkyRebateDesc
            textView = binding.skyRebateDescText;
            // URL items carry their address in value, and onSpanClick hands it to the
            // leaving-the-app dialog.
            addSpannedText(textView, getString(R.string.obi_prep_guide_sky_rebate_desc), "https://savings-program.example/rebate", true, true, PINK, LinkType.URL);

            // text 8 -- SaveOrTreat
            textView = binding.skyHelpNumText;
            addSpannedText(textView, getString(R.string.obi_prep_guide_save_or_treat), "", false, true, getContext().getColor(R.color.color3), LinkType.NONE);

            // text 9 -- SeeTerms
            textView = binding.seeTermsText;
            addSpannedText(textView, getString(R.string.obi_prep_guide_see_terms), "https://www.brand-site.example/program/landing/crohns-ways-to-save#tandcs", true, true, PINK, LinkType.URL);

            // text 10 -- CallTexterDesc
            textView = binding.scheduleCallDescText;
            addSpannedText(textView, getString(R.string.obi_prep_guide_call_texter_desc), "", false, true, getContext().getColor(R.color.color3), LinkType.NONE);

        }
    }

    @Override
    public void onSpanClick(@NonNull SpanItem item) {
        // Both sides read the same string resource, so editing a string keeps them matched. A
        // NAVIGATION item with any other text does nothing.
        if (item.getSpanType() == LinkType.NAVIGATION) {
            if (item.getText().equals(getString(R.string.obi_prep_guide_watch_skyrizi_injection_video))) {
                trackInteraction("follow your instructions", "internal", "skyrizi injection training video");
                showInjectionTraining();
            } else if (item.getText().equals(getString(R.string.obi_prep_guide_review_injection_process))) {
                trackInteraction("follow your instructions", "internal", "video library");
                showVideoLibrary();
            }
        } else if (item.getSpanType() == LinkType.URL && (item.getText().equals(getString(R.string.obi_prep_guide_sky_rebate_desc)) || item.getText().equals(getString(R.string.obi_prep_guide_see_terms)))) {
            if (item.getText().equals(getString(R.string.obi_prep_guide_sky_rebate_desc))) {
                trackInteraction("skyrizi complete rebates", "internal", item.getText().toLowerCase(Locale.US));
            } else
                trackInteraction("other savings option may be available", "internal", item.getText().toLowerCase(Locale.US));
            showExternalLinkDialog(item.getValue());

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_obi_prep_guide, container, false);
        }
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onCardAction() {
    }

    @Override
    public boolean onBackPressed() {
        // Always false, unlike the screens here that check the header's visibility.
        return false;
    }

    @Override
    public void onResume() {
        // After the base resume, the cast below requires the host to be RisaMainActivity, and
        // requireActivity throws if the fragment is detached.
        super.onResume();
        ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.navigation_askrisa));
        setTitleAndShowBanner(getString(R.string.your_dosing_resources));
        setNavigationEnabled(true);

    }

    @Override
    public void dismiss() {
        // CardDismissListener's dismiss shows QuickTipsFragment.newInstance(true); onCardAction
        // and onStepChanged are empty.
        showFragment2(QuickTipsFragment.newInstance(true), true);
    }

    @Override
    public void onStepChanged() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The screen view is logged once per activity creation, not on each resume.
        super.onActivityCreated(savedInstanceState);
        // Track Screen View
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "obi prep guide", "resources", "treatment help", "");
    }
}
