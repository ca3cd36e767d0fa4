package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

import java.util.List;

/**
 * Adapter for managing the spinner items.
 * This will show the list of months
 */
public class MonthAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> months;

    /**
     * Constructor that defaults the data source parameters
     * @param applicationContext of the spinner
     * @param monthList         is the list of months
     */
    public MonthAdapter(final Context applicationContext, final List<String> monthList) {
        // The list is kept by reference, not copied, so later changes to it appear only after the
        // spinner redraws.
        months = monthList;
        inflater = LayoutInflater.from(applicationContext);
    }

    /**
     * Returns the count of total number of months
     * @return count of months
     */
    @Override
    public int getCount() {
        return months.size();
    }

    /**
     * Items are not exposed by this adapter
     * @param i is the index of the month
     * @return always null
     */
    @Override
    public Object getItem(final int i) {
        return null;
    }

    /**
     * Item ids are not used by this adapter
     * @param position  of the spinner item
     * @return always 0
     */
    @Override
    public long getItemId(final int position) {
        return 0;
    }

    /**
     * this  individual month view showing at particular position
     * @param position    of the spinner view
     * @param view   of the spinner
     * @param viewGroup of the spinner
     * @return view
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        MonthViewHolder holder;
        // A view is inflated only when none is passed back; its holder is stored as the tag and
        // reused for recycled views.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_drop_down, viewGroup, false);
            holder = new MonthViewHolder();
            // The root of layout_drop_down must itself be a TextView, otherwise this cast throws.
            holder.label = (TextView) view;
            view.setTag(holder);
        } else {
            holder = (MonthViewHolder) view.getTag();
        }
        holder.label.setText(months.get(position));
        // The description is reset on every call because a recycled view still carries the
        // previous month's text.
        AccessibilityHelper.setDescription(view, holder.label.getText() + "  " + view.getContext().getString(R.string.b_accessibility_button));
        AccessibilityHelper.markAsRadioButton(view);
        return view;
    }

    // view holder class
    private static class MonthViewHolder {
        private TextView label;
    }
}
