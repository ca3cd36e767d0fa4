/*
 * Binds a list of day entries to rows that show whether each day's dose was taken, with Take and
 * Dismiss actions on today's row only. Tapping a row opens its detail card and closes the card
 * that was open before. This works through selectedPosition, which every bind also reads. Take
 * marks an untaken, unlocked day as taken and starts an InjectionLogTask, whose
 * onInjectionSiteSaved callback stores the returned id on the matching entry; Dismiss marks a
 * taken day as untaken and starts an ItemDownloadTask, whose onDownloaded callback follows. Both
 * callbacks refresh the enclosing monthly adapter, not this one, and an activity-scoped
 * SelectedItemViewModel observed for the fragment view's lifetime switches the listener's loading
 * state on.
 */
package com.dorviza.upadac.adapters.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.R;
import com.dorviza.upadac.data.ScheduleSlot;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.task.ItemDownloadTask;
import com.dorviza.upadac.ui.fragments.activity.ConfirmationFragment;
import com.dorviza.upadac.ui.fragments.activity.DualDoseHistoryFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.ReminderScheduler;
import com.dorviza.upadac.utils.SelectedItemViewModel;
import com.google.gson.Gson;

import app.state2.PositionState;
import app.util3.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Implements both task listener interfaces so that the save and the download it starts report back
 * to this adapter.
 */
