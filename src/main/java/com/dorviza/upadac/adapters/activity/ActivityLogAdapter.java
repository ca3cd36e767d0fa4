/*
 * Shows a paged list of logged activity symptom entries and lets each row expand into an editor
 * where the date, symptoms and notes can be changed, saved or deleted. The entries come from
 * SurveySession's secondary options and live in a static list that every instance shares, together
 * with the holders array, the FragmentManager, the pendingUpdate flag and the paging statics on
 * ActivityListAdapter. A tap on a row header expands it: the app store's current section becomes
 * the working copy, and a tab strip backed by a ViewPager of fragments is built 200 ms later. The
 * Save, Cancel and Delete actions then hand off to PelteBexSaver, SymptomHistoryLoader,
 * DormeToAccess and the sync services. Their callbacks refresh the row or rebuild the list. Each
 * user action also sends an analytics event through TrackingFacade.
 */
package com.dorviza.upadac.adapters.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.activity.ActivityItem;
import app.analytics.TrackingFacade;
import app.presenter.SymptomListPresenter;
import app.symptoms.CreateSymptomsLogService;
import app.symptoms.DeleteDormeToService;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.UpdateSymptomBinding;
import com.dorviza.patientapp.databinding.ViewMoreBinding;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.task.PelteBexSaver;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.dorviza.upadac.adapters.ActivityListAdapter;
import com.dorviza.upadac.customview.ArcLayout;
import com.dorviza.upadac.ui.fragments.activity.ActivitySeverityFragment;
import com.dorviza.upadac.ui.fragments.activity.ActivitySymptomsFragment;
import com.dorviza.upadac.ui.fragments.activity.SymptomNotesFragment;
import com.dorviza.upadac.ui.fragments.activity.SymptomsFragment;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.google.android.material.tabs.TabLayout;
import app.util3.Logger;
import app.activitylog.ActivityLogger;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.SymptomAssessment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Row type 2 is an entry; row type 3 is the trailing "view more" row, shown only while paging is
 * enabled.
 */
public class ActivityLogAdapter extends RecyclerView.Adapter<ActivityLogAdapter.BaseActivityViewHolder> {

    private final Context appContext;
    private static final int VIEW_TYPE_ACTIVITY = 2;
    /**
     * Static, so a new adapter instance replaces the list that older instances and their holders
     * read.
     */
    private static List<ActivityItem> activities = new ArrayList<>();
    /**
     * Records the most recent holder bound at each position. It is reallocated whenever the list
     * size or page size changes and must be long enough for every bound position.
     */
    private static RecyclerView.ViewHolder[] holders;
    private static FragmentManager fragmentManager;
    /**
     * The shown callbacks only ever reset this flag to false: onFinished, onStateChanged and
     * onResultsLoaded.
     */
    public static boolean pendingUpdate = false;
    /**
     * These tab views are shared by the adapter rather than owned by one row, so each setupTabs
     * call overwrites the views from the previous call.
     */
    View thirdTabView;
    View firstTabView;
    View secondTabView;
    private int viewIdCounter = 1;

    /**
     * Builds the paging state from the session list. For example, 12 entries give displayLimit 12,
     * pageSize 5, paging enabled and 17 holder slots. 3 entries give paging disabled and 7 slots.
     * A null list leaves all statics as they were.
     */
    public ActivityLogAdapter(FragmentManager fragmentManager, Context appContext) {
        super();
        this.appContext = appContext;
        ActivityLogAdapter.fragmentManager = fragmentManager;
        activities = SurveySession.getSecondaryOptions();
        if (activities != null) {
            ActivityListAdapter.displayLimit = activities.size();
            ActivityListAdapter.pageSize = 5;
            if (activities.size() > ActivityListAdapter.pageSize) {
                holders = new RecyclerView.ViewHolder[ActivityListAdapter.displayLimit + ActivityListAdapter.pageSize];
                ActivityListAdapter.enabled = true;
            } else {
                ActivityListAdapter.enabled = false;
                holders = new RecyclerView.ViewHolder[activities.size() + 4];
            }
        }
    }

    /**
     * Joins the tags of every tag-list question into one comma-separated string. For example, one
     * question tagged [Fatigue, Pain] gives "Fatigue, Pain". A question with no answer type, with
     * a different answer type or with null tags adds nothing, and an assessment with no questions
     * yields "".
     */
    private static String getSymptomSummary(SymptomAssessment assessment, Context mContext) {
        StringBuilder accommodationSummary = new StringBuilder();
        if (assessment.getSymptoms() != null) {
            for (AssessmentQuestion question : assessment.getSymptoms()) {
                if (question.getAnswerType() == null || !question.getAnswerType().equalsIgnoreCase(mContext.getString(R.string.answerTypeTagList))) {
                    continue;
                }

                if (question.getTags() != null) {
                    int counter = 0;
                    // Iterates over a copy of the tag list.
                    for (String key : new ArrayList<>(question.getTags())) {
                        if (counter == 0) {
                            accommodationSummary.append(key);
                        } else {
                            // Prevents a leading separator when earlier tags added no text. For
                            // example, tags ["", Pain] give "Pain" rather than ", Pain".
                            if (accommodationSummary.toString().equalsIgnoreCase("")) {
                                accommodationSummary.append(key);
                            } else {
                                accommodationSummary.append(", ").append(key);
                            }
                        }
                        counter++;
                    }
                }
            }
        }

        return accommodationSummary.toString();
    }

