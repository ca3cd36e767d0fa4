/*
 * Drives the expandable log-an-injection card in the activity list: it builds a two-tab pager
 * (injection site, then lot and expiry), opens and collapses the card, lets the user pick a date,
 * and saves the selection through InjectionLogTask. The chosen date lives in the static
 * selectedTimeMillis, which every instance shares and which is reset to now after each save,
 * cancel or reopen. The expanded state is kept in the static
 * SymptomCardAdapter.activityRefreshPending flag, which onToggleClick reads to choose between
 * collapsing and expanding. The site avatar and lot-and-expiry views are fetched lazily from the
 * pager fragments at pages 0 and 1 and must be resolved before saving. The save and load callbacks
 * clear those references, add the loaded entry to the shared assessment list, sort it and replace
 * the RecyclerView adapter.
 */
package com.dorviza.risa.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.activity.ActivityItem;
import app.activity.LogInjectionEntryItem;
import app.store.TherapyState;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.adapters.CardPagerAdapter;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.customview.RisaLotAndExpiryView;
import com.dorviza.risa.presenter.cards.CardDismissListener;
import com.dorviza.risa.presenter.cards.CardRefreshListener;
import com.dorviza.risa.presenter.cards.InjectionGuideCardPresenter;
import com.dorviza.risa.task.InjectionLogLoadTask;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.activity.InjectionSiteFragment;
import com.dorviza.risa.ui.fragments.activity.LotAndExpiryFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.ReminderScheduler;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.google.android.material.tabs.TabLayout;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as the callback target for the guide card presenter (passed to it twice in the
 * constructor), for InjectionLogTask through onInjectionSiteSaved and for InjectionLogLoadTask
 * through onLogsLoaded.
 */
public class InjectionLogPresenter implements CardDismissListener, InjectionLogTask.InjectionSiteSavedListener, InjectionLogLoadTask.LoadListener, CardRefreshListener, CardAdapter.CardListener {
    /**
     * Chosen injection time in epoch milliseconds. It is static, so it outlives any single
     * presenter. -1 means not yet set, and setupViews replaces any negative value with the current
     * time. Changing only the date keeps this time of day.
     */
    private static long selectedTimeMillis = -1;
    /**
     * Screen that opened the card. "Timer" or "Sharps Container" (case-insensitive), together with
     * the activity's hasPendingLogout flag, makes the card open straight into a guide step. It is
     * cleared to an empty string once that step is shown.
     */
    public String navigatedFrom;
    /**
     * Asks setupViews to open the card automatically; a plain expand in onToggleClick clears it.
     */
    public boolean openLogInjection;
    /**
     * Guide card controller. stepIndex is set before showCurrentStep, so that call displays the
     * chosen step.
     */
    private final InjectionGuideCardPresenter cardPresenter;
    private RisaLotAndExpiryView lotExpiryView;
    /**
     * Done handler of the date picker: copies day, month and year onto the stored time, then
     * clamps the result into the range from the cutoff date to now.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // datePickerDialog is assigned in showDatePicker before this button can be pressed.
            DatePicker tmpDate = datePickerDialog.getDatePicker();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(selectedTimeMillis);
            cal.set(Calendar.DAY_OF_MONTH, tmpDate.getDayOfMonth());
            cal.set(Calendar.MONTH, tmpDate.getMonth());
            cal.set(Calendar.YEAR, tmpDate.getYear());
            // Example: picking today while the stored time of day is later than the clock gives a
            // future instant, so Math.min returns now. A date before the cutoff is replaced by the
            // cutoff itself.
            if (cal.getTimeInMillis() < RisaUtils.getCutoffDateMillis())
                selectedTimeMillis = RisaUtils.getCutoffDateMillis();
            else
                selectedTimeMillis = Math.min(cal.getTimeInMillis(), System.currentTimeMillis());
            viewHolder.inputField.setText(formatSelectedDate());
            // The analytics step name depends on the open tab: page 0 is reported as location, any
            // other page as lot and expiration.
            int position = viewHolder.viewPager.getCurrentItem();
            if (position == 0) {
                AnalyticsTracker.trackFormStep(getScreenName(position), "location", "log injection", "interaction",
                        "date", formatSelectedDate(), "");
            } else {
                AnalyticsTracker.trackFormStep(getScreenName(position), "lot & expiration", "log injection", "interaction",
                        "date", formatSelectedDate(), "");
            }
        }
    };
    /**
     * List adapter, notified after a cancel so the rows redraw.
     */
    private final SymptomCardAdapter activityListAdapter;
    /**
     * Copied from the activity's hasPendingUpdate in setupViews. When true, the next expand starts
     * the guide at step 0 instead of showing the summary.
     */
    public boolean pendingLogInjection;
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * The date picker's cancel button leaves selectedTimeMillis unchanged.
     */
    private final DialogInterface.OnClickListener cancelListener = (DialogInterface dialog, int which) -> {
    };
    private final RecyclerView recyclerView;

