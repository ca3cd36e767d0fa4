/*
 * Shows a RecyclerView list of daily dose entries (TreeNode). Each row shows its date and a taken
 * or missed status, and has an expandable card whose Take and Dismiss buttons appear only for
 * entries dated today. Tapping a row expands its card and collapses the card expanded before it,
 * which is tracked in selectedPosition. Take changes rank 0 to 1 and starts an InjectionLogTask;
 * its onInjectionSiteSaved callback writes the returned id into the matching entry, reschedules
 * reminders and refreshes the parent MonthlyDoseAdapter. Dismiss changes rank 1 to 0 and starts an
 * ItemDownloadTask, whose onDownloaded callback also refreshes the parent adapter.
 */
package com.dorviza.upadac.adapters.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.R;
import com.dorviza.upadac.adapters.activity.trackdose.OralDose;
import com.dorviza.upadac.data.ScheduleSlot;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.task.ItemDownloadTask;
import com.dorviza.upadac.ui.fragments.activity.ConfirmationFragment;
import com.dorviza.upadac.ui.fragments.activity.DoseHistoryFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.ReminderScheduler;
import com.dorviza.upadac.utils.SelectedItemViewModel;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.state2.PositionState;
import app.util3.Logger;
import org.joda.time.DateTime;

/**
 * Registers itself as the listener for both background tasks it starts, so their results come back
 * through onInjectionSiteSaved and onDownloaded.
 */
