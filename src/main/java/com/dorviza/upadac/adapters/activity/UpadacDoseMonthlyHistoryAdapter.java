/*
 * Shows one row per month of dose history in a RecyclerView, each with a gauge of logged days
 * against a total and an expandable list of daily entries. Binding reads month (weight), year
 * (limit), first and last day (count, position) and total (flags) from each TreeNode, counts
 * logged days in that range through MedicationConsumptionLogAccess, and restores expansion from
 * the node's active flag. Tapping a closed row collapses the row tracked by selectedPosition and
 * opens this one. Opening loads the month's records, builds one node per day in the range and
 * hands that list to a new nested adapter.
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

@SuppressWarnings("unchecked")
public class UpadacDoseMonthlyHistoryAdapter extends RecyclerView.Adapter<UpadacDoseMonthlyHistoryAdapter.MonthViewHolder> {


    private final DualDoseHistoryFragment fragment;
    private final Context context;
    private final List<TreeNode> monthlyItems;
    private final Date startDate;
    private final RecyclerView recyclerView;
    private final UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;
    /**
     * Boxed flag read only in expandItem's current-month branch; when it is false, a nonzero end
     * day on the node cuts the day list short of today.
     */
    private final Boolean currentDose;
    private List<TreeNode> dailyDoses;
    /**
     * Adapter position of the row last opened by a tap; collapseItem uses it to close that row
     * when another one opens. It is not reset when a row is closed by a second tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Filled by expandItem just before buildDailyDoses, which reads it to mark days that have a
     * log entry, so those two calls must stay in this order.
     */
    private List<TreeNode> recordedDoses;

    public UpadacDoseMonthlyHistoryAdapter(RecyclerView recyclerView, DualDoseHistoryFragment fragment, Context context, List<TreeNode> monthlyItems, Date startDate, UpadacDoseDailyHistoryAdapter.UpaDoseListener listener, boolean currentDose) {
        this.fragment = fragment;
        this.context = context;
        this.monthlyItems = monthlyItems;
        this.startDate = startDate;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.currentDose = currentDose;
    }
    /**
     * Clears the node's active flag first, so a row that is scrolled off screen still binds as
     * collapsed later; the views are only changed when a holder is attached at that position. Any
     * exception is logged and swallowed.
     */
    private void collapseItem(int position) {
        try {
            // Step 1: Get the view holder associated with the specified position
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            // Keeps the model in step with the hidden list so a rebound row does not show as
            // expanded, also when the row is off screen.
            monthlyItems.get(position).setActive(false);

            // Step 2: Retrieve the itemView from the ViewHolder
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;

                // Step 3: Find the RecyclerView (rvDaily) inside the itemView
                RecyclerView rvDaily = itemView.findViewById(R.id.rv_daily);

                // Step 4: Find the expand button or any relevant UI indicator (imgExpand)
                ImageView imgExpand = itemView.findViewById(R.id.img_expand);

                // Step 5: Perform UI operations to collapse
                rvDaily.setVisibility(View.GONE); // Hide the rvDaily RecyclerView
                imgExpand.setImageResource(R.drawable.ic_arrow_down); // Change the icon to indicate expansion

            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Works out the day range for the month in item, loads that month's records, builds the daily
     * list and attaches it to the holder's nested list. The first day is the first-log day in the
     * start month, otherwise the node's count or day 1.
     */
    private void expandItem(TreeNode item, MonthViewHolder holder) {
        Date firstLogDate = startDate;
        Calendar calendar = new GregorianCalendar();
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);

        // Current month: the range ends now rather than at month end, so days not yet reached are
        // not listed. Calendar.MONTH is 0-based while weight is 1-based, hence the minus one.
        if((currentMonth == (item.getWeight() - 1) && (currentYear == item.getLimit())))
        {
            calendar = new GregorianCalendar();
            calendar.set(Calendar.MONTH, item.getWeight() - 1);
            calendar.set(Calendar.YEAR, item.getLimit());
            // Check if this is the start month
            if (item.getWeight() == DateTimeUtils.getMonth(firstLogDate) && item.getLimit() == DateTimeUtils.getYear(firstLogDate)) {
                // Example: if the first log was on 14 March and this row is March of that year,
                // the list starts on the 14th.
                calendar.set(Calendar.DATE, new DateTime(firstLogDate).getDayOfMonth());
            } else {
                calendar.set(Calendar.DATE, 1);
                if(item.getCount()!=0) {
                    calendar.set(Calendar.DATE, item.getCount());
                }
            }
            // This local startDate shadows the field of the same name for the rest of the branch.
            Date startDate = calendar.getTime();
            // Records are fetched for the whole "yyyy-MM" month, with the same fixed number that
            // buildDailyDoses puts into each day's depth.
            recordedDoses = MedicationConsumptionLogAccess.getRecordsForMonthAndDose(AppUtils.formatDate(startDate, "yyyy-MM"),Integer.parseInt("10787"));
            Date lastLogDate = new Date();
            // With currentDose false, a nonzero position is a last day within the month; otherwise
            // the list runs to today.
            if(!currentDose) {
                if (item.getPosition() != 0) {
                    calendar.set(Calendar.DATE, item.getPosition());
                    lastLogDate = calendar.getTime();
                }
            }
            buildDailyDoses(startDate, lastLogDate,item.getChildren());
        }
        else
        {
            // Past or future month: the calendar keeps today's time of day and only the date
            // fields are replaced.
            calendar = new GregorianCalendar();
            calendar.set(Calendar.MONTH, item.getWeight() - 1);
            calendar.set(Calendar.YEAR, item.getLimit());
            // Check if this is the start month
            if (item.getWeight() == DateTimeUtils.getMonth(firstLogDate) && item.getLimit() == DateTimeUtils.getYear(firstLogDate)) {
                calendar.set(Calendar.DATE, new DateTime(firstLogDate).getDayOfMonth());
            } else {
                calendar.set(Calendar.DATE, 1);
                if(item.getCount()!=0) {
                    calendar.set(Calendar.DATE, item.getCount());
                }
            }
            Date startDate = calendar.getTime();

            // Default end is the month's end from AppUtils; a nonzero position overrides it with
            // that day, e.g. position 20 ends the list on the 20th.
            Date endDate = new Date(AppUtils.getEndOfMonthMillis(startDate.getTime()));
            if(item.getPosition()!=0)
            {
                calendar.set(Calendar.DATE, item.getPosition());
                endDate = calendar.getTime();
            }
            recordedDoses = MedicationConsumptionLogAccess.getRecordsForMonthAndDose(AppUtils.formatDate(startDate, "yyyy-MM"),Integer.parseInt("10787"));
            buildDailyDoses(startDate, endDate,item.getChildren());
        }



        // dailyDoses was just rebuilt by buildDailyDoses, so each opening gets a new nested
        // adapter over a new list.
        setupDailyRecycler(MonthViewHolder.getDailyRecyclerView(holder), dailyDoses);
    }

    /**
     * Last day of the row's range: position when nonzero, otherwise the actual last day of the
     * month. Example: February 2024 with position 0 gives 29 February, at the current time of day.
     */
    @NonNull
    private static Date getMonthEndDate(TreeNode item) {
        Calendar calendar = Calendar.getInstance();
        int selectedDay = 1;
        if(item.getCount()!=0)
        {
            selectedDay = item.getCount();
        }
        // Year, month and day are set together so getActualMaximum is taken for the right month
        // and year.
        calendar.set(item.getLimit(), item.getWeight() - 1, selectedDay);
        int lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int endDate = lastDayOfMonth;
        if(item.getPosition()!=0)
        {
            endDate = item.getPosition();
        }
        calendar.set(Calendar.DATE, endDate);
        return calendar.getTime();
    }

    /**
     * Creates one node per calendar day from startDate through endDate, skips days already among
     * the item's children, marks days that have a recorded log, then reverses the list so the
     * newest day comes first.
     */
    private void buildDailyDoses(Date startDate, Date endDate,List<TreeNode> oralDailyDoseList) {
        dailyDoses = new ArrayList<>();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);

        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endDate);

        // Both calendars carry a time of day, and the end day is included when its time is not
        // earlier than the start's. Example: the 3rd to the 5th yields labels for the 3rd, 4th and
        // 5th, in that order before the reverse.
        while (calendar.before(endCalendar) || calendar.equals(endCalendar)) {
            // Convert the Calendar back to a Date and format it as "yyyy-MM-dd"
            Date loopDate = calendar.getTime();  // Get current Date from Calendar

            Calendar calObj = Calendar.getInstance();
            calObj.setTime(loopDate);

            // Get the month and year
            int month = calObj.get(Calendar.MONTH); // Month is 0-based, so add 1 for human-readable form
            int year = calObj.get(Calendar.YEAR);

            // Each day node carries its "yyyy-MM-dd" label, its time in milliseconds, a 1-based
            // month in weight, the year in limit and rank 0, meaning no log yet.
            TreeNode dailyDose = new TreeNode();
            // Format the date into "yyyy-MM-dd"
            dailyDose.setLabel(AppUtils.formatDate(calObj.getTime(), "yyyy-MM-dd"));
            dailyDose.setCreatedAt(calObj.getTime().getTime());
            dailyDose.setWeight(month+1);
            dailyDose.setLimit(year);
            dailyDose.setRank(0);
            dailyDose.setDepth(Integer.parseInt("10787"));

            // Matching is by label only, so a child with the same date string hides the generated
            // day.
            if(!containsDose(dailyDose,oralDailyDoseList))
            {
                dailyDoses.add(dailyDose);
            }

            // Move to the next day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Days times records comparisons; the first record whose label matches sets rank 1 and
        // copies its code, depth and description, then the scan stops for that day.
        if(recordedDoses!=null) {
            for (TreeNode item1 : dailyDoses) {
                for (TreeNode item2 : recordedDoses) {
                    if(item1.getLabel()!=null && item2.getLabel()!=null) {
                        if (item1.getLabel().compareTo(item2.getLabel()) == 0) {
                            int rank = 1;
                            item1.setRank(rank);
                            item1.setCode(item2.getCode());
                            item1.setDepth(item2.getDepth());
                            item1.setDescription(item2.getDescription());
                            break;
                        }
                    }
                }
            }
        }
        // Reversed last so marking runs on the ascending list and the nested adapter receives the
        // newest day first.
        Collections.reverse(dailyDoses);
    }

    /**
     * Maps a 1-based month to an English three-letter name; anything outside 1 to 12 gives an
     * empty string.
     */
    private String getMonthAbbreviation(int month) {
        switch (month) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
            default:
                return "";
        }
    }
    /**
     * Linear scan comparing labels with Objects.equals, so two null labels count as a match.
     */
    private boolean containsDose(TreeNode dailyDose,List<TreeNode> oralDailyDoseList) {
        for (TreeNode dose : oralDailyDoseList) {
            if (Objects.equals(dose.getLabel(), dailyDose.getLabel())) {
                return true;
            }
        }
        return false;
    }
    /**
     * The nested list's visibility serves as the open state. Opening collapses the row at
     * selectedPosition if it differs, marks the node active, swaps the arrow and builds the day
     * list; closing only hides the list and clears the flag.
     */
    private void toggleExpand(MonthViewHolder holder, int position, TreeNode item,View layout) {
        if (MonthViewHolder.getDailyRecyclerView(holder).getVisibility() == View.GONE) {
            // Collapse the previously expanded item if it's not the current one
            if (selectedPosition != RecyclerView.NO_POSITION && position != selectedPosition) {
                collapseItem(selectedPosition);  // Collapse the last expanded item
            }

            // Expand the current item
            selectedPosition = position;  // Update selected position
            item.setActive(true);
            MonthViewHolder.getDailyRecyclerView(holder).setVisibility(View.VISIBLE);
            MonthViewHolder.getExpandIcon(holder).setImageResource(R.drawable.ic_arrow_up);
            expandItem(item,holder);
        } else {
            // Collapse if already expanded
            item.setActive(false);
            MonthViewHolder.getDailyRecyclerView(holder).setVisibility(View.GONE);
            MonthViewHolder.getExpandIcon(holder).setImageResource(R.drawable.ic_arrow_down);
        }
    }
    /**
     * Passes this adapter, the fragment and the listener down so the nested rows can call back.
     */
    private void setupDailyRecycler(RecyclerView rv, List<TreeNode> dailyDoseList) {
        DailyDoseHistoryAdapter2 adapter = new DailyDoseHistoryAdapter2(rv,fragment,this,context, dailyDoseList,listener);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return monthlyItems == null ? 0 : monthlyItems.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Reads the holder's binding position rather than the position argument; the click handler
        // below captures this value.
        int pos = holder.getBindingAdapterPosition();
        TreeNode item = monthlyItems.get(pos);
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.MONTH, item.getWeight() - 1);
        calendar.set(Calendar.YEAR, item.getLimit());
        MonthViewHolder.getDateText(holder).setText(getMonthAbbreviation(item.getWeight()) + " " + item.getLimit());
        int value;
        // The start month counts logged days from startDate itself; other months start at the
        // node's count day or day 1.
        if (item.getWeight() == DateTimeUtils.getMonth(startDate) && item.getLimit() == DateTimeUtils.getYear(startDate)) {
            Date endDate = getMonthEndDate(item);
            Date lastDate = endDate;
            // In the current month the count stops at today, so days not yet reached do not count.
            if(new DateTime().getMonthOfYear() == item.getWeight()  && new DateTime().getYear() == item.getLimit())
            {
                lastDate = new Date();
            }

            value = MedicationConsumptionLogAccess.countDistinctDatesBetweenForDose(AppUtils.formatDate(startDate, "yyyy-MM-dd"),
                    AppUtils.formatDate(lastDate, "yyyy-MM-dd"),item.getDepth());
        } else {

            // Same range rule as getMonthEndDate, built inline: count gives the first day and
            // position the last, e.g. count 5 and position 20 count dates from the 5th to the
            // 20th.
            Calendar calendar1 = Calendar.getInstance();
            int selectedDay = 1;
            if(item.getCount()!=0)
            {
                selectedDay = item.getCount();
            }
            calendar1.set(item.getLimit(), item.getWeight() - 1, selectedDay);
            int lastDayOfMonth = calendar1.getActualMaximum(Calendar.DAY_OF_MONTH);
            int endDate = lastDayOfMonth;
            if(item.getPosition()!=0)
            {
                endDate = item.getPosition();
            }
            // rangeStart is taken before the same calendar is moved to the end day.
            Date rangeStart = calendar1.getTime();
            calendar1.set(Calendar.DATE, endDate);
            Date endDate1 = calendar1.getTime();
            Date lastDate = endDate1;
            if(new DateTime().getMonthOfYear() == item.getWeight() && new DateTime().getYear() == item.getLimit())
            {
                lastDate = new Date();
            }
            value = MedicationConsumptionLogAccess.countDistinctDatesBetweenForDose(AppUtils.formatDate(rangeStart, "yyyy-MM-dd"),
                    AppUtils.formatDate(lastDate, "yyyy-MM-dd"),
                    item.getDepth());
        }
        // With no logged days, both ends of the gauge point use the background colour.
        if (value > 0) {
            MonthViewHolder.getGauge(holder).setPointStartColor(ContextCompat.getColor(context, R.color.black4));
            MonthViewHolder.getGauge(holder).setPointEndColor(ContextCompat.getColor(context, R.color.black3));
        } else {
            MonthViewHolder.getGauge(holder).setPointStartColor(ContextCompat.getColor(context, R.color.background_color));
            MonthViewHolder.getGauge(holder).setPointEndColor(ContextCompat.getColor(context, R.color.background_color));
        }
        // flags is the gauge maximum and the denominator of the text; e.g. 3 logged days of 31
        // shows "03/31".
        int total = item.getFlags();
        MonthViewHolder.getGauge(holder).setEndValue(total);
        MonthViewHolder.getGauge(holder).setValue(value);
        String display = String.format("%02d", value) + "/" + String.format("%02d", total);
        MonthViewHolder.getValueText(holder).setText(display);

        // A recycled holder may still show another month's day list; the item's active flag decides.
        MonthViewHolder.getDailyRecyclerView(holder).setVisibility(item.getActive() ? View.VISIBLE : View.GONE);
        MonthViewHolder.getExpandIcon(holder).setImageResource(item.getActive() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        // Rebinding an active row rebuilds its day list and nested adapter, which runs the record
        // query again.
        if (item.getActive()) expandItem(item, holder);

        // The listener captures pos, item and holder from this bind; a later bind replaces it.
        MonthViewHolder.getItemLayout(holder).setOnClickListener(view -> toggleExpand(holder,pos,item,view));
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cv_monthly_history2, parent, false);
        return new MonthViewHolder(view);
    }
    /**
     * Holds the row's views, looked up once per inflation; the static getters give the adapter
     * access to the private fields.
     */
    static class MonthViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout itemLayout;
        private final RecyclerView dailyRecyclerView;
        private final AppTextView dateText;
        private final ImageView expandIcon;

        private final CustomGauge gauge;
        private final AppTextView valueText;
        static RecyclerView getDailyRecyclerView(MonthViewHolder obj)
        {
            return obj.dailyRecyclerView;
        }
        static ImageView getExpandIcon(MonthViewHolder obj)
        {
            return obj.expandIcon;
        }
        static CustomGauge getGauge(MonthViewHolder obj)
        {
            return obj.gauge;
        }
        static ConstraintLayout getItemLayout(MonthViewHolder obj)
        {
            return obj.itemLayout;
        }
        static AppTextView getDateText(MonthViewHolder obj)
        {
            return obj.dateText;
        }
        static AppTextView getValueText(MonthViewHolder obj)
        {
            return obj.valueText;
        }
        private MonthViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            dailyRecyclerView = itemView.findViewById(R.id.rv_daily);
            dateText = itemView.findViewById(R.id.txt_date);
            gauge = itemView.findViewById(R.id.screen_gauge);
            valueText = itemView.findViewById(R.id.txt_value);
            expandIcon = itemView.findViewById(R.id.img_expand);
        }
    }
}
