/*
 * Drives the expandable "log a treatment" card inside a recycler header row. It binds the card's
 * views from the holder's item view, wires click and touch handlers, and switches which inner
 * panel is visible as the user moves through the flow: the prompt, the infusion choices, the
 * injection layout, the walkthrough overlay or the logged message. The chosen log date lives in a
 * static field that every instance and the date dialog's listener share. Completed infusions are
 * counted from SymptomCardAdapter's static assessment list, and that adapter also holds the shared
 * open/closed and prompt flags this class toggles. Saving goes through InjectionLogTask, and its
 * callback schedules the saved-prompt refresh one second later.
 */
package com.dorviza.risa.presenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.InjectionLogTask;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.presenter.cards.CardDismissListener;
import com.dorviza.risa.presenter.cards.ObiWalkthroughCard;
import com.dorviza.risa.task.InjectionLogLoadTask;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.TimerFragment;
import com.dorviza.risa.ui.fragments.more.PlaceholderFragment;
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.ReminderScheduler;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ActivityPresenter
 * Constructor:
 *      Inputs: cardListener, navigatedFrom, openOBI, openLogInjection, context, viewHolderLogTreatment, fragmentManager, recyclerView, mBaseFragment, showLogTreatment
 */
public class ActivityPresenter implements CardDismissListener, InjectionLogTask.InjectionSiteSavedListener, InjectionLogLoadTask.LoadListener, CardAdapter.CardListener, SpanClickListener {

    /**
     * Screen the user arrived from. refreshCardState compares it with "Timer" and "Sharps
     * Container" and then clears it to "". It must not be null, because equalsIgnoreCase is called
     * on it.
     */
    public String navigatedFrom;
    /**
     * When true, refreshCardState and onCardClick show the injection layout instead of the prompt
     * panel. refreshCardState resets it to false.
     */
    public boolean openObi;
    /**
     * When true, refreshCardState opens the walkthrough at step 17 and then clears the flag, so
     * the jump happens only once.
     */
    public boolean openLogInjection;
    /**
     * When true, bindViews posts scrollToTop after 200 ms, which opens the card by clicking its
     * prompt.
     */
    public boolean showLogTreatment;
    /**
     * Set once a save begins. onCompleteInfusionClick ignores taps while it is set, and only
     * prepareNewLog clears it, after the saved message is shown.
     */
    private boolean logPending;
    public AppRadioButton infusion1Radio, infusion2Radio, infusion3Radio;
    public RelativeLayout promptLayout, loggedLayout, cardLayout;
    public LinearLayout infusionLayout, obiLayout, contentLayout, injectionLayout;
    public AppButton logItNowButton, infusionLogButton, obiVideoButton, obiLogButton, logTreatmentButton, obiButton, infusionButton, completeButton, obiCancelButton, cancelButton;
    public ImageView iconImage;
    public TextView titleText;
    public ValidatedEditText dateEditText;
    public final CardStateChangeListener cardStateListener;
    /**
     * Filled by rebuildCompletedList with one id (117, 121 or 122) per matching assessment.
     * Duplicates are kept, so two assessments with the same id add two entries. Its size is
     * compared with 2 and 3 in several places to pick the panel.
     */
    final ArrayList<Integer> completedTreatmentIds = new ArrayList<>();
    private final Context context;
    private final View rootView;
    /**
     * Header holder whose itemView is rootView. getHolderViews only checks it for null.
     */
    private final SymptomCardAdapter.PagerHeaderHolder viewHolder;
    /**
     * Walkthrough card built with this presenter as both its dismiss listener and its card
     * listener. jumpToPosition, onCardAction and onSecondaryAction set its step index and overlay.
     */
    private final ObiWalkthroughCard obiCard;
    /**
     * Kept so the static getDatePickerDialog accessor lets datePickerListener read back the picker
     * that was shown.
     */
    private DatePickerDialogBuilder datePickerDialog;
    private View injectionSiteView;
    /**
     * Last picker created. showDatePicker returns early while it is still shown, so repeated
     * touches cannot stack dialogs.
     */
    private DatePicker datePicker;
    private final FragmentManager fragmentManager;
    private final RecyclerView recyclerView;
    private final BaseRisaFragment baseFragment;
    /**
     * Static, so every presenter and the dialog listener read and write one shared value. -1 means
     * unset: showDatePicker treats any value of 0 or less as "use now".
     */
    private static long selectedDateMillis = -1;

    /**
     * viewHolderLogTreatment must not be null because its itemView is read at once, and context
     * must be a RisaMainActivity because bindViews casts it.
     */
    public ActivityPresenter(CardStateChangeListener cardListener, String navigatedFrom, boolean openOBI, boolean openLogInjection, Context context, SymptomCardAdapter.PagerHeaderHolder viewHolderLogTreatment, FragmentManager fragmentManager, RecyclerView recyclerView, BaseRisaFragment mBaseFragment, boolean showLogTreatment) {
        this.cardStateListener = cardListener;
        this.openObi = openOBI;
        this.navigatedFrom = navigatedFrom;
        this.openLogInjection = openLogInjection;
        this.context = context;
        this.viewHolder = viewHolderLogTreatment;
        this.rootView = viewHolderLogTreatment.itemView;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        this.baseFragment = mBaseFragment;
        this.showLogTreatment = showLogTreatment;
        // Created before bindViews runs, because bindViews can reach jumpToPosition through
        // refreshCardState, and jumpToPosition uses obiCard.
        obiCard = new ObiWalkthroughCard(cardListener, true, rootView, this, mBaseFragment, this);
        bindViews();
    }

