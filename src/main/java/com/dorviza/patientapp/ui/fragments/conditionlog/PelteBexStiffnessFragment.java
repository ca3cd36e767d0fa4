/*
 * Lets the user place symptom markers on a body avatar view and set a level on a selected marker.
 * On resume it restores markers from SurveySession, using the saved assessment list if one exists
 * and otherwise copies of the campaign choices; on pause it saves the avatar's current markers
 * back. A flip is done in two animation phases: when flip-out ends, the image, body type and
 * labels are swapped and flip-in starts; when flip-in ends, isFlipped is toggled. The radio group
 * applies a level to the selected marker only once hasPainSelection is 1. The activity's save
 * button writes the markers into the campaign data and navigates back, unless the details panel is
 * open or a prefilled marker remains.
 */
package com.dorviza.patientapp.ui.fragments.conditionlog;


import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AssessmentAvatarView;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import app.callbacks2.FlipListener;
import app.callbacks2.OffsetListener;
import app.callbacks2.StateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user place symptom locations on a body avatar for a symptom note.
 */
public class PelteBexStiffnessFragment extends BaseFragment implements
        View.OnClickListener, Animation.AnimationListener, StateListener, RadioGroup.OnCheckedChangeListener,
        FlipListener, OffsetListener, AssessmentAvatarView.SymptomLocationChangeListener {

    private AssessmentAvatarView avatarView;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private ImageView flipButton;
    private LinearLayout detailsPanel;
    private RadioGroup painRadioGroup;
    private TextView doneButton;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private RadioButton firstRadioButton;
    private RadioButton secondRadioButton;
    private TextView titleText;
    private Animation flipOutAnimation;
    private Animation flipInAnimation;
    /**
     * Toggled only when the flip-in animation ends, so during the flip-out phase it still
     * describes the side being left; onAnimationEnd relies on that.
     */
    private boolean isFlipped = false;
    private int painLevel = 0;
    private int assessmentTypeId;
    /**
     * Set to 6 in loadAssessmentData, the same symptom type that hasPrefilledPain tests for.
     */
    private int symptomType;
    /**
     * Acts as a 0/1 gate for onCheckedChanged. It is set to 1 by onStateChanged for painType 1 or
     * by hasPrefilledPain, and no shown code sets it back to 0.
     */
    private int hasPainSelection = 0;
    /**
     * Returns true if any entry has intensity 0, symptom type 6 and nonzero x and y. As a side
     * effect it sets hasPainSelection to 1 and selectedPainIndex to the index of the last match.
     * For example, with entries (2,6,4,4), (0,6,10,20), (0,6,5,7) it returns true and leaves
     * selectedPainIndex at 2. An empty list returns false and changes nothing.
     */
    private boolean hasPrefilledPain(List<PainEntry> painDetails) {
        boolean hasPrefilledPain = false;
        int markerIndex = 0;
        for (PainEntry pain : painDetails) {
            if (pain.getPainIntensity() == 0 &&
                    pain.getSymptomType() == 6 &&
                    pain.getXLocation() != 0 &&
                    pain.getYLocation() != 0) {
                hasPrefilledPain = true;
                hasPainSelection = 1;
                selectedPainIndex = markerIndex;
            }
            markerIndex++;
        }
        return hasPrefilledPain;
    }
    /**
     * Holds the last value from onSymptomLocationChanged, so onResume can give the save button the
     * same enabled state after the view is rebuilt.
     */
    private boolean isChanged;
    private String previousScreenName;
    /**
     * Stays -1 until a marker is selected or a prefilled one is found. This value is passed as the
     * marker index to applyPainLevel.
     */
    private int selectedPainIndex = -1;

    private void setupActionBar() {
        setStatusBarColor(R.drawable.support_purple_dark);
        onStatusBarColorSet(ContextCompat.getColor(requireContext(), R.color.text_off_white));
        setActionBarEnabled(true);
    }

    /**
     * The "ID" and "previous_screen_name" keys written here are read back by loadAssessmentData
     * and onCreate.
     */
    public static PelteBexStiffnessFragment newInstance(int typeID, String previousScreenName) {
        PelteBexStiffnessFragment fragment = new PelteBexStiffnessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", typeID);
        bundle.putString("previous_screen_name", previousScreenName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A disabled button is dimmed to 0.4 alpha. Every call also reattaches this fragment as the
     * click listener and resets the label and its spoken description. Nothing happens while
     * doneButton is null.
     */
    private void updateDoneButton(boolean enabled) {
        if (doneButton != null) {
            doneButton.setEnabled(enabled);
            if (enabled) {
                doneButton.setAlpha(1.0f);
            } else {
                doneButton.setAlpha(0.4f);
            }
            doneButton.setOnClickListener(this);
            doneButton.setText(getString(R.string.add));
            AccessibilityHelper.setDescription(doneButton, doneButton.getText().toString() + getString(R.string.button));
        }
    }

    /**
     * With no arguments assessmentTypeId keeps its default 0, and a missing "ID" key yields -1.
     * titleText must already be bound, so this runs from onCreateView after the lookups.
     */
    private void loadAssessmentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            assessmentTypeId = arguments.getInt("ID", -1);
        }
        if (SurveySession.getInstanceOrCreate().getCampaignData() != null) {
            titleText.setText(SurveySession.getInstanceOrCreate().getCampaignData().getQuestionText());
        }

        //hardcoded for Symptom note
        symptomType = 6;
    }

    private void onLeaveConfirmed(DialogInterface dialog, int id) {
        popBackStackSafely();
    }

    private static void onStayConfirmed(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Leaving pops the back stack through onLeaveConfirmed; staying only dismisses the dialog.
     */
    private void showExitDialog() {
        MessageDialogBuilder dialog = new MessageDialogBuilder(getString(R.string.leave_add_symptom_note));
        dialog.setPositiveButton(getString(R.string.leave),
                (dialogInterface, i) -> onLeaveConfirmed(dialogInterface, i));
        dialog.setNegativeButton(getString(R.string.stay),
                PelteBexStiffnessFragment::onStayConfirmed);
        dialog.show(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pain_details_view, container, false);
        flipButton = view.findViewById(R.id.flipButton);
        zoomInButton = view.findViewById(R.id.zoomInButton);
        zoomOutButton = view.findViewById(R.id.zoomOutButton);
        avatarView = view.findViewById(R.id.avatarView);
        detailsPanel = view.findViewById(R.id.detailsPanel);
        painRadioGroup = view.findViewById(R.id.painRadioGroup);
        firstRadioButton = view.findViewById(R.id.firstRadioButton);
        secondRadioButton = view.findViewById(R.id.secondRadioButton);
        titleText = view.findViewById(R.id.text_symptom_title_subtitle);
        firstLabel = view.findViewById(R.id.firstLabel);
        secondLabel = view.findViewById(R.id.secondLabel);
        thirdLabel = view.findViewById(R.id.thirdLabel);
        AccessibilityHelper.setDescription(avatarView, requireContext().getString(R.string.default_avatar));

        // doneButton is looked up outside the inflated view and stays null when getActivity() is null;
        // updateDoneButton and onResume check for that.
        if (getActivity() != null) {
            doneButton = getActivity().findViewById(R.id.actionbar_save);
        }

        // Only the flip-enable listener is registered here; the other avatar and button listeners
        // are attached in onResume.
        avatarView.setFlipEnableListener(this);
        loadAssessmentData();
        setupActionBar();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here makes the next onResume take its first branch and restore these markers
        // instead of recopying the campaign choices.
        SurveySession.replaceAssessments(avatarView.getPainDetails());
    }

    /**
     * Callback function that is invoked when the state of pain dots are changed
     *
     * @param isSelected state of pain dots
     */
    @Override
    public void onStateChanged(boolean isSelected, int painMarkerIndex, int painType, int painTypeId) {
        // The check is cleared before the panel is shown. If clearing reaches onCheckedChanged,
        // which hides the panel when hasPainSelection is 1, the panel still ends up visible.
        if (isSelected) {
            selectedPainIndex = painMarkerIndex;
            painRadioGroup.clearCheck();
            firstRadioButton.setBackgroundResource(R.drawable.selector_left_button);
            secondRadioButton.setBackgroundResource(R.drawable.selector_right_button);

            detailsPanel.setVisibility(View.VISIBLE);
            detailsPanel.setBackgroundResource(R.drawable.selector_bottom_button);
            // For painType 1, radio handling is enabled and the newly selected marker starts at
            // level 0, applied with false rather than the true used by onCheckedChanged.
            if (painType == 1) {
                painLevel = 0;
                hasPainSelection = 1;
                avatarView.applyPainLevel(0, false, selectedPainIndex);
            }
        } else {
            firstRadioButton.setBackgroundResource(R.drawable.selector_left_button);
            secondRadioButton.setBackgroundResource(R.drawable.selector_right_button);
            detailsPanel.setBackgroundResource(R.drawable.add_assessment_info_background);

            if (getActivity() != null) {
                AppUtils.addErrorBanner(getActivity(), null,
                        (RelativeLayout) getActivity().findViewById(R.id.topBannerPlaceHolder), getString(R.string.error_location_only));
            }

            AccessibilityHelper.setDescription(detailsPanel, getString(R.string.info_register_pain_description_symptom_note));
            // 8 is the platform's view-focused accessibility event type, so the updated
            // description is announced.
            detailsPanel.sendAccessibilityEvent(8);
        }
    }

    @Override
    public void onEnabledChanged(boolean isDeleted) {
        // A false value is ignored; the panel is closed only when the flag is true.
        if (isDeleted) {
            detailsPanel.setVisibility(View.GONE);
            detailsPanel.setBackgroundResource(R.drawable.selector_bottom_button);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getResources().getString(R.string.assessment_add_note));

        // The labels are restored from isFlipped because the flip state survives while the view is
        // recreated.
        if (isFlipped) {
            firstLabel.setText(getString(R.string.front));
            secondLabel.setText(getString(R.string.back));
            thirdLabel.setText(getString(R.string.side));
        } else {
            firstLabel.setText(getString(R.string.back_side));
            thirdLabel.setText(getString(R.string.back));
            secondLabel.setText(getString(R.string.side));
        }

        // Both animations are reloaded on each resume and report back to this fragment, which
        // tells the two flip phases apart by reference in onAnimationEnd.
        flipOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.animator_body_flip_out);
        flipOutAnimation.setAnimationListener(this);
        flipInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.animator_body_flip_in);
        flipInAnimation.setAnimationListener(this);

        avatarView.setPainSelectListener(this);
        avatarView.setOnPainLevelScaleListener(this);
        avatarView.setSymptomLocationChangeListener(this);

        flipButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        painRadioGroup.setOnCheckedChangeListener(this);

        if (doneButton != null) {
            doneButton.setOnClickListener(this);
            doneButton.setText(getString(R.string.add));
        }

        setNavigationEnabled(true);
        updateDoneButton(isChanged);
        avatarView.setAssessmentType(assessmentTypeId);
        avatarView.setSymptomType(symptomType);
        // Gender is fixed at 1 for every resume.
        avatarView.setPatientGender(1);

        // The default image is not set here; only the back view needs its image and body type 2
        // applied.
        if (isFlipped) {
            avatarView.setImageResource(R.drawable.ic_avatar_back);
            avatarView.setBodyType(2);
        }

        ArrayList<PainEntry> painMarkers = new ArrayList<>();
        if (SurveySession.getAssessmentList() != null && !SurveySession.getAssessmentList().isEmpty()) {
            painMarkers.addAll(SurveySession.getAssessmentList());
            // Clear the saved markers so they are not restored again on the next resume.
            SurveySession.replaceAssessments(new ArrayList<>());
        } else if (SurveySession.getInstanceOrCreate() != null) {
            // Each campaign choice is added through copy() rather than the same object, and the
            // choices are written back only on save.
            if (SurveySession.getInstanceOrCreate().getCampaignData() != null
                    && SurveySession.getInstanceOrCreate().getCampaignData().getChoices() != null) {
                for (PainEntry painEntry : SurveySession.getInstanceOrCreate().getCampaignData().getChoices()) {
                    painMarkers.add(painEntry.copy());
                }
            }
        }
        avatarView.setPainDetails(painMarkers);
        // A prefilled marker shows the prompt at once and turns off painSelectionEnabled on the
        // avatar.
        if (hasPrefilledPain(painMarkers)) {
            showPainSelectionPrompt();
            avatarView.painSelectionEnabled = false;
        }
    }

    @Override
    public void onFlipOn(boolean bMax) {
        // Zoom-in stays enabled only while the avatar reports it is not at its maximum.
        zoomInButton.setEnabled(!bMax);
    }

    @Override
    public void onFlipOff(boolean bMin) {
        // Zoom-out is disabled once the avatar reports its minimum.
        zoomOutButton.setEnabled(!bMin);
    }

    /**
     * Returns true when the activity exists and the top banner view is not visible. Otherwise, if
     * the save button is enabled, it shows the exit dialog and returns true. Failing both, it
     * removes the banner, logs the back-click event and returns false.
     */
    @Override
    public boolean isEligibleForRebate() {
        if (getActivity() != null && getActivity().findViewById(R.id.top_banner_view_include).getVisibility() != View.VISIBLE) {
            return true;
        }
        if (doneButton.isEnabled()) {
            showExitDialog();
            return true;
        }
        AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.topBannerPlaceHolder));
        trackEventWithType("click", "back button click",
                "tap", getResources().getString(R.string.assessment_add_note), previousScreenName, "add symptom note");

        return false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // At the end of flip-out, isFlipped has not yet changed, so a true value means the avatar
        // is switching back to the front (body type 1) and false means switching to the back (body
        // type 2). The markers are redrawn for the new side before flip-in starts.
        if (animation == flipOutAnimation) {
            if (isFlipped) {
                avatarView.setImageResource(R.drawable.ic_avatar_front);
                avatarView.setBodyType(1);
                firstLabel.setText(getString(R.string.back_side));
                thirdLabel.setText(getString(R.string.back));
                secondLabel.setText(getString(R.string.side));
            } else {
                avatarView.setImageResource(R.drawable.ic_avatar_back);
                avatarView.setBodyType(2);
                firstLabel.setText(getString(R.string.front));
                secondLabel.setText(getString(R.string.back));
                thirdLabel.setText(getString(R.string.side));
            }
            avatarView.drawPainMarkers();
            avatarView.clearAnimation();
            avatarView.setAnimation(flipInAnimation);
            avatarView.startAnimation(flipInAnimation);
        } else {
            // Only the flip-in phase ends here, so the flag changes once per completed flip.
            isFlipped = !isFlipped;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (getActivity() != null) {
            AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.topBannerPlaceHolder));
        }
        if (hasPainSelection == 1) {
            detailsPanel.setVisibility(View.GONE);
            detailsPanel.setBackgroundResource(R.drawable.selector_bottom_button);
            if (checkedId == R.id.firstRadioButton) {
                painLevel = 3;
                avatarView.applyPainLevel(3, true, selectedPainIndex);
            } else if (checkedId == R.id.secondRadioButton) {
                painLevel = 2;
                avatarView.applyPainLevel(2, true, selectedPainIndex);
            } else {
                painLevel = 0;
                avatarView.applyPainLevel(0, true, selectedPainIndex);
            }
        }
    }

    @Override
    public void onOffsetChanged(float offsetX, float offsetY) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.flipButton) {
            // The description is set from isFlipped before the flip runs, so it uses the side
            // shown when the button is tapped.
            AccessibilityHelper.setAvatarDescription(avatarView, isFlipped, getContext());
            AnalyticsTracker.trackPelteBex(getResources().getString(R.string.assessment_add_note), previousScreenName, "add symptom note", "flip body");
            // Flip normally
            if (detailsPanel.getVisibility() != View.VISIBLE) {
                detailsPanel.setVisibility(View.INVISIBLE);
                detailsPanel.setBackgroundResource(R.drawable.selector_bottom_button);

                avatarView.clearAnimation();
                avatarView.setAnimation(flipOutAnimation);
                avatarView.startAnimation(flipOutAnimation);
            } else {
                // Detail panel is open: prompt for a selection instead of flipping
                firstRadioButton.setBackgroundResource(R.drawable.selector_left_button);
                secondRadioButton.setBackgroundResource(R.drawable.selector_right_button);
                detailsPanel.setBackgroundResource(R.drawable.add_assessment_info_background);
                detailsPanel.setVisibility(View.VISIBLE);

                if (getActivity() != null) {
                    AppUtils.addErrorBanner(getActivity(), null,
                            (RelativeLayout) getActivity().findViewById(R.id.topBannerPlaceHolder), getString(R.string.error_location_only));
                }

                AccessibilityHelper.setDescription(detailsPanel, getString(R.string.info_register_pain_description_symptom_note));
                detailsPanel.sendAccessibilityEvent(8);
            }
        } else if (view.getId() == R.id.zoomInButton) {
            AnalyticsTracker.trackPelteBex(getResources().getString(R.string.assessment_add_note), previousScreenName, "add symptom note", "zoom in");
            avatarView.zoomIn();
        } else if (view.getId() == R.id.zoomOutButton) {
            AnalyticsTracker.trackPelteBex(getResources().getString(R.string.assessment_add_note), previousScreenName, "add symptom note", "zoom out");
            avatarView.zoomOut();
        } else if (view.getId() == R.id.actionbar_save) {
            AnalyticsTracker.trackPelteBex(getResources().getString(R.string.assessment_add_note), previousScreenName, "add symptom note", "add");
            // Saving needs the panel closed and no remaining prefilled marker. Then the avatar's
            // list becomes the campaign choices, the session is marked complete and the fragment
            // navigates back to PelteBexNoteFragment.
            if (detailsPanel.getVisibility() != View.VISIBLE) {
                if (!hasPrefilledPain(avatarView.getPainDetails())) {
                    SurveySession.getInstanceOrCreate().getCampaignData().setChoices(avatarView.getPainDetails());
                    SurveySession.getInstanceOrCreate().setComplete(true);
                    this.navigateBackTo(app.peltebex.PelteBexNoteFragment.class.getName());
                } else {
                    showPainSelectionPrompt();
                }
            } else {
                showPainSelectionPrompt();
            }
        }
    }

    /**
     * Opens the panel with the info background and shows the error banner when an activity is
     * attached. This is the shared prompt for onResume and both blocked save paths.
     */
    private void showPainSelectionPrompt() {
        detailsPanel.setVisibility(View.VISIBLE);
        detailsPanel.setBackgroundResource(R.drawable.add_assessment_info_background);
        firstRadioButton.setBackgroundResource(R.drawable.selector_left_button);
        secondRadioButton.setBackgroundResource(R.drawable.selector_right_button);
        if (getActivity() != null) {
            AppUtils.addErrorBanner(getActivity(), null,
                    (RelativeLayout) getActivity().findViewById(R.id.topBannerPlaceHolder), getString(R.string.error_location_only));
        }
        AccessibilityHelper.setDescription(detailsPanel, getString(R.string.info_register_pain_description_symptom_note));
        detailsPanel.sendAccessibilityEvent(8);
    }

    @Override
    public void onSymptomLocationChanged(boolean changed) {
        isChanged = changed;
        updateDoneButton(changed);
    }

    @Override
    public void setFlipEnabled(boolean enable) {
        // The icon is switched together with the enabled state, so the two always match.
        flipButton.setEnabled(enable);
        if (enable) {
            flipButton.setImageResource(R.drawable.flip_enable);
        } else {
            flipButton.setImageResource(R.drawable.flip_disable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // previousScreenName is read only when getCurrentFragment() is non-null and arguments
        // exist. Otherwise it stays null and is passed to the tracking calls as null.
        if (getCurrentFragment() != null && getArguments() != null) {
            previousScreenName = getArguments().getString("previous_screen_name");
        }
        trackSectionView(getResources().getString(R.string.assessment_add_note), previousScreenName, "add symptom note");
    }
}
