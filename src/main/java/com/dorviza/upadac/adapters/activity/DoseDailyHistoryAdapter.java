/*
 * Binds one row per TreeNode in dailyList: start and end dates and times come from getCreatedAt()
 * and getUpdatedAt(), and two status sections depend on whether getRank() and getVersion() equal
 * 1. Tapping a row's taken or not-taken icon opens that row's card, closes the card opened before
 * it, and sets the adapter-wide taken flag. The yes and dismiss buttons then wrap the item and
 * that flag in an OralDose and pass it to the listener. Separately, a SelectedItemViewModel value
 * turns on the listener's loading state, and save and download callbacks refresh dataAdapter
 * instead of this adapter.
 */
package com.dorviza.upadac.adapters.activity;

import app.analytics.RinvoqAnalyticsKt;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.activity.trackdose.OralDose;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.task.ItemDownloadTask;
import com.dorviza.upadac.ui.fragments.activity.DualDoseHistoryFragment;
import com.dorviza.upadac.utils.SelectedItemViewModel;

import app.util3.Logger;
import app.state2.PositionState;
import app.util4.DateTimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DoseDailyHistoryAdapter extends RecyclerView.Adapter<DoseDailyHistoryAdapter.DoseViewHolder> implements InjectionLogTask.InjectionSiteSavedListener, ItemDownloadTask.ItemDownloadListener {

    /**
     * Backing rows, used as passed in; onInjectionSiteSaved writes into these items directly.
     */
    private final List<TreeNode> dailyList;
    private final Context context;
    /**
     * The adapter refreshed by the save and download callbacks; this adapter itself is never
     * notified there.
     */
    private final DailyDoseMonthlyHistoryAdapter dataAdapter;
    /**
     * Receives onDoseSelected, onDoseChanged and setLoading; only onDataLoaded checks it for null
     * before calling.
     */
    private final UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;
    /**
     * Read once at construction, so later setting changes only reach newly constructed adapters;
     * picks which string fills the tracking text in onCreateViewHolder.
     */
    private final boolean useAltText;
    /**
     * Used only by hideCard to find the holder of a previously opened row.
     */
    private final RecyclerView recyclerView;
    /**
     * Starts as NO_POSITION, meaning no card has been opened yet; select methods replace it with
     * the tapped row.
     */
    private int selectedPosition = RecyclerView.NO_POSITION; // Keep track of the selected position
    /**
     * Shared by all rows rather than stored per item: the last taken or not-taken tap on any row
     * decides what yes and dismiss send.
     */
    private Boolean taken = false;

    /**
     * The context must be a FragmentActivity or the cast throws, and the view model is scoped to
     * that activity, so its value is shared with anything else using it there. Clearing the item
     * before observing means the first delivered value is null, which onDataLoaded ignores. The
     * observer lives only as long as the fragment's view.
     */
    DoseDailyHistoryAdapter(final RecyclerView recyclerView, final DualDoseHistoryFragment dualDoseHistoryFragment, final DailyDoseMonthlyHistoryAdapter dataAdapter, final Context context,
                            final List<TreeNode> dailyList, final UpadacDoseDailyHistoryAdapter.UpaDoseListener listener) {
        this.dailyList = dailyList;
        this.context = context;
        this.dataAdapter = dataAdapter;
        this.listener = listener;
        this.recyclerView = recyclerView;
        // Short-circuits so getSessionSettings() is called only when settings exist; with none,
        // the standard string is used.
        this.useAltText = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isAlternateTextEnabled();
        final SelectedItemViewModel itemModel = new ViewModelProvider((androidx.fragment.app.FragmentActivity) context).get(SelectedItemViewModel.class);
        itemModel.setItem(null);
        itemModel.getItemLiveData().observe(dualDoseHistoryFragment.getViewLifecycleOwner(), this::onDataLoaded);
    }

    /**
     * The lookup returns null for a row that is not currently laid out, and then nothing is
     * hidden; that row's card is still reset to GONE when onBindViewHolder binds it again. Any
     * exception is logged, not rethrown.
     */
    private void hideCard(int position) {
        try {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                // Same view id that DoseViewHolder stores as its card.
                CardView collapsedLayout = viewHolder.itemView.findViewById(2131363148);
                collapsedLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Resolves every child view once per inflated row; the adapter reads them through the static
     * getters.
     */
    static class DoseViewHolder extends RecyclerView.ViewHolder {
        private final CardView card;
        private final AppTextView statusText;
        private final AppTextView dateText;
        private final AppTextView startDateText;
        private final AppTextView endDateText;
        private final AppTextView firstStatusText;
        private final AppTextView secondStatusText;
        private final ImageView takenIcon;
        private final ImageView notTakenIcon;
        private final ImageView firstDoseIcon;
        private final ImageView secondDoseIcon;
        private final AppButton yesButton;
        private final ImageView statusIcon;
        private final AppButton dismissButton;
        private final LinearLayout firstDetailLayout;
        private final LinearLayout secondDetailLayout;
        private final AppTextView startValueText;
        private final AppTextView endValueText;

        static CardView getCard(DoseViewHolder holder) {
            return holder.card;
        }

        static AppTextView getStatusText(DoseViewHolder holder) {
            return holder.statusText;
        }

        static AppTextView getDateText(DoseViewHolder holder) {
            return holder.dateText;
        }

        static AppTextView getStartDateText(DoseViewHolder holder) {
            return holder.startDateText;
        }

        static AppTextView getEndDateText(DoseViewHolder holder) {
            return holder.endDateText;
        }

        static AppTextView getFirstStatusText(DoseViewHolder holder) {
            return holder.firstStatusText;
        }

        static AppTextView getSecondStatusText(DoseViewHolder holder) {
            return holder.secondStatusText;
        }

        static ImageView getTakenIcon(DoseViewHolder holder) {
            return holder.takenIcon;
        }

        static ImageView getNotTakenIcon(DoseViewHolder holder) {
            return holder.notTakenIcon;
        }

        static ImageView getFirstDoseIcon(DoseViewHolder holder) {
            return holder.firstDoseIcon;
        }

        static ImageView getSecondDoseIcon(DoseViewHolder holder) {
            return holder.secondDoseIcon;
        }

        static AppButton getYesButton(DoseViewHolder holder) {
            return holder.yesButton;
        }

        static ImageView getStatusIcon(DoseViewHolder holder) {
            return holder.statusIcon;
        }

        static AppButton getDismissButton(DoseViewHolder holder) {
            return holder.dismissButton;
        }

        static LinearLayout getFirstDetailLayout(DoseViewHolder holder) {
            return holder.firstDetailLayout;
        }

        static LinearLayout getSecondDetailLayout(DoseViewHolder holder) {
            return holder.secondDetailLayout;
        }

        static AppTextView getStartValueText(DoseViewHolder holder) {
            return holder.startValueText;
        }

        static AppTextView getEndValueText(DoseViewHolder holder) {
            return holder.endValueText;
        }

        /**
         * Each lookup yields null if the inflated layout lacks that id, which would only surface
         * when the adapter uses that view.
         */
        private DoseViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(2131363148);
            statusText = itemView.findViewById(2131364504);
            dateText = itemView.findViewById(2131364582);
            statusIcon = itemView.findViewById(2131362743);
            dismissButton = itemView.findViewById(2131362082);
            yesButton = itemView.findViewById(2131362099);
            startDateText = itemView.findViewById(2131364576);
            endDateText = itemView.findViewById(2131364578);
            firstStatusText = itemView.findViewById(2131364497);
            secondStatusText = itemView.findViewById(2131364498);
            takenIcon = itemView.findViewById(2131362780);
            notTakenIcon = itemView.findViewById(2131362781);
            firstDoseIcon = itemView.findViewById(2131362741);
            secondDoseIcon = itemView.findViewById(2131362742);
            endValueText = itemView.findViewById(2131364579);
            startValueText = itemView.findViewById(2131364577);
            firstDetailLayout = itemView.findViewById(2131363143);
            secondDetailLayout = itemView.findViewById(2131363144);
        }
    }

    /**
     * The PositionState contents are never read: any non-null value, including a repeat of the
     * same one, just calls setLoading(true).
     */
    private void onDataLoaded(PositionState itemState) {
        if (itemState == null)
            return;
        if (listener != null) {
            listener.setLoading(true);
        }
    }

    /**
     * Sends whichever taken value was set last by a select method, false if neither icon has been
     * tapped since construction.
     */
    private void onYesClicked(TreeNode item, View v) {
        RinvoqAnalyticsKt.trackModifyDoseLink("yes", "yes", "yes");
        OralDose oralDose = new OralDose(item, taken);
        listener.onDoseSelected(oralDose);
    }

    /**
     * Picks the route from the shared flag plus the item: with taken true and rank 1 the dose goes
     * to onDoseChanged, with taken true and rank 0 only this row's card is hidden, and with taken
     * false the same choice is made on getVersion().
     */
    private void onDismissClicked(TreeNode item, DoseViewHolder holder, View v) {
        RinvoqAnalyticsKt.trackModifyDoseLink("dismiss", "dismiss", "dismiss");
        OralDose oralDose = new OralDose(item, taken);
        // A dose that is already recorded goes to the listener; otherwise just close the card
        if ((taken && item.getRank() == 1) || (!taken && item.getVersion() == 1))
            listener.onDoseChanged(oralDose);
        else
            DoseViewHolder.getCard(holder).setVisibility(View.GONE);
    }

    private void selectTaken(int position, DoseViewHolder holder, TreeNode item, View view) {
        // If the new selection is different from the previously selected position
        if (position != selectedPosition) {
            // Hide the previously selected card, if any
            hideCard(selectedPosition);
            // Update the selected position to the current one
            selectedPosition = position;
        }
        // Shown after any previous card was closed, so at most one laid-out card is open at a
        // time.
        DoseViewHolder.getCard(holder).setVisibility(View.VISIBLE);
        // Must be set here because yes and dismiss read the field, not the row.
        taken = true;
        // Same rank test and resources as the first section in onBindViewHolder, so the card's
        // status matches the row.
        if (item.getRank() == 1) {
            DoseViewHolder.getStatusText(holder).setText(2131952001);
            DoseViewHolder.getStatusText(holder).setTextColor(ContextCompat.getColor(context, 2131100628));
            DoseViewHolder.getStatusIcon(holder).setImageResource(2131231458);
        } else {
            DoseViewHolder.getStatusText(holder).setText(2131952000);
            DoseViewHolder.getStatusIcon(holder).setImageResource(2131231459);
            DoseViewHolder.getStatusText(holder).setTextColor(ContextCompat.getColor(context, 2131100626));
        }
    }

    private void selectNotTaken(int position, DoseViewHolder holder, TreeNode item, View view) {
        // If the new selection is different from the previously selected position
        if (position != selectedPosition) {
            // Hide the previously selected card, if any
            hideCard(selectedPosition);
            // Update the selected position to the current one
            selectedPosition = position;
        }
        // Opens this row's card after the earlier one was closed.
        DoseViewHolder.getCard(holder).setVisibility(View.VISIBLE);
        // Flips the shared flag, so a later dismiss on any row tests getVersion().
        taken = false;
        // Mirrors selectTaken but keyed on getVersion(), matching the second section's resources
        // in onBindViewHolder.
        if (item.getVersion() == 1) {
            DoseViewHolder.getStatusText(holder).setText(2131952003);
            DoseViewHolder.getStatusText(holder).setTextColor(ContextCompat.getColor(context, 2131100628));
            DoseViewHolder.getStatusIcon(holder).setImageResource(2131231458);
        } else {
            DoseViewHolder.getStatusText(holder).setText(2131952002);
            DoseViewHolder.getStatusIcon(holder).setImageResource(2131231459);
            DoseViewHolder.getStatusText(holder).setTextColor(ContextCompat.getColor(context, 2131100626));
        }
    }

    /**
     * Builds a new formatter per call with the default locale and time zone; the pattern gives
     * abbreviated month, two-digit day and four-digit year.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
        return dateFormat.format(date);
    }

    /**
     * tempId is read as epoch milliseconds and turned into a yyyy-MM-dd day string, then compared
     * with each label; only the first item whose label matches gets the id, and items with null
     * labels are skipped. Casting to int keeps only the low 32 bits, so an id above
     * Integer.MAX_VALUE is stored changed. dataAdapter is refreshed even when no label matched.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onInjectionSiteSaved(long tempId, long id) {
        for (TreeNode item : dailyList) {
            if (item.getLabel() != null && item.getLabel().compareTo(AppUtils.formatMillis(tempId, "yyyy-MM-dd")) == 0) {
                item.setCode((int) id);
                break;
            }
        }
        dataAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDownloaded(long tempId) {
        // tempId is not used; any finished download refreshes every row of dataAdapter.
        dataAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DoseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tracking text is set at creation because it depends only on useAltText, not on the
        // row being bound.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131559130, parent, false);
        final TextView tracktext = view.findViewById(2131364058);
        tracktext.setText(String.format(view.getContext().getString(2131954571),
                (useAltText ? view.getContext().getString(2131954711) : view.getContext().getString(2131954709))));
        return new DoseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return dailyList == null ? 0 : dailyList.size();
    }

    @SuppressLint({"SimpleDateFormat", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull final DoseViewHolder holder, int position) {
        // Uses the holder's binding position rather than the position argument; pos is captured
        // for the icon click handlers.
        final TreeNode item = dailyList.get(holder.getBindingAdapterPosition());
        final int pos = holder.getBindingAdapterPosition();
        String startDate;
        String startTime;
        String endDate;
        String endTime;

        // Every bind starts closed, so a recycled holder never shows the card opened on a previous
        // row.
        DoseViewHolder.getCard(holder).setVisibility(View.GONE);
        // Start values come from getCreatedAt() and end values from getUpdatedAt(), both in
        // milliseconds.
        startDate = formatDate(new Date(item.getCreatedAt()));
        startTime = DateTimeUtils.formatTime(item.getCreatedAt());
        endDate = formatDate(new Date(item.getUpdatedAt()));
        endTime = DateTimeUtils.formatTime(item.getUpdatedAt());

        DoseViewHolder.getEndValueText(holder).setText(endTime);
        DoseViewHolder.getStartValueText(holder).setText(startTime);
        DoseViewHolder.getDateText(holder).setText(formatDate(new Date(item.getCreatedAt())));
        DoseViewHolder.getStartDateText(holder).setText(startDate);
        DoseViewHolder.getEndDateText(holder).setText(endDate);
        // This later assignment is the one displayed, so the header date follows getUpdatedAt().
        DoseViewHolder.getDateText(holder).setText(formatDate(new Date(item.getUpdatedAt())));
        // statusText and statusIcon are set here but always overwritten by the getVersion() block
        // below, so the card's status line follows the version. Example: rank 1 and version 0
        // shows the first section as recorded while the card shows the version-0 string and color.
        if (item.getRank() == 1) {
            DoseViewHolder.getStatusText(holder).setText(2131952001);
            DoseViewHolder.getFirstStatusText(holder).setText(2131952001);
            DoseViewHolder.getStatusText(holder).setTextColor(ContextCompat.getColor(this.context, 2131100628));
            DoseViewHolder.getStatusIcon(holder).setImageResource(2131231458);
            DoseViewHolder.getFirstDoseIcon(holder).setImageResource(2131231059);
            DoseViewHolder.getFirstStatusText(holder).setTextColor(ContextCompat.getColor(this.context, 2131100628));
            DoseViewHolder.getFirstDetailLayout(holder).setVisibility(View.VISIBLE);
        } else {
            DoseViewHolder.getFirstStatusText(holder).setText(2131952000);
            DoseViewHolder.getStatusText(holder).setText(2131952000);
            DoseViewHolder.getStatusIcon(holder).setImageResource(2131231459);
            DoseViewHolder.getFirstDoseIcon(holder).setImageResource(2131231060);
            DoseViewHolder.getFirstStatusText(holder).setTextColor(ContextCompat.getColor(this.context, 2131100626));
            DoseViewHolder.getFirstDetailLayout(holder).setVisibility(View.GONE);
        }
        // Version 1 shows the second detail layout with the recorded resources; any other value
        // hides it.
        if (item.getVersion() == 1) {
            DoseViewHolder.getStatusText(holder).setText(2131952003);
            DoseViewHolder.getSecondStatusText(holder).setText(2131952003);
            DoseViewHolder.getStatusText(holder).setTextColor(ContextCompat.getColor(this.context, 2131100628));
            DoseViewHolder.getStatusIcon(holder).setImageResource(2131231458);
            DoseViewHolder.getSecondDoseIcon(holder).setImageResource(2131231059);
            DoseViewHolder.getSecondStatusText(holder).setTextColor(ContextCompat.getColor(this.context, 2131100628));
            DoseViewHolder.getSecondDetailLayout(holder).setVisibility(View.VISIBLE);
        } else {
            DoseViewHolder.getSecondStatusText(holder).setText(2131952002);
            DoseViewHolder.getStatusText(holder).setText(2131952002);
            DoseViewHolder.getStatusIcon(holder).setImageResource(2131231459);
            DoseViewHolder.getSecondDoseIcon(holder).setImageResource(2131231060);
            DoseViewHolder.getSecondStatusText(holder).setTextColor(ContextCompat.getColor(this.context, 2131100626));
            DoseViewHolder.getStatusText(holder).setTextColor(ContextCompat.getColor(this.context, 2131100626));
            DoseViewHolder.getSecondDetailLayout(holder).setVisibility(View.GONE);
        }

        // Rebinding replaces the listeners a recycled holder had, so clicks act on the item bound
        // here.
        DoseViewHolder.getYesButton(holder).setOnClickListener(view -> onYesClicked(item, view));
        DoseViewHolder.getDismissButton(holder).setOnClickListener(view -> onDismissClicked(item, holder, view));
        DoseViewHolder.getTakenIcon(holder).setOnClickListener(view -> selectTaken(pos, holder, item, view));
        DoseViewHolder.getNotTakenIcon(holder).setOnClickListener(view -> selectNotTaken(pos, holder, item, view));
    }
}
