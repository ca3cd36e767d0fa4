/*
 * Lists past symptom check-ins, one row per group of SymptomAssessment records. Each row shows the
 * first record's timestamp as a formatted date and an HTML summary of the whole group, and it is
 * announced as a button. Tapping a row logs a link interaction, then hands the group to the
 * SymptomClickListener given at construction.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ResourceListItemBinding2;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;

import java.util.List;

import report.model.SymptomAssessment;

/**
 * This is a RecyclerView Adapter class to bind the grouped symptom assessment list items.
 */
public class SymptomListAdapter extends RecyclerView.Adapter<SymptomListAdapter.SymptomViewHolder> {

    /**
     * Each inner list is one row and must hold at least one record, because bind reads element 0
     * for the heading.
     */
    private final List<List<SymptomAssessment>> symptomAssessments;
    /**
     * Called without a null check when a row is tapped, so it must not be null.
     */
    private final SymptomClickListener listener;
    private final Context context;

    public SymptomListAdapter(final Context context, List<List<SymptomAssessment>> symptomAssessments, final SymptomClickListener listener) {
        this.symptomAssessments = symptomAssessments;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(SymptomViewHolder holder, final int position) {
        holder.bind(symptomAssessments.get(position));
    }

    @NonNull
    @Override
    public SymptomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ResourceListItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_list_item_history, parent, false);
        return new SymptomViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return symptomAssessments.size();
    }

    class SymptomViewHolder extends RecyclerView.ViewHolder {

        private final ResourceListItemBinding2 binding;

        SymptomViewHolder(ResourceListItemBinding2 itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @SuppressWarnings("unchecked")
        void bind(final Object object) {
            // The cast holds because onBindViewHolder passes an element of symptomAssessments.
            final List<SymptomAssessment> list = (List<SymptomAssessment>) object;
            // Only the first record's time is used, and an empty group throws
            // IndexOutOfBoundsException here.
            final String timestamp = AppUtils.formatLongDate(list.get(0).getTimestamp());

            binding.tvListHeading.setText(timestamp);
            // The summary is built as HTML from the context and the full group, then rendered to
            // styled text by Html.fromHtml.
            binding.tvListSubHeading.setText(Html.fromHtml(AssessmentUtils.buildSummaryHtml(context, list)));

            AccessibilityHelper.markAsButton(binding.getRoot());
            // The click listener is replaced on each bind, so a recycled row reports the group and
            // timestamp it currently shows.
            binding.getRoot().setOnClickListener(view -> onItemClicked(timestamp, list, view));
        }

        private void onItemClicked(String timeStamp, List<SymptomAssessment> list, View view) {
            // track link interaction
            AnalyticsTracker.trackLinkInteraction("home screen", "symptoms", "", "", timeStamp);
            // The listener receives the same list object held in symptomAssessments, not a copy.
            listener.onSymptomClicked(list);
        }
    }

    public interface SymptomClickListener {
        void onSymptomClicked(List<SymptomAssessment> data);
    }
}
