/*
 * ArrayAdapter of CodeValue entries that shows each one as a multiple-choice checked row, in both
 * the normal and the drop-down view. Each row is inflated fresh. Its content description says
 * whether the host ListView has that position checked. Every constructor hands its arguments to
 * ArrayAdapter and obtains a LayoutInflater, so rows can be drawn whichever constructor was used.
 */
package com.dorviza.upadac.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.upadac.data.CodeValue;

import java.util.List;

public class CheckedItemAdapter extends ArrayAdapter<CodeValue> {

    /**
     * Obtained from the context in every constructor; getItemView depends on it being set.
     */
    private LayoutInflater inflater;

    /**
     * Only the two List constructors assign items. getItemView reads rows through getItem, so
     * every constructor can draw them.
     */
    private List<CodeValue> items;

    public CheckedItemAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CheckedItemAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CheckedItemAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull CodeValue[] objects) {
        super(context, resource, objects);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CheckedItemAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull CodeValue[] objects) {
        super(context, resource, textViewResourceId, objects);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CheckedItemAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<CodeValue> symptoms) {
        super(context, resource, symptoms);

        this.items = symptoms;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CheckedItemAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<CodeValue> symptoms) {
        super(context, resource, textViewResourceId, symptoms);

        this.items = symptoms;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Drop-down and normal rows are built the same way. convertView is not reused, so each call
     * inflates a new row.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getItemView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getItemView(position, parent);
    }

    private View getItemView(int position, ViewGroup parent) {

        // Rows always come from simple_list_item_multiple_choice, whatever layout resource the
        // constructor received.
        CheckedTextView textView = (CheckedTextView) inflater.inflate(R.layout.simple_list_item_multiple_choice, parent, false);

        textView.setText(getItem(position).getValue());

        // parent must be a ListView, or the cast throws ClassCastException. ListView sets the
        // check mark itself on Checkable rows in choice mode, and here only the spoken text
        // follows it. A checked row reads the value, and an unchecked row reads
        // not_selected_prefix followed by the value.
        if (((ListView) parent).isItemChecked(position))
            textView.setContentDescription(getItem(position).getValue());
        else
            textView.setContentDescription(getContext().getString(R.string.not_selected_prefix) + getItem(position).getValue());
        return textView;
    }
}
