/*
 * Drives one injection-history card in a RecyclerView: it binds the collapsed summary row, opens
 * an editor with a two-tab pager, lets the user pick a new date and save, and rebuilds the list
 * when background tasks report back. The first tab is the timer; the second shows lot and expiry
 * or "where injected", depending on treatment status. Static fields on SymptomCardAdapter
 * (assessments, selectedAssessment, symptomHeaderView, firstCardHeader, secondCardNeedsReset)
 * record which card is open, so opening one card collapses another. Fields on RisaMainActivity
 * (hasPendingSync, hasPendingRefresh, pendingMenuId, pendingTabId) carry a pending reopen across
 * rebinds. Calls run in this order: the constructor calls bindView; a tap on the left panel runs
 * onEditClick and then setupContent, which sets selectedTime, referenceTime, avatarView and
 * lotExpiryView; confirm then runs handleConfirm and saveRecord.
 */
package com.dorviza.risa.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.activity.ActivityItem;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.task.InjectionSiteLoader;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.adapters.IndicationPagerAdapter;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaLotAndExpiryView;
import com.dorviza.risa.presenter.cards.CardDismissListener;
import com.dorviza.risa.presenter.cards.InjectionGuideCardPresenter;
import com.dorviza.risa.presenter.cards.CardRefreshListener;
import com.dorviza.risa.task.InjectionTimeTask;
import com.dorviza.risa.task.InjectionSiteSaver;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.InjectionSiteFragment;
import com.dorviza.risa.ui.fragments.activity.LotAndExpiryFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.google.android.material.tabs.TabLayout;
import app.util3.Logger;
import lot.LotAndExpiryArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

/**
 * Acts as the callback target for every helper it creates. The guide presenter, the pager adapter,
 * the site loader, the site saver and the time task all receive this instance, so the overridden
 * methods at the bottom run when those helpers report back.
 */
public class InjectionCardPresenter implements InjectionSiteLoader.DataListener, InjectionLogTask.InjectionSiteSavedListener, InjectionSiteSaver.InjectionSiteSavedListener, InjectionTimeTask.InjectionListener, CardRefreshListener, CardAdapter.CardListener, CardDismissListener {

    private final SymptomCardAdapter.ShareCardHolder cardHolder;
    private final InjectionGuideCardPresenter cardPresenter;
    private final RecyclerView recyclerView;
    private final ActivityItem activityItem;
    private final FragmentManager fragmentManager;
    private final Context context;
    private final BaseRisaFragment fragment;
    /**
     * Numeric form of the record's injection device id, compared with the code id looked up for
     * the cloud sharps label. It stays 0.0 while the id is null or empty, and bindView does not
     * parse it for OBI injections.
     */
    double quantity = 0.0;
    private DatePickerDialogBuilder datePickerDialog;
    /**
     * Date chosen in the editor. setupContent seeds it from the stored injected date, only
     * dateConfirmListener changes it, and saveRecord writes it into the record.
     */
    private long selectedTime;
    /**
     * Stored injected date captured when the editor opens. handleConfirm and onInjectionSiteSaved
     * compare it with selectedTime to tell whether the entry moved to another day.
     */
    private long referenceTime;
    /**
     * Index into SymptomCardAdapter.assessments. The matching adapter row is taken as position +
     * 3, both for scrolling and in onEditClick's comparison.
     */
    private final int position;
    /**
     * Last picker built by showDatePicker. It is kept only so that a second touch while it is
     * showing does not open another dialog.
     */
    private DatePicker datePicker;
    /**
     * Screen the user came from. bindView reacts to "Timer" or "Sharps Container" and then clears
     * it, so the pending reopen fires once.
     */
    public String navigatedFrom;
    /**
     * Filled by setupContent from pager pages 0 and 1. Both stay null until then, and while either
     * is null saveRecord does nothing.
     */
    private AvatarImageView avatarView;
    private RisaLotAndExpiryView lotExpiryView;

