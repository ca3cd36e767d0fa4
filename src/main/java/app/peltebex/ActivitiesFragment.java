/*
 * Runs the daily-activities step of a symptom note. The view is bound once to a
 * SymptomListPresenter, which reports back through onAnswersSaved; the fragment then logs the save
 * and returns to PelteBexNoteFragment. Back presses go through isEligibleForRebate, which asks for
 * confirmation while the save button is enabled; the dialog either has the presenter save or pops
 * the back stack. The caller's screen name, read in onCreate, feeds the section, save and back-tap
 * analytics.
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
import com.dorviza.patientapp.databinding.DormeToFragmentBinding2;
import com.dorviza.patientapp.presenter.dormeto.SymptomListPresenter;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

/**
 * Daily activities affected step of the symptom note.
 */
public class ActivitiesFragment extends BaseFragment
        implements SymptomListPresenter.AnswersListener {

    // Name of the screen this one was opened from, used for analytics
    private String previousScreenName;
    /**
     * Kept across view recreation so the same presenter and root view are returned; null until the
     * first onCreateView.
     */
    private DormeToFragmentBinding2 binding;

    /**
     * Positive button: asks the presenter to save the answers, then logs the tap with the dialog
     * title and button label in lower case.
     */
    private void onLeaveConfirmed(DialogInterface dialogInterface, int which) {
        binding.getPresenter().saveAnswers();
        AnalyticsTracker.trackPelteBexAction(getString(R.string.symptom_nav_dialog_title).toLowerCase(),
                getString(R.string.dialog_positive_button).toLowerCase(), "daily activities affected", "symptoms");
    }

    /**
     * Negative button: pops the back stack without calling saveAnswers, then logs the tap the same
     * way.
     */
    private void onStayConfirmed(DialogInterface dialog, int whichButton) {
        popBackStackSafely();
        AnalyticsTracker.trackPelteBexAction(getString(R.string.symptom_nav_dialog_title).toLowerCase(),
                getString(R.string.dialog_negative_button).toLowerCase(), "daily activities affected", "symptoms");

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
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflates and wires the presenter only on the first call; later calls return the cached
        // root, so the same presenter instance stays attached after the view is rebuilt.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_activity,
                    container, false);
            SymptomListPresenter presenter = new SymptomListPresenter(binding, this);
            binding.setPresenter(presenter);
        }
        return binding.getRoot();
    }

    @Override
    public void onAnswersSaved() {
        AnalyticsTracker.trackPelteBex("daily activities affected", previousScreenName, "add symptom note", "add");
        navigateBackTo(PelteBexNoteFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // set the title on APP toolbar
        setToolbarTitleAndRefresh(getString(R.string.label_nav_symptom_log));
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

        // With the save button enabled, the exit dialog is shown and the press is reported
        // handled; a null binding (no view yet) skips straight to tracking.
        if (binding != null) {
            // unsaved input: ask before leaving
            if (binding.btnSave.isEnabled()) {
                showExitDialog();
                return true;
            }
        }

        // Reached only when neither earlier check returned; logs the back tap before returning
        // false.
        trackEventWithType("click", "back button click", "tap", "daily activities affected", previousScreenName, "add symptom note");
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            previousScreenName = getArguments().getString("previous_screen_name");
            // A missing or empty caller name skips the section-view event, but previousScreenName
            // then stays null or empty for later analytics calls.
            if (previousScreenName != null && !previousScreenName.isEmpty()) {
                trackSectionView("daily activities affected", previousScreenName, "add symptom note");
            }
        }
    }
}
