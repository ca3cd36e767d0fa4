/*
 * Builds per-month dose-day trees for two medication types, tablet and oral, from stored history
 * JSON, and counts how many days in each month have no matching day node. Construction reads the
 * history records, sorted latest end first, and turns them into date ranges, adding two extra
 * ranges that run from the latest end to today. It then expands each range into one node per
 * calendar month, in tabletMonths or oralMonths, with an unmerged twin in the copies lists, and
 * merges months that appear more than once, latest first. Without history it instead builds one
 * node per month from the stored next-dose date to now. Callers then run updateTabletDoses or
 * updateOralDoses, which give each month its day labels and set its flags to the uncovered-day
 * count. On a month node, weight holds the 1-based month, limit the year, count the first day and
 * position the last day.
 */
package com.dorviza.upadac.data;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.pojo.MoaHistory;
import com.dorviza.upadac.pojo.MoaRecord;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.util4.DateTimeUtils;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

public class MoaDoseScheduler {
    /**
     * Month nodes for the tablet side; after loading, each month appears at most once, latest
     * first, and the update method fills their children and flags.
     */
    private final List<TreeNode> tabletMonths = new ArrayList<>();
    private final List<TreeNode> oralMonths = new ArrayList<>();
    /**
     * Twins made alongside month nodes in addDoseRange; the dedupe steps never touch them, so each
     * keeps its own range's first and last day for buildOralDoseDays.
     */
    private final List<TreeNode> tabletDoseCopies = new ArrayList<>();
    private final List<TreeNode> oralDoseCopies = new ArrayList<>();
    /**
     * Ranges split by type in loadHistory: type "10788" goes to oralHistory, any other type to
     * tabletHistory.
     */
    private List<MoaRange> tabletHistory = new ArrayList<>();
    private List<MoaRange> oralHistory = new ArrayList<>();
    private String moaType;
    /**
     * When true, collapseMonth leaves a merged current month's last day as merged instead of
     * cutting it to today.
     */
    private boolean isFromHomeTrack = false;

    /**
     * History is read and expanded here, so the month lists are ready on return, but days and
     * flags stay unset until an update method runs.
     */
    public MoaDoseScheduler(String moaType) {
        this.moaType = moaType;

        loadHistory();
    }

    public MoaDoseScheduler(String moaType, boolean isFromHomeTrack) {
        this.moaType = moaType;
        this.isFromHomeTrack = isFromHomeTrack;

        loadHistory();
    }

    /**
     * Children must be set before flags on the same node, because countTabletDays reads
     * getChildren() and has to see the list just built.
     */
    public void updateTabletDoses() {
        for (int i = 0; i < tabletMonths.size(); i++) {
            var currentMonth = tabletMonths.get(i);
            var sortedDays = buildTabletDoseDays(currentMonth);

            tabletMonths.get(i).setChildren(sortedDays);
            tabletMonths.get(i).setFlags(countTabletDays(currentMonth));
        }
    }

    /**
     * Same order as updateTabletDoses, but day lists go into links, which countOralDays reads back
     * from the node just updated.
     */
    public void updateOralDoses() {
        for (int i = 0; i < oralMonths.size(); i++) {
            var currentMonth = oralMonths.get(i);
            var sortedDays = buildOralDoseDays(currentMonth);

            oralMonths.get(i).setLinks(sortedDays);
            oralMonths.get(i).setFlags(countOralDays(currentMonth));
        }
    }

    /**
     * Null-safe linear label search; countUncoveredDays calls it once per day, so the cost grows
     * with days times entries.
     */
    private boolean containsOralDose(TreeNode oralDoseItem, List<TreeNode> tabletMonthList) {
        for (var tabletMonth : tabletMonthList) {
            if (Objects.equals(tabletMonth.getLabel(), oralDoseItem.getLabel())) {
                return true;
            }
        }
        return false;
    }

