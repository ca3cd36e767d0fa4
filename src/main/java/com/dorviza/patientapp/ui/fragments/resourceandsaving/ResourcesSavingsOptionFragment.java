/*
 * Shows a detail screen for one of four resource options chosen by savingsOption: the ambassador
 * program, savings, the injection kit or the travel kit. onCreate reads the option and the caller
 * code from the arguments and logs a section view. onResume sets the toolbar title and fills the
 * header, title and note texts for that option. It then turns the dial_num text inside the message
 * into a tappable phone link. The cancel button logs an option-specific analytics event and, when
 * the caller code is 5, pops back to ResourcesSavingsFragment; isEligibleForRebate logs a back
 * click and pops the same way.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import app.util3.Logger;

/**
 * ---------------------------------------------------------------------------------------------------------------------------
 * This is Details Fragment to show details for Savings Option and Injection kit
 */
public class ResourcesSavingsOptionFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Read from the arguments in onCreate. 1 is the ambassador program, 2 savings, 3 injection kit, 4
     * travel kit. Any other value, including a missing argument read as 0, matches no branch.
     */
    private int savingsOption;
    /**
     * Only 5 makes the cancel button and back press return to ResourcesSavingsFragment.
     */
    private int screenCalledFragment;

    /**---------------------------------------------------------------------------------------------------------------------------
     * Register onClick listener on the cancel button
     *
     * @param rootView - Inflated fragment view
     */
    private void setupButtons(View rootView)
    {
        //Cancel Button
        rootView.findViewById(R.id.details_cancel_log_btn).setOnClickListener(this);
    }

    /**---------------------------------------------------------------------------------------------------------------------------
     * Get new instance of this fragment
     *
     * @param savingOption - Save Option Type
     */
    public static ResourcesSavingsOptionFragment newInstance(int savingOption, int screenCalledFragment)
    {
        ResourcesSavingsOptionFragment fragment = new ResourcesSavingsOptionFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back. A missing key reads as 0 there.
        args.putInt("resources_savings_option", savingOption);
        args.putInt("screen_called_fragment", screenCalledFragment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps the first occurrence of the dial_num string in the view's current text with a
     * clickable span that starts the intent built by AppUtils.buildDialIntent. It reads the text
     * already in the view, so it must run after onResume has set the message. The
     * LinkMovementMethod set at the end is what lets the span receive taps.
     */
    private void linkPhoneNumber(TextView tvMessage)
    {
        SpannableString spanString = new SpannableString(tvMessage.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget)
            {
                Intent in = AppUtils.buildDialIntent(getContext(), "1.800.555.0100");
                // Without an attached activity the tap does nothing.
                if (getActivity() != null)
                    getActivity().startActivity(in);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                // Keeps the default link styling, then forces the underline. The contact_no colour
                // replaces the default only when getContext() is non-null.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null)
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.contact_no));

            }
        };

        String textPhoneNum = getString(R.string.dial_num);

        // Find the position of text to highlight
        int mNamePosition = tvMessage.getText().toString().indexOf(textPhoneNum);
        int start = mNamePosition;
        int end = textPhoneNum.length() + mNamePosition;
        try
        {
            spanString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            Logger.log(e.getMessage());
        }
        tvMessage.setText(spanString);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the colour drawn behind the link while it is selected.
        tvMessage.setHighlightColor(Color.BLUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_resource_savings_options, container, false);

        // Initialize and register Buttons
        setupButtons(rootView);

        // Return Inflated Fragment
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Option 1 and any unknown value leave the toolbar title unchanged.
        if (savingsOption == 3)
            setToolbarTitleAndRefresh(getString(R.string.label_kit));
        else if (savingsOption == 4)
            setToolbarTitleAndRefresh(getString(R.string.label_travel_kit));
        else if (savingsOption == 2)
            setToolbarTitleAndRefresh(getString(R.string.label_savings));
        // Texts are replaced here, so nothing happens if getView() is null.
        if (getView() != null)
        {
            TextView tvMessage = getView().findViewById(R.id.details_phone_num_tv);
            TextView tvHeader = getView().findViewById(R.id.details_txt_head_tv);
            AccessibilityHelper.markAsHeading(tvHeader);
            TextView tvTitle = getView().findViewById(R.id.details_txt_title_tv);
            TextView tvNote = getView().findViewById(R.id.details_txt_note_tv);
            // Each known option disables the action bar; savings hides the note while both kits
            // show it.
            if (savingsOption == 2)
            {
                tvTitle.setText(getString(R.string.tv_title_for_savings_option));
                tvNote.setVisibility(View.GONE);
                setActionBarEnabled(false);
            } else if (savingsOption == 3)
            {
                tvTitle.setText(getString(R.string.tv_title_for_injection_kit_option));
                // Both kit notes format the same string resource, with "11" for the injection kit
                // and "13" for the travel kit.
                tvNote.setText(String.format(getString(R.string.tv_note_for_selected_kit), "11"));
                tvNote.setVisibility(View.VISIBLE);
                setActionBarEnabled(false);
            } else if (savingsOption == 4)
            {
                tvTitle.setText(getString(R.string.tv_title_for_travel_kit_option));
                tvNote.setText(String.format(getString(R.string.tv_note_for_selected_kit), "13"));
                tvNote.setVisibility(View.VISIBLE);
                setActionBarEnabled(false);
            }
            //It belongs to Resources/Ambassador Program
            else if (savingsOption == 1)
            {
                // The ambassador program hides the details_main_ll block and swaps in its own
                // phone text, header and title. linkPhoneNumber below then searches that
                // ambassador phone text for dial_num.
                getView().findViewById(R.id.details_main_ll).setVisibility(View.GONE);
                tvMessage.setText(getString(R.string.ambassador_program_phone));
                tvHeader.setText(getString(R.string.ambassador_program_header));
                tvTitle.setText(getString(R.string.ambassador_program_title));
                setActionBarEnabled(false);
                tvNote.setVisibility(View.GONE);
            }

            // Runs for every option, including unknown ones, once the message text is final.
            linkPhoneNumber(tvMessage);
        }

        // Hide progress, disable navigation and show bottom banner
        hideWaitingDialog();
        setNavigationEnabled(false);
        showBottomBanner();

        // Select top menu item
        if (getActivity() != null)
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.home_menu_resources));
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        // For cancel, each known option logs its own event using the button's lower-cased label,
        // and the method then returns before the phone-number check.
        if (id == R.id.details_cancel_log_btn) {
            if (savingsOption == 4) {
                // The clicked view is read as a Button so its label can be sent with the event.
                Button cancelBtn = (Button) view;
                trackTractAction(cancelBtn.getText().toString().toLowerCase(), cancelBtn.getText().toString().toLowerCase(),
                        "resources and savings: travel kit", "humira-app|br|cross|cross|resources and savings|travel kit");
            } else if (savingsOption == 3) {
                Button cancelBtn = (Button) view;
                trackTractAction(cancelBtn.getText().toString().toLowerCase(), cancelBtn.getText().toString().toLowerCase(),
                        "resources and savings: injection training kit", "humira-app|br|cross|cross|resources and savings|injection training kit");
            }else if(savingsOption == 2) {
                Button cancelBtn = (Button) view;
                AnalyticsTracker.trackSavingsCard(
                        "", cancelBtn.getText().toString().toLowerCase(), "",
                        "", "");
            }else if(savingsOption == 1) {
                Button cancelBtn = (Button) view;
                AnalyticsTracker.trackAmbassadorProgram("interaction", cancelBtn.getText().toString().toLowerCase());
            }

            // Go back to the resources and savings screen
            if (screenCalledFragment == 5) {
                // For any other caller code, a cancel press only logs analytics and the screen
                // stays in place.
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
            }

            return;
        }

        // Phone number
        if (id == R.id.details_phone_num_tv) {
            // Create call intent
            Intent in = AppUtils.buildDialIntent(getContext(), "1.800.555.0100");
            if (getActivity() != null)
                getActivity().startActivity(in);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get arguments
        if(getArguments() != null)
        {
            savingsOption = getArguments().getInt("resources_savings_option");
            screenCalledFragment = getArguments().getInt("screen_called_fragment");

            // Savings logs the processing-request section, while the three other known options log
            // the same confirmation section.
            if(savingsOption == 2){
                trackSectionView("savings card/processing request", "resources and savings", "");
            } else if(savingsOption == 3){
                trackSectionView("confirmation", "resources and savings", "");
            }
            else if(savingsOption == 4){
                trackSectionView("confirmation", "resources and savings", "");
            }
            else if(savingsOption == 1){
                trackSectionView("confirmation", "resources and savings", "");
            }
        }
    }

    /**
     * Returns true at once, without logging, when the waiting layout is not visible. Otherwise
     * each known option logs the same back click. The method returns true only after popping back
     * to ResourcesSavingsFragment for caller code 5 with an attached activity; every other case
     * returns false.
     */
    @Override
    public boolean isEligibleForRebate()
    {
        // Check whether the waiting layout is hidden
        if((getActivity() != null) && (getActivity().findViewById(R.id.resources_title_waiting_layout).getVisibility() != View.VISIBLE)) {
            return true;
        }

        // All four known options send an identical event, and an unknown option sends none.
        if(savingsOption == 2){
            trackEventWithType("click", "back button click", "tap", "confirmation",
                    "resources and savings", "");
        }
        else if(savingsOption == 3){
            trackEventWithType("click", "back button click", "tap", "confirmation",
                    "resources and savings", "");
        }
        else if(savingsOption == 4){
            trackEventWithType("click", "back button click", "tap", "confirmation",
                    "resources and savings", "");
        }
        else if(savingsOption == 1){
            trackEventWithType("click", "back button click", "tap", "confirmation",
                    "resources and savings", "");
        }

        // Go back to the resources and savings screen
        if(screenCalledFragment == 5 && getActivity() != null)
        {
            ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
            return true;
        }

        return false;
    }
}
