/*
 * Drives a RecyclerView whose first three rows are fixed cards (positions 0, 1 and 2) followed by
 * the activity items from SurveySession.getPrimaryOptions(), with a "view more" row when the list
 * is cut to pageSize items. Almost all state is static: the item list, page size, pagination flag,
 * the array of bound holders, and view references that the holder constructors register through
 * package-private setters. Because of this, resetPendingState and resetSecondHeader can collapse
 * an expanded card with no adapter instance. onBindViewHolder hands each holder to a presenter
 * chosen by position and item kind. A constructor must run before any holder is created, since
 * holders read getAppContext().
 */
package com.dorviza.risa.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.task.PelteBexSaver;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaActivityViewPager;
import com.dorviza.risa.presenter.activity.ActivityPresenter;
import com.dorviza.risa.presenter.activity.CardStateChangeListener;
import com.dorviza.risa.presenter.activity.ExportActivityPresenter;
import com.dorviza.risa.presenter.activity.InfusionLogItemHandler;
import com.dorviza.risa.presenter.activity.InjectionCardPresenter;
import com.dorviza.risa.presenter.activity.InjectionLogPresenter;
import com.dorviza.risa.presenter.activity.SymptomFormPresenter;
import com.dorviza.risa.presenter.activity.SymptomHistoryCardPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.google.android.material.tabs.TabLayout;

import app.activity.ActivityItem;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.SymptomAssessment;
import app.util3.Logger;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import app.activitylog.ActivityLogger;
import app.symptoms.CreateSymptomsLogService;

/**
 * Implements four loader and saver listener interfaces. Only onFinished, onIdsSaved and
 * onResultsLoaded have bodies here; the other overridden callbacks are empty.
 */
@SuppressLint("StaticFieldLeak")
public class SymptomCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SymptomHistoryLoader.ResultListener, AssessmentDataLoader.OnQuestionsReceivedListener, PelteBexSaver.PelteBexListener, SymptomHistoryRangeLoader.SymptomHistoryListener {
    /**
     * Starting page size for every new adapter, and the step that each "view more" tap adds to
     * pageSize.
     */
    private static final int pageSize_Default = 5;
    /**
     * The values 0, 1 and 2 equal the positions of the three fixed cards, so getItemViewType can
     * return the position itself for those rows.
     */
    private static final int VIEW_TYPE_HEADER = 0, VIEW_TYPE_ACTIVITY_HEADER = 1, VIEW_TYPE_CHECKBOX = 2;
    /**
     * Uses the same layout and ShareCardHolder as VIEW_TYPE_SHARE; onCreateViewHolder only gives
     * it different header text.
     */
    public static final int VIEW_TYPE_NOTE = 7;
    /**
     * Cleared by reloadAdapter and onResultsLoaded. While it is true, onFinished starts no new
     * history load.
     */
    public static boolean isRefreshing = false;
    /**
     * When true, onResultsLoaded installs a fresh adapter instead of calling notifyDataSetChanged.
     * reloadAdapter(true, ...) clears it without reloading.
     */
    public static boolean needsReload = false;
    /**
     * Flagged items get VIEW_TYPE_ACTIVITY_LOG, which shares ActivityCardHolder with
     * VIEW_TYPE_ACTIVITY and differs only in the icon set at creation.
     */
    private static final int VIEW_TYPE_SHARE = 3, VIEW_TYPE_ACTIVITY = 4, VIEW_TYPE_LOAD_MORE = 5, VIEW_TYPE_EMPTY = 6, VIEW_TYPE_ACTIVITY_LOG = 8;
    /**
     * Number of items in the list
     */
    public static int assessmentCount = 5;
    /**
     * Shared by every adapter instance. The item at index i is shown at adapter position i + 3.
     * The constructors and reloadAdapter replace it from SurveySession.getPrimaryOptions(), and
     * onResultsLoaded writes it back with setPrimaryOptions.
     */
    public static List<ActivityItem> assessments;
    /**
     * resetPendingState sets this back to null whenever either card-reset flag is handled.
     */
    public static ActivityItem selectedAssessment;

    /**
     * Number of items shown before "view more"
     */
    private static int pageSize = pageSize_Default;
    /**
     * When true, getItemViewType and onBindViewHolder treat position pageSize + 3 as the "view
     * more" row instead of a list item.
     */
    private static boolean isPaginated;

    /**
     * In the non-treatment branch, binding position 0 with this set expands the pager card into
     * edit mode. resetPendingState clears it and, when a pager card exists, swaps the panels back.
     */
    public static boolean showEditPrompt = false;
    /**
     * In the treatment branch, position 0 uses this to pick the prepareNewLog text, and it takes
     * precedence over showEditPrompt.
     */
    public static boolean showSavedPrompt = false;
    /**
     * When true, binding position 1 expands the activity header card. resetSecondHeader clears it
     * so a later rebind stays collapsed.
     */
    public static boolean showInjectionPrompt = false;

    /**
     * Placed between two resource strings to build the pager card's hint text when showEditPrompt
     * expands it.
     */
    public static String jointSymptomText = "";
    /**
     * Placed between two resource strings to build the activity header's section title when
     * showInjectionPrompt expands it.
     */
    public static String activityText = "";

    /**
     * Passed to every presenter built in onBindViewHolder, and to the replacement adapters made by
     * reloadAdapter and onResultsLoaded.
     */
    public static BaseRisaFragment baseFragment;

    /**
     * Set to true elsewhere; resetPendingState then hides the checkbox card's inner views,
     * restores its font and collapses its footer.
     */
    public static boolean headerNeedsReset = false;
    /**
     * Set when position 1 binds in its expanded form. resetPendingState then calls
     * resetSecondHeader, which clears it.
     */
    public static boolean secondHeaderNeedsReset = false;
    /**
     * Set when position 0 expands the pager card. resetPendingState then asks whichever position-0
     * presenter exists to restore its card.
     */
    public static boolean activityRefreshPending = false;
    /**
     * resetPendingState handles this flag by collapsing firstCardFooter and animating
     * firstCardHost to its measured height.
     */
    public static boolean firstCardNeedsReset = false;
    /**
     * resetPendingState handles this flag by collapsing symptomHeaderView and animating
     * firstCardHeader to its measured height.
     */
    public static boolean secondCardNeedsReset = false;
    /**
     * Public views assigned outside this file. A null value here gives measureHeight a result of
     * 0.
     */
    public static View firstCardHost;
    public static View firstCardFooter,firstCardHeader, symptomHeaderView;

    /**
     * Assigned by both constructors. getAppContext() hands it to the holder constructors for
     * string lookups, and the long constructor casts it to RisaMainActivity.
     */
    private static android.content.Context appContext;

    static android.content.Context getAppContext() {
        return appContext;
    }

    /**
     * Filled by the holder constructors so the static reset methods can restyle the latest
     * checkbox and header cards without a holder reference.
     */
    private static TextView titleTextView, subtitleTextView;
    private static View headerContainer, footerView, secondFooterView;
    private static ImageView arrowImageView, secondArrowImageView;

