/*
 * Shows a fixed list of reminder rows, one per entry of a string-array resource, each with a title
 * and a status text. Row 0 reflects preference flags for system notifications and reminders. Rows
 * 1 to 3 each look up the subscription whose ID equals the row position and its first detail
 * record, and show that detail's lot number or an off label. Tapping a row re-reads the current
 * state and passes the tapped position and an on/off flag to the ItemSelectionListener, logging an
 * analytics event for rows 1 to 3. What each row means comes from its position alone, not from its
 * title.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.callbacks2.ItemSelectionListener;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.data.ContentData;
import com.dorviza.patientapp.data.LotInfoData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Notification screen
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {
    private final Context context;
    private final ArrayList<ContentData> subscriptions;

    /**
     * Sets both the row titles and the row count.
     */
    private final String[] titles;

    /**
     * Called from every row's click handler with the tapped position and an on/off flag.
     */
    private ItemSelectionListener listener;

    public ReminderAdapter(final Context context,
                           final ArrayList<ContentData> patientSubscriptions,
                           final ItemSelectionListener listener) {
        this.subscriptions = patientSubscriptions;
        this.context = context;
        // Read once here, so the item count stays fixed for the adapter's lifetime.
        titles = context.getResources().getStringArray(R.array.reminder_titles);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReminderViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_list_item_medication_reminders, parent, false);
        return new ReminderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReminderViewHolder holder, final int position) {
        // A database handle is acquired on every bind, and both DAOs wrap it.
        final SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        BaseDao<ContentData> subscriptionDao = new PatientSubscriptionDao(database);
        BaseDao patientSubscriptionDetailDao = new PatientSubscriptionDetailDao(database);
        // Safe to index by position because getItemCount returns titles.length.
        holder.titleView.setText(titles[position]);
        AccessibilityHelper.markAsButton(holder.titleView);

        // Resets the colour first because holders are recycled; rows 1 to 3 never set a colour, so
        // without this reset they would keep the grey or red of an earlier row 0 binding.
        holder.statusView.setTextColor(holder.defaultStatusColors);
        if (position == 0) {
            // A missing SystemNotificationStatus counts as true, so absent prefs take the else
            // branch.
            if (!EncryptedPrefsManager.getInstance().getBoolean("SystemNotificationStatus", true)) {
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                holder.statusView.setText(context.getResources().getText(2131951701));
            } else {
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorTextRed));
                // A missing ReminderStatus counts as on.
                final boolean isReminderOn = EncryptedPrefsManager.getInstance().getBooleanObject("ReminderStatus", Boolean.TRUE);
                holder.statusView.setText(isReminderOn ? context.getResources().getText(R.string.preferences_button_on) : context.getResources().getText(R.string.preferences_button_off));
            }
        } else if (position == 1) {
            // Only the first matching row is used; a null or empty result leaves the subscription
            // null.
            final List<ContentData> patientSubscriptionList2 = subscriptionDao.selectWhere("SubscriptionId = 1", null);
            final ArrayList<LotInfoData> patientSubscriptionDetailList = (ArrayList<LotInfoData>) patientSubscriptionDetailDao.selectWhere("SubscriptionId=1", "SubscriptionId");

            final ContentData patientSubscription = patientSubscriptionList2 != null && patientSubscriptionList2.size() > 0 ? patientSubscriptionList2.get(0) : null;

            final LotInfoData patientSubscriptionDetail = patientSubscriptionDetailList != null && patientSubscriptionDetailList.size() > 0 ? patientSubscriptionDetailList.get(0) : null;

            // The lot number is shown only when the subscription exists and is visible and the lot
            // number is non-null, non-empty and not the text "null" in any case; for example, a
            // lot of "NULL" shows the off label.
            if (patientSubscription != null && patientSubscription.isVisible()) {
                if (patientSubscriptionDetail != null && (patientSubscriptionDetail.getLotNumber() != null) && ((!patientSubscriptionDetail.getLotNumber().equalsIgnoreCase("")) && (!patientSubscriptionDetail.getLotNumber().equalsIgnoreCase("null")))) {
                    holder.statusView.setText(patientSubscriptionDetail.getLotNumber());
                } else {
                    holder.statusView.setText(context.getResources().getText(R.string.preferences_button_off));
                }
            } else {
                holder.statusView.setText(context.getResources().getText(R.string.preferences_button_off));
            }
        } else if (position == 2) {
            final List<ContentData> patientSubscriptionList1 = subscriptionDao.selectWhere("SubscriptionId = 2", null);
            final ArrayList<LotInfoData> patientSubscriptionDetailList = (ArrayList<LotInfoData>) patientSubscriptionDetailDao.selectWhere("SubscriptionId=2", "SubscriptionId");
            final ContentData patientSubscription = patientSubscriptionList1 != null && patientSubscriptionList1.size() > 0 ? patientSubscriptionList1.get(0) : null;
            final LotInfoData patientSubscriptionDetail = patientSubscriptionDetailList != null && patientSubscriptionDetailList.size() > 0 ? patientSubscriptionDetailList.get(0) : null;
            if (patientSubscription != null && patientSubscription.isVisible()) {
                if (patientSubscriptionDetail != null && (patientSubscriptionDetail.getLotNumber() != null) && (!patientSubscriptionDetail.getLotNumber().equalsIgnoreCase("") && (!patientSubscriptionDetail.getLotNumber().equalsIgnoreCase("null")))) {
                    holder.statusView.setText(patientSubscriptionDetail.getLotNumber());
                } else {
                    holder.statusView.setText(context.getResources().getText(R.string.preferences_button_off));
                }
            } else {
                holder.statusView.setText(context.getResources().getText(R.string.preferences_button_off));
            }
        } else if (position == 3) {
            final List<ContentData> patientSubscriptionList3 = subscriptionDao.selectWhere("SubscriptionId = 3", null);
            final ArrayList<LotInfoData> patientSubscriptionDetailList = (ArrayList<LotInfoData>) patientSubscriptionDetailDao.selectWhere("SubscriptionId=3", "SubscriptionId");
            final ContentData patientSubscription = patientSubscriptionList3 != null && patientSubscriptionList3.size() > 0 ? patientSubscriptionList3.get(0) : null;
            final LotInfoData patientSubscriptionDetail = patientSubscriptionDetailList != null && patientSubscriptionDetailList.size() > 0 ? patientSubscriptionDetailList.get(0) : null;
            if (patientSubscription != null && patientSubscription.isVisible()) {
                if (patientSubscriptionDetail != null && (patientSubscriptionDetail.getLotNumber() != null) && (!patientSubscriptionDetail.getLotNumber().equalsIgnoreCase("") && (!patientSubscriptionDetail.getLotNumber().equalsIgnoreCase("null")))) {
                    holder.statusView.setText(patientSubscriptionDetail.getLotNumber());
                } else {
                    holder.statusView.setText(context.getResources().getText(R.string.preferences_button_off));
                }
            } else {
                holder.statusView.setText(context.getResources().getText(R.string.preferences_button_off));
            }
        } else {
            holder.statusView.setText(context.getResources().getText(R.string.preferences_button_off));
        }
        // A new listener is set on each bind and replaces the old one on a recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time instead of capturing the bound one; if it is -1
                // (no position), control reaches the else branch with no query and the listener
                // gets (-1, false).
                final int currentPosition = holder.getAdapterPosition();
                // A fresh DAO per click means the flag reflects the database at tap time, not at
                // bind time.
                BaseDao<ContentData> subscriptionDao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
                if (currentPosition == 0) {
                    // Row 0 reports the current reminder preference, which defaults to true.
                    final boolean isReminderOn = EncryptedPrefsManager.getInstance().getBooleanObject("ReminderStatus", Boolean.TRUE);
                    listener.onItemSelected(currentPosition, isReminderOn);
                } else {
                    ContentData currentSubscription = null;
                    List<ContentData> subscriptions = null;
                    if (currentPosition == 1) {
                        subscriptions = subscriptionDao.selectWhere("SubscriptionId = 1", null);
                        AnalyticsTracker.trackReminders("start", "email", "", "email reminders");
                    } else if (currentPosition == 2) {
                        subscriptions = subscriptionDao.selectWhere("SubscriptionId = 2", null);
                        AnalyticsTracker.trackReminders("start", "phone call", "", "phone reminders");
                    } else if (currentPosition == 3) {
                        subscriptions = subscriptionDao.selectWhere("SubscriptionId = 3", null);
                        AnalyticsTracker.trackReminders("start", "text", "", "text reminder");
                    }
                    // Only the first matching subscription is considered.
                    if (subscriptions != null && subscriptions.size() > 0)
                        currentSubscription = subscriptions.get(0);
                    // Unlike the display, which checks the detail's lot number, the flag checks
                    // the subscription's footer: it is true only when the footer is non-empty, is
                    // not "null", is not the fixed timestamp literal, and the subscription is
                    // visible; an empty footer gives false.
                    if (currentSubscription != null && !TextUtils.isEmpty(currentSubscription.getFooter()) && !currentSubscription.getFooter().equalsIgnoreCase("null")
                            && !currentSubscription.getFooter().equalsIgnoreCase("0001-01-01T00:00:00")
                            && currentSubscription.isVisible()) {
                        listener.onItemSelected(currentPosition, true);
                    } else {
                        listener.onItemSelected(currentPosition, false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per title, so adding titles past the fourth adds rows that always show off.
        return titles.length;
    }

    @Override
    public long getItemId(final int position) {
        // Each row's ID is simply its position.
        return position;
    }

    class ReminderViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;
        TextView titleView;
        TextView statusView;
        /**
         * Captured from the inflated layout before any bind changes the colour, so it holds the
         * layout's own colour.
         */
        final ColorStateList defaultStatusColors;

        ReminderViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The title and status views are looked up once per holder and reused across binds.
            titleView = itemView.findViewById(R.id.textview);
            statusView = itemView.findViewById(R.id.statusView);
            defaultStatusColors = statusView.getTextColors();
        }
    }
}
