/*
 * Shows one row per month with a gauge and a taken/due count, and each row expands into a nested
 * list of that month's days. On each bind, due days come from the month length, cut at startDate
 * in the start month. Taken days are distinct logged dates counted up to today or to the month's
 * last day. Expanding builds a day list that runs from startDate or the 1st to now or month end,
 * marks days that have a log record as taken, reverses it to newest first and hands it to a new
 * UpadacDoseDailyHistoryAdapter. The monthDoses and dailyDoses fields carry state from
 * loadMonthDoses into buildDailyList, and each row's active flag decides whether a rebind shows it
 * expanded.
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

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.upadac.R;
import com.dorviza.upadac.customview.CustomGauge;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.ui.fragments.activity.DoseHistoryFragment;

import app.util3.Logger;
import app.util4.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.joda.time.DateTime;

public class MonthlyDoseAdapter extends RecyclerView.Adapter<MonthlyDoseAdapter.MonthViewHolder> {

    private final DoseHistoryFragment fragment;
    private final Context context;
    private final RecyclerView recyclerView;
    private final UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;
    /**
     * Month rows: weight holds the month 1-12, limit the year and active whether the row is
     * expanded; null gives zero rows.
     */
    private final List<TreeNode> monthlyDoses;
    /**
     * First day that counts: in its own month, due days and the day list start here and not on the
     * 1st.
     */
    private final Date startDate;

    /**
     * Log records for the month being expanded; loadMonthDoses sets this just before
     * buildDailyList reads it.
     */
    private List<TreeNode> monthDoses;
    /**
     * Day list built by buildDailyList and passed to the nested adapter; every expansion replaces
     * it.
     */
    private List<TreeNode> dailyDoses;
    /**
     * Position of the row expanded last, or -1 at first; collapsing a row does not reset it.
     */
    private int selectedPosition = -1;


    public MonthlyDoseAdapter(final RecyclerView mRecyclerView, final DoseHistoryFragment mFragment, final Context mContext,
                              final List<TreeNode> monthlyDoseList, final Date mStartDate, final UpadacDoseDailyHistoryAdapter.UpaDoseListener mListener) {
        fragment = mFragment;
        context = mContext;
        monthlyDoses = monthlyDoseList;
        startDate = mStartDate;
        recyclerView = mRecyclerView;
        listener = mListener;
    }


    @Override
    public int getItemCount() {
        return monthlyDoses == null ? 0 : monthlyDoses.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MonthViewHolder holder, final int position) {
        // Reads the list through the holder's current adapter position, and the click handler
        // below captures the same value.
        int adapterPos = holder.getAdapterPosition();
        final TreeNode item = monthlyDoses.get(adapterPos);

        final GregorianCalendar cal = new GregorianCalendar();
        cal.set(Calendar.MONTH, item.getWeight() - 1);
        cal.set(Calendar.YEAR, item.getLimit());

        // Example: weight 3 gives the label Mar followed by a space and the year from limit.
        holder.monthLabel.setText(monthAbbreviation(item.getWeight()) + " " + item.getLimit());

        int dueCount;
        int takenCount;
        // Start month: due days run from startDate's day to the month end, so a 30-day month with
        // startDate on day 10 gives 30 - 10 + 1 = 21 due days.
        if (item.getWeight() == DateTimeUtils.getMonth(startDate) && item.getLimit() == DateTimeUtils.getYear(startDate)) {
            final Calendar c = Calendar.getInstance();
            c.set(item.getLimit(), item.getWeight() - 1, 1);
            // Adding the month length minus one to the 1st gives the month's last day, with the
            // current time of day that Calendar.getInstance set.
            c.add(Calendar.DAY_OF_MONTH, (c.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
            final Date end = c.getTime();
            dueCount = daysInMonth(item.getWeight(), item.getLimit()) - new DateTime(startDate).getDayOfMonth() + 1;
            // Taken days are distinct logged dates from startDate up to today when this is the
            // current month, and up to the month's last day otherwise; due days still cover the
            // whole rest of the month.
            takenCount = MedicationConsumptionLogAccess.countDistinctDatesBetween(AppUtils.formatDate(startDate, "yyyy-MM-dd"),
                    AppUtils.formatDate(new DateTime().getMonthOfYear() == item.getWeight() && new DateTime().getYear() == item.getLimit() ? new Date() : end, "yyyy-MM-dd"));
        } else {
            final Calendar c = Calendar.getInstance();
            c.set(item.getLimit(), item.getWeight() - 1, 1);
            final int numDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            final Date start = c.getTime();
            c.add(Calendar.DAY_OF_MONTH, (numDays - 1));
            final Date end = c.getTime();

            // Any other month: every day is due and taken days are counted from the 1st.
            dueCount = daysInMonth(item.getWeight(), item.getLimit());
            takenCount = MedicationConsumptionLogAccess.countDistinctDatesBetween(AppUtils.formatDate(start, "yyyy-MM-dd"),
                    AppUtils.formatDate(new DateTime().getMonthOfYear() == item.getWeight() && new DateTime().getYear() == item.getLimit() ? new Date() : end, "yyyy-MM-dd"));
        }

        // A month with no taken day draws the gauge with the same start and end colour; otherwise
        // two different colours are used.
        if (takenCount > 0) {
            holder.progressGauge.setPointStartColor(ContextCompat.getColor(context, R.color.the_blues));
            holder.progressGauge.setPointEndColor(ContextCompat.getColor(context, R.color.gauge_point_end));
        } else {
            holder.progressGauge.setPointStartColor(ContextCompat.getColor(context, R.color.temptation));
            holder.progressGauge.setPointEndColor(ContextCompat.getColor(context, R.color.temptation));
        }
        holder.progressGauge.setEndValue(dueCount);
        holder.progressGauge.setValue(takenCount);

        // Zero-pads both counts to two digits, so 7 taken of 21 due shows 07/21; counts with three
        // digits are not cut.
        final String summary = String.format("%02d", takenCount) + '/' + String.format("%02d", dueCount);
        holder.summaryText.setText(summary);

        // The active flag, not selectedPosition, decides the expanded state on rebind, and an
        // expanded row rebuilds its day list on every bind.
        if (item.getActive()) {
            holder.daysRecycler.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageResource(R.drawable.baseline_keyboard_arrow_up_24);
            AccessibilityHelper.setDescription(holder.expandIcon, fragment.requireContext().getResources().getString(R.string.customize_track_daily_doses_collapse_desc));
            loadMonthDoses(item, holder);
        } else {
            holder.expandIcon.setImageResource(R.drawable.baseline_keyboard_arrow_down_24);
            AccessibilityHelper.setDescription(holder.expandIcon, fragment.requireContext().getResources().getString(R.string.customize_track_daily_doses_expand_desc));
            holder.daysRecycler.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(v -> onToggleClicked(holder, adapterPos, item, v));
    }


    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_month, parent, false);
        return new MonthViewHolder(view);
    }


    /**
     * Chooses expand or collapse from the day list's current visibility. Expanding first collapses
     * the previously expanded row if it is a different one, then records this row and sets its
     * active flag so that a rebind keeps it open. Collapsing clears only the flag and leaves
     * selectedPosition unchanged.
     */
    private void onToggleClicked(final MonthViewHolder holder, final int adapterPos, final TreeNode item, final View v) {
        if (holder.daysRecycler.getVisibility() == View.GONE) {
            // Only one month stays expanded at a time
            if (selectedPosition != -1
                    && adapterPos != selectedPosition) {
                collapseItem(selectedPosition);
            }

            selectedPosition = adapterPos;
            item.setActive(true);

            holder.daysRecycler.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageResource(R.drawable.baseline_keyboard_arrow_up_24);
            AccessibilityHelper.setDescription(holder.expandIcon, fragment.requireContext().getResources().getString(R.string.customize_track_daily_doses_collapse_desc));
            loadMonthDoses(item, holder);
        } else {
            item.setActive(false);

            holder.daysRecycler.setVisibility(View.GONE);
            holder.expandIcon.setImageResource(R.drawable.baseline_keyboard_arrow_down_24);
            AccessibilityHelper.setDescription(holder.expandIcon, fragment.requireContext().getResources().getString(R.string.customize_track_daily_doses_expand_desc));
        }
    }


    /**
     * Only a row still on screen has its view collapsed. For a row scrolled away no holder is found,
     * so only its active flag is cleared. Errors are logged rather than thrown.
     */
    private void collapseItem(final int position) {
        try {
            final RecyclerView.ViewHolder itemView = recyclerView.findViewHolderForAdapterPosition(position);
            // The flag is cleared whether or not a holder is found, so a row scrolled off screen
            // is bound collapsed when it returns.
            monthlyDoses.get(position).setActive(false);
            if (itemView != null) {
                RecyclerView recycler = itemView.itemView.findViewById(R.id.days_recycler);
                ImageView icon = itemView.itemView.findViewById(R.id.expand_icon);
                recycler.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.baseline_keyboard_arrow_down_24);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }


    /**
     * Picks the range for the expanded month: it starts on startDate's day in the start month and
     * on the 1st otherwise. It ends now for the current month, and at the end-of-month time from
     * AppUtils for any other month. Both branches fetch the month's log records by their yyyy-MM
     * key before building the day list, because buildDailyList reads monthDoses.
     */
    private void loadMonthDoses(final TreeNode item, final MonthViewHolder holder) {
        final Date startDate;
        final Date endDate;
        final GregorianCalendar now = new GregorianCalendar();
        final int currentMonth = now.get(Calendar.MONTH);
        final int currentYear = now.get(Calendar.YEAR);
        if (currentMonth == item.getWeight() - 1 && currentYear == item.getLimit()) {
            final GregorianCalendar calendar = new GregorianCalendar();
            calendar.set(Calendar.MONTH, item.getWeight() - 1);
            calendar.set(Calendar.YEAR, item.getLimit());
            if (item.getWeight() == DateTimeUtils.getMonth(this.startDate) && item.getLimit() == DateTimeUtils.getYear(this.startDate)) {
                calendar.set(Calendar.DAY_OF_MONTH, new DateTime(this.startDate).getDayOfMonth());
            } else {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            // The start keeps the current time of day, so with the end set to now the last step
            // lands on today at that clock time and still passes the before-or-equal check.
            startDate = calendar.getTime();
            endDate = new Date();

            monthDoses = MedicationConsumptionLogAccess.getRecordsForMonth(AppUtils.formatDate(startDate, "yyyy-MM"));
            buildDailyList(startDate, endDate);
        } else {
            final GregorianCalendar calendar = new GregorianCalendar();
            calendar.set(Calendar.MONTH, item.getWeight() - 1);
            calendar.set(Calendar.YEAR, item.getLimit());
            if (item.getWeight() == DateTimeUtils.getMonth(this.startDate) && item.getLimit() == DateTimeUtils.getYear(this.startDate)) {
                calendar.set(Calendar.DAY_OF_MONTH, new DateTime(this.startDate).getDayOfMonth());
            } else {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            startDate = calendar.getTime();
            endDate = new Date(AppUtils.getEndOfMonthMillis(startDate.getTime()));

            monthDoses = MedicationConsumptionLogAccess.getRecordsForMonth(AppUtils.formatDate(startDate, "yyyy-MM"));
            buildDailyList(startDate, endDate);
        }

        // A new nested adapter is built on every expansion, so the day rows always come from the
        // list just built.
        setupDailyList(holder.daysRecycler, dailyDoses);
    }


    // One entry per day from start to end, marked as taken where a record exists, newest first
    private void buildDailyList(Date startDate, Date endDate) {
        // Example: a start on day 28 and an end on day 30 at a later time of day give entries for
        // days 28, 29 and 30, which the final reverse orders as 30, 29, 28.
        dailyDoses = new ArrayList<>();
        final GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);
        final GregorianCalendar end = new GregorianCalendar();
        end.setTime(endDate);
        // Compares instants, so the last day is included when a step reaches it at or before the
        // end time.
        while (calendar.before(end) || calendar.equals(end)) {
            Date currentDate = calendar.getTime();
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            int month = c.get(Calendar.MONTH);
            int year = c.get(Calendar.YEAR);

            final TreeNode item = new TreeNode();
            // Labels are compared as strings with the record labels below, so both sides must use
            // the same yyyy-MM-dd form.
            item.setLabel(AppUtils.formatDate(c.getTime(), "yyyy-MM-dd"));
            item.setCreatedAt(c.getTime().getTime());
            item.setWeight(month + 1);
            item.setLimit(year);
            // Every day starts untaken, and only a matching record turns it to rank 1.
            item.setRank(0);
            dailyDoses.add(item);
            calendar.add(Calendar.DATE, 1);
        }

        // With no records every day stays untaken. For each day only the first record with an
        // equal label is applied, and its code and description are copied over.
        if (monthDoses != null) {
            for (final TreeNode loadedDoses : dailyDoses) {
                for (final TreeNode item : monthDoses) {
                    if (loadedDoses.getLabel() != null && item.getLabel() != null && loadedDoses.getLabel().compareTo(item.getLabel()) == 0) {
                        loadedDoses.setRank(1);
                        loadedDoses.setCode(item.getCode());
                        loadedDoses.setDescription(item.getDescription());
                        break;
                    }
                }
            }
        }
        Collections.reverse(dailyDoses);
    }


    /**
     * Builds a fresh nested adapter with a vertical LinearLayoutManager, passing along the
     * fragment, this adapter and the shared listener.
     */
    private void setupDailyList(final RecyclerView rvView, final List<TreeNode> dailyDoseList) {
        final UpadacDoseDailyHistoryAdapter adapter = new UpadacDoseDailyHistoryAdapter(rvView,
                fragment,this, context, dailyDoseList, listener);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
    }


    /**
     * Fixed English abbreviations for 1-12; any other value gives an empty string, so the label
     * shows only the year.
     */
    private String monthAbbreviation(final int intMonth) {
        final String month;
        switch (intMonth) {
            case 1:
                month = "Jan";
                break;
            case 2:
                month = "Feb";
                break;
            case 3:
                month = "Mar";
                break;
            case 4:
                month = "Apr";
                break;
            case 5:
                month = "May";
                break;
            case 6:
                month = "Jun";
                break;
            case 7:
                month = "Jul";
                break;
            case 8:
                month = "Aug";
                break;
            case 9:
                month = "Sep";
                break;
            case 10:
                month = "Oct";
                break;
            case 11:
                month = "Nov";
                break;
            case 12:
                month = "Dec";
                break;
            default:
                month = "";
                break;
        }

        return month;
    }


    // Days in the given month (1-12), with leap years for February
    private int daysInMonth(final int month, final int year) {
        int idx;

        final int l = 1,
            p = 2,
            r = 100,
            t = 400,
            f = 28,
            i = 7;

        // February starts at 28, gains one day in years divisible by 4 and loses it again in
        // century years not divisible by 400, so 2000 gives 29 and 1900 gives 28.
        if (month == p) {
            idx = year % 4 == 0 ? l : 0;
            idx += f;
            idx -= (year % r == 0 && year % t != 0) ? l : 0;
        } else {
            // (month - 1) % 7 restarts the count at August, and its parity makes the months
            // alternate between 31 and 30. That gives 31 for months 1, 3, 5, 7, 8, 10 and 12 and
            // 30 for 4, 6, 9 and 11. Month 2 would give 30 here, which is why it has its own
            // branch above.
            idx = (31 - (((month - l) % i) % p));
        }

        return idx;
    }


    /**
     * Caches the row views and marks the whole row as a button for accessibility, to match its
     * tap-to-toggle behaviour.
     */
    static class MonthViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout rootLayout;
        private final RecyclerView daysRecycler;
        private final AppTextView monthLabel;
        private final CustomGauge progressGauge;
        private final AppTextView summaryText;
        private final ImageView expandIcon;


        private MonthViewHolder(@NonNull View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root_layout);
            daysRecycler = view.findViewById(R.id.days_recycler);
            monthLabel = view.findViewById(R.id.date_text);
            progressGauge = view.findViewById(R.id.progress_gauge);
            summaryText = view.findViewById(R.id.count_text);
            expandIcon = view.findViewById(R.id.expand_icon);

            AccessibilityHelper.markAsButton(rootLayout);
        }
    }
}
