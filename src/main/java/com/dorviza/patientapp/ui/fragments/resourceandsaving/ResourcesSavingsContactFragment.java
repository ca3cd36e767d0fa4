/*
 * Shows a contact screen for resources-and-savings options 1, 3 or 4, each with its own header,
 * call text, toolbar title and analytics label. newInstance stores the option and the calling
 * screen in the arguments. onCreate reads them back and tracks the view, then onCreateView
 * inflates the layout and fills it through initViews. setCallText renders HTML into callTextView
 * and turns the phone-number substring into a tappable span that launches a dial intent. The back
 * hook records a tracking event and, when the caller was screen 5, pops the back stack to
 * ResourcesSavingsFragment.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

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
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

import app.util3.Logger;

public class ResourcesSavingsContactFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The values 1, 3 and 4 choose the header, title and tracking label. Any other value keeps the
     * layout's header and the default call text.
     */
    private int resourcesSavingsOption;
    /**
     * Only the value 5 changes how back is handled.
     */
    private int screenCalledFragment;
    /**
     * callTextView must be assigned before setCallText runs, because setCallText reads it. Option
     * 1 replaces the default call text with its own and hides the sub header.
     */
    private void initViews(View fragmentView) {
        TextView headerText = fragmentView.findViewById(2131364186);
        TextView subHeaderText = fragmentView.findViewById(2131362637);
        callTextView = fragmentView.findViewById(2131362163);
        setCallText(getString(2131951750));

        if (resourcesSavingsOption == 3) {
            headerText.setText(getString(2131952352));
            setActionBarEnabled(true);
        } else if (resourcesSavingsOption == 4) {
            headerText.setText(getString(2131953932));
            setActionBarEnabled(true);
        } else if (resourcesSavingsOption == 1) {
            headerText.setText(getString(2131951689));
            subHeaderText.setVisibility(View.GONE);
            setCallText(getString(2131951691));
            setActionBarEnabled(true);
        }
        AccessibilityHelper.markAsHeading(headerText);
    }

    /**
     * Assigned in initViews and reused by each setCallText call.
     */
    private TextView callTextView;

    public static ResourcesSavingsContactFragment newInstance(int option,int fromScreen) {
        ResourcesSavingsContactFragment resourcesSavingsContactFragment = new ResourcesSavingsContactFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("resources_savings_option", option);
        bundle.putInt("screen_called_fragment", fromScreen);
        resourcesSavingsContactFragment.setArguments(bundle);

        return resourcesSavingsContactFragment;
    }

    // Shows the HTML text and makes the phone number part of it start a call when tapped.
    private void setCallText(final String callText) {
        // API 24 and later take an explicit legacy mode flag, while older versions use the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            callTextView.setText(Html.fromHtml(callText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            callTextView.setText(Html.fromHtml(callText));
        }

        // Copies the rendered text into a spannable so a click span can be added on top of the
        // HTML styling.
        SpannableString ss = new SpannableString(callTextView.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // The number dialed is fixed here and does not depend on the text that was made
                // clickable.
                Intent dialIntent = AppUtils.buildDialIntent(getContext(), "1.800.555.0199");
                if (getActivity() != null) {
                    getActivity().startActivity(dialIntent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // set to false to remove underline
                // The link color is applied only while a context is available. Otherwise the color
                // set by super stays.
                if (getContext() != null)
                    ds.setColor(ContextCompat.getColor(getContext(), 2131099726));
            }
        };

        // The link covers the first occurrence of the phone-number string in the rendered text.
        // For example, a 14-character number starting at index 20 gives the span range 20 to 34,
        // end exclusive.
        String phno = getString(2131952741);
        int startIndexOfLink = callTextView.getText().toString().indexOf(phno);
        int endIndexOfLink = startIndexOfLink + phno.length();

        // Exceptions of this type are logged, and the text is then set without the link.
        try {
            ss.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException arrayException) {
            Logger.log(arrayException.getMessage());
        }
        callTextView.setText(ss);
        // LinkMovementMethod is what routes taps to the span. The transparent highlight color
        // hides the selection flash on tap.
        callTextView.setMovementMethod(LinkMovementMethod.getInstance());
        callTextView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558596, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only options 3, 4 and 1 set a toolbar title, and other values keep the current one.
        if (resourcesSavingsOption == 3) {
            setToolbarTitleAndRefresh(getString(2131954108));
        } else if (resourcesSavingsOption == 4) {
            setToolbarTitleAndRefresh(getString(2131954320));
        } else if (resourcesSavingsOption == 1) {
            setToolbarTitleAndRefresh(getString(2131951690));
        }
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showBottomBannerView();
        hideWaitingDialog();
        showBottomBanner();
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(2131362715));
        }
    }

    /**
     * Returns true when the back event is taken here. A hidden view with this id returns true
     * first and skips tracking. Otherwise a tracking event is sent for the known options before
     * the screen-5 check.
     */
    @Override
    public boolean isEligibleForRebate(){
        boolean isDeepLinkHandled = true;
        if (getActivity() != null && getActivity().findViewById(2131362958).getVisibility() != View.VISIBLE) {
            return isDeepLinkHandled;
        }
        if (resourcesSavingsOption == 3) {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "injection training kit",
                    "resources and savings",
                    "");
        } else if (resourcesSavingsOption == 4) {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "travel kit",
                    "resources and savings",
                    "");
        } else if (resourcesSavingsOption == 1) {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "ambassador program",
                    "resources and savings",
                    "");
        }
        // When opened from screen 5, back pops straight to ResourcesSavingsFragment instead of
        // one step. Returning false leaves back to the default handling.
        if (screenCalledFragment == 5 && getActivity() != null) {
            ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
            return isDeepLinkHandled;
        }
        return false;
    }

    /**
     * A click on the view with the call text's id dials the same fixed number as the span.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362163: {
                Intent dialIntent = AppUtils.buildDialIntent(getContext(), "1.800.555.0199");
                if (getActivity() != null) {
                    getActivity().startActivity(dialIntent);
                }
            }
            break;
        }
    }


    /**
     * Tracking runs even without arguments. In that case the option stays 0 and matches no branch,
     * so nothing is tracked.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resourcesSavingsOption = getArguments().getInt("resources_savings_option");
            screenCalledFragment = getArguments().getInt("screen_called_fragment");
        }
        if (resourcesSavingsOption == 3) {
            trackSectionView("injection training kit", "resources and savings", "");
        } else if (resourcesSavingsOption == 4) {
            trackSectionView("travel kit", "resources and savings", "");
        } else if (resourcesSavingsOption == 1) {
            trackSectionView("ambassador program", "resources and savings", "");
        }
    }
}