    /**
     * Analytics page path: position 0 maps to the location page, every other position to lot and
     * expiration.
     */
    private String getScreenName(int position) {
        if (position == 0)
            return (AnalyticsTracker.buildPagePath("location", "activity", "add injection", "log injection"));
        else
            return (AnalyticsTracker.buildPagePath("lot & expiration", "activity", "add injection", "log injection"));
    }

    private String getActivityScreenName() {
        return (AnalyticsTracker.buildPagePath("activity screen", "activity", "", ""));
    }

    private final FragmentManager fragmentManager;
    private CardPagerAdapter pagerAdapter;


    /**
     * Looks up the lot-and-expiry view from the fragment at page 1. The previous reference is kept
     * when the adapter is null or the fragment's view is not yet created. Page 1 must be a
     * LotAndExpiryFragment, or the cast throws.
     */
    private void loadLotExpiryView() {
        if (pagerAdapter != null) {
            LotAndExpiryFragment lotExpiryFragment = (LotAndExpiryFragment) pagerAdapter.instantiateItem(viewHolder.viewPager, 1);
            if (lotExpiryFragment.getLotAndExpiryView() != null) {
                lotExpiryView = lotExpiryFragment.getLotAndExpiryView();
            }
        }
    }

    /**
     * Stores the collaborators, creates the guide card presenter with the current therapy
     * injection method, and builds the views. context must be a RisaMainActivity, because
     * setupViews and the click handlers cast it.
     */
    public InjectionLogPresenter(boolean openLogInjection, String navigatedFrom, CardStateChangeListener listener, Context context, SymptomCardAdapter.LegacyPagerHolder viewHolderLogAnInjection, FragmentManager fragmentManagers, RecyclerView recyclerView, SymptomCardAdapter adapter) {
        this.context = context;
        this.openLogInjection = openLogInjection;
        this.viewHolder = viewHolderLogAnInjection;
        this.fragmentManager = fragmentManagers;
        this.recyclerView = recyclerView;
        this.navigatedFrom = navigatedFrom;
        activityListAdapter = adapter;
        TherapyState therapyState = TherapyState.getInstance();
        // Must exist before setupViews runs, because the delayed auto-open posted there leads into
        // onToggleClick, which uses cardPresenter.
        cardPresenter = new InjectionGuideCardPresenter(therapyState.getInjectionMethod(), false, listener, true, viewHolderLogAnInjection.itemView, InjectionLogPresenter.this, SymptomCardAdapter.baseFragment, InjectionLogPresenter.this);
        setupViews();
    }

    private final Context context;

    /**
     * Each static nested listener holds the presenter and forwards one view event to a private
     * handler. This one sends taps on the tab container to onToggleClick.
     */
    private static final class CelebrateClickListener implements View.OnClickListener {
        private final InjectionLogPresenter ownerDup;

        public void onClick(View v) {
            ownerDup.onToggleClick(v);
        }

        private CelebrateClickListener(InjectionLogPresenter ownerDup) {
            this.ownerDup = ownerDup;
        }
    }

    /**
     * Sends touches on the date field to onDateTouch.
     */
    private static final class SubmitTouchListener implements View.OnTouchListener {
        private final InjectionLogPresenter ownerDup;

        public boolean onTouch(View v, MotionEvent event) {
            return ownerDup.onDateTouch(v, event);
        }

        private SubmitTouchListener(InjectionLogPresenter ownerDup) {
            this.ownerDup = ownerDup;
        }
    }

    /**
     * Sends primary button clicks to onSaveClick.
     */
    private static final class ThrottleClickListener implements View.OnClickListener {
        private final InjectionLogPresenter ownerDup;

        public void onClick(View v) {
            ownerDup.onSaveClick(v);
        }

        private ThrottleClickListener(InjectionLogPresenter ownerDup) {
            this.ownerDup = ownerDup;
        }
    }

    /**
     * Sends secondary button clicks to onCancelClick.
     */
    private static final class BatchClickListener implements View.OnClickListener {
        private final InjectionLogPresenter ownerDup;

        public void onClick(View v) {
            ownerDup.onCancelClick(v);
        }

        private BatchClickListener(InjectionLogPresenter ownerDup) {
            this.ownerDup = ownerDup;
        }
    }

    /**
     * Sends action button clicks to onLogAnotherClick.
     */
    private static final class FrameListener implements View.OnClickListener {
        private final InjectionLogPresenter ownerDup;

        public void onClick(View v) {
            ownerDup.onLogAnotherClick(v);
        }

        private FrameListener(InjectionLogPresenter ownerDup) {
            this.ownerDup = ownerDup;
        }
    }