    private boolean containsTabletDose(TreeNode tabletDoseITem, List<TreeNode> oralMonthList) {
        for (var oralMonth : oralMonthList) {
            if (Objects.equals(oralMonth.getLabel(), tabletDoseITem.getLabel())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the days in this month's window that have no label in its children. The window starts
     * at doseDayCalendar's day, and weight is 1-based, hence the -1 against Calendar.MONTH.
     */
    private int countTabletDays(TreeNode monthlyItem) {
        var nextDoseDate = new Date(MedicationReminderDao.getNextDoseDate());
        Date adjustedEndDate;
        Date adjustedFrom = null;

        GregorianCalendar calendar = new GregorianCalendar();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // For the month that holds today, type "10787" runs the window to the month's last day;
        // any other type ends it on the node's position day.
        if ((month == monthlyItem.getWeight() - 1) && (year == monthlyItem.getLimit())) {

            adjustedFrom = doseDayCalendar(monthlyItem, nextDoseDate).getTime();

            if (moaType.equals("10787")) {
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                adjustedEndDate = calendar.getTime();
            } else {

                Calendar endDayCalendar = new GregorianCalendar();
                endDayCalendar.set(Calendar.MONTH, monthlyItem.getWeight() - 1);
                endDayCalendar.set(Calendar.YEAR, monthlyItem.getLimit());
                endDayCalendar.set(Calendar.DAY_OF_MONTH, monthlyItem.getPosition());
                adjustedEndDate = endDayCalendar.getTime();
            }
        } else {
            // For any other month the window ends at the end of the month unless position gives a
            // last day, so a node with position 12 stops on day 12.
            adjustedFrom = doseDayCalendar(monthlyItem, nextDoseDate).getTime();

            adjustedEndDate = new Date(AppUtils.getEndOfMonthMillis(adjustedFrom.getTime()));

            if (monthlyItem.getPosition() != 0) {
                Calendar endDayCalendar = new GregorianCalendar();
                endDayCalendar.set(Calendar.MONTH, monthlyItem.getWeight() - 1);
                endDayCalendar.set(Calendar.YEAR, monthlyItem.getLimit());
                endDayCalendar.set(Calendar.DAY_OF_MONTH, monthlyItem.getPosition());
                adjustedEndDate = endDayCalendar.getTime();
            }
        }
        return countUncoveredDays(adjustedFrom, adjustedEndDate, monthlyItem.getChildren(), false);
    }

    /**
     * Same logic as countTabletDays, but it checks against links, and type "10788" is the one
     * whose current month runs to its last day.
     */
    private int countOralDays(TreeNode monthlyItem) {
        var nextDoseDate = new Date(MedicationReminderDao.getNextDoseDate());
        Date adjustedEndDate;
        Date adjustedFrom = null;

        GregorianCalendar calendar = new GregorianCalendar();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        if (((month + 1) == monthlyItem.getWeight()) && (year == monthlyItem.getLimit())) {

            adjustedFrom = doseDayCalendar(monthlyItem, nextDoseDate).getTime();

            if (moaType.equals("10788")) {
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                adjustedEndDate = calendar.getTime();
            } else {

                Calendar lastDayCalendar = new GregorianCalendar();
                lastDayCalendar.set(Calendar.MONTH, monthlyItem.getWeight() - 1);
                lastDayCalendar.set(Calendar.YEAR, monthlyItem.getLimit());
                lastDayCalendar.set(Calendar.DAY_OF_MONTH, monthlyItem.getPosition());
                adjustedEndDate = lastDayCalendar.getTime();
            }
        } else {
            adjustedFrom = doseDayCalendar(monthlyItem, nextDoseDate).getTime();

            adjustedEndDate = new Date(AppUtils.getEndOfMonthMillis(adjustedFrom.getTime()));

            if (monthlyItem.getPosition() != 0) {
                Calendar lastDayCalendar = new GregorianCalendar();
                lastDayCalendar.set(Calendar.MONTH, monthlyItem.getWeight() - 1);
                lastDayCalendar.set(Calendar.YEAR, monthlyItem.getLimit());
                lastDayCalendar.set(Calendar.DAY_OF_MONTH, monthlyItem.getPosition());
                adjustedEndDate = lastDayCalendar.getTime();
            }
        }
        return countUncoveredDays(adjustedFrom, adjustedEndDate, monthlyItem.getLinks(), true);
    }

    /**
     * Steps one day at a time from from to to and counts the days whose yyyy-MM-dd label is absent
     * from doseList; the missing list is used only for its size.
     */
    private int countUncoveredDays(Date from, Date to, List<TreeNode> doseList, boolean isOral) {
        List<TreeNode> missing = new ArrayList<>();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(from);

        Calendar end = new GregorianCalendar();
        end.setTime(to);

        // The end is compared as a full instant, so time of day matters: from day 5 at 10:00 to
        // day 7 at 09:00 visits days 5 and 6 only.
        while (calendar.before(end) || calendar.equals(end)) {
            Date result = calendar.getTime();

            // Rebuilds the current day at the same clock time with seconds cleared; only the date
            // part reaches the label.
            Calendar keepDate = Calendar.getInstance();
            int keepHour = calendar.get(Calendar.HOUR);
            int keepMinute = calendar.get(Calendar.MINUTE);
            int keepAmPm = calendar.get(Calendar.AM_PM);

            keepDate.setTime(result);
            keepDate.set(Calendar.HOUR, keepHour);
            keepDate.set(Calendar.MINUTE, keepMinute);
            keepDate.set(Calendar.SECOND, 0);
            keepDate.set(Calendar.AM_PM, keepAmPm);

            var doseEntry = new TreeNode();
            doseEntry.setLabel(AppUtils.formatDate(keepDate.getTime(), "yyyy-MM-dd"));

            if (isOral) {
                if (!containsOralDose(doseEntry, doseList)) {
                    missing.add(doseEntry);
                }
            } else {
                if (!containsTabletDose(doseEntry, doseList)) {
                    missing.add(doseEntry);
                }
            }
            // Adding to DAY_OF_MONTH rolls into the next month, so a range may cross a month end.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return missing.size();
    }

    /**
     * Lists every day from from to to as a node labelled yyyy-MM-dd, latest first, so days 1 to 3
     * come out as 3, 2, 1. The last day is included only if its time of day is not past to's, as
     * in countUncoveredDays.
     */
    public List<TreeNode> listDays(Date from, Date to) {
        var results = new ArrayList<TreeNode>();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(from);

        Calendar end = new GregorianCalendar();
        end.setTime(to);

        while (calendar.before(end) || calendar.equals(end)) {
            Date result = calendar.getTime();

            Calendar keepDate = Calendar.getInstance();
            int keepHour = calendar.get(Calendar.HOUR);
            int keepMinute = calendar.get(Calendar.MINUTE);
            int keepAmPm = calendar.get(Calendar.AM_PM);

            keepDate.setTime(result);
            keepDate.set(Calendar.HOUR, keepHour);
            keepDate.set(Calendar.MINUTE, keepMinute);
            keepDate.set(Calendar.SECOND, 0);
            keepDate.set(Calendar.AM_PM, keepAmPm);

            var dayItem = new TreeNode();
            dayItem.setLabel(AppUtils.formatDate(keepDate.getTime(), "yyyy-MM-dd"));
            results.add(dayItem);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Collections.reverse(results);
        return results;
    }

    /**
     * Collects day nodes for a tablet month from every oralDoseCopies entry with the same weight
     * and limit, each spread over monthBounds; several matching entries simply append their days
     * in turn.
     */
    public ArrayList<TreeNode> buildTabletDoseDays(TreeNode monthlyItem) {
        int monthNumber = monthlyItem.getWeight();
        int yearNumber = monthlyItem.getLimit();

        var dayList = new ArrayList<TreeNode>();

        for (var day : oralDoseCopies) {
            if (monthNumber == day.getWeight() && yearNumber == day.getLimit()) {
                var range = monthBounds(day);
                var filtered = listDays(range.getFirst(), range.getSecond());
                dayList.addAll(filtered);
            }
        }

        return dayList;
    }

    /**
     * Returns the internal list itself, so changes made by later updateOralDoses calls show
     * through it.
     */
    public List<TreeNode> getOralMonths() {
        return oralMonths;
    }

    public List<TreeNode> getTabletMonths() {
        return tabletMonths;
    }

    /**
     * Counterpart of buildTabletDoseDays that reads tabletDoseCopies; when loading fell back to
     * loadDefaultRange, both copy lists are empty and so is the result.
     */
    public ArrayList<TreeNode> buildOralDoseDays(TreeNode monthlyItem) {
        int monthValue = monthlyItem.getWeight();
        int yearValue = monthlyItem.getLimit();

        var dayList = new ArrayList<TreeNode>();

        for (var day : tabletDoseCopies) {
            if (monthValue == day.getWeight() && yearValue == day.getLimit()) {
                var range = monthBounds(day);
                var filtered = listDays(range.getFirst(), range.getSecond());
                dayList.addAll(filtered);
            }
        }

        return dayList;
    }

    /**
     * Both dedupe steps must run after every range is expanded, because a month can come from more
     * than one range.
     */
    private void loadHistory() {
        var allItems = buildHistoryRanges(loadMoaHistory());

        if (allItems.isEmpty()) {
            loadDefaultRange();
        } else {
            for (var item : allItems) {
                if (item.getType().equals("10788")) {
                    oralHistory.add(item);
                } else {
                    tabletHistory.add(item);
                }
            }

            for (var i = 0; i < oralHistory.size(); i++) {
                // Ranges are parsed with the same zoned pattern that buildHistoryRanges writes,
                // and the type goes in as an int for addDoseRange's numeric check.
                var fromDate = AppUtils.parseDate(oralHistory.get(i).getStartDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                var toDate = AppUtils.parseDate(oralHistory.get(i).getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                addDoseRange(fromDate, toDate, Integer.parseInt("10788"));
            }

            for (var i = 0; i < tabletHistory.size(); i++) {
                var fromDate = AppUtils.parseDate(tabletHistory.get(i).getStartDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                var toDate = AppUtils.parseDate(tabletHistory.get(i).getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                addDoseRange(fromDate, toDate, Integer.parseInt("10787"));
            }

            dedupeOralMonths();
            dedupeTabletMonths();
        }
    }

    /**
     * Rebuilds oralMonths with one node per month. groupByMonth has already reduced each group of
     * several nodes to its merged node, so get(0) is that node; HashMap order is arbitrary, hence
     * the sort.
     */
    private void dedupeOralMonths() {
        var grouped = groupByMonth(oralMonths, true);

        if (!grouped.isEmpty()) {
            oralMonths.clear();

            for (var entry : grouped.entrySet()) {
                var item = entry.getValue().get(0);
                oralMonths.add(item);
            }

            sortMonthsDescending(oralMonths);
        }
    }

    /**
     * Same as dedupeOralMonths for tabletMonths, passing false so collapseMonth treats it as the
     * tablet list.
     */
    private void dedupeTabletMonths() {
        var grouped = groupByMonth(tabletMonths, false);

        if (!grouped.isEmpty()) {
            tabletMonths.clear();

            for (var entry : grouped.entrySet()) {
                var item = entry.getValue().get(0);
                tabletMonths.add(item);
            }

            sortMonthsDescending(tabletMonths);
        }
    }

    /**
     * Turns the group's first node into the merged month and returns it alone, dropping the rest.
     * It cuts the current month's last day to today only when isFromHomeTrack is false and the
     * list's side matches moaType.
     */
    @NonNull
    private List<TreeNode> collapseMonth(List<TreeNode> monthItems, int minDay, int maxDay, boolean isOralListParam) {
        var mergedItem = monthItems.get(0);
        mergedItem.setCount(minDay);
        mergedItem.setPosition(maxDay);

        if (!isFromHomeTrack) {
            if ((moaType.equals("10788") && isOralListParam) ||
                    (moaType.equals("10787") && !isOralListParam)) {
                var today = Calendar.getInstance();
                int currentYearValue = today.get(Calendar.YEAR);
                int currentMonthValue = today.get(Calendar.MONTH) + 1;
                int currentDayValue = today.get(Calendar.DAY_OF_MONTH);

                if (mergedItem.getWeight() == currentMonthValue && mergedItem.getLimit() == currentYearValue) {
                    mergedItem.setPosition(currentDayValue);
                }
            }
        }

        List<TreeNode> returnList = new ArrayList<>();
        returnList.add(mergedItem);
        return returnList;
    }

    /**
     * Groups nodes by a weight/limit key, so month 3 of year Y becomes "3/Y"; single-node groups
     * pass through untouched and never reach collapseMonth.
     */
    private HashMap<String, List<TreeNode>> groupByMonth(List<TreeNode> monthList, boolean isOralListParam) {
        var monthMap = new HashMap<String, List<TreeNode>>();

        for (var item : monthList) {
            var key = item.getWeight() + "/" + item.getLimit();

            if (!monthMap.containsKey(key)) {
                var items = new ArrayList<TreeNode>();
                items.add(item);
                monthMap.put(key, items);
            } else {
                if (monthMap.get(key) != null) {
                    monthMap.get(key).add(item);
                }
            }
        }

        // Groups are merged with the smallest count and the largest position. A range ending on
        // day 5 gives count 0 and position 5; a second starting on day 20 gives count 20 and
        // position 0; the merged node gets count 0 and position 5.
        for (var entry : monthMap.entrySet()) {
            if (entry.getValue().size() <= 1) {
                continue;
            }

            var items = entry.getValue();
            int minResult = Integer.MAX_VALUE;
            int maxResult = Integer.MIN_VALUE;

            for (var item : items) {
                if (item.getCount() < minResult) {
                    minResult = item.getCount();
                }

                if (item.getPosition() > maxResult) {
                    maxResult = item.getPosition();
                }
            }

            var collapsed = collapseMonth(items, minResult, maxResult, isOralListParam);
            entry.setValue(collapsed);
        }

        return monthMap;
    }

    /**
     * Sorts ascending and then reverses, so the latest month comes first.
     */
    private void sortMonthsDescending(List<TreeNode> monthItems) {
        Collections.sort(monthItems, this::compareByMonth);
        Collections.reverse(monthItems);
    }

    private int compareByMonth(TreeNode firstItem, TreeNode secondItem) {
        var firstDate = monthToDate(firstItem.getWeight(), firstItem.getLimit());
        var secondDate = monthToDate(secondItem.getWeight(), secondItem.getLimit());
        return firstDate.compareTo(secondDate);
    }

    /**
     * Only month and year are set here; the day and time of day come from the current time.
     */
    private Date monthToDate(int monthNumber, int yearNumber) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, monthNumber);
        calendar.set(Calendar.YEAR, yearNumber);
        return calendar.getTime();
    }

    /**
     * Fallback when there is no history: one node per month from fromDate's month to toDate's
     * month, on the side chosen by moaType, latest first. From day 15 of month 1 to day 20 of
     * month 3 this yields months 3, 2, 1, and no copies are made.
     */
    private void buildMonthRange(Date fromDate, Date toDate) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(fromDate);
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(toDate);
        // Moving the end to day 1 with the start's time of day lets the equality test match the
        // last month; an end that is earlier in the day would otherwise drop it.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), 1,
                startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE), startDate.get(Calendar.SECOND));
        endDate.set(Calendar.MILLISECOND, startDate.get(Calendar.MILLISECOND));

        while (startDate.before(endDate) || startDate.equals(endDate)) {
            var monthItem = new TreeNode();
            monthItem.setWeight(startDate.get(Calendar.MONTH) + 1);
            monthItem.setLimit(startDate.get(Calendar.YEAR));

            if (moaType.equals("10787")) {
                monthItem.setDepth(Integer.parseInt("10787"));
                tabletMonths.add(monthItem);
            } else {
                monthItem.setDepth(Integer.parseInt("10788"));
                oralMonths.add(monthItem);
            }

            startDate.add(Calendar.MONTH, 1);
        }

        if (moaType.equals("10787")) {
            Collections.reverse(tabletMonths);
        } else {
            Collections.reverse(oralMonths);
        }
    }

    /**
     * Returns the day of the month, 1 to 31, in the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private int dayOfMonth(Date dateValue) {
        var formatter = new SimpleDateFormat("dd", Locale.US);
        return Integer.parseInt(formatter.format(dateValue));
    }

    /**
     * Adds one node per calendar month covered by the range to the list for doseType, plus a twin
     * in the matching copies list. The first month stores the start day in count, and a matched
     * last month stores lastDay in position. From day 10 of month 1 to day 5 of month 3, this
     * gives three months.
     */
    private void addDoseRange(Date fromDate, Date toDate, int doseType) {
        boolean isFirst = true;
        int firstDay = dayOfMonth(fromDate);
        int lastDay = dayOfMonth(toDate);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(fromDate);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(toDate);
        endCalendar.set(Calendar.DAY_OF_MONTH, 1);

        while (startCalendar.before(endCalendar) || startCalendar.equals(endCalendar)) {
            var monthItem = new TreeNode();
            var monthCopy = new TreeNode();

            if (isFirst) {
                monthItem.setCount(firstDay);
                monthCopy.setCount(firstDay);
                isFirst = false;
            }

            monthItem.setWeight(startCalendar.get(Calendar.MONTH) + 1);
            monthCopy.setWeight(startCalendar.get(Calendar.MONTH) + 1);

            monthItem.setLimit(startCalendar.get(Calendar.YEAR));
            monthCopy.setLimit(startCalendar.get(Calendar.YEAR));

            monthItem.setDepth(doseType);
            // Calendar.equals compares the full instant and calendar settings, so this matches
            // only when both first-of-month calendars hold the same time.
            if (startCalendar.equals(endCalendar)) {
                monthItem.setPosition(lastDay);
                monthCopy.setPosition(lastDay);
            }

            if (doseType == Integer.parseInt("10787")) {
                tabletMonths.add(monthItem);
                tabletDoseCopies.add(monthCopy);
            } else {
                oralMonths.add(monthItem);
                oralDoseCopies.add(monthCopy);
            }

            // Clearing the clock after the first pass keeps later months at or before the end's
            // first-of-month, so a final month whose end time is earlier in the day than the start
            // time is still reached.
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            startCalendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Gives the day window of one month node, from count (or day 1) to position (or the month's
     * last day). Month 2 of a leap year with count 10 and position 0 gives days 10 to 29.
     */
    private Pair<Date, Date> monthBounds(TreeNode monthItem) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.MONTH, monthItem.getWeight() - 1);
        calendar.set(Calendar.YEAR, monthItem.getLimit());
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        if (monthItem.getCount() != 0) {
            calendar.set(Calendar.DAY_OF_MONTH, monthItem.getCount());
        }

        Date firstDay = calendar.getTime();

        // getActualMaximum uses the month and year set above, so February's length follows the
        // year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        if (monthItem.getPosition() != 0) {
            calendar.set(Calendar.DAY_OF_MONTH, monthItem.getPosition());
        }

        Date lastDay = calendar.getTime();
        return new Pair<>(firstDay, lastDay);
    }

    /**
     * Finds the first day of a month's window: the fallback date's own day when DateTimeUtils puts
     * it in this month and year, else count or day 1. The time of day stays at now.
     */
    private Calendar doseDayCalendar(TreeNode monthEntry, Date fallbackDate) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.MONTH, monthEntry.getWeight() - 1);
        calendar.set(Calendar.YEAR, monthEntry.getLimit());

        if ((monthEntry.getWeight() == DateTimeUtils.getMonth(fallbackDate)) &&
                (monthEntry.getLimit() == DateTimeUtils.getYear(fallbackDate))) {
            org.joda.time.DateTime localDate = new org.joda.time.DateTime(fallbackDate);

            calendar.set(Calendar.DATE, localDate.getDayOfMonth());
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            if (monthEntry.getCount() != 0) {
                calendar.set(Calendar.DAY_OF_MONTH, monthEntry.getCount());
            }
        }
        return calendar;
    }

    /**
     * A fresh formatter per call means no SimpleDateFormat instance, which is not thread-safe, is
     * shared.
     */
    private String formatDate(Date dateValue, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(dateValue);
    }

    /**
     * The fallback needs a stored next-dose time; 0, or a time after now, leaves both month lists
     * empty.
     */
    private void loadDefaultRange() {
        if (MedicationReminderDao.getNextDoseDate() == 0L) {
            return;
        }

        var fromDate = new Date(MedicationReminderDao.getNextDoseDate());
        var toDate = new Date();

        if (fromDate.compareTo(toDate) > 0) {
            return;
        }

        buildMonthRange(fromDate, toDate);
    }

    /**
     * Turns records into ranges, skipping any record without a start, end or type. It then adds
     * two ranges of type moaType: one from the day after the latest end to that month's last day,
     * and one from the next day to now.
     */
    @NonNull
    private List<MoaRange> buildHistoryRanges(ArrayList<MoaRecord> historyRecords) {
        var resultList = new ArrayList<MoaRange>();

        if (!historyRecords.isEmpty()) {
            for (var item : historyRecords) {
                if (item.getStartDate() != null && item.getEndDate() != null && item.getType() != null) {
                    resultList.add(new MoaRange(item.getStartDate(), item.getEndDate(), item.getType()));
                }
            }

            // Index 0 holds the latest end, because loadMoaHistory sorts the records latest first.
            var endDateString = historyRecords.get(0).getEndDate();
            var endDate = AppUtils.parseDate(endDateString, "yyyy-MM-dd'T'HH:mm:ssZ");

            var futureCal = Calendar.getInstance();
            futureCal.setTime(endDate);
            futureCal.set(Calendar.DAY_OF_MONTH, futureCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            var futureDate = futureCal.getTime();

            resultList.add(new MoaRange(nextDayIso(endDateString), formatDate(futureDate, "yyyy-MM-dd'T'HH:mm:ssZ"), moaType));
            // Reversing moves the extension to index 0 for the next step. A latest end on day 10
            // gives day 11 to the month's last day, then the 1st of the next month to now; if that
            // start is after now, addDoseRange adds no month for it.
            Collections.reverse(resultList);

            var lastEntry = resultList.get(0);
            resultList.add(new MoaRange(nextDayIso(lastEntry.getEndDate()), formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ"), moaType));
        }
        return resultList;
    }

    /**
     * Returns an empty list when the stored JSON gives no root or no history; otherwise it sorts
     * the parsed history in place and returns that same list.
     */
    private ArrayList<MoaRecord> loadMoaHistory() {
        var response = MedicationReminderDao.getRinvoqMoaJson();
        MoaHistory historyRoot = AppHelperUtils.parseApiResponse(response);

        if (historyRoot == null || historyRoot.getHistory() == null) {
            return new ArrayList<>();
        }

        Collections.sort(historyRoot.getHistory(), MoaDoseScheduler::compareHistoryDesc);
        return historyRoot.getHistory();
    }

    /**
     * Returns the day after a timestamp with a zone offset, in the same format.
     */
    private String nextDayIso(String dateString) {
        var parsedDate = AppUtils.parseDate(dateString, "yyyy-MM-dd'T'HH:mm:ssZ");
        var calendar = Calendar.getInstance();
        calendar.setTime(parsedDate);
        // Adding to DAY_OF_MONTH rolls over month and year ends, so a month's last day yields the
        // 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    // Orders records by end date, latest first.
    private static int compareHistoryDesc(MoaRecord leftItem, MoaRecord rightItem) {
        var rightDate = AppUtils.parseDate(rightItem.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
        var leftDate = AppUtils.parseDate(leftItem.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
        return rightDate.compareTo(leftDate);
    }
}
