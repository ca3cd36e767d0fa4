/*
 * Moves the pharmacy card through several on-screen states without rebuilding it. bind sets
 * on-treatment texts and dismisses a card whose tagged item has kind 2. For patients not on
 * treatment who have no saved pharmacy phone, it also posts a switch to the add-or-not-now state.
 * Not now switches to an "ask your pharmacy to text" state and animates the card height, add opens
 * the profile to enter a pharmacy, and call shows a confirm dialog whose onConfirm dials the saved
 * pharmacy phone. Most exits delete the stored cards of type 8 and call the listener's secondary
 * action, while the height change calls its primary action instead.
 */
package com.dorviza.risa.presenter.cards;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.ui.fragments.reminders.ReminderSettingsFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;

/**
 *  CardType: 8  PHARMACY
 *
 *  Enable the user to contact their pharmacy by phone as well as save the pharmacy number.
 */
public class PharmacyCard implements RisaUtils.ConfirmListener, ProfileFragment.PharmacyUpdateListener {

    private final View rootView;
    private final CardAdapter.CardListener listener;
    private final BaseRisaFragment fragment;

    public PharmacyCard(BaseRisaFragment fragment, View view, CardAdapter.CardListener eventListener) {
        rootView = view;
        listener = eventListener;
        this.fragment = fragment;
    }

    public void bind() {
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvDescription = rootView.findViewById(R.id.tv_description);
        TextView tvDescription2 = rootView.findViewById(R.id.tv_description_2);

        // Only patients on treatment get the drug-named texts; the others keep whatever text the
        // layout defines.
        if (PatientStatusUtils.isOnTreatment()) {
            String drugName = PatientStatusUtils.hasAnsweredDosing() ? rootView.getContext().getString(R.string.cdt_med_lexiscan) : rootView.getContext().getString(R.string.cdt_med_lexiscan_stage_one);

            ((TextView) rootView.findViewById(R.id.tv_content_title)).setText(rootView.getContext().getString(R.string.cdt_content_title_pharmacy_calling, drugName));
            ((TextView) rootView.findViewById(R.id.tv_description_2)).setText(rootView.getContext().getString(R.string.cdt_always_call_contact_pharmacy));

            tvTitle.setText(rootView.getContext().getString(R.string.cdt_title_prescription_ready, drugName));

            tvDescription.setText(rootView.getContext().getString(R.string.cdt_call_your_pharmacy_remind_refill, drugName));
        }

        Button btnRemindMeLater = rootView.findViewById(R.id.btn_remind_later);
        Button btnGotIt = rootView.findViewById(R.id.btn_got_it);
        Button btnCallPharmacy = rootView.findViewById(R.id.btn_call_your_pharmacy);
        Button btnNotNow = rootView.findViewById(R.id.btn_not_now);
        Button btnAdd = rootView.findViewById(R.id.btn_add);
        RisaScrollView svCard = rootView.findViewById(R.id.sv_card);

        // A card of kind 2 is dismissed shortly after binding
        CardItem cardItem = (CardItem) rootView.getTag();
        // A null tag skips this check. Because the dismissal is posted, the delete and listener
        // call run after bind has returned rather than partway through it.
        if (cardItem != null && 2 == cardItem.getKind()) {
            rootView.postDelayed(this::dismissCard, 100L);
        }

        if (!PatientStatusUtils.isOnTreatment()) {
            // This exact label matters later: onRemindLaterClicked skips the reminder screen when
            // the button shows it, so for these patients remind-later only deletes the card.
            btnRemindMeLater.setText(fragment.getString(R.string.remind_me_later));
            //If the user has no session or no pharmacy phone - update visual elements to the pharmacy detail request
            if ((!SessionAccess.hasSession() || SessionAccess.getSessionSettings() == null) ||
                    SessionAccess.getSessionSettings().getPharmacyPhone() == null ||
                    SessionAccess.getSessionSettings().getPharmacyPhone().isEmpty()) {
                // Any one of a missing session, missing settings, or a null or empty pharmacy
                // phone leads here.
                updateButtonsLayout(tvDescription, tvDescription2, btnRemindMeLater, btnCallPharmacy, btnNotNow, btnAdd, svCard);
            }
        }

        setupCallPharmacyButton(btnCallPharmacy);
        setupRemindLaterButton(btnRemindMeLater);
        setupAddButton(btnAdd);
        setupNotNowButton(tvTitle, tvDescription, tvDescription2, btnGotIt, btnNotNow, svCard);

        // Got-it only records an analytics event; it changes no state and does not delete the
        // card.
        if (btnGotIt != null) {
            btnGotIt.setOnClickListener(PharmacyCard::onGotItClicked);
        }
    }

