/*
 * Runs an injection-logging card inside a list item. The card has a two-page pager (injection site
 * on page 0, lot and expiry on page 1), a date field whose picker is limited to between a cutoff
 * and today, and a save button. Saving first checks the consumption log for another entry on the
 * chosen date, then hands the selected avatar cells and lot/expiry data to InjectionLogTask. The
 * task calls back onInjectionSiteSaved, which swaps the form for a confirmation view and
 * reschedules reminders. The chosen date lives in the static lastInjectionTime, shared by every
 * instance; construction, "log it now" and a finished save each reset it to the current time.
 */
package com.dorviza.risa.presenter.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.adapters.CardPagerAdapter;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.customview.RisaLotAndExpiryView;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.presenter.activity.CardStateChangeListener;
import com.dorviza.risa.presenter.activity.SymptomCardPresenter;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.activity.InjectionSiteFragment;
import com.dorviza.risa.ui.fragments.activity.LotAndExpiryFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.ReminderScheduler;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.google.android.material.tabs.TabLayout;

import app.util3.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class LogInjectionCard implements InjectionLogTask.InjectionSiteSavedListener {

    /**
     * Shared by every card instance, not per card. The -1 start value is treated as "unset" only
     * by showDatePicker, which falls back to today when the value is not positive. initViews
     * overwrites it with the current time whenever a card is built.
     */
    private static long lastInjectionTime = -1;

    private final View itemView;
    private final Context context;
    private final CardItem cardItem;
    private ViewPager viewPager;
    private CardPagerAdapter pagerAdapter;
    private ValidatedEditText dateField;
    private RisaLotAndExpiryView lotExpiryView;
    private AvatarImageView avatarView;
    private FragmentManager fragmentManager;
    private AppButton saveButton;
    private View contentView;
    private DatePickerDialogBuilder dialogBuilder;
    private final CardStateChangeListener cardStateListener;
    private DatePicker datePicker;
    private final CardAdapter.CardListener actionListener;
    private final BaseRisaFragment hostFragment;
    private final CardDismissListener dismissListener;

    public LogInjectionCard(CardStateChangeListener cardStateListener, View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener, Context context, CardDismissListener dismiss) {
        this.cardStateListener = cardStateListener;
        this.itemView = itemView;
        this.actionListener = listener;
        this.hostFragment = fragment;
        this.dismissListener = dismiss;
        this.context = context;
        // The card's model is read from the item view's tag. It may be null, which
        // showConfirmation checks before persisting the card.
        cardItem = (CardItem) itemView.getTag();
        initViews();
    }

    /**
     * Returns true for every event, so the field's own touch handling never runs and it never
     * opens for typing. Only ACTION_UP opens the picker. The analytics step name follows the pager
     * page: 0 is "location", anything else is "lot & expiration".
     */
    private boolean onDateFieldTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (viewPager.getCurrentItem() == 0) {
                AnalyticsTracker.trackFormStep(getScreenTrackingName(), "location", "log obi", "interaction", "date", formatLastInjectionDate(), "");
            } else {
                AnalyticsTracker.trackFormStep(getScreenTrackingName(), "lot & expiration", "log obi", "interaction", "date", formatLastInjectionDate(), "");
            }
            showDatePicker();
        }
        return true;
    }

    private void onSaveClicked(View v) {
        AnalyticsTracker.trackPageInteraction("on-body injection", "activity", "log a treatment", "", saveButton.getText().toString().toLowerCase(Locale.US));
        saveInjection();
    }

    /**
     * Only resets the date to the current moment and refreshes the field. Nothing is saved until
     * the save button is pressed. The dismiss listener is optional here and is skipped when null.
     */
    private void onLogNowClicked(AppButton logItNowButton, View v) {
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        AnalyticsTracker.trackPageInteraction("on-body injection", "activity", "log a treatment", "", logItNowButton.getText().toString().toLowerCase(Locale.US));
        lastInjectionTime = Calendar.getInstance().getTimeInMillis();
        dateField.setText(formatLastInjectionDate());
    }

    /**
     * Opens the activity history screen and removes stored cards of type 24. Both happen only when
     * a host fragment was supplied.
     */
    private void onViewHistoryClicked(AppButton historyLink, View v) {
        AnalyticsTracker.trackPageInteraction("on-body injection", "activity", "log a treatment", "", historyLink.getText().toString().toLowerCase(Locale.US));
        if (hostFragment != null) {
            hostFragment.showFragment2(ActivityFragment.newInstanceWithInjection(true, false), true);
            CardsAccessDao.deleteCardsOfType(24);
        }
    }

    private static void doNothing(DialogInterface dialog, int which) {
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Re-reads the pager's adapter and both page views, then enables save only when at least one
     * avatar cell is selected. If the avatar view still can't be found, the button keeps whatever
     * state it had (initViews leaves it disabled).
     */
    private void updateSaveState() {
        pagerAdapter = (CardPagerAdapter) viewPager.getAdapter();
        loadCardAdapter();
        loadLotCard();
        if (avatarView != null) {
            saveButton.setEnabled(!avatarView.getInjectionCellSelectedList().isEmpty());
        }
    }

    /**
     * Order of checks: a duplicate date shows a blocking OK dialog and nothing else. The page
     * views are looked up lazily if setupPager couldn't reach them yet. With no selected cell the
     * avatar zoom is reset. With empty lot/expiry data the pager jumps to page 1 and returns
     * without saving.
     */
    private void saveInjection() {
        if (isInjectionDuplicate()) {
            new MessageDialogBuilder(context.getString(R.string.error_msg_save_duplicate_injection_dialog))
                    .setPositiveButton(context.getString(android.R.string.ok), (dialog, which) -> dismissDialog(dialog, which))
                    .setCancellable(false)
                    .show(context);
        } else {
            if (avatarView == null) {
                pagerAdapter = (CardPagerAdapter) viewPager.getAdapter();
                loadCardAdapter();
                loadLotCard();
            }
            if (avatarView != null && !avatarView.getInjectionCellSelectedList().isEmpty()) {
                if (lotExpiryView.getLotExpiryData().isEmpty()) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                    }
                    return;
                }
                // Hands the formatted injection date to the symptom card adapter through its
                // static field before the save starts.
                SymptomCardAdapter.jointSymptomText = formatLastInjectionDate();
                // The loading-dose date string is parsed back into millis with the same "MMMM dd,
                // yyyy" pattern used for display. lastInjectionTime is passed as the injection
                // time.
                InjectionLogTask injectionLogTask = new InjectionLogTask(context, avatarView, 0, this,
                        getLogItNowTitle(), AppUtils.parseDate(DoseCycleCalculator.getFormattedLoadingDoseDate(), "MMMM dd, yyyy").getTime(),
                        lotExpiryView.getLotExpiryData(), lastInjectionTime, 1);
                injectionLogTask.startInjectionSave();
                if (lotExpiryView.getLotExpiryData().contains("expiryDate")
                        || lotExpiryView.getLotExpiryData().contains("lotNumber")) {
                    AnalyticsTracker.trackPageInteraction("lot & expiration", "activity", "add injection", "log injection", "save");
                }
                AnalyticsTracker.trackPageInteraction("location", "activity", "add injection", "log injection", "save");
                // Builds the completion payload. It starts with "date|" plus the lowercased
                // formatted date and ":location|yes", then appends ":lot number|yes" and
                // ":expiration date|yes" when the lot/expiry data contains those keys. With both
                // keys the payload reads "date|<date>:location|yes:lot number|yes:expiration
                // date|yes".
                String track = "date|" + (AppUtils.formatDate(new Date(lastInjectionTime), "MMMM dd, yyyy")).toLowerCase() + ":location|yes";
                if (lotExpiryView.getLotExpiryData().contains("lotNumber")) {
                    track = track + ":lot number|yes";
                }
                if (lotExpiryView.getLotExpiryData().contains("expiryDate")) {

                    track = track + ":expiration date|yes";
                }

                if (viewPager.getCurrentItem() == 0) {
                    AnalyticsTracker.trackFormStep(buildTrackingLabel(0), "location", "log obi", "complete", "", "", track);
                } else {
                    AnalyticsTracker.trackFormStep(buildTrackingLabel(1), "lot & expiration", "log obi", "complete", "", "", track);

                }
            } else {
                resetAvatar();
            }
        }
    }

    /**
     * Loads the typeface from assets using the file name stored in a string resource. A new
     * Typeface is created on every call.
     */
    public static void setRegularFont(TextView textView, Context mContext) {
        textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.regular_font_name)));
    }

    public static void setMediumFont(TextView textView, Context mContext) {
        textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.medium_font_name)));
    }

    /**
     * Uses reflection to read the private "mTabStrip" field of the tab layout's runtime class.
     * getDeclaredField searches only that exact class, so a missing field is logged and the method
     * returns without changes. Each tab child gets zero padding, a width of 0 with weight 1 (an
     * equal share of the strip), marRight as its start margin and marLeft as its end margin.
     */
    public static void setTabStripMargins(TabLayout tabLayout, int marRight, int marLeft) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Logger.log(e.getMessage());
        }
        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(tabLayout);
            }
            if (layout != null) {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View tabView = layout.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    layoutParams.setMarginStart(marRight);
                    layoutParams.setMarginEnd(marLeft);
                    tabView.setLayoutParams(layoutParams);
                    tabView.invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Returns early while a previous picker is still on screen, so repeated taps don't stack
     * dialogs. The picker opens on the stored date, or on today when none is set. It is bounded
     * from the cutoff date to now. An IllegalArgumentException raised while configuring it is
     * logged instead of propagating.
     */
    private void showDatePicker() {
        try {
            if (datePicker != null && datePicker.isShown()) {
                return;
            }
            datePicker = createDatePicker();
            Calendar c = Calendar.getInstance();
            if (lastInjectionTime > 0) {
                c.setTimeInMillis(lastInjectionTime);
            }
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            datePicker.updateDate(year, month, day);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(RisaUtils.getCutoffDateMillis());
            datePicker.setMaxDate(System.currentTimeMillis());
            dialogBuilder = new DatePickerDialogBuilder(datePicker);
            dialogBuilder.setPositiveButton(context.getResources().
                    getString(R.string.btn_done), dateSetListener);
            dialogBuilder.setNegativeButton(context.getResources().
                    getString(R.string.cancel), cancelListener);

            AlertDialog dialog = dialogBuilder.show(context);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(context, R.color.btn_bg_enable));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(context, R.color.btn_bg_enable));


        } catch (IllegalArgumentException exception) {
            Logger.log(exception.getMessage());
        }
    }

    /**
     * Expects avatarView to be set. It undoes zoom on the body avatar and forces a redraw.
     */
    private void resetAvatar() {
        avatarView.resetZoom();
        avatarView.invalidate();
    }

    /**
     * instantiateItem returns the page-0 fragment, whether it already exists or is new. Its avatar
     * view is adopted only once it exists, so an earlier non-null reference is never replaced with
     * null. The save button is handed to the fragment on every call.
     */
    private void loadCardAdapter() {
        if (pagerAdapter != null) {
            InjectionSiteFragment action = (InjectionSiteFragment) pagerAdapter.instantiateItem(viewPager, 0);
            if (action.getAvatarView() != null) {
                avatarView = action.getAvatarView();
            }
            action.setSaveButton(saveButton);

        }
    }

    /**
     * Starts from the stored time so the time of day is kept, then replaces the day, month and
     * year with the picker's values. A result before the cutoff snaps to the cutoff. Otherwise it
     * is capped at the current moment. For example, picking today while the stored time of day is
     * 18:00 and the clock reads 10:00 stores 10:00.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker datePicker = dialogBuilder.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastInjectionTime);
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.YEAR, datePicker.getYear());
            if (calendar.getTimeInMillis() < RisaUtils.getCutoffDateMillis()) {
                lastInjectionTime = RisaUtils.getCutoffDateMillis();
            } else {
                lastInjectionTime = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis());
            }
            dateField.setText(formatLastInjectionDate());
        }
    };

    /**
     * Resolves the code id registered under the name "Log It Now" and passes it to
     * InjectionLogTask.
     */
    private int getLogItNowTitle() {
        return AppUtils.findCodeIdByName("Log It Now");
    }

    /**
     * Blocking descendant focus stops the picker's inner spinners from taking focus, so their text
     * fields don't bring up the soft keyboard.
     */
    private DatePicker createDatePicker() {
        DatePicker datePicker = new DatePicker(context);
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return datePicker;
    }

    private String buildTrackingLabel(int position) {
        return AnalyticsTracker.buildPagePath(position == 0 ? "location" : "lot & expiration", "activity", "log a treatment", "on-body injection");
    }

    private String getScreenTrackingName() {
        return AnalyticsTracker.buildPagePath("activity screen", "activity", "", "");
    }

    /**
     * Same lazy lookup as loadCardAdapter, applied to the lot-and-expiry fragment on page 1.
     */
    private void loadLotCard() {
        if (pagerAdapter != null) {
            LotAndExpiryFragment tab = ((LotAndExpiryFragment) pagerAdapter.instantiateItem(viewPager, 1));
            if (tab.getLotAndExpiryView() != null) {
                lotExpiryView = tab.getLotAndExpiryView();
            }
        }
    }

    private final DialogInterface.OnClickListener cancelListener =
            (dialog, which) -> doNothing(dialog, which);

    private String formatLastInjectionDate() {
        return AppUtils.formatDate(new Date(lastInjectionTime), "MMMM dd, yyyy");
    }

    /**
     * Accepts either of two layout ids for the form container. Both the main layout and the
     * confirmation layout start hidden. The second tab's title depends on whether the patient is
     * on treatment.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        contentView = itemView.findViewById(R.id.includeView);
        if (contentView == null) {
            contentView = itemView.findViewById(R.id.log_injection_no_date);
        }
        contentView.findViewById(R.id.rlMainLayout).setVisibility(View.GONE);
        contentView.findViewById(R.id.rlConfirmationView).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_form_contents).setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        dateField = contentView.findViewById(R.id.vetLastInjectionDateField);
        saveButton = contentView.findViewById(R.id.saveInfoButton);
        AppButton logItNowButton = contentView.findViewById(R.id.btnLogItNow);
        TabLayout tabLayout = contentView.findViewById(R.id.tabs);
        final View oneTabView = LayoutInflater.from(context)
                .inflate(R.layout.custom_tab, null);
        final TextView firstTabText = oneTabView.findViewById(R.id.tv_tab);
        firstTabText.setText(context
                .getString(R.string.tab_injection_tab1_title));
        LogInjectionCard.setRegularFont(firstTabText, context);

        View twoTabView = LayoutInflater.from(context)
                .inflate(R.layout.custom_tab, null);
        final TextView secondTabText = twoTabView.findViewById(R.id.tv_tab);
        if (PatientStatusUtils.isOnTreatment()) {
            secondTabText.setText(itemView.getContext().getString(R.string.tab_injection_tab2_title));
        } else {
            secondTabText.setText(itemView.getContext().getString(R.string.tab_injection_tab2_title_wipp));
        }
        // Clearing first guarantees exactly two tabs even if the tab layout already held some.
        // Indexes 0 and 1 must line up with the pager pages.
        tabLayout.removeAllTabs();

        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(oneTabView);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(twoTabView);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = contentView.findViewById(R.id.viewpager);
        // A limit of 2 keeps both pages alive. This lets instantiateItem keep returning fragments
        // whose avatar and lot views exist.
        viewPager.setOffscreenPageLimit(2);
        // Keeps the pager out of its parent's saved and restored view state.
        viewPager.setSaveFromParentEnabled(false);

        // Deferred with post so the tab views added above are in place before their layout params
        // are rewritten.
        tabLayout.post(() -> applyTabMargins(tabLayout));
        // Requires the item view's context to be an AppCompatActivity. Any other context fails
        // this cast.
        fragmentManager = ((AppCompatActivity) itemView.getContext()).getSupportFragmentManager();
        setupPager();
        // The two listeners keep tab selection and pager position in sync in both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resets both tab titles to the medium font, then gives the selected tab the
                // regular font.
                setMediumFont(firstTabText, context);
                setMediumFont(secondTabText, context);
                switch (position) {
                    case 0:
                        setRegularFont(firstTabText, context);
                        break;
                    case 1:
                        setRegularFont(secondTabText, context);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts every new card at the current moment, overwriting any date another instance
        // chose.
        lastInjectionTime = Calendar.getInstance().getTimeInMillis();
        dateField.setText(formatLastInjectionDate());
        dateField.setOnTouchListener((v, event) -> onDateFieldTouch(v, event));
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this::onSaveClicked);
        logItNowButton.setOnClickListener(v -> onLogNowClicked(logItNowButton, v));
        if (pagerAdapter == null)
            updateSaveState();
    }

    /**
     * Builds the pager with the activity's fragment manager and looks up both pages at once. The
     * views may not exist yet, which is why saveInjection repeats the lookup.
     */
    private void setupPager() {
        saveButton.setEnabled(false);
        pagerAdapter = new CardPagerAdapter(null, fragmentManager, false);
        viewPager.setAdapter(pagerAdapter);
        loadCardAdapter();
        loadLotCard();
    }

    /**
     * Opens the consumption-log access on a database connection from DatabaseManager. It asks
     * whether another log already exists on the date of lastInjectionTime.
     */
    private boolean isInjectionDuplicate() {
        MedicationConsumptionLogAccess access = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        return access.hasOtherLogOnDate(lastInjectionTime, 0, 1);
    }

    private static void applyTabMargins(TabLayout tabLayout) {
        LogInjectionCard.setTabStripMargins(tabLayout, 100, 100);
    }

    /**
     * Ignores both callback arguments and reports lastInjectionTime instead. The listener and
     * showConfirmation run before the reset to now, so they still see the saved date.
     */
    @Override
    public void onInjectionSiteSaved(long injectionTime, long injectionSiteTypeId) {
        SymptomCardAdapter.showEditPrompt = true;
        if (cardStateListener != null) {
            cardStateListener.onDateChanged(lastInjectionTime);
        }

        showConfirmation();
        lastInjectionTime = Calendar.getInstance().getTimeInMillis();
        dateField.setText(formatLastInjectionDate());
        new SymptomCardPresenter(cardStateListener, false, context);
        // Reminder scheduling runs after every successful save.
        ReminderScheduler.scheduleRemindersAsync(context);
    }

    /**
     * Swaps the form for the confirmation panel. The message combines an injection-type label,
     * chosen by whether dosing has been answered, with the saved date. The card model is persisted
     * with one column.
     */
    public void showConfirmation() {
        RisaScrollView scrollView = itemView.findViewById(R.id.main_scrollview);
        RelativeLayout otherData = contentView.findViewById(R.id.rlMainLayout);
        RelativeLayout confirmRl = contentView.findViewById(R.id.rlConfirmationView);
        LinearLayout formAndDate = contentView.findViewById(R.id.ll_form_contents);
        confirmRl.setVisibility(View.VISIBLE);
        formAndDate.setVisibility(View.GONE);
        otherData.setVisibility(View.GONE);
        itemView.findViewById(R.id.btnNoUploadDoctorConfirm).setVisibility(View.GONE);
        itemView.findViewById(R.id.btnNotNowDoctorConfirm).setVisibility(View.GONE);
        TextView tvTitleAskQuestion = contentView.findViewById(R.id.tvTitle);
        tvTitleAskQuestion.setText(itemView.getContext().getResources().getString(R.string.injection_date_question_ensure_doses));
        tvTitleAskQuestion.setVisibility(View.VISIBLE);
        TextView tvMessage = contentView.findViewById(R.id.tvMedsLoggeddt);
        String injectionTypeName;
        if (PatientStatusUtils.hasAnsweredDosing()) {
            injectionTypeName = itemView.getContext().getString(R.string.med_involved_injection_special_ac);
        } else {
            injectionTypeName = itemView.getContext().getString(R.string.internal_med_injection);
        }
        String injectionDate = AppUtils.formatMillis(lastInjectionTime, "MMMM dd, yyyy");
        String dragDown = itemView.getContext().getString(R.string.shortDetails);
        tvMessage.setText(itemView.getContext().getString(R.string.activity_injection_message, injectionTypeName, injectionDate, dragDown));
        tvMessage.setVisibility(View.VISIBLE);

        ImageView ivConfirm = contentView.findViewById(R.id.ivConfirm);
        if (PatientStatusUtils.isOnTreatment()) {
            ivConfirm.setImageResource(R.drawable.woman_with_injection);
        } else {
            ivConfirm.setImageResource(R.drawable.illu_backtodrawingboard);
        }
        AppButton view = contentView.findViewById(R.id.btnViewHistory);
        view.setVisibility(View.VISIBLE);
        view.setText(context.getString(R.string.view_activity));
        if (cardItem != null) {
            cardItem.setColumns(1);
            CardsAccessDao.updateCard(cardItem);
        }
        view.setOnClickListener(v -> onViewHistoryClicked(view, v));

        if (scrollView != null) {
            // These heights come from the last layout pass, because the visibility changes above
            // haven't been laid out yet. The target is the form height minus the item height minus
            // the sum of the title, the message, two button heights and 80dp converted to pixels.
            int cardHeight = formAndDate.getHeight() - itemView.getHeight() - (tvTitleAskQuestion.getHeight() + tvMessage.getHeight() + view.getHeight() * 2 + AppUtils.dipToPx(context, 80.0f));
            ViewAnimationHelper.animateHeight(itemView, cardHeight);
            if (actionListener != null) {
                actionListener.onPrimaryAction();
            }
        }
        // Unlike onLogNowClicked, this call has no null check, so any card that reaches
        // confirmation needs a dismiss listener.
        dismissListener.onStepChanged();
    }
}
