/*
 * Binds a list of TreeNode dose records to cards in a RecyclerView. Each row shows created and
 * updated times, and a status worked out from the node's rank and version fields. Tapping the
 * first or second option row opens that row's card and stores the choice in the adapter-wide
 * oralSelected flag. The confirm and dismiss buttons then wrap the node in an OralDose and pass it
 * to the UpaDoseListener. The injection-log and download callbacks update nodes and refresh the
 * separate monthly adapter, and any non-null value from a shared view model puts the listener into
 * loading state.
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

import app.analytics.RinvoqAnalyticsKt;
import app.state2.PositionState;
import com.dorviza.patientapp.R;
import app.util4.DateTimeUtils;
import app.util3.Logger;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DailyDoseHistoryAdapter
        extends RecyclerView.Adapter<DailyDoseHistoryAdapter.DoseViewHolder>
        implements InjectionLogTask.InjectionSiteSavedListener,
        ItemDownloadTask.ItemDownloadListener {

    /**
     * Backing rows; getItemCount treats null as empty, but binding and onInjectionSiteSaved index
     * and iterate this list directly.
     */
    private final List<TreeNode> dailyDoses;
    /**
     * Monthly adapter refreshed by both task callbacks; neither callback notifies this adapter
     * itself.
     */
    private final DailyDoseMonthlyHistoryAdapter dataAdapter;
    private final Context context;
    private final RecyclerView recyclerView;
    /**
     * Read once at construction, so a later change to the session setting does not retitle headers
     * of holders already created.
     */
    private final boolean trackingEnabled;
    /**
     * Adapter-wide rather than per row: it holds whichever option was tapped last on any row, true
     * for the first option and false for the second, and it is what the confirm and dismiss
     * handlers put into OralDose.
     */
    private Boolean oralSelected = false;
    /**
     * Adapter position of the card last opened by an option tap; -1 means none has been opened
     * yet.
     */
    private int selectedPosition = -1;
    /**
     * The confirm and dismiss handlers call this without a null check, while onDataLoaded checks
     * it first.
     */
    private final UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;

    /**
     * Caches every child view of dose_history_item once at creation; the static getters take the
     * holder as an argument instead of using this.
     */
    static class DoseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Card toggled by option taps, dismiss and hideCardAt; hideCardAt looks it up again by the
         * same id.
         */
        private final CardView cardView;
        private final AppTextView primaryStatusText;
        private final AppTextView primaryDateText;
        private final ImageView primaryStatusIcon;
        private final AppButton dismissButton;
        private final AppButton confirmButton;
        private final AppTextView firstDateText;
        private final AppTextView secondDateText;
        private final AppTextView firstLabel;
        private final AppTextView secondLabel;
        private final LinearLayout firstOptionLayout;
        private final LinearLayout secondOptionLayout;
        private final ImageView firstIcon;
        private final ImageView secondIcon;
        private final AppTextView secondValueText;
        private final AppTextView firstValueText;
        private final LinearLayout firstStatusLayout;
        private final LinearLayout secondStatusLayout;

        private DoseViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.content_container);
            primaryStatusText = v.findViewById(R.id.tv_primarystatus);
            primaryDateText = v.findViewById(R.id.tv_primarydate);
            primaryStatusIcon = v.findViewById(R.id.iv_primarystatus);
            dismissButton = v.findViewById(R.id.buttonDismiss);
            confirmButton = v.findViewById(R.id.buttonConfirm);
            firstDateText = v.findViewById(R.id.tv_firstdate);
            secondDateText = v.findViewById(R.id.tv_seconddate);
            firstLabel = v.findViewById(R.id.tv_1stlabel);
            secondLabel = v.findViewById(R.id.tv_2ndlabel);
            firstOptionLayout = v.findViewById(R.id.firstoption);
            secondOptionLayout = v.findViewById(R.id.secondoption);
            firstIcon = v.findViewById(R.id.iv_1stimage);
            secondIcon = v.findViewById(R.id.iv_2ndimage);
            secondValueText = v.findViewById(R.id.tv_seconvalue);
            firstValueText = v.findViewById(R.id.tv_firstvalue);
            firstStatusLayout = v.findViewById(R.id.first_status);
            secondStatusLayout = v.findViewById(R.id.second_status);
        }

        static AppTextView getSecondLabel(DoseViewHolder holder) {
            return holder.secondLabel;
        }

        static AppTextView getSecondValueText(DoseViewHolder holder) {
            return holder.secondValueText;
        }

        static AppButton getDismissButton(DoseViewHolder holder) {
            return holder.dismissButton;
        }

        static AppButton getConfirmButton(DoseViewHolder holder) {
            return holder.confirmButton;
        }

        static CardView getCardView(DoseViewHolder holder) {
            return holder.cardView;
        }

        static ImageView getFirstIcon(DoseViewHolder holder) {
            return holder.firstIcon;
        }

        static ImageView getSecondIcon(DoseViewHolder holder) {
            return holder.secondIcon;
        }

        static LinearLayout getFirstOptionLayout(DoseViewHolder holder) {
            return holder.firstOptionLayout;
        }

        static LinearLayout getSecondOptionLayout(DoseViewHolder holder) {
            return holder.secondOptionLayout;
        }

        static LinearLayout getFirstStatusLayout(DoseViewHolder holder) {
            return holder.firstStatusLayout;
        }

        static LinearLayout getSecondStatusLayout(DoseViewHolder holder) {
            return holder.secondStatusLayout;
        }

        static ImageView getPrimaryStatusIcon(DoseViewHolder holder) {
            return holder.primaryStatusIcon;
        }

        static AppTextView getPrimaryDateText(DoseViewHolder holder) {
            return holder.primaryDateText;
        }

        static AppTextView getPrimaryStatusText(DoseViewHolder holder) {
            return holder.primaryStatusText;
        }

        static AppTextView getFirstDateText(DoseViewHolder holder) {
            return holder.firstDateText;
        }

        static AppTextView getFirstLabel(DoseViewHolder holder) {
            return holder.firstLabel;
        }

        static AppTextView getFirstValueText(DoseViewHolder holder) {
            return holder.firstValueText;
        }

        static AppTextView getSecondDateText(DoseViewHolder holder) {
            return holder.secondDateText;
        }
    }

    /**
     * Needs context to be a FragmentActivity, or the cast throws, and needs the fragment's view to
     * exist, because the observer is bound to its view lifecycle. The view model is scoped to the
     * activity, so its item is shared with other users of SelectedItemViewModel there. The item is
     * set to null before observing begins.
     */
    DailyDoseHistoryAdapter(RecyclerView recyclerView,
                            DualDoseHistoryFragment doseHistoryFragment,
                            DailyDoseMonthlyHistoryAdapter dataAdapter,
                            Context context,
                            List<TreeNode> dailyDoses,
                            UpadacDoseDailyHistoryAdapter.UpaDoseListener listener) {

        this.dailyDoses = dailyDoses;
        this.context = context;
        this.dataAdapter = dataAdapter;
        this.listener = listener;
        this.recyclerView = recyclerView;
        // Short-circuits, so getSessionSettings is only called when settings exist.
        this.trackingEnabled = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isTrackingEnabled();
        SelectedItemViewModel selectedItemViewModel = new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);
        selectedItemViewModel.setItem(null);
        selectedItemViewModel.getItemLiveData().observe(doseHistoryFragment.getViewLifecycleOwner(), this::onDataLoaded);
    }

    /**
     * Hides another row's card only if that row's holder is currently attached. A scrolled-off row
     * yields no holder and is left alone; its card is hidden again when it is rebound. Exceptions
     * are logged, not rethrown, so the tap handler carries on.
     */
    private void hideCardAt(int position) {
        try {

            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                CardView cardView = holder.itemView.findViewById(R.id.content_container);
                cardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Uses pattern MMM dd, yyyy with the default locale and time zone; a new formatter is built on
     * every call.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(Date date) {
        return new SimpleDateFormat("MMM dd, yyyy").format(date);
    }

    /**
     * Runs for each value the shared view model publishes. Null is ignored, and any other value
     * only switches the listener to loading; the PositionState itself is never read.
     */
    private void onDataLoaded(PositionState positionState) {
        if(positionState == null) {
            return;
        }


        if(listener!=null)
            listener.setLoading(true);

    }

    @NonNull
    @Override
    public DoseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dose_history_item, parent, false);

        // Set card header title
        TextView titleText = v.findViewById(R.id.tv_headertitle);
        // The header depends only on trackingEnabled, so it is set once per holder here and never
        // changed by binding.
        String cardTitle = String.format(v.getContext().getString(R.string.upadac_daily_card_header), trackingEnabled
                ? v.getContext().getString(R.string.upar_tracked)
                : v.getContext().getString(R.string.not_tracked));
        titleText.setText(cardTitle);

        return new DoseViewHolder(v);
    }

    /**
     * Passes the adapter-wide oralSelected value, which reflects the most recent option tap
     * anywhere in the list.
     */
    private void onYesClicked(TreeNode dose, View v) {
        RinvoqAnalyticsKt.trackModifyDoseLink("yes", "yes", "yes");

        OralDose oralDose = new OralDose(dose, oralSelected);
        listener.onDoseSelected(oralDose);
    }

    private void onDismissClicked(TreeNode dose, DoseViewHolder holder, View v) {

        RinvoqAnalyticsKt.trackModifyDoseLink("dismiss", "dismiss", "dismiss");

        OralDose newDose = new OralDose(dose, oralSelected);

        // Calls onDoseChanged only when the flag for the chosen option is 1 (rank for the first
        // option, version for the second); otherwise it just hides this card. E.g. oralSelected
        // true with rank 1 goes to onDoseChanged; oralSelected false with version 0 hides the
        // card.
        if ((oralSelected && dose.getRank() == 1) || (!oralSelected && dose.getVersion() == 1)) {
            listener.onDoseChanged(newDose);
        } else {
            DoseViewHolder.getCardView(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Closes the previously opened card if it belongs to another row, records this row as
     * selected, opens this card and sets oralSelected.
     */
    private void onYesSelected(int position, DoseViewHolder holder, TreeNode dose, View v) {
        if (position != selectedPosition) {
            hideCardAt(selectedPosition);
            selectedPosition = position;
        }

        DoseViewHolder.getCardView(holder).setVisibility(View.VISIBLE);

        oralSelected = true;
        // Restates the primary status from rank alone: 1 gives taken with teal text and the green
        // icon, any other value gives not taken in red. This replaces the version-based status
        // that binding leaves on screen.
        if (dose.getRank() == 1) {
            DoseViewHolder.getPrimaryStatusText(holder).setText(R.string.taken);
            DoseViewHolder.getPrimaryStatusText(holder).setTextColor(ContextCompat.getColor(context, R.color.teal));
            DoseViewHolder.getPrimaryStatusIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_green);
        } else {
            DoseViewHolder.getPrimaryStatusText(holder).setText(R.string.not_taken);
            DoseViewHolder.getPrimaryStatusIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_red);
            DoseViewHolder.getPrimaryStatusText(holder).setTextColor(ContextCompat.getColor(context, R.color.red));
        }
    }

    /**
     * Mirror of onYesSelected for the second option: it clears oralSelected and takes the primary
     * status from version instead of rank.
     */
    private void onNoSelected(int position, DoseViewHolder holder, TreeNode dose, View v) {
        if (position != selectedPosition) {
            hideCardAt(selectedPosition);
            selectedPosition = position;
        }

        DoseViewHolder.getCardView(holder).setVisibility(View.VISIBLE);

        oralSelected = false;
        // Version 1 gives missed in teal with the green icon; any other value gives upadac_didnt
        // in red.
        if (dose.getVersion() == 1) {
            DoseViewHolder.getPrimaryStatusText(holder).setText(R.string.missed);
            DoseViewHolder.getPrimaryStatusText(holder).setTextColor(ContextCompat.getColor(context, R.color.teal));
            DoseViewHolder.getPrimaryStatusIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_green);
        } else {
            DoseViewHolder.getPrimaryStatusText(holder).setText(R.string.upadac_didnt);
            DoseViewHolder.getPrimaryStatusIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_red);
            DoseViewHolder.getPrimaryStatusText(holder).setTextColor(ContextCompat.getColor(context, R.color.red));
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @SuppressLint({"SimpleDateFormat", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull DoseViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        TreeNode dose = dailyDoses.get(holder.getBindingAdapterPosition());
        // Captured at bind time and used by the option handlers. If rows move without a rebind,
        // this value can differ from the holder's current position.
        int pos = holder.getBindingAdapterPosition();

        // Every bind starts with the card hidden, so a recycled holder never shows a card left
        // open for an earlier row; only option taps make it visible.
        DoseViewHolder.getCardView(holder).setVisibility(View.GONE);
        // The first row shows the createdAt time and the second row the updatedAt time.
        String firstTime = DateTimeUtils.formatTime(dose.getCreatedAt());
        String secondTime = DateTimeUtils.formatTime(dose.getUpdatedAt());

        DoseViewHolder.getSecondValueText(holder).setText(secondTime);
        DoseViewHolder.getFirstValueText(holder).setText(firstTime);

        // Convert millis to dates
        String firstDate = formatDate(new Date(dose.getCreatedAt()));
        String secondDate = formatDate(new Date(dose.getUpdatedAt()));

        // Set the corresponding values to display dates 1st and 2nd
        DoseViewHolder.getPrimaryDateText(holder).setText(formatDate(new Date(dose.getCreatedAt())));
        DoseViewHolder.getFirstDateText(holder).setText(firstDate);
        DoseViewHolder.getSecondDateText(holder).setText(secondDate);

        // Set the PRIMARY STATUS DATE
        DoseViewHolder.getPrimaryDateText(holder).setText(formatDate(new Date(dose.getUpdatedAt())));

        // Rank 1 marks the first row as taken and shows its status layout; other values mark it
        // not taken and hide that layout. The primary text, color and icon set in this block are
        // overwritten by the version block below.
        if (dose.getRank() == 1) {
            DoseViewHolder.getPrimaryStatusText(holder).setText(R.string.taken);
            DoseViewHolder.getFirstLabel(holder).setText(R.string.taken);
            DoseViewHolder.getPrimaryStatusText(holder).setTextColor(ContextCompat.getColor(context, R.color.teal));
            DoseViewHolder.getPrimaryStatusIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_green);
            DoseViewHolder.getFirstIcon(holder).setImageResource(R.drawable.ic_primary_status_green);
            DoseViewHolder.getFirstLabel(holder).setTextColor(ContextCompat.getColor(context, R.color.teal));
            DoseViewHolder.getFirstStatusLayout(holder).setVisibility(View.VISIBLE);
        } else {
            DoseViewHolder.getFirstLabel(holder).setText(R.string.not_taken);
            DoseViewHolder.getPrimaryStatusText(holder).setText(R.string.not_taken);
            DoseViewHolder.getPrimaryStatusIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_red);
            DoseViewHolder.getFirstIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_red_small);
            DoseViewHolder.getFirstLabel(holder).setTextColor(ContextCompat.getColor(context, R.color.red));
            DoseViewHolder.getFirstStatusLayout(holder).setVisibility(View.GONE);
        }

        // Set the SECOND ITEM
        if (dose.getVersion() == 1)
        {
            // Both branches of this block set the primary text, color and icon, so the primary
            // status always follows version. E.g. rank 1 with version 0: the first row shows taken
            // in teal, but the primary status ends as upadac_didnt in red.
            DoseViewHolder.getPrimaryStatusText(holder).setText(R.string.missed);
            DoseViewHolder.getSecondLabel(holder).setText(R.string.missed);
            DoseViewHolder.getPrimaryStatusText(holder).setTextColor(ContextCompat.getColor(context, R.color.teal));
            DoseViewHolder.getPrimaryStatusIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_green);
            DoseViewHolder.getSecondIcon(holder).setImageResource(R.drawable.ic_primary_status_green);
            DoseViewHolder.getSecondLabel(holder).setTextColor(ContextCompat.getColor(context, R.color.teal));
            DoseViewHolder.getSecondStatusLayout(holder).setVisibility(View.VISIBLE);
        } else {
            DoseViewHolder.getSecondLabel(holder).setText(R.string.upadac_didnt);
            DoseViewHolder.getPrimaryStatusText(holder).setText(R.string.upadac_didnt);
            DoseViewHolder.getPrimaryStatusIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_red);
            DoseViewHolder.getSecondIcon(holder).setImageResource(R.drawable.content_upadac_primary_status_red_small);
            DoseViewHolder.getSecondLabel(holder).setTextColor(ContextCompat.getColor(context, R.color.red));
            DoseViewHolder.getPrimaryStatusText(holder).setTextColor(ContextCompat.getColor(context, R.color.red));
            DoseViewHolder.getSecondStatusLayout(holder).setVisibility(View.GONE);

        }


        // Set listener
        DoseViewHolder.getConfirmButton(holder).setOnClickListener(v -> onYesClicked(dose, v));
        // Handlers are reattached on every bind and capture this bind's dose and holder, so a
        // recycled holder acts on the row it currently shows.
        DoseViewHolder.getDismissButton(holder).setOnClickListener(v -> onDismissClicked(dose, holder, v));
        DoseViewHolder.getFirstOptionLayout(holder).setOnClickListener(v -> onYesSelected(pos, holder, dose, v));
        DoseViewHolder.getSecondOptionLayout(holder).setOnClickListener(v -> onNoSelected(pos, holder, dose, v));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return dailyDoses == null ? 0 : dailyDoses.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onInjectionSiteSaved(long injectedTime, long clientId) {
        // Updates only the first node whose label exactly equals the injection time formatted as
        // yyyy-MM-dd. Later nodes with the same label are left unchanged, and nodes with a null
        // label are skipped.
        for(TreeNode dose : dailyDoses) {
            if(dose.getLabel() != null && dose.getLabel().compareTo(AppUtils.formatMillis(injectedTime, "yyyy-MM-dd")) == 0) {
                // The long client id is narrowed to int, keeping its low 32 bits; e.g. 4294967297
                // becomes 1.
                dose.setCode((int)clientId);
                break;
            }
        }
        // Refreshes the monthly adapter even when no node matched. This adapter is not notified,
        // so its visible rows keep their current binding.
        dataAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDownloaded(long injectionTime) {
        // The injection time is ignored; every download triggers a full refresh of the monthly
        // adapter.
        dataAdapter.notifyDataSetChanged();

    }
}
