package com.dorviza.upadac.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ListItemNotesBinding;
import com.dorviza.patientapp.ui.reports.ReportDetailFragment;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.ExportReportDetailFragment;
import com.dorviza.upadac.ui.fragments.activity.ActivityReportFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

import report.model.RankedItem;

/**
 * Custom class for symptom notes tile in activity screen
 *
 */
public class PelteBexView extends LinearLayout {

    private Context context;
    private String text = "";

    private int textColor = 0;

    private boolean showTopDivider;
    private boolean showBottomDivider;
    private boolean fromHumira = false;

    /**
     * fromRisa indicates if the call comes from UPADAC screens or Risa screens
     */
    private boolean fromRisa = false;

    // binding for the symptom note tile
    private ListItemNotesBinding binding;

    /**
     * activityFragment is the fragment where the actions should take place
     */
    private ActivityReportFragment activityFragment;

    /**
     * risaFragment is the fragment where the actions should take place
     */
    private ExportReportDetailFragment risaFragment;

    private ReportDetailFragment soltaRoFragment;

    /**
     * Every constructor goes through readAttributes, which inflates the layout, so binding is
     * non-null once any constructor returns.
     */
    public PelteBexView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * read the custom attributes and inflate the layout
     */
    public PelteBexView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public PelteBexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * inflate the layout based on configuration
     */
    private void inflateLayout() {

        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is true, so the inflated tile becomes a direct child of this LinearLayout.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.upadac_layout_list_item_symptom_report_notes,
                this,
                true);
        // updateViews reads binding, so it must run after the inflate above.
        updateViews();

