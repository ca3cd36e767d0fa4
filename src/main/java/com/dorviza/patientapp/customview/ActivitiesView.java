/*
 * Custom layout showing a heading, an optional icon and a body with one two-line row per activity
 * question. Constructors pass their attribute set to readAttributes, which copies the IconText
 * values into fields and then inflates layout_container_half and applies them, so the body
 * container is found only when an attribute set is passed. setActivities fills that container,
 * skipping items whose display index is not positive.
 */
package com.dorviza.patientapp.customview;

import android.app.Service;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.StringUtils;

import java.util.List;

import report.model.QuestionItem;

public class ActivitiesView extends LinearLayout {

    private int textColor = 0;
    private int iconResId;
    private String text = "";
    private boolean showIcon = false;
    private LinearLayout activitiesContainer;

    public ActivitiesView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ActivitiesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ActivitiesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public ActivitiesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void inflateLayout(final Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_container_half, this);

        AppCompatTextView tvInformation = findViewById(R.id.layout_container_tv_information);
        ImageView ivInformation = findViewById(R.id.layout_container_iv_information);
        activitiesContainer = findViewById(R.id.layout_container_half_ll_body);

        if (text != null && !text.isEmpty()) {
            tvInformation.setText(text);
        }

        // The heading font is always the Roboto bold path from resources, whatever attributes were
        // given.
        tvInformation.setTypeface(FontUtils.getTypeface(context.getString(R.string.roboto_bold_path), context));

        // Only non-zero values are applied; the default 0 keeps the layout color.
        if (textColor != 0) {
            tvInformation.setTextColor(textColor);
        }

        if (showIcon) {
            ivInformation.setVisibility(View.VISIBLE);
        }

        // -1 is the getResourceId default for an absent attribute; the image only becomes visible
        // when showIcon is true.
        if (iconResId != -1) {
            ivInformation.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResId));
        }
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            // Values land in fields first because inflateLayout reads the fields, not the
            // TypedArray.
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
     * A null or empty list returns early and keeps the current rows; otherwise all rows are
     * removed and one is added, in list order, for each item whose display index is above 0. For
     * example, items with indexes 0, 1 and 2 produce two rows.
     */
    public void setActivities(final List<QuestionItem> activities) {
        if (activities != null && !activities.isEmpty()) {
            activitiesContainer.removeAllViews();
            for (QuestionItem activity : activities) {
                if (activity.getDisplayIndex() > 0) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_container_details_list_item, null, false);
                    AppTextView firstText = view.findViewById(R.id.layout_container_details_list_item_tv_first);
                    AppTextView secondText = view.findViewById(R.id.layout_container_details_list_item_tv_second);
                    // The first line shows the short form of the question and the second its
                    // label, both passed through StringUtils.capitalizeFirst.
                    firstText.setText(StringUtils.capitalizeFirst(activity.getQuestionShortForm()));
                    // The style flag makes TextView apply italic, slanting the glyphs itself when
                    // the font file has no italic face.
                    secondText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()), Typeface.ITALIC);
                    secondText.setText(StringUtils.capitalizeFirst(activity.getLabel()));
                    activitiesContainer.addView(view);
                }
            }
        }
    }
}
