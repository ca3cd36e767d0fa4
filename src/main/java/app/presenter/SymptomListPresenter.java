/*
 * Turns the symptom history into activity items held in the shared SurveySession, newest first,
 * and signals a listener when the list changes. The constructor takes the session's secondary
 * options as its working list and starts the load. The result callback refills that list, sorts
 * it, writes it back to the session and notifies the listener with the fromSymptom flag.
 */
package app.presenter;

import android.content.Context;

import app.activity.ActivityItem;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.upadac.adapters.activity.StateListener;
import report.model.SymptomAssessment;

import java.util.Collections;
import java.util.List;

public class SymptomListPresenter implements SymptomHistoryLoader.ResultListener {
    private StateListener listener;
    private final Context context;
    private final boolean fromSymptom;
    /**
     * Working list from the session, cleared and refilled on each load result.
     */
    private final List<ActivityItem> symptoms;

    public SymptomListPresenter(boolean fromSymptom, Context context) {
        this.fromSymptom = fromSymptom;
        this.context = context;
        // Makes sure a session exists before its secondary options are read.
        SurveySession.getInstanceOrCreate();
        symptoms = SurveySession.getSecondaryOptions();
        loadSymptoms();
    }

    private void sortAndNotify() {
        // Newest entries first, comparing the entry dates as strings
        Collections.sort(symptoms, (item1, item2) ->
                Long.toString(item2.getEntryDate()).compareTo(Long.toString(item1.getEntryDate())));
        // Ensures a session exists again before the sorted list is written back.
        SurveySession.getInstanceOrCreate();
        SurveySession.setSecondaryOptions(symptoms);
        // If results arrive before setListener is called, the session is updated but nobody is
        // notified.
        if (listener != null) {
            listener.onStateChanged(fromSymptom);
        }
    }

    private void loadSymptoms() {
        SymptomHistoryLoader loader = new SymptomHistoryLoader(context, 2);
        loader.setListener(this);
        loader.start();
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> loadedSession) {
        // Each result replaces the earlier items instead of adding to them.
        symptoms.clear();
        if (loadedSession != null && !loadedSession.isEmpty()) {
            for (List<SymptomAssessment> lastSymptomAssessment : loadedSession) {
                for (SymptomAssessment symptomAssesment : lastSymptomAssessment) {
                    ActivityItem activityItem = new ActivityItem();
                    activityItem.setSymptom(true);
                    activityItem.setInjection(false);
                    activityItem.setSymptomAssessment(symptomAssesment);
                    activityItem.setEntryDate(symptomAssesment.getTimestamp());
                    // Skips an item equal to one already in the list, as judged by ActivityItem's
                    // equals.
                    if (!symptoms.contains(activityItem)) {
                        symptoms.add(activityItem);
                    }
                }
            }
        }
        sortAndNotify();
    }
}
