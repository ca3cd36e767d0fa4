/*
 * Assembles an activity timeline of symptom entries and injection logs and shows it in a
 * RecyclerView with an entry animation. Loading is a chain of callbacks: onCreateView starts
 * SymptomHistoryLoader, onResultsLoaded turns its assessments into cards and starts
 * InjectionLogLoadTask, and onLogsLoaded adds injection cards, sorts the list and stores it in
 * SurveySession. AssessmentDataLoader's onQuestionsReceived then builds the SymptomCardAdapter
 * from the argument flags. The cards list is shared across these steps and is cleared only at the
 * start of the chain. Separately, onDateChanged reacts to a changed injection date by updating or
 * deleting stored cards, based on the 56-day cycle date from nextInjectionTime.
 */
package com.dorviza.risa.ui.fragments.activity;

import app.activity.ActivityItem;
import app.activity.LogInjectionEntryItem;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.presenter.activity.CardStateChangeListener;
import com.dorviza.risa.task.InjectionLogLoadTask;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ActivityFragment extends BaseRisaFragment implements AssessmentDataLoader.OnQuestionsReceivedListener, CardStateChangeListener,
        SymptomHistoryLoader.ResultListener, InjectionLogLoadTask.LoadListener {

    /**
     * The OBI and log-injection keys hold booleans written by newInstanceWithCard and
     * newInstanceWithInjection. The symptoms, share-report and log-treatment keys hold ints
     * written by newInstanceWithSymptoms.
     */
    private static final String ARG_SHOW_OBI_KEY = "ShowOBI";
    private static final String ARG_SHOW_SYMPTOMS_KEY = "ShowSymptoms";
    private static final String ARG_SHOW_SHARE_REPORT_KEY = "ShowShareReport";
    private static final String ARG_SHOW_LOG_TREATMENT_KEY = "ShowLogTreatment";
    private static final String ARG_CARD_ITEM_KEY = "cardItem";
    private static final String ARG_SHOW_LOG_INJECTION_KEY = "ShowLogInjection";
    /**
     * Cards are built up across the loader callbacks; the list is only complete once onLogsLoaded
     * has run.
     */
    private final List<ActivityItem> cards = new ArrayList<>();
    private RecyclerView recyclerView;

    @NonNull
    private static ActivityItem buildCard(SymptomAssessment sa) {
        ActivityItem item = new ActivityItem();
        if (sa.getCodeValueId() == 49 || sa.getCodeValueId() == 50) {
            item.setFlagged(true);

        } else {
            item.setSymptom(true);
        }

        item.setInjection(false);
        item.setSymptomAssessment(sa);

        item.setEntryDate(sa.getTimestamp());
        return item;
    }

    /**
     * Second step of the load chain; its result arrives in onLogsLoaded.
     */
    private void runSymptomsTask() {
        InjectionLogLoadTask loadTask = new InjectionLogLoadTask(getContext());
        loadTask.setListener(this);
        loadTask.start();
    }

    /**
     * Uses the system display height so the slide starts one full screen below the list.
     */
    private static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void startDataLoad() {
        // Passes the third symptom type id together with -1 as the item codes; the loader reports
        // back through onQuestionsReceived, which ends the chain.
        final int[] itemCodes = {DormeToAccess.getThirdSymptomTypeId(), -1};

        AssessmentDataLoader loader = new AssessmentDataLoader(this, itemCodes, getContext(), 1);
        loader.load();
    }

    private void startListAnimation() {
        // Each row fades from 0 to 1 opacity over 400 ms while sliding up from a screen height
        // below. The controller's 0.2 delay is a fraction of the 400 ms duration, so each row
        // starts 80 ms after the one before it.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        animation = new TranslateAnimation(0, 0, screenHeight(), 0);
        animation.setInterpolator(new DecelerateInterpolator(4.f));
        animation.setDuration(400);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
        recyclerView.setLayoutAnimation(controller);
    }

    /**
     * Returns true only when a cycle date exists (above zero) and the given time, stripped to its
     * day by AppUtils.stripTime, differs from that date; a time equal to the current cycle date
     * gives false.
     */
    private boolean isNewCycle(long previousInjectionTime) {
        long nextInjectionTime = nextInjectionTime();
        long newInjectionDate = AppUtils.stripTime(previousInjectionTime);

        return (nextInjectionTime > 0) && (newInjectionDate != nextInjectionTime);
    }

    /**
     * Compares the decimal strings of the entry dates with card2 first, so for timestamps with the
     * same number of digits the newest card sorts first.
     */
    private static int compareCardsByTime(ActivityItem card1, ActivityItem card2) {
        return Long.toString(card2.getEntryDate()).compareTo(Long.toString(card1.getEntryDate()));
    }

    public static ActivityFragment newInstance() {
        ActivityFragment fragment = new ActivityFragment();
        return fragment;
    }

    /**
     * Flags are stored as ints; onQuestionsReceived treats only the value 1 as enabled, so 0 or
     * any other value turns that part off.
     */
    public static ActivityFragment newInstanceWithSymptoms(int showSymptoms, int showShareReport, int showLogTreatment) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SHOW_SYMPTOMS_KEY, showSymptoms);
        bundle.putInt(ARG_SHOW_SHARE_REPORT_KEY, showShareReport);
        bundle.putInt(ARG_SHOW_LOG_TREATMENT_KEY, showLogTreatment);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The card is stored so that onDateChanged can rewrite it when the changed date starts a new
     * cycle.
     */
    public static ActivityFragment newInstanceWithCard(CardItem cardItem, boolean showOBI, boolean showLogInjection) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_OBI_KEY, showOBI);
        bundle.putParcelable(ARG_CARD_ITEM_KEY, cardItem);
        bundle.putBoolean(ARG_SHOW_LOG_INJECTION_KEY, showLogInjection);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ActivityFragment newInstanceWithInjection(boolean showOBI, boolean showLogInjection) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_OBI_KEY, showOBI);
        bundle.putBoolean(ARG_SHOW_LOG_INJECTION_KEY, showLogInjection);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * First step of the load chain; it is started from onCreateView, so every new view reloads the
     * timeline.
     */
    private void loadTasks() {
        SymptomHistoryLoader loader = new SymptomHistoryLoader(getContext(), 1);
        loader.setListener(this);
        loader.start();
    }


    // Returns the start date while it is still ahead, otherwise the latest 56-day cycle date up to today.
    public long nextInjectionTime() {
        // The start date is compared with the current time here, while the loop below compares
        // against AppUtils.getTodayMillis. Example: for a start 130 days before today, the loop
        // records day 0, day 56 and day 112, stops once day 168 is past today, and returns day
        // 112. For a start exactly 56 days ago it returns day 56 itself, because the loop
        // continues while the next date is not after today.
        if (MedicationReminderDao.getInjectionStartDate() > System.currentTimeMillis()) {
            return MedicationReminderDao.getInjectionStartDate();
        }
        Calendar injectionStartDate = Calendar.getInstance();
        injectionStartDate.setTimeInMillis(MedicationReminderDao.getInjectionStartDate());
        long result;
        do {
            result = injectionStartDate.getTimeInMillis();
            injectionStartDate.add(Calendar.DATE, 56);
        } while (injectionStartDate.getTimeInMillis() <= AppUtils.getTodayMillis());

        return result;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        recyclerView = view.findViewById(R.id.card_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setFocusable(false);
        // Lets the RecyclerView skip measuring itself again when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // Loading starts before any adapter exists; the adapter is only set in onQuestionsReceived
        // at the end of the chain.
        loadTasks();

        hideNavigationIcon();
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached only when the host reports that navigation came from "Timer",
        // compared ignoring case; the cast requires the host activity to be a RisaMainActivity.
        if (((RisaMainActivity) requireActivity()).getActivityNavigatedFrom().equalsIgnoreCase("Timer")) {
            recyclerView.setAdapter(null);
        }

        // These prompt flags are static on the adapter class, so they are reset here to keep a
        // prompt from reappearing the next time the activity screen is shown.
        SymptomCardAdapter.showSavedPrompt = false;
        SymptomCardAdapter.showEditPrompt = false;
        SymptomCardAdapter.showInjectionPrompt = false;
    }

    @Override
    public void onQuestionsReceived(List<SymptomAssessment> items) {
        // The callback arrives asynchronously and may come after the fragment has left its
        // activity; in that case no adapter is built.
        if (getActivity() != null) {
            boolean showObi = false, showLogInjection = false, showSymptoms = false,
                    showShareReport = false, showLogTreatment = false;
            // Each flag is read only when its key is present, so a fragment made by newInstance()
            // with no arguments has every flag false.
            if (getArguments() != null && getArguments().containsKey(ARG_SHOW_OBI_KEY)) {
                showObi = getArguments().getBoolean(ARG_SHOW_OBI_KEY, false);
                showLogInjection = getArguments().getBoolean(ARG_SHOW_LOG_INJECTION_KEY, false);
            }

            if (getArguments() != null && getArguments().containsKey(ARG_SHOW_SYMPTOMS_KEY)) {
                showSymptoms = getArguments().getInt(ARG_SHOW_SYMPTOMS_KEY, 0) == 1;
            }

            if (getArguments() != null && getArguments().containsKey(ARG_SHOW_SHARE_REPORT_KEY)) {
                showShareReport = getArguments().getInt(ARG_SHOW_SHARE_REPORT_KEY, 0) == 1;
            }

            if (getArguments() != null && getArguments().containsKey(ARG_SHOW_LOG_TREATMENT_KEY)) {
                showLogTreatment = getArguments().getInt(ARG_SHOW_LOG_TREATMENT_KEY, 0) == 1;
            }

            String navigatedFrom = ((RisaMainActivity) getActivity()).getActivityNavigatedFrom();
            SymptomCardAdapter adapter = new SymptomCardAdapter(this, navigatedFrom, showObi, showLogInjection, getContext(), getActivity().getSupportFragmentManager(), recyclerView, this, showSymptoms, showShareReport, showLogTreatment);
            recyclerView.setAdapter(adapter);

            // Set right after the adapter, so the animation plays on the layout pass that the new
            // adapter triggers.
            startListAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the banner is hidden, navigation and the toolbar are disabled, and the
        // activity's menu marks the activity item as selected.
        hideTopBanner();
        setNavigationEnabled(false);
        setToolbarEnabled(false);
        showProgressBar();

        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.nav_activity));

        }
    }

    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> symptomsLogs) {
        // Cleared first so that a repeated load does not keep cards from an earlier run;
        // duplicates within one run are skipped through ActivityItem equality.
        cards.clear();
        if (symptomsLogs != null && !symptomsLogs.isEmpty()) {
            for (List<SymptomAssessment> group : symptomsLogs) {
                for (SymptomAssessment sa : group) {
                    ActivityItem item = buildCard(sa);
                    if (!cards.contains(item)) {
                        cards.add(item);
                    }
                }
            }
        }

        // Called even when no symptom logs came back, so injection cards still load.
        runSymptomsTask();
    }

    @Override
    public void onDateChanged(long result) {
        // Nothing happens unless the OBI argument is present and true.
        boolean showObi = false;
        if (getArguments() != null && getArguments().containsKey(ARG_SHOW_OBI_KEY)) {
            showObi = getArguments().getBoolean(ARG_SHOW_OBI_KEY, false);
        }

        if (showObi) {
            // If the date is in the same cycle, both "obi_date" prefs are reset and stored cards
            // of type 30 are deleted. If it starts a new cycle, the card from the arguments is set
            // to kind 1, stamped with the current time and saved, and the prefs record the change
            // with DoseCycleCalculator's week difference. A new cycle without a card argument
            // writes nothing.
            if (!isNewCycle(result)) {
                EncryptedPrefsManager.getInstance().putBoolean("obi_date_changed", false);
                EncryptedPrefsManager.getInstance().putInt("obi_date", 0);

                CardsAccessDao.deleteCardsOfType(30);
            } else {
                if (getArguments() != null && getArguments().containsKey(ARG_CARD_ITEM_KEY)) {
                    CardItem item = getArguments().getParcelable(ARG_CARD_ITEM_KEY);
                    if (item != null) {
                        item.setKind(1);
                        item.setTimestamp(System.currentTimeMillis());
                        CardsAccessDao.updateCard(item);

                        EncryptedPrefsManager.getInstance().putBoolean("obi_date_changed", true);
                        EncryptedPrefsManager.getInstance().putInt("obi_date", DoseCycleCalculator.getWeekDifference());
                    }
                }
            }
        }
    }

    @Override
    public void onLogsLoaded(ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataList, List<ArrayList<ReminderEntry>> injectionSiteCellDataList) {
        // A log is paired with every site-cell list whose first entry's sequence equals the log's
        // consumption id; empty lists are skipped before get(0) is read.
        for (MedicationConsumptionLogData consumptionLogData : medicationConsumptionLogDataList) {
            for (ArrayList<ReminderEntry> injectionSiteCellData : injectionSiteCellDataList) {
                if (!injectionSiteCellData.isEmpty() && injectionSiteCellData.get(0).getSequence() == consumptionLogData.getConsumptionLogId()) {
                    LogInjectionEntryItem injectionItem = new LogInjectionEntryItem();
                    injectionItem.setMedicationConsumptionLogData(consumptionLogData);
                    injectionItem.setInjectionSiteCellData(injectionSiteCellData);

                    ActivityItem item = new ActivityItem();
                    // The card is classified by the first entry's day number. Site code 10720 or
                    // day numbers 121 and 122 give a card that is neither a symptom nor an
                    // injection, site codes of 10725 and above mark an OBI injection, and anything
                    // else is a regular injection; for example, site code 10730 yields an OBI
                    // injection card.
                    if (ConfigRepository.getSiteCodeForId(injectionSiteCellData.get(0).getDayNumber()) == 10720 || injectionSiteCellData.get(0).getDayNumber() == 121
                            || injectionSiteCellData.get(0).getDayNumber() == 122) {
                        item.setSymptom(false);
                        item.setInjection(false);
                    } else if (ConfigRepository.getSiteCodeForId(injectionSiteCellData.get(0).getDayNumber()) >= 10725) {
                        item.setSymptom(false);
                        item.setInjection(false);
                        item.setObiInjection(true);
                    } else {
                        item.setSymptom(false);
                        item.setInjection(true);
                    }
                    item.setLogInjectionEntryItems(injectionItem);
                    // Uses the injected date so injection cards interleave with symptom cards when
                    // sorted below.
                    item.setEntryDate(consumptionLogData.getInjectedDate());
                    if (!cards.contains(item)) {
                        cards.add(item);
                    }
                }
            }
        }

        // Sorting happens once, after both sources have been merged.
        Collections.sort(cards, (o1, o2) -> ActivityFragment.compareCardsByTime(o1, o2));
        SurveySession.getInstanceOrCreate();
        // The sorted list goes into SurveySession before the final loader runs.
        SurveySession.setPrimaryOptions(cards);
        startDataLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in onCreate, so the page is logged once per fragment instance rather than on
        // each resume.
        AnalyticsTracker.trackRisaPage("activity screen", "activity", "", "");
    }
}
