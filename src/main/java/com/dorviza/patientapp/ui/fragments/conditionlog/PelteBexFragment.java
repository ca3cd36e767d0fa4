/*
 * Lets the user place symptom markers on a body avatar, pick a severity level for the selected
 * marker, flip the avatar between front and back, zoom, and save the markers into the survey
 * session. onCreate reads the previous screen name and onCreateView binds views and shows the
 * severity buttons that match the campaign's options. onResume registers every listener, loads
 * markers into the avatar and reapplies the last level. After that, avatar callbacks and button
 * clicks drive the note panel, radio group and add button through shared fields such as painDotId,
 * painLevel, levelSelectable, userSelected and showingBack. Add writes the avatar's markers back
 * to the campaign choices and navigates back to PelteBexNoteFragment.
 */
package com.dorviza.patientapp.ui.fragments.conditionlog;

import app.peltebex.PelteBexNoteFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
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
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import report.model.AssessmentResponse;

import app.callbacks2.FlipListener;
import app.callbacks2.OffsetListener;
import app.callbacks2.StateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PelteBexFragment is used to add/edit a symptom log
 */

public class PelteBexFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener,
        StateListener, RadioGroup.OnCheckedChangeListener, FlipListener, OffsetListener,
        AssessmentAvatarView.SymptomLocationChangeListener {

    /**
     * Custom view that holds the markers; it supplies getPainDetails for saving and receives
     * applyPainLevel for the selected dot.
     */
    private AssessmentAvatarView avatarView;

    /**
     * A flip plays flipOutAnimation first, and its end starts flipInAnimation; showingBack toggles
     * only when the second one ends, so during a flip it still names the old side.
     */
    private Animation flipInAnimation;
    private Animation flipOutAnimation;
    private boolean showingBack = false;
    private ImageView flipButton;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private RadioGroup painRadioGroup;

    private RadioButton radioLevel3;
    private RadioButton radioLevel2;
    private RadioButton radioLevel1;
    /**
     * Last level chosen, 0 to 3, with 0 meaning no level; onResume reapplies it to painDotId while
     * userSelected is false.
     */
    private int painLevel = 0;
    /**
     * Stays -1 until onStateChanged reports a selected dot.
     */
    private int painDotId = -1;
    /**
     * Gate for onCheckedChanged: 0 ignores radio changes, 1 applies them.
     */
    private int levelSelectable = 0;

    private TextView option2Text;
    private TextView option3Text;
    private TextView option1Text;

    private boolean userSelected;

    private LinearLayout notePanel;

    private String previousScreenName;
    private TextView titleText;

    /**
     * Read from the "ID" argument with -1 as default and forwarded to the avatar on each resume.
     */
    private int assessmentTypeId;
    private int symptomType;
    /**
     * Last value reported by onSymptomLocationChanged, used to restore the add button's enabled
     * state in onResume.
     */
    private boolean hasChanged = false;
    /**
     * Found in the activity's layout rather than this fragment's, so it can be null;
     * setAddButtonEnabled checks for that.
     */
    private TextView addButton;

    /**
     * Scans the whole list with no early exit and returns true if at least one entry qualifies; an
     * empty list gives false. Example: entries (level 2, type 5, x 10, y 20) and (level 0, type 5,
     * x 40, y 0) give false because the second has y 0; adding (level 0, type 5, x 15, y 30) gives
     * true. onResume uses a true result to make levels selectable and open the panel, and the add
     * click uses it to block saving.
     */
    private boolean hasCompletePainDetails(List<PainEntry> assessmentResponseData) {
        /* Check whether any symptom dot has a location but no severity level yet */
        boolean complete = false;
        for (PainEntry painEntry : assessmentResponseData) {
            // A coordinate of exactly 0 on either axis excludes the entry, as do other symptom
            // types and any nonzero level.
            if (painEntry.getPainIntensity() == 0 && painEntry.getSymptomType() == 5 && painEntry.getXLocation() != 0 &&
                    painEntry.getYLocation() != 0) {
                complete = true;
            }
        }
        return complete;
    }

    @Override
    public void onStateChanged(boolean isPainDotSelected, int painId, int type, int painLevel) {
        // RadioGroup.clearCheck reports -1 to onCheckedChanged, so if levels are already
        // selectable it applies level 0 to the newly stored painDotId and hides the panel. That is
        // why painDotId is set before the clear and the panel is made visible after it.
        if (isPainDotSelected) {
            painDotId = painId;
            painRadioGroup.clearCheck();
            // All three level buttons go back to their unselected look so no earlier dot's level
            // shows as chosen.
            radioLevel3.setBackgroundResource(R.drawable.symptom_level_3_unselected);
            radioLevel2.setBackgroundResource(R.drawable.symptom_level_2_unselected);
            radioLevel1.setBackgroundResource(R.drawable.symptom_level_1_unselected);

            notePanel.setVisibility(View.VISIBLE);
            notePanel.setBackgroundResource(R.drawable.symptom_note_level_unselected);
            // For type 1 the level resets to 0 and levels become selectable. Clearing userSelected
            // lets onResume apply this level 0 to painDotId again after a resume.
            if (type == 1) {

                this.painLevel = 0;
                levelSelectable = 1;
                avatarView.applyPainLevel(0, false, painDotId);
                userSelected = false;
            }
        } else {
            // Deselection leaves the panel's visibility as it is and only restyles it, shows the
            // banner and announces it.
            radioLevel3.setBackgroundResource(R.drawable.symptom_level_3_unselected);
            radioLevel2.setBackgroundResource(R.drawable.symptom_level_2_unselected);
            radioLevel1.setBackgroundResource(R.drawable.symptom_level_1_unselected);
            notePanel.setBackgroundResource(R.drawable.symptom_note_background);
            // Linked sessions get the banner text worded for a child; the two branches differ only
            // in that string.
            if (ViewState.getInstance().getAppSession().isLinked()) {
                AppUtils.addErrorBanner(
                        requireActivity(), null, (RelativeLayout) requireActivity().findViewById(R.id.symptoms_relative_layout),
                        getString(R.string.note_description_panel_child));
            } else {
                AppUtils.addErrorBanner(
                        requireActivity(), null, (RelativeLayout) requireActivity().findViewById(R.id.symptoms_relative_layout),
                        getString(R.string.note_description_panel));
            }
            // Sets the spoken description and sends a focus event so accessibility services
            // announce the open panel.
            AccessibilityHelper.setDescription(notePanel, getString(R.string.panel_open));
            notePanel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be found before bindAssessmentData, which writes titleText and looks up
        // buttons inside notePanel.
        View v = inflater.inflate(R.layout.symptom_note, container, false);
        /* Assigning Views */
        flipButton = (ImageView) v.findViewById(R.id.symptom_note_flip_button);
        zoomInButton = (ImageView) v.findViewById(R.id.note_avatar_zoom_in_button);
        zoomOutButton = (ImageView) v.findViewById(R.id.note_avatar_zoom_out_button);
        avatarView = (AssessmentAvatarView) v.findViewById(R.id.avatarView);
        notePanel = (LinearLayout) v.findViewById(R.id.note_panel);
        painRadioGroup = (RadioGroup) v.findViewById(R.id.pain_radiogroup);
        radioLevel3 = (RadioButton) v.findViewById(R.id.radioButtonLevel3);
        radioLevel2 = (RadioButton) v.findViewById(R.id.radioButtonLevel2);
        radioLevel1 = (RadioButton) v.findViewById(R.id.radioButtonLevel1);
        titleText = (TextView) v.findViewById(R.id.symptom_note_title_text);
        option1Text = (TextView) v.findViewById(R.id.radioButtonLevel3Description);
        option2Text = (TextView) v.findViewById(R.id.radioButtonLevel2Description);
        option3Text = (TextView) v.findViewById(R.id.radioButtonLevel1Description);
        // The initial spoken description is the front view, matching showingBack starting as
        // false.
        AccessibilityHelper.setDescription(avatarView, requireContext().getString(R.string.description_body_map_front));
        // Routes the avatar's flip enable state to setFlipEnabled.
        avatarView.setFlipEnableListener(this);
        addButton = (TextView) requireActivity().findViewById(R.id.addText);
        bindAssessmentData();
        setupToolbar();
        return v;
    }

    /**
     * The context check keeps ContextCompat.getColor from running while the fragment has no
     * context.
     */
    private void setupToolbar() {
        setStatusBarColor(R.drawable.cross_icon);
        if (getContext() != null) {
            onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.touch_area_color));
        }
        setActionBarEnabled(true);

    }

    /**
     * Arguments set here live in the fragment's Bundle, so onCreate and bindAssessmentData can
     * read them after the fragment is recreated.
     */
    public static PelteBexFragment newInstance(int assessmentTypeId, String screenName) {
        PelteBexFragment symptom = new PelteBexFragment();
        Bundle args = new Bundle();
        // These keys must match the reads in bindAssessmentData ("ID") and onCreate
        // ("previous_screen_name").
        args.putInt("ID", assessmentTypeId);
        args.putString("previous_screen_name", screenName);
        symptom.setArguments(args);
        return symptom;
    }

    /**
     * Sets the enabled/disabled state of the addText button
     *
     * @param enable true if enabled, false otherwise
     */
    private void setAddButtonEnabled(boolean enable) {
        if (addButton != null) {
            addButton.setEnabled(enable);
            if (enable) {
                addButton.setAlpha((float) 1.0);
            } else {
                addButton.setAlpha((float) 0.40);
            }
            addButton.setOnClickListener(this);
            addButton.setText(getString(R.string.add));
            AccessibilityHelper.setDescription(addButton, addButton.getText().toString() + getString(R.string.accessibility_description_button));
        }
    }

    /*
     * This method bind the assessment data
     * */
    private void bindAssessmentData() {
        assessmentTypeId = getArguments().getInt("ID", -1);
        SurveySession symptomsData = SurveySession.getInstanceOrCreate();
        if (symptomsData.getCampaignData() != null) {
            titleText.setText(SurveySession.getInstanceOrCreate().getCampaignData().getQuestionText());
            for (AssessmentResponse assessmentResponse : SurveySession.getInstanceOrCreate().getCampaignData().getOptions()) {
                if (assessmentResponse.getResponseText().equalsIgnoreCase(getString(R.string.symptom_severity_mild))) {
                    notePanel.findViewById(R.id.radioButtonLevel3).setVisibility(View.VISIBLE);
                } else if (assessmentResponse.getResponseText().equalsIgnoreCase(getString(R.string.symptom_severity_severe))) {
                    notePanel.findViewById(R.id.radioButtonLevel2).setVisibility(View.VISIBLE);
                } else if (assessmentResponse.getResponseText().equalsIgnoreCase(getString(R.string.symptom_severity_moderate))) {
                    notePanel.findViewById(R.id.radioButtonLevel1).setVisibility(View.VISIBLE);
                }
            }
        }
        /* set symptomType as Symptom(5)*/
        symptomType = 5;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the avatar's markers so the next onResume can restore them before it falls back to
        // campaign data.
        SurveySession.replaceAssessments(avatarView.getPainDetails());
    }

    @Override
    public void onEnabledChanged(boolean isPainDotDeleted) {
        if (isPainDotDeleted) {
            notePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Option texts are chosen by side here and by onAnimationEnd during a flip, with the same
        // strings per side, so a resume shows what the last flip set.
        super.onResume();
        setToolbarTitleAndRefresh(getResources().getString(R.string.note_header_name));
        if (showingBack) {
            option1Text.setText(getString(R.string.name_description_turn_around));
            option2Text.setText(getString(R.string.not_affected));
            option3Text.setText(getString(R.string.symptom_severity_mild_back));
        } else {
            option1Text.setText(getString(R.string.name_description_front_view));
            option3Text.setText(getString(R.string.not_affected));
            option2Text.setText(getString(R.string.symptom_severity_mild_back));
        }

        // Animations are reloaded and listeners registered on each resume, so onAnimationEnd
        // compares against the current instances.
        flipOutAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.flip_animation);
        flipOutAnimation.setAnimationListener(this);
        flipInAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.flip_animation_previous);
        flipInAnimation.setAnimationListener(this);
        avatarView.setPainSelectListener(this);
        avatarView.setOnPainLevelScaleListener(this);
        flipButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        painRadioGroup.setOnCheckedChangeListener(this);
        avatarView.setSymptomLocationChangeListener(this);
        setNavigationEnabled(true);
        setAddButtonEnabled(hasChanged);
        // Type, symptom type and gender go to the avatar before setPainDetails hands it the
        // markers.
        avatarView.setAssessmentType(assessmentTypeId);
        avatarView.setSymptomType(symptomType);
        avatarView.setPatientGender(1);
        // Only the back side is set here; for the front the avatar keeps its current image and
        // body type.
        if (showingBack) {
            avatarView.setImageResource(R.drawable.body_large);
            avatarView.setBodyType(2);
        }

        // Pending markers saved in onPause take priority and are cleared after being read, so they are
        // restored only once. Otherwise the campaign's entries are added through copy(), so marker
        // edits are made on the copies and written back to the campaign only on Add.
        List<PainEntry> assessmentData = new ArrayList<>();
        if (SurveySession.getAssessmentList() != null && !SurveySession.getAssessmentList().isEmpty()) {
            assessmentData.addAll(SurveySession.getAssessmentList());
            SurveySession.replaceAssessments(new ArrayList<>());
        } else if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getCampaignData() != null &&
                SurveySession.getInstanceOrCreate().getCampaignData().getChoices() != null) {
            for (PainEntry painEntry : SurveySession.getInstanceOrCreate().getCampaignData().getChoices()) {
                assessmentData.add(painEntry.copy());
            }
        }

        // The markers are loaded before the check so the avatar holds them when the panel opens.
        avatarView.setPainDetails(assessmentData);
        // A marker with a location but no level opens the panel and lets a level be chosen for it.
        if (hasCompletePainDetails(assessmentData)) {
            levelSelectable = 1;
            showNoteSection();
        }
        if (!userSelected) {
            avatarView.applyPainLevel(painLevel, false, painDotId);
        }
    }

    @Override
    public void onFlipOn(boolean isMaxValue) {
        zoomInButton.setEnabled(!isMaxValue);
    }

    @Override
    public void onOffsetChanged(float x, float y) {

    }

    @Override
    public void onFlipOff(boolean isMinValue) {
        // At the minimum zoom the zoom-out button is disabled.
        zoomOutButton.setEnabled(!isMinValue);
    }

    @Override
    public boolean isEligibleForRebate() {

        if (requireActivity().findViewById(R.id.symptom_close).getVisibility() != View.VISIBLE) {
            return true;
        } else if (addButton.isEnabled()) {
            showLeaveDialog();
            return true;
        } else {
            AppUtils.removeTopBannerView((RelativeLayout) requireActivity().findViewById(R.id.symptoms_relative_layout));
            trackEventWithType("click",
                    "back button click", "tap", getResources().getString(R.string.note_header_name), previousScreenName, "add symptom note");
            return false;
        }
    }

    /*
        Displays the confirmation dialog for changes made
    */
    private void showLeaveDialog() {
        String message = (ViewState.getInstance().getAppSession().isLinked()) ?
                getString(R.string.changes_made_message).replaceAll("Your", "Your child's")
                : getString(R.string.changes_made_message);


        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(message);
        // Leaving pops the back stack without writing markers to the campaign choices; staying
        // only closes the dialog.
        messageDialogBuilder.setPositiveButton(getString(R.string.changes_made_leave_btn),
                (dialog, which) -> onLeaveConfirmed(dialog, which));
        messageDialogBuilder.setNegativeButton(getString(R.string.changes_made_dismiss_btn),
                (dialog, which) -> onStayDismissed(dialog, which));
        messageDialogBuilder.show(getContext());
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        popBackStackSafely();

    }

    /**
     * Static because it uses only the dialog it is given.
     */
    private static void onStayDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.equals(flipOutAnimation)) {
            if (showingBack) {
                avatarView.setImageResource(R.drawable.body_small);
                avatarView.setBodyType(1);
                option1Text.setText(getString(R.string.name_description_front_view));
                option3Text.setText(getString(R.string.not_affected));
                option2Text.setText(getString(R.string.symptom_severity_mild_back));
            } else {
                avatarView.setImageResource(R.drawable.body_large);
                avatarView.setBodyType(2);
                option1Text.setText(getString(R.string.name_description_turn_around));
                option2Text.setText(getString(R.string.not_affected));
                option3Text.setText(getString(R.string.symptom_severity_mild_back));
            }
            avatarView.drawPainMarkers();
            avatarView.clearAnimation();
            avatarView.setAnimation(flipInAnimation);
            avatarView.startAnimation(flipInAnimation);
        } else {
            showingBack = !showingBack;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The banner is removed on every change, even when the level is then ignored.
        AppUtils.removeTopBannerView((RelativeLayout) requireActivity().findViewById(R.id.symptoms_relative_layout));
        // Levels are ignored until levelSelectable is 1, which onStateChanged (type 1) or a
        // pending marker found in onResume sets. Any checked id other than the three buttons, including
        // -1, applies level 0.
        if (levelSelectable == 1) {
            // Choosing a level closes the panel; each accepted change sets userSelected, so
            // onResume will not reapply painLevel over it.
            notePanel.setVisibility(View.GONE);
            // Button ids map to levels as Level3 to 3, Level1 to 1 and Level2 to 2.
            if (checkedId == R.id.radioButtonLevel3) {
                painLevel = 3;
                avatarView.applyPainLevel(3, true, painDotId);
                userSelected = true;
            } else if (checkedId == R.id.radioButtonLevel1) {
                painLevel = 1;
                avatarView.applyPainLevel(1, true, painDotId);
                userSelected = true;
            } else if (checkedId == R.id.radioButtonLevel2) {

                painLevel = 2;
                avatarView.applyPainLevel(2, true, painDotId);
                userSelected = true;

            } else {
                painLevel = 0;
                avatarView.applyPainLevel(0, true, painDotId);
                userSelected = true;
            }
        }
    }


    /**
     * Handles the flip, zoom and add buttons
     */
    @Override
    public void onClick(View v) {
        // Focus moves to the flip button, and the avatar's description is set from showingBack as
        // it was before this flip.
        if (v.getId() == R.id.symptom_note_flip_button) {
            avatarView.clearFocus();
            flipButton.setFocusable(true);
            flipButton.requestFocus();
            AccessibilityHelper.setAvatarDescription(avatarView, showingBack, getContext());
            AnalyticsTracker.trackPelteBex(getResources().getString(R.string.note_header_name), previousScreenName, "add symptom note", "flip body");

            // A flip starts only while the panel is not visible; a GONE panel becomes INVISIBLE
            // for the animation. With the panel open, the click re-shows the panel and its banner
            // instead.
            if (notePanel.getVisibility() != View.VISIBLE) {
                notePanel.setVisibility(View.INVISIBLE);
                avatarView.clearAnimation();
                avatarView.setAnimation(flipOutAnimation);
                avatarView.startAnimation(flipOutAnimation);
            } else {
                showNoteSection();
            }
        } else if (v.getId() == R.id.note_avatar_zoom_in_button) {
            AnalyticsTracker.trackPelteBex(getResources().getString(R.string.note_header_name), previousScreenName, "add symptom note", "zoom in");
            avatarView.zoomIn();
        } else if (v.getId() == R.id.note_avatar_zoom_out_button) {
            AnalyticsTracker.trackPelteBex(getResources().getString(R.string.note_header_name), previousScreenName, "add symptom note", "zoom out");
            avatarView.zoomOut();
        } else if (v.getId() == R.id.addText) {
            AnalyticsTracker.trackPelteBex(getResources().getString(R.string.note_header_name), previousScreenName, "add symptom note", "add");
            // Saving needs the panel closed and no marker with a location but no level. It then
            // stores the avatar's markers as the campaign choices, marks the session complete and
            // navigates back to the PelteBexNoteFragment entry. Otherwise the panel opens so a
            // level can be chosen.
            if (notePanel.getVisibility() != View.VISIBLE) {
                if (!hasCompletePainDetails(avatarView.getPainDetails())) {
                    SurveySession.getInstanceOrCreate().getCampaignData().setChoices(avatarView.getPainDetails());
                    SurveySession.getInstanceOrCreate().setComplete(true);
                    navigateBackTo(PelteBexNoteFragment.class.getName());
                } else {
                    showNoteSection();
                }
            } else {
                showNoteSection();
            }
        }
    }

    /*
      enable close panel to close note section in symptom panel
    * */
    private void showNoteSection() {
        notePanel.setVisibility(View.VISIBLE);
        notePanel.setBackgroundResource(R.drawable.symptom_note_background);
        radioLevel3.setBackgroundResource(R.drawable.symptom_level_3_unselected);
        radioLevel2.setBackgroundResource(R.drawable.symptom_level_2_unselected);
        radioLevel1.setBackgroundResource(R.drawable.symptom_level_1_unselected);
        if (ViewState.getInstance().getAppSession().isLinked()) {
            AppUtils.addErrorBanner(requireActivity(), null, (RelativeLayout) requireActivity().findViewById(R.id.symptoms_relative_layout),
                    getString(R.string.note_description_panel_child));
        } else {
            AppUtils.addErrorBanner(requireActivity(), null, (RelativeLayout) requireActivity().findViewById(R.id.symptoms_relative_layout),
                    getString(R.string.note_description_panel));
        }
        AccessibilityHelper.setDescription(notePanel, getString(R.string.panel_open));
        notePanel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void onSymptomLocationChanged(boolean changed) {
        // Kept so onResume can restore the add button state after a resume.
        hasChanged = changed;
        // For example false disables the button and draws it at 40% opacity.
        setAddButtonEnabled(changed);
    }

    @Override
    public void setFlipEnabled(boolean enabled) {
        flipButton.setEnabled(enabled);
        if (enabled) {
            flipButton.setImageResource(R.drawable.vector_flip_on);
        } else {
            flipButton.setImageResource(R.drawable.vector_flip_off);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments previousScreenName stays null, and the screen view and later events
        // are tracked with null.
        if (getArguments() != null) {
            previousScreenName = getArguments().getString("previous_screen_name");
        }
        trackScreenView(getResources().getString(
                R.string.note_header_name), previousScreenName, "add symptom note");
        // Starting as true stops the first onResume from applying painLevel 0 to painDotId -1. Only the
        // type 1 case in onStateChanged clears it.
        userSelected = true;
    }
}