    public InjectionCardPresenter(String pageAccess, CardStateChangeListener listener, Context context,
                                  SymptomCardAdapter.ShareCardHolder cardHolder,
                                  FragmentManager fragmentManager, int position, RecyclerView recyclerView, BaseRisaFragment fragment) {
        // Every field that bindView reads must be assigned before the bindView call at the end of
        // the constructor.
        this.context = context;
        navigatedFrom = pageAccess;
        this.cardHolder = cardHolder;
        this.fragmentManager = fragmentManager;
        this.position = position;
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        // position must be a valid index into the static list, or get throws and the card cannot
        // be built.
        this.activityItem = SymptomCardAdapter.assessments.get(position);
        // A null or empty device id becomes 0.0. A non-numeric id makes Double.parseDouble throw
        // NumberFormatException, and construction fails.
        this.cardPresenter = new InjectionGuideCardPresenter(
                activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId() != null &&
                        !activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId().isEmpty() ?
                        Double.parseDouble(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId()) : 0.0, true,
                listener, true, cardHolder.itemView, this,
                fragment, this);
        bindView();
    }

    /**
     * Instantiates pager page 1 through the adapter and binds the primary button and avatar to it.
     * Returns null when that fragment has no lot view yet.
     */
    private RisaLotAndExpiryView getLotExpiryView(IndicationPagerAdapter fragmentPagerAdapter) {
        LotAndExpiryFragment lotAndExpiryFragment = (LotAndExpiryFragment) fragmentPagerAdapter.instantiateItem(cardHolder.viewPager, 1);
        if (lotAndExpiryFragment.getLotAndExpiryView() != null) {
            lotAndExpiryFragment.bindUpdateButton(cardHolder.primaryButton, avatarView);
            return lotAndExpiryFragment.getLotAndExpiryView();
        }
        return null;
    }