    private void setupAddButton(Button btnAdd) {
        if (btnAdd != null) {
            btnAdd.setOnClickListener(this::onAddPharmacyClicked);
        }
    }

    private void setupCallPharmacyButton(Button btnCallPharmacy) {
        if (btnCallPharmacy != null) {
            btnCallPharmacy.setOnClickListener(this::onCallPharmacyClicked);
        }
    }

    private void setupNotNowButton(TextView tvTitle, TextView tvDescription, TextView tvDescription2, Button btnGotIt, Button btnNotNow, RisaScrollView svCard) {
        if (btnNotNow != null) {
            btnNotNow.setOnClickListener(view -> onNotNowClicked(btnNotNow, btnGotIt, tvTitle, tvDescription, tvDescription2, svCard, view));
        }
    }

    private void setupRemindLaterButton(Button btnRemindMeLater) {
        if (btnRemindMeLater != null) {
            btnRemindMeLater.setOnClickListener(view -> onRemindLaterClicked(btnRemindMeLater, view));
        }
    }

    private void onAddPharmacyClicked(View view) {
        openPharmacyProfile();
        // Marks the type-8 card with state 2 instead of deleting it and, unlike the other actions,
        // does not notify the listener.
        CardsAccessDao.updateCardState(8, 2);
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "call pharmacy- add");
    }

    private void onCallPharmacyClicked(View view) {
        // All four checks must pass before the dialog is shown, and onConfirm reads the same
        // settings again.
        if (SessionAccess.hasSession()
                && SessionAccess.getSessionSettings() != null
                && SessionAccess.getSessionSettings().getPharmacyPhone() != null
                && !SessionAccess.getSessionSettings().getPharmacyPhone().isEmpty()) {

            AnalyticsTracker.trackPageInteraction("call pharmacy",
                    "home", "", "", "call pharmacy");
            RisaUtils.showConfirmDialog(rootView.getContext(),
                    rootView.getContext().getString(R.string.cdt_call_pharmacy),
                    "+1" + AppUtils.formatPhoneNumber(AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getPharmacyPhone())), this);
        } else if (PatientStatusUtils.isOnTreatment()) {
            // With no phone, a patient on treatment is sent to the profile to add one, and the
            // listener is notified without the card being deleted; for a patient not on treatment
            // the click does nothing.
            fragment.setNavigationEnabled(true);
            ProfileFragment profileFragment = ProfileFragment.newInstance(23);
            profileFragment.setPharmacyUpdateListener(this);
            fragment.showFragment2(profileFragment, true);

            if (listener != null) {
                listener.onSecondaryAction();
            }
        }
    }

    private void adjustCardHeight(Button btnGotIt, TextView tvDescription, TextView tvTitle, RisaScrollView svCard) {
        // The target is twice the got-it height plus the description, the title and 64 dp of
        // padding. For example, a 48 px button, a 120 px description, a 60 px title and 128 px of
        // padding at density 2 give 404 px, which is cut to the root's 350 px if the root is
        // smaller.
        int changeHeight = (btnGotIt.getHeight() * 2) + tvDescription.getHeight() + tvTitle.getHeight() + AppUtils.dpToPxSystem(64);

        // Without the scroll view, neither the animation nor the primary action happens.
        if (null != svCard) {
            if (changeHeight > rootView.getHeight()) {
                changeHeight = rootView.getHeight();
            }

            ViewAnimationHelper.animateHeight(rootView, changeHeight);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
    }

    private void onNotNowClicked(Button btnNotNow, Button btnGotIt, TextView tvTitle, TextView tvDescription, TextView tvDescription2, RisaScrollView svCard, View view) {
        AnalyticsTracker.trackPageInteraction("home",
                "home", "", "", "call pharmacy- not now");

        //Switch the card to the "ask your pharmacy to text" state
        btnNotNow.setVisibility(View.GONE);
        btnGotIt.setVisibility(View.VISIBLE);
        tvTitle.setText(rootView.getContext().getString(R.string.ask_pharmacy_to_text));
        tvDescription.setText(rootView.getContext().getString(R.string.ask_pharmacy_to_text_desc));
        tvDescription2.setVisibility(View.GONE);

        // The measurement is posted so that the heights adjustCardHeight reads come after the new
        // texts and visibility have gone through layout.
        btnGotIt.post(() -> adjustCardHeight(btnGotIt, tvDescription, tvTitle, svCard));
        // The card is deleted from storage without notifying the listener, so it stays on screen
        // in its new state until a later refresh.
        CardsAccessDao.deleteCardsOfType(8);
    }

    private void onRemindLaterClicked(Button btnRemindMeLater, View view) {
        AnalyticsTracker.trackPageInteraction("call pharmacy",
                "home", "", "", "remind later");

        // Compares the current label with remind_me_later, ignoring case, and opens reminder
        // settings only when they differ; the card is deleted either way.
        if (!btnRemindMeLater.getText().toString().equalsIgnoreCase(fragment.getString(R.string.remind_me_later))) {
            openReminders();
        }
        CardsAccessDao.deleteCardsOfType(8);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Runs from the delayed post in bind for cards of kind 2.
     */
    private void dismissCard() {
        CardsAccessDao.deleteCardsOfType(8);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    @Override
    public void onConfirm() {
        // Reads the pharmacy phone from session settings at confirm time rather than the value the
        // dialog showed; onCallPharmacyClicked checked that it was present just before.
        Intent intent = AppUtils.buildDialIntent(rootView.getContext(), AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getPharmacyPhone()));

        fragment.startActivity(intent);

        CardsAccessDao.deleteCardsOfType(8);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    @Override
    public void onPharmacyUpdated(boolean pharmacyUpdated) {
    }

    /**
     * Static because it uses no card state.
     */
    private static void onGotItClicked(View view) {
        AnalyticsTracker.trackPageInteraction("call pharmacy",
                "home", "", "", "remind later-got it");
    }

    /**
     * Hides remind and call, shows add and not-now, replaces the description and reveals the
     * second description.
     */
    private void showGotItState(Button btnRemindMeLater, Button btnCallPharmacy, Button btnAdd, Button btnNotNow, TextView tvDescription, TextView tvDescription2, RisaScrollView svCard) {
        btnRemindMeLater.setVisibility(View.GONE);
        btnCallPharmacy.setVisibility(View.GONE);
        btnAdd.setVisibility(View.VISIBLE);
        btnNotNow.setVisibility(View.VISIBLE);

        tvDescription.setText(rootView.getContext().getString(R.string.ask_pharmacy_to_text_desc_base));
        tvDescription2.setVisibility(View.VISIBLE);

        if (null != svCard) {
            // The height comes from the scroll view's first child and is capped at the root's
            // current height, so the animation never makes the card taller than it is.
            int changeHeight = svCard.getChildAt(0).getHeight();
            if (changeHeight > rootView.getHeight()) {
                changeHeight = rootView.getHeight();
            }
            ViewAnimationHelper.animateHeight(rootView, changeHeight);
        }
    }

    /**
     * Same as the on-treatment branch of the call handler, except that it does not notify the
     * listener; its caller updates the card state instead.
     */
    private void openPharmacyProfile() {
        fragment.setNavigationEnabled(true);
        ProfileFragment profileFragment = ProfileFragment.newInstance(23);
        profileFragment.setPharmacyUpdateListener(this);
        fragment.showFragment2(profileFragment, true);
    }

    private void openReminders() {
        fragment.showFragment2(ReminderSettingsFragment.newInstance(0), true);
    }

    private void updateButtonsLayout(TextView tvDescription, TextView tvDescription2, Button btnRemindMeLater,
                                     Button btnCallPharmacy, Button btnNotNow, Button btnAdd, RisaScrollView svCard) {
        // Posting defers the switch on the UI thread until bind has returned, so the views already
        // exist with their bound texts when showGotItState reads their heights.
        rootView.post(() -> showGotItState(btnRemindMeLater, btnCallPharmacy, btnAdd, btnNotNow, tvDescription, tvDescription2, svCard));
    }
}
