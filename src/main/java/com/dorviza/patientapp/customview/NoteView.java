/*
 * Expandable report row with a heading, top and bottom dividers, an arrow and a notes text that is
 * shown or hidden on tap. init reads the NoteView attributes, then inflates list_item_5 through
 * data binding and applies title, font, color and dividers. bind fills the row from a RankedItem
 * and attaches the tap handler. On tap the row asks the report fragment it was given to collapse
 * the previously expanded row, expands itself, registers itself as the expanded row and scrolls to
 * it.
 */
package com.dorviza.patientapp.customview;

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
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportFragment;
import report.model.RankedItem;
import soltaro.SoltaRoFragment;

public class NoteView extends LinearLayout {

    private ListItemBinding5 binding;
    private Context context;
    private boolean bottomDividerVisible = true;
    private String title = "";
    private boolean topDividerVisible = true;
    private int titleColor = 0;
    private SoltaRoFragment soltaRoFragment;
    private HumiraReportFragment risaReportFragment;
    private ExportReportFragment upadacReportFragment;
    /**
     * fromRisa is checked first, so it wins if both flags are set; with neither set, taps go to
     * the SoltaRo fragment.
     */
    private boolean fromRisa = false, fromUpadac = false;

    public NoteView(Context context) {
        super(context);
        init(context, null);
    }

    public NoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NoteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void inflateLayout() {
        // The row is attached to this view and binding holds its child views; every update method
        // uses binding, so inflation must come before them.
        binding = (ListItemBinding5) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.list_item_5, this, true);

        refresh();

        // These run after refresh and apply the divider flags read from the XML attributes.
        // Built in code, without attributes, both show, as the report screens expect for the rows
        // they build.
        setTopDividerVisibility(topDividerVisible);
        setBottomDividerVisibility(bottomDividerVisible);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NoteView);
            // 0 is the getColor default for an absent attribute and means keep the layout's color.
            titleColor = ta.getColor(R.styleable.NoteView_titleColor, 0);
            title = ta.getString(R.styleable.NoteView_title);
            // Unlike the field defaults of true, an XML row that omits these attributes reads
            // false and shows no dividers.
            topDividerVisible = ta.getBoolean(R.styleable.NoteView_topDividerVisible, false);
            bottomDividerVisible = ta.getBoolean(R.styleable.NoteView_bottomDividerVisible, false);
            ta.recycle();
        }

        inflateLayout();
    }

    private void onAttachClick(View v) {
        //Collapse the row if it is already expanded
        if (binding.ivListArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up).getConstantState())) {
            showPlaceholder();
        } else {
            // The fragment for the chosen branch is called directly, so its setter must have run
            // before the first tap. The previous row is reset before this one expands, then this
            // row is recorded and scrolled into view.
            if (fromRisa) {
                risaReportFragment.refreshExpandedView();
                showAttachment();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            } else if (fromUpadac) {
                upadacReportFragment.collapseExpandedView();
                showAttachment();
                upadacReportFragment.setExpandedView(this);
                upadacReportFragment.scrollToExpandedView();
            } else {
                soltaRoFragment.collapseExpandedRow();
                showAttachment();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.scrollToExpandedRow();

            }
        }
    }

    private void updateBottomDivider() {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    private void updateTitleColor() {
        if (titleColor != 0) {
            binding.tvListHeading.setTextColor(titleColor);
        }
    }

    private void updateTitleFont() {
        binding.tvListHeading.setTypeface(FontUtils.getTypeface(context.getString(R.string.roboto_regular_path), context));
    }

    /**
     * A null or empty title leaves the heading text from the layout unchanged.
     */
    private void updateTitle() {
        if (title != null && !title.isEmpty()) {
            binding.tvListHeading.setText(title);
        }
    }

    private void updateTopDivider() {
        binding.dividerTop.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    /**
     * Re-applies every stored field to the bound views, always setting the Roboto regular font on
     * the heading.
     */
    private void refresh() {
        updateTitle();
        updateTitleFont();
        updateTitleColor();
        updateTopDivider();
        updateBottomDivider();
    }

    /**
     * Sets bottom divider visibility
     *
     * @param mBottomHeaderVisibility visibility of bottom divider
     */
    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        updateBottomDivider();
    }

    /**
     * Sets top divider visibility
     *
     * @param mTopHeaderVisibility visibility of top divider
     */
    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        topDividerVisible = mTopHeaderVisibility;
        updateTopDivider();
    }

    public void showPlaceholder() {
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
        binding.tvListNotes.setVisibility(GONE);
    }

    public void showAttachment() {
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up));
        binding.tvListNotes.setVisibility(VISIBLE);
    }

    /**
     * Resets the row to collapsed, hides the bottom divider, shows the rank passed to
     * AppUtils.formatMillis with pattern MMMM dd, yyyy as the heading and the label as notes.
     * Calling bind again replaces both texts and the tap handler.
     */
    public void bind(RankedItem notes) {
        showPlaceholder();
        setBottomDividerVisibility(false);
        binding.tvListHeading.setText(AppUtils.formatMillis(notes.getRank(), "MMMM dd, yyyy"));
        binding.tvListNotes.setText(notes.getLabel());
        binding.rlListContainer.setOnClickListener(this::onAttachClick);
    }

    /**
     * Enables or disables the container of notes view
     *
     * @param enabled whether the container is enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the container is toggled and dimmed: alpha 1.0 when enabled, 0.5 when disabled.
        binding.rlListContainer.setEnabled(enabled);
        //Dimming the UI if in-accessible
        if (enabled)
            binding.rlListContainer.setAlpha(1.0f);
        else
            binding.rlListContainer.setAlpha(0.5f);
    }

    /**
     * Each flag selects which fragment onAttachClick calls, so the matching fragment setter below
     * is needed as well.
     */
    public void setIsFromRisa(boolean value) {
        fromRisa = value;
    }

    public void setIsFromUpadac(boolean value) {
        fromUpadac = value;
    }

    public void setRisaViewHumiraReportFragment(HumiraReportFragment reportFragment) {
        risaReportFragment = reportFragment;
    }

    public void setUpadacViewHumiraReportFragment(ExportReportFragment reportFragment) {
        upadacReportFragment = reportFragment;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment reportFragment) {
        soltaRoFragment = reportFragment;
    }
}
