/*
 * Row view with a heading, a subheading, an arrow icon and two dividers, configured only from
 * ListItemAttrs layout attributes and offering no setters. readAttributes copies the attributes
 * into fields and bindViews inflates the layout and applies them; the binding is a local, so
 * nothing changes after construction. Built with only a context, it reads no attributes and
 * inflates no layout.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ListItemResourceHomeBinding;
import app.util4.FontUtils;

public class TwoHeadingItemView extends LinearLayout {
    /**
     * String fields become null when their attribute is absent, which bindViews checks for.
     */
    private String heading = "";
    private String subheading = "";
    private String headingFont = "";
    private String subheadingFont = "";
    private int headingColor = 0;
    private int subheadingColor = 0;
    private boolean showDivider;
    private boolean showIcon = false;
    private boolean customIcon;
    private boolean showBottomDivider;

    public TwoHeadingItemView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    private void bindViews(Context context) {
        // The layout is attached to this view each time this runs, which happens once per
        // attribute constructor.
        ListItemResourceHomeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558763, this, true);
        // Text, font and color apply only to a non-empty heading; the font falls back to a string
        // resource path and a color of 0 keeps the layout color.
        if(heading != null && !heading.isEmpty()) {
            binding.tvListHeading.setText(heading);

            if(headingFont != null && !headingFont.isEmpty()) {
                binding.tvListHeading.setTypeface(FontUtils.getTypeface(headingFont, context));
            }else {
                binding.tvListHeading.setTypeface(FontUtils.getTypeface(context.getString(2131952142), context));
            }

            if(headingColor != 0) {
                binding.tvListHeading.setTextColor(headingColor);
            }
        }

        if(subheading != null && !subheading.isEmpty()) {
            binding.tvListSubHeading.setText(subheading);

            if(subheadingFont != null && !subheadingFont.isEmpty()) {
                binding.tvListSubHeading.setTypeface(FontUtils.getTypeface(subheadingFont, context));
            }else {
                binding.tvListSubHeading.setTypeface(FontUtils.getTypeface(context.getString(2131952143), context));
            }

            if(subheadingColor != 0) {
                binding.tvListSubHeading.setTextColor(subheadingColor);
            }
        }

        // The arrow is made INVISIBLE, not GONE, so it keeps its space; the dividers collapse with
        // GONE.
        if(showIcon) {
            binding.ivListArrow.setVisibility(VISIBLE);
        }else {
            binding.ivListArrow.setVisibility(INVISIBLE);
        }
        binding.dividerTop.setVisibility(showDivider ? VISIBLE : GONE);
        binding.dividerBottom.setVisibility(showBottomDivider ? VISIBLE : GONE);
        // The custom image is set regardless of showIcon, so it shows only when that flag is also
        // true.
        if(customIcon) {
            binding.ivListArrow.setImageResource(2131230854);
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        if(attributeSet != null) {
            // ListItemAttrs indexes: 5 and 6 colors, 1 and 2 fonts, 7 and 8 texts, 3 icon, 9 top
            // divider, 0 bottom divider, 4 custom icon.
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ListItemAttrs);
            headingColor = typedArray.getColor(5, 0);
            subheadingColor = typedArray.getColor(6, 0);
            headingFont = typedArray.getString(1);
            subheadingFont = typedArray.getString(2);
            heading = typedArray.getString(7);
            subheading = typedArray.getString(8);
            showIcon = typedArray.getBoolean(3, false);
            showDivider = typedArray.getBoolean(9, false);
            showBottomDivider = typedArray.getBoolean(0, false);
            customIcon = typedArray.getBoolean(4, false);
            // Binding needs the fields set above, so it must follow the reads; recycle comes last.
            bindViews(context);
            typedArray.recycle();
        }
    }

    public TwoHeadingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TwoHeadingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public TwoHeadingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }
}
