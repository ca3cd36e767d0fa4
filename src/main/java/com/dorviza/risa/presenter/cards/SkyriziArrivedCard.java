/*
 * Binds a home-screen card that asks the user to add pharmacy contact details. bindViews reads the
 * card model from the root view's tag. A card of kind 2 is removed about 100 ms later. A card
 * without a session phone number is switched, on a posted runnable, to an add/not-now layout.
 * Otherwise the call, remind-later, add, not-now and got-it buttons keep their layout. Most exits
 * (calling, remind later, not now, auto-dismiss) delete stored cards of type 12, and several
 * notify the CardListener with a secondary action. Add instead updates the stored state of those
 * cards and opens a profile form.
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
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;

public class SkyriziArrivedCard implements RisaUtils.ConfirmListener, ProfileFragment.PharmacyUpdateListener {

    private final View rootView;
    private final CardAdapter.CardListener listener;
    private final BaseRisaFragment fragment;

    public SkyriziArrivedCard(View rootView, CardAdapter.CardListener listener, BaseRisaFragment fragment) {
        this.rootView = rootView;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Static entry point that forwards to applyCardLayout on the given card.
     */
    public static void updateCardLayout(SkyriziArrivedCard skyriziArrivedCard, TextView tvTitle, TextView tvDesc, Button btnCallDoctor, Button btnRemindMeLater, Button btnNotNow, Button btnAdd) {

        skyriziArrivedCard.applyCardLayout(tvTitle, tvDesc, btnCallDoctor, btnRemindMeLater, btnNotNow, btnAdd);
    }

    private void bindAddButton(Button btnAdd) {
        if (btnAdd != null) {
            btnAdd.setOnClickListener(this::onAddClicked);
        }
    }

    private void bindNotNowButton(TextView tvTitle, TextView tvDesc, TextView tvDesc2, Button btnGotIt, Button btnNotNow, RisaScrollView scrollView) {
        if (btnNotNow != null) {
            btnNotNow.setOnClickListener((v) -> onNotNowClicked(btnNotNow, btnGotIt, tvTitle, tvDesc, tvDesc2, scrollView, v));
        }
    }

    private void bindRemindButton(Button btnRemindMeLater) {
        if (btnRemindMeLater != null) {
            btnRemindMeLater.setOnClickListener(this::onRemindLaterClicked);
        }
    }

    /**
     * Opens the profile form first, then changes the stored state of type-12 cards to 2 instead of
     * deleting them.
     */
    private void onAddClicked(View v) {
        openProfileForm();
        CardsAccessDao.updateCardState(12, 2);
    }

    /**
     * Swaps the prompt for a reassurance message and a got-it button, then shrinks the card.
     * Heights are read before the hidden views are re-laid out, so they reflect the previous
     * layout.
     */
    private void onNotNowClicked(Button btnNotNow, Button gotIt, TextView tvTitle, TextView tvDesc, TextView tvDesc2, RisaScrollView scrollView, View v) {

        btnNotNow.setVisibility(View.GONE);
        gotIt.setVisibility(View.VISIBLE);
        tvTitle.setText(rootView.getContext().getString(R.string.no_worries_card));
        tvDesc.setText(rootView.getContext().getString(R.string.you_can_always_add_pharmacy_contact_in_settings));
        tvDesc2.setVisibility(View.GONE);
        int height = 0;
        // Example: a not-now button 120 px high and a second description 60 px high give -240.
        // With scroll content 1000 px and a root 800 px high, the content is capped to 800, so the
        // target height is 560.
        height -= btnNotNow.getHeight() + 2 * tvDesc2.getHeight();
        if (scrollView != null) {
            View scrollFrameLayout = scrollView.getChildAt(0);
            int scrollHeight = scrollFrameLayout.getHeight();
            if (scrollHeight > rootView.getHeight()) {
                scrollHeight = rootView.getHeight();
            }
            height = scrollHeight + height;
            ViewAnimationHelper.animateHeight(rootView, height);
        }
        // The card is deleted whether or not a scroll view was found to animate.
        CardsAccessDao.deleteCardsOfType(12);
    }

    private void onRemindLaterClicked(View v) {
        openRemindersFragment();
        CardsAccessDao.deleteCardsOfType(12);
        if (listener != null) {
            listener.onSecondaryAction();
        }
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "skyrizi arrived-remind later");

    }


    /**
     * Used by the delayed auto-dismiss in bindViews. It removes the card from storage and notifies
     * the listener.
     */
    private void dismissCard() {
        CardsAccessDao.deleteCardsOfType(12);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void applyCardLayout(TextView tvTitle, TextView tvDesc, Button btnCallDoctor, Button btnRemindMeLater, Button btnNotNow, Button btnAdd) {

        showDefaultActions(tvTitle, tvDesc, btnCallDoctor, btnRemindMeLater, btnNotNow, btnAdd);
    }

    /**
     * Acts only when a session with settings and a non-empty phone number exists; otherwise the
     * tap only records analytics. The confirm dialog shows "+1" with the reformatted number. The
     * actual dial happens in onConfirm.
     */
    private void onCallDoctorClicked(View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "skyrizi arrived-call doctor");

        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() &&
                SessionAccess.getSessionSettings().getPhoneNumber() != null
                && !SessionAccess.getSessionSettings().getPhoneNumber().isEmpty()) {

            RisaUtils.showConfirmDialog(rootView.getContext(),
                    rootView.getContext().getString(R.string.confirm_lrc_call),
                    "+1" +
                            AppUtils.formatPhoneNumber(AppUtils.stripPhoneFormatting(
                                    SessionAccess.getSessionSettings().getPhoneNumber())), SkyriziArrivedCard.this);

        }
    }

    /**
     * Only notifies the listener. Unlike dismissCard, it leaves the stored card in place.
     */
    private void onDismissClicked(View v) {
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Re-enables navigation on the host fragment and registers this card to receive the form's
     * pharmacy updates.
     */
    private void openProfileForm() {
        fragment.setNavigationEnabled(true);
        ProfileFragment fragment1 = ProfileFragment.newInstance(23);
        fragment1.setPharmacyUpdateListener(this);
        fragment.showFragment2(fragment1, true);
    }

    private void openRemindersFragment() {
        fragment.showFragment2(ReminderSettingsFragment.newInstance(0), true);
    }

    /**
     * Hides the call and remind-later buttons and shows add and not-now with the update-settings
     * text. It then triggers the listener's primary action.
     */
    private void showDefaultActions(TextView tvTitle, TextView tvDesc, Button btnCallDoctor, Button btnRemindMeLater, Button btnNotNow, Button btnAdd) {
        btnCallDoctor.setVisibility(View.GONE);
        btnRemindMeLater.setVisibility(View.GONE);
        btnAdd.setVisibility(View.VISIBLE);
        btnNotNow.setVisibility(View.VISIBLE);
        tvTitle.setText(rootView.getContext().getString(R.string.delighted_skyrizi_on_its_way_RISA));
        tvDesc.setText(rootView.getContext().getString(R.string.update_your_settings));
        if (listener != null) {
            listener.onPrimaryAction();
        }
    }


    @Override
    public void onPharmacyUpdated(boolean updated) {

    }


    /**
     * Reads the phone number from session settings again and dials it with formatting stripped,
     * without the "+1" shown in the dialog. The card is then deleted and the listener notified.
     */
    @Override
    public void onConfirm() {
        Intent callIntent = AppUtils.buildDialIntent(rootView.getContext(), AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getPhoneNumber()));
        fragment.startActivity(callIntent);
        CardsAccessDao.deleteCardsOfType(12);
        if (listener != null) {
            listener.onSecondaryAction();
        }

    }

    /**
     * The kind-2 auto-dismiss is posted with a 100 ms delay rather than run during binding. Button
     * listeners are attached in every branch, including a card that is about to be dismissed.
     */
    public void bindViews() {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        TextView tvDesc2 = rootView.findViewById(R.id.tvDesc2);
        Button btnGotIt = rootView.findViewById(R.id.btn_got_it);
        Button btnCallDoctor = rootView.findViewById(R.id.btn_call_doctor);
        Button btnRemindMeLater = rootView.findViewById(R.id.btn_remind_me_later);
        Button btnNotNow = rootView.findViewById(R.id.btn_not_now);
        Button btnAdd = rootView.findViewById(R.id.btn_add);
        RisaScrollView scrollView = rootView.findViewById(R.id.main_scrollview);
        CardItem cardItem = (CardItem) rootView.getTag();
        if (cardItem != null && 2 == cardItem.getKind()) {
            rootView.postDelayed(this::dismissCard, 100);
        } else if (
                (SessionAccess.getSessionSettings() == null ||
                        SessionAccess.getSessionSettings().getPhoneNumber() == null
                        || SessionAccess.getSessionSettings().getPhoneNumber().isEmpty()) &&
                        (cardItem != null && cardItem.getKind() != 2)) {
            // Posted so the layout switch runs after the current bind, once the views are
            // attached.
            rootView.post(new ButtonLayoutRunnable(this, tvTitle, tvDesc, btnCallDoctor, btnRemindMeLater, btnNotNow, btnAdd));
        }

        if (btnCallDoctor != null) {
            btnCallDoctor.setOnClickListener(this::onCallDoctorClicked);
        }

        bindNotNowButton(tvTitle, tvDesc, tvDesc2, btnGotIt, btnNotNow, scrollView);

        bindAddButton(btnAdd);

        if (btnRemindMeLater != null) {
            bindRemindButton(btnRemindMeLater);
        }

        rootView.findViewById(R.id.btn_got_it).setOnClickListener(this::onDismissClicked);
    }
}