    /**
     * Formats selectedTime as the spelled-out month, a two-digit day and a four-digit year.
     */
    private String getFormattedDate() {
        return AppUtils.formatDate(new Date(selectedTime), "MMMM dd, yyyy");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindView() {
        // The editor stays hidden until onEditClick opens it.
        cardHolder.editPanel.setVisibility(View.GONE);
        String topText = AppUtils.formatMonthDay(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectedDate());
        cardHolder.topText.setText(topText);
        // OBI is checked first. Otherwise the parsed device id is compared with the cloud sharps
        // code id: a match shows the prefilled injector, and anything else, including a missing
        // id, shows the syringe. For example, an id of "12" with code 12 gives 12.0 == 12, which
        // is true after widening, so the injector appears.
        if (activityItem.isObiInjection()) {
            cardHolder.iconImage.setImageResource(R.drawable.ic_obi);
        } else if (activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId() != null &&
                !activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId().isEmpty()) {
            quantity = Double.parseDouble(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId());
            int cloudSharpsCode = AppUtils.findCodeIdByLabel(fragment.getString(R.string.cloud_sharps));
            if (quantity == cloudSharpsCode) {
                cardHolder.iconImage.setImageResource(R.drawable.ic_prefilled_injector);
            } else {
                cardHolder.iconImage.setImageResource(R.drawable.ic_prefilled_syringe);
            }
        } else {
            cardHolder.iconImage.setImageResource(R.drawable.ic_prefilled_syringe);
        }

        Calendar today = Calendar.getInstance();
        // The "today" label and the divider appear only when the stored injected date falls on the
        // current day.
        if (AppUtils.isSameDay(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectedDate(), today.getTimeInMillis())) {
            cardHolder.bottomText.setText(context.getString(R.string.card_today));
            cardHolder.divider.setVisibility(View.VISIBLE);
        } else {
            cardHolder.bottomText.setText("");
            cardHolder.divider.setVisibility(View.GONE);
        }
        cardHolder.listPanel.setVisibility(View.GONE);

        int cloudSharpsCode = AppUtils.findCodeIdByLabel(fragment.getString(R.string.cloud_sharps));
        cardPresenter.setUpdateButtonEnabled(false);
        // This is the pending reopen after a return from the timer or sharps screen, for cloud
        // sharps cards only. The activity flags are cleared first so a later bind does not repeat
        // it. pendingTabId stores the guide step to resume: 1 for an exact "Timer", 6 otherwise.
        // Then, 400 ms later, the left panel of row pendingMenuId is tapped, which runs that row's
        // onEditClick.
        if (quantity == cloudSharpsCode && ((RisaMainActivity) context).hasPendingSync && (navigatedFrom.equalsIgnoreCase("Timer") ||
                navigatedFrom.equalsIgnoreCase("Sharps Container"))) {

            SymptomCardAdapter.secondCardNeedsReset = false;
            ((RisaMainActivity) cardHolder.primaryButton.getContext()).hasPendingRefresh = false;
            ((RisaMainActivity) cardHolder.primaryButton.getContext()).hasPendingSync = false;
            final int pendingMenuIndex = ((RisaMainActivity) cardHolder.primaryButton.getContext()).pendingMenuId;

            ((RisaMainActivity) context).pendingTabId = navigatedFrom.equals("Timer") ? 1 : 6;

            navigatedFrom = "";
            ((RisaMainActivity) fragment.requireActivity()).setActivityNavigatedFrom(navigatedFrom);
            // Open the pending card after a short delay
            new Handler().postDelayed(() -> clickItemAt(pendingMenuIndex), 400L);

        } else if (((RisaMainActivity) cardHolder.leftPanel.getContext()).hasPendingRefresh) {

            ((RisaMainActivity) cardHolder.primaryButton.getContext()).hasPendingRefresh = false;
            ((RisaMainActivity) cardHolder.primaryButton.getContext()).hasPendingSync = false;
            final int pendingIndex = ((RisaMainActivity) cardHolder.primaryButton.getContext()).pendingMenuId;

            new Handler().postDelayed(() -> clickItemAtLoose(pendingIndex), 400L);
        }
        cardHolder.leftPanel.setOnClickListener(v -> onEditClick(v));
        cardHolder.primaryButton.setOnClickListener(v -> onConfirmClick(v));
        // Cancel is static because it touches only the shared state on SymptomCardAdapter.
        cardHolder.secondaryButton.setOnClickListener(InjectionCardPresenter::onCancelClick);
        cardHolder.thirdButton.setOnClickListener(v -> onCollapseClick(v));
        cardHolder.fourthButton.setOnClickListener(v -> onDeleteClick(v));
        cardHolder.fifthButton.setOnClickListener(v -> onHideClick(v));

        // If this row is the one marked as selected, the mark is cleared and the shared header is
        // collapsed, so a rebound row is not left looking open.
        if (SymptomCardAdapter.selectedAssessment != null && SymptomCardAdapter.assessments.get(this.position).equals(SymptomCardAdapter.selectedAssessment)) {
            SymptomCardAdapter.selectedAssessment = null;
            ViewAnimationHelper.collapse(SymptomCardAdapter.symptomHeaderView);
            ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHeader, SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHeader));
        }
    }

    /**
     * Returns true when the database holds another log on selectedTime's day; handleConfirm then
     * refuses the save. A new access object is built on every call.
     */
    private boolean isEditable() {
        MedicationConsumptionLogAccess consumptionAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        return consumptionAccess.hasOtherLogOnDate(selectedTime, 0, 1);
    }

    /**
     * Throws NullPointerException when the RecyclerView has no adapter. A null lookup for
     * pendingIndex, or an index at or past getItemCount(), does nothing.
     */
    private void clickItemAt(int pendingIndex) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        Objects.requireNonNull(adapter);
        if (adapter.getItemCount() > pendingIndex) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pendingIndex);
            View v = holder != null ? holder.itemView : null;
            if (v != null) {
                RelativeLayout leftPanel = v.findViewById(R.id.left_panel);
                if (leftPanel != null) {
                    leftPanel.performClick();
                }
            }
        }
    }

    /**
     * Performs the same tap as clickItemAt, but does nothing when recyclerView is null and never
     * checks the item count. Rows that are not laid out give a null holder and are skipped.
     */
    private void clickItemAtLoose(int pendingIndex) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder view = recyclerView.findViewHolderForAdapterPosition(pendingIndex);
            if (view != null) {
                View v = view.itemView;
                RelativeLayout leftPanel = v.findViewById(R.id.left_panel);
                if (leftPanel != null) {
                    leftPanel.performClick();
                }
            }
        }
    }

    /**
     * Stores the activity's previous pending row in menuIndex, then makes this row's adapter
     * position the new pending row. When pendingTabId is set, the previous row minus 3 is compared
     * with position. For example, pending row 5 matches position 2, and only then does
     * setupContent open at the pending step.
     */
    private void onEditClick(View view) {

        int menuIndex = 0;
        int newPendingIndex = 0;
        menuIndex = ((RisaMainActivity) cardHolder.primaryButton.getContext()).pendingMenuId;
        newPendingIndex = cardHolder.getAbsoluteAdapterPosition();
        ((RisaMainActivity) cardHolder.primaryButton.getContext()).pendingMenuId = newPendingIndex;

        // This must run before setupContent, which reads selectedTime and referenceTime from the
        // session's current option set here.
        SymptomCardAdapter.selectedAssessment = SymptomCardAdapter.assessments.get(position);
        SurveySession.getInstanceOrCreate().setCurrentOption(SymptomCardAdapter.assessments.get(position));

        boolean isRefreshClicked = false;
        if(((RisaMainActivity) context).pendingTabId != -1) {
            menuIndex = menuIndex - 3;
            if(menuIndex== position) {
                isRefreshClicked = true;
            }
        }
        setupContent(isRefreshClicked);
    }

    private void onConfirmClick(View view) {
        handleConfirm();
    }

    /**
     * Collapses whichever card is open through the shared statics and clears the flag, so the next
     * opened card does not try to collapse this one again.
     */
    private static void onCancelClick(View view) {
        SymptomCardAdapter.selectedAssessment = null;
        SymptomCardAdapter.secondCardNeedsReset = false;
        ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.symptomHeaderView);
        ViewAnimationHelper.collapse(SymptomCardAdapter.symptomHeaderView);
        ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHeader, SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHeader));
    }


    private void onCollapseClick(View view) {
        ViewAnimationHelper.animateHeight(cardHolder.rightPanel, SymptomCardAdapter.measureHeight(cardHolder.rightPanel));
        ViewAnimationHelper.collapse(cardHolder.summaryPanel);
    }


    /**
     * Hides the right panel and hands the record and selectedTime to InjectionTimeTask, with this
     * presenter as its listener. Any exception while starting the task is only logged.
     */
    private void onDeleteClick(View view) {

        SymptomCardAdapter.selectedAssessment = null;

        AnalyticsTracker.trackPageInteraction("delete activity", "activity", "", "", "yes,delete");
        try {
            ViewAnimationHelper.collapseAndHide(cardHolder.rightPanel);
            InjectionTimeTask task = new InjectionTimeTask(context, activityItem, selectedTime);
            task.setListener(this);
            task.start();

        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    private void onHideClick(View view) {
        ViewAnimationHelper.expand(cardHolder.summaryPanel);
        ViewAnimationHelper.collapseAndHide(cardHolder.rightPanel);
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Compares the decimal text of b's entry date with a's. Swapping the arguments makes the sort
     * run in descending text order.
     */
    private static int compareByTimeDesc(ActivityItem a, ActivityItem b) {
        return Long.toString(b.getEntryDate()).compareTo(Long.toString(a.getEntryDate()));
    }

    /**
     * Runs through tabLayout.post, so the spacing is applied after the tabs are laid out.
     */
    private void scrollTabLayout() {
        SymptomCardAdapter.setTabSpacing(cardHolder.tabLayout, 100, 100);
    }

    /**
     * Opens the picker only on finger lift. Returning false leaves the field's normal touch
     * handling in place.
     */
    private boolean onDateTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) showDatePicker();
        return false;
    }

    /**
     * A same-day edit saves directly. A move to another day is blocked with a one-entry-per-day
     * message when isEditable finds another log on the target day. For example, a record stored on
     * the 3rd and moved to the 5th shows the dialog if the 5th already has a log, and saves
     * otherwise.
     */
    private void handleConfirm() {

        if (!AppUtils.isSameDay(referenceTime, selectedTime)) {
            if (isEditable()) {
                new MessageDialogBuilder(context.getString(R.string.only_one_entry_day))
                        .setPositiveButton(context.getString(android.R.string.ok), InjectionCardPresenter::dismissDialog)
                        .setCancellable(false)
                        .show(context);
            } else {
                saveRecord();
            }

        } else {
            saveRecord();
        }
    }

    /**
     * Static so that both instance callbacks and other callers can reset a panel to the white card
     * background.
     */
    public static void applyBackground(View view, Context context) {
        Drawable unselectedBackground = ContextCompat.getDrawable(context, R.drawable.card_white_bkg);
        view.setBackground(unselectedBackground);
    }

    /**
     * Opens the editor for this card. It rebuilds the tabs and pager, swaps the shared open-card
     * statics over to this card, loads the saved sites and lot data, then shows either the guide
     * at a pending step or the summary panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupContent(boolean isRefreshClicked) {

        // The primary button stays disabled until the date dialog or the fragments bound to it
        // enable it.
        cardHolder.primaryButton.setEnabled(false);
        // The holder is reused across rows, so the tabs are rebuilt from scratch on every open.
        cardHolder.tabLayout.removeAllTabs();

        View customView1 = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView text1 = customView1.findViewById(R.id.custom_text);
        text1.setText(context.getString(R.string.card_timer));
        SymptomCardAdapter.applyPrimaryFont(text1, context);

        View customView2 = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView text2 = customView2.findViewById(R.id.custom_text);
        if (PatientStatusUtils.isOnTreatment()) {
            text2.setText(context.getString(R.string.card_lot_and_expiry));
        } else {
            text2.setText(context.getString(R.string.card_where_injected));
        }

        cardHolder.tabLayout.addTab(cardHolder.tabLayout.newTab());
        cardHolder.tabLayout.addTab(cardHolder.tabLayout.newTab());

        TabLayout.Tab tab1 = cardHolder.tabLayout.getTabAt(0);
        Objects.requireNonNull(tab1).setCustomView(customView1);
        TabLayout.Tab tab2 = cardHolder.tabLayout.getTabAt(1);
        Objects.requireNonNull(tab2).setCustomView(customView2);
        // Gives each row's pager its own view id (position 0 gets 1), so pagers in different rows
        // don't share an id.
        cardHolder.viewPager.setId(position + 1);
        cardHolder.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps the pager from restoring state saved by its parent hierarchy, since the holder may
        // now show a different record.
        cardHolder.viewPager.setSaveFromParentEnabled(false);

        // Refreshes quantity before it is passed to the pager adapter.
        if (activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId() != null &&
                !activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId().isEmpty()) {
            quantity = Double.parseDouble(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectionDeviceId());
        }

        IndicationPagerAdapter adapter = new IndicationPagerAdapter(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getPrimaryIndicationId(), quantity, this,
                fragmentManager, activityItem.isObiInjection());
        cardHolder.viewPager.setAdapter(adapter);

        cardHolder.tabLayout.post(this::scrollTabLayout);
        cardHolder.tabLayout.clearOnTabSelectedListeners();
        // The holder is reused: only the page listeners of its earlier open are removed, so the
        // pager's own height listener stays.
        if (cardHolder.viewPager.getTag() instanceof ViewPager.OnPageChangeListener[]) {
            for (ViewPager.OnPageChangeListener old : (ViewPager.OnPageChangeListener[]) cardHolder.viewPager.getTag()) {
                cardHolder.viewPager.removeOnPageChangeListener(old);
            }
        }
        // These two listeners keep the tab selection and the pager page in step in both
        // directions.
        cardHolder.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(cardHolder.viewPager));
        ViewPager.OnPageChangeListener tabSync = new TabLayout.TabLayoutOnPageChangeListener(cardHolder.tabLayout);
        cardHolder.viewPager.addOnPageChangeListener(tabSync);
        // Switches the labels' fonts on each page change: both go to the secondary font, then the
        // selected page's label goes to the primary font.
        ViewPager.OnPageChangeListener fontSync = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                SymptomCardAdapter.applySecondaryFont(text1, context);
                SymptomCardAdapter.applySecondaryFont(text2, context);

                switch (position) {
                    case 0:
                        SymptomCardAdapter.applyPrimaryFont(text1, context);
                        break;
                    case 1:
                        SymptomCardAdapter.applyPrimaryFont(text2, context);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        cardHolder.viewPager.addOnPageChangeListener(fontSync);
        // Stores the two listeners just added, so the next open of this holder can remove exactly
        // these.
        cardHolder.viewPager.setTag(new ViewPager.OnPageChangeListener[] {tabSync, fontSync});
        // When another card is open (the flag is true), its left panel height is restored and its
        // list panel collapsed before the statics are repointed at this card; otherwise
        // resetPendingState runs. The flag then stays true until cancel, a save or the pending
        // path clears it.
        if(SymptomCardAdapter.secondCardNeedsReset) {
            if(SymptomCardAdapter.symptomHeaderView != null && SymptomCardAdapter.firstCardHeader != null) {
                ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHeader, SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHeader));
                ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.symptomHeaderView);
            }
        } else {
            SymptomCardAdapter.resetPendingState(context);
        }
        SymptomCardAdapter.secondCardNeedsReset = true;
        ViewAnimationHelper.collapse(cardHolder.leftPanel);
        SymptomCardAdapter.symptomHeaderView = cardHolder.listPanel;
        SymptomCardAdapter.firstCardHeader = cardHolder.leftPanel;
        ViewAnimationHelper.expand(SymptomCardAdapter.symptomHeaderView);
        // Both values start equal. Only selectedTime changes afterwards, so their day comparison
        // shows whether the user moved the entry.
        selectedTime = SurveySession.getInstanceOrCreate().getCurrentOption().getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectedDate();
        referenceTime = SurveySession.getInstanceOrCreate().getCurrentOption().getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectedDate();

        cardHolder.inputField.setText(getFormattedDate());
        cardHolder.inputField.setOnTouchListener(this::onDateTouch);

        // Pages 0 and 1 are fetched through the adapter. The loader fills the avatar with the
        // sites saved for this consumption log, and the lot view is filled from the record's
        // stored JSON.
        if (cardHolder.viewPager.getAdapter() != null) {
            avatarView = getAvatarViewFrom((IndicationPagerAdapter) cardHolder.viewPager.getAdapter());
            lotExpiryView = getLotExpiryView((IndicationPagerAdapter) cardHolder.viewPager.getAdapter());

            if (avatarView != null) {
                avatarView.setIsFromHistory(true);
                InjectionSiteLoader loader = new InjectionSiteLoader(avatarView, activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getConsumptionLogId(), context, 1);
                loader.setDataListener(this);
                loader.start();
            }
            if (lotExpiryView != null) {
                 lotExpiryView.setLotAndExpiryData((LotAndExpiryArray) JsonUtils.fromJson(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getLotExpiryJson(), LotAndExpiryArray.class));
            }
        }

        // Refresh path: the guide resumes at pendingTabId, which is reset to -1 so other cards
        // open normally. The edit panel is shown and the row at position + 3 is scrolled into
        // view.
        if (isRefreshClicked) {
            cardPresenter.stepIndex = ((RisaMainActivity) context).pendingTabId;
            ((RisaMainActivity) context).pendingTabId = -1;
            cardPresenter.showCurrentStep();
            cardHolder.summaryPanel.setVisibility(View.GONE);
            cardHolder.editPanel.setVisibility(View.VISIBLE);
            ViewAnimationHelper.expand(cardHolder.editPanel);
            ViewAnimationHelper.collapseAndHide(cardHolder.rightPanel);
            recyclerView.scrollToPosition(position + 3);

        } else {
            // Normal open: only the summary panel is shown and the right panel is collapsed.
            cardHolder.summaryPanel.setVisibility(View.VISIBLE);
            cardHolder.editPanel.setVisibility(View.GONE);
            ViewAnimationHelper.expand(cardHolder.summaryPanel);
            ViewAnimationHelper.collapseAndHide(cardHolder.rightPanel);
        }
    }

    /**
     * Builds a new picker each time, preset to selectedTime's date and limited to the range from
     * the cutoff date up to now. An IllegalArgumentException thrown while building is logged and
     * no dialog appears.
     */
    private void showDatePicker() {
        try {
            // Skip if the picker is already on screen
            if (datePicker != null && datePicker.isShown()) return;
            datePicker = createDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedTime);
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
            datePickerDialog.setPositiveButton(context.getResources().getString(R.string.calendar), this.dateConfirmListener);
            datePickerDialog.setNegativeButton(context.getResources().getString(R.string.cancel), this.noOpClickListener);

            AlertDialog dialog = datePickerDialog.show(context);

            // The button colours are set after show because AlertDialog creates its buttons only
            // when it is shown.
            Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            cancelButton.setTextColor(ContextCompat.getColor(context, R.color.ds_dialog_btn_cancel_text_color));

            Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            okButton.setTextColor(ContextCompat.getColor(context, R.color.ds_primary_action_btn_text_color));

        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Keeps selectedTime's time of day and replaces only the date, then clamps the result into the
     * range from the cutoff up to now. For example, a 10:30 record moved to today at 09:00 becomes
     * the current time rather than a future 10:30.
     */
    private final DialogInterface.OnClickListener dateConfirmListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedTime);
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            if (calendar.getTimeInMillis() < RisaUtils.getCutoffDateMillis()) {
                selectedTime = RisaUtils.getCutoffDateMillis();
            } else {
                selectedTime = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis());
            }

            cardHolder.inputField.setText(getFormattedDate());
            // The primary button is enabled unless the avatar exists and has no selected sites.
            cardHolder.primaryButton.setEnabled(!(avatarView != null && avatarView.getInjectionCellSelectedList().isEmpty()));
        }
    };

    /**
     * Cancel leaves selectedTime and the field unchanged.
     */
    private final DialogInterface.OnClickListener noOpClickListener = (dialog, id) -> {
    };

    /**
     * Does nothing while avatarView or lotExpiryView is null. With sites and lot data, the record is
     * saved. With sites but no lot data, the pager jumps to the lot page. With no sites, the
     * avatar is only reset and nothing is saved.
     */
    private void saveRecord() {

        if (avatarView == null || lotExpiryView == null) {
            return;
        }
        if (!avatarView.getInjectionCellSelectedList().isEmpty()) {
            if (!lotExpiryView.getLotExpiryData().isEmpty()) {
                InjectionSiteSaver saver;
                // The lot JSON and the chosen date are written into the record before the saver
                // reads it; onInjectionSiteSaved later shows this date.
                activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().setLotExpiryJson(lotExpiryView.getLotExpiryData());
                activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().setInjectedDate(selectedTime);
                saver = new InjectionSiteSaver(context, avatarView, activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData(), this);
                saver.save();
                lotExpiryView.clearValidation();
            } else {
                if (cardHolder.viewPager != null) {
                    // Page 1 holds the lot and expiry view, so the user is sent there to fill it
                    // in.
                    cardHolder.viewPager.setCurrentItem(1);
                }
            }
        } else {
            resetAvatar();
        }
    }

    /**
     * The zoom is reset and a redraw requested; selected sites are not touched.
     */
    private void resetAvatar() {
        avatarView.resetZoom();
        avatarView.invalidate();
    }

    /**
     * Instantiates pager page 0 and binds the primary button to its save step with this log's id.
     * Returns null when the fragment has no avatar yet.
     */
    private AvatarImageView getAvatarViewFrom(IndicationPagerAdapter fragmentPagerAdapter) {
        InjectionSiteFragment injectionFrag = (InjectionSiteFragment) fragmentPagerAdapter.instantiateItem(cardHolder.viewPager, 0);
        if (injectionFrag.getAvatarView() != null) {
            injectionFrag.startSave(cardHolder.primaryButton, activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getConsumptionLogId());
            return injectionFrag.getAvatarView();
        }
        return null;
    }

    private DatePicker createDatePicker() {
        DatePicker picker = new DatePicker(context);
        // Blocks focus on the picker's inner fields, so the date cannot be typed through the
        // keyboard.
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Shows guide step 17 with its text hidden and restyles the summary panel, then hides the
     * panel and shows the guide overlay.
     */
    @Override
    public void onCardAction() {
        cardHolder.summaryPanel.setVisibility(View.VISIBLE);
        cardPresenter.stepIndex = 17;
        cardPresenter.isTextHidden = true;
        cardPresenter.showCurrentStep();
        applyBackground(cardHolder.summaryPanel, context);
        cardHolder.summaryPanel.setVisibility(View.GONE);
        cardPresenter.showOverlay();
    }

    @Override
    public void onPrimaryAction() {
    }

    /**
     * Removes this record from the static list and installs a new adapter, so every row is rebuilt
     * and this presenter no longer backs a row. position must still point at this record when the
     * callback arrives.
     */
    @Override
    public void onInjectionSaved(long time) {
        SymptomCardAdapter.assessments.remove(position);
        SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, fragment);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Restarts the guide at step 0 with its text showing, sets the shared refresh flag, and
     * switches the card to its edit panel.
     */
    @Override
    public void onRefresh() {

        cardPresenter.stepIndex = 0;
        SymptomCardAdapter.activityRefreshPending = true;
        cardPresenter.showCurrentStep();
        cardPresenter.isTextHidden = false;
        cardPresenter.showOverlay();
        applyBackground(cardHolder.summaryPanel, context);
        cardHolder.summaryPanel.setVisibility(View.GONE);
        cardHolder.editPanel.setVisibility(View.VISIBLE);
        recyclerView.scrollToPosition(position + 3);
    }

    @Override
    public void onInjectionSiteSaved(long injectedTime, long clientId) {
    }

    /**
     * hasPendingSync is cleared so that rebinding does not run bindView's pending-reopen branch
     * again.
     */
    @Override
    public void dismiss() {

        recyclerView.scrollToPosition(position + 3);
        ((RisaMainActivity) cardHolder.primaryButton.getContext()).hasPendingSync = false;
        resetCard();
    }

    /**
     * The top text is re-read from the record, whose injected date saveRecord has already set to
     * selectedTime. The open editor is then collapsed through the shared statics.
     */
    @Override
    public void onInjectionSiteSaved(long injectedTime) {
        String topText = AppUtils.formatMonthDay(activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getInjectedDate());
        cardHolder.topText.setText(topText);
        SymptomCardAdapter.secondCardNeedsReset = false;
        ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.symptomHeaderView);
        ViewAnimationHelper.collapse(SymptomCardAdapter.symptomHeaderView);
        ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHeader, SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHeader));

        // Only a change of day moves the entry: its entry date is updated, the session list is
        // re-sorted and the adapter is rebuilt so the card lands in its new place.
        if (!AppUtils.isSameDay(referenceTime, selectedTime)) {
            SurveySession.getInstanceOrCreate().getPrimaryOptions().get(position).setEntryDate(selectedTime);
            Collections.sort(SurveySession.getInstanceOrCreate().getPrimaryOptions(), InjectionCardPresenter::compareByTimeDesc);
            SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, fragment);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onStepChanged() {
        applyBackground(cardHolder.summaryPanel, context);
        recyclerView.scrollToPosition(position + 3);
    }

    /**
     * Copies the server id from the first loaded log, but only when it belongs to this record and
     * the local server id is still empty.
     */
    @Override
    public void onDataLoaded(ArrayList<MedicationConsumptionLogData> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            MedicationConsumptionLogData ml = arrayList.get(0);
            if (ml.getConsumptionLogId() == activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getConsumptionLogId() &&
                    activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().getConsumptionLogServerId().equalsIgnoreCase("")) {
                activityItem.getLogInjectionEntryItems().getMedicationConsumptionLogData().setConsumptionLogServerId(ml.getConsumptionLogServerId());
            }
        }
    }

    /**
     * Returns the guide to step 0, hides the overlay and shows the summary panel again.
     */
    @Override
    public void onSecondaryAction() {
        cardPresenter.stepIndex = 0;
        cardPresenter.showCurrentStep();
        cardPresenter.hideOverlay();
        cardHolder.summaryPanel.setVisibility(View.VISIBLE);
        cardHolder.editPanel.setVisibility(View.GONE);
        recyclerView.scrollToPosition(position + 3);
    }

    /**
     * Puts the card back in summary state without changing the guide step.
     */
    public void resetCard() {
        cardPresenter.hideOverlay();
        applyBackground(cardHolder.summaryPanel, context);
        cardHolder.summaryPanel.setVisibility(View.VISIBLE);
        cardHolder.editPanel.setVisibility(View.GONE);
    }
}