    // Reaches the tab strip through reflection to give every tab an equal width with side margins
    private static void objectAccess(TabLayout tabs) {

        Field mTabStrip = null;
        try {
            // If TabLayout has no field with this name, the exception is logged, mTabStrip stays
            // null and no tab is resized.
            mTabStrip = tabs.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Logger.log(e.getMessage());
        }
        LinearLayout tabStrip = null;
        try {
            if (mTabStrip != null) {
                tabStrip = (LinearLayout) mTabStrip.get(tabs);
            }
            if (tabStrip != null) {
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView;
                    tabView = tabStrip.getChildAt(i);

                    tabView.setPadding(0, 0, 0, 0);

                    // A zero width with weight 1 splits the strip evenly across the tabs. The
                    // margins of 60 are in pixels, not dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.setMarginStart(60);
                    params.setMarginEnd(60);
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Styles the selected tab label in the regular font and blue. It loads the font asset again on
     * each call.
     */
    private static void setHeadingTypefaceAndColor(TextView header, Context mContext) {
        Typeface faceRegularlyShaped = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_name_regular));
        header.setTypeface(faceRegularlyShaped);
        header.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
    }

    /**
     * Styles an unselected tab label: same font as the heading, but the lighter blue_80 colour.
     */
    private static void setBodyTypefaceAndColor(TextView body, Context mContext) {
        Typeface faceRegularlyShaped = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_name_regular));
        body.setTypeface(faceRegularlyShaped);
        body.setTextColor(ContextCompat.getColor(mContext, R.color.blue_80));
    }

    /**
     * Flips the row at position and collapses all others, so at most one row stays expanded. For
     * example, with row 0 open, a tap on row 2 closes 0 and opens 2, and a second tap on row 2
     * closes it.
     */
    private void toggleSelection(int position) {
        for (int i = 0; i < activities.size(); i++) {
            if (i == position) {
                activities.get(position).setItExpanded(!activities.get(position).isItExpanded());
            } else {
                activities.get(i).setItExpanded(false);
            }
        }
    }

    /**
     * Collapses every row. Used before the page grows, so no editor stays open while rows shift.
     */
    private void deselectAll() {
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).setItExpanded(false);
        }
    }

    /**
     * While paging is on and more entries exist than the page shows, one extra row is counted for
     * "view more". For example, 12 entries with pageSize 5 give 6 rows, with position 5 as the
     * button. With pageSize 15 they give 12 rows and no button.
     */
    @Override
    public int getItemCount() {
        if (ActivityListAdapter.enabled) {
            if (activities.size() > ActivityListAdapter.pageSize) {
                return ActivityListAdapter.pageSize + 1;
            } else {
                return activities.size();
            }
        } else {
            return activities == null ? 0 : activities.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the slot right after the last visible entry becomes the "view more" row (type 3).
        if (ActivityListAdapter.enabled && position == ActivityListAdapter.pageSize) {
            return 3;
        } else {
            return VIEW_TYPE_ACTIVITY;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseActivityViewHolder holder, int position) {
        // The entry at this position is passed to the "view more" row too; AddMoreViewHolder
        // ignores it.
        holders[position] = holder;
        holder.bind(activities.get(position), position);
    }

    @Override
    @NonNull
    public BaseActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 2 inflates the entry layout; any other type inflates the "view more" layout.
        if (type == VIEW_TYPE_ACTIVITY) {
            UpdateSymptomBinding binding = DataBindingUtil.inflate(inflater, R.layout.upa_symptom_history_item, parent, false);
            return new ActivityViewHolder(binding);
        } else {
            ViewMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_upa_activity_view_more, parent, false);
            return new AddMoreViewHolder(binding);
        }
    }

    /**
     * Lets onBindViewHolder treat both row kinds the same, through bind.
     */
    abstract static class BaseActivityViewHolder extends RecyclerView.ViewHolder {
        BaseActivityViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void bind(ActivityItem item, int position);
    }

    /**
     * One entry row. It receives callbacks from the saver, the history loader, the reload trigger
     * and the state listener. It keeps per-row editing state: the working assessment, the stored
     * date and the picked date.
     */
    class ActivityViewHolder extends BaseActivityViewHolder implements ActivityListAdapter.ReloadListener,
            PelteBexSaver.PelteBexListener, SymptomHistoryLoader.ResultListener, StateListener {

        private DatePickerDialogBuilder datePickerDialog;
        private DatePicker datePicker;
        /**
         * The working copy being edited, read back from the app store's current section when the
         * row expands. onUpdateClicked saves the current section, not this field.
         */
        private SymptomAssessment assessment;
        /**
         * Timestamp of the row's stored assessment, set in bind. It is the key for reloading,
         * saving and deleting, even after a new date is picked.
         */
        private long symptomDate;
        private final UpdateSymptomBinding binding;
        /**
         * The new date picked for the entry, limited to a fixed lower bound from AppUtils and to
         * the current time. 0 means the date is unchanged.
         */
        private long originalDateMillis = 0L;
        /**
         * The date the picker opens on and compares against. It starts as the stored timestamp, or
         * as the pending new date if one exists.
         */
        private long selectedDateMillis = 0L;
        int position;
        ActivitySymptomsFragment symptomFragment;
        SymptomsFragment locationFragment;
        ActivitySeverityFragment notesFragment;
        SymptomNotesFragment dateFragment;
        AssessmentPagerAdapter pagerAdapter;
        /**
         * Applies the picked day, month and year to selectedDateMillis, which keeps the time of
         * day. Nothing happens if the day is unchanged. Picking the entry's stored day again
         * cancels the pending change and disables Save. Any other day is limited, stored in
         * originalDateMillis and shown, and onReload decides whether Save is enabled. For example,
         * an entry on the 10th moved to the 12th gets originalDateMillis on the 12th; reopening
         * the picker and choosing the 10th resets it to 0.
         */
        private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedDateMillis);
                calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                calendar.set(Calendar.MONTH, datePicker.getMonth());
                calendar.set(Calendar.YEAR, datePicker.getYear());
                if (!AppUtils.isSameDay(selectedDateMillis, calendar.getTimeInMillis())) {
                    String formattedDate;
                    if (isSameDateAsSelected(calendar.getTimeInMillis())) {
                        originalDateMillis = 0L;
                        selectedDateMillis = calendar.getTimeInMillis();
                        binding.updateSymptomButton.setEnabled(false);
                        formattedDate = formatDate(calendar.getTimeInMillis());
                        binding.updateSymptomSelectedDate.setText(formattedDate);
                    } else {
                        if (calendar.getTimeInMillis() < AppUtils.getDate2019AugMillis()) {
                            originalDateMillis = AppUtils.getDate2019AugMillis();
                        } else {
                            // The picker's max date is the current time, so this mostly trims a
                            // time of day later than now on today's date.
                            originalDateMillis = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis());
                        }
                        onReload();
                        formattedDate = formatDate(originalDateMillis);
                        binding.updateSymptomSelectedDate.setText(formattedDate);
                    }
                    // The tracked value is the formatted date in lowercase.
                    sendFormInteraction("interaction", "form-interaction", "date", formattedDate.toLowerCase(Locale.getDefault()), "", false);
                }
            }
        };
        private final DialogInterface.OnClickListener cancelListener = (dialog, which) -> ignoreDialogClick(dialog, which);

        ActivityViewHolder(@NonNull UpdateSymptomBinding updateSymptomBinding) {
            super(updateSymptomBinding.getRoot());
            binding = updateSymptomBinding;
        }

        /**
         * Closes the severity fragment's arc tooltip. The tooltip is static state on another
         * class, so one open in any row is closed here. Each user action calls this first.
         */
        private void hideTooltip() {
            if (ArcLayout.expanded &&
                    ActivitySeverityFragment.arcLayout.getVisibility() == View.VISIBLE) {
                ActivitySeverityFragment.arcLayout.setVisibility(View.GONE);
                ActivitySeverityFragment.arcLayout.toggle();
            }
        }

        private String getLogTitle() {
            return TrackingFacade.buildFullScreenName(Brand.RINVOQ,
                    "modify log symptoms",
                    "activity",
                    "",
                    "");
        }

        /**
         * Formats as an abbreviated month, a two-digit day and a four-digit year, using the
         * default locale.
         */
        private String formatDate(long dateInMilliSeconds) {
            return AppUtils.formatDate(new Date(dateInMilliSeconds), "MMM dd, yyyy");
        }

        /**
         * Returns null when the strip has fewer tabs than position + 1.
         */
        private TabLayout.Tab getTab(int position) {
            return binding.updateSymptomsTabLayout.getTabAt(position);
        }

        /**
         * True only when the working copy has at least one accommodation question. It switches the
         * strip between start-aligned and fill gravity.
         */
        private boolean hasSymptoms() {
            return assessment != null &&
                    assessment.getAccommodations() != null &&
                    !assessment.getAccommodations().isEmpty();
        }

        private boolean isSameDateAsSelected(long selectedDateInMilliSeconds) {
            // This compares against the stored assessment of the item at getBindingAdapterPosition(), not the edited copy.
            // It is false when that item has none.
            SymptomAssessment selectedAssessment = activities.get(getBindingAdapterPosition()).getSymptomAssessment();
            if (selectedAssessment != null) {
                return AppUtils.isSameDay(selectedAssessment.getTimestamp(), selectedDateInMilliSeconds);
            }
            return false;
        }

        private void refreshTabs() {
            // Runs through post(), so the tab strip already has its child views when margins are
            // applied.
            objectAccess(binding.updateSymptomsTabLayout);
        }

        private void disableSaveButton() {
            binding.updateSymptomButton.setEnabled(false);
        }

        /**
         * Rebuilds the editor's tabs and pager. With isGca there are two tabs: symptoms, then date
         * and note. Otherwise there are three, and the middle tab is labelled severity when
         * accommodations exist, or additional symptoms when they do not. The working assessment
         * must be non-null here. Code value 50 on a screen whose smallestScreenWidthDp is 400 or
         * less selects the small tab layout.
         */
        private void setupTabs(Configuration config, boolean isGca) {

            if (assessment.getCodeValueId() == 50 && config.smallestScreenWidthDp <= 400) {
                firstTabView = LayoutInflater.from(appContext).inflate(R.layout.custom_tab_layout_small, null);
                secondTabView = LayoutInflater.from(appContext).inflate(R.layout.custom_tab_layout_small, null);
                thirdTabView = LayoutInflater.from(appContext).inflate(R.layout.custom_tab_layout_small, null);
            } else {
                firstTabView = LayoutInflater.from(appContext).inflate(R.layout.custom_tab_layout, null);
                secondTabView = LayoutInflater.from(appContext).inflate(R.layout.custom_tab_layout, null);
                thirdTabView = LayoutInflater.from(appContext).inflate(R.layout.custom_tab_layout, null);
            }

            TextView tab1 = firstTabView.findViewById(R.id.tab_name);
            setHeadingTypefaceAndColor(tab1, appContext);
            tab1.setText(appContext.getString(R.string.actvity_symptoms));

            TextView tab2 = secondTabView.findViewById(R.id.tab_name);
            if (!isGca) {
                if (assessment != null && assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty()) {
                    tab2.setText(appContext.getString(R.string.symptom_severity));
                } else {
                    tab2.setText(appContext.getString(R.string.additional_Symptoms));
                }
            }

            TextView tab3 = thirdTabView.findViewById(R.id.tab_name);
            tab3.setText(appContext.getString(R.string.symptom_date_note));

            // The middle tab is added only when isGca is false, so the date and note tab sits at
            // index 1 or 2.
            binding.updateSymptomsTabLayout.addTab(binding.updateSymptomsTabLayout.newTab());

            if (!isGca) {
                binding.updateSymptomsTabLayout.addTab(binding.updateSymptomsTabLayout.newTab());
            }

            binding.updateSymptomsTabLayout.addTab(binding.updateSymptomsTabLayout.newTab());

            if (getTab(0) != null) {
                getTab(0).setCustomView(firstTabView);
            }

            if (!isGca) {
                if (getTab(1) != null) {
                    getTab(1).setCustomView(tab2);
                }
                if (getTab(2) != null) {
                    getTab(2).setCustomView(thirdTabView);
                }
            } else {
                if (getTab(1) != null) {
                    getTab(1).setCustomView(thirdTabView);
                }
            }

            if (hasSymptoms()) {
                binding.updateSymptomsTabLayout.setTabGravity(TabLayout.GRAVITY_START);
            } else {
                binding.updateSymptomsTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }
            // The limit equals the page count minus one, so every page stays alive and its edits
            // survive tab switches.
            binding.updateSymptomPager.setOffscreenPageLimit(isGca ? 1 : 2);
            // Rows reuse one layout, so each pager gets a fresh id; fragments added through the
            // shared FragmentManager then attach to this row's pager and not another row's.
            binding.updateSymptomPager.setId(View.generateViewId());
            // Keeps the pager out of the RecyclerView's saved and restored view state, which would
            // not match the generated ids.
            binding.updateSymptomPager.setSaveFromParentEnabled(false);
            setupPager(binding.updateSymptomPager, assessment, isGca);
            binding.updateSymptomsTabLayout.post(() -> refreshTabs());
            // Recycled holders call this again, so old listeners are removed first; otherwise each
            // rebind would stack another set.
            binding.updateSymptomsTabLayout.clearOnTabSelectedListeners();
            binding.updateSymptomPager.clearOnPageChangeListeners();
            // Keeps tabs and pager in step both ways: a tab tap moves the pager, and a swipe moves
            // the tab indicator.
            binding.updateSymptomsTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.updateSymptomPager));
            binding.updateSymptomPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.updateSymptomsTabLayout));
            binding.updateSymptomPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                // Resets every label to the body style, then highlights the selected one. With
                // isGca, page 1 is the date and note tab, so tab3 is highlighted.
                @Override
                public void onPageSelected(int position) {
                    hideTooltip();
                    setBodyTypefaceAndColor(tab1, appContext);
                    if (!isGca) {
                        setBodyTypefaceAndColor(tab2, appContext);
                    }
                    setBodyTypefaceAndColor(tab3, appContext);
                    switch (position) {
                        case 0:
                            setHeadingTypefaceAndColor(tab1, appContext);
                            break;
                        case 1:
                            if (!isGca) {
                                setHeadingTypefaceAndColor(tab2, appContext);
                            } else {
                                setHeadingTypefaceAndColor(tab3, appContext);
                            }
                            break;
                        case 2:
                            setHeadingTypefaceAndColor(tab3, appContext);
                            break;
                    }
                }
            });
            // Disables Save 200 ms after setup, so a freshly opened editor starts with Save off
            // until an edit or a date change runs onReload.
            new Handler().postDelayed(() -> disableSaveButton(), 200);
        }

        /**
         * On an expanded row, a header tap reloads the stored history; onResultsLoaded then
         * restores the saved assessment and collapses the row, which drops the unsaved edits. On a
         * collapsed row it starts the form and expands this row alone.
         */
        private void onSymptomClicked(int position, View v) {
            if (activities.get(position).isItExpanded()) {
                hideTooltip();
                SymptomHistoryLoader task = new SymptomHistoryLoader(appContext, 2);
                task.setListener(this);
                task.start();
            } else {
                sendFormInteraction("start", "form-initiation", "", "", "", false);
                toggleSelection(position);
                notifyDataSetChanged();
            }
        }

        private void onStartDateClicked(View v) {
            hideTooltip();
            // Primes selectedDateMillis before the picker reads it.
            initSelectedDate();
            sendDateInteraction("start date");
            showDatePicker();
        }

        /**
         * Takes the same reload path as collapsing from the header, so the unsaved edits are
         * dropped.
         */
        private void onCancelClicked(View v) {
            hideTooltip();
            sendDateInteraction("cancel");
            SymptomHistoryLoader task = new SymptomHistoryLoader(appContext, 2);
            task.setListener(this);
            task.start();
        }

        /**
         * Only swaps the editor for the confirmation panel; nothing is removed until the confirm
         * button is tapped.
         */
        private void onDeleteClicked(View v) {
            hideTooltip();
            sendDateInteraction("delete");
            ViewAnimationHelper.collapseAndHide(binding.updateSymptomLayout);
            ViewAnimationHelper.expand(binding.deleteSymptomLayout);
        }

        /**
         * Saves the app store's current section. The row's own stored day cannot count as a
         * duplicate, because picking that day resets originalDateMillis to 0. On success the
         * assessment is stamped with the new or unchanged date, its answers are folded into hint,
         * footnote and note fields, analytics are sent, and PelteBexSaver is started with this
         * holder as listener.
         */
        private void onUpdateClicked(int position, View v) {
            hideTooltip();
            sendDateInteraction("update");
            PelteBexSaver saver;
            List<SymptomAssessment> list = new ArrayList<>();
            SymptomAssessment assessment = null;
            if (SessionAccess.hasAppStore()) {
                assessment = SessionAccess.getAppStore().getCurrentSection();
            }

            // Any entry already on the picked new day blocks the save and shows the duplicate
            // dialog instead.
            if (hasSymptomOnDate(originalDateMillis)) {
                AppHelperUtils.buildAlertDialog(
                        appContext,
                        appContext.getString(R.string.activity_duplicate_title),
                        appContext.getString(R.string.activity_duplicate_message)
                );
            } else {
                if (assessment != null) {
                    if (originalDateMillis != 0) {
                        assessment.setTimestamp(originalDateMillis);
                    } else {
                        // With no new date, selectedDateMillis holds the stored timestamp that
                        // initSelectedDate set during bind.
                        assessment.setTimestamp(selectedDateMillis);
                    }

                    // Builds a colon-separated analytics value such as
                    // "date|<date>:symptom|fatigue, pain:location|front:notes|no". The tags come
                    // from List.toString with the brackets cut off, then lowercased.
                    StringBuilder mva = new StringBuilder();
                    mva.append("date").append("|").append(formatDate(assessment.getTimestamp()).toLowerCase()).append(":");
                    mva.append("symptom").append("|");
                    if (assessment.getSymptoms() != null) {
                        for (AssessmentQuestion question : assessment.getSymptoms()) {
                            if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.answerTypeTagList))) {
                                if (question.getTags() != null) {
                                    question.setHint(StringUtils.joinAnswers(question.getTags()));
                                    mva.append(question.getTags().toString()
                                            .substring(1, question.getTags().toString().length() - 1).toLowerCase());
                                } else {
                                    mva.append("no");
                                }
                                // The footnote is filled for every tag-list question, including
                                // one whose tags are null.
                                question.setFootnote(StringUtils.joinAnswers(question.getSortedTags()));
                            }
                        }
                    }
                    if (assessment.getSymptoms() != null) {
                        for (AssessmentQuestion question : assessment.getSymptoms()) {
                            if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.answerTypeBodyMap))) {
                                mva.append(":").append("location").append("|");
                                if (question.getChoices() != null && !question.getChoices().isEmpty()) {
                                    boolean isFrontPainAdded = false;
                                    boolean isBackPainAdded = false;

                                    // Records each body side once, in the order first seen: 1
                                    // means front and 2 means back. For example, sides [2, 1, 2]
                                    // give "back,front". Null entries and other side values are
                                    // skipped.
                                    for (PainEntry painEntry : question.getChoices()) {
                                        if (painEntry != null && painEntry.getBodySide() == 1 && !isFrontPainAdded) {
                                            if (isBackPainAdded) {
                                                mva.append(",");
                                            }
                                            mva.append("front");
                                            isFrontPainAdded = true;
                                            // Skips the back check for an entry just counted as
                                            // front.
                                            continue;
                                        }
                                        if (painEntry != null && painEntry.getBodySide() == 2 && !isBackPainAdded) {
                                            if (isFrontPainAdded) {
                                                mva.append(",");
                                            }
                                            mva.append("back");
                                            isBackPainAdded = true;
                                        }
                                    }
                                } else {
                                    mva.append("no");
                                }
                            }
                        }
                    }
                    if (assessment.getLabel() != null && !assessment.getLabel().isEmpty()) {
                        mva.append(":").append("notes").append("|").append("yes");
                    } else {
                        mva.append(":").append("notes").append("|").append("no");
                    }
                    sendFormInteraction("complete", "form-submission", "", "", mva.toString(), true);
                    if (assessment.getAccommodations() != null) {
                        for (Question question : assessment.getAccommodations()) {
                            question.setNote(StringUtils.joinAnswers(question.getExtras()));
                        }
                    }
                    assessment.setAttachments(ActivityListAdapter.buildRecords(assessment, assessment.getCodeValueId()));
                }
                // Also writes the edited assessment back into the row, so the list shows it before
                // the save finishes.
                list.add(assessment);
                if (activities.get(position) != null) {
                    activities.get(position).setSymptomAssessment(assessment);
                }
                // Passes the stored date, and then the new date or the stored date again when the
                // date is unchanged, so the saver can find the old record.
                saver = new PelteBexSaver(this, true, symptomDate, 2, (originalDateMillis == 0) ? symptomDate : originalDateMillis);
                saver.execute(list);
                // Only clears the expanded flag; onFinished refreshes the view once the save is
                // done.
                clearSelectionAt(position);
            }
        }

        /**
         * Removes the row, logs and syncs the deletion on a background thread, and deletes local
         * records for the stored date with type 2. A SymptomListPresenter is created with this
         * holder as listener. Any exception, such as a position that no longer exists, is logged,
         * and the steps after it are skipped.
         */
        private void onConfirmDeleteClicked(int position, View v) {
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ,
                    "delete activity",
                    "activity",
                    "",
                    "",
                    "are you sure you want to delete this record?", "internal", "link",
                    "yes, delete", "yes, delete", "yes, delete");

            try {
                activities.remove(position);

                // symptomDate still holds the removed row's date, because removing the row does
                // not clear this field.
                onDateUpdated(symptomDate);
                DormeToAccess.deleteByDateAndDrugType(symptomDate, 2);
                SymptomListPresenter presenter = new SymptomListPresenter(true, appContext);
                presenter.setListener(this);
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }

        private void onCancelDeleteClicked(View v) {
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ,
                    "delete activity",
                    "activity",
                    "",
                    "",
                    "are you sure you want to delete this record?",
                    "internal",
                    "link",
                    "cancel",
                    "cancel",
                    "cancel"
            );

            // Hides the confirmation panel and brings the editor back.
            ViewAnimationHelper.collapseAndHide(binding.deleteSymptomLayout);
            ViewAnimationHelper.expand(binding.updateSymptomLayout);
        }

        private static void ignoreDialogClick(DialogInterface dialog, int which) {
            // nothing to do - just ignore the click
        }

        /**
         * Runs off the main thread through onDateUpdated. The deletion is logged with type 2
         * first, and sync is tried only when a network connection exists.
         */
        private void storeSymptomDate(long symptomDate) {
            ActivityLogger activityLogger = new ActivityLogger();
            activityLogger.logDeletion(symptomDate, 2);

            if (NetworkUtils.isConnected(appContext)) {
                DeleteDormeToService deleteDormeToService = new DeleteDormeToService(appContext);
                deleteDormeToService.syncDeletionsForDrug(2);
            }
        }

        /**
         * Sorts newest first by comparing decimal text. This matches numeric order for timestamps
         * with the same number of digits.
         */
        private static int compareByDateDesc(ActivityItem p1, ActivityItem p2) {
            return Long.toString(p2.getEntryDate()).compareTo(Long.toString(p1.getEntryDate()));
        }

        /**
         * The form, tracker and priority fields are filled only when isMva is true, which is the
         * submission event.
         */
        private void sendFormInteraction(String action, String actionType, String linkField, String linkValue, String mvaAction, boolean isMva) {
            TrackingFacade.trackFormSubmit(Brand.RINVOQ,
                    getLogTitle(),
                    "modify log symptoms",
                    "upa: log symptoms",
                    action,
                    actionType,
                    "log symptoms",
                    linkField,
                    linkValue,
                    mvaAction,
                    isMva ? "form" : "",
                    isMva ? "symptom tracker" : "",
                    isMva ? "primary" : "",
                    "activity log",
                    "");

        }

        /**
         * Sends one link-click event that uses the action as label, name and value.
         */
        private void sendDateInteraction(String action) {
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "modify log symptoms", "activity", "", "", "log symptoms", "internal", "link", action, action, action);
        }

        /**
         * Clears both dates so the next expand starts from the stored timestamp.
         */
        private void resetDates() {
            originalDateMillis = 0L;
            selectedDateMillis = 0L;
        }

        /**
         * Prefers a pending new date over the stored timestamp. If neither exists,
         * selectedDateMillis keeps its previous value.
         */
        private void initSelectedDate() {
            if (originalDateMillis != 0L) {
                selectedDateMillis = originalDateMillis;
            } else {
                SymptomAssessment assessment = activities.get(getBindingAdapterPosition()).getSymptomAssessment();
                if (assessment != null) {
                    selectedDateMillis = assessment.getTimestamp();
                }
            }
        }

        /**
         * Builds the pager adapter on the shared FragmentManager, then registers this holder with
         * the fragments it creates.
         */
        private void setupPager(ViewPager pager, SymptomAssessment assessment, boolean isGca) {
            pagerAdapter = new AssessmentPagerAdapter(fragmentManager, assessment, isGca);
            pager.setAdapter(pagerAdapter);
            bindPageFragments(pagerAdapter, pager, isGca);
            viewIdCounter++;
        }

        @Override
        @SuppressLint({"NotifyDataSetChanged", "InflateParams"})
        void bind(ActivityItem item, int position) {
            boolean isGca = false;
            this.position = position;
            if (item.isSymptom()) {
                SymptomAssessment symptom = activities.get(position).getSymptomAssessment();
                if (symptom != null) {
                    this.symptomDate = symptom.getTimestamp();
                }

                AccessibilityHelper.markAsButton(binding.updateSymptomInfoLayout);
                AccessibilityHelper.markAsHeading(binding.logSymptom);
                AccessibilityHelper.setDescription(binding.editImage, appContext.getString(R.string.edit_record_action));

                SymptomAssessment mAssessment = item.getSymptomAssessment();
                List<Integer> painScales = new ArrayList<>();

                // Only the last body-map question's intensities survive, because painScales is
                // replaced at each match.
                if (mAssessment != null && mAssessment.getSymptoms() != null) {
                    for (AssessmentQuestion assessmentQuestion : mAssessment.getSymptoms()) {
                        if (assessmentQuestion.getAnswerType() != null && assessmentQuestion.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.answerTypeBodyMap))) {
                            painScales = new ArrayList<>();
                            if (assessmentQuestion.getChoices() != null) {
                                for (PainEntry painEntry : assessmentQuestion.getChoices()) {
                                    if (painEntry != null)
                                        painScales.add(painEntry.getPainIntensity());
                                }
                            }
                        }
                    }
                }

                if (!painScales.isEmpty()) {
                    binding.painLevelImage.setVisibility(View.VISIBLE);
                } else {
                    binding.painLevelImage.setVisibility(View.GONE);
                }

                // The highest intensity sets the background. For example, [1, 3] shows the severe
                // drawable. A non-empty list holding none of 1, 2 or 3 leaves the image visible on
                // white.
                if (painScales.contains(3)) {
                    binding.painLevelImage.setBackgroundResource(R.drawable.bg_severe_pain);
                } else if (painScales.contains(2)) {
                    binding.painLevelImage.setBackgroundResource(R.drawable.bg_moderate_pain);
                } else if (painScales.contains(1)) {
                    binding.painLevelImage.setBackgroundResource(R.drawable.bg_mild_pain);
                } else {
                    binding.painLevelImage.setBackgroundResource(R.color.color_white);
                }

                if (mAssessment != null) {
                    binding.symptomDate.setText(AppHelperUtils.capitalize(AppUtils.formatMonthDay(mAssessment.getTimestamp())));
                    String symptomValue = String.format(appContext.getResources().getString(R.string.symptoms_value_summary), mAssessment.getValue());
                    // Code value 10833 switches the editor to the two-tab isGca layout, and
                    // onReload uses the same value.
                    if (mAssessment.getCodeValueId() == 10833) {
                        isGca = true;
                    }
                    binding.symptoms.setText(symptomValue);
                    binding.symptomsValue.setText(getSymptomSummary(mAssessment, appContext));
                }

                // Summary and notes are clamped to one ellipsized line.
                binding.symptomsValue.setSingleLine(true);
                binding.symptomsValue.setEllipsize(TextUtils.TruncateAt.END);
                binding.symptomsValue.setLines(1);

                if (item.getSymptomAssessment() != null) {
                    binding.notesValue.setText(item.getSymptomAssessment().getLabel());
                }
                binding.notesValue.setSingleLine(true);
                binding.notesValue.setEllipsize(TextUtils.TruncateAt.END);
                binding.notesValue.setLines(1);

                if (activities.get(position).isItExpanded()) {
                    binding.symptomArrowImage.setImageResource(R.drawable.ic_arrow_up);
                    ViewAnimationHelper.expand(binding.updateSymptomLayout);
                    if (mAssessment != null && AppUtils.formatMonthDay(mAssessment.getTimestamp()) != null && activities != null && activities.get(position) != null && activities.get(position).getSymptomAssessment() != null && activities.get(position).getSymptomAssessment().getValue() != null) {
                        AccessibilityHelper.setDescription(binding.updateSymptomInfoLayout, AppUtils.formatMonthDay(mAssessment.getTimestamp()) + activities.get(position).getSymptomAssessment().getValue() + appContext.getString(R.string.symptom_tap_to_collapse));
                    }
                    initSelectedDate();

                    // Publishes the row's stored assessment as the current section and reads it
                    // back as the working copy, which onReload and onFinished then use.
                    if (SessionAccess.hasAppStore()) {
                        SessionAccess.getAppStore().setCurrentSection(item.getSymptomAssessment());
                        assessment = SessionAccess.getAppStore().getCurrentSection();
                    }
                    if (mAssessment != null) {
                        binding.updateSymptomSelectedDate.setText(AppUtils.formatMillis(mAssessment.getTimestamp(), "MMM dd, yyyy"));
                    }
                    // Old tabs are removed at once, and new ones are built 200 ms later on this
                    // thread's Handler with the configuration read now.
                    binding.updateSymptomsTabLayout.removeAllTabs();

                    Configuration configuration = appContext.getResources().getConfiguration();
                    boolean finalIsGca = isGca;
                    new Handler().postDelayed(() -> setupTabs(configuration, finalIsGca), 200);

                } else {
                    binding.symptomArrowImage.setImageResource(R.drawable.ic_arrow_back);
                    ViewAnimationHelper.collapseAndHide(binding.deleteSymptomLayout);
                    ViewAnimationHelper.collapseAndHide(binding.updateSymptomLayout);
                    if (mAssessment != null && AppUtils.formatMonthDay(mAssessment.getTimestamp()) != null && activities.get(position) != null && activities.get(position).getSymptomAssessment() != null && activities.get(position).getSymptomAssessment().getValue() != null) {
                        AccessibilityHelper.setDescription(binding.updateSymptomInfoLayout, AppUtils.formatMonthDay(mAssessment.getTimestamp()) + activities.get(position).getSymptomAssessment().getValue() + appContext.getString(R.string.symptom_tap_to_expand));
                    }
                    // Clears both dates, so reopening this row starts from its stored timestamp.
                    resetDates();
                }

                binding.updateSymptomInfoLayout.setOnClickListener(v -> onSymptomClicked(position, v));
                binding.editImage.setOnClickListener(this::onStartDateClicked);
                binding.cancelUpdateSymptomButton.setOnClickListener(this::onCancelClicked);
                binding.deleteUpdateSymptomButton.setOnClickListener(this::onDeleteClicked);
                binding.updateSymptomButton.setOnClickListener(v -> onUpdateClicked(position, v));
                binding.yesDeleteButton.setOnClickListener(v -> onConfirmDeleteClicked(position, v));
                binding.cancelButton.setOnClickListener(this::onCancelDeleteClicked);
            }
        }

        /**
         * Fetches the pager's fragments for each position and registers this holder with each one.
         * The second page's type decides whether the severity or the symptoms field is set. The
         * date and note page is at index 1 with isGca, and at 2 otherwise.
         */
        private void bindPageFragments(AssessmentPagerAdapter adapter, ViewPager pager, boolean isGca) {
            symptomFragment = (ActivitySymptomsFragment) adapter.instantiateItem(pager, 0);

            Fragment secondsFragment = (Fragment) adapter.instantiateItem(pager, 1);
            if (secondsFragment instanceof ActivitySeverityFragment) {
                notesFragment = (ActivitySeverityFragment) adapter.instantiateItem(pager, 1);

            } else if (secondsFragment instanceof SymptomsFragment) {
                locationFragment = (SymptomsFragment) adapter.instantiateItem(pager, 1);
            }

            dateFragment = (SymptomNotesFragment) adapter.instantiateItem(pager, !isGca ? 2 : 1);

            if (symptomFragment != null) {
                symptomFragment.setStateListener(this);
            }
            if (notesFragment != null) {
                notesFragment.setButtonStateListener(this);
            }
            if (locationFragment != null) {
                locationFragment.setSaveStateListener(this);
            }
            if (dateFragment != null) {
                dateFragment.setSaveStateListener(this);
            }
        }

        /**
         * Returns early while a picker is already on screen, which avoids stacking dialogs. The
         * range runs from AppHelperUtils' release date to now, and the picker opens on
         * selectedDateMillis. An IllegalArgumentException skips the rest of the setup and is
         * logged.
         */
        private void showDatePicker() {
            try {
                if (datePicker != null && datePicker.isShown()) {
                    return;
                }
                datePicker = createDatePicker();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedDateMillis);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                datePicker.updateDate(year, month, day);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                datePicker.setMinDate(AppHelperUtils.getReleaseDate());
                datePicker.setMaxDate(System.currentTimeMillis());
                datePickerDialog = new DatePickerDialogBuilder(datePicker);
                // The Select button runs dateSetListener; Cancel runs a listener that does
                // nothing.
                datePickerDialog.setPositiveButton(appContext.getResources().getString(R.string.select), dateSetListener);
                datePickerDialog.setNegativeButton(appContext.getResources().getString(R.string.cancel), cancelListener);
                AlertDialog alertDialog = datePickerDialog.show(appContext);
                final Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                cancelButton.setTextColor(ContextCompat.getColor(appContext, R.color.blue_dodger_dark));
                final Button listenerButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                listenerButton.setTextColor(ContextCompat.getColor(appContext, R.color.blue_dodger_dark));
            } catch (IllegalArgumentException illegalArgumentException) {
                Logger.log(illegalArgumentException.getMessage());
            }
        }

        /**
         * Changes only the flag; the caller decides when to notify.
         */
        private void clearSelectionAt(int position) {
            activities.get(position).setItExpanded(false);
        }

        DatePicker createDatePicker() {
            DatePicker datePicker = new DatePicker(appContext);
            // Blocks focus on the picker's child fields, so their text cannot be typed into.
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            return datePicker;
        }

        /**
         * Checks every entry in the list, including collapsed and paged-out ones, for a stored
         * assessment on the same day.
         */
        boolean hasSymptomOnDate(long selectedMills) {
            if (activities != null) {
                for (ActivityItem item : activities) {
                    if (item.isSymptom() && item.getSymptomAssessment() != null) {
                        if (AppUtils.isSameDay(item.getSymptomAssessment().getTimestamp(), selectedMills)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public void onDateUpdated(final long symptomDate) {
            // The task runs on a one-shot thread. shutdown() lets it finish but accepts no further
            // tasks.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> storeSymptomDate(symptomDate));
            executor.shutdown();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onFinished() {
            String symptomDate;
            if (originalDateMillis != 0L) {
                symptomDate = AppUtils.formatMonthDay(originalDateMillis);
            } else {
                symptomDate = AppUtils.formatMonthDay(selectedDateMillis);
            }
            binding.updateSymptomSelectedDate.setText(symptomDate);
            binding.symptomDate.setText(symptomDate);
            String symptomValue = String.format(appContext.getResources().getString(R.string.symptoms_value_summary), assessment.getValue());
            binding.symptoms.setText(symptomValue);
            binding.symptomsValue.setText(AppHelperUtils.capitalize(getSymptomSummary(assessment, appContext)));
            binding.notesValue.setText(assessment.getLabel());
            pendingUpdate = false;
            if (originalDateMillis != 0L && !AppUtils.isSameDay(selectedDateMillis, originalDateMillis)) {
                if (SurveySession.getSecondaryOptions() != null) {
                    SurveySession.getSecondaryOptions().get(position).setEntryDate(originalDateMillis);
                }
                Collections.sort(SurveySession.getSecondaryOptions(), (p1, p2) -> compareByDateDesc(p1, p2));
                SymptomListPresenter presenter = new SymptomListPresenter(true, appContext);
                presenter.setListener(this);
            } else {
                clearSelectionAt(position);
                notifyDataSetChanged();
            }
            resetDates();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onStateChanged(boolean state) {
            List<ActivityItem> temp = SurveySession.getSecondaryOptions() != null ?
                    new ArrayList<>(SurveySession.getSecondaryOptions()) : null;
            activities.clear();
            activities.addAll(temp);
            ActivityListAdapter.displayLimit = activities.size();
            if (activities.size() > ActivityListAdapter.pageSize) {
                holders = new RecyclerView.ViewHolder[activities.size() + 1];
                ActivityListAdapter.enabled = true;
            } else {
                ActivityListAdapter.enabled = false;
                holders = new RecyclerView.ViewHolder[activities.size()];
            }
            if (pendingUpdate) {
                pendingUpdate = false;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onIdsSaved(long[] ids) {
            // Logs the saved ids as additions with type 2, then syncs them when a network
            // connection exists.
            ActivityLogger activityLogger = new ActivityLogger();
            activityLogger.logAdditions(ids, 2);

            if (NetworkUtils.isConnected(appContext)) {
                CreateSymptomsLogService createSymptomsLogService = new CreateSymptomsLogService(appContext);
                createSymptomsLogService.syncForDrug(2);
            }
        }

        @Override
        public void onReload() {
            AssessmentQuestion locationQuestion = null;
            AssessmentQuestion symptomQuestion = null;
            Question additionalMedQuestion = null;

            if (assessment != null && assessment.getSymptoms() != null) {
                for (AssessmentQuestion question : assessment.getSymptoms()) {
                    if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.answerTypeBodyMap))) {
                        locationQuestion = question;
                    } else if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(appContext.getString(R.string.answerTypeTagList))) {
                        symptomQuestion = question;
                    }
                }
                if (assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty()) {
                    additionalMedQuestion = assessment.getAccommodations().get(0);
                }
            }
            // Code value 10833 marks isGca, as in bind.
            Boolean isGca = (assessment != null && assessment.getCodeValueId() == 10833);
            if (!isGca && locationQuestion != null && symptomQuestion != null && locationQuestion.getChoices() != null) {
                binding.updateSymptomButton.setEnabled(!symptomQuestion.getSortedTags().isEmpty() || !locationQuestion.getChoices().isEmpty() ||
                        (assessment.getLabel() != null && !assessment.getLabel().isEmpty()));
            } else if (isGca && symptomQuestion != null) {
                binding.updateSymptomButton.setEnabled(!symptomQuestion.getSortedTags().isEmpty() ||
                        (assessment.getLabel() != null && !assessment.getLabel().isEmpty()));
            } else if (additionalMedQuestion != null && symptomQuestion != null) {
                binding.updateSymptomButton.setEnabled(!symptomQuestion.getSortedTags().isEmpty() ||
                        !additionalMedQuestion.getExtras().isEmpty() ||
                        (assessment.getLabel() != null && !assessment.getLabel().isEmpty()));
            } else {
                binding.updateSymptomButton.setEnabled(false);
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onResultsLoaded(List<List<SymptomAssessment>> sets) {
            if (activities.get(position) != null && sets != null && !sets.isEmpty()) {
                for (List<SymptomAssessment> list : sets) {
                    for (SymptomAssessment item : list) {
                        if (AppUtils.isSameDay(symptomDate, item.getTimestamp())) {
                            activities.get(position).setSymptomAssessment(item);
                        }
                    }
                }
            }
            pendingUpdate = false;
            clearSelectionAt(position);
            notifyDataSetChanged();
        }
    }

    /**
     * The "view more" row: each tap shows five more entries.
     */
    private class AddMoreViewHolder extends BaseActivityViewHolder {
        private final ViewMoreBinding binding;

        /**
         * For example, 12 entries with pageSize 5 grow to pageSize 10 and 11 rows. The next tap
         * gives 15, which exceeds the count, so 12 rows show and the button disappears. All rows
         * are collapsed first.
         */
        private void onLoadMoreClicked(View v) {
            ActivityListAdapter.pageSize += 5;
            holders = new RecyclerView.ViewHolder[activities.size() + 5];
            deselectAll();
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        void bind(ActivityItem item, int position) {
            binding.layoutViewMore.setOnClickListener(this::onLoadMoreClicked);
        }

        private AddMoreViewHolder(@NonNull ViewMoreBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