        // After inflation both dividers are shown, whatever the XML attributes said. bind() later
        // hides the bottom one.
        setTopDividerVisibility(true);
        setBottomDividerVisibility(true);
    }


    /**
     * Reads the custom attributes, then inflates the layout
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Stored before inflateLayout, which uses this field for the inflater and the typeface.
        this.context = context;

        // Fetch custom view attributes
        if (attrs != null) {
            // Fetch custom view attributes
            TypedArray attributes = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.HeaderView);
            // Indices into R.styleable.HeaderView. A colour of 0 counts as "not set" in
            // applyTextColor, so the layout's own colour stays.
            textColor = attributes.getColor(5, 0);
            // Can be null. applyText skips null or empty text and keeps the layout's text.
            text = attributes.getString(6);
            showTopDivider = attributes.getBoolean(7, false);
            showBottomDivider = attributes.getBoolean(0, false);
            attributes.recycle();
        }

        // Runs even when attrs is null, so views created in code are inflated too.
        inflateLayout();
    }

    /**
     * Update the top divider based on showTopDivider
     */
    private void updateTopDivider() {
        binding.dividerTop.setVisibility(
                showTopDivider
                        ? VISIBLE
                        : GONE
        );
    }

    /**
     * sets text view with string value
     */
    private void applyText() {
        if (text != null && !text.isEmpty()) {
            binding.listHeading.setText(text);
        }
    }

    /**
     * set the font in respective text fields
     */
    private void applyTypeface() {
        binding.listHeading.setTypeface(FontUtils.getTypeface(context.getString(R.string.font_regular), context));
    }

    /**
     * Update color in respective text fields
     */
    private void applyTextColor() {
        // 0 means no colour was given. Fully transparent black can never be applied here.
        if (textColor != 0) {
            binding.listHeading.setTextColor(textColor);
        }
    }

    /**
     * call function after inflating layout to set dynamic values based on configuration
     */
    private void updateViews() {
        applyText();
        applyTypeface();
        applyTextColor();
        updateTopDivider();
        updateBottomDivider();
    }

    /**
     * Update the bottom divider based on showBottomDivider
     */
    private void updateBottomDivider() {
        binding.dividerBottom.setVisibility(
                showBottomDivider
                        ? VISIBLE
                        : GONE
        );
    }

    /**
     * function to set visibility of bottom divider
     */
    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        this.showBottomDivider = mBottomHeaderVisibility;
        updateBottomDivider();
    }

    /**
     * function to set visibility of top divider
     * if set true the divider is visible otherwise hidden
     */
    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        this.showTopDivider = mTopHeaderVisibility;
        updateTopDivider();
    }


    /**
     * Reset the icon to arrow icon
     */
    public void showIncompleteIcon() {
        // This is the collapsed state: arrow icon with the note text hidden. onNoteClicked treats
        // any icon other than ic_checked as collapsed.
        binding.listArrow.setVisibility(View.VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat
                .getDrawable(context,
                        R.drawable.list_arrow));
        binding.notesText.setVisibility(View.GONE);
    }

    /**
     * show the expanded icon and the note text
     */
    private void showCheckedIcon() {
        binding.listArrow.setVisibility(View.VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat
                .getDrawable(context,
                        R.drawable.ic_checked));
        binding.notesText.setVisibility(View.VISIBLE);
    }

    /**
     * function to bind the data
     */
    public void bind(RankedItem notes) {
        // Each bind starts collapsed with no bottom divider, even if the view was previously
        // expanded.
        showIncompleteIcon();
        AccessibilityHelper.markAsButton(binding.listContainer);
        // Description is the capitalised date plus the not_completed string. getRank() is
        // formatted as epoch millis, giving something like "Mar 05, 2021".
        AccessibilityHelper.setDescription(binding.listContainer, AppHelperUtils.capitalize(AppUtils.formatMillis(notes.getRank(), "MMM dd, yyyy")) + getContext().getString(R.string.not_completed));
        setBottomDividerVisibility(false);
        binding.listHeading.setText(AppHelperUtils.capitalize(AppUtils.formatMillis(notes.getRank(), "MMM dd, yyyy")));
        binding.notesText.setText(notes.getLabel());
        // The listener captures this RankedItem, so the view must be re-bound to change the note.
        binding.listContainer.setOnClickListener(view -> onNoteClicked(notes, view));
    }


    /**
     * if the clicked note is expanded, collapse it;
     * otherwise collapse the previously expanded note and expand this one
     *
     * @param rankedItem of the note which user clicked on
     */
    private void onNoteClicked(RankedItem rankedItem, View view) {
        // Expanded state is found by comparing the drawable's constant state with ic_checked.
        // Changing the icon in showCheckedIcon without changing it here breaks collapsing.
        if (binding.listArrow.getDrawable().getConstantState().equals(
                ContextCompat
                        .getDrawable(context, R.drawable.ic_checked)
                        .getConstantState())) {
            showIncompleteIcon();
            AccessibilityHelper.markAsButton(binding.listContainer);
            AccessibilityHelper.setDescription(binding.listContainer, AppHelperUtils.capitalize(AppUtils.formatMillis(rankedItem.getRank(), "MMM dd, yyyy")) + getContext().getString(R.string.not_completed));
        } else {

            // fromHumira is tested before fromRisa, so if both are set, the ReportDetailFragment
            // path runs. The fragment for the chosen path must have been set, or the call throws
            // NullPointerException.
            if (fromHumira) {
                // Collapse the previous note first, then register this view, so at most one note
                // is expanded at a time.
                soltaRoFragment.collapseLastExpandedView();

                showCheckedIcon();
                soltaRoFragment.setLastExpandedView(PelteBexView.this);
                soltaRoFragment.requestFocusOnLastExpanded();

            } else if (fromRisa) {

                risaFragment.refreshLastExpandedView();

                showCheckedIcon();
                risaFragment.setLastExpandedView(PelteBexView.this);
                risaFragment.requestFocusOnExpanded();
            } else {

                activityFragment.collapseExpandedView();

                showCheckedIcon();
                // Only this path rewrites the description with the label and the completed string.
                AccessibilityHelper.markAsButton(binding.listContainer);
                AccessibilityHelper.setDescription(binding.listContainer,
                        AppHelperUtils.capitalize(AppUtils.formatMillis(rankedItem.getRank(), "MMM dd, yyyy")) + rankedItem.getLabel()  + getContext().getString(R.string.completed));
                activityFragment.setLastExpandedView(PelteBexView.this);
                activityFragment.requestFocusOnExpanded();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The inner container is what receives clicks, so it must be disabled too. It is dimmed to
        // half opacity while disabled.
        binding.listContainer.setEnabled(enabled);
        if (enabled)
            binding.listContainer.setAlpha(1.0f);
        else
            binding.listContainer.setAlpha(0.5f);
    }

    /**
     * set the fromHumira flag, if the call comes from humira reports
     */
    public void setFromHumira(boolean fromHumira) {
        this.fromHumira = fromHumira;
    }

    /**
     * set the value of risa to indicate if the call for symptom tiles came from Risa screens
     */
    public void setFromRisa(boolean fromRisa) {
        this.fromRisa = fromRisa;
    }

    /**
     * set the ExportReportDetailFragment to this class,
     * so that actions could be performed in that fragment
     */
    public void setViewSoltaRoFragment(ExportReportDetailFragment fragment) {
        this.risaFragment = fragment;
    }

    /**
     * set the ActivityReportFragment to this class,
     * so that actions could be performed in that fragment
     */
    public void setViewSoltaRoFragment(ActivityReportFragment fragment) {
        this.activityFragment = fragment;
    }

    /**
     * set the ReportDetailFragment to this class,
     * so that actions could be performed in that fragment
     */
    public void setViewSoltaRoFragment(ReportDetailFragment fragment) {
        this.soltaRoFragment = fragment;
    }
}
