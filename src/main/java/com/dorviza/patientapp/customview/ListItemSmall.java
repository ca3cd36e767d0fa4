/*
 * A small settings-style list row with a heading, a right-side arrow icon, a privacy icon and two
 * dividers. Every constructor calls readAttributes, which saves the Context, copies any XML
 * attributes into fields and always inflates the data-bound layout, so the binding exists even for
 * a row made in code. refreshViews pushes all fields onto the views once. After that, each setter
 * updates its field and reapplies only the matching update method, which keeps fields and views in
 * step. The arrow icon's visibility and image are shared by showArrow, rightIcon, iconEnabled, the
 * privacy toggle and hideIcons, so whichever of these runs last decides what shows.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SettingsListItemBinding;
import app.util4.FontUtils;

/**
 * Custom view for list item !
 */
public class ListItemSmall extends LinearLayout {
    private  boolean topDividerVisible;
    private boolean bottomDividerVisible;
    private String fontType = "";
    private String textHeading = "";
    private int textColor = 0;
    private boolean showArrow  =false;
    private Drawable rightIcon = null;
    private boolean iconEnabled;
    private SettingsListItemBinding binding;
    /**
     * Saved in readAttributes before inflation, because inflateBinding and updateFontType read
     * this field instead of taking a parameter.
     */
    private Context context;
    public ListItemSmall(Context context) {
        super(context);
        readAttributes(context, null);
    }
    public ListItemSmall(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }
    public ListItemSmall(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }
    public ListItemSmall(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void inflateBinding(){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_list_item_small,this,true);
        refreshViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // This must be set first, because inflateBinding below reads the field.
        this.context = context;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemSmall);
            textColor = typedArray.getColor(5, 0);
            fontType = typedArray.getString(1);
            showArrow = typedArray.getBoolean(4,false);
            textHeading = typedArray.getString(6);
            rightIcon = typedArray.getDrawable(2);
            topDividerVisible = typedArray.getBoolean(7,false);
            bottomDividerVisible = typedArray.getBoolean(0,false);
            iconEnabled = typedArray.getBoolean(3,false);
            // Recycling before inflation is fine, because every value has already been copied into
            // fields.
            typedArray.recycle();
        }
        // This runs even without attributes, so the field defaults apply and the view tree always
        // exists.
        inflateBinding();

        if(iconEnabled){
            binding.arrowIcon.setImageResource(R.drawable.upadacicon);
        }
    }

    private void updateBottomDivider() {
        binding.dividerBottom.setVisibility(bottomDividerVisible  ? VISIBLE : GONE);
    }

    private void updateTextColor() {
        // Zero is the getColor default, so in that case the layout's own color stays.
        if (textColor != 0) {
            binding.headingText.setTextColor(textColor);
        }
    }

    private void updateFontType() {
        if (fontType != null && (!fontType.isEmpty())) {
            binding.headingText.setTypeface(FontUtils.getTypeface(fontType, context));
        } else {
            // Without a font attribute, the heading falls back to the regular font named by a
            // string resource.
            binding.headingText.setTypeface(FontUtils.getTypeface(context.getString(R.string.dorviza_regular), context));
        }
    }

    private void updateTextHeading() {
        // A null or empty heading leaves the text the view already shows, so setTextHeading with
        // an empty string does not clear it.
        if (textHeading != null && (!textHeading.isEmpty())) {
            binding.headingText.setText(textHeading);
        }
    }

    private void updateIcon() {
        // This only ever makes the arrow visible. A false showArrow leaves the current visibility,
        // so setShowArrow(false) does not hide an arrow that is already shown.
        if (showArrow) {
            binding.arrowIcon.setVisibility(VISIBLE);
        }
        if (rightIcon != null) {
            binding.arrowIcon.setImageDrawable(rightIcon);
        }

        // Checked last, so its image and accessibility importance override any rightIcon drawable
        // set just above.
        if (iconEnabled) {
            binding.arrowIcon.setVisibility(VISIBLE);
            binding.arrowIcon.setImageResource(R.drawable.upadacicon);
            AccessibilityHelper.setAccessibilityImportance(binding.arrowIcon, true);
        }
    }

    private void updateTopDivider() {
        binding.dividerTop.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    private void refreshViews() {
        updateTextHeading();
        updateFontType();
        updateTextColor();
        updateIcon();
        updateTopDivider();
        updateBottomDivider();
    }

    /**
     * Reapplies the stored color to the heading, and does nothing while that color is zero.
     */
    public void refreshTextColor() {
        updateTextColor();
    }

    public Object getIconTag() {
        return binding.arrowIcon.getTag();
    }

    public String getTextHeading() {
        return textHeading != null? textHeading: "";
    }

    public AppCompatTextView  getTextView(){
        return binding.headingText;
    }

    /**
     * Puts the heading back on the text view, so a link span is built from the heading text.
     */
    public void prepareTextForLink() {
        updateTextHeading();
    }

    public void hideIcons() {
        // A later setShowArrow(true), or setRightIcon while showArrow is true, makes the arrow
        // visible again.
        binding.privacyIcon.setVisibility(GONE);
        binding.arrowIcon.setVisibility(GONE);
    }

    public void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        updateBottomDivider();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled state and the dimming to half opacity go on the inner container, while super
        // handles the row itself.
        binding.listContainer.setEnabled(enabled);
        if(enabled){
            binding.listContainer.setAlpha(1);
        }else {
            binding.listContainer.setAlpha(0.5f);
        }
    }

    public void setFontTypeHeading(String mFontTypeHeading) {
        this.fontType = mFontTypeHeading;
        updateFontType();
    }

    public void setIconTag(Object tag) {
        binding.arrowIcon.setTag(tag);
    }

    public void setPrivacyChoiceVisibility(boolean mPrivacyVisibility) {
        // Shows exactly one of the two icons: the privacy icon when true, the arrow otherwise.
        binding.privacyIcon.setVisibility(mPrivacyVisibility ? VISIBLE : GONE);
        binding.arrowIcon.setVisibility(!mPrivacyVisibility ? VISIBLE : GONE);
    }

    /**
     * The drawable goes to the view only. The rightIcon field keeps its XML value, so a later
     * setShowArrow, through updateIcon, puts the XML drawable back over this one.
     */
    public void setRightIcon(Drawable rightIcon) {
        if (showArrow) {
            binding.arrowIcon.setVisibility(VISIBLE);
        }

        if (rightIcon != null) {
            binding.arrowIcon.setImageDrawable(rightIcon);
        }
    }


    /**
     * This calls the whole of updateIcon, which also reapplies the stored rightIcon and the
     * iconEnabled image.
     */
    public void setShowArrow(boolean mShowArrow) {
        this.showArrow = mShowArrow;
        updateIcon();
    }

    public void setTextHeading(@NonNull String textHeading) {
        // The field is updated even when the text is empty, although updateTextHeading then leaves
        // the view as it was.
        this.textHeading = textHeading;
        updateTextHeading();
    }

    public void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        this.topDividerVisible = mTopHeaderVisibility;
        updateTopDivider();
    }
}
