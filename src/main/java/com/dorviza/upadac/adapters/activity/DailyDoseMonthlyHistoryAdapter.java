/*
 * Lists a dose history month by month, and lets one month at a time expand into a nested list of
 * per-day entries. Binding a row counts the logged dose dates in that month's day range through
 * MedicationConsumptionLogAccess, then fills a gauge and a "found/total" label. A tap on the row
 * calls toggleItem, which collapses the previously expanded row and calls expandItem. expandItem
 * works out the month's start and end dates and loads that month's records, then calls
 * buildDailyDoses. buildDailyDoses creates one entry per day, matches AM/PM records to each day by
 * date label, and hands the list to a nested adapter. The isCurrentDose flag selects both the row
 * layout and the nested adapter class.
 */
package com.dorviza.upadac.adapters.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util4.DateTimeUtils;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.R;
import com.dorviza.upadac.customview.CustomGauge;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.ui.fragments.activity.DualDoseHistoryFragment;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class DailyDoseMonthlyHistoryAdapter extends RecyclerView.Adapter<DailyDoseMonthlyHistoryAdapter.DayViewHolder> {

    private final Context context;
    private final DualDoseHistoryFragment fragment;
    private final List<TreeNode> monthlyList;
    private final UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;
    private final Date startDate;
    private final boolean isCurrentDose;
    /**
     * Adapter position of the most recently expanded row. It stays NO_POSITION until the first
     * expansion and is not cleared on collapse, so toggleItem can tell which other row to close.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Must be assigned before buildDailyDoses runs, because that method reads it to mark days as
     * taken; expandItem sets it on both branches before the call.
     */
    private List<TreeNode> recordedDoses;
    /**
     * Replaced with a new list on every buildDailyDoses call; the nested adapter receives this
     * list.
     */
    private List<TreeNode> dailyDoses;
    /**
     * The outer list, kept so collapseItem can find the holder of a row other than the one being
     * tapped.
     */
    private final RecyclerView recyclerView;


    public DailyDoseMonthlyHistoryAdapter(RecyclerView recyclerView, DualDoseHistoryFragment fragment, Context context, List<TreeNode> monthlyList, Date startDate, UpadacDoseDailyHistoryAdapter.UpaDoseListener listener,
                                    boolean isCurrentDose) {
        this.fragment = fragment;
        this.context = context;
        this.monthlyList = monthlyList;
        this.startDate = startDate;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.isCurrentDose = isCurrentDose;
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout container;
        private final RecyclerView nestedRecyclerView;
        private final AppTextView dateView;
        private final CustomGauge gauge;
        private final AppTextView valueView;
        private final ImageView arrowIcon;

        /**
         * Static accessors let the enclosing adapter reach the holder's private views.
         */
        static RecyclerView getNestedRecyclerView(DayViewHolder holder) {
            return holder.nestedRecyclerView;
        }

        static ImageView getArrowIcon(DayViewHolder holder) {
            return holder.arrowIcon;
        }

        static CustomGauge getGauge(DayViewHolder holder) {
            return holder.gauge;
        }

        static ConstraintLayout getContainer(DayViewHolder holder) {
            return holder.container;
        }

        static AppTextView getDateView(DayViewHolder holder) {
            return holder.dateView;
        }

        static AppTextView getValueView(DayViewHolder holder) {
            return holder.valueView;
        }

        private DayViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layoutContainer);
            nestedRecyclerView = itemView.findViewById(R.id.nestedRecyclerView);
            dateView = itemView.findViewById(R.id.dateView);
            gauge = itemView.findViewById(R.id.progressGauge);
            valueView = itemView.findViewById(R.id.valueView);
            arrowIcon = itemView.findViewById(R.id.arrowIcon);
        }
    }

    /**
     * A row that is off screen or not laid out has no holder, and then nothing changes here; when
     * the row is later rebound, onBindViewHolder hides its nested list anyway. Any exception is
     * logged rather than rethrown, so a failed collapse never blocks the new expansion.
     */
    private void collapseItem(int position) {
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                RecyclerView nestedRecyclerView = holder.itemView.findViewById(R.id.nestedRecyclerView);
                ImageView arrowIcon = holder.itemView.findViewById(R.id.arrowIcon);
                nestedRecyclerView.setVisibility(View.GONE);
                arrowIcon.setImageResource(R.drawable.arrow_open);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * The node is read as a month: getWeight() is the 1-based month and getLimit() the year. A
     * nonzero getCount() is the first day and a nonzero getPosition() the last day; getLinks()
     * holds days to leave out. The two branches differ only in the end date: the current month
     * ends now, and other months end at month end.
     */
    private void expandItem(TreeNode monthlyList, DayViewHolder holder) {
        Calendar cNow = new GregorianCalendar();
        int month = cNow.get(Calendar.MONTH);
        int year = cNow.get(Calendar.YEAR);

        // Calendar months are 0-based, so the node's month is reduced by one before comparing with
        // today's month.
        if (month == (monthlyList.getWeight() - 1) && year == monthlyList.getLimit()) {
            Calendar c = new GregorianCalendar();
            c.set(Calendar.MONTH, monthlyList.getWeight() - 1);
            c.set(Calendar.YEAR, monthlyList.getLimit());
            // In the start date's own month, days begin at that date. For example, a start date of
            // 10 March gives 10 March for node month 3 of the same year; other months begin at day
            // getCount(), or at day 1 when it is 0.
            if (monthlyList.getWeight() == DateTimeUtils.getMonth(this.startDate) && monthlyList.getLimit() == DateTimeUtils.getYear(this.startDate)) {
                c.set(Calendar.DATE, new DateTime(this.startDate).getDayOfMonth());
            } else {
                c.set(Calendar.DATE, 1);
                if (monthlyList.getCount() != 0) {
                    c.set(Calendar.DATE, monthlyList.getCount());
                }
            }
            Date startDate = c.getTime();
            recordedDoses = MedicationConsumptionLogAccess.getRecordsForMonthAndDose(AppUtils.formatDate(startDate, "yyyy-MM"), Integer.parseInt("10788"));
            Date endDate = new Date();
            // In the current month the list normally runs up to now. A non-current dose with a
            // nonzero getPosition() stops at that day of the month instead, keeping the same time
            // of day as c.
            if (!this.isCurrentDose && monthlyList.getPosition() != 0) {
                c.set(Calendar.DATE, monthlyList.getPosition());
                endDate = c.getTime();
            }
            buildDailyDoses(startDate, endDate, monthlyList.getLinks());
        } else {
            Calendar c = new GregorianCalendar();
            c.set(Calendar.MONTH, monthlyList.getWeight() - 1);
            c.set(Calendar.YEAR, monthlyList.getLimit());
            if (monthlyList.getWeight() == DateTimeUtils.getMonth(this.startDate) && monthlyList.getLimit() == DateTimeUtils.getYear(this.startDate)) {
                c.set(Calendar.DATE, new DateTime(this.startDate).getDayOfMonth());
            } else {
                c.set(Calendar.DATE, 1);
                if (monthlyList.getCount() != 0) {
                    c.set(Calendar.DATE, monthlyList.getCount());
                }
            }

            Date startDate = c.getTime();
            // Past or future months run to the end of the month as computed by AppUtils, unless
            // getPosition() names an earlier stop day.
            Date endDate = new Date(AppUtils.getEndOfMonthMillis(startDate.getTime()));
            if (monthlyList.getPosition() != 0) {
                c.set(Calendar.DATE, monthlyList.getPosition());
                endDate = c.getTime();
            }
            recordedDoses = MedicationConsumptionLogAccess.getRecordsForMonthAndDose(AppUtils.formatDate(startDate, "yyyy-MM"), Integer.parseInt("10788"));
            buildDailyDoses(startDate, endDate, monthlyList.getLinks());
        }
        // The nested list is rebuilt from scratch on each expansion, so reopening a month reloads
        // its records.
        setupNestedAdapter(DayViewHolder.getNestedRecyclerView(holder), dailyDoses);
    }

    /**
     * Walks day by day from startDate to endDate inclusive. Each day becomes an entry with rank 0
     * and version 0, tagged with the parsed constant 10788 as its depth. For example, 10 to 12
     * March yields labels 2024-03-10, 2024-03-11 and 2024-03-12 before the reversal at the end.
     */
    private void buildDailyDoses(Date startDate, Date endDate, List<TreeNode> dailyDoseList) {
        dailyDoses = new ArrayList<>();
        Calendar start = new GregorianCalendar();
        start.setTime(startDate);
        Calendar end = new GregorianCalendar();
        end.setTime(endDate);

        while (start.before(end) || start.equals(end)) {
            Date current = start.getTime();

            Calendar calendar = Calendar.getInstance();
            // The hour, minute and AM/PM of the start calendar are copied and the seconds zeroed,
            // so every generated day carries the start date's time of day.
            int hour = start.get(Calendar.HOUR);
            int minute = start.get(Calendar.MINUTE);
            int am_pm = start.get(Calendar.AM_PM);
            calendar.setTime(current);

            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            calendar.set(Calendar.HOUR, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, am_pm);


            TreeNode item = new TreeNode();
            item.setLabel(AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
            item.setCreatedAt(calendar.getTime().getTime());
            item.setWeight(month + 1);
            item.setLimit(year);
            item.setRank(0);  //Missed dose
            item.setDepth(Integer.parseInt("10788"));
            item.setUpdatedAt(calendar.getTime().getTime());
            item.setVersion(0);  //AM Dose
            // Days whose yyyy-MM-dd label already appears in the node's links are skipped, so they
            // are not listed twice.
            if (!containsDose(item, dailyDoseList)) {

                dailyDoses.add(item);
            }
            start.add(Calendar.DATE, 1);
        }

        // update the recorded doses
        if (recordedDoses != null) {
            // Each generated day is matched by its date label against the month's records. At most
            // one pass per day runs, because of the break after the first label match.
            for (TreeNode dailyDose : dailyDoses) {

                for (TreeNode recordedDose : recordedDoses) {
                    if (!(dailyDose.getLabel() == null || recordedDose.getLabel() == null)) {
                        int fountDoseRecord = dailyDose.getLabel().compareTo(recordedDose.getLabel());
                        if (fountDoseRecord == 0) {
                            // Only days still tagged with the constant depth are filled. Once a
                            // record is applied, the depth is replaced by the record's own value.
                            if (dailyDose.getDepth() == Integer.parseInt("10788")) {
                                TreeNode foundAMDoseRecord = null;
                                TreeNode foundPMDoseRecord = null;
                                // record doses
                                // 1. find 1 date entry for patient AM dose
                                // 2. find 2 date entries for patient AM and PM doses
                                ArrayList<TreeNode> dailyDoseRecordedList = findMatchingRecords(recordedDose, recordedDoses);
                                // Records for a date are sorted by createdAt, so with two records
                                // the earlier one counts as AM and the later as PM. One record
                                // marks only AM; three or more leave the day untouched.
                                if (dailyDoseRecordedList.size() == 1) {
                                    foundAMDoseRecord = dailyDoseRecordedList.get(0);
                                }
                                if (dailyDoseRecordedList.size() == 2) {
                                    foundAMDoseRecord = dailyDoseRecordedList.get(0);
                                    foundPMDoseRecord = dailyDoseRecordedList.get(1);
                                }
                                if (foundAMDoseRecord != null) {
                                    dailyDose.setRank(1);                  // Took AM dose
                                    dailyDose.setCode(foundAMDoseRecord.getCode());
                                    dailyDose.setDescription(foundAMDoseRecord.getDescription());
                                    dailyDose.setDepth(foundAMDoseRecord.getDepth());
                                    // The AM record's code and time go into code and createdAt,
                                    // while the PM record's code and time go into level and
                                    // updatedAt. The PM description and depth overwrite the AM
                                    // ones when both exist.
                                    dailyDose.setCreatedAt(foundAMDoseRecord.getCreatedAt());
                                }
                                if (foundPMDoseRecord != null) {
                                    dailyDose.setVersion(1);              // Took PM dose
                                    dailyDose.setLevel(foundPMDoseRecord.getCode());
                                    dailyDose.setDescription(foundPMDoseRecord.getDescription());
                                    dailyDose.setDepth(foundPMDoseRecord.getDepth());
                                    dailyDose.setUpdatedAt(foundPMDoseRecord.getCreatedAt());
                                }
                            }
                            // findMatchingRecords has already gathered every record for this date,
                            // so later records with the same label are not scanned again.
                            break;
                        }
                    }
                }
            }
        }
        // Generated oldest first, then reversed so the nested list shows the newest day at the
        // top: 10, 11, 12 March becomes 12, 11, 10.
        Collections.reverse(dailyDoses);
    }

    /**
     * Orders records by createdAt, earliest first. The -1 result for a null label is not reached
     * from findMatchingRecords, which only collects records whose labels are non-null.
     */
    static class DateComparator implements Comparator<TreeNode> {
        @Override
        public int compare(TreeNode patientDose1, TreeNode patientDose2) {
            if (!(patientDose1.getLabel() == null || patientDose2.getLabel() == null)) {
                long date1 = patientDose1.getCreatedAt();
                long date2 = patientDose2.getCreatedAt();
                return Long.compare(date1, date2);
            }
            return -1;
        }
    }

    /**
     * Collects every record with the same date label as item, including item itself when it is in
     * the list. Each call scans the whole list, so matching a month costs days times records
     * comparisons.
     */
    private ArrayList<TreeNode> findMatchingRecords(TreeNode item, List<TreeNode> dailyDoseRecordedList) {
        ArrayList<TreeNode> result = new ArrayList<>();
        for (TreeNode recordedItem : dailyDoseRecordedList) {
            if (!(item.getLabel() == null || recordedItem.getLabel() == null)) {
                int foundRecord = item.getLabel().compareTo(recordedItem.getLabel());
                if (foundRecord == 0) {
                    result.add(recordedItem);
                }
            }
        }
        Collections.sort(result, new DateComparator());
        return result;
    }

    @NonNull
    private static Date getMonthEndDate(TreeNode monthlyList) {
        Calendar c = Calendar.getInstance();
        int start = 1;
        if (monthlyList.getCount() != 0) {
            start = monthlyList.getCount();
        }

        // Set the calendar to the start day of the given month and year
        c.set(monthlyList.getLimit(), monthlyList.getWeight() - 1, start);
        // Get the last day of the month
        int lastDayOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int stop = lastDayOfMonth;
        if (monthlyList.getPosition() != 0) {
            stop = monthlyList.getPosition();
        }
        // Set the calendar to the stop day of the month
        c.set(Calendar.DAY_OF_MONTH, stop);
        return c.getTime();
    }

    /**
     * Takes a 1-based month and returns a fixed English abbreviation, not a locale-based one. Any
     * value outside 1 to 12 yields an empty string.
     */
    private String getMonthAbbreviation(int month) {
        String monthStr = "";

        switch (month) {
            case 1:
                monthStr = "Jan";
                break;
            case 2:
                monthStr = "Feb";
                break;
            case 3:
                monthStr = "Mar";
                break;
            case 4:
                monthStr = "Apr";
                break;
            case 5:
                monthStr = "May";
                break;
            case 6:
                monthStr = "Jun";
                break;
            case 7:
                monthStr = "Jul";
                break;
            case 8:
                monthStr = "Aug";
                break;
            case 9:
                monthStr = "Sep";
                break;
            case 10:
                monthStr = "Oct";
                break;
            case 11:
                monthStr = "Nov";
                break;
            case 12:
                monthStr = "Dec";
                break;
        }
        return monthStr;
    }

    /**
     * For February, the leap rule adds a day for years divisible by 4 and removes it again for
     * centuries not divisible by 400, so 2000 gives 29 and 1900 gives 28. Other months use 31
     * minus ((month-1) % 7 % 2): April gives 3 % 2 = 1, hence 30, and August gives 7 % 7 = 0,
     * hence 31.
     */
    private int getDaysInMonth(int month, int year) {
        int days;
        if (month == 2) {
            days = 28;
            if (year % 4 == 0) {
                days++;
            }
            if (year % 100 == 0 && year % 400 != 0) {
                days--;
            }
        } else {
            days = 31 - (month - 1) % 7 % 2;
        }
        return days;
    }

    /**
     * Matches on date label only, through Objects.equals, so two null labels also count as a
     * match.
     */
    private boolean containsDose(TreeNode item, List<TreeNode> dailyDoseList) {
        for (TreeNode dailyDose : dailyDoseList) {
            if (Objects.equals(dailyDose.getLabel(), item.getLabel())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return monthlyList == null ? 0 : monthlyList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, final int position) {
        // The row's current binding position is used to pick the node, and the click handler below
        // captures that same position.
        int adapterPosition = holder.getBindingAdapterPosition();
        TreeNode monthlyList = this.monthlyList.get(adapterPosition);
        Calendar c = new GregorianCalendar();
        c.set(Calendar.MONTH, monthlyList.getWeight() - 1);
        c.set(Calendar.YEAR, monthlyList.getLimit());
        DayViewHolder.getDateView(holder).setText(getMonthAbbreviation(monthlyList.getWeight()) + " " + monthlyList.getLimit());

        int foundDailyDoses = 0;
        // For the start date's own month, dates are counted from the start date to the month's
        // stop day, or to today if that month is the current one.
        if (monthlyList.getWeight() == DateTimeUtils.getMonth(this.startDate) && monthlyList.getLimit() == DateTimeUtils.getYear(this.startDate)) {
            Date date1 = getMonthEndDate(monthlyList);
            Date date2 = date1;
            if ((new DateTime().getMonthOfYear() == monthlyList.getWeight()) && (new DateTime().getYear() == monthlyList.getLimit())) {
                date2 = new Date();
            }
            foundDailyDoses = MedicationConsumptionLogAccess.countDatesBetweenForDose(AppUtils.formatDate(this.startDate, "yyyy-MM-dd"), AppUtils.formatDate(date2, "yyyy-MM-dd"), monthlyList.getDepth());
        } else {
            Calendar cals = Calendar.getInstance();
            int start = 1;
            if (monthlyList.getCount() != 0) {
                start = monthlyList.getCount();
            }
            // Set the calendar to the start day of the given month and year
            cals.set(monthlyList.getLimit(), monthlyList.getWeight() - 1, start);
            // Get the last day of the month
            int lastDayOfMonth = cals.getActualMaximum(Calendar.DAY_OF_MONTH);
            int stop = lastDayOfMonth;
            if (monthlyList.getPosition() != 0) {
                stop = monthlyList.getPosition();
            }
            // Set the calendar to the stop day of the month
            Date date1 = cals.getTime();
            cals.set(Calendar.DAY_OF_MONTH, stop);
            Date date2 = cals.getTime();
            if ((new DateTime().getMonthOfYear() == monthlyList.getWeight()) && (new DateTime().getYear() == monthlyList.getLimit())) {
                date2 = new Date();
            }
            foundDailyDoses = MedicationConsumptionLogAccess.countDatesBetweenForDose(AppUtils.formatDate(date1, "yyyy-MM-dd"), AppUtils.formatDate(date2, "yyyy-MM-dd"), monthlyList.getDepth());
        }

        // A month with at least one counted date gets the highlight gradient; a month with none
        // gets the plain border color.
        if (foundDailyDoses > 0) {
            DayViewHolder.getGauge(holder).setPointStartColor(ContextCompat.getColor(context, R.color.color_month_with));
            DayViewHolder.getGauge(holder).setPointEndColor(ContextCompat.getColor(context, R.color.color_month_with_end));
        } else {
            DayViewHolder.getGauge(holder).setPointStartColor(ContextCompat.getColor(context, R.color.color_border));
            DayViewHolder.getGauge(holder).setPointEndColor(ContextCompat.getColor(context, R.color.color_border));
        }
        // The expected total is twice getFlags(). With flags 15 and 7 found dates, the gauge ends
        // at 30 and the label reads "07/30"; %02d only pads, so values of three digits print in
        // full.
        int totalDailyDoses = monthlyList.getFlags() * 2;
        DayViewHolder.getGauge(holder).setEndValue(totalDailyDoses);
        DayViewHolder.getGauge(holder).setValue(foundDailyDoses);
        String valueText = String.format("%02d", foundDailyDoses) + "/" + String.format("%02d", totalDailyDoses);
        DayViewHolder.getValueView(holder).setText(valueText);
        // Every bind starts collapsed, so a recycled holder never shows another month's expanded
        // list.
        DayViewHolder.getNestedRecyclerView(holder).setVisibility(View.GONE);
        DayViewHolder.getArrowIcon(holder).setImageResource(R.drawable.arrow_open);
        DayViewHolder.getContainer(holder).setOnClickListener(v -> toggleItem(holder, adapterPosition, monthlyList, v));
    }


    /**
     * Expanding first closes the previously selected row if it is a different one, then shows the
     * nested list and fills it through expandItem. Collapsing only hides the list and leaves
     * selectedPosition as it was.
     */
    private void toggleItem(DayViewHolder holder, int position, TreeNode monthlyList, View v) {
        if (DayViewHolder.getNestedRecyclerView(holder).getVisibility() == View.GONE) {
            if (selectedPosition != RecyclerView.NO_POSITION && position != selectedPosition) {
                collapseItem(selectedPosition);
            }
            selectedPosition = position;
            DayViewHolder.getNestedRecyclerView(holder).setVisibility(View.VISIBLE);
            DayViewHolder.getArrowIcon(holder).setImageResource(R.drawable.arrow_close);
            expandItem(monthlyList, holder);
        } else {
            DayViewHolder.getNestedRecyclerView(holder).setVisibility(View.GONE);
            DayViewHolder.getArrowIcon(holder).setImageResource(R.drawable.arrow_open);
        }
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_dosage_daily_item_group, parent, false);
        // When the dose is not current, the paused layout replaces the default one. Both layouts
        // need the view ids that DayViewHolder looks up.
        if (!isCurrentDose) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_dosage_daily_item_group_paused, parent, false);
        }
        return new DayViewHolder(view);
    }

    /**
     * Each expansion creates a fresh adapter and layout manager. Both adapter classes receive this
     * adapter and the shared listener, so their callbacks can reach the month list.
     */
    private void setupNestedAdapter(RecyclerView recyclerView, List<TreeNode> doses) {
        if (isCurrentDose) {
            DailyDoseHistoryAdapter adapter = new DailyDoseHistoryAdapter(recyclerView, fragment, this, context, doses, this.listener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        } else {
            DoseDailyHistoryAdapter adapter = new DoseDailyHistoryAdapter(recyclerView, fragment, this, context, doses, this.listener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
    }

}