    /**
     * Puts the card into its collapsed look and clears the shared edit and saved prompt flags.
     * Half a second later it attaches a fresh SymptomCardAdapter, so the recycler rebinds its
     * rows.
     */
    private void setDefaultState()

    {
        SymptomCardAdapter.showEditPrompt = false;
        SymptomCardAdapter.showSavedPrompt = false;
        ViewAnimationHelper.hideStaggered(getHolderViews(viewHolder));
        SymptomCardAdapter.setCardBackgroundAlt(promptLayout, context);
        SymptomCardAdapter.setCardBackgroundAlt(cardLayout, context);
        SymptomCardAdapter.applyPrimaryFont(titleText, context);
        ViewAnimationHelper.collapse(contentLayout);
        // onCardClick reads this flag: false means the next tap opens the card, true means the tap
        // closes it.
        SymptomCardAdapter.activityRefreshPending = false;
        iconImage.setImageResource(R.drawable.ic_chevron_down);
        // The no-argument Handler posts to the current thread's looper. The adapter swap runs 500
        // ms after the collapse animation has been started.
        new Handler().postDelayed(this::setupAdapter, 500);
    }

    /**
     * Looks up the code id for the "Log It Now" name. submitInfusionLog passes it to
     * InjectionLogTask.
     */
    private int getLogItNowLabel()

    {
        return AppUtils.findCodeIdByNameO("Log It Now");
    }

    /**
     * FOCUS_BLOCK_DESCENDANTS keeps the picker's inner fields from taking focus, so the date
     * changes only through the picker widgets themselves.
     */
    private DatePicker createDatePicker()