public class DailyDoseHistoryAdapter2 extends RecyclerView.Adapter<DailyDoseHistoryAdapter2.DailyDoseViewHolder> implements InjectionLogTask.InjectionSiteSavedListener,
        ItemDownloadTask.ItemDownloadListener {

    /**
     * Day entries in display order: rank 1 means taken, rank 0 untaken, and label holds the day as
     * yyyy-MM-dd. The click handlers and callbacks edit entries in place, and getItemCount treats
     * null as an empty list.
     */
    private final List<TreeNode> dailyDoses;
    private final DualDoseHistoryFragment fragment;
    /**
     * Enclosing monthly adapter, refreshed by both task callbacks instead of this adapter.
     */
    private final UpadacDoseMonthlyHistoryAdapter adapter;
    private final Context context;
    private final RecyclerView recyclerView;
    /**
     * Read once at construction and false when no session settings exist; it only selects which of
     * two abbreviation strings goes into the row summary.
     */
    private final boolean canEditDoses;
    private final UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;
    /**
     * Adapter position of the row whose detail card is open; -1 when none is open.
     */
    private int selectedPosition = -1;


    /**
     * mContext must be a FragmentActivity because the view model is scoped to it through a cast,
     * and the fragment must already have a view because its view lifecycle owner is used for
     * observing.
     */
    DailyDoseHistoryAdapter2(final RecyclerView mRecyclerView, final DualDoseHistoryFragment mFragment, final UpadacDoseMonthlyHistoryAdapter mAdapter,
                             final Context mContext, final List<TreeNode> dailyDoseList, final UpadacDoseDailyHistoryAdapter.UpaDoseListener mListener) {
        dailyDoses = dailyDoseList;
        context = mContext;
        adapter = mAdapter;
        fragment = mFragment;
        recyclerView = mRecyclerView;
        listener = mListener;

        canEditDoses = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().canEditDoses();

        final SelectedItemViewModel itemViewModel = new ViewModelProvider((FragmentActivity) mContext).get(SelectedItemViewModel.class);
        // Clears any item left in the activity-scoped view model before this adapter starts
        // observing it; onDataLoaded skips the null value.
        itemViewModel.setItem(null);
        itemViewModel.getItemLiveData().observe(fragment.getViewLifecycleOwner(), this::onDataLoaded);
    }


    /**
     * Called by the InjectionLogTask started in onTakeClicked. The saved day is formatted as
     * yyyy-MM-dd and matched against entry labels, and only the first match gets the id, narrowed
     * to int so only its low 32 bits survive. With no match nothing is stored, but reminders are
     * still rescheduled and the monthly adapter is still refreshed.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onInjectionSiteSaved(final long dateMillis, final long injectionId) {
        for (final TreeNode item : dailyDoses) {
            if (item.getLabel() != null && item.getLabel().compareTo(AppUtils.formatMillis(dateMillis, "yyyy-MM-dd")) == 0) {
                item.setCode((int) injectionId);
                break;
            }
        }
        ReminderScheduler.rescheduleAsync(context);

        adapter.notifyDataSetChanged();
    }


    /**
     * Called by the ItemDownloadTask started in onDismissClicked; the millis argument is not used.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDownloaded(final long millis) {
        adapter.notifyDataSetChanged();
    }


    /**
     * Any non-null state switches the listener to loading and null is skipped; this observer never
     * switches loading off, onTakeClicked does that.
     */
    private void onDataLoaded(final PositionState state) {
        if (state == null) {
            return;
        }
        if (listener != null) {
            listener.setLoading(true);
        }
    }


    @Override
    public int getItemCount() {
        return dailyDoses == null ? 0 : dailyDoses.size();
    }


    /**
     * The summary text does not depend on position, so it is filled once per created view and not
     * on every bind; the template gets one of two abbreviations chosen by canEditDoses.
     */
    @Override
    @NonNull
    public DailyDoseHistoryAdapter2.DailyDoseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_monthly, parent, false);
        final String template = view.getContext().getString(R.string.customize_track_daily_doses_summary);
        final String name = canEditDoses ? view.getContext().getString(R.string.rinvoq_abbr) : view.getContext().getString(R.string.upadac_abbr);
        final TextView summary = view.findViewById(R.id.summary_text);
        summary.setText(String.format(template, name));
        return new DailyDoseHistoryAdapter2.DailyDoseViewHolder(view);
    }


    @SuppressLint({"SimpleDateFormat", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull final DailyDoseHistoryAdapter2.DailyDoseViewHolder holder, final int position) {
        // Reads the list through the holder's current adapter position rather than the position
        // argument, and the row click handler below captures the same value.
        int adapterPos = holder.getAdapterPosition();
        TreeNode item = dailyDoses.get(holder.getAdapterPosition());

        holder.dateText.setText(formatDate(new Date(item.getCreatedAt())));
        holder.secondaryDateText.setText(formatDate(new Date(item.getCreatedAt())));


        // Comparing yyyy-MM-dd strings in the default time zone tests for the same calendar day,
        // so only today's row shows the action and footer layouts.
        if (AppUtils.formatDate(new Date(item.getCreatedAt()), "yyyy-MM-dd").compareTo(AppUtils.formatDate(new Date(), "yyyy-MM-dd")) == 0) {
            holder.todayActionsLayout.setVisibility(View.VISIBLE);
            holder.todayFooterLayout.setVisibility(View.VISIBLE);
        } else {
            holder.todayActionsLayout.setVisibility(View.GONE);
            holder.todayFooterLayout.setVisibility(View.GONE);
        }


        // Rank 1 is shown as taken in green; any other rank, including 0, is shown as missed in
        // red.
        if (item.getRank() == 1) {
            holder.statusText.setText(R.string.daily_doses_history_taken);
            holder.secondaryStatusText.setText(R.string.daily_doses_history_taken);
            holder.statusIcon.setImageResource(R.drawable.checkmark_green);
            holder.secondaryIcon.setImageResource(R.drawable.check_circle_green);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.secondaryColor));
            holder.secondaryStatusText.setTextColor(ContextCompat.getColor(context, R.color.secondaryColor));
        } else {
            holder.statusText.setText(R.string.daily_doses_history_missed);
            holder.secondaryStatusText.setText(R.string.daily_doses_history_missed);
            holder.statusIcon.setImageResource(R.drawable.checkmark_red);
            holder.secondaryIcon.setImageResource(R.drawable.check_circle_red);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
            holder.secondaryStatusText.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
        }

        // Recycled holders must be reset here, or a card opened on one row would reappear on
        // another row that reuses the view; only the row at selectedPosition shows its card.
        holder.detailCard.setVisibility(adapterPos == selectedPosition ? View.VISIBLE : View.GONE);
        // Each handler captures this bind's position and item, and the next bind of the holder
        // replaces them.
        holder.rowLayout.setOnClickListener(v -> onRowClicked(adapterPos, holder, v));
        holder.takeButton.setOnClickListener(v -> onTakeClicked(item, holder, v));
        holder.dismissButton.setOnClickListener(v -> onDismissClicked(item, holder, v));
    }


    /**
     * Example: with row 3 open, tapping row 5 hides row 3's card if that row is still on screen,
     * stores 5 and shows row 5's card. Tapping the open row again keeps it open, because there is
     * no toggle.
     */
    private void onRowClicked(final int position, final DailyDoseHistoryAdapter2.DailyDoseViewHolder holder, final View v) {
        // Only one row shows its detail card at a time
        if (position != selectedPosition) {
            hideDetailCard(selectedPosition);
            selectedPosition = position;
        }

        final CardView detailCard = holder.detailCard;
        detailCard.setVisibility(View.VISIBLE);
    }


    /**
     * Only a row with a bound holder can be hidden here; a row scrolled off screen is hidden at
     * its next bind because selectedPosition no longer matches it. Any exception is logged and not
     * thrown.
     */
    private void hideDetailCard(final int position) {
        try {
            final RecyclerView.ViewHolder itemView = recyclerView.findViewHolderForAdapterPosition(position);
            if (itemView != null) {
                CardView detailCard = itemView.itemView.findViewById(R.id.detail_card);
                detailCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }


    /**
     * Resets the selection before any refresh so the rebind closes every detail card. Only an
     * untaken day with no other log on that date is changed: rank is set to 1 before
     * notifyDataSetChanged so the rebind shows it as taken, then the save starts with the day's
     * local midnight, loading is switched off and a confirmation dialog opens. Every other case
     * only closes the card.
     */
    private void onTakeClicked(final TreeNode item, final DailyDoseHistoryAdapter2.DailyDoseViewHolder holder, final View v) {
        AnalyticsTracker.trackLink("modify track dose", "activity", "", "",
                "take rinvoq daily dose - yes");
        selectedPosition = -1;

        if (AppUtils.formatDate(new Date(item.getCreatedAt()), "yyyy-MM-dd").compareTo(AppUtils.formatDate(new Date(), "yyyy-MM-dd")) == 0) {
            // The take event is recorded only for today's entry, and the prefs write runs on its
            // own thread, off the main thread.
            new Thread(DailyDoseHistoryAdapter2::sendTakeEvent).start();
        }
        if (item.getRank() == 0) {
            if (!isDoseLocked(item.getCreatedAt())) {
                item.setRank(1);
                notifyDataSetChanged();
                final CardView detailCard = holder.detailCard;
                detailCard.setVisibility(View.GONE);
                // This adapter is passed as the listener, so the finished save reports back
                // through onInjectionSiteSaved.
                InjectionLogTask injectionTask = new InjectionLogTask(context, this, 362,
                        toStartOfDay(new Date(item.getCreatedAt())).getTime(), 2, item.getDepth());
                injectionTask.startInjectionSave();

                if (listener != null) {
                    listener.setLoading(false);
                }
                fragment.showDialogFragment(ConfirmationFragment.newInstance(true));
            } else {
                final CardView detailCard = holder.detailCard;
                detailCard.setVisibility(View.GONE);
            }
        } else {
            final CardView detailCard = holder.detailCard;
            detailCard.setVisibility(View.GONE);
        }
    }


    /**
     * Stores a ScheduleSlot built from 2 and the current time as JSON under the ScheduleSlot class
     * name; sendDismissEvent writes the same key, so only the later of the two writes is kept.
     */
    private static void sendTakeEvent() {
        EncryptedPrefsManager.getInstance().putEncryptedString(ScheduleSlot.class.getName(),
                new Gson().toJson(new ScheduleSlot(2, new Date().getTime())));
    }


    /**
     * Works like onTakeClicked in reverse. Only a taken entry is changed: its rank goes back to 0
     * before the refresh, and an ItemDownloadTask starts with this adapter as listener so
     * onDownloaded refreshes the monthly list. An untaken entry only has its card closed.
     */
    private void onDismissClicked(final TreeNode item, final DailyDoseHistoryAdapter2.DailyDoseViewHolder holder, final View v) {
        AnalyticsTracker.trackLink("modify track dose", "activity", "", "",
                "take rinvoq daily dose - dismiss");
        selectedPosition = -1;

        if (AppUtils.formatDate(new Date(item.getCreatedAt()), "yyyy-MM-dd").compareTo(AppUtils.formatDate(new Date(), "yyyy-MM-dd")) == 0) {
            // As with take, only today's entry records the event, on a separate thread.
            new Thread(DailyDoseHistoryAdapter2::sendDismissEvent).start();
        }
        if (item.getRank() == 1) {
            item.setRank(0);
            notifyDataSetChanged();
            final CardView detailCard = holder.detailCard;
            detailCard.setVisibility(View.GONE);
            ItemDownloadTask itemDownloadTask = new ItemDownloadTask(context, item);
            itemDownloadTask.setListener(this);
            itemDownloadTask.start();
        } else {
            final CardView detailCard = holder.detailCard;
            detailCard.setVisibility(View.GONE);
        }
    }


    /**
     * Writes to the same key as sendTakeEvent, with 3 as the first ScheduleSlot argument, and
     * replaces whatever was stored there.
     */
    private static void sendDismissEvent() {
        EncryptedPrefsManager.getInstance().putEncryptedString(ScheduleSlot.class.getName(),
                new Gson().toJson(new ScheduleSlot(3, new Date().getTime())));
    }


    /**
     * Creates a new SimpleDateFormat on each call because instances are not thread-safe; the month
     * name follows the default locale.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(final Date date) {
        return new SimpleDateFormat("MMM dd, yyyy").format(date);
    }


    /**
     * Joda's LocalDate drops the time of day in the default time zone, and toDate returns that
     * day's local midnight.
     */
    private Date toStartOfDay(final Date date) {
        return new LocalDate(date).toDate();
    }


    /**
     * Queries the consumption log through a newly acquired database handle on the calling thread.
     * It returns true when the access layer reports another log on that date, and then
     * onTakeClicked leaves the entry untaken.
     */
    private boolean isDoseLocked(final long timeInMillis) {
        final DatabaseManager dbMgr = DatabaseManager.getInstance();
        final MedicationConsumptionLogAccess access = new MedicationConsumptionLogAccess(dbMgr.acquire());
        return access.hasOtherLogOnDate(timeInMillis, 0, 2);
    }


    /**
     * Looks up all twelve row views once at creation so that binds do not search the layout.
     */
    static class DailyDoseViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout rowLayout;
        private final CardView detailCard;
        private final AppTextView statusText;
        private final AppTextView dateText;
        private final ImageView statusIcon;
        private final AppTextView secondaryStatusText;
        private final AppTextView secondaryDateText;
        private final ImageView secondaryIcon;
        private final AppButton dismissButton;
        private final AppButton takeButton;
        private final LinearLayout todayActionsLayout;
        private final LinearLayout todayFooterLayout;


        private DailyDoseViewHolder(final View view) {
            super(view);
            rowLayout = view.findViewById(R.id.row_layout);
            detailCard = view.findViewById(R.id.detail_card);
            statusText = view.findViewById(R.id.status_text);
            dateText = view.findViewById(R.id.date_text);
            statusIcon = view.findViewById(R.id.status_icon);
            secondaryStatusText = view.findViewById(R.id.secondary_status_text);
            secondaryDateText = view.findViewById(R.id.secondary_date_text);
            secondaryIcon = view.findViewById(R.id.secondary_icon);
            dismissButton = view.findViewById(R.id.dismiss_button);
            takeButton = view.findViewById(R.id.take_button);
            todayActionsLayout = view.findViewById(R.id.today_actions_layout);
            todayFooterLayout = view.findViewById(R.id.today_footer_layout);
        }
    }
}
