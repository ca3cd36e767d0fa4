/*
 * Tells the user they are not eligible for the savings card, with an OK button and a message whose
 * call text becomes an underlined, bold-font, tappable span that dials a fixed literal. Which
 * message appears depends on the navigation-origin argument: "resources_savings_option" selects a
 * plain string, and anything else, including no argument, an HTML string resource. Taps on the
 * span and on OK are logged through TrackingFacade. OK also logs through AnalyticsTracker while
 * attached and trims the back stack to the resources screen.
 */
package com.dorviza.upadac.ui.fragments.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import app.analytics.TrackingFacade;
import app.util3.Logger;

import java.util.Locale;

public class SavingsCardNotEligibleFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Only newInstanceWithNavigation and newInstanceFromMore set this key, so only they can select
     * the plain message.
     */
    private static final String NAVIGATED_FROM_KEY = "isNavigatedFromMore";

    /**
     * Null until onAttach receives an Activity context.
     */
    private Activity activity;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View returnView = inflater.inflate(R.layout.fragment_savings_card_no_applicable5, container, false);
        initViews(returnView);
        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so this screen's header and bottom bar return after another
        // screen changed them.
        setHeaderTitle(getString(R.string.header_savings_card));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();
        if (activity != null) {
            final View view = activity.findViewById(R.id.tv_tools);
            ((UpadacHomeActivity) activity).selectMenuItem(view);
        }
    }

    private void initViews(View returnView) {

        // configureToolbar enables navigation again; the header is switched off before the text is
        // set up.
        setNavigationEnabled(true);
        View button = returnView.findViewById(R.id.btn_ok);
        button.setOnClickListener(this);
        configureToolbar();

        TextView textView = returnView.findViewById(R.id.textview_no_eligible_savings_card_info);
        // The origin is compared ignoring case, so "RESOURCES_SAVINGS_OPTION" also selects the
        // plain message.
        if (getArguments() != null && getArguments().containsKey(NAVIGATED_FROM_KEY) && getArguments().getString(NAVIGATED_FROM_KEY).equalsIgnoreCase("resources_savings_option")) {
            textView.setText(getString(R.string.not_eligible_for_more_option));
        } else {
            // The mode argument is only available from API 24, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(getString(R.string.ineligible_savings_card),Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(getString(R.string.ineligible_savings_card)));
            }
        }
        // Runs on whichever message was set, reading it back from the TextView.
        setupClickableText(textView);
    }

    private void configureToolbar() {
        setNavigationEnabled(true);
        setHeaderEnabled(false);
    }

    public static SavingsCardNotEligibleFragment newInstance(String flag) {

        SavingsCardNotEligibleFragment fragment = new SavingsCardNotEligibleFragment();
        Bundle bundle = new Bundle();
        // Every factory stores the coverage type under "insurance_coverage_type"; the others add a
        // screen id, a navigation origin or both.
        bundle.putString("insurance_coverage_type", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SavingsCardNotEligibleFragment newInstanceWithScreen(String flag, final int screen_called_fragment) {

        SavingsCardNotEligibleFragment fragment = new SavingsCardNotEligibleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("insurance_coverage_type", flag);
        bundle.putInt("screen_called_fragment", screen_called_fragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SavingsCardNotEligibleFragment newInstanceWithNavigation(String flag, final int screen_called_fragment,String navigationFrom) {

        SavingsCardNotEligibleFragment fragment = new SavingsCardNotEligibleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("insurance_coverage_type", flag);
        bundle.putInt("screen_called_fragment", screen_called_fragment);
        bundle.putString(NAVIGATED_FROM_KEY,navigationFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SavingsCardNotEligibleFragment newInstanceFromMore(String flag,String navigationFrom) {

        SavingsCardNotEligibleFragment fragment = new SavingsCardNotEligibleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("insurance_coverage_type", flag);
        bundle.putString(NAVIGATED_FROM_KEY,navigationFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void trackSavingsCard(String testUrl) {
        // The label is passed as both of the last two arguments.
        TrackingFacade.trackInteraction(
                Brand.RINVOQ, "savings card", "", "", "", "", "", testUrl, testUrl);
    }

    private void setupClickableText(TextView textView) {
        SpannableString ss = new SpannableString(textView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String text = "1.800.555.0100";
                // Lowercased with a fixed locale so the logged label does not depend on the
                // device's language setting.
                text = text.toLowerCase(Locale.US);
                trackSavingsCard(text);
                Intent dialIntent = AppUtils.buildDialIntent(activity, "1.800.555.0100");
                if (activity != null) {
                    activity.startActivity(dialIntent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // requireContext throws if the fragment is detached when the span is drawn.
                ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", requireContext()));
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.color_ec0a8c));
            }
        };

        String linkText = getString(R.string.txt_call_phone_number_svc);
        // The link's range is found using the call string resource, while the tap dials the
        // literal above; with the link at index 20 and 14 characters long, the span covers 20 to
        // 34.
        int startIndexOfLink = textView.getText().toString().indexOf(linkText);
        int stopIndexOfLink = startIndexOfLink + linkText.length();
        try {
            ss.setSpan(clickableSpan, startIndexOfLink, stopIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight leaves no coloured block behind the link while it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean handleBackPress() {
        // True only when attached and the popup frame is not visible.
        return activity != null && activity.findViewById(R.id.framelayout_popup).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // This event is logged whether or not the fragment is attached; the second event and
            // the back stack trim need the host.
            trackSavingsCard("ok");
            if (activity != null) {
                AnalyticsTracker.trackLink("government/uninsured selected", "resources", "savings card", "register", "ok");
                ((UpadacHomeActivity) activity).clearBackStackUpTo(ResourcesFragment.class.getName());
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any non-Activity context leaves the field null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }
}
