/*
 * A list row view that, when built from XML attributes, reads heading text, font, color and four
 * flags, then inflates a data-bound layout and applies them once to the heading, an arrow image
 * and two dividers. Every constructor routes into readAttributes, which inflates only when an
 * AttributeSet is given, so a row made in code with just a Context has no child views. There are
 * no setters, so the values read at construction are the only ones ever shown.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ResourceHomeListItemBinding;
import app.util4.FontUtils;

public class ListItemNormalWithoutDesc extends LinearLayout {
    /**
     * Replaced by the attribute value, which is null when the attribute is absent; this is why
     * inflateLayout and getTextMainHeading check for null.
     */
    private String textMainHeading="";
    private String fontType="";
    private int textColor=0;
    private boolean showIcon=false;
    private boolean showDivider;
    private boolean showArrow;
    private boolean useAltIcon;

    public ListItemNormalWithoutDesc(Context context) {
        super(context);
        readAttributes(context,null);
    }

    private void inflateLayout(Context context) {
        ResourceHomeListItemBinding binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_switch_drug_item,this,true);
        if(textMainHeading!=null&&!textMainHeading.isEmpty()){
            binding.listHeading.setText(textMainHeading);
            if(fontType!=null&&!fontType.isEmpty()) {
                binding.listHeading.setTypeface(FontUtils.getTypeface(fontType, context));
            }else {
                // Without a font attribute, the heading falls back to the bold font named by a
                // string resource.
                binding.listHeading.setTypeface(FontUtils.getTypeface(context.getString(R.string.dorviza_bold), context));
            }
            // Zero is the getColor default, so a color attribute of fully transparent black is
            // treated as unset.
            if(textColor!=0)
                    binding.listHeading.setTextColor(textColor);
        }

        if(showIcon){
            binding.listArrow.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the arrow's space, so headings line up whether or
            // not the icon shows.
            binding.listArrow.setVisibility(View.INVISIBLE);
        }
        binding.dividerTop.setVisibility(showDivider?View.VISIBLE:View.GONE);
        // The bottom divider follows the showArrow flag, not the arrow image.
        binding.dividerBottom.setVisibility(showArrow?View.VISIBLE:View.GONE);
        // This runs after the visibility step, so it changes the image but never makes a hidden
        // arrow visible.
        if(useAltIcon){
            binding.listArrow.setImageResource(R.drawable.upadacicon);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs!=null){
            TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.ListItemNormalWithoutDesc);
            textColor=typedArray.getColor(5,0);
            fontType=typedArray.getString(1);
            textMainHeading=typedArray.getString(7);
            showIcon=typedArray.getBoolean(3,false);
            showDivider=typedArray.getBoolean(9,false);
            showArrow=typedArray.getBoolean(0,false);
            useAltIcon=typedArray.getBoolean(4,false);
            // All fields are copied out before this call, and inflateLayout reads only those
            // fields, not the TypedArray.
            inflateLayout(context);
            typedArray.recycle();
        }
    }

    public String getTextMainHeading() {
        // Maps a missing heading attribute to an empty string for callers.
        return textMainHeading!=null?textMainHeading:"";
    }

    public ListItemNormalWithoutDesc(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    public ListItemNormalWithoutDesc(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    public ListItemNormalWithoutDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context,attrs);
    }
}