    {
        DatePicker picker = new DatePicker(context);
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Page path passed as the first argument of every form-step analytics event in this class.
     */
    private String getScreenName()

    {
        return AnalyticsTracker.buildPagePath("activity screen", "activity", "", "");
    }

    /**
     * Formats the shared date with the pattern "MMMM dd, yyyy": full month name, two-digit day and
     * four-digit year.
     */
    private String formatSelectedDate()

    {
        return AppUtils.formatDate(new Date(selectedDateMillis), "MMMM dd, yyyy");
    }

    /**
     * Called from onSecondaryAction. With fewer than 2 completed ids it shows only the prompt
     * panel. Otherwise it collapses the card through setDefaultState, which also swaps the
     * adapter.
     */
    private void updateViewsForCount()

    {
        if (completedTreatmentIds.size() < 2) {
            applyCardBackground(promptLayout, context);
            infusionLayout.setVisibility(View.GONE);
            obiLayout.setVisibility(View.VISIBLE);
            injectionLayout.setVisibility(View.GONE);
            loggedLayout.setVisibility(View.GONE);
            return;
        }

        setDefaultState();
    }

    /**
     * The touch listener on the date field consumes events without calling performClick, which is
     * why this lint check is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {

        // Read once per bind and captured by the two lambdas below, so pref changes made later are
        // not seen by this instance. The empty default makes every contains("OBI") check false.
        String cardLogicStatus = EncryptedPrefsManager.getInstance().getDecryptedString("pref_cd_card_logic_status", "");

        cardLayout = rootView.findViewById(R.id.rl_card_background);
        promptLayout = rootView.findViewById(R.id.rl_card_prompt);
        contentLayout = rootView.findViewById(R.id.ll_card_hidden_layout);
        infusionLayout = rootView.findViewById(R.id.rl_infusion_layout);
        injectionLayout = rootView.findViewById(R.id.ll_injection_layout);
        loggedLayout = rootView.findViewById(R.id.rl_logged_layout);
        titleText = rootView.findViewById(R.id.tv_card_title);
        logItNowButton = rootView.findViewById(R.id.dialog_log_it_now);
        dateEditText = rootView.findViewById(R.id.et_date);
        iconImage = rootView.findViewById(R.id.iv_card_icon);

        // The title has to change before the next line, because the prompt's accessibility
        // description is built from the current title text.
        if (PatientStatusUtils.isOnTreatment()) {
            titleText.setText(context.getString(R.string.login_log_treatment_on_treatment));
        }

        AccessibilityHelper.setDescription(promptLayout, titleText.getText() + context.getString(R.string.app_tap_to_open));

        AppTextView obiTrainingVideoLink = rootView.findViewById(R.id.tv_under_skin_training_video);
        dateEditText.setFocusable(true);
        // Screen readers hear the date field described as the concatenation of three strings.
        AccessibilityHelper.setDescription(dateEditText, context.getString(R.string.cd_issharpcontent) + context.getString(R.string.activity_month) + context.getString(R.string.app_field_required));
        AccessibilityHelper.markAsHeading(obiTrainingVideoLink);

        AppTextView infusionTrainingVideoLink = rootView.findViewById(R.id.tv_infusion_training_video);
        AppTextView obiTrainingVideoLinkSystem = rootView.findViewById(R.id.tv_under_skin_training_video_link);
        AppTextView cancelTextView = rootView.findViewById(R.id.tv_cancel_prompt);

        int primaryGreen = context.getColor(R.color.colorPrimaryGreen);
        int deepSkyBlue = context.getColor(R.color.colorLinkBlue);

        // onSpanClick tells the two video links apart by comparing the span value with the
        // infusion link, so this value and the one in onSpanClick must stay identical.
        setSpannableText(infusionTrainingVideoLink, context.getString(R.string.learn_how_video), "https://www.brand.example/resources/landing/crohns-resources-to-stay-on-track#infusion-training-video", true, false, deepSkyBlue, LinkType.NAVIGATION);
        setSpannableText(obiTrainingVideoLinkSystem, context.getString(R.string.learn_how_video), "https://www.brand.example/resources/landing/crohns-resources-to-stay-on-track#obi-training-video", true, false, deepSkyBlue, LinkType.NAVIGATION);
        setSpannableText(obiTrainingVideoLinkSystem, context.getString(R.string.log_treat_track_an_infusion), "", true, false, deepSkyBlue, LinkType.NAVIGATION);
        setSpannableText(cancelTextView, context.getString(R.string.timer_overflow_cancel_timer), "", false, true, primaryGreen, LinkType.NONE);
        setSpannableText(cancelTextView, context.getString(R.string.timer_overflow_cancel), "", false, true, primaryGreen, LinkType.NONE);

        logTreatmentButton = rootView.findViewById(R.id.bt_log_treatment);
        infusionButton = rootView.findViewById(R.id.bt_infusion);
        obiButton = rootView.findViewById(R.id.bt_log_unders);
        obiVideoButton = rootView.findViewById(R.id.dialog_under_skin_btn);
        completeButton = rootView.findViewById(R.id.bt_log_infusion);
        infusion1Radio = rootView.findViewById(R.id.radio_option_1);
        infusion2Radio = rootView.findViewById(R.id.radio_option_2);
        infusion3Radio = rootView.findViewById(R.id.radio_option_3);
        infusionLogButton = rootView.findViewById(R.id.bt_finish);
        obiLogButton = rootView.findViewById(R.id.bt_log_injection);
        obiCancelButton = rootView.findViewById(R.id.bt_dismiss);
        cancelButton = rootView.findViewById(R.id.bt_cancel);
        obiLayout = rootView.findViewById(R.id.ll_log_treatment);

        // Starts hidden. The pending-navigation branch below, refreshCardState or a tap on the
        // prompt decides the first panel that appears.
        obiLayout.setVisibility(View.GONE);

        // getHolderViews is called only after all four views it returns have been bound just
        // above; calling it earlier would put nulls in the list.
        ViewAnimationHelper.hideStaggered(getHolderViews(viewHolder));

        injectionSiteView = rootView.findViewById(R.id.include_injection_site);
        infusion1Radio.setOnClickListener(this::onInfusion1Checked);
        infusion2Radio.setOnClickListener(this::onInfusion2Checked);
        infusion3Radio.setOnClickListener(this::onInfusion3Checked);
        // Both lambdas carry the status string read at the start of this method into their
        // handlers.
        obiButton.setOnClickListener(v -> onObiButtonClick(cardLogicStatus, v));
        promptLayout.setOnClickListener(v -> onCardClick(cardLogicStatus, v));

        // The activity flags are set by onSpanClick before it leaves for a video or the timer.
        // hasPendingHome reopens the infusion choices, and hasPendingNav reopens the injection
        // layout. Each flag is cleared after use, so only the first bind after returning replays
        // it. A non-RisaMainActivity context throws ClassCastException here.
        if (((RisaMainActivity) context).hasPendingHome) {
            showSummaryState();
            refreshCardState();
            ((RisaMainActivity) context).hasPendingHome = false;
        } else if (((RisaMainActivity) context).hasPendingNav) {
            obiLayout.setVisibility(View.GONE);
            injectionLayout.setVisibility(View.VISIBLE);
            refreshCardState();
            ((RisaMainActivity) context).hasPendingNav = false;
        } else if (!((RisaMainActivity) context).hasPendingRefresh) {
            if (openObi || openLogInjection) {
                refreshCardState();
            }
        }

        // Runs after the branches above, so the date starts as now even when refreshCardState has
        // already set it.
        selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        dateEditText.setText(formatSelectedDate());

        infusionButton.setOnClickListener(this::onInfusionButtonClick);
        obiVideoButton.setOnClickListener(this::onObiVideoClick);
        dateEditText.setOnTouchListener(this::onDateTouch);
        logTreatmentButton.setOnClickListener(this::onLogInfusionStart);
        logItNowButton.setOnClickListener(this::onLogTreatmentClick);
        obiLogButton.setOnClickListener(this::onLogObiClick);
        infusionLogButton.setOnClickListener(this::onLogInfusionClick);
        completeButton.setOnClickListener(this::onCompleteInfusionClick);
        obiCancelButton.setOnClickListener(this::onDismissClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        if (showLogTreatment) {
            // The delay gives the row time to be laid out before scrollToTop clicks the prompt.
            new Handler().postDelayed(this::scrollToTop, 200);
        }
    }

    /**
     * Opens a log access object on the shared database and asks whether another log already exists
     * on the selected date. The extra arguments 0 and 1 are passed through unchanged.
     */
    private boolean isDuplicateLog() {
        MedicationConsumptionLogAccess logAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        return logAccess.hasOtherLogOnDate(selectedDateMillis, 0, 1);
    }

    /**
     * Replaces the recycler's adapter with a new one built from the same fragment manager,
     * recycler and fragment.
     */
    private void setupAdapter() {
        SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, baseFragment);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends an interaction event and a form-step "start" event, then shows the infusion choices
     * with already-logged options disabled.
     */
    private void onLogInfusionStart(View view) {
        AnalyticsTracker.trackPageInteraction("log a treatment", "activity", "", "", logTreatmentButton.getText().toString().toLowerCase(Locale.US));
        AnalyticsTracker.trackFormStep(getScreenName(), "activity screen", "log infusion", "start", "", "", "");
        showSummaryState();
    }

    /**
     * Opens the card and marks it open, then picks the panel from a fresh count of completed ids.
     * Fewer than 3 shows the prompt panel through showInfusionView; 3 or more shows the injection
     * layout.
     */
    private void onLogTreatmentClick(View view) {
        AnalyticsTracker.trackPageInteraction("log a treatment", "activity", "", "", logItNowButton.getText().toString().toLowerCase(Locale.US));
        SymptomCardAdapter.showEditPrompt = false;
        SymptomCardAdapter.activityRefreshPending = true;
        SymptomCardAdapter.showSavedPrompt = false;
        selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        obiLayout.setVisibility(View.VISIBLE);
        infusionLayout.setVisibility(View.GONE);
        loggedLayout.setVisibility(View.GONE);
        SymptomCardAdapter.setCardBackground(cardLayout, context);
        SymptomCardAdapter.applySecondaryFont(titleText, context);
        ViewAnimationHelper.expand(contentLayout);
        ViewAnimationHelper.showStaggered(getHolderViews(viewHolder));
        iconImage.setImageResource(R.drawable.ic_chevron_up);

        // The count must be rebuilt before the size check, because the list may still hold a stale
        // count from an earlier bind.
        rebuildCompletedList();
        if (completedTreatmentIds.size() < 3) {
            showInfusionView();
        } else {
            showSummaryView();
        }

        // Removes any stored cards of type 26 once the user has chosen to log.
        CardsAccessDao.deleteCardsOfType(26);
    }

    private void onLogObiClick(View view) {
        AnalyticsTracker.trackPageInteraction("log a treatment", "activity", "", "", obiLogButton.getText().toString().toLowerCase(Locale.US));
        showSummaryView();
    }

    private void onLogInfusionClick(View view) {
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "log a treatment", "", infusionLogButton.getText().toString().toLowerCase(Locale.US));
        showInfusionView();
    }

