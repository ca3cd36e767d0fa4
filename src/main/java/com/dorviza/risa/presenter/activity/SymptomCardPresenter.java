/*
 * Builds the combined activity feed. It loads symptom history into cards, then after a short delay
 * loads injection logs, turns each matched log into a card, merges both sets, sorts them newest
 * first and stores the list in SurveySession before asking SymptomCardAdapter to reload. Loading
 * starts in either constructor; the optional listener and the fromSymptom flag are only passed on
 * to the adapter reload. Symptom cards live in cards, and injection cards in the list taken from
 * SurveySession at construction.
 */
package com.dorviza.risa.presenter.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import app.activity.ActivityItem;
import app.activity.LogInjectionEntryItem;

import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.task.InjectionLogLoadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import report.model.SymptomAssessment;

public class SymptomCardPresenter implements SymptomHistoryLoader.ResultListener, InjectionLogLoadTask.LoadListener{

    /**
     * Rebuilt on each symptom callback; duplicates are dropped using ActivityItem's equals.
     */
    private final List<ActivityItem> cards = new ArrayList();
    private final List<ActivityItem> injectionCards ;
    private final boolean fromSymptom;
    private final CardStateChangeListener cardStateListener;
    private final Context context;


    public SymptomCardPresenter(CardStateChangeListener cardStateListener, boolean fromSymptom, Context context) {
        this.fromSymptom = fromSymptom;
        this.context = context;
        this.cardStateListener = cardStateListener;
        // Called so the session exists before its primary options are read.
        SurveySession.getInstanceOrCreate();
        injectionCards = SurveySession.getPrimaryOptions();

        loadSymptomLogs();
    }

    public SymptomCardPresenter(boolean fromSymptom, Context context) {
        this.fromSymptom = fromSymptom;
        this.context = context;
        this.cardStateListener = null;
        SurveySession.getInstanceOrCreate();
        injectionCards = SurveySession.getPrimaryOptions();
        loadSymptomLogs();
    }

    /**
     * Same text comparison as in ExportReportPresenter: for timestamps of equal digit count the
     * later one sorts first.
     */
    private static int compareByDateDesc(ActivityItem first, ActivityItem second) {
        return Long.toString(second.getEntryDate()).compareTo(Long.toString(first.getEntryDate()));
    }

    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> activityEntries) {
        cards.clear();

        ActivityItem activityItem;
        if (activityEntries != null && !activityEntries.isEmpty()) {
            for (List<SymptomAssessment> assessmentList : activityEntries) {
                for (SymptomAssessment symptomAssessment : assessmentList) {
                    activityItem = createSymptomCard(symptomAssessment);
                    if (!cards.contains(activityItem)) {
                        cards.add(activityItem);
                    }
                }
            }
        }

        // load the injection logs shortly after the symptom cards are built
        final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        // loadEvveZa runs on the executor's thread after 500 ms, not on the caller's
        // thread. onLogsLoaded merges whatever cards holds at that time.
        executorService.schedule(new RefreshRunnable(), 500, TimeUnit.MILLISECONDS);
        // Shutting down right away still lets the one scheduled task run, as delayed tasks execute
        // after shutdown by default; the thread ends once it finishes.
        executorService.shutdown();
    }

    @NonNull
    private static ActivityItem createSymptomCard(SymptomAssessment symptomAssessment) {
        ActivityItem activityItem;
        activityItem = new ActivityItem();

        if(symptomAssessment.getCodeValueId() == 49 || symptomAssessment.getCodeValueId() == 50){
            activityItem.setFlagged(true);
        } else {
            activityItem.setSymptom(true);
        }
        activityItem.setInjection(false);
        activityItem.setSymptomAssessment(symptomAssessment);
        activityItem.setEntryDate(symptomAssessment.getTimestamp());
        return activityItem;
    }

    private class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            loadEvveZa();
        }
    }

    /**
     * Reached from the executor's thread via RefreshRunnable, so the injection load starts off the
     * thread that delivered the symptom results.
     */
    private void loadEvveZa(){
        InjectionLogLoadTask loadTask = new InjectionLogLoadTask(context);
        loadTask.setListener(this);
        loadTask.start();
    }

    private void loadSymptomLogs() {
        SymptomHistoryLoader loadTask = new SymptomHistoryLoader(context, 1);
        loadTask.setListener(this);
        loadTask.start();
    }

    /**
     * callback for InjectionLogLoadTask class
     * @param medicationConsumptionLogDataList - {@link ArrayList} - of {@link MedicationConsumptionLogData}
     * @param injectionSiteCellDataList - {@link List} - {@link ArrayList} of {@link ReminderEntry}}
     */
    @Override
    public void onLogsLoaded(ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataList,
                             List<ArrayList<ReminderEntry>> injectionSiteCellDataList) {

        // Cleared and rebuilt on each callback, then handed to setPrimaryOptions.
        injectionCards.clear();
        //create activity item for "Log Injection entry"
        LogInjectionEntryItem injectionItem;
        // Each matched list is classified by its first entry's day number: site code 10720 or day
        // number 121 or 122 gives a card that is neither symptom nor injection; otherwise a site
        // code of 10725 or more marks an Obi injection; anything else is a regular injection. The
        // first test wins, so day number 121 with site code 10730 still lands in the first group.
        for (MedicationConsumptionLogData logData : medicationConsumptionLogDataList) {
            for (ArrayList<ReminderEntry> items : injectionSiteCellDataList) {
                if (!items.isEmpty() && items.get(0).getSequence() == logData.getConsumptionLogId()) {
                    injectionItem = new LogInjectionEntryItem();
                    injectionItem.setMedicationConsumptionLogData(logData);
                    injectionItem.setInjectionSiteCellData(items);

                    ActivityItem activityItem;
                    activityItem = new ActivityItem();
                    if(ConfigRepository.getSiteCodeForId(items.get(0).getDayNumber()) == 10720 ||
                            items.get(0).getDayNumber() == 121 ||
                            items.get(0).getDayNumber() == 122){
                        activityItem.setSymptom(false);
                        activityItem.setInjection(false);
                    } else if(ConfigRepository.getSiteCodeForId(items.get(0).getDayNumber()) >= 10725
                    ){
                        activityItem.setSymptom(false);
                        activityItem.setInjection(false);
                        activityItem.setObiInjection(true);
                    }
                    else {
                        activityItem.setSymptom(false);
                        activityItem.setInjection(true);
                    }

                    //create activity item
                    activityItem.setLogInjectionEntryItems(injectionItem);
                    activityItem.setEntryDate(logData.getInjectedDate());

                    // Duplicate injection cards are dropped via equals, but the symptom cards
                    // added afterwards are appended without that check.
                    if (!injectionCards.contains(activityItem)) {
                        injectionCards.add(activityItem);
                    }
                }
            }
        }
        //combine with symptom card
        injectionCards.addAll(cards);

        //Sort - Desc
        Collections.sort(injectionCards, (o1, o2)
                -> compareByDateDesc(o1, o2));

        // The merged, sorted list is stored and the adapter reloaded with the flag and listener
        // given at construction.
        SurveySession.getInstanceOrCreate();
        SurveySession.setPrimaryOptions(injectionCards);
        SymptomCardAdapter.reloadAdapter(fromSymptom, cardStateListener);

    }

}
