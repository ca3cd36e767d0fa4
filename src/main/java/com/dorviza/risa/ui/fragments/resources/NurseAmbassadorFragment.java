/*
 * Shows the nurse ambassador resource screen: a heading and an HTML description whose text depends
 * on whether treatment is active, with the support phone number turned into a link that opens the
 * dialer. newInstance stores a calling-screen code in the arguments, and onCreate reads it back
 * and logs a page view. onCreateView fills the layout, and onResume sets up the toolbar, banner
 * and selected menu item. The calling-screen code later decides where a back press goes, and the
 * Done button pops the back stack and logs an interaction.
 */
package com.dorviza.risa.ui.fragments.resources;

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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import app.util3.Logger;

public class NurseAmbassadorFragment extends BaseRisaFragment implements View.OnClickListener {
    /**
     * Code of the screen that opened this fragment, read from the arguments in onCreate; it stays
     * 0 without arguments, and the value 5 makes onBackPressed return to ResourcesFragment.
     */
    private int screenCalledFrom;

    private void setupViews(View rootView) {
        TextView descriptionText = rootView.findViewById(R.id.tvDesc);
        TextView headerText = rootView.findViewById(R.id.tvPreviewDesc);
        AccessibilityHelper.markAsHeading(headerText);
        // The header text is replaced only while treatment is active; otherwise the layout's own
        // text stays.
        if (PatientStatusUtils.isTreatmentActive()) {
            headerText.setText(getString(R.string.thanktheNurse));
        }
        String descriptionMessage = getString(PatientStatusUtils.isTreatmentActive() ? R.string.nurse_ambassador_fragment_desc_onTreatment : R.string.nurse_ambassador_fragment_desc_offTreatment);
        final CharSequence description;
        // FROM_HTML_MODE_LEGACY exists from API 24 onward; older releases fall back to the
        // one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description = Html.fromHtml(descriptionMessage, Html.FROM_HTML_MODE_LEGACY);
        } else {
            description = Html.fromHtml(descriptionMessage);
        }
        descriptionText.setText(description);
        // Must run after setText, because the span is built over the text view's current text,
        // which is already parsed from HTML.
        applyClickableSpan(descriptionText);
        rootView.findViewById(R.id.btnDone).setOnClickListener(this);
    }

    public static NurseAmbassadorFragment newInstance(final int screenCalledFrom) {
        final NurseAmbassadorFragment fragment = new NurseAmbassadorFragment();
        Bundle args = new Bundle();
        // Stored under screen_called_fragment, the key that onCreate reads back.
        args.putInt("screen_called_fragment", screenCalledFrom);
        fragment.setArguments(args);
        return fragment;
    }

    private void applyClickableSpan(TextView descriptionPhoneNumberTextView) {
        // Copies the displayed text together with the spans Html.fromHtml produced, so the link is
        // added on top of the existing formatting.
        final SpannableString spannable = new SpannableString(descriptionPhoneNumberTextView.getText());
        final ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String msg = getString(R.string.support_phone_number);
                // The dial intent is built for the support number, and it is only launched while
                // an activity is attached.
                Intent intent = AppUtils.buildDialIntent(getContext(), msg);
                if (getActivity() != null) {
                    getActivity().startActivity(intent);
                }
                AnalyticsTracker.trackPageInteraction(
                        "register confirmation",
                        "resources",
                        "nurse ambassador",
                        "",
                        "call (1.800.555.0199)"
                );
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link styling, then forces an underline and, while a context
                // exists, recolors the link.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.icon_blue));
                }
            }
        };

        String text1 = getString(R.string.support_phone_number);

        // Finds the number in the rendered text; for example, with the text "Call 555 now" and the
        // number "555", the start is 5 and the end is 8, so only the digits are clickable.
        int spanStart = descriptionPhoneNumberTextView.getText().toString().indexOf(text1);
        int spanLength = text1.length();

        // If the number is missing, indexOf returns -1, setSpan throws IndexOutOfBoundsException,
        // the message is logged and the text is shown without a link.
        try {
            int spanEnd = spanStart + spanLength;
            spannable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        descriptionPhoneNumberTextView.setText(spannable);
        // LinkMovementMethod sends taps on the ClickableSpan to its onClick; without it the span
        // is drawn but does not respond.
        descriptionPhoneNumberTextView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionPhoneNumberTextView.setHighlightColor(Color.BLUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_nurse_ambassador, container, false);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public boolean onBackPressed() {

        // Returns true when attached and the loading indicator is not visible. Otherwise a screen
        // code of 5 with an attached activity pops back to ResourcesFragment and returns true, and
        // any other case returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE) {
            return true;
        } else {
            if (screenCalledFrom != 5 || getActivity() == null) {
                return false;
            } else {
                ((RisaBaseActivity) getActivity()).popBackStackTo(ResourcesFragment.class.getName());
                return true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShowBanner(getString(R.string.toolbarResourcesTitle));
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        showProgressBar();
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.homeLayout));
        }

    }

    @Override
    public void onClick(View v) {
        // Done calls the activity's popBackStackTo with this class name and then pops one more
        // entry; the interaction is logged even when the fragment is detached.
        if (v.getId() == R.id.btnDone) {
            if (getActivity() != null) {
                ((RisaMainActivity) getActivity()).popBackStackTo(NurseAmbassadorFragment.class.getName());
                getActivity().getSupportFragmentManager().popBackStack();
            }
            AnalyticsTracker.trackPageInteraction(
                    "register confirmation",
                    "resources",
                    "nurse ambassador",
                    "",
                    "done"
            );
        } else if (v.getId() == R.id.btnCall) {
            final String msg = getString(R.string.support_phone_number);
            Intent callIntent = AppUtils.buildDialIntent(getContext(), msg);

            if (getActivity() != null) {
                getActivity().startActivity(callIntent);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is logged only when arguments are present.
        if (getArguments() != null) {
            screenCalledFrom = getArguments().getInt("screen_called_fragment");
            AnalyticsTracker.trackRisaPage(
                    "register confirmation",
                    "resources",
                    "nurse ambassador",
                    ""
            );
        }
    }
}
