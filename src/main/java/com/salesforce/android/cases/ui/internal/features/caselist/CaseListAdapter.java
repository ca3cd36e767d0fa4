/*
 * Shows case items in a RecyclerView and leaves what a row click does to a subclass. The adapter
 * owns its own list of items. setCases replaces the whole list through a DiffUtil diff. addCase,
 * removeCase and replaceCase change one entry and fire the matching single-item notification, so
 * only that row animates. Each row's click listener is attached once in onCreateViewHolder and
 * looks up the item at click time before passing it to onCaseClick.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import cases.R;

import com.salesforce.android.cases.core.internal.util.StringUtils;

import viewmodel.CaseItem;

import java.util.ArrayList;
import java.util.List;

abstract class CaseListAdapter extends RecyclerView.Adapter<CaseListAdapter.CaseViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts empty and is replaced by a copy on every setCases call, so the caller's list is never
     * held.
     */
    private List<CaseItem> cases;

    CaseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        cases = new ArrayList<>();
    }

    void setCases(List<CaseItem> cases) {
        // The diff compares the current list with the incoming one before the field is replaced.
        // For example, old [A, B] and new [B, C] dispatch a removal of A and an insertion of C,
        // while B is kept. calculateDiff runs on the calling thread.
        final CaseListDiffCallback diffCallback = new CaseListDiffCallback(this.cases, cases);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        diffResult.dispatchUpdatesTo(this);

        // A copy, so later changes the caller makes to its own list do not reach the rows.
        this.cases = new ArrayList<>(cases);
    }

    @Nullable
    CaseItem getCase(int index) {
        // Any index outside 0..size-1, including RecyclerView.NO_POSITION (-1), returns null
        // instead of throwing; the swipe handler in CaseListView checks for that null.
        if (index < cases.size() && index >= 0) {
            return cases.get(index);
        }
        return null;
    }

    void addCase(CaseItem newCase, int index) {
        // The index must lie in 0..size, or List.add throws IndexOutOfBoundsException.
        cases.add(index, newCase);
        notifyItemInserted(index);
    }

    void removeCase(CaseItem toRemove) {

        // Matching uses CaseItem.equals, so an equal item is enough and the same instance is not
        // required; an item that is not found changes nothing and fires no notification.
        int index = cases.indexOf(toRemove);
        if (index >= 0) {
            cases.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return cases.size();
    }

    void replaceCase(CaseItem updated) {
        // The stored entry is found with equals and overwritten in place; if nothing matches, the
        // list and the rows stay as they are.
        int index = cases.indexOf(updated);
        if (index >= 0) {
            cases.set(index, updated);
            notifyItemChanged(index);
        }
    }

    @Override
    public void onBindViewHolder(final CaseViewHolder caseItemViewHolder, int i) {
        caseItemViewHolder.bind(cases.get(i));
    }

    @Override
    public CaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {

        final CaseViewHolder holder = new CaseViewHolder(inflater.inflate(R.layout.case_list_item, viewGroup, false));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after inserts and removals; NO_POSITION, returned for a row whose
                // position is not currently known, is ignored.
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onCaseClick(cases.get(position));
                }
            }
        });

        return holder;
    }

    /**
     * Called with the item under the clicked row; subclasses decide what a click does.
     */
    abstract void onCaseClick(CaseItem caseItem);

    class CaseViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView dateView;
        ImageView iconView;

        CaseViewHolder(final View view) {
            super(view);
            titleView = view.findViewById(R.id.case_title);
            subtitleView = view.findViewById(R.id.case_subtitle);
            dateView = view.findViewById(R.id.case_date);
            iconView = view.findViewById(R.id.case_icon);
        }

        void bind(CaseItem caseItem) {
            titleView.setText(caseItem.getTitle());
            subtitleView.setText(caseItem.getSubtitle());

            // The date row is shown only when the text is not blank, after converting it from
            // HTML; otherwise GONE removes it from the layout entirely.
            if (StringUtils.isNotBlank(caseItem.getDateText())) {
                dateView.setText(StringUtils.htmlToText(caseItem.getDateText()));
                dateView.setVisibility(View.VISIBLE);
            } else {
                dateView.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE, so a hidden icon still takes up its layout space.
            int iconVisibility = View.INVISIBLE;
            if (caseItem.isIconVisible()) {
                iconVisibility = View.VISIBLE;
            }
            iconView.setVisibility(iconVisibility);
        }
    }
}
