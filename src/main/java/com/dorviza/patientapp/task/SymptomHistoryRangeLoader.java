/*
 * Loads a date range of symptom logs on a background thread, turns each stored row into a filled
 * SymptomAssessment and publishes derived views into the SurveySession singleton before handing
 * the lists to the listener on the main thread. loadSymptomHistory shows a loading dialog and runs
 * loadAssessments, which queries one or two symptom types and parses each row's name field as JSON
 * into answers, body-map entries, notes and weight that are copied onto the question models. After
 * the query loop it stores, in order, month calendars with symptom-free days enabled, medication
 * consumption groups, note labels and weight remarks, the last two deduplicated by timestamp.
 * startMillis, endMillis and freeEntries are instance state reset at the start of each load and
 * read by the later steps, and the listener must be set before the result is posted.
 */
package com.dorviza.patientapp.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.data.TransferStats;
import com.dorviza.patientapp.data.WizardState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.AssessmentJson;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.utils.StringUtils;

import app.util3.Logger;

import report.model.AssessmentContainer;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.QuestionItem;
import report.model.RankedItem;
import report.model.RankedRecord;
import report.model.SymptomAssessment;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SymptomHistoryRangeLoader {
    private final Context context;
    private SymptomHistoryListener listener;
    /**
     * Holds one raw entry per queried symptom type that returned rows, with the dates of its
     * none-responses; cleared at the start of each load and turned into calendar models by
     * saveFreeEntries.
     */
    private final List<SymptomFreeEntry> freeEntries = new ArrayList<>();
    /**
     * Day-stripped bounds of the current load as AppUtils.stripTime returns them; the month
     * calendars and the consumption query read these, while the symptom query uses the raw
     * arguments.
     */
    private long startMillis;
    private long endMillis;
    /**
     * Rebuilt by each persistAssessmentList call together with seenSymptomIds, which holds
     * timestamps as strings so that only the first assessment per timestamp is kept.
     */
    private ArrayList<RankedItem> assessments;
    private List<String> seenSymptomIds;

    public SymptomHistoryRangeLoader(final Context context) {
        this.context = context;
    }




    /**
     * Drops the second id when it is zero or negative, so (4, 0) gives {4} and (4, 7) gives {4,
     * 7}; the result sets how many symptom types loadAssessments queries.
     */
    private int[] toIdArray(int first, int second) {
        if (second <= 0) {
            return new int[]{first};
        }
        return new int[]{first, second};
    }


    private void persistFreeEntries() {
        saveFreeEntries();
    }

    private void persistAssessments(List<List<SymptomAssessment>> assessmentHistory) {
        persistAssessmentList(assessmentHistory);
    }

    private void persistSymptomTypes(List<List<SymptomAssessment>> assessmentHistory) {
        persistSymptomList(assessmentHistory);
    }

    private void saveFreeEntries() {
        // Each raw entry gets its own freshly built calendar, so days enabled for one symptom type
        // never show on another; the built list replaces the session's answer list even when it is
        // empty.
        ArrayList<SymptomFreeEntry> built = new ArrayList<>();
        for (SymptomFreeEntry entry : freeEntries) {
            buildFreeEntry(built, entry);
        }
        SurveySession.getInstanceOrCreate().setAnswerList(built);
    }

    private void persistAssessmentList(List<List<SymptomAssessment>> data) {
        // Both lists are replaced rather than appended to, so the session only ever receives
        // labels from the latest load.
        assessments = new ArrayList<>();
        seenSymptomIds = new ArrayList<>();
        for (List<SymptomAssessment> sublist : data) {
            for (SymptomAssessment symptomAssessment : sublist) {
                // Flattening visits symptom types in query order and rows newest first, so when
                // two assessments share a timestamp the one met first in that order is kept.
                addAssessment(symptomAssessment);
            }
        }
        SurveySession.getInstanceOrCreate().setItemList(assessments);
    }

    private void persistSymptomList(List<List<SymptomAssessment>> lists) {
        // Mirrors persistAssessmentList but takes the weight remark instead of the notes label and
        // deduplicates with its own local list, so one assessment can appear in both outputs.
        ArrayList<RankedRecord> records = new ArrayList<>();
        List seenIds = new ArrayList<>();
        Iterator<List<SymptomAssessment>> iterator = lists.iterator();
        while (iterator.hasNext()) {
            List<SymptomAssessment> list = iterator.next();
            Iterator<SymptomAssessment> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                SymptomAssessment assessment = iterator2.next();
                // A remark is only present when fillSymptomDetails found the body-weight flag and
                // a non-empty weight, so other assessments are skipped here.
                if (assessment != null && assessment.getRemark() != null && !assessment.getRemark().isEmpty() && !seenIds.contains(String.valueOf(assessment.getTimestamp()))) {
                    RankedRecord record = new RankedRecord();
                    record.setRank(assessment.getTimestamp());
                    record.setLabel(assessment.getRemark());
                    records.add(record);
                    seenIds.add(String.valueOf(assessment.getTimestamp()));
                }
            }
        }
        SurveySession.getInstanceOrCreate().setAttachments(records);
    }




    /**
     * Runs on the executor thread and does all database work; the month grid and consumption query
     * later read the startMillis and endMillis set here.
     */
    private void loadAssessments(long start, long end, Handler handler) {
        startMillis = AppUtils.stripTime(start);
        endMillis = AppUtils.stripTime(end);
        // Cleared before the loop because addFreeEntry appends one entry per queried type that
        // returned rows.
        freeEntries.clear();
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        BaseDao dormeToAccess;
        List histories = new ArrayList<>();
        dormeToAccess = new DormeToAccess(database);
        String selection;

        int[] symptomIds = toIdArray(DormeToAccess.getFirstSymptomTypeId(), DormeToAccess.getDrugTypeId());
        for (int symptomTypeId : symptomIds)  {
            // The filter is built by concatenating the raw start and end, not the day-stripped
            // fields, and keeps only rows whose DrugType is 0.
            selection = "SymptomDate BETWEEN " + start + " AND " + end +
                    " AND SymptomTypeId = " + symptomTypeId + " AND DrugType = 0";
            // logs of this symptom type within the range, newest first
            ArrayList<TransferStats> activeDormeToList = (ArrayList<TransferStats>) dormeToAccess.selectWhere(selection, "SymptomDate DESC");
            // One date list per symptom type, shared by all its rows and handed to the free entry
            // when the last row is processed.
            ArrayList<String> symptomFreeListDate = new ArrayList<>();
            if (activeDormeToList != null && !activeDormeToList.isEmpty()) {
                // fillSymptomDetails reads entry i for row i, so this list has to hold at least as
                // many entries as there are rows.
                List<SymptomAssessment> symptomAssessmentList = AssessmentUtils.repeatAssessmentEntries(symptomTypeId, activeDormeToList.size());
                for (int i = 0; i < activeDormeToList.size(); i++) {
                    fillSymptomDetails(activeDormeToList, symptomAssessmentList, symptomFreeListDate, i);
                }
                // Types with no rows add nothing, so histories holds zero, one or two lists.
                histories.add(symptomAssessmentList);
            }
        }
        // These steps follow the loop because it produces the free entries and the timestamps the
        // persist steps deduplicate on.
        persistFreeEntries();
        loadResponses();
        persistAssessments(histories);
        persistSymptomTypes(histories);
        // Posting to the main-looper handler makes the listener call and the dialog dismissal run
        // on the UI thread.
        handler.post(() -> notifyListener(histories));
    }

    /**
     * Keeps only assessments with a non-empty notes label, keyed by the timestamp string, so a
     * second assessment with an already seen timestamp is dropped.
     */
    private void addAssessment(SymptomAssessment symptomAssessment) {
        if (symptomAssessment != null && symptomAssessment.getLabel() != null
                && !symptomAssessment.getLabel().isEmpty()
                && !seenSymptomIds.contains(String.valueOf(symptomAssessment.getTimestamp()))) {
            RankedItem symptomType = new RankedItem();
            symptomType.setRank(symptomAssessment.getTimestamp());
            symptomType.setLabel(symptomAssessment.getLabel());
            assessments.add(symptomType);
            seenSymptomIds.add(String.valueOf(symptomAssessment.getTimestamp()));
        }
    }

    /**
     * Row index and assessment index line up, so the row at index is parsed into the assessment at
     * the same index; the row's name field is read four times for the different parts.
     */
    private void fillSymptomDetails(ArrayList<TransferStats> activeDormeToList, List<SymptomAssessment> symptomAssessmentList, List<String> symptomFreeListDate, int index) {
        ArrayList<SymptomAnswer> responseDataList;
        ArrayList<PainEntry> avatarResponseDataList;
        TransferStats responseObj = activeDormeToList.get(index);
        responseDataList = AssessmentJson.parseResponseItems(responseObj.getName());
        avatarResponseDataList = AssessmentJson.parseTrackSymptoms(responseObj.getName());
        String additionalNotes = AssessmentJson.getAdditionalNotes(responseObj.getName());
        String weight = AssessmentJson.getWeight(responseObj.getName());

        SymptomAssessment symptomAssessment = symptomAssessmentList.get(index);
        symptomAssessment.setLabel(additionalNotes);
        // Weight is copied into the remark only for assessments flagged for body weight; getWeight
        // must return non-null here since isEmpty is called on it.
        if (symptomAssessment.getBodyWeight() && !weight.isEmpty()) {
            symptomAssessment.setRemark(weight);
        }
        symptomAssessment.setAttachments(responseDataList);
        applyResponse(avatarResponseDataList, responseDataList, responseObj, symptomAssessment);

        // A none response records the first answer's symptom date in MM/dd/yyyy form, the same
        // form buildDayRange uses for its labels, so markSelectedDays can match it.
        if (AssessmentUtils.isNoneResponse(responseDataList)) {
            symptomFreeListDate.add(AppUtils.formatMillis(responseDataList.get(0).getSymptomDate(), "MM/dd/yyyy"));
        }

        addFreeEntry(activeDormeToList, symptomFreeListDate, index, responseObj);
    }

    private void addFreeEntry(ArrayList<TransferStats> activeDormeToList, List<String> symptomFreeListDate, int index, TransferStats responseObj) {
        // Only the last row of a type creates the entry, by which time symptomFreeListDate holds
        // every none-response date of that type; the id comes from that last row's retry count.
        if (index == activeDormeToList.size() - 1) {
            SymptomFreeEntry symptomFreeEntry = new SymptomFreeEntry();
            symptomFreeEntry.setAssessmentId(responseObj.getRetryCount());
            symptomFreeEntry.setSymptomFreeDates(symptomFreeListDate);
            freeEntries.add(symptomFreeEntry);
        }
    }

    private void buildFreeEntry(List<SymptomFreeEntry> list, SymptomFreeEntry symptomFreeEntry) {
        ArrayList<AssessmentContainer> freeListData;
        freeListData = buildMonthRanges();
        SymptomFreeEntry model = new SymptomFreeEntry();
        model.setAssessmentId(symptomFreeEntry.getAssessmentId());
        // With no free dates the calendar is still stored, just with no day enabled.
        if (symptomFreeEntry.getSymptomFreeDates() != null && !symptomFreeEntry.getSymptomFreeDates().isEmpty()) {
            markSelectedDays(freeListData, symptomFreeEntry);
        }
        model.setFreeListData(freeListData);
        list.add(model);
    }

    /**
     * Matches by exact label string, so a recorded date outside the loaded range has no cell and
     * has no effect.
     */
    private void markSelectedDays(ArrayList<AssessmentContainer> freeListData, SymptomFreeEntry symptomFreeEntry) {
        Iterator<AssessmentContainer> it = freeListData.iterator();
        while (it.hasNext()) {
            AssessmentContainer calendar = it.next();
            for (WizardState assessmentDate : calendar.getAssessments()) {
                if (symptomFreeEntry.getSymptomFreeDates().contains(assessmentDate.getLabel())) {
                    assessmentDate.setEnabled(true);
                }
            }
        }
    }

    /**
     * Queries with the day-stripped bounds and a third argument of 0, and stores the groups as the
     * session's drawn paths.
     */
    private void loadResponses() {
        List<ReminderSchedule> list = MedicationConsumptionLogAccess.getConsumptionGroups(startMillis, endMillis, 0);
        SurveySession.getInstanceOrCreate().setDrawnPaths(list);
    }

    /**
     * countMonths picks one, two or three containers, each titled with its first date. Example: a
     * start on the 20th of one month and an end on the 10th of the next gives two containers, the
     * 20th to month end and the 1st to the 10th; when countMonths returns 2 for a wider gap only
     * the start and end months get containers.
     */
    private ArrayList<AssessmentContainer> buildMonthRanges() {
        ArrayList<AssessmentContainer> dayList;
        int months = countMonths(startMillis, endMillis);
        String start = AppUtils.formatMillis(startMillis, "MM/dd/yyyy");
        String end = AppUtils.formatMillis(endMillis, "MM/dd/yyyy");
        if (months == 1) {
            ArrayList<WizardState> assessmentDateList = buildDayRange(start, end);
            dayList = new ArrayList<>();
            AssessmentContainer assessmentDateContainer = new AssessmentContainer();
            assessmentDateContainer.setAssessments(assessmentDateList);
            assessmentDateContainer.setTitle(start);
            dayList.add(assessmentDateContainer);
        } else if (months == 2) {
            String firstMonthLastDate  = lastDayOfMonth(start);
            String lastMonthFirstDay = firstDayOfMonth(end);

            ArrayList<WizardState> assessmentDateList = buildDayRange(start, firstMonthLastDate);
            dayList = new ArrayList<>();
            AssessmentContainer assessmentDateContainer = new AssessmentContainer();
            assessmentDateContainer.setAssessments(assessmentDateList);
            assessmentDateContainer.setTitle(start);
            dayList.add(assessmentDateContainer);

            assessmentDateContainer = new AssessmentContainer();
            assessmentDateList = buildDayRange(lastMonthFirstDay, end);
            assessmentDateContainer.setTitle(lastMonthFirstDay);
            assessmentDateContainer.setAssessments(assessmentDateList);
            dayList.add(assessmentDateContainer);
        }
        else {
            // The three-month case adds a full middle month between the partial start month and
            // the partial end month.
            String firstMonthLastDate = lastDayOfMonth(start);

            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTime(AppUtils.parseDate(start, "MM/dd/yyyy"));
            int yearNumber = firstCalendar.get(Calendar.YEAR);

            // the middle month is the month after the start month
            firstCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // Setting day 1 before adding a month makes the result the first of the next month;
            // adding a month to the 31st would land on the last day of a shorter next month
            // instead.
            firstCalendar.add(Calendar.MONTH, 1);
            String secondMonthFirstDay = AppUtils.formatDate(firstCalendar.getTime(), "MM/dd/yyyy");
            secondMonthFirstDay = firstDayOfMonth(secondMonthFirstDay);
            String secondMonthLastDate  = lastDayOfMonth(secondMonthFirstDay);

            String lastMonthFirstDay = firstDayOfMonth(end);

            ArrayList<WizardState> assessmentDateList = buildDayRange(start, firstMonthLastDate);
            dayList = new ArrayList<>();
            AssessmentContainer assessmentDateContainer = new AssessmentContainer();
            assessmentDateContainer.setAssessments(assessmentDateList);
            assessmentDateContainer.setTitle(start);
            dayList.add(assessmentDateContainer);

            assessmentDateContainer = new AssessmentContainer();
            assessmentDateList = buildDayRange(secondMonthFirstDay, secondMonthLastDate);
            assessmentDateContainer.setTitle(secondMonthFirstDay);
            assessmentDateContainer.setAssessments(assessmentDateList);
            dayList.add(assessmentDateContainer);

            assessmentDateContainer = new AssessmentContainer();
            assessmentDateList = buildDayRange(lastMonthFirstDay, end);
            assessmentDateContainer.setTitle(lastMonthFirstDay);
            assessmentDateContainer.setAssessments(assessmentDateList);
            dayList.add(assessmentDateContainer);
        }
        return dayList;
    }

    /**
     * Parses an MM/dd/yyyy string, moves to the month's minimum day and formats back with the
     * default locale; the input must match that pattern.
     */
    private static String firstDayOfMonth(final String date) {
        Calendar calendar = Calendar.getInstance();

        Date empStartDate = AppUtils.parseDate(date, "MM/dd/yyyy");
        calendar.setTime(empStartDate);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date firstDateOfCurrentMonth = calendar.getTime();
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(firstDateOfCurrentMonth);
    }

    /**
     * Same as firstDayOfMonth but moves to the month's maximum day, so a February date in a leap
     * year gives the 29th.
     */
    private static String lastDayOfMonth(final String date) {
        Calendar calendar = Calendar.getInstance();

        Date empStartDate = AppUtils.parseDate(date, "MM/dd/yyyy");
        calendar.setTime(empStartDate);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDateOfCurrentMonth = calendar.getTime();
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(lastDateOfCurrentMonth);
    }

    /**
     * Walks one day at a time from start to finish, both included since equality also continues
     * the loop; both strings parse to the start of their day, so the equality test can match. A
     * finish before start gives an empty list.
     */
    private ArrayList<WizardState> buildDayRange(final String start, final String finish) {
        Date startDate = AppUtils.parseDate(start, "MM/dd/yyyy");
        Date endDate = AppUtils.parseDate(finish, "MM/dd/yyyy");
        ArrayList<WizardState> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        int i = 1;
        while (calendar.getTime().before(endDate) || calendar.getTime().equals(endDate)) {
            WizardState assessmentDate = new WizardState();
            assessmentDate.setLabel(AppUtils.formatDate(calendar.getTime(), "MM/dd/yyyy"));
            // Field 5 is Calendar.DAY_OF_MONTH, so the description is the unpadded day number,
            // such as "7".
            assessmentDate.setDescription(calendar.get(5) + "");
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // completedCount is the week row, starting at 1, and currentStep is the weekday from 1
            // (Sunday) to 7 (Saturday). The row number goes up after each Saturday. Starting on a
            // Friday, Friday and Saturday are row 1 and Sunday is row 2.
            assessmentDate.setCompletedCount(i);
            assessmentDate.setCurrentStep(dayOfWeek);
            list.add(assessmentDate);
            calendar.add(Calendar.DATE, 1);
            if (dayOfWeek == Calendar.SATURDAY) {
                i++;
            }
        }
        return list;
    }

    /**
     * Compares the YEAR and MONTH fields. January to March gives 2 - 0 + 1 = 3, so it returns 3,
     * and so does November to January. Any other month difference returns 2.
     */
    private int countMonths(final long start, final long finish) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(start);

        Calendar finishCalendar = Calendar.getInstance();
        finishCalendar.setTimeInMillis(finish);
        // Multiplying the year difference by 12 carries across year ends: December to the next
        // January gives 12 + 0 - 11 = 1, which falls through to return 2.
        int monthDiff = (finishCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12
                + finishCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        if (monthDiff == 0) {
            return 1;
        } else {
            if (monthDiff + 1 == 3) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    /**
     * Calls the listener without a null check, so setListener must have run first. Only a
     * ClassCastException from the listener is caught and logged, after which the loading dialog is
     * dismissed.
     */
    private void notifyListener(final List s) {
        try {
            listener.onHistoryLoaded(s);
        } catch (ClassCastException ex) {
            Logger.log(ex.getMessage());
        }
        LoadingDialogHelper.dismiss();
    }

    /**
     * Answers are applied only when the row's retry count equals the assessment's code value id;
     * otherwise the assessment keeps just the label, remark and attachments from
     * fillSymptomDetails, and no timestamp is set from the row.
     */
    private void applyResponse(ArrayList<PainEntry> avatarResponseDataList, ArrayList<SymptomAnswer> responseDataList, TransferStats responseObj, SymptomAssessment symptomAssessment) {
        if (responseObj.getRetryCount() == symptomAssessment.getCodeValueId()) {
            symptomAssessment.setTimestamp(responseObj.getLastModifiedMillis());
            for (AssessmentQuestion symptomChoice : symptomAssessment.getSymptoms()) {
                applySymptomResponses(responseDataList, symptomChoice);
                applyAvatarResponses(avatarResponseDataList, symptomAssessment, symptomChoice);
            }
            applyOptionResponses(responseDataList, symptomAssessment);
            applyAnswerResponses(responseDataList, symptomAssessment);
        }
    }

    /**
     * For each accommodation question, a response with the same numeric question id sets its
     * selections to the split response text; a later matching response overwrites an earlier one.
     */
    private void applyAnswerResponses(ArrayList<SymptomAnswer> responseDataList, SymptomAssessment symptomAssessment) {
        if (symptomAssessment.getAccommodations() != null && !symptomAssessment.getAccommodations().isEmpty()) {
            if (responseDataList != null && !responseDataList.isEmpty()) {
                for (Question option : symptomAssessment.getAccommodations()) {
                    for (SymptomAnswer responseData : responseDataList) {
                        if (Integer.parseInt(option.getAssessmentQuestionId()) == responseData.getQuestionId()) {
                            option.setSelections(StringUtils.splitAnswers(AssessmentUtils.getResponseText(responseData, option.getOptions())));
                        }
                    }
                }
            }
        }
    }

    /**
     * For each activity, a response with the same numeric question id sets the label to the
     * response text and the display index to the answer value; the last matching response wins.
     */
    private void applyOptionResponses(ArrayList<SymptomAnswer> responseDataList, SymptomAssessment symptomAssessment) {
        if (symptomAssessment.getActivities() != null && !symptomAssessment.getActivities().isEmpty()) {
            if (responseDataList != null && !responseDataList.isEmpty()) {
                for (QuestionItem choice : symptomAssessment.getActivities()) {
                    for (SymptomAnswer responseData : responseDataList) {
                        if (Integer.parseInt(choice.getAssessmentQuestionId()) == responseData.getQuestionId()) {
                            choice.setLabel(AssessmentUtils.getResponseText(responseData, choice.getOptions()));
                            choice.setDisplayIndex(responseData.getAnswerValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Body-map entries apply only when the first entry's assessment type id equals the code value
     * id. The entries whose symptom type equals this question's category then replace the
     * question's choices, even when none match and the list is empty.
     */
    private void applyAvatarResponses(ArrayList<PainEntry> avatarResponseDataList, SymptomAssessment symptomAssessment, AssessmentQuestion symptomChoice) {
        if (avatarResponseDataList != null && !avatarResponseDataList.isEmpty()
                && symptomAssessment.getCodeValueId() == avatarResponseDataList.get(0).getAssessmentTypeId()) {
            List<PainEntry> avatarResponseList = new ArrayList<>();
            int symptomType = AssessmentUtils.getSymptomCategory(symptomAssessment, symptomChoice);
            for (PainEntry avatarResponseData : avatarResponseDataList) {
                if (symptomType == avatarResponseData.getSymptomType()) {
                    avatarResponseList.add(avatarResponseData);
                }
            }
            symptomChoice.setChoices(avatarResponseList);
        }
    }

    private void applySymptomResponses(ArrayList<SymptomAnswer> responseDataList, AssessmentQuestion symptomChoice) {
        if (responseDataList != null && !responseDataList.isEmpty()) {
            for (SymptomAnswer responseData : responseDataList) {
                try {
                    if (responseData.getQuestionId() == Integer.parseInt(symptomChoice.getAssessmentQuestionId())) {
                        String responseText = AssessmentUtils.getResponseText(responseData, symptomChoice.getOptions());
                        symptomChoice.setHint(responseText);
                        symptomChoice.setFootnote(responseData.getResponseId());
                        symptomChoice.setDisplayIndex(responseData.getAnswerValue());

                        // Text containing "__,__" becomes several tags; otherwise a multiselect
                        // question marked "1" gets the whole text as one tag, and any other
                        // question keeps its previous tags.
                        if (responseText != null && responseText.contains("__,__")) {
                            symptomChoice.setTags(StringUtils.splitAnswers(responseText));
                        } else if (symptomChoice.isMultiselection() != null && symptomChoice.isMultiselection().equalsIgnoreCase("1")) {
                            symptomChoice.setTags(new HashSet<>(Collections.singletonList(responseText)));
                        }

                        // A response id holding several ids joined by "__,__" is split into
                        // sortedTags; a single id only goes to the footnote.
                        if (responseData.getResponseId() != null && responseData.getResponseId().contains("__,__")) {
                            symptomChoice.setSortedTags(StringUtils.splitAnswers(responseData.getResponseId()));
                        }
                    }
                } catch (NumberFormatException ex) {
                    // A non-numeric question id only skips the current response; the loop goes on
                    // with the next one.
                    Logger.log(ex.getMessage());
                }
            }
        }
    }

    /**
     * Shows the dialog and returns at once; shutdown after execute lets the queued load finish but
     * accepts no further tasks, so the single worker thread ends after the load.
     */
    public void loadSymptomHistory(final long start, final long finish) {
        LoadingDialogHelper.show(context, "");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> loadAssessments(start, finish, handler));
        executor.shutdown();
    }

    /**
     * Must be called before a load's result is posted, since notifyListener uses the field
     * directly.
     */
    public void setListener(SymptomHistoryListener listener) {
        this.listener = listener;
    }



    /**
     * Receives the per-type assessment lists on the main thread, in the order of the queried ids.
     */
    public interface SymptomHistoryListener {
        void onHistoryLoaded(List<List<SymptomAssessment>> list);
    }

    /**
     * Used in two forms: raw entries made by addFreeEntry carry an id and symptom-free dates,
     * while models built by buildFreeEntry carry the id and a filled calendar and leave the dates
     * unset.
     */
    public static class SymptomFreeEntry {
        private int assessmentId;
        private List<String> symptomFreeDates;
        private ArrayList<AssessmentContainer> freeListData;

        public int getAssessmentId() {
            return assessmentId;
        }

        List<String> getSymptomFreeDates() {
            return symptomFreeDates;
        }

        public List<AssessmentContainer> getFreeListData() {
            return freeListData;
        }

        void setAssessmentId(final int value) {
            assessmentId = value;
        }

        void setSymptomFreeDates(final List<String> list) {
            symptomFreeDates = list;
        }

        void setFreeListData(final ArrayList<AssessmentContainer> list) {
            freeListData = list;
        }
    }


}