    /**
     * Holder for the card's views; every handler reads and changes its panels and buttons.
     */
    private final SymptomCardAdapter.LegacyPagerHolder viewHolder;


    /**
     * Builds the two custom tabs, links tabs and pager in both directions, decides whether to open
     * the card automatically, and wires the listeners. The tab custom views are set only after
     * both tabs have been added.
     */
    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    private void setupViews() {
        viewHolder.tabLayout.removeAllTabs();
        // Inflated with a null parent, because setCustomView attaches the view to its tab later.
        View tabView1 = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView tabTextView1 = tabView1.findViewById(R.id.tab_text);
        tabTextView1.setText(context.getString(R.string.injection_tab_header));
        SymptomCardAdapter.applyPrimaryFont(tabTextView1, context);
        View tabView2 = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView tabTextView2 = tabView2.findViewById(R.id.tab_text);
        tabTextView2.setText(context.getString(R.string.treatment_lot_expiry_tab_header));
        viewHolder.tabLayout.addTab(viewHolder.tabLayout.newTab());
        viewHolder.tabLayout.addTab(viewHolder.tabLayout.newTab());
        // requireNonNull fails fast if either tab was not added above.
        Objects.requireNonNull(viewHolder.tabLayout.getTabAt(0)).setCustomView(tabView1);
        Objects.requireNonNull(viewHolder.tabLayout.getTabAt(1)).setCustomView(tabView2);
        viewHolder.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // A limit of 2 keeps both pages alive, so the site and lot-and-expiry fragments stay
        // reachable through instantiateItem.
        viewHolder.viewPager.setOffscreenPageLimit(2);
        // Stops the pager from saving or restoring its state as part of its parent's hierarchy.
        viewHolder.viewPager.setSaveFromParentEnabled(false);
        // Posted so the tab spacing is applied after the layout pass.
        viewHolder.tabLayout.post(() -> scrollTabLayout());
        if (pagerAdapter != null) {
            pagerAdapter = new CardPagerAdapter(this, fragmentManager, false);
            viewHolder.viewPager.setAdapter(pagerAdapter);
        }
        // The pager views start hidden; expanding shows them again.
        ViewAnimationHelper.hideStaggered(SymptomCardAdapter.collectPagerViews(viewHolder));
        // This listener and the next keep the selected tab and the pager page in step in both
        // directions.
        viewHolder.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewHolder.viewPager));
        viewHolder.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewHolder.tabLayout));
        // Marks the selected tab title by first resetting both titles to the secondary font, then
        // applying the primary font to the selected one.
        viewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                SymptomCardAdapter.applySecondaryFont(tabTextView1, context);
                SymptomCardAdapter.applySecondaryFont(tabTextView2, context);
                if (position == 0) {
                    SymptomCardAdapter.applyPrimaryFont(tabTextView1, context);
                } else if (position == 1) {
                    SymptomCardAdapter.applyPrimaryFont(tabTextView2, context);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clears the expanded flag, so the card starts collapsed.
        if (SymptomCardAdapter.activityRefreshPending) {
            SymptomCardAdapter.activityRefreshPending = false;
        }
        // Opens the card automatically unless a refresh is pending. It opens when the activity has
        // a pending update, when this card was asked to open, when a footer tap is in progress, or
        // when a logout is pending and the card came from the timer or sharps container screen.
        if (!((RisaMainActivity) context).hasPendingRefresh && (((RisaMainActivity) context).hasPendingUpdate || openLogInjection || ((RisaMainActivity) context).footerTapInProgress || (((RisaMainActivity) context).hasPendingLogout && (navigatedFrom.equalsIgnoreCase("Timer") || navigatedFrom.equalsIgnoreCase("Sharps Container"))))) {
            // Captured before hasPendingUpdate is cleared on the next line, so onToggleClick still
            // knows the update was pending.
            this.pendingLogInjection = ((RisaMainActivity) context).hasPendingUpdate;
            ((RisaMainActivity) context).hasPendingUpdate = false;
            ((RisaMainActivity) context).footerTapInProgress = false;
            // The delay lets the views settle before the simulated tap. triggerDoneClick clears
            // the expanded flag first, so this tap always expands the card.
            new Handler().postDelayed(() -> triggerDoneClick(), 200);
        }
        viewHolder.tabContainer.setOnClickListener(new CelebrateClickListener(this));
        // Keeps a date already picked under an earlier presenter; only the -1 start value is
        // replaced with now.
        if (selectedTimeMillis < 0)
            selectedTimeMillis = Calendar.getInstance().getTimeInMillis();
        viewHolder.inputField.setText(formatSelectedDate());
        // The date field opens a picker instead of taking typed input.
        viewHolder.inputField.setOnTouchListener(new SubmitTouchListener(this));
        // Save starts disabled. updateAdapterSelection hands this button to the site fragment, and
        // refreshAdapterState enables it once the avatar has a selected cell.
        viewHolder.primaryButton.setEnabled(false);
        viewHolder.primaryButton.setOnClickListener(new ThrottleClickListener(this));
        viewHolder.secondaryButton.setOnClickListener(new BatchClickListener(this));
        viewHolder.actionButton.setOnClickListener(new FrameListener(this));
        // With no adapter created above, this adopts whatever adapter the pager already holds.
        if (pagerAdapter == null) {
            refreshAdapterState();
        }
    }

    /**
     * Installs a new pager adapter, then re-resolves the avatar and lot-and-expiry views from its
     * fragments. The order matters because both lookups go through pagerAdapter.
     */
    private void resetPager() {
        viewHolder.primaryButton.setEnabled(false);
        pagerAdapter = new CardPagerAdapter(this, fragmentManager, false);
        viewHolder.viewPager.setAdapter(pagerAdapter);
        updateAdapterSelection();
        loadLotExpiryView();
    }

    /**
     * Asks the consumption log table whether a log already exists on the selected date.
     * saveEntries uses the answer to block a second log on that date.
     */
    private boolean hasInjectionsOnDate() {
        MedicationConsumptionLogAccess access = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        return access.hasOtherLogOnDate(selectedTimeMillis, 0, 1);
    }

    private void scrollTabLayout() {
        SymptomCardAdapter.setTabSpacing(viewHolder.tabLayout, 100, 100);
    }


    /**
     * Clears the expanded flag before the programmatic tap, so onToggleClick takes its expand
     * branch.
     */
    private void triggerDoneClick() {
        SymptomCardAdapter.activityRefreshPending = false;
        viewHolder.tabContainer.performClick();
    }

    /**
     * Toggles the card. When the expanded flag is set, it collapses the card and resets the date.
     * Otherwise it expands the card either straight into a guide step or into the summary view,
     * rebuilds the pager and records analytics.
     */
    private void onToggleClick(View view) {
        ((RisaMainActivity) context).pendingMenuId = -1;
        if (SymptomCardAdapter.activityRefreshPending) {
            viewHolder.summaryPanel.setVisibility(View.VISIBLE);
            viewHolder.headerPanel.setVisibility(View.GONE);
            // Returns to the first tab, so the next expand starts on the site page.
            viewHolder.viewPager.setCurrentItem(0);
            ViewAnimationHelper.hideStaggered(SymptomCardAdapter.collectPagerViews(viewHolder));
            SymptomCardAdapter.setCardBackground(viewHolder.pagerContainer, context);
            SymptomCardAdapter.applyPrimaryFont(viewHolder.titleText, context);
            ViewAnimationHelper.collapse(viewHolder.expandPanel);
            AccessibilityHelper.setDescription(viewHolder.tabContainer, viewHolder.titleText.getText() + context.getString(R.string.risa_collapse_contentDescription));
            SymptomCardAdapter.activityRefreshPending = false;
            viewHolder.expandArrow.setImageResource(R.drawable.ic_expand_card_24px);
            // Collapsing discards the chosen date.
            selectedTimeMillis = Calendar.getInstance().getTimeInMillis();
        } else {
            AccessibilityHelper.setDescription(viewHolder.tabContainer, viewHolder.titleText.getText() + context.getString(R.string.risa_narrator_expand_contentdescription));
            // Default guide step, used unless the navigation state below overrides it.
            cardPresenter.stepIndex = 0;
            if ((pendingLogInjection) || (((RisaMainActivity) context).hasPendingLogout && (navigatedFrom.equalsIgnoreCase("Timer") || navigatedFrom.equalsIgnoreCase("Sharps Container")))) {
                // Picks step 0 for a pending update, 1 when navigatedFrom is exactly "Timer", and
                // 6 otherwise. This equals check is case-sensitive, while the condition above
                // ignores case.
                cardPresenter.stepIndex = pendingLogInjection ? 0 : navigatedFrom.equals("Timer") ? 1 : 6;
                ((RisaMainActivity) context).hasPendingLogout = false;
                viewHolder.summaryPanel.setVisibility(View.GONE);
                viewHolder.headerPanel.setVisibility(View.VISIBLE);
                // Shows the guide step, then clears the navigation flags so the next toggle does
                // not jump to it again.
                cardPresenter.showCurrentStep();
                navigatedFrom = "";
                pendingLogInjection = false;
                ((RisaMainActivity) SymptomCardAdapter.baseFragment.getActivity()).setActivityNavigatedFrom("");
            } else {
                // A plain expand consumes the auto-open request.
                openLogInjection = false;
                viewHolder.summaryPanel.setVisibility(View.VISIBLE);
                viewHolder.headerPanel.setVisibility(View.GONE);
            }
            selectedTimeMillis = Calendar.getInstance().getTimeInMillis();
            viewHolder.editPanel.setVisibility(View.GONE);
            SymptomCardAdapter.resetPendingState(context);
            SymptomCardAdapter.setCardBackground(viewHolder.tabContainer, context);
            SymptomCardAdapter.setCardBackground(viewHolder.pagerContainer, context);
            SymptomCardAdapter.applySecondaryFont(viewHolder.titleText, context);
            ViewAnimationHelper.expand(viewHolder.expandPanel);
            ViewAnimationHelper.showStaggered(SymptomCardAdapter.collectPagerViews(viewHolder));
            // Marks the card expanded, so the next toggle collapses it.
            SymptomCardAdapter.activityRefreshPending = true;
            viewHolder.expandArrow.setImageResource(R.drawable.ic_collapse_card_24px);
            // Each expand gets a fresh pager; the date text is then set from the just-reset
            // selectedTimeMillis.
            resetPager();
            viewHolder.inputField.setText(formatSelectedDate());
            AnalyticsTracker.trackPageInteraction("activity screen", "activity", "", "", viewHolder.titleText.getText().toString().toLowerCase(Locale.US));
            // The title decides the reported form name: a title containing "treatment" is logged
            // as log treatment, any other as log injection.
            if (!(viewHolder.titleText.getText().toString().contains("treatment")))
                AnalyticsTracker.trackFormStep(getActivityScreenName(), "activity screen", "log injection", "start", "", "", "");
            else
                AnalyticsTracker.trackFormStep(getActivityScreenName(), "activity screen", "log treatment", "start", "", "", "");
        }
        // A showEditPrompt set by a save is consumed here and the summary is shown. The edit panel
        // is hidden on every path.
        if (SymptomCardAdapter.showEditPrompt) {
            SymptomCardAdapter.showEditPrompt = false;
            viewHolder.summaryPanel.setVisibility(View.VISIBLE);
            viewHolder.editPanel.setVisibility(View.GONE);
        }
        viewHolder.editPanel.setVisibility(View.GONE);
    }

    /**
     * Consumes every touch, so the field never takes focus or a keyboard. The picker opens only on
     * ACTION_UP, so one tap opens one dialog.
     */
    private boolean onDateTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP) {
            return true;
        }
        showDatePicker();
        return true;
    }

    private void onSaveClick(View view) {
        saveEntries();
    }

    /**
     * Reports the cancel against the open tab, then returns to the first tab, resets the date,
     * disables save, collapses the card and redraws the list.
     */
    private void onCancelClick(View view) {
        if (viewHolder.viewPager.getCurrentItem() == 0) {
            AnalyticsTracker.trackPageInteraction("location", "activity", "add injection", "log injection", "cancel");
        } else {
            AnalyticsTracker.trackPageInteraction("lot & expiration", "activity", "add injection", "log injection", "cancel");
        }
        viewHolder.viewPager.setCurrentItem(0);
        viewHolder.summaryPanel.setVisibility(View.VISIBLE);
        viewHolder.editPanel.setVisibility(View.GONE);
        viewHolder.primaryButton.setEnabled(false);
        selectedTimeMillis = Calendar.getInstance().getTimeInMillis();
        viewHolder.inputField.setText(formatSelectedDate());
        resetLogState();
        activityListAdapter.notifyDataSetChanged();
    }

    /**
     * Starts a new entry after a save: clears the edit prompt, resets the date and reopens the
     * card with a fresh pager. This matches the expand branch of onToggleClick but skips the guide
     * routing.
     */
    private void onLogAnotherClick(View view) {
        SymptomCardAdapter.showEditPrompt = false;
        selectedTimeMillis = Calendar.getInstance().getTimeInMillis();
        viewHolder.summaryPanel.setVisibility(View.VISIBLE);
        viewHolder.editPanel.setVisibility(View.GONE);
        viewHolder.primaryButton.setEnabled(false);
        SymptomCardAdapter.setCardBackground(viewHolder.pagerContainer, context);
        SymptomCardAdapter.applySecondaryFont(viewHolder.titleText, context);
        ViewAnimationHelper.expand(viewHolder.expandPanel);
        ViewAnimationHelper.showStaggered(SymptomCardAdapter.collectPagerViews(viewHolder));
        SymptomCardAdapter.activityRefreshPending = true;
        viewHolder.expandArrow.setImageResource(R.drawable.ic_collapse_card_24px);
        resetPager();
        AnalyticsTracker.trackPageInteraction("confirmation", "activity", "add injection", "log injection", "log another injection");
    }

    private AvatarImageView avatarImageView;
    /**
     * Orders items by the decimal string of their entry date, so the order is lexicographic.
     * Values of equal length sort numerically, but 1000 sorts before 999 because "1000" < "999".
     */
    private static int compareByValue(ActivityItem left, ActivityItem right) {
        return Long.toString(left.getEntryDate()).compareTo(Long.toString(right.getEntryDate()));
    }

    /**
     * Sort key matching compareByValue, used with Comparator.comparing on API 24 and above.
     */
    private static String valueKey(ActivityItem item) {
        return Long.toString(item.getEntryDate());
    }

    private static void dismissDialogOnClick(DialogInterface di, int which) {
        di.dismiss();
    }

    /**
     * Adopts the adapter already on the pager, resolves both page views, and enables save only
     * when the avatar has at least one selected cell.
     */
    private void refreshAdapterState() {
        pagerAdapter = (CardPagerAdapter) viewHolder.viewPager.getAdapter();
        updateAdapterSelection();
        loadLotExpiryView();
        if (avatarImageView != null)
            viewHolder.primaryButton.setEnabled(!avatarImageView.getInjectionCellSelectedList().isEmpty());
        if (avatarImageView != null)
            viewHolder.primaryButton.setEnabled(!avatarImageView.getInjectionCellSelectedList().isEmpty());
    }

    /**
     * Validates and saves. It refuses a second log on the same date and resolves the page views if
     * needed. When lot and expiry are empty it sends the user to the lot tab; otherwise it starts
     * InjectionLogTask and records analytics.
     */
    private void saveEntries() {
        // Checked first, so a date that already has a log only shows the dialog and nothing is
        // saved.
        if (hasInjectionsOnDate()) {
            new MessageDialogBuilder(context.getString(R.string.zanda_log_injection_one_log_per_day_text))
                    .setPositiveButton(context.getString(android.R.string.ok), (DialogInterface di, int which) -> dismissDialogOnClick(di, which))
                    .setCancellable(false)
                    .show(context);
            return;
        }
        // Lazy lookup for a pager whose adapter was set without going through resetPager or
        // refreshAdapterState.
        if (avatarImageView == null) {
            pagerAdapter = (CardPagerAdapter) viewHolder.viewPager.getAdapter();
            updateAdapterSelection();
            loadLotExpiryView();
        }

        // With no avatar or no selected cell, resetAvatarSelection runs instead of a save.
        if (avatarImageView != null && !avatarImageView.getInjectionCellSelectedList().isEmpty()) {
            // lotExpiryView must already be resolved at this point.
            if (lotExpiryView.getLotExpiryData().isEmpty()) {
                // No lot/expiry entered yet: switch to the lot & expiration tab
                if (viewHolder.viewPager != null)
                    viewHolder.viewPager.setCurrentItem(1);
            } else {
                // The loading-dose date is parsed back from its "MMMM dd, yyyy" text. The chosen
                // time and the lot-and-expiry data are passed to the same task.
                InjectionLogTask saveTask = new InjectionLogTask(context, avatarImageView, 0L, InjectionLogPresenter.this, getLogItNowTitle(), AppUtils.parseDate(DoseCycleCalculator.getFormattedLoadingDoseDate(), "MMMM dd, yyyy").getTime(), lotExpiryView.getLotExpiryData(), selectedTimeMillis, 1, String.valueOf(TherapyState.getInstance().getInjectionMethod()));
                // Stores the formatted save date in the static jointSymptomText before the task
                // starts.
                SymptomCardAdapter.jointSymptomText = formatSelectedDate();
                saveTask.startInjectionSave();

                // The lot page is reported only when its data contains an expiry date or a lot
                // number key.
                if (lotExpiryView.getLotExpiryData().contains("expiryDate") || lotExpiryView.getLotExpiryData().contains("lotNumber")) {
                    AnalyticsTracker.trackPageInteraction("lot & expiration", "activity", "add injection", "log injection", "save");
                }

                AnalyticsTracker.trackPageInteraction("location", "activity", "add injection", "log injection", "save");
                // Form data takes the shape "date|<formatted date in lower case>:location|yes".
                // ":lot number|yes" and ":expiration date|yes" are appended when those keys appear
                // in the lot-and-expiry data.
                String formData = "date|" + AppUtils.formatDate(new Date(selectedTimeMillis), "MMMM dd, yyyy").toLowerCase() + ":location|yes";
                if (lotExpiryView.getLotExpiryData().contains("lotNumber"))
                    formData = formData + ":lot number|yes";
                if (lotExpiryView.getLotExpiryData().contains("expiryDate"))
                    formData = formData + ":expiration date|yes";
                if (viewHolder.viewPager.getCurrentItem() == 0)
                    AnalyticsTracker.trackFormStep(getScreenName(0), "location", "log injection", "complete", "", "", formData);
                else
                    AnalyticsTracker.trackFormStep(getScreenName(1), "lot & expiration", "log injection", "complete", "", "", formData);
            }
        } else
            resetAvatarSelection();
    }

    /**
     * Applies the sub-header card background; this class uses it on the tab container when guide
     * steps change or the card resets.
     */
    public static void setDrawableBackground(View view, Context context) {
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.background_card_sub_header));
    }

    /**
     * Shows a date picker limited to the range from the cutoff to now, starting at the stored date
     * or today. The isShown guard prevents a second dialog while one is visible. An
     * IllegalArgumentException raised while building the picker is logged instead of propagated.
     */
    private void showDatePicker() {
        try {
            if (datePicker != null && datePicker.isShown())
                return;
            datePicker = createDatePicker();
            Calendar calendar = Calendar.getInstance();
            // The -1 start value falls back to today.
            if (selectedTimeMillis > 0)
                calendar.setTimeInMillis(selectedTimeMillis);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(RisaUtils.getCutoffDateMillis());
            datePicker.setMaxDate(System.currentTimeMillis());
            datePickerDialog = new DatePickerDialogBuilder(datePicker);
            datePickerDialog.setPositiveButton(context.getResources().getString(R.string.common_done), dateSetListener);
            datePickerDialog.setNegativeButton(context.getResources().getString(R.string.common_cancel), cancelListener);
            AlertDialog d = datePickerDialog.show(context);
            // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. They are coloured
            // after show because the dialog's buttons exist only from then on.
            d.getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.dark_gray7));
            d.getButton(-1).setTextColor(ContextCompat.getColor(context, R.color.common_text_blue_2));
        } catch (IllegalArgumentException exception) {
            Logger.log(exception.getMessage());
        }
    }

    /**
     * Collapses the card and clears the expanded flag without touching the date or the pager.
     */
    private void resetLogState() {
        ViewAnimationHelper.hideStaggered(SymptomCardAdapter.collectPagerViews(viewHolder));
        SymptomCardAdapter.setCardBackground(viewHolder.pagerContainer, context);
        SymptomCardAdapter.setCardBackground(viewHolder.tabContainer, context);
        SymptomCardAdapter.applyPrimaryFont(viewHolder.titleText, context);
        ViewAnimationHelper.collapse(viewHolder.expandPanel);
        SymptomCardAdapter.activityRefreshPending = false;
        viewHolder.expandArrow.setImageResource(R.drawable.ic_expand_card_24px);
    }

    /**
     * Resets the avatar zoom and redraws it; avatarImageView must be non-null here.
     */
    private void resetAvatarSelection() {
        avatarImageView.resetZoom();
        avatarImageView.invalidate();
    }

    /**
     * Resolves the avatar from the page 0 fragment, keeping the old reference if the fragment has
     * no view yet, and always hands the fragment the save button. Page 0 must be an
     * InjectionSiteFragment.
     */
    private void updateAdapterSelection() {
        if (pagerAdapter != null) {
            InjectionSiteFragment siteFragment = (InjectionSiteFragment) pagerAdapter.instantiateItem(viewHolder.viewPager, 0);
            if (siteFragment.getAvatarView() != null) {
                avatarImageView = siteFragment.getAvatarView();
            }
            siteFragment.setSaveButton(viewHolder.primaryButton);
        }
    }

    /**
     * Code id looked up by the name "Log It Now" and passed to InjectionLogTask.
     */
    private int getLogItNowTitle() {
        return (AppUtils.findCodeIdByNameO("Log It Now"));
    }

    /**
     * Shows guide step 17 with its text hidden and the overlay on, applies the header background,
     * and leaves the summary hidden.
     */
    @Override
    public void onCardAction() {
        viewHolder.summaryPanel.setVisibility(View.VISIBLE);
        cardPresenter.stepIndex = 17;
        cardPresenter.isTextHidden = true;
        cardPresenter.showCurrentStep();
        setDrawableBackground(viewHolder.tabContainer, context);
        viewHolder.summaryPanel.setVisibility(View.GONE);
        cardPresenter.showOverlay();

    }

    @Override
    public void onPrimaryAction() {

    }

    /**
     * Restarts the guide at step 0, marks the card expanded, and shows the header instead of the
     * summary.
     */
    @Override
    public void onRefresh() {
        cardPresenter.stepIndex = 0;
        SymptomCardAdapter.activityRefreshPending = true;
        cardPresenter.showCurrentStep();
        cardPresenter.isTextHidden = false;
        cardPresenter.showOverlay();
        setDrawableBackground(viewHolder.tabContainer, context);
        viewHolder.summaryPanel.setVisibility(View.GONE);
        viewHolder.headerPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after InjectionLogTask saves. It flags the edit prompt for the next toggle and drops
     * the cached page views, so the next save looks them up again. It also resets the date, syncs
     * assessmentCount and schedules reminders.
     */
    @Override
    public void onInjectionSiteSaved(long injectedTime, long clientId) {
        SymptomCardAdapter.showEditPrompt = true;
        avatarImageView = null;
        lotExpiryView = null;
        selectedTimeMillis = Calendar.getInstance().getTimeInMillis();
        viewHolder.inputField.setText(formatSelectedDate());
        SymptomCardAdapter.assessmentCount = SymptomCardAdapter.assessments.size();
        new SymptomCardPresenter(false, context);
        ReminderScheduler.scheduleRemindersAsync(context);

    }

    /**
     * Scrolls the list to the top, clears the activity's footer tap flag, and restores the card's
     * summary view.
     */
    @Override
    public void dismiss() {
        recyclerView.scrollToPosition(0);
        ((RisaMainActivity) context).footerTapInProgress = false;
        resetCard();
    }

    /**
     * Every guide step change reapplies the header background and scrolls the list to the top.
     */
    @Override
    public void onStepChanged() {
        setDrawableBackground(viewHolder.tabContainer, context);
        recyclerView.scrollToPosition(0);
    }

    public void resetLogStatePublic() {
        resetLogState();
    }

    /**
     * Leaves the guide: goes back to step 0, hides the overlay, shows the summary and scrolls the
     * list to the top.
     */
    @Override
    public void onSecondaryAction() {
        cardPresenter.stepIndex = 0;
        cardPresenter.showCurrentStep();
        cardPresenter.hideOverlay();
        viewHolder.summaryPanel.setVisibility(View.VISIBLE);
        viewHolder.headerPanel.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Hides the overlay and shows the summary instead of the header, without changing the guide
     * step.
     */
    public void resetCard() {
        cardPresenter.hideOverlay();
        setDrawableBackground(viewHolder.tabContainer, context);
        viewHolder.summaryPanel.setVisibility(View.VISIBLE);
        viewHolder.headerPanel.setVisibility(View.GONE);
    }

    /**
     * Builds one ActivityItem from the loaded logs whose injected time equals selectedTimeMillis.
     * Each log is paired with the site list whose first entry's sequence equals its log id, and
     * each match sets its values on the same item. The item is added even when nothing matched.
     * The list is then sorted by date string and a new list adapter replaces the old one.
     */
    @Override
    public void onLogsLoaded(ArrayList<MedicationConsumptionLogData> medicationConsumptionLogData, List<ArrayList<ReminderEntry>> injectionSiteCellData) {
        ActivityItem newItem = new ActivityItem();
        for (MedicationConsumptionLogData evveZa : medicationConsumptionLogData) {
            // Matches on exact milliseconds, not on the calendar day.
            if (evveZa.getInjectedDate() == selectedTimeMillis) {
                for (ArrayList<ReminderEntry> entries : injectionSiteCellData)
                    if (entries.get(0).getSequence() == evveZa.getConsumptionLogId()) {
                        LogInjectionEntryItem logEntryItem = new LogInjectionEntryItem();
                        logEntryItem.setMedicationConsumptionLogData(evveZa);
                        logEntryItem.setInjectionSiteCellData(entries);
                        newItem.setSymptom(false);
                        newItem.setInjection(true);
                        newItem.setLogInjectionEntryItems(logEntryItem);
                        newItem.setEntryDate(evveZa.getInjectedDate());
                    }
            }
        }
        SymptomCardAdapter.assessments.add(newItem);
        // Comparator.comparing needs API 24 (N); older versions use the equivalent lambda with the
        // same string key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Collections.sort(SymptomCardAdapter.assessments, Comparator.comparing(InjectionLogPresenter::valueKey));
        else {
            Collections.sort(SymptomCardAdapter.assessments, (item1, item2) -> compareByValue(item1, item2));
        }
        // Publishes the sorted list to the survey session.
        SurveySession.getInstanceOrCreate().setPrimaryOptions(SymptomCardAdapter.assessments);
        avatarImageView = null;
        lotExpiryView = null;
        // Same reset as onInjectionSiteSaved, so the next entry starts at now with fresh page
        // lookups.
        selectedTimeMillis = Calendar.getInstance().getTimeInMillis();
        viewHolder.inputField.setText(formatSelectedDate());
        SymptomCardAdapter.assessmentCount = SymptomCardAdapter.assessments.size();
        // Replaces the list adapter with a new one built from the same context, fragment manager,
        // list and base fragment.
        SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, SymptomCardAdapter.baseFragment);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shared display and analytics format: full month name, two-digit day and four-digit year.
     */
    private String formatSelectedDate() {
        return (AppUtils.formatDate(new Date(selectedTimeMillis), "MMMM dd, yyyy"));
    }

    /**
     * Blocks focus on the picker's child views, so its inner fields do not take keyboard focus.
     */
    private DatePicker createDatePicker() {
        DatePicker datePicker = new DatePicker(context);
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return datePicker;
    }

    /**
     * Picker from the last showDatePicker call; while it is shown, another picker cannot be
     * opened.
     */
    private DatePicker datePicker;

}
