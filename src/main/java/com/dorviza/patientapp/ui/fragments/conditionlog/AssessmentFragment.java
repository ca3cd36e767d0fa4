/*
 * Shows a body avatar on which the user marks symptom locations for one assessment, and hands the
 * result back to the survey session. onCreate reads the diagnosis name and previous screen name
 * from the arguments, and bindViews reads the assessment ID. onResume derives a numeric symptom
 * type from the diagnosis name and the current question text, then restores the labels and the
 * flip side. It fills the avatar either from the list SurveySession received in the last onPause
 * or from the campaign question's choices. A flip runs two animations in sequence and swaps the
 * image halfway through. The Add button lives in the host activity and is enabled once the avatar
 * reports a location change; pressing it writes the avatar's entries into the campaign data, marks
 * the session complete and returns to the PelteBexNoteFragment entry in the back stack.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callbacks2.FlipListener;
import app.callbacks2.StateListener;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AssessmentAvatarView;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;

import report.model.AssessmentQuestion;

public class AssessmentFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener, StateListener,
        FlipListener, AssessmentAvatarView.SymptomLocationChangeListener {

    private View rootView;

    /**
     * Symptoms avatar view
     */
    private AssessmentAvatarView avatarView;

    /**
     * Hint TextView
     */
    private TextView hintView;

    /**
     * ImageView for flip Button
     */
    private ImageView flipButton;

    /**
     * ImageView for zoom in button
     */
    private ImageView zoomInButton;

    /**
     * ImageView for zoom out button
     */
    private ImageView zoomOutButton;

    /**
     * Textview for symptom question
     */
    private TextView symptomQuestion;

    /**
     * TextView for labels
     */
    private TextView labelOne, labelTwo, labelThree;

    /**
     * List for cached pain details
     */
    private ArrayList<PainEntry> painDetails;

    /**
     * Assessment type id from the fragment arguments
     */
    private int assessmentTypeId = 0;

    /**
     * Add Button Textview
     */
    private TextView addButton;

    /**
     * Animation for flipping avatar at the back
     */
    private Animation flipToBackAnimation;

    /**
     * Animation for flipping avatar at the front
     */
    private Animation flipToFrontAnimation;

    /**
     * Variable for loaded disease name
     */
    private String diagnosisName = "";

    /**
     * String for previous screen name
     */
    private String previousScreenName;

    /**
     * Symptom type code passed to the avatar view
     */
    private int symptomType = 0;

    /**
     * Toggled each time the flip animation completes
     */
    private boolean isFrontView = false;

    /**
     * Holds the last flag from onSymptomLocationChanged; onResume passes it back to
     * setAddButtonEnabled, so the button state survives a pause.
     */
    private boolean hasChanges;

    /**
     * Standard setup for the toolbar
     */
    private void setupToolbar() {
        setStatusBarColor(R.drawable.status_bar_rheumatology_gradient);
        if (getContext() != null) {
            onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.purple));
        }
        setActionBarEnabled(true);
    }

    /**
     * static initialization method for the fragment
     *
     * @return new AssessmentFragment
     */
    public static AssessmentFragment newInstance(int painID, String diseaseName, String previousScreenName) {
        // The three argument keys are read back in bindViews (ID) and in onCreate (the two
        // strings).
        AssessmentFragment painFragment = new AssessmentFragment();
        Bundle args = new Bundle();
        args.putInt("ID", painID);
        args.putString("DiagnosisName", diseaseName);
        args.putString("previous_screen_name", previousScreenName);
        painFragment.setArguments(args);
        return painFragment;
    }

    /**
     * The button belongs to the activity, so it can be null when no activity was attached at bind
     * time; when disabled it is drawn at 40% opacity. The listener, text and content description
     * are set again on every call, so the shared button keeps pointing at this fragment.
     */
    private void setAddButtonEnabled(boolean enabled) {
        if (addButton != null) {
            addButton.setEnabled(enabled);
            if (enabled) {
                addButton.setAlpha(1.0f);
            } else {
                addButton.setAlpha(0.4f);
            }
            addButton.setOnClickListener(this);
            addButton.setText(getString(R.string.pulmonology_spurt_add_details_button));
            AccessibilityHelper.setDescription(addButton, addButton.getText().toString() + getString(R.string.about_button_content_description));
        }
    }

    /**
     * Returns the analytics specific symptom name
     */

    private String getSymptomAnalyticsName() {
        // Branches are tested in order and the first contains match on diagnosisName wins, so a
        // name matching several resource strings takes the earliest branch; the mapping mirrors
        // populateSymptoms. Example: an RA diagnosis whose question reads "Morning Stiffness"
        // contains "stiff" once lowercased, so it yields the pain_qc level name. With no match and
        // no "stiff" in the question, the result is an empty string.
        SurveySession.getInstanceOrCreate();
        AssessmentQuestion assessment = SurveySession.getCampaignData();

        if (diagnosisName.contains(getResources().getString(R.string.data_capture_ibd))) {
            return assessment != null && assessment.getQuestionText() != null && assessment.getQuestionText().toLowerCase().contains("joint")
                    ? getResources().getString(R.string.analytics_utils_joint_pain) : getResources().getString(R.string.analytics_utils_toilet_visit_needs);
        } else if (diagnosisName.contains(getResources().getString(R.string.data_capture_ra))) {
            return assessment != null && assessment.getQuestionText() != null && assessment.getQuestionText().toLowerCase().contains("stiff")
                    ? getResources().getString(R.string.pain_qc_main_topic_details_level_name) : getResources().getString(R.string.analytics_utils_joint_pain_and_tenderness);
        } else if (diagnosisName.contains(getResources().getString(R.string.data_capture_psa))) {
            return getResources().getString(R.string.analytics_utils_joint_swelling_tenderness);
        } else if (diagnosisName.contains(getResources().getString(R.string.data_capture_ps))) {
            return getResources().getString(R.string.analytics_utils_itches);
        } else if (assessment != null && assessment.getQuestionText() != null && assessment.getQuestionText().toLowerCase().contains("stiff")) {
            return getResources().getString(R.string.analytics_utils_itches);
        }

        return "";
    }

    /**
     * Method for binding views
     */
    private void bindViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The ID falls back to -1 when the key is missing, but stays 0 when there are no
            // arguments at all.
            assessmentTypeId = bundle.getInt("ID", -1);
        }
        flipButton = rootView.findViewById(R.id.flip);
        zoomInButton = rootView.findViewById(R.id.zoom_in);
        zoomOutButton = rootView.findViewById(R.id.zoom_out);
        avatarView = rootView.findViewById(R.id.avatar_view);
        hintView = rootView.findViewById(R.id.hint);
        avatarView.setPainSelectListener(this);
        avatarView.setFlipEnableListener(this);
        symptomQuestion = rootView.findViewById(R.id.title_question);
        labelOne = rootView.findViewById(R.id.label_one);
        labelTwo = rootView.findViewById(R.id.label_two);
        labelThree = rootView.findViewById(R.id.label_three);
        if (getActivity() != null) {
            // proceed_button is looked up in the activity layout rather than rootView, which is
            // why onClick also checks isVisible.
            addButton = getActivity().findViewById(R.id.proceed_button);
        }
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        // Discard leaves the screen without writing the avatar's entries into the campaign data.
        popBackStackSafely();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void populateSymptoms() {
        avatarView.setAssessmentType(assessmentTypeId);

        SurveySession.getInstanceOrCreate();
        AssessmentQuestion assessment = SurveySession.getCampaignData();
        if (assessment != null) {
            symptomQuestion.setText(assessment.getQuestionDescription());
            // For a linked session the question is reworded, so "How often have you…" becomes "How
            // often has your child…". The match is case-sensitive, so "Have you" is left as it is.
            if (ViewState.getInstance().getAppSession().isLinked()) {
                symptomQuestion.setText(assessment.getQuestionDescription().replaceAll("have you", "has your child"));
            }
        }

        // Picks a symptom type code and a toolbar title using the same ordered checks as
        // getSymptomAnalyticsName; the fallback code 5 leaves the toolbar title unchanged.
        // onResume hands symptomType to the avatar, and onAnimationEnd chooses images from it.
        if (diagnosisName.contains(getResources().getString(R.string.data_capture_ibd))) {
            classifyJointSymptom(assessment);
        } else if (diagnosisName.contains(getResources().getString(R.string.data_capture_ra))) {
            classifyStiffSymptom(assessment);
        } else if (diagnosisName.contains(getResources().getString(R.string.data_capture_psa))) {
            symptomType = 7;
            setToolbarTitleAndRefresh(getResources().getString(R.string.analytics_utils_joint_swelling_tenderness));
        } else if (diagnosisName.contains(getResources().getString(R.string.data_capture_ps))) {
            symptomType = 8;
            setToolbarTitleAndRefresh(getResources().getString(R.string.analytics_utils_itches));
        } else if (assessment != null && assessment.getQuestionText() != null && assessment.getQuestionText().toLowerCase().contains("stiff")) {
            symptomType = 6;
            setToolbarTitleAndRefresh(getResources().getString(R.string.analytics_utils_itches));
        } else {
            symptomType = 5;
        }
    }

    private void classifyStiffSymptom(AssessmentQuestion assessment) {
        // "stiff" in the lowercased question gives code 2; anything else, including a null
        // question, gives code 1.
        if (assessment != null && assessment.getQuestionText() != null &&
                assessment.getQuestionText().toLowerCase().contains("stiff")) {
            symptomType = 2;
            setToolbarTitleAndRefresh(getResources().getString(R.string.pain_qc_main_topic_details_level_name));
        } else {
            symptomType = 1;
            setToolbarTitleAndRefresh(getResources().getString(R.string.analytics_utils_joint_pain_and_tenderness));
        }
    }

    private void classifyJointSymptom(AssessmentQuestion assessment) {
        // "joint" in the lowercased question gives code 4; otherwise, including a null question,
        // the code is 3.
        if (assessment != null && assessment.getQuestionText() != null &&
                assessment.getQuestionText().toLowerCase().contains("joint")) {
            symptomType = 4;
            setToolbarTitleAndRefresh(getResources().getString(R.string.analytics_utils_joint_pain));
        } else {
            symptomType = 3;
            setToolbarTitleAndRefresh(getResources().getString(R.string.analytics_utils_toilet_visit_needs));
        }
    }

    private void showDiscardDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getString(R.string.discard_updates_alert_title));
        builder.setPositiveButton(getString(R.string.discard_updates_alert_discard_button), this::onExitConfirmed);
        // Resume only dismisses the dialog, which keeps the user on this screen with the edits
        // intact.
        builder.setNegativeButton(getString(R.string.discard_updates_alert_resume_button), AssessmentFragment::onCancelClicked);
        builder.show(getContext());
    }

    @Override
    public void onStateChanged(boolean selected, int assessmentID, int painSize, int painIntensity) {
        if (getActivity() != null) {
            // Any avatar state change hides the hint and the top banner; the callback's arguments
            // are not used.
            hintView.setVisibility(View.GONE);
            AppUtils.removeTopBannerView(getActivity().findViewById(R.id.rheumatology_main_layout));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pain_fragment, container, false);
        // Replaced by a fresh list in every onResume before the avatar receives it.
        painDetails = new ArrayList<>();
        bindViews();
        setupToolbar();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the avatar's current entries so the next onResume restores them instead of
        // reloading the campaign choices.
        SurveySession.replaceAssessments(avatarView.getPainDetails());
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        //Dummy Method
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before setSymptomType below, which reads the code this call computes.
        populateSymptoms();

        // isFrontView false selects body type 1 with the front-view description; true selects type
        // 2 with the back-view description. This matches the state the last completed flip left in
        // onAnimationEnd.
        if (isFrontView) {
            AccessibilityHelper.setDescription(avatarView, getString(R.string.back_view_content_description));
            avatarView.setBodyType(2);
            labelOne.setText(getString(R.string.front_body));
            labelTwo.setText(getString(R.string.treatment_area));
            labelThree.setText(getString(R.string.pustules_skin_area));
        } else {
            AccessibilityHelper.setDescription(avatarView, getString(R.string.front_view_content_description));
            avatarView.setBodyType(1);
            labelOne.setText(getString(R.string.back_body));
            labelThree.setText(getString(R.string.treatment_area));
            labelTwo.setText(getString(R.string.pustules_skin_area));
        }

        // Reloaded on every resume. onAnimationEnd tells the two flip phases apart by comparing
        // against these fields, so they must be assigned before any flip starts.
        flipToBackAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.flip_open_to_back);
        flipToBackAnimation.setAnimationListener(this);

        flipToFrontAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.flip_open_to_front);
        flipToFrontAnimation.setAnimationListener(this);

        avatarView.setSymptomLocationChangeListener(this);

        flipButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);

        if (addButton != null) {
            addButton.setOnClickListener(this);
            addButton.setText(getString(R.string.pulmonology_spurt_add_details_button));
        }
        setNavigationEnabled(true);
        // Restores the button state from the last location change, so on a first visit Add stays
        // disabled until the user marks a location.
        setAddButtonEnabled(hasChanges);

        avatarView.setAssessmentType(assessmentTypeId);
        avatarView.setSymptomType(symptomType);
        avatarView.setPatientGender(1);

        // A non-empty list saved by onPause takes precedence and is then emptied in SurveySession
        // so it is used only once. Otherwise each campaign choice is added through copy(), and the
        // campaign choices themselves are written back in onClick.
        painDetails = new ArrayList<>();
        if (SurveySession.getAssessmentList() != null && !SurveySession
                .getAssessmentList().isEmpty()) {
            painDetails.addAll(SurveySession.getAssessmentList());
            SurveySession.replaceAssessments(new ArrayList<>());
        } else {
            SurveySession.getInstanceOrCreate();
            if (SurveySession.getCampaignData() != null) {
                SurveySession.getInstanceOrCreate();
                if (SurveySession.getCampaignData().getChoices() != null) {
                    SurveySession.getInstanceOrCreate();
                    if (!SurveySession.getCampaignData().getChoices().isEmpty()) {
                        SurveySession.getInstanceOrCreate();
                        for (PainEntry entry : SurveySession.getCampaignData().getChoices()) {
                            painDetails.add(entry.copy());
                        }
                    }
                }
            }
        }
        avatarView.setPainDetails(painDetails);
    }

    @Override
    public void onFlipOn(boolean canZoomIn) {
        // The flag is inverted: canZoomIn true disables the zoom-in button, and false enables it.
        zoomInButton.setEnabled(!canZoomIn);
    }

    @Override
    public void onFlipOff(boolean canZoomOut) {
        // Same inversion for zoom out: canZoomOut true disables the button.
        zoomOutButton.setEnabled(!canZoomOut);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true at once when an activity is attached and its progress bar is not visible.
        // Otherwise an enabled Add button opens the discard dialog and returns true, while a
        // disabled one removes the banner, logs the back click and returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE) {
            return true;
        } else {
            if (addButton.isEnabled()) {
                showDiscardDialog();
                return true;
            } else {
                if (getActivity() != null && getActivity().findViewById(R.id.rheumatology_main_layout) != null) {
                    AppUtils.removeTopBannerView(getActivity().findViewById(R.id.rheumatology_main_layout));
                }
                trackEventWithType("click", "back button click",
                        "tap", getSymptomAnalyticsName(), "add symptom note",
                        previousScreenName);
                return false;
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //Dummy Method
    }

    /**
     * Handles animation functionality
     *
     * @param animation Animation instance
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Two-phase flip. When flipToBackAnimation ends, the image, body type and labels switch to
        // the other side, the markers are redrawn and flipToFrontAnimation starts. Example:
        // starting from isFrontView false, the midpoint sets body type 2 and picks the back image
        // by symptomType (1 and 2 share one image, 4 has its own, others use the default). The
        // second end then sets isFrontView to true.
        if (animation.equals(flipToBackAnimation)) {
            if (isFrontView) {
                AccessibilityHelper.setDescription(avatarView, getString(R.string.front_view_content_description));
                avatarView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                switch (symptomType) {
                    case 1:
                    case 2:
                        avatarView.setImageResource(R.drawable.ic_symptomfrontandback);
                        break;
                    case 4:
                        avatarView.setImageResource(R.drawable.ic_symptombodyandfront);
                        break;
                    default:
                        avatarView.setImageResource(R.drawable.front_view_image);
                }
                avatarView.setBodyType(1);
                labelOne.setText(getString(R.string.back_body));
                labelThree.setText(getString(R.string.treatment_area));
                labelTwo.setText(getString(R.string.pustules_skin_area));
            } else {
                AccessibilityHelper.setDescription(avatarView, getString(R.string.back_view_content_description));
                avatarView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                switch (symptomType) {
                    case 1:
                    case 2:
                        avatarView.setImageResource(R.drawable.ic_symptombodyfrontandback);
                        break;
                    case 4:
                        avatarView.setImageResource(R.drawable.ic_symptombodyandback);
                        break;
                    default:
                        avatarView.setImageResource(R.drawable.back_view_image);
                }
                avatarView.setBodyType(2);
                labelOne.setText(getString(R.string.front_body));
                labelThree.setText(getString(R.string.pustules_skin_area));
                labelTwo.setText(getString(R.string.treatment_area));
            }
            // Markers are redrawn for the new body type before the second half of the flip begins.
            avatarView.drawPainMarkers();
            avatarView.clearAnimation();
            avatarView.setAnimation(flipToFrontAnimation);
            avatarView.startAnimation(flipToFrontAnimation);
        } else {
            // Toggled only when the second half ends, so throughout a flip isFrontView still
            // describes the side it started from.
            isFrontView = !isFrontView;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Dummy Method
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flip) {
            AnalyticsTracker.trackPelteBex(getSymptomAnalyticsName(), previousScreenName, "add symptom note",
                    "flip body");
            // clearAnimation stops any running animation before the first half of a new flip
            // starts.
            avatarView.clearAnimation();
            avatarView.setAnimation(flipToBackAnimation);
            avatarView.startAnimation(flipToBackAnimation);
        } else if (v.getId() == R.id.zoom_in) {
            AnalyticsTracker.trackPelteBex(getSymptomAnalyticsName(), previousScreenName, "add symptom note",
                    "zoom in");
            avatarView.zoomIn();
        } else if (v.getId() == R.id.zoom_out) {
            AnalyticsTracker.trackPelteBex(getSymptomAnalyticsName(), previousScreenName, "add symptom note",
                    "zoom out");
            avatarView.zoomOut();
        } else if (v.getId() == R.id.proceed_button && isVisible()) {
            AnalyticsTracker.trackPelteBex(getSymptomAnalyticsName(), previousScreenName, "add symptom note",
                    "add");
            SurveySession.getInstanceOrCreate();
            // Writes the avatar's entries into the campaign question and marks the session
            // complete before returning to the note fragment's back-stack entry.
            SurveySession.getCampaignData().setChoices(avatarView.getPainDetails());

            SurveySession.getInstanceOrCreate().setComplete(true);
            navigateBackTo(PelteBexNoteFragment.class.getName());
        }
    }

    @Override
    public void onSymptomLocationChanged(boolean hasLocationChanged) {
        this.hasChanges = hasLocationChanged;
        setAddButtonEnabled(hasLocationChanged);
    }

    @Override
    public void setFlipEnabled(boolean enabled) {
        flipButton.setEnabled(enabled);
        if (enabled) {
            flipButton.setImageResource(R.drawable.ic_flip_enabled);
        } else {
            flipButton.setImageResource(R.drawable.ic_flip_disabled);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before the section view is logged because getSymptomAnalyticsName
        // depends on diagnosisName; without arguments the name stays empty and the analytics name
        // falls back to the question-text checks.
        if (getArguments() != null) {
            diagnosisName = getArguments().getString("DiagnosisName");
            previousScreenName = getArguments().getString("previous_screen_name");
        }
        trackSectionView(getSymptomAnalyticsName(), previousScreenName, "add symptom note");
    }
}
