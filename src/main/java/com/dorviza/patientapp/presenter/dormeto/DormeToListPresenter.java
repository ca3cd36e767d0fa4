/*
 * Drives a screen that either lists earlier symptom entries or, when the database has none for
 * drug type 0, shows an empty-state home panel with guidance text. The constructor makes this
 * choice at once. With data, it starts a SymptomHistoryLoader whose callback fills a RecyclerView;
 * otherwise it fills and reveals the empty panel. Taps on list items and the question-loading
 * callback are both forwarded to the QuestionsListener, so the hosting screen decides what happens
 * next. loadSymptoms is a separate entry point the host calls to fetch assessment questions.
 */
package com.dorviza.patientapp.presenter.dormeto;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityUtils;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.adapters.SymptomListAdapter;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PelteBexBinding5;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.task.SymptomHistoryLoader;

import java.util.List;

import report.model.SymptomAssessment;

/**
 * Implements three callback interfaces so one instance listens to both loaders and the list
 * adapter. binding and listener are assigned before initView runs, because initView may start a
 * loader that calls back into them.
 */
public class DormeToListPresenter extends PatientFormPresenter implements AssessmentDataLoader.OnQuestionsReceivedListener, SymptomHistoryLoader.ResultListener, SymptomListAdapter.SymptomClickListener
{

    private final PelteBexBinding5 binding;
    private final QuestionsListener listener;

    public DormeToListPresenter(PelteBexBinding5 binding,QuestionsListener listener)
    {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        initView();
    }

    /**
     * Results arrive later through onResultsLoaded, because this presenter registers itself as
     * listener before start is called.
     */
    private void fetchSymptoms()
    {
        SymptomHistoryLoader loader = new SymptomHistoryLoader(getContext());
        loader.setListener(this);
        loader.start();
    }

    private void initView()
    {
        // A database handle is acquired here only to test whether any entry exists; the list shown
        // to the user comes from the loader.
        DormeToAccess access = new DormeToAccess(DatabaseManager.getInstance().acquire());
        boolean hasSymptoms = access.existsByDrugType(0);

        if(hasSymptoms)
        {
            fetchSymptoms();
        }
        else
        {
            // Empty state: hide the list container and show the home panel, then make its scroll
            // view and three text views important for screen readers, the reverse of what
            // onResultsLoaded does.
            binding.llRecyclerView.setVisibility(View.GONE);
            binding.rlDormeToHome.setVisibility(View.VISIBLE);

            binding.svPelteBex.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            AccessibilityUtils.makeImportant(binding.tvSymptomTitle);
            AccessibilityUtils.makeImportant(binding.tvNoSymptomInfo);
            AccessibilityUtils.makeImportant(binding.tvNoSymptomDesc);

            // Without an app session the texts keep their layout defaults. With one, a linked
            // session swaps in the your_childs wording, which is then formatted into the title and
            // the empty-state description.
            if(ViewState.getInstance().getAppSession() != null)
            {
                String symptom = ViewState.getInstance().getAppSession().isLinked() ? getContext().getString(R.string.you) : getContext().getString(R.string.symptom);
                String symptoms = ViewState.getInstance().getAppSession().isLinked() ? getContext().getString(R.string.your_childs) : getContext().getString(R.string.symptoms_small);

                binding.tvSymptomTitle.setText(String.format(getContext().getString(R.string.symptom_title),symptoms));
                binding.tvNoSymptomDesc.setText(String.format(getContext().getString(R.string.no_symptoms),symptoms));
                binding.tvSymptomStep1.setText(getContext().getString(R.string.select_symptoms));
                binding.tvSymptomStep2.setText(getContext().getString(R.string.select_symptoms_answer));
                binding.tvSymptomStep4.setText(getContext().getString(R.string.symptom_home_info));

                applyAccessibility();
            }
        }
    }

    @SuppressLint("NewApi")
    void applyAccessibility() {
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.markRisaItemsAsButtons(binding);
    }

    /**
     * The received list is not passed on; the listener is only told that questions are ready. A
     * null listener makes this callback do nothing.
     */
    @Override
    public void onQuestionsReceived(List<SymptomAssessment> symptomsQuestionsData)
    {
        // notify the listener to continue the workflow
        if (listener != null)
        {
            listener.onQuestionsReady();
        }
    }
    /**
     * Called by SymptomListAdapter with the group behind the tapped row, which is handed unchanged
     * to the listener.
     */
    @Override
    public void onSymptomClicked(List<SymptomAssessment> assessment)
    {
        if (listener != null)
        {
            listener.onAssessmentReady(assessment);
        }
    }
    /**
     * Shows the loaded groups: each inner list becomes one item of SymptomListAdapter, with this
     * presenter as its click listener. The title is reformatted and the empty panel hidden.
     */
    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> list)
    {
        SymptomListAdapter adapter = new SymptomListAdapter(getContext(), list, this);
        binding.llRecyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setAdapter(adapter);
        // addItemDecoration adds to any decorations already on the RecyclerView rather than
        // replacing them.
        binding.recyclerView.addItemDecoration(new DividerDecoration(getContext()));

        // Same linked or unlinked wording choice as in initView, so the title reads the same in
        // both states.
        String symptoms = ViewState.getInstance().getAppSession().isLinked() ? getContext().getString(R.string.your_childs) : getContext().getString(R.string.symptoms_small);

        binding.tvSymptomTitle.setText(String.format(getContext().getString(R.string.symptom_title),symptoms));
        binding.tvSymptomTitle.setVisibility(View.VISIBLE);
        binding.rlDormeToHome.setVisibility(View.GONE);

        // The scroll view is dropped from accessibility while the list is shown, and made
        // important again in the empty state.
        binding.svPelteBex.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Starts an AssessmentDataLoader with two type ids from DormeToAccess; its result returns
     * through onQuestionsReceived.
     */
    public void loadSymptoms()
    {
        int[] excludedIds = {
                DormeToAccess.getFirstSymptomTypeId(),
                DormeToAccess.getDrugTypeId()
        };
        AssessmentDataLoader loader = new AssessmentDataLoader(this, excludedIds, getContext());
        loader.load();
    }

    /**
     * Implemented by the host: onQuestionsReady follows loadSymptoms, and onAssessmentReady
     * follows a tap on a listed entry.
     */
    public interface QuestionsListener
    {
        void onQuestionsReady();
        void onAssessmentReady(List<SymptomAssessment> assessment);
    }
}
