/*
 * Builds a collapsible list row that shows a date heading and hides or reveals a note text beneath
 * it. Construction reads optional XML styling, inflates the row and styles its heading and
 * dividers, and bindNotes then fills it from a RankedItem and wires the tap handler. The arrow
 * icon doubles as the expanded/collapsed state: a tap reads it and then calls showEmptyState or
 * showFilledState. On expanding, the row calls one of three host fragments, chosen by the
 * fromHumira and fromUpadac flags, and registers itself as that host's expanded view, so the
 * matching host must be set before the first tap.
 */
package com.dorviza.risa.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ListItemBinding5;
import com.dorviza.patientapp.ui.reports.HumiraReportFragment;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.activity.SoltaRoFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportPreviewFragment;

import report.model.RankedItem;

public class NotesItemView extends LinearLayout {

    /**
     * Created by inflateBinding during construction; every apply and show method writes through
     * it, so they only work once a constructor has finished.
     */
    private ListItemBinding5 binding;
    private Context context;
    private String title = "";
    /**
     * Zero means no colour was given, so applyTitleColor leaves the layout's colour alone; a
     * colour whose value is 0 therefore cannot be applied through the attribute.
     */
    private int titleColor = 0;
    private boolean topDividerVisible;
    private boolean bottomDividerVisible;
    /**
     * Only one of these three hosts is used per tap, picked by fromHumira, then fromUpadac, then
     * the SoltaRoFragment fallback.
     */
    private HumiraReportFragment risaFragment;
    private SoltaRoFragment symptomFragment;
    /**
     * Checked before fromUpadac in onItemClicked, so when both flags are true the Humira host is
     * the one called.
     */
    private boolean fromHumira = false;
    private boolean fromUpadac = false;
    private ExportReportPreviewFragment upadacExportReportFragment;

    public NotesItemView(Context context) {
        super(context);
        init(context, null);
    }