    /**
     * Builds one analytics string from the date and the checked options. For example, with only
     * option 2 checked it becomes "date|<lowercased date>:location|yes:infusion 2|yes". It then
     * submits. Taps made while a save is pending are ignored entirely.
     */
    private void onCompleteInfusionClick(View view) {
        if (!logPending) {
            AnalyticsTracker.trackPageInteraction("infusion", "activity", "log a treatment", "", completeButton.getText().toString().toLowerCase(Locale.US));
            String infusion = "date|" + AppUtils.formatDate(new Date(selectedDateMillis), "MMMM dd, yyyy").toLowerCase() + ":location|yes";
            if (infusion1Radio.isChecked()) infusion += ":infusion 1|yes";
            if (infusion2Radio.isChecked()) infusion += ":infusion 2|yes";
            if (infusion3Radio.isChecked()) infusion += ":infusion 3|yes";
            AnalyticsTracker.trackFormStep(getScreenName(), "infusion", "log infusion", "complete", "", "", infusion);
            submitInfusionLog();
        }
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Tracks the cancel tap, then collapses the card through setDefaultState, which also swaps the
     * adapter.
     */
    private void onCancelClick(View view) {
        AnalyticsTracker.trackPageInteraction("log a treatment", "activity", "", "", cancelButton.getText().toString().toLowerCase(Locale.US));
        setDefaultState();
    }

    /**
     * Clears the open flag first so that the simulated click takes onCardClick's opening branch
     * rather than its closing branch.
     */
    private void scrollToTop() {
        SymptomCardAdapter.activityRefreshPending = false;
        promptLayout.performClick();
    }

    /**
     * Each option handler enables the complete button only while its own option is checked, so the
     * button reflects the option tapped last.
     */
    private void onInfusion1Checked(View view) {
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "log a treatment", "", infusion1Radio.getText().toString().toLowerCase(Locale.US));
        completeButton.setEnabled(infusion1Radio.isChecked());
    }

