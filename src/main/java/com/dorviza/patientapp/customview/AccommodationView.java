/*
 * Custom layout showing a heading, an optional icon and a body with one text row per accommodation
 * string. Each constructor passes its attribute set to readAttributes, which copies the IconText
 * styled values into fields and then calls inflateLayout to apply them. Inflation, and with it the
 * lookup of the body container, happens only when an attribute set is passed, as when the view is
 * declared in XML. setAccommodations later fills the container found during that inflation.
 */
package com.dorviza.patientapp.customview;

import android.app.Service;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;

import java.util.Set;

public class AccommodationView extends LinearLayout {

    private int textColor = 0;
    private int iconResId;
    private String text = "";
    private boolean showIcon = false;
    private LinearLayout accommodationsContainer;

    public AccommodationView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public AccommodationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AccommodationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public AccommodationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void inflateLayout(final Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_container, this);

        AppCompatTextView tvInformation = findViewById(R.id.layout_container_tv_information);
        ImageView ivInformation = findViewById(R.id.layout_container_iv_information);
        accommodationsContainer = findViewById(R.id.layout_container_ll_body);

        if (text != null && !text.isEmpty()) {
            tvInformation.setText(text);
        }

        // Only non-zero values are applied; the default 0 leaves the layout color.
        if (textColor != 0) {
            tvInformation.setTextColor(textColor);
        }

        if (showIcon) {
            ivInformation.setVisibility(View.VISIBLE);
        }

        // -1 is the getResourceId default for an absent attribute; setting the drawable does not
        // show the image, since visibility is governed by showIcon alone.
        if (iconResId != -1) {
            ivInformation.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResId));
        }
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            // All four values are copied into fields before inflateLayout runs, because
            // inflateLayout reads the fields rather than the TypedArray.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.IconText);
            textColor = ta.getInt(R.styleable.IconText_infoTextColor, 0);
            showIcon = ta.getBoolean(R.styleable.IconText_showIcon, false);
            text = ta.getString(R.styleable.IconText_infoText);
            iconResId = ta.getResourceId(R.styleable.IconText_iconDrawable, -1);
            inflateLayout(context);
            ta.recycle();
        }
    }

    /**
     * A null or empty set returns early and leaves existing rows in place; otherwise all rows are
     * cleared and one is added per string in the set's iteration order, which a HashSet does not
     * fix but a LinkedHashSet keeps as insertion order.
     */
    public void setAccommodations(Set<String> accommodations) {
        if (accommodations != null && !accommodations.isEmpty()) {
            accommodationsContainer.removeAllViews();
            for (String option : accommodations) {
                // Inflated with no parent, so the root's layout_ attributes are dropped and
                // addView supplies default parameters; the cast needs the item layout's root to be
                // an AppTextView.
                AppTextView appTextView = (AppTextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_container_details_item, null, false);
                appTextView.setText(option);
                accommodationsContainer.addView(appTextView);
            }
        }
    }
}
