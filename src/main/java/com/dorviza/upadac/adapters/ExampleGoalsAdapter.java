/*
 * Shows each example goal's title in a one-line system row. A tap asks the host fragment to show
 * that goal's detail screen via showFragment2. A null list yields an empty list.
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
import com.dorviza.upadac.ui.fragments.more.personalgoal.GoalDetailFragment;

import java.util.List;

/**
 * The example (inactive) goals; a tap opens the goal's read-only view.
 */
public class ExampleGoalsAdapter extends RecyclerView.Adapter<ExampleGoalsAdapter.ExampleViewHolder> {
    private final BaseUpadacFragment fragment;
    private final List<GoalItem> goals;

    public ExampleGoalsAdapter(BaseUpadacFragment fragment, List<GoalItem> goals) {
        this.fragment = fragment;
        this.goals = goals;
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExampleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        GoalItem goal = goals.get(position);
        holder.title.setText(goal.getTitle());
        // The lambda captures the goal from this bind, so a recycled row opens the goal it
        // currently shows.
        holder.itemView.setOnClickListener(v -> fragment.showFragment2(GoalDetailFragment.newInstance(goal), true));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference; changes to it need a notify call to appear.
        return goals == null ? 0 : goals.size();
    }

    static class ExampleViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ExampleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
