/*
 * Binds each check-in to a two-line system row: the first line is the start time as a long date,
 * two spaces, then the rating; the second line is the note. A tap asks the host fragment to show
 * the next screen. That screen is chosen at tap time from the goal's status.
 */
package com.dorviza.upadac.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.pojo.CheckinItem;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.CheckinEditFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.CompletedCheckinFragment;

import java.util.Date;
import java.util.List;

/**
 * A goal's check-ins, newest first as loaded, each with its date, rating and note. A tap edits the
 * check-in of an active goal and shows that of a completed goal.
 */
public class CheckinAdapter extends RecyclerView.Adapter<CheckinAdapter.CheckinViewHolder> {
    private final List<CheckinItem> checkins;
    private final GoalItem goal;
    private final BaseUpadacFragment fragment;

    public CheckinAdapter(List<CheckinItem> checkins, GoalItem goal, BaseUpadacFragment fragment) {
        this.checkins = checkins;
        this.goal = goal;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public CheckinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckinViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CheckinViewHolder holder, int position) {
        CheckinItem checkin = checkins.get(position);
        // Example: rating 4 on day 5 shows "<Month> 05, <year>  4".
        holder.date.setText(AppUtils.formatDate(new Date(checkin.getStartTime()), "MMMM dd, yyyy") + "  " + checkin.getRating());
        holder.note.setText(checkin.getNote());
        // Status 1 selects the edit screen. A null goal, or any other status, opens the completed
        // view.
        holder.itemView.setOnClickListener(v -> fragment.showFragment2(goal != null && goal.getStatus() == 1
                ? CheckinEditFragment.newInstance(false, goal, checkin.getRating(), checkin)
                : CompletedCheckinFragment.newInstance(goal, checkin), true));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows. The list is held by reference, so changes to it need a notify
        // call.
        return checkins == null ? 0 : checkins.size();
    }

    static class CheckinViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView note;

        CheckinViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(android.R.id.text1);
            note = itemView.findViewById(android.R.id.text2);
        }
    }
}
