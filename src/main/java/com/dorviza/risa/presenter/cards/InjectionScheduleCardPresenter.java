/*
 * Binds the home-screen card shown while an injection is scheduled. bindCard fills the date and
 * description text, makes four phrases of the description styled or clickable, and wires three
 * buttons; each button logs an analytics event and opens a screen through the owning fragment.
 * setDateText picks a reference date from the stored card status and then chooses between today,
 * tomorrow and dated wording. Span clicks come back through onSpanClick, which matches on display
 * text alone. topLayout, bottomLayout and scrollView are assigned only in bindCard, so dismiss and
 * onStepChanged need bindCard to have run first.
 */
package com.dorviza.risa.presenter.cards;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.store.TherapyState;
import app.risa.constants.RisaConstants;
import com.dorviza.kotlin.core.common.textview_spannable.LinkType;
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem;
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.more.InjectionDateChangeFragment;
import com.dorviza.risa.ui.fragments.more.ObiPrepGuideFragment;
import com.dorviza.risa.ui.fragments.more.PlaceholderFragment;
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * presenter for InjectionScheduleCard
 *
 */
public class InjectionScheduleCardPresenter implements CardDismissListener, SpanClickListener {
    /**
     * Card root view: its tag holds the CardItem and its context supplies every string and the
     * dialogs' context.
     */
    private final View itemView;
    private final BaseRisaFragment fragment;
    /**
     * Read once from the view tag at construction, so the tag must already be set when this
     * presenter is created. Its kind decides whether the bottom layout is hidden, and it is handed
     * on to ActivityFragment.
     */
    private final CardItem cardItem;
    /**
     * Assigned only in bindCard; dismiss and onStepChanged dereference these fields, so calling
     * either before bindCard throws a NullPointerException.
     */
    private RisaScrollView scrollView;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    /**
     * May be null; each use in this class checks it first.
     */
    private final CardAdapter.CardListener listener;

    public InjectionScheduleCardPresenter(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.listener = listener;
        this.cardItem = (CardItem) itemView.getTag();
        this.fragment = fragment;
    }

    /**
     * Casts the fragment's context to RisaMainActivity, so this only works when the card is hosted
     * by that activity. It clears the activity's pending-refresh flag, deletes stored type-24
     * cards and writes false to the FromInfusion preference before opening ActivityFragment with
     * this card. Unlike the other two buttons, it does not notify the listener.
     */
    private void onInjectClicked(View v) {
        RisaMainActivity activity = (RisaMainActivity) fragment.requireContext();
        activity.hasPendingRefresh = false;

        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "injection is scheduled - inject & log");

