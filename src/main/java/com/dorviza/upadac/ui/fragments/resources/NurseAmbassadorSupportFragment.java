/*
 * Shows the nurse ambassador support screen: an HTML message whose call text is turned into a
 * bold, underlined, tappable span, plus an OK button and a call button. The link's position is
 * found using the call string resource, but the span and the call button both dial a fixed literal
 * instead of that resource. OK logs a link event and trims the back stack to the resources screen,
 * without sending a back press. The host Activity is captured in onAttach; onResume uses it
 * unchecked, so the fragment must be attached before it resumes.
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

public class NurseAmbassadorSupportFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Null until onAttach receives a Context that is an Activity.
     */
    private Activity activity;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view.
        final View returnView = inflater.inflate(R.layout.fragment_nurse_ambassador_support, container, false);
        initViews(returnView);
        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume so returning from another screen restores this screen's header,
        // navigation and bottom bar.
        setHeaderTitle(getString(R.string.header_nurse_ambassador));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        showBottomBar();

        // Assumes an attached UpadacHomeActivity host; highlights its tools menu item.
        final View view = activity.findViewById(R.id.tv_tools);
        ((UpadacHomeActivity) activity).selectMenuItem(view);
    }

    private void initViews(View returnView) {

        TextView tvMessage = returnView.findViewById(R.id.tv_message);
        String message = getString(R.string.nurse_ambassador_additional_copy_support_updated);
        // The mode argument exists only from API 24 on, so older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvMessage.setText(Html.fromHtml(message));
        }
        // Reads the text set above, so it must run after it.
        setupClickableText(tvMessage);
        returnView.findViewById(R.id.btn_support_ok).setOnClickListener(this);
        returnView.findViewById(R.id.btn_call_phone_number).setOnClickListener(this);
        AccessibilityHelper.markAsHeading(returnView.findViewById(R.id.tv_heading_ladder));
    }

    /**
     * The screen id is kept in the arguments under "screen_called_fragment" so it survives
     * recreation.
     */
    public static NurseAmbassadorSupportFragment newInstance(final int screen_called_fragment) {

        NurseAmbassadorSupportFragment fragment = new NurseAmbassadorSupportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("screen_called_fragment", screen_called_fragment);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setupClickableText(TextView textView) {
        // Building from the current text keeps the styling spans from the HTML message.
        SpannableString ss = new SpannableString(textView.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AnalyticsTracker.trackLink("register confirmation", "resources", "nurse ambassador", "", "call-1.800.555.0100");
                // Only the startActivity call is guarded; the intent is built even while detached.
                Intent dialIntent = AppUtils.buildDialIntent(activity, "1.800.555.0100");
                if (activity != null) {
                    activity.startActivity(dialIntent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underline always; the accent colour only when attached, else the colour from
                // super stays.
                ds.setUnderlineText(true);
                if (activity != null) {
                    ds.setColor(ContextCompat.getColor(activity, R.color.color_ec0a8c));
                }
            }
        };

        String linkText = getString(R.string.txt_call_phone_number_svc);
        // If the message does not contain the link text, start is -1, for example giving range -1
        // to 13 for a 14-character link; setSpan then throws IndexOutOfBoundsException, which is
        // logged, and the text is shown without a link.
        int startIndexOfLink = textView.getText().toString().indexOf(linkText);
        int stopIndexOfLink = startIndexOfLink + linkText.length();
        try {
            // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the span, but
            // not text inserted at its end.
            ss.setSpan(clickableSpan, startIndexOfLink, stopIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfLink, stopIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        textView.setText(ss);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; black highlight shows
        // while pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.BLACK);
    }

    @Override
    public boolean handleBackPress() {
        // False before attach or while the popup frame is visible; true otherwise.
        return activity != null && activity.findViewById(R.id.framelayout_popup).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // OK trims the back stack using ResourcesFragment's class name as the target; logging and
        // trimming both happen only when attached.
        if (v.getId() == R.id.btn_support_ok) {
            if (activity != null) {
                AnalyticsTracker.trackLink("register confirmation", "resources", "nurse ambassador", "", "done");
                ((UpadacHomeActivity) activity).clearBackStackUpTo(ResourcesFragment.class.getName());
            }
        } else if (v.getId() == R.id.btn_call_phone_number) {
            // The call button dials the same literal as the text link and records no
            // analytics event.
            Intent dialIntent = AppUtils.buildDialIntent(activity, "1.800.555.0100");
            if (activity != null) {
                activity.startActivity(dialIntent);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other leaves the field null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate, so once per instance rather than per resume.
        AnalyticsTracker.trackScreen("register confirmation", "resources", "nurse ambassador", "");
    }

}
