/*
 * Runs the accommodations step of a symptom note. A SymptomOptionsPresenter bound once to the view
 * reports through onSelectionSaved, which logs the save and returns to PelteBexNoteFragment. A
 * back press while the add button is enabled opens a dialog: its positive button has the presenter
 * save the selection, and its negative button pops the back stack. The caller's screen name,
 * passed through newInstance, feeds the section, save and back-tap analytics.
 */
package app.peltebex;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.DormeToFragmentBinding;
import com.dorviza.patientapp.presenter.dormeto.SymptomOptionsPresenter;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

/**
 * Accommodations step of the symptom note.
 */
public class PelteBexFragment extends BaseFragment implements SymptomOptionsPresenter.SelectionListener {

    // Name of the screen this one was opened from, used for analytics
    private String previousScreenName;
    /**
     * Cached across view recreation; stays null until onCreateView runs, which isEligibleForRebate
     * checks for.
     */
    private DormeToFragmentBinding binding;

    /**
     * Returns new instance of this fragment after replacing bundle data
     *
     * @param previousScreenName String
     * @return PelteBexFragment
     */

    public static PelteBexFragment newInstance(String previousScreenName) {
        PelteBexFragment fragment = new PelteBexFragment();
        Bundle args = new Bundle();
        // Same key onCreate reads, so the name survives fragment recreation through the arguments
        // bundle.
        args.putString("previous_screen_name", previousScreenName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Positive button: saves through the presenter instead of leaving directly, then logs the tap
     * with lower-cased title and label.
     */
    private void onLeaveConfirmed(DialogInterface dialogInterface, int which) {
        binding.getPresenter().saveSelection();
        AnalyticsTracker.trackPelteBexAction(getString(R.string.symptom_nav_dialog_title).toLowerCase(),
                getString(R.string.dialog_positive_button).toLowerCase(), "accomodations", "symptoms");
    }

    /**
     * Negative button: pops the back stack without saving the selection, then logs the tap.
     */
    private void onStayConfirmed(DialogInterface dialog, int whichButton) {
        popBackStackSafely();
        AnalyticsTracker.trackPelteBexAction(getString(R.string.symptom_nav_dialog_title).toLowerCase(),
                getString(R.string.dialog_negative_button).toLowerCase(), "accomodations", "symptoms");
    }

    private void showExitDialog() {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(
                getString(R.string.symptom_nav_dialog_title));
        messageDialogBuilder.setPositiveButton(getString(R.string.dialog_positive_button),
                (dialog, whichButton) -> onLeaveConfirmed(dialog, whichButton));
        messageDialogBuilder.setNegativeButton(getString(R.string.dialog_negative_button),
                (dialog, whichButton) -> onStayConfirmed(dialog, whichButton));
        messageDialogBuilder.show(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated once; later calls return the same root, so the same presenter instance stays
        // attached.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_accommodation, container, false);
            SymptomOptionsPresenter presenter = new SymptomOptionsPresenter(binding, this);
            binding.setPresenter(presenter);
        }
        return binding.getRoot();
    }

    @Override
    public void onSelectionSaved() {
        // Logs the save under the caller's screen name before navigating back to the note screen.
        AnalyticsTracker.trackPelteBex("accomodations", previousScreenName, "add symptom note", "add");
        navigateBackTo(PelteBexNoteFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // set the title on APP toolbar
        setToolbarTitleAndRefresh(getString(R.string.label_nav_symptom_accommodations));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
    }

    @Override
    public boolean isEligibleForRebate() {

        if (getActivity() != null &&
                getActivity().findViewById(R.id.bottom_navigation).getVisibility() !=
                        View.VISIBLE) {
            // bottom navigation is hidden, leave the back press to the activity
            return true;
        }

        // A null binding, before any view exists, skips the dialog and falls through to tracking.
        if (binding != null) {
            // unsaved input: ask before leaving
            if (binding.btnAdd.isEnabled()) {
                showExitDialog();
                return true;
            }
        }

        // Reached only when no dialog was shown; logs the back tap and returns false.
        trackEventWithType("click", "back button click", "tap", "accomodations", previousScreenName, "add symptom note");
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            previousScreenName = getArguments().getString("previous_screen_name");
            // An absent or empty caller name suppresses only the section-view event; later events
            // still receive that value.
            if (previousScreenName != null && !previousScreenName.isEmpty()) {
                trackSectionView("accomodations", previousScreenName, "add symptom note");
            }
        }
    }
}
