/*
 * Shows each goal's title and progress percentage in a two-line system row. A tap asks the host
 * fragment to show that goal's progress screen via showFragment2. A null list yields an empty
 * list.
 */
package com.dorviza.upadac.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.GoalProgressFragment;

import java.util.List;

/**
 * The user's active goals, each with its progress; a tap opens the goal's detail screen.
 */
public class GoalsAdapter extends RecyclerView.Adapter<GoalsAdapter.GoalViewHolder> {
    private final BaseUpadacFragment fragment;
    private final List<GoalItem> goals;

    public GoalsAdapter(BaseUpadacFragment fragment, List<GoalItem> goals) {
        this.fragment = fragment;
        this.goals = goals;
    }

    @NonNull
    @Override
    public GoalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoalViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoalViewHolder holder, int position) {
        GoalItem goal = goals.get(position);
        holder.title.setText(goal.getTitle());
        // The progress value is printed unchanged with a percent sign; 40 shows "40%", and values
        // outside 0 to 100 are not clamped.
        holder.progress.setText(goal.getProgress() + "%");
        holder.itemView.setOnClickListener(v -> fragment.showFragment2(GoalProgressFragment.newInstance(goal), true));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes to it need a notify call.
        return goals == null ? 0 : goals.size();
    }

    static class GoalViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView progress;

        GoalViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            progress = itemView.findViewById(android.R.id.text2);
        }
    }
}
