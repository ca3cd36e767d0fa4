/*
 * Hosts the add-symptom screen. A DormeToQuestionsPresenter bound once to the view reports through
 * onSaved, which logs the add and returns to PelteBexNoteFragment. A back press while the add
 * button is enabled opens a cancel dialog whose title is reworded for linked profiles; Yes pops
 * the back stack and No just closes the dialog. The caller's screen name comes from the arguments
 * set by newInstance.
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
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SymptomAddBinding;
import com.dorviza.patientapp.presenter.dormeto.DormeToQuestionsPresenter;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

/**
 * Screen for adding a symptom to the note.
 */
public class AddSymptomFragment extends BaseFragment implements DormeToQuestionsPresenter.OnSaveListener {

    // Name of the screen this one was opened from, used for analytics
    private String previousScreenName;
    private SymptomAddBinding binding;

    /**
     * Called from onResume, so the toolbar and navigation state are reapplied each time the screen
     * returns to the front.
     */
    private void setupScreen() {
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showLoadingOverlay();
        hideWaitingDialog();
        setToolbarTitleAndRefresh(getString(R.string.label_nav_symptom));
    }

    /**
     * Yes leaves this screen by popping the back stack, then logs the choice under the shown title
     * in lower case.
     */
    private void onYesClicked(String screenTitle, DialogInterface dialogInterface, int which) {
        popBackStackSafely();

        AnalyticsTracker.trackPelteBexAction(screenTitle.toLowerCase(),
                "yes", "add symptom", "add symptom note");
    }

    /**
     * Static because it needs nothing from the fragment: it only closes the dialog, keeping the
     * user on this screen.
     */
    private static void onNoClicked(String screenTitle, DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        AnalyticsTracker.trackPelteBexAction(screenTitle.toLowerCase(),
                "no", "add symptom", "add symptom note");
    }

    /**
     * Returns new instance of this fragment after replacing bundle data
     *
     * @param previousScreenName String
     * @return AddSymptomFragment
     */
    public static AddSymptomFragment newInstance(String previousScreenName) {
        AddSymptomFragment fragment = new AddSymptomFragment();
        Bundle args = new Bundle();
        // Read back in onCreate under the same key; a null name is stored as is and later only
        // suppresses section tracking.
        args.putString("previous_screen_name", previousScreenName);
        fragment.setArguments(args);
        return fragment;
    }

    private void showCancelDialog() {
        String screenTitle = getString(R.string.symptom_nav_note_dialog_title);
        if (ViewState.getInstance().getUserProfile().isLinked()) {
            // replaceAll treats its first argument as a regex and is case sensitive, so only a
            // capitalised Your changes; for example a title Save Your note becomes Save Your
            // child's note.
            screenTitle = screenTitle.replaceAll("Your", "Your child's");
        }

        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(screenTitle);
        // screenTitle may be reassigned above, so it is not effectively final; this copy lets the
        // lambdas capture it.
        final String finalScreenTitle = screenTitle;
        messageDialogBuilder.setPositiveButton(getString(R.string.label_icon_yes),
                (dialog, whichButton) -> onYesClicked(finalScreenTitle, dialog, whichButton));
        messageDialogBuilder.setNegativeButton(getString(R.string.label_icon_no),
                (dialog, whichButton) -> onNoClicked(finalScreenTitle, dialog, whichButton));
        messageDialogBuilder.show(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Created only once per instance, so returning to this fragment reuses the same view and
        // presenter.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_symptom_value, container, false);
            DormeToQuestionsPresenter presenter = new DormeToQuestionsPresenter(binding, this);
            binding.setPresenter(presenter);
        }
        return binding.getRoot();
    }

    @Override
    public void onSaved() {
        // Logs the add with an empty subsection before navigating back to the note screen.
        AnalyticsTracker.trackPelteBex("add symptom", previousScreenName, "", "add");
        navigateBackTo(PelteBexNoteFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        setupScreen();
    }

    @Override
    public boolean isEligibleForRebate() {
        if (getActivity() != null &&
                getActivity().findViewById(R.id.bottom_navigation).getVisibility() != View.VISIBLE) {
            // bottom navigation is hidden, leave the back press to the activity
            return true;
        }

        // unsaved input: ask before leaving
        if (binding != null && binding.btnAdd.isEnabled()) {
            showCancelDialog();
            return true;
        }

        // Unlike the other note steps, this path logs no back-tap event before returning false.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            previousScreenName = getArguments().getString("previous_screen_name");
            // The section view is tracked with an empty subsection, and only when a caller name
            // was passed.
            if (previousScreenName != null && !previousScreenName.isEmpty()) {
                trackSectionView("add symptom", previousScreenName, "");
            }
        }
    }
}
