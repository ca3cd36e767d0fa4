/*
 * Supplies spinner rows for a list of UsState entries, using one bordered single-text layout for
 * both the closed spinner and its drop-down. getView and getDropDownView both hand off to
 * createItemView. It reads the entry through ArrayAdapter's own getItem, shows the entry's name
 * and gives the row radio-button accessibility semantics with a spoken label. The six constructors
 * only forward to ArrayAdapter and fetch the LayoutInflater that createItemView needs.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.UsState;

import java.util.List;

public class AnswerSpinnerAdapter extends ArrayAdapter<UsState> {

    /**
     * Every constructor sets this, and createItemView depends on it, so a new constructor must set
     * it too.
     */
    private LayoutInflater inflater;
    private List<UsState> items;

    public AnswerSpinnerAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AnswerSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AnswerSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull UsState[] objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AnswerSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull UsState[] objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the two List constructors store the list in items; createItemView reads rows through
     * getItem, so every constructor can draw them.
     */
    public AnswerSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<UsState> objects) {
        super(context, resource, objects);
        items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public AnswerSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<UsState> objects) {
        super(context, resource, textViewResourceId, objects);
        items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored here and in getView, so every row is inflated anew and nothing
        // from a previously shown row carries over.
        return createItemView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, parent);
    }

    /**
     * position must be below getCount(). The spoken description is the state name, then two spaces,
     * then the radio-group label string.
     */
    private View createItemView(int position, ViewGroup parent) {
        // attachToRoot is false so the spinner or its popup adds the row itself; passing parent
        // still lets the root's layout parameters apply.
        final View view = inflater.inflate(R.layout.patient_bordered_answer_option_spinner_list_item, parent, false);
        // the inflated layout root is the text view itself
        TextView textView = (TextView) view;
        AccessibilityHelper.markAsRadioButton(textView);
        // getItem throws for a position outside the adapter's range, and a null entry in the
        // backing list would throw NullPointerException at getName.
        textView.setText(getItem(position).getName());
        // Example: for a state named Ohio, the row text is Ohio and the description is Ohio
        // followed by the label string, so the name is spoken before the label.
        AccessibilityHelper.setDescription(textView, textView.getText().toString()+"  "+getContext().getString(R.string.accessibility_patient_radiogroup_label));
        return view;
    }
}
