/*
 * Runs the rating step of a symptom note. The view shows the campaign question from SurveySession,
 * reworded for linked profiles, and listens to a RatingSlider. Any rating change sets hasRated,
 * which makes a back press open a cancel dialog. Saving copies the slider's display index into the
 * session's campaign data, returns to PelteBexNoteFragment and marks the session complete, while
 * the dialog's No pops one step back.
 */
package app.peltebex;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.RatingSlider;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RatingSliderBinding;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

/**
 * <p>Rating step of the symptom note</p>
 */
public class RatingFragment extends BaseFragment implements RatingSlider.RatingListener {

    /**
     * Re-inflated on every onCreateView, so it always points at the current view's slider.
     */
    private RatingSliderBinding binding;
    /**
     * Set by onRatingChanged and never cleared here, so it stays true for this instance once any
     * rating is made.
     */
    private boolean hasRated = false;

    // Name of the screen this one was opened from, used for analytics
    private String previousScreenName;

    /**
     * Called from onResume, so returning to this step restores its toolbar title and navigation
     * state.
     */
    private void setupScreen() {
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showLoadingOverlay();
        hideWaitingDialog();
        setToolbarTitleAndRefresh(getString(R.string.label_nav_symptom));
    }

    /**
     * Save button handler: logs the add, then stores the rating; it does not require hasRated, so
     * an untouched slider's value is saved too.
     */
    private void onSaveClicked(View view) {
        AnalyticsTracker.trackPelteBex("add symptom", previousScreenName, "", "add");
        saveRatingAndNavigate();
    }

    /**
     * Yes leaves the whole note and goes back to PelteBexNoteFragment without storing the rating.
     */
    private void onYesClicked(DialogInterface dialogInterface, int which) {
        navigateBackTo(PelteBexNoteFragment.class.getName());
        AnalyticsTracker.trackPelteBexAction(getString(R.string.symptom_nav_note_dialog_title).toLowerCase(),
                "yes", "add symptom", "add symptom note");
    }

    /**
     * No pops just this fragment, unlike Yes, which returns all the way to the note screen.
     */
    private void onNoClicked(DialogInterface dialog, int whichButton) {
        popBackStackSafely();
        AnalyticsTracker.trackPelteBexAction(getString(R.string.symptom_nav_note_dialog_title).toLowerCase(),
                "no", "add symptom", "add symptom note");
    }

    /**
     * Returns new instance of this fragment after replacing bundle data
     *
     * @param previousScreenName String
     * @return RatingFragment
     */

    public static RatingFragment newInstance(String previousScreenName) {
        RatingFragment fragment = new RatingFragment();
        Bundle args = new Bundle();
        // Stored under the key onCreate reads; a null name is kept and only suppresses section
        // tracking.
        args.putString("previous_screen_name", previousScreenName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the display index from the slider's tmp data into the session's campaign data first,
     * then navigates, and only after that flags the session complete.
     */
    private void saveRatingAndNavigate() {
        SurveySession.getInstanceOrCreate()
                .getCampaignData()
                .setDisplayIndex(binding.ratingSlider.getTmpData().getDisplayIndex());

        navigateBackTo(PelteBexNoteFragment.class.getName());
        SurveySession.getInstanceOrCreate().setComplete(true);
    }

    private void showCancelDialog() {
        // replaceAll is case sensitive, so only a capitalised Your is rewritten; a title Discard
        // Your note? becomes Discard Your child's note?
        String screenTitle = ViewState.getInstance().getUserProfile().isLinked()
                ? getString(R.string.symptom_nav_note_dialog_title).replaceAll("Your", "Your child's")
                : getString(R.string.symptom_nav_note_dialog_title);

        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(screenTitle);
        messageDialogBuilder.setPositiveButton(getString(R.string.label_icon_yes),
                (dialog, whichButton) -> onYesClicked(dialog, whichButton));
        messageDialogBuilder.setNegativeButton(getString(R.string.label_icon_no),
                (dialog, whichButton) -> onNoClicked(dialog, whichButton));
        messageDialogBuilder.show(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_symptom_value_rating, container, false);
        String campaignMetricText;
        // Here the lowercase word your is replaced, unlike the capitalised Your in the dialog
        // titles; a question How is your pain? becomes How is your child's pain?
        if (ViewState.getInstance().getUserProfile().isLinked()) {
            campaignMetricText = SurveySession.getInstanceOrCreate()
                    .getCampaignData()
                    .getQuestionText()
                    .replaceAll("your", "your child's");
        } else {
            campaignMetricText = SurveySession.getInstanceOrCreate()
                    .getCampaignData()
                    .getQuestionText();
        }

        binding.symptomInfoText.setText(campaignMetricText);
        binding.btnAdd.setOnClickListener(view -> onSaveClicked(view));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupScreen();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached once the view exists; each onRatingChanged call from the slider
        // sets hasRated.
        binding.ratingSlider.setRatingListener(this);
    }

    @Override
    public boolean isEligibleForRebate() {

        if (getActivity() != null &&
                getActivity().findViewById(R.id.bottom_navigation).getVisibility() !=
                        View.VISIBLE) {
            // bottom navigation is hidden, leave the back press to the activity
            return true;
        }

        // a rating was given: ask before leaving
        if (hasRated) {
            showCancelDialog();
            return true;
        }

        // No rating yet, so leaving is not confirmed and nothing is logged.
        return false;
    }

    @Override
    public void onRatingChanged() {
        // Any change marks the screen as rated; the value itself is read only when saving.
        hasRated = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            previousScreenName = getArguments().getString("previous_screen_name");
            // Only a non-empty caller name triggers the section view, which is logged with an
            // empty subsection.
            if (previousScreenName != null && !previousScreenName.isEmpty()) {
                trackSectionView("add symptom", previousScreenName, "");
            }
        }
    }
}
