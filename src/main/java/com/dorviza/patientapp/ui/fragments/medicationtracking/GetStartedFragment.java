/*
 * Shows the "let's get started" step of prep and inject. The Next button opens whichever screen
 * AppUtils.getScreenFragment returns for this class name, and a link inside the about-me text
 * opens InstructionsFragment. setupButtons applies the toolbar, the overlay, the accessibility
 * headings and the button listener from both onCreateView and onResume, so they are set again when
 * the user returns to the fragment. Section views and back clicks are sent to analytics.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import app.accessibility.ReturnViewAccessibility;
import app.util3.Logger;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.menu.InstructionsFragment;
import com.dorviza.patientapp.utils.AppUtils;

public class GetStartedFragment extends BaseFragment {

    /**
     * Inflated once and reused across view recreations. setupButtons and setupLinkText set
     * listeners and spans on it again each time.
     */
    private View rootView;

    //region inherited
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_getstarted, container, false);
        }

        setupButtons();
        setupLinkText(rootView);

        return rootView;
    }

    private void setupButtons() {
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showLoadingOverlay();

        setToolbarTitleAndRefresh(getString(R.string.title_prep_and_inject));
        AccessibilityHelper.markAsHeading(rootView.findViewById(R.id.title));
        rootView.findViewById(R.id.button_next).setOnClickListener(this::onGetStartedClicked);
        ReturnViewAccessibility.applySafely(rootView);
        AccessibilityHelper.markAsHeading(rootView.findViewById(R.id.txt_heading));
    }

    @Override
    public void onResume() {
        super.onResume();
        setupButtons();
        hideWaitingDialog();
    }

    @Override
    public boolean isEligibleForRebate() {

        // Returns true when the activity's scroll view is not visible. Otherwise it logs a back
        // button click for this screen and returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.scrollView).getVisibility() != View.VISIBLE) {
            return true;
        }

        trackEventWithType("click", "back button click", "tap", "lets get started", "prep and inject", "");
        return false;
    }

    private void setupLinkText(View view) {
        String medicationLink = getString(R.string.about_me);
        SpannableString linkText = new SpannableString(medicationLink);

        ClickableSpan spanLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                handleLinkClick(GetStartedFragment.this);
            }
        };

        try {
            // The clickable range is fixed at character index 29 up to, but not including, 57,
            // which is 28 characters of the about-me string, so rewording that string means
            // updating these offsets. The color span covers the same range and is skipped when
            // there is no context.
            linkText.setSpan(spanLink, 29, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (getContext() != null) {
                linkText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue_v2)), 29, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        ((TextView) view.findViewById(R.id.txtAboutMe)).setText(linkText);
        ((TextView) view.findViewById(R.id.txtAboutMe)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    //endregion

    static void handleLinkClick(GetStartedFragment fragment) {
        // Static bridge from the anonymous span back to the fragment's private navigation.
        fragment.navigateToMenu();
    }

    private void navigateToMenu() {
        showFragment2(new InstructionsFragment(), true);
    }

    private void onGetStartedClicked(View view) {
        trackActionEvent("next", "lets get started", "prep and inject", "");
        // The next screen is looked up by this class's canonical name, so AppUtils decides which
        // step follows.
        showFragment2(AppUtils.getScreenFragment(GetStartedFragment.class.getCanonicalName()), true);
    }

    //region analytics
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackSectionView("lets get started", "prep and inject", "");
    }
    //endregion
}
