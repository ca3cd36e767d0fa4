/*
 * A list row with a heading, a secondary info line, an arrow image and two dividers, configured
 * from XML attributes. Each constructor passes to readAttributes, which copies twelve styled
 * values into fields and inflates the data-bound layout only when attributes are present.
 * inflateLayout then applies text, fonts, colors, sizes, icon and visibility in one pass. The
 * setters afterwards write straight to the binding, so they need a row built with attributes. Only
 * the heading and subheading fields are kept in step by setters; every other field is used only at
 * inflation.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ListItemArrowBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import app.util4.FontUtils;

/**
 * Custom view for list item !
 */
public class ListItemSmallWithInfo extends LinearLayout {

    private String fontType = "";
    private String subHeadingFontType = "";

    private String heading = "";
    private String subHeading = "";

    /**
     * Zero means unset, so a transparent black color attribute leaves the layout's color in place.
     */
    private int headingColor = 0;
    private int subHeadingColor = 0;

    private boolean bottomDividerVisible;
    private boolean topDividerVisible;
    /**
     * Sizes in pixels; zero, the default, keeps the layout's own text size.
     */
    private float headingTextSize;
    private float subHeadingTextSize;
    private boolean showIcon;
    private boolean hideArrow;
    private ListItemArrowBinding binding;

    public ListItemSmallWithInfo(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ListItemSmallWithInfo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    public ListItemSmallWithInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    public ListItemSmallWithInfo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }
    private void inflateLayout(Context context) {
        binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_list_item_small_with_info,this,true);
        // Null or empty text leaves the text from the layout in place.
        if(heading!=null&&!heading.isEmpty())
            binding.listHeading.setText(heading);
        if(subHeading!=null&&!subHeading.isEmpty())
            binding.listInfo.setText(subHeading);
        // Each line falls back to the regular font when its own font attribute is missing or
        // empty.
        if(fontType!=null&&!fontType.isEmpty())
                binding.listHeading.setTypeface(FontUtils.getTypeface(fontType,context));
        else
            binding.listHeading.setTypeface(FontUtils.getTypeface(context.getString(R.string.dorviza_regular),context));
        if(subHeadingFontType!=null&&!subHeadingFontType.isEmpty())
            binding.listInfo.setTypeface(FontUtils.getTypeface(subHeadingFontType,context));
        else
        binding.listInfo.setTypeface(FontUtils.getTypeface(context.getString(R.string.dorviza_regular),context));

        if(headingColor!=0)
            binding.listHeading.setTextColor(headingColor);
        if (subHeadingColor!=0)
            binding.listInfo.setTextColor(subHeadingColor);
        // The image comes from the PREF_IS_UPADAC preference, and the arrow's content description
        // is set only in this branch.
        if(showIcon){
            Boolean value = EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC",false);
            if(value){
                binding.listArrow.setImageResource(R.drawable.ic_action_upadac_expand);
            }else{
                binding.listArrow.setImageResource(R.drawable.rightarrow);
            }
            AccessibilityHelper.setDescription(binding.listArrow, context.getString(R.string.dorviza_a11y_local_assistance_list_info));
        }

        // The sizes were read as pixels, so they are applied in COMPLEX_UNIT_PX to avoid scaling
        // them a second time as the default unit would.
        if(headingTextSize>0)
            binding.listHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX,headingTextSize);
        if(subHeadingTextSize>0)
            binding.listInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,subHeadingTextSize);

        binding.dividerTop.setVisibility(topDividerVisible?View.VISIBLE:View.GONE);
        binding.dividerBottom.setVisibility(bottomDividerVisible?View.VISIBLE:View.GONE);
        // Applied after the icon branch, so hideArrow hides the arrow even when showIcon set its
        // image.
        binding.listArrow.setVisibility(hideArrow?View.GONE:View.VISIBLE);


    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemSmallWithInfo);
            headingColor = typedArray.getColor(9, 0);
            subHeadingColor = typedArray.getColor(10, 0);
            fontType = typedArray.getString(3);
            subHeadingFontType = typedArray.getString(4);
            heading = typedArray.getString(11);
            subHeading = typedArray.getString(12);
            topDividerVisible = typedArray.getBoolean(13,false);
            bottomDividerVisible = typedArray.getBoolean(0, false);
            // getDimensionPixelSize converts to whole pixels; for example, 16sp at a font scale of
            // 2.0 gives 32.
            headingTextSize = typedArray.getDimensionPixelSize(1,0);
            subHeadingTextSize = typedArray.getDimensionPixelSize(2,0);
            showIcon = typedArray.getBoolean(8,false);
            hideArrow = typedArray.getBoolean(6,false);
            inflateLayout(context);
            typedArray.recycle();
        }

    }

    public void setArrowVisibility(final int visibility) {
        // Takes a View visibility constant such as View.GONE. The hideArrow field is not updated.
        binding.listArrow.setVisibility(visibility);
    }

    public void setTextHeading(String textHeading) {
        // Unlike inflateLayout, this passes null or empty text through, which clears the heading.
        this.heading = textHeading;
        binding.listHeading.setText(textHeading);
    }
    public void setTextSubHeading(String mTextSubHeading) {
        this.subHeading = mTextSubHeading;
        binding.listInfo.setText(mTextSubHeading);
    }
}
