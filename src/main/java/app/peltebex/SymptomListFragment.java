/*
 * Lets the user pick a symptom and routes to the matching entry screen. A
 * SymptomQuestionsPresenter, built on each view creation, drives the screen through callbacks. A
 * selected question clears the session's assessments and opens a pain, stiffness or generic
 * assessment screen. onNavigateNext opens AddSymptomFragment, onSymptomAdded opens RatingFragment,
 * and onSymptomsConfirmed returns to PelteBexNoteFragment, with each opened screen receiving the
 * same caller name.
 */
package app.peltebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.presenter.dormeto.SymptomQuestionsPresenter;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.conditionlog.AssessmentFragment;
import com.dorviza.patientapp.ui.fragments.conditionlog.PelteBexStiffnessFragment;
import com.dorviza.patientapp.databinding.DormeToItemBinding2;
import com.dorviza.patientapp.access.CodeValueDao;
import com.dorviza.patientapp.manager.DatabaseManager;

import java.util.ArrayList;

import report.model.AssessmentQuestion;

public class SymptomListFragment extends BaseFragment implements SymptomQuestionsPresenter.QuestionActionListener {

    // Name of the screen this one was opened from, used for analytics
    private String previousScreenName;

    /**
     * Reapplied from onResume each time the list comes back to the front.
     */
    private void setupScreen() {
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showLoadingOverlay();
        hideWaitingDialog();
        setToolbarTitleAndRefresh(getString(R.string.label_nav_symptom));
    }

    /**
     * Returns new instance of this fragment after replacing bundle data
     *
     * @param previousScreenName String
     * @return SymptomListFragment
     */

    public static SymptomListFragment newInstance(String previousScreenName) {
        SymptomListFragment fragment = new SymptomListFragment();
        Bundle args = new Bundle();
        args.putString("previous_screen_name", previousScreenName);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        DormeToItemBinding2 binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_add_symptom_log, container, false);

        // A fresh presenter is created with each view, so none of its state carries over when the
        // view is rebuilt.
        binding.setPresenter(new SymptomQuestionsPresenter(binding, this));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupScreen();
    }

    @Override
    public void onNavigateNext() {
        showFragment2(AddSymptomFragment.newInstance(previousScreenName), true);
    }

    @Override
    public void onSymptomsConfirmed() {
        navigateBackTo(app.peltebex.PelteBexNoteFragment.class.getName());
    }

    @Override
    public boolean isEligibleForRebate() {
        if (getActivity() != null &&
                getActivity().findViewById(R.id.bottom_navigation).getVisibility() !=
                        View.VISIBLE) {
            // bottom navigation is hidden, leave the back press to the activity
            return true;
        }
        // Only reached with the bottom navigation visible; logs the back tap and returns false.
        trackEventWithType("click", "back button click", "tap", "symptoms", previousScreenName, "add symptom note");
        return false;
    }

    @Override
    public void onSymptomSelected(AssessmentQuestion questionData) {
        // A null question is ignored and leaves the session untouched.
        if (questionData != null) {
            // Existing assessments are cleared before any branch, so each selection starts a fresh
            // set.
            SurveySession.replaceAssessments(new ArrayList<>());
            // Pain is tested before stiffness, so text containing both words goes to the pain
            // screen. Both tests lower-case the text, and the answer type is compared ignoring
            // case. Example: a general question Joint Pain opens the pain screen, and Morning
            // Stiffness the stiffness screen.
            if (questionData.getAnswerType()
                    .equalsIgnoreCase(getResources().getString(R.string.answer_type_general)) &&
                    questionData.getQuestionText().toLowerCase().contains("pain")) {
                // Fully qualified because this conditionlog PelteBexFragment shares its simple
                // name with app.peltebex.PelteBexFragment.
                showFragment2(com.dorviza.patientapp.ui.fragments.conditionlog.PelteBexFragment.newInstance(questionData.getSortKey(),
                        previousScreenName), true);
            } else if (questionData.getAnswerType()
                    .equalsIgnoreCase(getResources().getString(R.string.answer_type_general)) &&
                    questionData.getQuestionText().toLowerCase().contains("stiff")) {
                 showFragment2(PelteBexStiffnessFragment.newInstance(questionData.getSortKey(),
                        previousScreenName), true);
                } else {
                    // Any other question, including a non-general one mentioning pain, opens
                    // AssessmentFragment with a display name looked up from CodeValueDao using the
                    // sort key.
                    String name =
                            new CodeValueDao(DatabaseManager.getInstance().acquire()).getNameByServerId(
                                    questionData.getSortKey());
                    showFragment2(AssessmentFragment.newInstance(questionData.getSortKey(),
                            name, previousScreenName), true);
                }

        }
    }

    @Override
    public void onSymptomAdded() {
        // Adding a symptom continues to the rating step with the same caller name.
        showFragment2(RatingFragment.newInstance(previousScreenName),true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            previousScreenName = getArguments().getString("previous_screen_name");
            if (previousScreenName != null && !previousScreenName.isEmpty()) {
                // Tracked only for a non-empty caller name.
                trackSectionView("symptoms", previousScreenName, "add symptom note");
            }
        }
    }
}
