/*
 * Shows a help-line screen with an HTML message in which the displayed phone number is a tappable
 * dial link, plus an OK button and a separate call button. onCreateView inflates the layout and
 * hands it to setupViews. setupViews reads the "EXTRA_FROM_HOME" argument into navigatedFrom,
 * renders and links the message, and routes both buttons to onClick. In onClick, navigatedFrom
 * decides whether OK pushes a new resources screen or pops back to an existing one, so the string
 * given to newInstance controls where OK leads. onResume reapplies the title, toolbar and menu
 * selection each time the screen returns to the foreground.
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
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import app.util3.Logger;

public class HelpLineFragment extends BaseRisaFragment implements View.OnClickListener {


    /**
     * Compared case-insensitively with the literal "EXTRA_FROM_HOME" in onClick. A match makes OK
     * push a fresh ResourcesFragment; anything else pops the back stack to the existing one.
     */
    private String navigatedFrom;

    private void setupViews(View view) {

        // Arguments are only set by newInstance; without them navigatedFrom keeps its default
        // value.
        if (getArguments() != null) {
            navigatedFrom = getArguments().getString("EXTRA_FROM_HOME");
        }

        TextView message = view.findViewById(R.id.txt_helpline_msg);

        // Html.fromHtml(String, int) exists from API 24 (N) onward; older devices use the
        // one-argument form. Both turn the string resource's markup into styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            message.setText(Html.fromHtml(getString(R.string.risa_helpline_message), Html.FROM_HTML_MODE_LEGACY));
        } else {
            message.setText(Html.fromHtml(getString(R.string.risa_helpline_message)));
        }

        // Must run after setText, because linkPhoneNumber builds its spans from the text already
        // in the view.
        linkPhoneNumber(message);


        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.call_button).setOnClickListener(this);

        AccessibilityHelper.markAsHeading(view.findViewById(R.id.txt_title_all));

        // With an accessibility service on, this sends a focus event to the activity's overlay
        // view if that view exists. The lookup is null-checked before the event is sent.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())) {
            if (requireActivity().findViewById(R.id.overlay) != null) {
                requireActivity().findViewById(R.id.overlay).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Puts both values into the argument bundle so they survive re-creation of the fragment;
     * setupViews reads back only the "EXTRA_FROM_HOME" entry.
     */
    public static HelpLineFragment newInstance(int method, String fromHome) {
        HelpLineFragment helpLineFragment = new HelpLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("screen_called_fragment", method);
        bundle.putString("EXTRA_FROM_HOME", fromHome);
        helpLineFragment.setArguments(bundle);
        return helpLineFragment;
    }

    /**
     * Copies the view's current styled text into a SpannableString and makes the first occurrence
     * of the risa_number_display string an underlined ClickableSpan. Tapping it starts a dial
     * intent for a fixed number.
     */
    private void linkPhoneNumber(TextView textView) {
        SpannableString spannableString = new SpannableString(textView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = AppUtils.buildDialIntent(getContext(), "1-555-010-0100");
                if (getActivity() != null)
                    getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        String matchingText = getString(R.string.risa_number_display);
        // Span bounds come from the plain-text position. If the number sits at index 40 and is 14
        // characters long, the span covers 40 to 54. If it is absent, indexOf gives -1 and setSpan
        // throws; the catch logs the error and the text is still set, without a link.
        int matchingStartIndex = textView.getText().toString().indexOf(matchingText);
        int matchingEndIndex = matchingStartIndex + matchingText.length();
        try {
            spannableString.setSpan(clickableSpan, matchingStartIndex, matchingEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (getContext() != null) {
                // The colour span is added only when getContext() is non-null; the clickable span is added
                // regardless.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_light_blue)),
                        matchingStartIndex, matchingEndIndex, 0);
            }
        } catch (IndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }
        textView.setText(spannableString);
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.BLUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.risa_fragment_help_line, container, false);
        setupViews(view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only while the activity's overlay view is not visible; it returns false
        // with no activity or with the overlay showing.
        return getActivity() != null && getActivity().findViewById(R.id.overlay).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a pushed screen restores this screen's title and
        // toolbar state.
        setTitleAndShowBanner(getString(R.string.risa_helpline_title));
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        showProgressBar();
        if (getActivity() != null)
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity()
                    .findViewById(R.id.menu_sub_resources));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // navigatedFrom is dereferenced here, so this relies on setupViews having read the
            // argument.
            if (navigatedFrom.equalsIgnoreCase("EXTRA_FROM_HOME")) {
                showFragment2(ResourcesFragment.newInstance(), true);
            } else if (getActivity() != null) {
                ((RisaMainActivity) getActivity()).popBackStackTo(ResourcesFragment.class.getName());
            }
        } else if (view.getId() == R.id.call_button) {
            // The call button dials a different fixed number from the one linked in the message
            // text.
            Intent intent = AppUtils.buildDialIntent(getContext(), "1.555.010.0199");
            if (getActivity() != null)
                getActivity().startActivity(intent);
        }
    }
}