        CardsAccessDao.deleteCardsOfType(24);
        EncryptedPrefsManager.getInstance().putBoolean("FromInfusion", false);
        fragment.showFragment2(ActivityFragment.newInstanceWithCard(cardItem, true, false), true);
    }

    /**
     * Opens the prep guide, then reports a secondary action; stored cards are left untouched on
     * this path.
     */
    private void onPrepGuideClicked(View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "injection is scheduled - view injection prep guide");
        fragment.showFragment2(ObiPrepGuideFragment.newInstance(), true);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Same flow as the prep guide button, but stored type-24 cards are deleted before the listener
     * hears of the secondary action.
     */
    private void onDateChangedClicked(View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "injection is scheduled - injection date has changed");
        fragment.showFragment2(InjectionDateChangeFragment.newInstance(), true);
        CardsAccessDao.deleteCardsOfType(24);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * FOCUS_UP makes fullScroll jump to the top of the card's own scroll view.
     */
    private void scrollToTop() {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Positive-button handler of the link dialog: opens the link through AppUtils.openUrl with the
     * card's context, then closes the dialog.
     */
    private void onCopyLinkConfirmed(String link, DialogInterface dialog, int which) {
        AppUtils.openUrl(itemView.getContext(), link);
        dialog.dismiss();
    }

    /**
     * Static because it needs no presenter state; the null check lets a missing dialog reference
     * pass without a crash.
     */
    private static void onDialogDismissed(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shows PlaceholderFragment and then RisaVideoTutorialFragment, in that order, each through
     * showFragment2 with true.
     */
    private void openTrainingVideos() {
        fragment.showFragment2(PlaceholderFragment.newInstance(), true);
        fragment.showFragment2(RisaVideoTutorialFragment.newInstance(6), true);
    }

    /**
     * Wraps one target phrase in a navigation-type SpanItem whose clicks return to this
     * presenter's onSpanClick. The URL argument rides on the span, but onSpanClick looks only at
     * the text. A color of 0 is passed to the helper as null.
     */
    private void applySpannableText(AppTextView txtView, String targetString,
                                    String textUrl, boolean shouldBeBold, boolean shouldBeUnderlined,
                                    int color) {
        List<SpanItem> list = new ArrayList<>();
        list.add(new SpanItem(targetString, textUrl, LinkType.NAVIGATION));
        new SpanItemTextHelper(fragment.getContext(), Brand.SKYRIZI, txtView, this, list, shouldBeUnderlined, shouldBeBold, color == 0 ? null : color);
    }

    /**
     * Writes the dose sentence into the given view. Every branch formats due_infusion_dose_detail
     * with the medium, a date phrase and a duration phrase; only the date phrase and the duration
     * differ between branches.
     */
    private void setDateText(TextView txtDesc) {
        String tiTle = "";
        // before and after start as now with the time of day kept. iDate also starts as now and
        // stays that way when the status matches neither stage; that case lands in the today
        // branch, with tiTle still empty.
        Calendar before = Calendar.getInstance();
        Calendar after = Calendar.getInstance();
        Calendar iDate = Calendar.getInstance();
        Calendar beforeIDate = Calendar.getInstance();
        beforeIDate.add(Calendar.DAY_OF_YEAR, -1);
        after.add(Calendar.DAY_OF_YEAR, 1);
        // The empty default means a missing status matches neither stage name.
        String cardStatus = EncryptedPrefsManager.getInstance().getDecryptedString("pref_cd_card_logic_status", "");

        if (cardStatus.equalsIgnoreCase(RisaConstants.InfusionStage.OBI1.name())) {
            // OBI1 stage: the reference date is the injection start date at midnight, and tiTle is
            // that date with the full month name, a two-digit day and a four-digit year.
            long injectionStartDate = MedicationReminderDao.getInjectionStartDate();
            injectionStartDate = AppUtils.stripTime(injectionStartDate);
            iDate.setTimeInMillis(injectionStartDate);
            tiTle = AppUtils.formatMillis(injectionStartDate, "MMMM dd, yyyy");

        } else if (cardStatus.equalsIgnoreCase(RisaConstants.InfusionStage.OBI.name())) {
            long now = AppUtils.stripTime(System.currentTimeMillis());
            long nextDoseDate = TherapyState.getInstance().getNextDoseDate();
            nextDoseDate = AppUtils.stripTime(nextDoseDate);
            // Fixed 4,838,400,000 ms offset, which is exactly 56 whole days before the midnight of
            // the next dose.
            long preDoseDate = nextDoseDate - 4838400000L;

            // A next dose after today uses the date 56 days before it; a next dose today or
            // earlier is used as is. For example, a next dose 60 days ahead gives a reference date
            // 4 days ahead, and a next dose 5 days ago stays 5 days ago.
            if (nextDoseDate > now) {
                iDate.setTimeInMillis(preDoseDate);
                tiTle = AppUtils.formatMillis(preDoseDate, "MMMM dd, yyyy");
            } else {
                iDate.setTimeInMillis(nextDoseDate);
                tiTle = AppUtils.formatMillis(nextDoseDate, "MMMM dd, yyyy");
            }
        }

        // Long-form medium name here, unlike the abbreviated one bindCard puts in the headline.
        String injectionMedium = PatientStatusUtils.hasAnsweredDosing() ? itemView.getContext().getString(R.string.sc) : itemView.getContext().getString(R.string.intravenous_full);
        // Compared while before still holds now. The next line then moves before back to yesterday
        // for the later after() check, so these two lines must keep this order.
        boolean isSameDay = AppUtils.isSameCalendarDay(iDate, before);
        before.add(Calendar.DAY_OF_YEAR, -1);

        // The today wording pairs with longer_1_hour.
        if (isSameDay) {
            txtDesc.setText(String.format(itemView.getContext().getString(R.string.due_infusion_dose_detail), injectionMedium, itemView.getContext().getString(R.string.due_infusion_dose_today), itemView.getContext().getString(R.string.longer_1_hour)));
        } else {
            // The "tomorrow" wording needs no consumption log on tomorrow's date. It also needs
            // one of three things: a loading dose tomorrow, tomorrow on the same day as iDate,
            // or a day gap that is a multiple of 84.
            if (MedicationConsumptionLogAccess.getFirstLogOnDate(after.getTimeInMillis()) == null &&
                    (LoadingDoseAccess.hasDoseOn(AppUtils.stripTime(after.getTimeInMillis())) ||
                            AppUtils.stripTime(after.getTimeInMillis()) == AppUtils.stripTime(iDate.getTimeInMillis()) ||
                            AppUtils.daysBetweenDates(AppUtils.stripTime(after.getTimeInMillis()), AppUtils.stripTime(iDate.getTimeInMillis())) % 84 == 0)) {
                // The tomorrow wording pairs with complete_in_1_hour. The day-gap test is on
                // midnight values, so a gap of 0 or 84 days both pass it.
                txtDesc.setText(String.format(itemView.getContext().getString(R.string.due_infusion_dose_detail),
                        injectionMedium,
                        itemView.getContext().getString(R.string.due_infusion_dose_tomorrow),
                        itemView.getContext().getString(R.string.complete_in_1_hour)));
            } else if (iDate.after(before)) {
                txtDesc.setText(String.format(itemView.getContext().getString(R.string.due_infusion_dose_detail), injectionMedium, tiTle, itemView.getContext().getString(R.string.longer_1_hour)));
            } else {
                txtDesc.setText(String.format(itemView.getContext().getString(R.string.due_infusion_dose_detail), injectionMedium, tiTle, itemView.getContext().getString(R.string.complete_in_1_hour)));
            }
        }
    }

    /**
     * The positive button opens the given link through onCopyLinkConfirmed; the negative button
     * only dismisses the dialog.
     */
    private void showLinkDialog(String link) {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(itemView.getContext().getString(R.string.dialog_risa_call_doctor));
        builder.setPositiveButton(itemView.getContext().getString(R.string.dialog_copy_link), (dialog, which) ->
                onCopyLinkConfirmed(link, dialog, which));
        builder.setNegativeButton(itemView.getContext().getString(R.string.dialog_not_now), (dialog, which) ->
                onDialogDismissed(dialog, which));
        builder.show(itemView.getContext());
    }

    /**
     * Runs posted from bindCard, after its immediate VISIBLE call, so a card of kind 1 ends up
     * with the bottom layout hidden.
     */
    private void hideBottomLayout() {
        if (1 == this.cardItem.getKind()) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Spans are matched by their localized display text. With no getContext() context, clicks do nothing.
     */
    @Override
    public void onSpanClick(@NonNull SpanItem spanItem) {
        // Both spans are built in bindCard with an empty URL, so the display text is the only key.
        // The span and the match read the same string resource, so renaming the resource keeps
        // them in step.
        if (fragment.getContext() != null) {
            // Watch this video
            if (spanItem.getText().equals(fragment.getContext().getString(R.string.watch_this_video))) {
                AnalyticsTracker.trackPageInteraction("home", "home", "", "", "injection is scheduled - watch this video");
                openTrainingVideos();

            } else if (spanItem.getText().equals(fragment.getContext().getString(R.string.obi_how_to_order_link_text))) {
                // obi-training-kit-brochure.pdf
                showLinkDialog("https://www.brand.example/content/dam/documents/pdf/obi-training-kit-brochure.pdf");
            }
        }
    }

    @Override
    public void onCardAction() {
    }

    @Override
    public void dismiss() {
        // Shows the top layout again; this relies on bindCard having assigned topLayout.
        topLayout.setVisibility(View.VISIBLE);
    }

    /**
     * When the patient is on treatment, tvMonths and tvDate both receive the same setDateText
     * sentence, and the description gets its styled phrases. The layouts and buttons are bound
     * whether or not the patient is on treatment.
     */
    public void bindCard() {
        if (PatientStatusUtils.isOnTreatment()) {
            String injectionMedium = PatientStatusUtils.hasAnsweredDosing() ? itemView.getContext().getString(R.string.sc_abbreviation) : itemView.getContext().getString(R.string.intravenous);

            TextView txtDate = itemView.findViewById(R.id.tvMonths);
            setDateText(txtDate);

            TextView injectionDate = itemView.findViewById(R.id.tvDate);
            setDateText(injectionDate);

            AppTextView txtDesc = itemView.findViewById(R.id.tvDescSpannable);
            // Headline uses the abbreviated medium name, formatted into due_infusion_dose.
            txtDesc.setText(itemView.getContext().getString(R.string.due_infusion_dose, injectionMedium));

            // Skipped when the fragment has no context, because the colors and strings come from
            // it. The two bold phrases use skc_black_5, and the two underlined, clickable phrases
            // use skc_gray.
            if (fragment.getContext() != null) {
                int color = fragment.getContext().getColor(R.color.skc_gray);
                applySpannableText(txtDesc, fragment.getContext().getString(R.string.key_takeaway), "", true, false, fragment.getContext().getColor(R.color.skc_black_5));
                applySpannableText(txtDesc, fragment.getContext().getString(R.string.watch_this_video), "", false, true, color);
                applySpannableText(txtDesc, fragment.getContext().getString(R.string.obi_how_to_order_link_text), "", false, true, color);
                applySpannableText(txtDesc, fragment.getContext().getString(R.string.prepare_inject), "", true, false, fragment.getContext().getColor(R.color.skc_black_5));
            }
        }

        topLayout = itemView.findViewById(R.id.rlTop);
        bottomLayout = itemView.findViewById(R.id.rlBottom);
        scrollView = itemView.findViewById(R.id.svCard);
        Button btnInjectNow = itemView.findViewById(R.id.btnInjectNow);
        Button btnPrepGuide = itemView.findViewById(R.id.btnPrepGuide);
        Button btnDateHasChanged = itemView.findViewById(R.id.btnDateHasChanged);

        // hideBottomLayout is posted, so it runs after the VISIBLE call on the next line. For kind
        // 1 the net result is GONE; for every other kind it is VISIBLE.
        itemView.post(this::hideBottomLayout);
        bottomLayout.setVisibility(View.VISIBLE);
        btnInjectNow.setOnClickListener(this::onInjectClicked);
        btnPrepGuide.setOnClickListener(this::onPrepGuideClicked);
        btnDateHasChanged.setOnClickListener(this::onDateChangedClicked);
    }

    @Override
    public void onStepChanged() {
        // Posted so the scroll runs on a later message-loop pass, after the current step change
        // has finished; scrollView must already be bound by bindCard.
        scrollView.post(this::scrollToTop);
    }

}