    private void onInfusion2Checked(View view) {
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "log a treatment", "", infusion2Radio.getText().toString().toLowerCase(Locale.US));
        completeButton.setEnabled(infusion2Radio.isChecked());
    }

    private void onInfusion3Checked(View view) {
        AnalyticsTracker.trackPageInteraction("infusion", "activity", "log a treatment", "", infusion3Radio.getText().toString().toLowerCase(Locale.US));
        completeButton.setEnabled(infusion3Radio.isChecked());
    }

    /**
     * Removes stored cards of type 24. With more than 2 completed ids, or a status containing
     * "OBI", it goes through showInfusionView; otherwise it goes through showObiView.
     */
    private void onObiButtonClick(String cardLogicStatus, View view) {
        CardsAccessDao.deleteCardsOfType(24);
        AnalyticsTracker.trackPageInteraction("on-body injection", "activity", "log a treatment", "", obiButton.getText().toString().toLowerCase(Locale.US));
        if (completedTreatmentIds.size() > 2 || cardLogicStatus.contains("OBI")) {
            showInfusionView();
        } else {
            showObiView();
        }
    }

    /**
     * Toggles the card. When it is already open, the tap collapses it. When it is closed, the tap
     * picks a panel from the visibility the inner layouts kept from the last session, expands the
     * card and marks it open.
     */
    private void onCardClick(String cardLogicStatus, View view) {
        if (SymptomCardAdapter.activityRefreshPending) {
            AccessibilityHelper.setDescription(titleText, titleText.getText() + context.getString(R.string.app_tap_to_open));
            setDefaultState();
        } else {
            AccessibilityHelper.setDescription(titleText, titleText.getText() + context.getString(R.string.app_tap_to_close));
            applyCardBackground(promptLayout, context);
            if (obiLayout.getVisibility() == View.VISIBLE) {
                obiLayout.setVisibility(View.VISIBLE);
            } else if (infusionLayout.getVisibility() == View.VISIBLE) {
                obiLayout.setVisibility(View.VISIBLE);
                infusionLayout.setVisibility(View.GONE);
            } else if (injectionSiteView.getVisibility() == View.VISIBLE) {
                if (cardLogicStatus.contains("OBI") || openObi) {
                    injectionLayout.setVisibility(View.VISIBLE);
                    injectionSiteView.setVisibility(View.GONE);
                    obiLayout.setVisibility(View.GONE);
                } else {
                    injectionLayout.setVisibility(View.GONE);
                    injectionSiteView.setVisibility(View.GONE);
                    obiLayout.setVisibility(View.VISIBLE);
                }
            } else if (injectionLayout.getVisibility() == View.VISIBLE) {
                if (cardLogicStatus.contains("OBI") || openObi) {
                    obiLayout.setVisibility(View.GONE);
                    injectionLayout.setVisibility(View.VISIBLE);
                } else {
                    obiLayout.setVisibility(View.VISIBLE);
                    injectionLayout.setVisibility(View.GONE);
                }
            } else if (completedTreatmentIds.size() < 3) {
                obiLayout.setVisibility(View.VISIBLE);
            } else {
                if (cardLogicStatus.contains("OBI") || openObi || injectionLayout.getVisibility() == View.VISIBLE) {
                    obiLayout.setVisibility(View.GONE);
                    injectionLayout.setVisibility(View.VISIBLE);
                } else {
                    injectionLayout.setVisibility(View.GONE);
                    obiLayout.setVisibility(View.VISIBLE);
                }
            }
            loggedLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            ViewAnimationHelper.expand(contentLayout);
            // Each opening restarts the selection from the current time, discarding any date
            // picked before the card was closed.
            selectedDateMillis = Calendar.getInstance().getTimeInMillis();
            SymptomCardAdapter.resetPendingState(context);
            ViewAnimationHelper.showStaggered(getHolderViews(viewHolder));
            SymptomCardAdapter.setCardBackgroundAlt(cardLayout, context);
            SymptomCardAdapter.applySecondaryFont(titleText, context);
            // Set only after the panel work, so the next tap on the prompt takes the closing
            // branch.
            SymptomCardAdapter.activityRefreshPending = true;
            iconImage.setImageResource(R.drawable.ic_chevron_up);
            // Recounted after the panel choice. With more than 2 ids, for example 117, 121 and 122
            // all logged, the injection layout replaces whatever the branches above chose.
            rebuildCompletedList();
            if (completedTreatmentIds.size() > 2) {
                obiLayout.setVisibility(View.GONE);
                injectionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tracks the tap, then opens the walkthrough overlay at step 17 with its progress hidden.
     */
    private void onInfusionButtonClick(View view) {
        AnalyticsTracker.trackPageInteraction("on-body injection", "activity", "log a treatment", "", infusionButton.getText().toString().toLowerCase(Locale.US));
        onCardAction();
    }

    /**
     * Opens the walkthrough from step 0 with progress shown.
     */
    private void onObiVideoClick(View view) {
        AnalyticsTracker.trackPageInteraction("on-body injection", "activity", "log a treatment", "", obiVideoButton.getText().toString().toLowerCase(Locale.US));
        jumpToPosition(0);
    }

    /**
     * Always returns true, so the field consumes every touch and never gets focus or a keyboard.
     * The picker opens only on ACTION_UP, so one gesture opens it once.
     */
    private boolean onDateTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsTracker.trackFormStep(getScreenName(), "infusion", "log infusion", "interaction", "date", formatSelectedDate(), "");
            showDatePicker();
        }
        return true;
    }

    /**
     * Used as the date dialog's negative-button handler; it does nothing itself.
     */
    private static void noOpClick(DialogInterface dialog, int which) {
        // intentionally empty
    }

    /**
     * Closes the duplicate-log dialog, which the user cannot dismiss any other way because it is
     * set as not cancellable.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs one second after a save. It raises the saved-prompt flag and builds a
     * SymptomCardPresenter without keeping it, so only its construction is used. It then
     * reschedules reminders off the main thread.
     */
    private void onDelayedLogShown() {
        SymptomCardAdapter.showSavedPrompt = true;
        new SymptomCardPresenter(false, context);
        ReminderScheduler.scheduleRemindersAsync(context);
    }

    /**
     * Pushes a placeholder fragment and then the tutorial for the given video id, both with the
     * same true flag.
     */
    private void showTrainingVideo(int videoId) {
        baseFragment.showFragment2(PlaceholderFragment.newInstance(), true);
        baseFragment.showFragment2(RisaVideoTutorialFragment.newInstance(videoId), true);
    }
    /**
     * A duplicate date stops the save and shows a warning. Otherwise logPending is set. When the
     * patient is on treatment, a task is built for the selected date, the formatted date is stored
     * for prepareNewLog's message, and the id of the first checked option is saved.
     */
    private void submitInfusionLog() {
        if (isDuplicateLog()) {
            new MessageDialogBuilder(context.getString(R.string.activity_duplicate_msg))
                    .setPositiveButton(context.getString(android.R.string.ok), ActivityPresenter::dismissDialog)
                    .setCancellable(false)
                    .show(context);
        } else {
            logPending = true;
            if (PatientStatusUtils.isOnTreatment()) {
                InjectionLogTask task = new InjectionLogTask(context, this, getLogItNowLabel(), selectedDateMillis, 1);
                // prepareNewLog reads this shared text to build the logged message, so it must be
                // set before the save completes.
                SymptomCardAdapter.jointSymptomText = formatSelectedDate();

                // The options are tested in order 1, 2, 3, and only the first checked one is
                // saved, as 117, 121 or 122.
                if (infusion1Radio.isChecked()) {
                    task.setInfusionId(117);
                    task.startInjectionSave();
                } else if (infusion2Radio.isChecked()) {
                    task.setInfusionId(121);
                    task.startInjectionSave();
                } else if (infusion3Radio.isChecked()) {
                    task.setInfusionId(122);
                    task.startInjectionSave();
                }
            }
        }
    }

    /**
     * Shows the prompt panel through showObiView, then runs the expand and staggered show again.
     */
    private void showInfusionView() {
        showObiView();
        ViewAnimationHelper.expand(contentLayout);
        ViewAnimationHelper.showStaggered(getHolderViews(viewHolder));
    }

    /**
     * Resets the date to now and shows the prompt panel, hiding every other inner panel.
     */
    private void showObiView() {
        selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        dateEditText.setText(formatSelectedDate());
        applyCardBackground(promptLayout, context);
        obiLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        infusionLayout.setVisibility(View.GONE);
        loggedLayout.setVisibility(View.GONE);
        injectionLayout.setVisibility(View.GONE);
        ViewAnimationHelper.expand(contentLayout);
        ViewAnimationHelper.showStaggered(getHolderViews(viewHolder));
    }

    /**
     * Wraps the single span in a list and passes this presenter as the click listener, so taps
     * reach onSpanClick. A colour of 0 is passed on as null.
     */
    private void setSpannableText(AppTextView textView, String text, String value, boolean underline, boolean bold, int textColor, LinkType spanType) {
        List<SpanItem> list = new ArrayList<>();
        list.add(new SpanItem(text, value, spanType));
        new SpanItemTextHelper(context, Brand.SKYRIZI, textView, this, list, underline, bold, textColor == 0 ? null : textColor);
    }

    /**
     * Static, so callers outside an instance can apply the same alert-card drawable to any view.
     */
    public static void applyCardBackground(View view, Context context) {
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_risa_alert_card_background));
    }

    /**
     * Seeds the picker from the shared date, or from now when that date is 0 or less. It limits
     * the picker to the range from the cutoff to the current moment, then shows the dialog. Any
     * IllegalArgumentException along the way is logged and swallowed.
     */
    private void showDatePicker() {
        try {

            if (datePicker != null && datePicker.isShown()) {
                return;
            }
            datePicker = createDatePicker();
            final Calendar cal = Calendar.getInstance();
            long storedDate = selectedDateMillis;
            if (storedDate > 0) {
                cal.setTimeInMillis(storedDate);
            }
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day =  cal.get(Calendar.DAY_OF_MONTH);
            datePicker.updateDate(year, month, day);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(RisaUtils.getCutoffDateMillis());
            datePicker.setMaxDate(System.currentTimeMillis());

            datePickerDialog = new DatePickerDialogBuilder(datePicker);
            datePickerDialog.setPositiveButton(context.getResources().getString(R.string.dialog_ok), datePickerListener);
            datePickerDialog.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), cancelListener);
            AlertDialog alertDialog = datePickerDialog.show(context);
            // An AlertDialog's buttons exist only after show, so the colours have to be set after
            // the show call above.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorAppBlack));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorDialogPositive));

        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    private final DialogInterface.OnClickListener cancelListener = ActivityPresenter::noOpClick;

    /**
     * Keeps the time of day from the previous selection and replaces only the day, month and year.
     * The result is clamped to the range from the cutoff to now. For example, if the previous time
     * was 15:30 and the user picks today while it is earlier than 15:30, the stored value becomes
     * the current moment.
     */
    private final DialogInterface.OnClickListener datePickerListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePicker picker = getDatePickerDialog(ActivityPresenter.this).getDatePicker();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(getSelectedDate());
            cal.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
            cal.set(Calendar.MONTH, picker.getMonth());
            cal.set(Calendar.YEAR, picker.getYear());
            if (cal.getTimeInMillis() < RisaUtils.getCutoffDateMillis()) {
                setSelectedDate(RisaUtils.getCutoffDateMillis());
            } else {
                setSelectedDate(Math.min(cal.getTimeInMillis(), System.currentTimeMillis()));
            }
            // The field is refreshed from the stored, clamped value rather than from the raw
            // picker fields.
            dateEditText.setText(formatDate(ActivityPresenter.this));
        }
    };

    /**
     * Disables and fades each option whose id (117, 121 or 122) appears as the first site cell of
     * any assessment, then shows the infusion choices. Disabling here is one-way; nothing in this
     * class enables an option again.
     */
    private void showSummaryState() {
        if (SymptomCardAdapter.assessments != null) {
            for (int i = 0; i < SymptomCardAdapter.assessments.size(); i++) {
                if (SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems() != null) {
                    if (SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 117) {
                        infusion1Radio.setEnabled(false);
                        infusion1Radio.setAlpha(0.5f);
                    } else if (SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 121) {
                        infusion2Radio.setEnabled(false);
                        infusion2Radio.setAlpha(0.5f);
                    } else if (SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 122) {
                        infusion3Radio.setEnabled(false);
                        infusion3Radio.setAlpha(0.5f);
                    }
                }
            }
        }
        applyCardBackground(promptLayout, context);
        obiLayout.setVisibility(View.GONE);
        infusionLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        loggedLayout.setVisibility(View.GONE);
        injectionLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the walkthrough overlay and shows the injection layout as the only inner panel.
     */
    private void showSummaryView() {
        obiCard.hideOverlay();
        applyCardBackground(promptLayout, context);
        infusionLayout.setVisibility(View.GONE);
        obiLayout.setVisibility(View.GONE);
        injectionLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        loggedLayout.setVisibility(View.GONE);
    }

    /**
     * The static accessors below let datePickerListener reach this instance's dialog, its date
     * text and the shared date.
     */
    static DatePickerDialogBuilder getDatePickerDialog(ActivityPresenter presenter) {
        return presenter.datePickerDialog;
    }

    static String formatDate(ActivityPresenter presenter) {
        return presenter.formatSelectedDate();
    }

    static long getSelectedDate() {
        return selectedDateMillis;
    }

    static void setSelectedDate(long selectedDate) {
        ActivityPresenter.selectedDateMillis = selectedDate;
    }

    /**
     * Moves the walkthrough to the given step with progress shown and the overlay visible. It
     * hides every inner panel, including the injection-site view, while keeping the content area
     * open.
     */
    private void jumpToPosition(int currentPosition) {
        obiCard.stepIndex = (currentPosition);
        obiCard.showStep();
        obiCard.hideProgress = false;
        obiCard.showOverlay();
        applyCardBackground(promptLayout, context);
        infusionLayout.setVisibility(View.GONE);
        obiLayout.setVisibility(View.GONE);
        injectionLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        loggedLayout.setVisibility(View.GONE);
        injectionSiteView.setVisibility(View.GONE);
    }

    /**
     * Opens the card for a caller-requested entry point. The navigation source wins over openObi,
     * which wins over openLogInjection. Afterward every entry flag, and the activity's copy of the
     * source, is cleared so a rebind does not replay the jump.
     */
    public void refreshCardState() {
        applyCardBackground(promptLayout, context);
        if (navigatedFrom.equalsIgnoreCase("Timer") || navigatedFrom.equalsIgnoreCase("Sharps Container")) {
            obiLayout.setVisibility(View.GONE);
            injectionLayout.setVisibility(View.GONE);
            injectionSiteView.setVisibility(View.GONE);
            int currentPosition;
            // The match above ignores case, but this check is exact, so only the exact string
            // "Timer" gets step 1 and every other match gets step 15.
            if (navigatedFrom.equals("Timer")) {
                currentPosition = 1;
            } else {
                currentPosition = 15;
            }
            jumpToPosition(currentPosition);
            ViewAnimationHelper.expand(contentLayout);
        } else if (openObi || injectionLayout.getVisibility() == View.VISIBLE) {
            obiLayout.setVisibility(View.GONE);
            injectionLayout.setVisibility(View.VISIBLE);
            ViewAnimationHelper.expand(contentLayout);
        } else if (openLogInjection) {
            openLogInjection = false;
            obiLayout.setVisibility(View.GONE);
            injectionLayout.setVisibility(View.GONE);
            injectionSiteView.setVisibility(View.GONE);
            jumpToPosition(17);
            ViewAnimationHelper.expand(contentLayout);
        }
        openObi = false;
        navigatedFrom = "";
        openLogInjection = false;
        ((RisaMainActivity) baseFragment.requireActivity()).setActivityNavigatedFrom("");
        selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        SymptomCardAdapter.resetPendingState(context);
        ViewAnimationHelper.showStaggered(getHolderViews(viewHolder));
        SymptomCardAdapter.setCardBackgroundAlt(cardLayout, context);
        SymptomCardAdapter.applySecondaryFont(titleText, context);
        SymptomCardAdapter.activityRefreshPending = true;
        iconImage.setImageResource(R.drawable.ic_chevron_up);
    }

    /**
     * Rebuilds the list from scratch by checking the first site cell of each assessment. For
     * example, assessments whose first cells carry 117, 117 and 122 produce [117, 117, 122], a
     * size of 3. A null assessment list leaves the list empty.
     */
    public void rebuildCompletedList() {
        completedTreatmentIds.clear();
        if (SymptomCardAdapter.assessments != null) {
            for (int i = 0; i < SymptomCardAdapter.assessments.size(); i++) {
                if (SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 117) {
                    completedTreatmentIds.add(117);
                } else if (SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 121) {
                    completedTreatmentIds.add(121);
                } else if (SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData() != null && SymptomCardAdapter.assessments.get(i).getLogInjectionEntryItems().getInjectionSiteCellData().get(0).getDayNumber() == 122) {
                    completedTreatmentIds.add(122);
                }
            }
        }
    }

    /**
     * Handles only navigation spans and identifies them by their display text. The tracking link
     * opens the timer. The video link plays video 5 when its value is the infusion link and video
     * 6 otherwise. Each branch sets the activity flags that bindViews reads on return.
     */
    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {
        if (spanItem.getSpanType() == LinkType.NAVIGATION) {
            String displayText = spanItem.getText();

            if (displayText.equals(context.getString(R.string.log_treat_track_an_infusion))) {
                AnalyticsTracker.trackLinkWithTitle("log a treatment", "activity", "log a treatment", "", "", "", "", "", "timer", "track an infusion");
                baseFragment.showFragment2(TimerFragment.newInstance(), true);
                ((RisaMainActivity) context).hasPendingNav = true;
            } else if (displayText.equals(context.getString(R.string.learn_how_video))) {
                String iconTrainingURL = "https://www.brand.example/resources/landing/crohns-resources-to-stay-on-track#infusion-training-video";
                if (iconTrainingURL.equals(spanItem.getValue())) {
                    AnalyticsTracker.trackPageInteraction("infusion", "activity", "log a treatment", "", "watch this video");
                    showTrainingVideo(5);
                    ((RisaMainActivity) context).hasPendingHome = true;
                    ((RisaMainActivity) context).hasPendingNav = false;
                } else {
                    AnalyticsTracker.trackPageInteraction("on-body injection", "activity", "log a treatment", "", "watch this video");
                    showTrainingVideo(6);
                    ((RisaMainActivity) context).hasPendingHome = false;
                    ((RisaMainActivity) context).hasPendingNav = true;
                }
            }
        }
    }

    /**
     * Opens the walkthrough at step 17 with its progress hidden and hides the injection layout
     * behind the overlay.
     */
    @Override
    public void onCardAction() {
        contentLayout.setVisibility(View.VISIBLE);
        obiCard.stepIndex = 17;
        obiCard.hideProgress = true;
        obiCard.showStep();
        applyCardBackground(promptLayout, context);
        injectionLayout.setVisibility(View.GONE);
        obiCard.showOverlay();
    }

    /**
     * Returns the four views that the staggered show and hide animate, always in this order. A
     * null holder gives an empty list, so the animation does nothing.
     */
    public ArrayList<View> getHolderViews(SymptomCardAdapter.PagerHeaderHolder holder) {
        final ArrayList<View> viewList = new ArrayList<>();
        if (holder != null) {
            viewList.add(logTreatmentButton);
            viewList.add(obiLayout);
            viewList.add(obiLogButton);
            viewList.add(cancelButton);
        }
        return viewList;
    }

    @Override
    public void onPrimaryAction() {
    }

    /**
     * Both arguments are ignored. The saved-prompt work runs one second later on this thread's
     * looper.
     */
    @Override
    public void onInjectionSiteSaved(long injectedTime, long clientId) {
        new Handler().postDelayed(this::onDelayedLogShown, 1000);
    }

    /**
     * Scrolls the recycler to its first row and returns to the injection layout.
     */
    @Override
    public void dismiss() {
        recyclerView.scrollToPosition(0);
        showSummaryView();
    }

    /**
     * Keeps the alert background and scrolls back to the first row on each walkthrough step
     * change.
     */
    @Override
    public void onStepChanged() {
        applyCardBackground(promptLayout, context);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Shows the logged panel after a save and clears logPending so another log can start. The
     * message combines a joint string chosen by indication, the date stored by submitInfusionLog
     * and the treatment type. The assessment list must not be null here, because its size is
     * stored.
     */
    public void prepareNewLog(String treatmentType) {
        logPending = false;
        SymptomCardAdapter.activityRefreshPending = true;
        selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        dateEditText.setText(formatSelectedDate());
        SymptomCardAdapter.assessmentCount = SymptomCardAdapter.assessments.size();
        contentLayout.setVisibility(View.VISIBLE);
        infusionLayout.setVisibility(View.GONE);
        injectionLayout.setVisibility(View.GONE);
        loggedLayout.setVisibility(View.VISIBLE);
        SymptomCardAdapter.applySecondaryFont(titleText, context);
        applyCardBackground(promptLayout, context);
        String treatmentJoint = ViewState.getInstance().getAppSession().isPrimaryIndication()
                ? rootView.getContext().getString(R.string.consumption_log_joint_hand)
                : rootView.getContext().getString(R.string.consumption_log_joint_wrist);
        String message = rootView.getContext().getString(R.string.consumption_log_dynamic_text, treatmentJoint, SymptomCardAdapter.jointSymptomText, treatmentType);
        TextView jointTextView = rootView.findViewById(R.id.tv_joint);
        jointTextView.setText(message);
        iconImage.setImageResource(R.drawable.ic_chevron_up);
    }

    /**
     * Resets the walkthrough to step 0 and hides its overlay. It then applies updateViewsForCount,
     * but the lines after it override that call's visibility and always leave the content area
     * open on the injection layout.
     */
    @Override
    public void onSecondaryAction() {
        obiCard.stepIndex = 0;
        obiCard.showStep();
        obiCard.hideOverlay();
        updateViewsForCount();
        contentLayout.setVisibility(View.VISIBLE);
        obiLayout.setVisibility(View.GONE);
        injectionLayout.setVisibility(View.VISIBLE);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onLogsLoaded(ArrayList<MedicationConsumptionLogData> medicationConsumptionLogDataList, List<ArrayList<ReminderEntry>> injectionSiteCellDataList) {
    }

    /**
     * Restores the collapsed look with the bright green background and marks the card closed.
     * Unlike setDefaultState, it leaves the prompt flags alone and does not swap the adapter.
     */
    public void resetCardBackground() {
        SymptomCardAdapter.applyPrimaryFont(titleText, context);
        iconImage.setImageResource(R.drawable.ic_chevron_down);
        promptLayout.setBackgroundResource(R.drawable.bright_green_status_card_background);
        ViewAnimationHelper.hideStaggered(getHolderViews(viewHolder));
        ViewAnimationHelper.collapse(contentLayout);
        SymptomCardAdapter.activityRefreshPending = false;
    }
}
