/*
 * Shows a heading above a vertical list of bulleted text rows, one row per string passed in. Every
 * constructor inflates the layout into this LinearLayout and caches the heading and list
 * container, which the setters then use. setAccommodations and setAdditionalNotes both clear the
 * container before filling it, so whichever is called last with non-empty input decides what is
 * listed.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.StringUtils;

import java.util.Set;

public class AccommodationsView extends LinearLayout {

    private TextView headingView;

    private LinearLayout accommodationsContainer;

    public AccommodationsView(Context context) {
        super(context);
        initViews(context, null);
    }

    public AccommodationsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public AccommodationsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public AccommodationsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.accomodations_view, this);
        headingView = findViewById(R.id.accomodations_heading);
        accommodationsContainer = findViewById(R.id.accomodations_list);
    }

    /**
     * attrs is accepted but not read, so XML attributes on this view have no effect beyond what
     * LinearLayout itself applies.
     */
    private void initViews(Context context, AttributeSet attrs) {
        inflateViews(context);
    }

    /**
     * Rows appear in the Set's iteration order. A null or empty set returns early and leaves any
     * existing rows in place.
     */
    public void setAccommodations(Set<String> accommodations) {
        if (accommodations != null && !accommodations.isEmpty()) {

            this.accommodationsContainer.removeAllViews();
            for (String accommodation :
                    accommodations) {
                // Inflating with a null parent and attachToRoot false returns the row itself, so
                // the cast requires the bullet layout's root to be an AppTextView.
                AppTextView accomodation = (AppTextView) LayoutInflater.from(getContext()).inflate(R.layout.bullet_text_layout, null, false);
                // Only the first character is changed by capitalizeFirst, for example "wheelchair
                // access" is shown as "Wheelchair access".
                accomodation.setText(StringUtils.capitalizeFirst(accommodation));
                accommodationsContainer.addView(accomodation);
            }
        }
    }

    public void setAdditionalNotes(String addititionalInfo) {
        if (addititionalInfo != null && !addititionalInfo.isEmpty()){

            // Replaces any accommodations already listed with this single row, and the text is
            // shown exactly as given, without capitalization.
            this.accommodationsContainer.removeAllViews();
            AppTextView accomodation = (AppTextView) LayoutInflater.from(getContext()).inflate(R.layout.bullet_text_layout, null, false);
            accomodation.setText(addititionalInfo);
            accommodationsContainer.addView(accomodation);

        }
    }

    public void setTextHeading(@NonNull String heading) {
        headingView.setText(heading);
    }
}