    static void setTitleView(TextView textView) {
        titleTextView = textView;
    }

    static void setSubtitleView(TextView textView) {
        subtitleTextView = textView;
    }

    static void setHeaderView(View container) {
        headerContainer = container;
    }

    static void setArrowImage(ImageView arrow) {
        arrowImageView = arrow;
    }

    static void setFooterView(View footer) {
        footerView = footer;
    }

    static void setSecondFooterView(View footer) {
        secondFooterView = footer;
    }

    static void setSecondArrowImage(ImageView arrow) {
        secondArrowImageView = arrow;
    }

    /**
     * Each holds the most recently constructed holder of its type. Every new holder of that type
     * replaces it, and the reset and bind code works on these references rather than on the holder
     * passed in.
     */
    private static CheckboxCardHolder checkboxHolder;
    private static LegacyPagerHolder pagerHolder;
    private static ActivityHeaderHolder headerHolder;

    static void setCheckboxHolder(CheckboxCardHolder holder) {
        checkboxHolder = holder;
    }

    static void setPagerHolder(LegacyPagerHolder holder) {
        pagerHolder = holder;
    }

    static void setHeaderHolder(ActivityHeaderHolder holder) {
        headerHolder = holder;
    }

    /**
     * Replaces the view's background with a drawable resource. The Alt variant is applied both
     * when a fixed card expands and in resetSecondHeader.
     */
    public static void setCardBackground(View view, Context context) {
        view.setBackground(ContextCompat.getDrawable(context, 2131230886));
    }

    public static void setCardBackgroundAlt(View view, Context context) {
        view.setBackground(ContextCompat.getDrawable(context, 2131230888));
    }

