/*
 * Shows one row per entry in a reminders list, choosing between a footer row and a reminder row by
 * each entry's title. Reminder rows use one of two layouts depending on whether a profile exists.
 * They report changes back through onReminderToggled, which writes into the same list the footer
 * holder reads.
 */
package com.dorviza.upadac.adapters.reminders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.databinding.ReminderFooterBinding;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding2;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding3;
import com.dorviza.upadac.presenter.reminders.ReminderItemListener;
import com.dorviza.upadac.presenter.reminders.RemindersContract;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AssessmentUtils;
import app.reminders.UpadacRemindersItem;

import java.util.List;

/**
 * <p>Adapter for the reminders list.
 */
public class ReminderAdapter extends RecyclerView.Adapter<BaseReminderViewHolder>
        implements ReminderItemListener {

    /**
     * Titles equal to this, ignoring case, mark the footer entry; FooterViewHolder compares
     * against the same text.
     */
    public static final String FOOTER_TYPE = "footer";
    private static final int VIEW_TYPE_REMINDER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;


    private final Context context;
    private final RemindersContract.RemindersScreen remindersView;

    /**
     * Static, so a single value is shared by every adapter instance.
     */
    public static int cachedCount = 0;
    /** -1 until a reminder row has auto-expanded once. */
    static int autoExpandState = -1;

    /**
     * Each adapter keeps its own list. The footer
     * holder reads this same list reference.
     */
    private final List<UpadacRemindersItem> reminders;

    public ReminderAdapter(BaseUpadacFragment mActivity,
                           List<UpadacRemindersItem> reminderList, RemindersContract.RemindersScreen remindersView) {
        // Keeps the caller's list reference as is, so writes made by onReminderToggled are visible
        // to the caller and to the footer holder.
        reminders = reminderList;
        // requireContext throws if the fragment is not attached, so the adapter must be built
        // while it is attached.
        context = mActivity.requireContext();
        this.remindersView = remindersView;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseReminderViewHolder holder, final int position) {
        holder.bind(reminders.get(position), position);
    }

    @NonNull
    @Override
    public BaseReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (VIEW_TYPE_REMINDER == viewType) {

            // The layout is chosen when a holder is created, not on bind, so a change in profile
            // state affects only newly created holders.
            if (AssessmentUtils.hasProfile()) {
                ReminderSettingsBinding2 binding = DataBindingUtil.inflate(
                        layoutInflater,
                        2131558925,
                        parent,
                        false);
                return new ReminderViewHolder(context, binding, remindersView, this);
            } else {
                ReminderSettingsBinding3 binding = DataBindingUtil.inflate(
                        layoutInflater,
                        2131559211,
                        parent,
                        false);
                return new UpadacReminderViewHolder(context, binding, remindersView, this);
            }

        } else {
            ReminderFooterBinding binding = DataBindingUtil.inflate(
                    layoutInflater,
                    2131559209,
                    parent,
                    false);
            // The footer holder gets the list itself, so its size checks follow later changes.
            return new FooterViewHolder(binding, remindersView, reminders);
        }
    }

    @Override
    public int getItemCount() {
        // The footer entry counts as an item, so one reminder plus the footer gives 2.
        return reminders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a title of "Footer" gives type 2, while any other title, or a null one, gives
        // type 1.
        return FOOTER_TYPE.equalsIgnoreCase(reminders.get(position).getReminderTitle()) ?
                VIEW_TYPE_FOOTER : VIEW_TYPE_REMINDER;
    }

    @Override
    public void onReminderToggled(@NonNull UpadacRemindersItem upadacRemindersItem, int position, boolean updateItem) {
        // The entry is replaced in place; with updateItem false no change is announced, so the row
        // keeps its old binding until it is rebound.
        reminders.set(position, upadacRemindersItem);
        if (updateItem) {
            notifyItemChanged(position);
        }
    }
}
