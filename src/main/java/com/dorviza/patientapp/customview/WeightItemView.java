/*
 * Expandable row showing a heading, filled from a record's rank as a date, and a notes line seen
 * only when expanded. A click checks the arrow image to tell whether the row is expanded, then
 * either collapses it or asks the owning screen to collapse its current row, shows this one
 * expanded and records it as the last expanded row. The owner is the report fragment when the Risa
 * or Upadac flag is set and the SoltaRo fragment otherwise, so the matching setter must be called
 * before any click.
 */
package com.dorviza.patientapp.customview;

import soltaro.SoltaRoFragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ListItemBinding5;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.HumiraReportFragment;
import report.model.RankedRecord;

public class WeightItemView extends LinearLayout {
    /**
     * Stored by readAttributes before inflation, since inflateLayout and the icon methods read it.
     */
    private Context context;
    private String text = "";
    private int textColor = 0;
    /**
     * Both dividers default to shown, whether the attribute is absent or not yet read.
     */
    private boolean topDividerVisible = true;
    private boolean bottomDividerVisible = true;

    private ListItemBinding5 binding;
    private SoltaRoFragment viewSoltaRoFragment;
    private HumiraReportFragment risaViewHumiraReportFragment;
    private boolean isFromRisa = false;
    private boolean isFromUpadac = false;

    public WeightItemView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, 2131558753, this, true);
        refreshViews();
        setTopDividerVisibility(topDividerVisible);
        setBottomDividerVisibility(bottomDividerVisible);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        this.context = context;
        if(attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.WeightItemAttrs);
            textColor = typedArray.getColor(5, 0);
            text = typedArray.getString(6);
            topDividerVisible = typedArray.getBoolean(7, true);
            bottomDividerVisible = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
        // Inflation runs for every constructor, with or without attributes, so binding is set once
        // construction finishes.
        inflateLayout();
    }

    private void onItemClick(View view) {
        // An expanded row collapses on click, a collapsed one expands
        if(binding.ivListArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, 2131231716).getConstantState())) {
            showDefaultIcon();
        }else {
            // The Risa and Upadac paths are the same and both use the report fragment; it
            // collapses its current row before this one is marked as last expanded and focused.
            if(isFromRisa)
            {
                risaViewHumiraReportFragment.refreshExpandedView();
                showSelectedIcon();
                risaViewHumiraReportFragment.setLastExpandedView(this);
                risaViewHumiraReportFragment.requestFocusOnExpanded();
            } else if(isFromUpadac)
            {
                risaViewHumiraReportFragment.refreshExpandedView();
                showSelectedIcon();
                risaViewHumiraReportFragment.setLastExpandedView(this);
                risaViewHumiraReportFragment.requestFocusOnExpanded();
            }
            else
            {
                // Collapsing first lets the owner reset its previous row before this row is
                // recorded as expanded.
                viewSoltaRoFragment.collapseExpandedRow();
                showSelectedIcon();
                viewSoltaRoFragment.setLastExpandedView(this);
                viewSoltaRoFragment.scrollToExpandedRow();
            }
        }
    }

    private void updateBottomDivider() {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void applyTextColor() {
        // 0 is the default for an absent attribute, so the layout's own color stays.
        if(textColor != 0) {
            binding.tvListHeading.setTextColor(textColor);
        }
    }

    private void applyTypeface() {
        binding.tvListHeading.setTypeface(FontUtils.getTypeface(context.getString(2131952143), context));
    }

    private void applyText() {
        // A missing or empty attribute keeps the layout's own heading text.
        if(text != null && !text.isEmpty()) {
            binding.tvListHeading.setText(text);
        }
    }

    private void updateTopDivider() {
        binding.dividerTop.setVisibility(topDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void refreshViews() {
        applyText();
        applyTypeface();
        applyTextColor();
        updateTopDivider();
        updateBottomDivider();
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        this.bottomDividerVisible = mBottomHeaderVisibility;
        updateBottomDivider();
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        this.topDividerVisible = mTopHeaderVisibility;
        updateTopDivider();
    }

    public void showDefaultIcon() {
        // Collapsed state: the default arrow with the notes hidden.
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, 2131231061));
        binding.tvListNotes.setVisibility(GONE);
    }

    public void showSelectedIcon() {
        // Expanded state: this arrow image is what onItemClick looks for to treat the row as
        // expanded.
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, 2131231716));
        binding.tvListNotes.setVisibility(VISIBLE);
    }

    public void bindItem(RankedRecord weight) {
        // Every bound row starts collapsed and without a bottom divider, whatever the attribute
        // said.
        showDefaultIcon();
        setBottomDividerVisibility(false);
        binding.tvListHeading.setText(AppUtils.formatMillis(weight.getRank(), "MM/dd/yyyy"));
        // The label fills the notes line, which shows only once the row is expanded.
        binding.tvListNotes.setText(weight.getLabel());
        // Clicks go to the inner container, which setEnabled also turns off.
        binding.rlListContainer.setOnClickListener(this::onItemClick);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled row keeps its content but ignores clicks on the container and shows at half
        // opacity.
        binding.rlListContainer.setEnabled(enabled);
        if(enabled) {
            binding.rlListContainer.setAlpha(1.0f);
        }else {
            binding.rlListContainer.setAlpha(0.5f);
        }
    }

    public void setFromUpadac(boolean fromUpadac)
    {
        this.isFromUpadac = fromUpadac;
    }

    public void setIsFromRisa(boolean isFromRisa)
    {
        this.isFromRisa = isFromRisa;
    }

    public void setRisaViewHumiraReportFragment(HumiraReportFragment risaViewHumiraReportFragment)
    {
        this.risaViewHumiraReportFragment = risaViewHumiraReportFragment;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment viewSoltaRoFragment) {
        this.viewSoltaRoFragment = viewSoltaRoFragment;
    }

    public WeightItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public WeightItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public WeightItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }


}