    /**
     * Each call builds a new Typeface from the asset path named in a string resource. Expanded
     * cards get the secondary font, and reset cards go back to the primary one.
     */
    public static void applyPrimaryFont(TextView textView, Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(2131952142));
        textView.setTypeface(typeface);
    }

    public static void applySecondaryFont(TextView textView, Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(2131952143));
        textView.setTypeface(typeface);
    }

    /**
     * Reads the private field "mTabStrip" by reflection. getDeclaredField searches only the
     * runtime class, not its superclasses. When the field is missing, the error is logged and the
     * layout's first child is used as the strip when it is a LinearLayout. Each tab gets width 0
     * and weight 1, so the tabs share the strip width equally.
     * The two margin values go straight to setMarginStart and setMarginEnd.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void setTabSpacing(TabLayout tabLayout, int leftDp, int rightDp) {
        Class<?> layoutClass = tabLayout.getClass();
        Field tabStripField = null;
        LinearLayout tabStrip = null;
        try {
            tabStripField = layoutClass.getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Logger.logError(e.getMessage());
        }
        try {
            if (tabStripField != null) {
                // Assumes the reflected field holds a LinearLayout; the ClassCastException that
                // another type would cause is not caught here.
                tabStrip = (LinearLayout) tabStripField.get(tabLayout);
            } else if (tabLayout.getChildAt(0) instanceof LinearLayout) {
                tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            }
            if (tabStrip != null) {
                for (int index = 0; index < tabStrip.getChildCount(); index++) {
                    View tab = tabStrip.getChildAt(index);
                    // Tab padding is cleared so that only the margins set below decide the gap
                    // between tabs.
                    tab.setPadding(0, 0, 0, 0);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.setMarginStart(leftDp);
                    params.setMarginEnd(rightDp);
                    tab.setLayoutParams(params);
                    tab.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Only symptom or flagged items are checked, by calendar day of their assessment timestamp.
     * For example, an item stamped on a given morning matches a targetDate from the evening of the
     * same day. A null list or no match returns false.
     */
    public static boolean hasAssessmentOn(long targetDate) {
        if (assessments != null) {
            for (ActivityItem item : assessments) {
                if (!(item.isSymptom() || item.isFlagged())) {
                    continue;
                }
                if (AppUtils.isSameDay(item.getSymptomAssessment().getTimestamp(), targetDate)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holder for injection and "obi" injection rows; InjectionCardPresenter binds it. It looks up
     * its views by resource id and sets accessibility roles, so appContext must already be set.
     */
    public static class ShareCardHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;
        public final TextView topText, bottomText;
        public final View divider;
        public final LinearLayout listPanel;
        public final ValidatedEditText inputField;
        public final TabLayout tabLayout;
        public final ViewPager viewPager;
        public final RelativeLayout leftPanel, rightPanel;
        public final LinearLayout summaryPanel;
        public final RelativeLayout editPanel;
        public final AppButton primaryButton, secondaryButton, thirdButton, fourthButton, fifthButton;
        public final ImageView iconImage;

        /**
         * Private constructor, so rows of this type are only built by onCreateViewHolder.
         */
        private ShareCardHolder(View view) {
            super(view);
            topText = view.findViewById(2131364132);
            bottomText = view.findViewById(2131364142);
            divider = view.findViewById(2131364669);
            listPanel = view.findViewById(2131363129);
            inputField = view.findViewById(2131362483);
            tabLayout = view.findViewById(2131363875);
            viewPager = view.findViewById(2131364692);
            leftPanel = view.findViewById(2131363605);
            rightPanel = view.findViewById(2131363574);
            summaryPanel = view.findViewById(2131363127);
            editPanel = view.findViewById(2131362918);
            primaryButton = view.findViewById(2131362066);
            secondaryButton = view.findViewById(2131361978);
            thirdButton = view.findViewById(2131361991);
            fourthButton = view.findViewById(2131362081);
            fifthButton = view.findViewById(2131361972);
            iconImage = view.findViewById(2131362796);
            headerText = view.findViewById(2131364136);
            AppTextView heading = view.findViewById(2131364455);
            RelativeLayout panel = view.findViewById(2131363561);

            // The two strings are concatenated with no separator between them to form the field's
            // spoken description.
            AccessibilityHelper.setContentDescription(inputField, getAppContext().getString(2131952317) + getAppContext().getString(2131954042));

            AccessibilityHelper.setAsHeading(heading);
            AccessibilityHelper.applyButtonRole(panel);
        }
    }

    /**
     * Holder for the fixed card at position 2, bound by ExportActivityPresenter. Its constructor
     * registers itself and its label, arrow and detail panel in the static fields used by
     * resetPendingState.
     */
    public static class CheckboxCardHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rowContainer;
        public final TextView valueText;
        private final TextView extraText;
        public final TextView secondValueText, thirdValueText;
        public final ValidatedEditText inputField;
        public final RelativeLayout checkContainer;
        public final AppCheckBox firstCheckBox, secondCheckBox;
        private final LinearLayout leftPanel, rightPanel;
        public final TextView labelText;
        public final LinearLayout detailPanel;
        public final ImageView detailArrow;
        public final AppButton firstButton, secondButton, thirdButton;

        private CheckboxCardHolder(View view) {
            super(view);
            // Registers this holder first, so checkboxHolder always points at the newest checkbox
            // card, even one that is not yet bound.
            setCheckboxHolder(this);
            rowContainer = view.findViewById(2131363585);
            checkContainer = view.findViewById(2131363584);
            AccessibilityHelper.applyButtonRole(rowContainer);
            labelText = view.findViewById(2131364079);
            // The description uses the label text as it is at construction time; later changes to
            // the label do not update it.
            AccessibilityHelper.setContentDescription(rowContainer, labelText.getText() + getAppContext().getString(2131952404));
            setTitleView(labelText);
            detailPanel = view.findViewById(2131362997);
            detailArrow = view.findViewById(2131362789);
            setArrowImage(detailArrow);
            setFooterView(detailPanel);
            // The detail panel starts hidden. resetPendingState collapses it again after the card
            // has been expanded.
            detailPanel.setVisibility(View.GONE);
            valueText = view.findViewById(2131364341);
            extraText = view.findViewById(2131364339);
            secondValueText = view.findViewById(2131364527);
            thirdValueText = view.findViewById(2131364112);
            inputField = view.findViewById(2131362507);
            leftPanel = view.findViewById(2131363016);
            rightPanel = view.findViewById(2131363015);
            firstButton = view.findViewById(2131361997);
            secondButton = view.findViewById(2131362075);
            thirdButton = view.findViewById(2131361972);
            firstCheckBox = view.findViewById(2131362199);
            secondCheckBox = view.findViewById(2131362198);

            // Must run after every findViewById above, because collectCheckboxViews reads these
            // fields. Hiding them starts the card in its collapsed form.
            ViewAnimationHelper.hideStaggered(collectCheckboxViews(this));

            inputField.setFocusable(true);
            AccessibilityHelper.setContentDescription(inputField, getAppContext().getString(2131954042));
            AccessibilityHelper.setAccessibilityFocusable(checkContainer, true);
            AccessibilityHelper.setContentDescription(inputField, getAppContext().getString(2131952961) + getAppContext().getString(2131954042));
        }

        /**
         * Static accessors for private fields so that collectCheckboxViews can read them.
         */
        static LinearLayout getLeftPanel(CheckboxCardHolder h) {
            return h.leftPanel;
        }

        static LinearLayout getRightPanel(CheckboxCardHolder h) {
            return h.rightPanel;
        }

        static TextView getExtraText(CheckboxCardHolder h) {
            return h.extraText;
        }
    }

    /**
     * Holder for the "view more" row. onBindViewHolder attaches the click listener that grows the
     * page.
     */
    private static class LoadMoreHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;

        private LoadMoreHolder(View view) {
            super(view);
            container = view.findViewById(2131363690);
            AccessibilityHelper.applyButtonRole(view.findViewById(2131363690));
        }

        static RelativeLayout getContainer(LoadMoreHolder holder) {
            return holder.container;
        }
    }

    /**
     * Holder for items that are none of symptom, flagged, injection or obi injection;
     * InfusionLogItemHandler binds it.
     */
    public static class EmptyCardHolder extends RecyclerView.ViewHolder {
        public final TextView topText, subText;
        public final View divider;
        public final LinearLayout listPanel;
        public final ValidatedEditText inputField;
        public final TextView labelText;
        public final TabLayout tabLayout;
        public final RelativeLayout leftPanel, rightPanel;
        public final LinearLayout summaryPanel;
        public final AppButton primaryButton, secondaryButton, tertiaryButton, fourthButton, fifthButton;
        public final TextView headerText;

        private EmptyCardHolder(View view) {
            super(view);
            topText = view.findViewById(2131364119);
            subText = view.findViewById(2131364142);
            divider = view.findViewById(2131364669);
            listPanel = view.findViewById(2131363128);
            inputField = view.findViewById(2131362478);
            labelText = view.findViewById(2131364120);
            tabLayout = view.findViewById(2131363874);
            leftPanel = view.findViewById(2131363601);
            rightPanel = view.findViewById(2131363573);
            summaryPanel = view.findViewById(2131363126);
            primaryButton = view.findViewById(2131362065);
            secondaryButton = view.findViewById(2131361977);
            tertiaryButton = view.findViewById(2131361990);
            fourthButton = view.findViewById(2131362081);
            fifthButton = view.findViewById(2131361972);
            headerText = view.findViewById(2131362762);
            AppTextView heading = view.findViewById(2131364455);
            RelativeLayout panel = view.findViewById(2131363561);

            AccessibilityHelper.setContentDescription(inputField, getAppContext().getString(2131952306) + getAppContext().getString(2131954042));
            AccessibilityHelper.setAsHeading(heading);
            AccessibilityHelper.applyButtonRole(panel);
        }
    }

    /**
     * Holder for the fixed card at position 1. It registers its container, subtitle, arrow and
     * expand panel statically so resetSecondHeader can collapse it later.
     */
    public static class ActivityHeaderHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout pagerContainer;
        public final ViewPager viewPager;
        public final TextView titleText;
        public final TabLayout tabLayout;
        public final RelativeLayout tabContainer;
        public final LinearLayout expandPanel;
        public final LinearLayout summaryPanel;
        public final RelativeLayout editPanel;
        public final ImageView expandArrow;
        public final AppButton primaryButton, secondaryButton, actionButton;
        public final ValidatedEditText inputField;
        public final TextView sectionTitle;

        private ActivityHeaderHolder(View view) {
            super(view);
            setHeaderHolder(this);
            pagerContainer = view.findViewById(2131363670);
            AccessibilityHelper.setAccessibilityFocusable(pagerContainer, true);
            setHeaderView(pagerContainer);
            viewPager = view.findViewById(2131364694);
            titleText = view.findViewById(2131364475);
            setSubtitleView(titleText);
            tabLayout = view.findViewById(2131363877);
            tabContainer = view.findViewById(2131363672);
            AccessibilityHelper.applyButtonRole(tabContainer);
            // The content description takes the title as it reads at construction time.
            AccessibilityHelper.setContentDescription(tabContainer, titleText.getText() + getAppContext().getString(2131952404));
            expandPanel = view.findViewById(2131363121);
            expandArrow = view.findViewById(2131362831);
            setSecondArrowImage(expandArrow);
            setSecondFooterView(expandPanel);
            // Starts collapsed. Binding position 1 with showInjectionPrompt expands it.
            expandPanel.setVisibility(View.GONE);
            primaryButton = view.findViewById(2131362049);
            secondaryButton = view.findViewById(2131361976);
            inputField = view.findViewById(2131362463);
            summaryPanel = view.findViewById(2131363099);
            editPanel = view.findViewById(2131363692);
            actionButton = view.findViewById(2131362016);
            AppTextView heading = view.findViewById(2131364455);
            sectionTitle = view.findViewById(2131364056);

            // Hides the input, tabs, pager and buttons so the card starts collapsed; binding can
            // show them again with showStaggered.
            ViewAnimationHelper.hideStaggered(collectHeaderViews(this));

            AccessibilityHelper.setAsHeading(heading);
            AccessibilityHelper.setContentDescription(inputField, getAppContext().getString(2131952984) + getAppContext().getString(2131953538) + getAppContext().getString(2131954042));
        }
    }

    /**
     * Holder for symptom and flagged rows, bound by SymptomHistoryCardPresenter. The icon is set
     * in onCreateViewHolder according to the view type.
     */
    public static class ActivityCardHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout topPanel, bottomPanel;
        public final LinearLayout listPanel;
        public final TabLayout tabLayout;
        public final RisaActivityViewPager viewPager;
        public final TextView titleText, subtitleText;
        public final TextView labelText, footerText;
        public final AppButton primaryButton, secondaryButton, tertiaryButton, actionButton, secondActionButton;
        public final ValidatedEditText inputField;
        public final LinearLayout summaryPanel;
        public final RelativeLayout editPanel;
        public final View dividerView, spacerView;
        public final ImageView iconImage;

        private ActivityCardHolder(View view) {
            super(view);
            topPanel = view.findViewById(2131363663);
            bottomPanel = view.findViewById(2131363190);
            listPanel = view.findViewById(2131363125);
            tabLayout = view.findViewById(2131363872);
            viewPager = view.findViewById(2131364689);
            titleText = view.findViewById(2131364395);
            subtitleText = view.findViewById(2131364141);
            labelText = view.findViewById(2131364404);
            footerText = view.findViewById(2131364399);
            primaryButton = view.findViewById(2131362069);
            secondaryButton = view.findViewById(2131361979);
            tertiaryButton = view.findViewById(2131361992);
            inputField = view.findViewById(2131362464);
            summaryPanel = view.findViewById(2131363171);
            editPanel = view.findViewById(2131363575);
            actionButton = view.findViewById(2131362081);
            secondActionButton = view.findViewById(2131361972);
            dividerView = view.findViewById(2131364669);
            spacerView = view.findViewById(2131364706);
            iconImage = view.findViewById(2131362823);
            AppTextView heading = view.findViewById(2131364455);

            inputField.setFocusable(true);
            AccessibilityHelper.setContentDescription(inputField, getAppContext().getString(2131953795) + getAppContext().getString(2131954042));
            AccessibilityHelper.setAsHeading(heading);
            AccessibilityHelper.applyButtonRole(bottomPanel);
        }
    }

    /**
     * Holder for position 0 when the patient is not on treatment. It is passed to
     * InjectionLogPresenter and registered as pagerHolder for the edit-prompt expansion and reset.
     */
    public static class LegacyPagerHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout pagerContainer;
        public final ViewPager viewPager;
        public final TextView titleText;
        public final TabLayout tabLayout;
        public final RelativeLayout tabContainer;
        public final LinearLayout expandPanel;
        public final LinearLayout summaryPanel;
        public final RelativeLayout editPanel;
        public final ImageView expandArrow;
        public final AppButton primaryButton, secondaryButton, actionButton;
        public final ValidatedEditText inputField;
        private final TextView hintText;
        public final RelativeLayout headerPanel;

        static TextView getHintText(LegacyPagerHolder h) {
            return h.hintText;
        }

        private LegacyPagerHolder(View view) {
            super(view);
            setPagerHolder(this);
            pagerContainer = view.findViewById(2131363612);
            AccessibilityHelper.setAccessibilityFocusable(pagerContainer, true);
            viewPager = view.findViewById(2131364692);
            titleText = view.findViewById(2131364173);
            tabContainer = view.findViewById(2131363614);
            AccessibilityHelper.applyButtonRole(tabContainer);

            // Swaps the title before the content description is built below, so the description
            // includes the on-treatment wording.
            if (PatientStatusUtils.isOnTreatment()) {
                titleText.setText(getAppContext().getString(2131952976));
            }

            AccessibilityHelper.setContentDescription(tabContainer, titleText.getText() + getAppContext().getString(2131952404));
            tabLayout = view.findViewById(2131363875);
            expandPanel = view.findViewById(2131363030);
            expandArrow = view.findViewById(2131362837);
            expandPanel.setVisibility(View.GONE);
            primaryButton = view.findViewById(2131362047);
            secondaryButton = view.findViewById(2131361974);
            inputField = view.findViewById(2131362483);
            summaryPanel = view.findViewById(2131363027);
            editPanel = view.findViewById(2131363691);
            headerPanel = view.findViewById(2131362918);
            actionButton = view.findViewById(2131362015);
            hintText = view.findViewById(2131364055);

            AccessibilityHelper.setContentDescription(inputField, titleText.getText() + getAppContext().getString(2131953538) + getAppContext().getString(2131954042));
            // Runs last, after all the fields that collectPagerViews reads are assigned, so the
            // card starts collapsed.
            ViewAnimationHelper.hideStaggered(collectPagerViews(this));
        }
    }

    /**
     * Holder for position 0 while the patient is on treatment, passed to ActivityPresenter. Unlike
     * the other fixed holders, it registers nothing in static fields.
     */
    public static class PagerHeaderHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        TextView titleText;

        private PagerHeaderHolder(View view) {
            super(view);
            container = view.findViewById(2131363613);
            titleText = view.findViewById(2131364173);
            AppTextView nav_title = view.findViewById(2131364480);
            AppTextView nav_subtitle = view.findViewById(2131364455);
            AppTextView diario_quote = view.findViewById(2131364267);
            nav_title.setFocusable(true);
            AccessibilityHelper.setAsHeading(nav_subtitle);
            AccessibilityHelper.setAsHeading(diario_quote);
            AccessibilityHelper.setContentDescription(nav_title, nav_title.getText().toString() + getAppContext().getString(2131954082));
            AccessibilityHelper.setContentDescription(nav_title, nav_title.getText().toString());
            AccessibilityHelper.applyButtonRole(container);
        }
    }

    public interface CardUpdateCallback {
        void onCardsUpdated();
    }

    /**
     * Holder last bound at each adapter position, read through getHolderAt. It is reallocated
     * whenever the list or page size changes, and its length must exceed the highest position that
     * gets bound.
     */
    private static RecyclerView.ViewHolder[] viewCards;
    /**
     * Shared with every presenter. recyclerView stays null until a constructor runs, and
     * reloadAdapter returns early in that case.
     */
    private static FragmentManager fragmentManager;
    private static RecyclerView recyclerView;
    /**
     * Scratch field that onCreateViewHolder fills and returns.
     */
    private RecyclerView.ViewHolder holder;
    /**
     * Per-instance options from the long constructor, forwarded to the presenters of the three
     * fixed cards.
     */
    public CardStateChangeListener cardStateListener;
    public boolean openObi = false, openLogInjection = false, showSymptoms = false, showShareReport = false, showLogTreatment = false;
    public String navigatedFrom = "";

    /**
     * Position 0 creates only one of these two, depending on isOnTreatment. Both constructors null
     * them, so each new adapter builds its own presenter on the first bind.
     */
    public static InjectionLogPresenter symptomPresenter = null;
    public static ActivityPresenter activityPresenter = null;

    /**
     * Constructor used when the screen is opened, possibly from another screen. Apart from storing
     * the options, it loads the list and sizes the page so that a pending item further down is
     * already visible.
     */
    public SymptomCardAdapter(CardStateChangeListener cardStateChangeListener, String from, boolean openLog, boolean openLogInjection, Context context, FragmentManager manager, RecyclerView rv, BaseRisaFragment base, boolean showSymptoms, boolean showShare, boolean showTreatmentLog) {
        symptomPresenter = null;
        activityPresenter = null;

        cardStateListener = cardStateChangeListener;
        openObi = openLog;
        navigatedFrom = from;
        this.openLogInjection = openLogInjection;

        this.showSymptoms = showSymptoms;
        this.showShareReport = showShare;
        this.showLogTreatment = showTreatmentLog;

        appContext = context;
        fragmentManager = manager;
        recyclerView = rv;
        baseFragment = base;

        // Makes sure the session exists before its primary options are read.
        SurveySession.getInstanceOrCreate();

        List<ActivityItem> existing = assessments = SurveySession.getPrimaryOptions();

        // The context must be a RisaMainActivity; its pendingMenuId sets how far the first page
        // must reach.
        int startDate = ((RisaMainActivity) appContext).pendingMenuId;

        assessmentCount = existing.size();
        // pageSize is static, so every new adapter starts again from the default.
        pageSize = pageSize_Default;

        if (assessments.size() > pageSize) {
            // Worked example: pendingMenuId 12, from "Timer", 20 items. startDate becomes 9,
            // pageSize is 9 + (5 − 4) = 10, viewCards gets length 14 because 20 > 9, the list is
            // paginated, and the view cache is set to 12.
            if (startDate > 7 && (from.equals("Timer") || from.equals("Sharps Container") || ((RisaMainActivity) appContext).hasPendingRefresh)) {
                // Grow the page so the pending item is shown, and keep that many views cached
                startDate -= 3;
                // Rounds startDate up to the next multiple of 5, always strictly above it: 9 gives
                // 10, and 10 gives 15.
                pageSize = startDate + (pageSize_Default - (startDate % pageSize_Default));
                // Length is pageSize + 3 fixed rows + 1 view-more row when more items remain,
                // matching getItemCount.
                viewCards = new RecyclerView.ViewHolder[pageSize + (assessments.size() > startDate ? 4 : 3)];
                isPaginated = assessments.size() > startDate;

                rv.setItemViewCacheSize(startDate + 3);
            } else {
                // Without a pending target the page stays at 5 and pagination is on. The length
                // count + 5 is larger than the pageSize + 4 rows that getItemCount reports.
                viewCards = new RecyclerView.ViewHolder[assessmentCount + 5];
                isPaginated = true;
            }
        } else {
            isPaginated = false;
            // The length is one more than the size + 3 rows that getItemCount reports for an
            // unpaginated list.
            viewCards = new RecyclerView.ViewHolder[assessments.size() + 4];
        }
    }

    /**
     * Undoes whatever expanded state the flags record. Each flag is checked on its own, in a fixed
     * order, and each one is cleared as it is handled. onViewMoreClicked also calls this after
     * rebinding.
     */
    public static void resetPendingState(Context context) {
        if (secondCardNeedsReset) {
            selectedAssessment = null;
            secondCardNeedsReset = false;
            ViewAnimationHelper.collapseAndHide(symptomHeaderView);
            // After the header view is collapsed, the host is animated to the natural height that
            // measureHeight reports.
            ViewAnimationHelper.animateHeight(firstCardHeader, measureHeight(firstCardHeader));
        }

        if (firstCardNeedsReset) {
            selectedAssessment = null;
            firstCardNeedsReset = false;
            ViewAnimationHelper.collapseAndHide(firstCardFooter);
            ViewAnimationHelper.animateHeight(firstCardHost, measureHeight(firstCardHost));
        }

        if (headerNeedsReset) {
            // Depends on a CheckboxCardHolder having been created, because its constructor fills
            // checkboxHolder, titleTextView, footerView and arrowImageView.
            ViewAnimationHelper.hideStaggered(collectCheckboxViews(checkboxHolder));
            applyPrimaryFont(titleTextView, context);
            headerNeedsReset = false;
            ViewAnimationHelper.collapse(footerView);
            arrowImageView.setImageResource(2131231584);
        }

        if (activityRefreshPending) {
            // Uses the same isOnTreatment branch as position 0, so the presenter that exists is
            // the one asked to reset.
            if (PatientStatusUtils.isOnTreatment()) {
                if (activityPresenter != null)
                    activityPresenter.resetCardBackground();
            } else {
                if (symptomPresenter != null)
                    symptomPresenter.resetLogStatePublic();
            }
        }

        // resetSecondHeader depends on an ActivityHeaderHolder having registered its views.
        if (secondHeaderNeedsReset) resetSecondHeader(context);

        if (showEditPrompt && pagerHolder != null) {
            showEditPrompt = false;
            pagerHolder.summaryPanel.setVisibility(View.VISIBLE);
            pagerHolder.editPanel.setVisibility(View.GONE);
        } else if (showEditPrompt) {
            showEditPrompt = false;
        }

        if (showSavedPrompt) {
            showSavedPrompt = false;
        }
    }

    /**
     * Reverses the expansion done when position 1 binds with showInjectionPrompt: it hides the
     * header views, resets the background, font and footer, swaps the arrow image, and clears both
     * flags.
     */
    public static void resetSecondHeader(Context context) {
        ViewAnimationHelper.hideStaggered(collectHeaderViews(headerHolder));
        setCardBackgroundAlt(headerContainer, context);
        applyPrimaryFont(subtitleTextView, context);
        secondHeaderNeedsReset = false;
        ViewAnimationHelper.collapse(secondFooterView);
        secondArrowImageView.setImageResource(2131231584);
        showInjectionPrompt = false;
    }

    /**
     * Builds one answer per symptom that has both an id and a hint, then one per accommodation
     * with a non-empty selection list, joining the selections. For example, three symptoms with
     * one hint missing plus one accommodation with two selections give three answers. Ids must be
     * numeric strings, or Integer.parseInt throws.
     */
    public static ArrayList<SymptomAnswer> buildInjectionItems(SymptomAssessment assessment, final int type) {
        ArrayList<SymptomAnswer> answers = new ArrayList<>();
        for (AssessmentQuestion symptom : assessment.getSymptoms()) {
            if (symptom.getAssessmentQuestionId() == null || symptom.getHint() == null) continue;
            SymptomAnswer item = new SymptomAnswer();
            item.setAnswerText(symptom.getHint());
            item.setAnswerValue(symptom.getDisplayIndex());
            item.setQuestionId(Integer.parseInt(symptom.getAssessmentQuestionId()));
            item.setAssessmentTypeId(type);
            item.setResponseId(symptom.getFootnote());
            answers.add(item);
        }

        if (assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty()) {
            for (Question queston : assessment.getAccommodations()) {
                if (queston.getSelections() != null && !queston.getSelections().isEmpty()) {
                    SymptomAnswer item = new SymptomAnswer();
                    item.setAnswerText(StringUtils.joinAnswers(queston.getSelections()));
                    // Accommodation answers always carry value 0 and no response id, unlike
                    // symptom answers.
                    item.setAnswerValue(0);
                    item.setQuestionId(Integer.parseInt(queston.getAssessmentQuestionId()));
                    item.setAssessmentTypeId(type);
                    answers.add(item);
                }
            }
        }
        return answers;
    }

    // The first three rows are fixed cards; list items follow them
    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 return their own number. Every later row is replaced below by a list or
        // view-more type.
        int type = position <= 2 ? position : VIEW_TYPE_HEADER;
        if (position > 2 && isPaginated) {
            // Example: with pageSize 5, items 0 to 4 fill positions 3 to 7 and position 8 is the
            // view-more row. The row count from getItemCount keeps later positions out of reach.
            if (position == pageSize + 3) {
                type = VIEW_TYPE_LOAD_MORE;
            } else if (assessments.get(position - 3).isSymptom()) {
                type = VIEW_TYPE_ACTIVITY;
            } else if (assessments.get(position - 3).isFlagged()) {
                type = VIEW_TYPE_ACTIVITY_LOG;
            } else if (assessments.get(position - 3).isInjection()) {
                type = VIEW_TYPE_SHARE;
            } else if (assessments.get(position - 3).isObiInjection()) {
                type = VIEW_TYPE_NOTE;
            } else {
                type = VIEW_TYPE_EMPTY;
            }
        } else if (position > 2) {
            // Same precedence as the paginated branch, just without the view-more check.
            if (assessments.get(position - 3).isSymptom()) {
                type = VIEW_TYPE_ACTIVITY;
            } else if (assessments.get(position - 3).isFlagged()) {
                type = VIEW_TYPE_ACTIVITY_LOG;
            } else if (assessments.get(position - 3).isInjection()) {
                type = VIEW_TYPE_SHARE;
            } else if (assessments.get(position - 3).isObiInjection()) {
                type = VIEW_TYPE_NOTE;
            } else {
                type = VIEW_TYPE_EMPTY;
            }
        }
        return type;
    }

    /**
     * Counts the question's choices; a null question counts 0.
     */
    private static int countJointSymptoms(AssessmentQuestion question) {
        return question != null ? question.getChoices().size() : 0;
    }

    private static int countSkinSymptoms(AssessmentQuestion question) {
        return question != null ? question.getChoices().size() : 0;
    }

    /**
     * Collects the views to hide or show, in a fixed order. A null holder gives an empty list, so
     * the animation call then has nothing to act on.
     */
    public static ArrayList<View> collectCheckboxViews(CheckboxCardHolder h) {
        ArrayList<View> views = new ArrayList<>();
        if (h != null) {
            views.add(h.valueText);
            views.add(CheckboxCardHolder.getExtraText(h));
            views.add(h.inputField);
            views.add(CheckboxCardHolder.getLeftPanel(h));
            views.add(CheckboxCardHolder.getRightPanel(h));
            views.add(h.firstButton);
            views.add(h.secondButton);
            views.add(h.thirdButton);
        }
        return views;
    }

    /**
     * The pager card's views toggled together when it expands or collapses.
     */
    public static ArrayList<View> collectPagerViews(LegacyPagerHolder h) {
        ArrayList<View> views = new ArrayList<>();
        if (h != null) {
            views.add(h.headerPanel);
            views.add(h.inputField);
            views.add(h.tabLayout);
            views.add(h.viewPager);
            views.add(h.primaryButton);
            views.add(h.secondaryButton);
        }
        return views;
    }

    /**
     * For code 46, the result is the choice count of the last question whose answer type matches
     * the resource string. For code 48, it adds the choice counts of the matching questions with
     * id 11 and id 12; for example, 2 and 3 give 5. Any other code, or a null assessment, gives 0.
     */
    public static int getSelectedSymptomCount(SymptomAssessment assessment, Context context) {
        int total = 0;
        if (assessment == null) return total;
        int skin = 0;
        int joint = 0;
        for (AssessmentQuestion symptom : assessment.getSymptoms()) {
            if (assessment.getCodeValueId() == 46) {
                if (symptom.getAnswerType().equalsIgnoreCase(context.getString(2131952875))) {
                    total = symptom.getChoices().size();
                }
            } else if (assessment.getCodeValueId() == 48) {
                if (symptom.getAnswerType().equalsIgnoreCase(context.getString(2131952875)) && Integer.parseInt(symptom.getAssessmentQuestionId()) == 11) {
                    skin = countSkinSymptoms(symptom);
                }
                if (symptom.getAnswerType().equalsIgnoreCase(context.getString(2131952875)) && Integer.parseInt(symptom.getAssessmentQuestionId()) == 12) {
                    joint = countJointSymptoms(symptom);
                }
                // Recomputed on every pass, but skin and joint keep their last values, so the
                // total ends as their sum.
                total = skin + joint;
            }
        }
        return total;
    }

    /**
     * Only code 48 assessments add to the summary. The texts of questions 11 and 12 are joined
     * with ", " when both have choices; only one is used when just one has; otherwise the result
     * is empty.
     */
    public static String getSymptomSummary(SymptomAssessment assessment, Context context) {
        int skin = 0;
        int joint = 0;
        String skinText = "";
        String jointText = "";
        if (assessment != null) {
            for (AssessmentQuestion symptom : assessment.getSymptoms()) {
                if (assessment.getCodeValueId() == 48) {
                    if (symptom.getAnswerType().equalsIgnoreCase(context.getString(2131952875)) && Integer.parseInt(symptom.getAssessmentQuestionId()) == 11) {
                        skin = countSkinSymptoms(symptom);
                        skinText = symptom.getQuestionText();
                    }
                    if (symptom.getAnswerType().equalsIgnoreCase(context.getString(2131952875)) && Integer.parseInt(symptom.getAssessmentQuestionId()) == 12) {
                        joint = countJointSymptoms(symptom);
                        jointText = symptom.getQuestionText();
                    }
                }
            }
        }
        String summary = "";
        if (skin > 0 && joint > 0) {
            summary = skinText + ", " + jointText;
        } else if (skin > 0 && joint == 0) {
            summary = skinText;
        } else if (skin == 0 && joint > 0) {
            summary = jointText;
        }
        return summary.trim();
    }

    /**
     * For matching questions, a single tag returns at once: 0 if the tag is empty, else 1.
     * Otherwise the result is the tag count of the last matching question. For example, tags {"a",
     * "b"} give 2, and a lone "" gives 0.
     */
    public static int getSelectedOptionCount(SymptomAssessment assessment, Context context) {
        int options = 0;
        if (assessment == null) return options;
        for (AssessmentQuestion question : assessment.getSymptoms()) {
            if (question.getAnswerType().equalsIgnoreCase(context.getString(2131952878))) {
                if (question.getTags().size() == 1) {
                    List<String> values = new ArrayList<>(question.getTags());
                    return values.get(0).isEmpty() ? 0 : 1;
                } else {
                    options = question.getTags().size();
                }
            }
        }
        return options;
    }

    /**
     * Joins the tags of all matching questions with ", ". The separator is skipped while the
     * builder is still empty, so leading empty tags leave no stray comma: "", "A", "B" gives "A,
     * B". The assessment must not be null.
     */
    public static String joinSelectedOptions(SymptomAssessment assessment, Context context) {
        StringBuilder joined = new StringBuilder();
        for (AssessmentQuestion question : assessment.getSymptoms()) {
            if (question.getAnswerType().equalsIgnoreCase(context.getString(2131952878))) {
                int position = 0;
                for (String value : question.getTags()) {
                    if (position == 0) {
                        joined.append(value);
                    } else if (joined.toString().equalsIgnoreCase("")) {
                        joined.append(value);
                    } else {
                        joined.append(", ").append(value);
                    }
                    position++;
                }
            }
        }
        return joined.toString();
    }

    /**
     * The activity header's views toggled together by showStaggered and hideStaggered.
     */
    public static ArrayList<View> collectHeaderViews(ActivityHeaderHolder h) {
        ArrayList<View> views = new ArrayList<>();
        if (h != null) {
            views.add(h.inputField);
            views.add(h.tabLayout);
            views.add(h.viewPager);
            views.add(h.primaryButton);
            views.add(h.secondaryButton);
        }
        return views;
    }

    /**
     * UNSPECIFIED specs let the view report its natural height with no parent limit. That height
     * is the target of the expand and collapse animations. A null view gives 0.
     */
    public static int measureHeight(final View v) {
        if (v != null) {
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return v.getMeasuredHeight();
        } else {
            return 0;
        }
    }

    /**
     * Returns the holder last bound at that position, or null. Holders stored before the array was
     * reallocated are no longer reachable.
     */
    public static RecyclerView.ViewHolder getHolderAt(int position) {
        return viewCards[position];
    }

    /**
     * Grows the page by 5 and rebinds everything. Example with 12 items: pageSize goes from 5 to
     * 10, giving 14 rows with view-more at 13. The next tap makes 15, and since 12 ≤ 15
     * getItemCount drops the view-more row.
     */
    private void onViewMoreClicked(View view) {
        pageSize += pageSize_Default;
        // size + 5 covers the largest row count getItemCount can return after the page grows.
        viewCards = new RecyclerView.ViewHolder[assessments.size() + 5];
        notifyDataSetChanged();

        resetPendingState(appContext);
        AnalyticsTracker.trackPageInteraction("activity screen", "activity", "", "", "view more activity");
    }

    /**
     * Static refresh used after logging. It reloads the list, resizes viewCards against the
     * current pageSize, clears the refresh flags, then installs a brand-new adapter. That
     * adapter's constructor resets pageSize and resizes the array again.
     */
    public static void reloadAdapter(boolean didSave, CardStateChangeListener cardStateChangeListener) {
        SurveySession.getInstanceOrCreate();
        List<ActivityItem> existing = assessments = SurveySession.getPrimaryOptions();

        assessmentCount = existing.size();

        if (assessments.size() > pageSize) {
            viewCards = new RecyclerView.ViewHolder[assessments.size() + 4];
            isPaginated = true;
        } else {
            isPaginated = false;
            viewCards = new RecyclerView.ViewHolder[assessments.size() + 3];
        }

        if (isRefreshing) isRefreshing = false;

        // Only a save clears needsReload; a call with false leaves it for onResultsLoaded.
        if (didSave) needsReload = false;

        // A dose logged on home's log-dose card before the Activity tab built its list has no list to reload.
        if (recyclerView == null) return;

        // The new adapter gets an empty origin and every open and show option set to false, so no
        // card opens itself because of navigation.
        SymptomCardAdapter adapter = new SymptomCardAdapter(cardStateChangeListener, "", false, false, appContext, fragmentManager, recyclerView, baseFragment, false, false, false);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onQuestionsReceived(List<SymptomAssessment> list) {

    }

    @Override
    public int getItemCount() {
        // Paginated with more items than the page: pageSize item rows, 3 fixed rows and 1
        // view-more row. For example, 20 items with pageSize 5 give 9 rows.
        if (isPaginated && assessments.size() > pageSize) return pageSize + 4;
        // Both branches give size + 3, so without a view-more row every item is shown after the
        // fixed cards.
        return (isPaginated && assessments.size() <= pageSize) ? assessments.size() + 3 : assessments.size() + 3;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is only returned for position 0. The layout depends on treatment status, and
        // onBindViewHolder casts using the same check, so that status must not change between
        // create and bind.
        if (viewType == VIEW_TYPE_HEADER) {
            if (PatientStatusUtils.isOnTreatment()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131559067, parent, false);
                holder = new PagerHeaderHolder(view);

                AppTextView nav_title = view.findViewById(2131364480);

                AccessibilityHelper.setAsHeading(nav_title);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(2131559066, parent, false);
                holder = new LegacyPagerHolder(view);
            }
        } else if (viewType == VIEW_TYPE_ACTIVITY_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559069, parent, false);
            holder = new ActivityHeaderHolder(view);
        } else if (viewType == VIEW_TYPE_CHECKBOX) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559063, parent, false);
            holder = new CheckboxCardHolder(view);
        } else if (viewType == VIEW_TYPE_SHARE || viewType == VIEW_TYPE_NOTE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559065, parent, false);
            holder = new ShareCardHolder(view);
            ((ShareCardHolder) holder).headerText.setText(viewType == VIEW_TYPE_NOTE ? appContext.getText(2131953291) : appContext.getText(2131952983));
        } else if (viewType == VIEW_TYPE_ACTIVITY || viewType == VIEW_TYPE_ACTIVITY_LOG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559068, parent, false);
            holder = new ActivityCardHolder(view);
            ((ActivityCardHolder) holder).iconImage.setImageResource(viewType == VIEW_TYPE_ACTIVITY_LOG ? 2131231682 : 2131231579);
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559070, parent, false);
            holder = new LoadMoreHolder(view);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559064, parent, false);
            holder = new EmptyCardHolder(view);
        }

        return holder;
    }

    @Override
    public void onDateUpdated(long timestamp) {

    }

    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> list) {

    }

    /**
     * Unless a refresh is in progress, starts a SymptomHistoryLoader with argument 1 and this
     * adapter as its listener.
     */
    @Override
    public void onFinished() {
        if (!isRefreshing) {
            SymptomHistoryLoader task = new SymptomHistoryLoader(appContext, 1);
            task.setListener(this);
            task.start();
        }
    }

    /**
     * Logs the saved ids first. The sync service only runs when a network is available.
     */
    @Override
    public void onIdsSaved(long[] symptomDate) {
        new ActivityLogger().logAdditions(symptomDate, 1);

        if (NetworkUtils.isNetworkAvailable(appContext)) {
            CreateSymptomsLogService service = new CreateSymptomsLogService(appContext);
            service.syncForDrug(1);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Stored before dispatch so getHolderAt can return this holder while the presenters run.
        viewCards[position] = holder;

        if (position == 0) {
            if (PatientStatusUtils.isOnTreatment()) {
                // Built once per adapter instance; later binds reuse it and only refresh its
                // prompt text.
                if (activityPresenter == null) {
                    activityPresenter = new ActivityPresenter(cardStateListener, navigatedFrom, openObi, openLogInjection, appContext, (PagerHeaderHolder) holder, fragmentManager, recyclerView, baseFragment, showLogTreatment);
                }

                // When both prompt flags are set, the saved text wins.
                if (showSavedPrompt) {
                    activityPresenter.prepareNewLog(appContext.getString(2131953165) );
                } else if (showEditPrompt) {
                    activityPresenter.prepareNewLog(appContext.getString(2131953181) );
                }
            } else {
                if (symptomPresenter == null) {
                    symptomPresenter = new InjectionLogPresenter(openLogInjection || showLogTreatment, navigatedFrom, cardStateListener, appContext, (LegacyPagerHolder) holder, fragmentManager, recyclerView, this);
                }

                if (showEditPrompt) {
                    // Works on the static pagerHolder, the most recently created
                    // LegacyPagerHolder, not on the holder argument.
                    setCardBackgroundAlt(pagerHolder.pagerContainer, appContext);
                    applySecondaryFont(pagerHolder.titleText, appContext);

                    ViewAnimationHelper.expand(pagerHolder.expandPanel);
                    ViewAnimationHelper.showStaggered(collectPagerViews(pagerHolder));

                    // Records the expansion so that resetPendingState later asks the presenter to
                    // restore the card.
                    activityRefreshPending = true;
                    pagerHolder.expandArrow.setImageResource(2131231586);

                    String saveText = getAppContext().getString(2131952964) + " " + jointSymptomText + " " + getAppContext().getString(2131952965);
                    LegacyPagerHolder.getHintText(pagerHolder).setText(saveText);
                    if (ViewState.getInstance().getAppSession().isRebateUser()) {
                        // replaceAll treats the first resource string as a regular expression when
                        // it rewrites the hint for rebate users.
                        LegacyPagerHolder.getHintText(pagerHolder).setText(saveText.replaceAll(appContext.getString(2131953477), appContext.getString(2131953434)));
                    }
                    pagerHolder.summaryPanel.setVisibility(View.GONE);
                    pagerHolder.editPanel.setVisibility(View.VISIBLE);
                }
            }
        } else if (position == VIEW_TYPE_ACTIVITY_HEADER) {
            // Position 1 gets a new SymptomFormPresenter on every bind. The expansion below runs
            // only while showInjectionPrompt is set.
            new SymptomFormPresenter(showSymptoms, appContext, (ActivityHeaderHolder) holder, fragmentManager, recyclerView, baseFragment);
            if (!showInjectionPrompt) return;
            ViewAnimationHelper.showStaggered(collectHeaderViews(headerHolder));
            setCardBackgroundAlt(headerHolder.pagerContainer, appContext);
            applySecondaryFont(headerHolder.titleText, appContext);

            ViewAnimationHelper.expand(headerHolder.expandPanel);

            // Marks the header as expanded so that resetPendingState later collapses it through
            // resetSecondHeader.
            secondHeaderNeedsReset = true;
            headerHolder.expandArrow.setImageResource(2131231586);
            String subtitle = getAppContext().getString(2131952981) + " " + activityText + " " + getAppContext().getString(2131952982);
            headerHolder.sectionTitle.setText(subtitle);
            if (ViewState.getInstance().getAppSession().isRebateUser()) {
                // Rewrites the title for rebate users in the same way as the pager hint, again
                // with regular-expression replacement.
                headerHolder.sectionTitle.setText(subtitle.replaceAll(appContext.getString(2131953477), appContext.getString(2131953434)));
            }
            headerHolder.summaryPanel.setVisibility(View.GONE);
            headerHolder.editPanel.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            CheckboxCardHolder h = (CheckboxCardHolder) holder;

            // The fixed card at position 2 gets a new ExportActivityPresenter on every bind.
            new ExportActivityPresenter(showShareReport, appContext, h, baseFragment, this);

        } else {
            if (isPaginated && position == pageSize + 3) {
                // The tap grows the page through onViewMoreClicked.
                LoadMoreHolder.getContainer((LoadMoreHolder) holder).setOnClickListener(view -> onViewMoreClicked(view));
            } else {
                // Same precedence as getItemViewType. SymptomHistoryCardPresenter receives the adapter
                // position; the other two receive the item index position - 3.
                if (assessments.get(position - 3).isSymptom() || assessments.get(position - 3).isFlagged()) {
                    // A new presenter is created on every bind, so it works with the holder as it
                    // is now.
                    new SymptomHistoryCardPresenter(appContext, (ActivityCardHolder) holder, position, fragmentManager, recyclerView, baseFragment);
                } else if (assessments.get(position - 3).isInjection() || assessments.get(position - 3).isObiInjection()) {
                    new InjectionCardPresenter(navigatedFrom, cardStateListener, appContext, (ShareCardHolder) holder, fragmentManager, position - 3, recyclerView, baseFragment);
                } else {
                    new InfusionLogItemHandler(appContext, (EmptyCardHolder) holder, fragmentManager, position - 3, recyclerView, baseFragment);
                }
            }
        }
    }

    /**
     * Plain constructor used by onResultsLoaded. It does no pending-item page growth and paginates
     * with the default page size when there are more than 5 items.
     */
    public SymptomCardAdapter(Context context, FragmentManager manager, RecyclerView rv, BaseRisaFragment base) {
        symptomPresenter = null;
        activityPresenter = null;

        appContext = context;
        fragmentManager = manager;
        recyclerView = rv;
        baseFragment = base;

        SurveySession.getInstanceOrCreate();

        List<ActivityItem> existing = assessments = SurveySession.getPrimaryOptions();

        assessmentCount = existing.size();
        pageSize = pageSize_Default;

        if (assessments.size() > pageSize) {
            // Same sizing rule as the long constructor's default branch: count + 5 slots for at
            // most pageSize + 4 rows.
            viewCards = new RecyclerView.ViewHolder[assessmentCount + 5];
            isPaginated = true;
        } else {
            isPaginated = false;
            viewCards = new RecyclerView.ViewHolder[assessments.size() + 4];
        }
    }

    /**
     * Ignores the loaded lists. It turns pagination off, sizes viewCards for the full list, and
     * writes the current items back to the session. Then it either installs a fresh adapter, when
     * needsReload is set, or rebinds all rows.
     */
    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> list) {
        isPaginated = false;
        // With pagination off, getItemCount shows size + 3 rows, which fits within size + 5 slots.
        viewCards = new RecyclerView.ViewHolder[assessments.size() + 5];

        SurveySession.getInstanceOrCreate();
        SurveySession.setPrimaryOptions(assessments);

        if (isRefreshing) isRefreshing = false;

        if (needsReload) {
            needsReload = false;
            SymptomCardAdapter adapter = new SymptomCardAdapter(appContext, fragmentManager, recyclerView, baseFragment);
            recyclerView.setAdapter(adapter);
        } else {
            notifyDataSetChanged();
        }
    }
}