    private void inflateBinding() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.risalibrary_list_item_default, this, true);
        // applyAll first applies the divider flags read from attributes; the two calls below then
        // force both dividers visible, overriding hr_show_top_divider and hr_show_bottom_divider.
        applyAll();
        setTopDividerVisibility(true);
        setBottomDividerVisibility(true);
    }

    private void init(Context context, AttributeSet attrs) {

        this.context = context;

        if (attrs != null) {
            // The TypedArray must be recycled after reading, which happens once all four
            // attributes are read.
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            titleColor = styledAttrs.getColor(R.styleable.Hr_hr_title_color, 0);
            // getString returns null when the attribute is absent, so title may become null here;
            // applyTitleText guards against that.
            title = styledAttrs.getString(R.styleable.Hr_hr_title);
            topDividerVisible = styledAttrs.getBoolean(R.styleable.Hr_hr_show_top_divider, false);
            bottomDividerVisible = styledAttrs.getBoolean(R.styleable.Hr_hr_show_bottom_divider, false);
            styledAttrs.recycle();
        }

        inflateBinding();
        // Comes after inflateBinding because the container only exists once the binding is
        // inflated.
        AccessibilityHelper.markAsButton(binding.rlListContainer);
    }

    private void onItemClicked(View v) {
        // The check icon marks an expanded item, so a tap collapses it
        if (binding.ivListArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.ic_circle_check_in).getConstantState())) {
            // Collapsing touches only this row and makes no host call.
            showEmptyState();
        } else {
            if (fromHumira) {
                // The host is called before this row expands, then receives this row as its
                // expanded view, and only after that is asked to move focus.
                risaFragment.releaseExpandedView();
                showFilledState();
                risaFragment.setLastExpandedView(this);
                risaFragment.requestFocusOnExpandedView();
            } else if (fromUpadac) {
                upadacExportReportFragment.collapseExpandedView();
                showFilledState();
                upadacExportReportFragment.setExpandedView(this);
                upadacExportReportFragment.scrollToExpandedView();
            } else {
                // The fallback path needs setViewSoltaRoFragment to have been called, because no
                // flag guards it.
                symptomFragment.refreshExpandedView();
                showFilledState();
                symptomFragment.setLastExpandedView(this);
                symptomFragment.scrollToExpandedView();
            }
        }
    }

    private void applyBottomDivider() {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void applyTitleColor() {
        if (titleColor != 0) binding.tvListHeading.setTextColor(titleColor);
    }

    private void applyTypeface() {
        Typeface customTypeface = FontUtils.getTypeface(context.getString(R.string.font_muli), context);
        binding.tvListHeading.setTypeface(customTypeface);
    }

    private void applyTitleText() {
        // A null or empty title keeps whatever heading the layout already has.
        if (title != null && !title.isEmpty()) {
            binding.tvListHeading.setText(title);
        }
    }

    private void applyTopDivider() {
        binding.dividerTop.setVisibility(topDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void applyAll() {
        applyTitleText();
        applyTypeface();
        applyTitleColor();
        applyTopDivider();
        applyBottomDivider();
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        applyBottomDivider();
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        topDividerVisible = mTopHeaderVisibility;
        applyTopDivider();
    }

    public void showEmptyState() {
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_carat_down));
        // Heading text and hint are joined directly with no separator, so any spacing must come
        // from the hint string itself.
        AccessibilityHelper.setDescription(binding.rlListContainer,
                binding.tvListHeading.getText().toString() + context.getString(R.string.accessibility_tap_to_expand));
        binding.tvListNotes.setVisibility(GONE);
    }

    private void showFilledState() {
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_check_in));
        // The expanded description also includes the note text, so a screen reader hears the full
        // note.
        AccessibilityHelper.setDescription(binding.rlListContainer,
                binding.tvListHeading.getText().toString() + binding.tvListNotes.getText().toString() +
                        context.getString(R.string.accessibility_tap_to_collapse));
        binding.tvListNotes.setVisibility(VISIBLE);
    }

    public void bindNotes(RankedItem model) {
        // Collapses first, so the arrow state is reset; its description still uses the old
        // heading, which is why the next statement overwrites it with the date-based one.
        showEmptyState();
        AccessibilityHelper.setDescription(binding.rlListContainer,
                AppUtils.formatMillis(model.getRank(), "MMMM dd, yyyy") + context.getString(R.string.accessibility_tap_to_expand));
        // Bound rows hide the bottom divider, overriding the visible state forced in
        // inflateBinding.
        setBottomDividerVisibility(false);
        binding.tvListHeading.setText(AppUtils.formatMillis(model.getRank(), "MMMM dd, yyyy"));
        binding.tvListNotes.setText(model.getLabel());
        // The tap handler is attached only here, so a row that is never bound does not react to
        // taps.
        binding.rlListContainer.setOnClickListener(this::onItemClicked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.rlListContainer.setEnabled(enabled);

        if (enabled) {
            binding.rlListContainer.setAlpha(1.0f);
        } else {
            binding.rlListContainer.setAlpha(0.5f);
        }
    }

    public void setFromHumira(boolean risa) {
        this.fromHumira = risa;
    }

    public void setFromUpadac(boolean upadac) {
        this.fromUpadac = upadac;
    }

    public void setViewRisaSoltaRoFragment(HumiraReportFragment risaSoltaRo) {
        this.risaFragment = risaSoltaRo;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment soltaRoFragment) {
        this.symptomFragment = soltaRoFragment;
    }

    /**
     * Overload on the parameter type: passing an ExportReportPreviewFragment sets the export fragment.
     */
    public void setViewRisaSoltaRoFragment(ExportReportPreviewFragment upadacSoltaRoFragment) {
        this.upadacExportReportFragment = upadacSoltaRoFragment;
    }

    /**
     * Each constructor, whether it gets attributes or not, sends the context and attrs into init.
     */
    public NotesItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NotesItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NotesItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }
}
