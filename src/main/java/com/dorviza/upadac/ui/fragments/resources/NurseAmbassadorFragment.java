/*
 * Shows the nurse ambassador screen: a message built from an HTML string resource, in which the
 * call text becomes a bold, underlined, tappable span, plus a Done button and a call button. The
 * span and the call button log the same link event and start a dial intent built from the call
 * string resource. The host Activity is captured in onAttach, and starting activities or reading
 * host views is skipped while it is null. The screen view is logged in onCreate, so it is logged
 * once per instance rather than on every resume.
 */
package com.dorviza.upadac.ui.fragments.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import app.util3.Logger;

public class NurseAmbassadorFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Null until onAttach receives a Context that is an Activity.
     */
    private Activity activity;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View returnView = inflater.inflate(R.layout.fragment_nurse_ambassador, container, false);
        initViews(returnView);
        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the header, navigation and bottom bar match this screen
        // again after returning from another screen.
        setHeaderTitle(getString(R.string.header_nurse_ambassador));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();
        if (activity != null) {
            // Highlights the tools item in the host's menu; the cast requires the host to be
            // UpadacHomeActivity.
            final View view = activity.findViewById(R.id.tv_tools);
            ((UpadacHomeActivity) activity).selectMenuItem(view);
        }
    }

    private void initViews(View returnView) {

        TextView tvMessage = returnView.findViewById(R.id.tv_message);
        String message = getString(R.string.nurse_ambassador_additional_copy_updated);
        // API 24 and later take an explicit mode, and older versions use the one-argument form;
        // both produce a Spanned that setupClickableText reads back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvMessage.setText(Html.fromHtml(message));
        }
        // Must run after setText, because it locates the link inside the text already shown.
        setupClickableText(tvMessage);
        returnView.findViewById(R.id.btn_done).setOnClickListener(this);
        returnView.findViewById(R.id.btn_call_phone_number).setOnClickListener(this);
        AccessibilityHelper.markAsHeading(returnView.findViewById(R.id.tv_heading_ladder));
    }

    /**
     * Stores the caller's screen id under "screen_called_fragment" in the arguments, so it
     * survives recreation.
     */
    public static NurseAmbassadorFragment newInstance(final int screen_called_fragment) {

        NurseAmbassadorFragment fragment = new NurseAmbassadorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("screen_called_fragment", screen_called_fragment);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setupClickableText(TextView textView) {
        // Copying the current text keeps the spans the HTML parser produced, such as bold or
        // italic runs.
        SpannableString ss = new SpannableString(textView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AnalyticsTracker.trackLink("register confirmation", "resources", "nurse ambassador", "","call-1.800.555.0100");
                // The intent is built even when detached; only starting it is guarded.
                Intent dialIntent = AppUtils.buildDialIntent(activity, getString(R.string.txt_call_phone_number_svc));
                if (activity != null) {
                    activity.startActivity(dialIntent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is set only while attached, otherwise the default link colour from
                // super is kept.
                ds.setUnderlineText(true);
                if (activity != null) {
                    ds.setColor(ContextCompat.getColor(activity, R.color.color_ec0a8c));
                }
            }
        };

        String linkText = getString(R.string.txt_call_phone_number_svc);
        // indexOf returns -1 when the message lacks the link text: for a 14-character link that
        // gives start -1 and stop 13, setSpan throws IndexOutOfBoundsException, the catch logs it,
        // and the message is shown without a link.
        int startIndexOfLink = textView.getText().toString().indexOf(linkText);
        int stopIndexOfLink = startIndexOfLink + linkText.length();
        try {
            // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join it, but not text
            // inserted at its end; the bold span covers the same range.
            ss.setSpan(clickableSpan, startIndexOfLink, stopIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfLink, stopIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        textView.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.BLACK);
    }

    @Override
    public boolean handleBackPress() {
        // True only when attached and the popup frame is not visible; false before attach or while
        // the popup is showing.
        return activity != null && activity.findViewById(R.id.framelayout_popup).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done) {
            AnalyticsTracker.trackLink("register confirmation", "resources", "nurse ambassador", "", "done");
            if (activity != null) {
                ((UpadacHomeActivity) activity).clearBackStackUpTo(NurseAmbassadorFragment.class.getName());
                activity.onBackPressed();
            }
        } else if (v.getId() == R.id.btn_call_phone_number) {
            AnalyticsTracker.trackLink("register confirmation", "resources", "nurse ambassador", "","call-1.800.555.0100");
            Intent dialIntent = AppUtils.buildDialIntent(activity, getString(R.string.txt_call_phone_number_svc));
            if (activity != null) {
                activity.startActivity(dialIntent);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Contexts that are not Activities are ignored, leaving the field null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen("register confirmation", "resources", "nurse ambassador", "");
    }

}