public class UpadacDoseDailyHistoryAdapter extends RecyclerView.Adapter<UpadacDoseDailyHistoryAdapter.DoseViewHolder>
        implements InjectionLogTask.InjectionSiteSavedListener, ItemDownloadTask.ItemDownloadListener {


    /**
     * The constructor assigns the caller's list directly, so the setRank and setCode calls made
     * here change the caller's entries too.
     */
    private final List<TreeNode> doses;
    private final Context context;

    /**
     * The parent list adapter. Task callbacks refresh it rather than this adapter.
     */
    private final MonthlyDoseAdapter adapter;

    private final DoseHistoryFragment fragment;

    private final RecyclerView recyclerView;

    /**
     * Adapter position of the row whose card was last expanded; -1 until a row is first tapped.
     */
    private int selectedPosition = -1;

    private final UpaDoseListener listener;

    /**
     * Computed once per adapter. It selects the heading text in onCreateViewHolder and which
     * InjectionLogTask constructor onTakeDose uses.
     */
    private final boolean featureEnabled;

    UpadacDoseDailyHistoryAdapter(RecyclerView rvView, DoseHistoryFragment mFragment, MonthlyDoseAdapter mAdapter, Context context, List<TreeNode> dailyLst, UpaDoseListener listener) {
        this.doses = dailyLst;
        this.context = context;
        this.adapter = mAdapter;
        fragment = mFragment;
        recyclerView = rvView;
        this.listener = listener;
        // The short-circuit && means getSessionSettings is called only after hasSessionSettings
        // returns true.
        featureEnabled = SessionAccess.hasSessionSettings()
                && SessionAccess.getSessionSettings().isFeatureEnabled();
        // The context must be a FragmentActivity, or this cast throws ClassCastException. The view
        // model is scoped to the activity.
        SelectedItemViewModel model =
                new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);
        // Clears any earlier value before observing. LiveData hands its current value to a new
        // active observer, and onUpdateResult ignores null.
        model.setItem(null);
        // Uses the fragment's view lifecycle so the observer is removed when the view is
        // destroyed. getViewLifecycleOwner throws if the fragment has no view yet.
        model.getItemLiveData().observe(mFragment.getViewLifecycleOwner(), this::onUpdateResult);
    }

    /**
     * Only rows that are currently laid out have a holder. For off-screen rows or -1 the lookup
     * returns null and nothing changes. Any exception is logged rather than thrown.
     */
    private void hideCardView(int position) {
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                CardView cardView = holder.itemView.findViewById(R.id.card_view);
                cardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Gives a three-letter month, a two-digit day and a four-digit year, using the device's
     * default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("MMM dd, yyyy");
        return fmt.format(date);
    }

    /**
     * Joda moves the date to midnight of the same day in the default time zone, so every dose on
     * one day maps to a single timestamp.
     */
    private Date startOfDay(Date date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.withTimeAtStartOfDay().toDate();
    }

    /**
     * Opens a fresh database handle on each call and asks the consumption log whether another
     * entry exists on the day of mDoseTime. onTakeDose skips saving when this is true.
     */
    private boolean isDoseLocked(long mDoseTime) {
        MedicationConsumptionLogAccess access = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        return access.hasOtherLogOnDate(mDoseTime, 0, 2);
    }

    /**
     * A null state is ignored. Any non-null state switches the listener's loading indicator on.
     */
    private void onUpdateResult(PositionState state) {
        if (state == null) {
            return;
        }
        if (listener != null) {
            listener.setLoading(true);
        }
    }

    /**
     * Tapping a different row first collapses the previous card and records the new position.
     * Tapping the same row again just keeps its card visible.
     */
    private void expandCard(int position, DoseViewHolder holder, View v) {
        if (position != selectedPosition) {
            hideCardView(selectedPosition);
            selectedPosition = position;
        }
        holder.getCardView().setVisibility(View.VISIBLE);
        // Sends a focus event from view01 so accessibility services move to the newly shown card.
        holder.getCardView().findViewById(R.id.view01).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Stores a ScheduleSlot made from 2 and the current time as Gson JSON in encrypted
     * preferences. It uses the ScheduleSlot class name as key, the same key sendDismissedEvent
     * writes.
     */
    private static void sendTakenEvent() {
        ScheduleSlot event =
                new ScheduleSlot(2, new Date().getTime());
        EncryptedPrefsManager.getInstance().putEncryptedString(ScheduleSlot.class.getName(),
                new Gson().toJson(event));
    }

    /**
     * Only a rank 0 entry whose day is not locked is saved as taken. In every other case the card
     * is just collapsed.
     */
    private void onTakeDose(TreeNode dose, DoseViewHolder holder, View v) {
        AnalyticsTracker.trackLink("modify track dose", "activity", "", "", "take rinvoq daily dose - yes");
        String selectedDate = AppUtils.formatDate(new Date(dose.getCreatedAt()), "yyyy-MM-dd");
        String nowDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        // The dates are compared as yyyy-MM-dd strings, so they match only when both fall on the
        // same local calendar day.
        if(selectedDate.compareTo(nowDate) == 0) {
            // The preference write runs on a new thread, off the UI thread.
            new Thread(() -> sendTakenEvent()).start();
        }

        if (dose.getRank() == 0) {
            if (!isDoseLocked(dose.getCreatedAt())) {
                dose.setRank(1);
                // Rebinds the rows at once so the entry shows as taken before the save finishes.
                notifyDataSetChanged();
                holder.getCardView().setVisibility(View.GONE);
                InjectionLogTask task;
                if(featureEnabled) {
                    // Logs the dose at midnight of its day. When featureEnabled is set, the
                    // entry's depth is passed as an extra argument.
                    task = new InjectionLogTask(context, this, 362, startOfDay(new Date(dose.getCreatedAt())).getTime(),
                            2, dose.getDepth());
                } else {
                    task = new InjectionLogTask(context, this, 362, startOfDay(new Date(dose.getCreatedAt())).getTime(),
                            2);
                }

                // The saved result comes back asynchronously through onInjectionSiteSaved.
                task.startInjectionSave();
                if (listener != null) {
                    listener.setLoading(false);
                }
                // The confirmation dialog is shown right after the save starts, without waiting
                // for it to finish.
                fragment.showDialogFragment(ConfirmationFragment.newInstance(true));
            } else {
                holder.getCardView().setVisibility(View.GONE);
            }
        } else {
            holder.getCardView().setVisibility(View.GONE);
        }
    }

    private static void sendDismissedEvent() {
        ScheduleSlot event =
                new ScheduleSlot(3, new Date().getTime());
        EncryptedPrefsManager.getInstance().putEncryptedString(ScheduleSlot.class.getName(),
                new Gson().toJson(event));
    }

    /**
     * Mirrors onTakeDose. Only a rank 1 entry is reverted to 0; any other rank just collapses the
     * card.
     */
    private void onDismissDose(TreeNode dose, DoseViewHolder holder, View v) {
        AnalyticsTracker.trackLink("modify track dose", "activity", "", "", "take rinvoq daily dose - dismiss");
        String selectedDate = AppUtils.formatDate(new Date(dose.getCreatedAt()), "yyyy-MM-dd");
        String nowDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        if(selectedDate.compareTo(nowDate) == 0) {
            new Thread(() -> sendDismissedEvent()).start();
        }
        if (dose.getRank() == 1) {
            dose.setRank(0);
            notifyDataSetChanged();
            holder.getCardView().setVisibility(View.GONE);
            // Passes the changed entry to the task. Its completion arrives through onDownloaded.
            ItemDownloadTask downloadTask = new ItemDownloadTask(context, dose);
            downloadTask.setListener(this);
            downloadTask.start();
        } else {
            holder.getCardView().setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDownloaded(long injectionTime) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return doses == null ? 0 : doses.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onInjectionSiteSaved(long injectedTime, long clientId) {
        for (TreeNode dose : doses) {
            if (dose.getLabel() != null) {
                String selectedLabel = AppUtils.formatMillis(injectedTime, "yyyy-MM-dd");
                if (dose.getLabel().compareTo(selectedLabel) == 0) {
                    // The cast to int keeps only the low 32 bits of clientId.
                    dose.setCode((int) clientId);
                    break;
                }
            }
        }
        ReminderScheduler.rescheduleAsync(context);
        // Refreshing the parent adapter redraws the month view with the new state.
        adapter.notifyDataSetChanged();
    }

    @SuppressLint({"SimpleDateFormat", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull DoseViewHolder holder, int position) {
        // Captured at bind time so the row's click handler expands the position this holder was
        // bound to.
        int adapterPosition = holder.getAdapterPosition();
        TreeNode dose = doses.get(holder.getAdapterPosition());
        holder.getDateText().setText(formatDate(new Date(dose.getCreatedAt())));
        holder.getSecondaryDateText().setText(formatDate(new Date(dose.getCreatedAt())));

        // buttons visibility for today
        String selectedDate = AppUtils.formatDate(new Date(dose.getCreatedAt()), "yyyy-MM-dd");
        String nowDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        if (selectedDate.compareTo(nowDate) == 0) {
            holder.getTakeLayout().setVisibility(View.VISIBLE);
            holder.getDismissLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getTakeLayout().setVisibility(View.GONE);
            holder.getDismissLayout().setVisibility(View.GONE);
        }

        // Rank 1 is drawn as taken in green; every other rank is drawn as missed in red.
        if (dose.getRank() == 1) {
            holder.getPrimaryStatusText().setText(R.string.taken);
            holder.getSecondaryStatusText().setText(R.string.taken);
            holder.getPrimaryIcon().setImageResource(R.drawable.ic_taken);
            holder.getSecondaryIcon().setImageResource(R.drawable.ic_taken_large);
            holder.getPrimaryStatusText().setTextColor(ContextCompat.getColor(context, R.color.dark_green));
            holder.getSecondaryStatusText().setTextColor(ContextCompat.getColor(context, R.color.dark_green));
        } else {
            holder.getPrimaryStatusText().setText(R.string.missed);
            holder.getSecondaryStatusText().setText(R.string.missed);
            holder.getPrimaryIcon().setImageResource(R.drawable.ic_missed);
            holder.getSecondaryIcon().setImageResource(R.drawable.ic_missed_large);
            holder.getPrimaryStatusText().setTextColor(ContextCompat.getColor(context, R.color.dark_red));
            holder.getSecondaryStatusText().setTextColor(ContextCompat.getColor(context, R.color.dark_red));
        }


        // The click lambdas capture this bind's dose and holder. Each rebind replaces them with
        // new listeners.
        holder.getContainer().setOnClickListener((v) -> {
            expandCard(adapterPosition, holder, v);
        });

        holder.getTakeButton().setOnClickListener((v) -> {
            onTakeDose(dose, holder, v);
        });

        holder.getDismissButton().setOnClickListener((v) -> {
            onDismissDose(dose, holder, v);
        });
    }

    @NonNull
    @Override
    public DoseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // passed so layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.upadac_dose_item, parent, false);
        TextView doseHeading = v.findViewById(R.id.dose_heading);
        // The heading is filled in once per created holder, using featureEnabled to pick which
        // string goes into the daily_heading format.
        doseHeading.setText(String.format(v.getContext().getString(R.string.daily_heading),
                featureEnabled ? v.getContext().getString(R.string.upadacitinib_brand)
                        : v.getContext().getString(R.string.upadacitinib_generic)));
        AccessibilityHelper.markAsHeading(v.findViewById(R.id.dose_heading));
        return new DoseViewHolder(v);
    }


    /**
     * Looks up every item view once when the holder is created, so binding never calls
     * findViewById.
     */
    static class DoseViewHolder extends RecyclerView.ViewHolder {
        private final CardView cardView;
        private final AppTextView primaryStatusText;
        private final AppTextView dateText;
        private final ImageView primaryIcon;
        private final AppTextView secondaryStatusText;
        private final AppTextView secondaryDateText;
        private final ImageView secondaryIcon;
        private final AppButton dismissButton;
        private final AppButton takeButton;
        private final LinearLayout container;
        private final LinearLayout takeLayout;
        private final LinearLayout dismissLayout;

        private DoseViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dose_item_container);
            cardView = itemView.findViewById(R.id.card_view);
            primaryStatusText = itemView.findViewById(R.id.dose_status_primary);
            dateText = itemView.findViewById(R.id.date_primary);
            primaryIcon = itemView.findViewById(R.id.dose_status_image_1);
            secondaryStatusText = itemView.findViewById(R.id.dose_status_secondary);
            secondaryDateText = itemView.findViewById(R.id.date_secondary);
            secondaryIcon = itemView.findViewById(R.id.dose_status_image_2);
            dismissButton = itemView.findViewById(R.id.dismiss_button);
            takeButton = itemView.findViewById(R.id.take_button);
            takeLayout = itemView.findViewById(R.id.take_layout);
            dismissLayout = itemView.findViewById(R.id.dismiss_layout);
            // Mark doses as buttons
            AccessibilityHelper.markAsButton(container);
        }

        private LinearLayout getContainer() {
            return container;
        }

        private CardView getCardView() {
            return cardView;
        }

        private AppTextView getDateText() {
            return dateText;
        }

        private AppTextView getSecondaryDateText() {
            return secondaryDateText;
        }

        private ImageView getPrimaryIcon() {
            return primaryIcon;
        }

        private ImageView getSecondaryIcon() {
            return secondaryIcon;
        }

        private AppTextView getPrimaryStatusText() {
            return primaryStatusText;
        }

        private AppTextView getSecondaryStatusText() {
            return secondaryStatusText;
        }

        private AppButton getTakeButton() {
            return takeButton;
        }

        private AppButton getDismissButton() {
            return dismissButton;
        }

        private LinearLayout getTakeLayout() {
            return takeLayout;
        }

        private LinearLayout getDismissLayout() {
            return dismissLayout;
        }
    }

    /**
     * Implementations must also be Parcelable. Of its methods, this adapter calls only setLoading.
     */
    public interface UpaDoseListener extends Parcelable {
        void onDoseSelected(OralDose dose);

        void setLoading(boolean state);

        void onDoseChanged(OralDose dose);
    }
}
