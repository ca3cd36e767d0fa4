/*
 * Drives the reminder card. bindViews either removes the card shortly after binding, switches it
 * to an add-a-reminder state when the session has no usable doctor phone, or leaves the views as
 * inflated; it then attaches click handlers to whichever buttons the layout has. The call button
 * goes through a confirmation dialog back into onConfirm, which dials the doctor. The
 * remind-later, confirm and not-now paths each delete stored type-10 cards, and most paths tell
 * the card listener whether a primary or secondary action happened. The not-now path rewrites the
 * card in place and animates its height once the new text is laid out.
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

/**
 * presenter for ReminderCard
 *
 */
public class ReminderCardPresenter implements RisaUtils.ConfirmListener, ProfileFragment.PharmacyUpdateListener {

    /**
     * Card root: its tag holds the CardItem, its context supplies the strings, and its current
     * height caps the resize animation.
     */
    private final View rootView;
    /**
     * Receives onPrimaryAction when the card changes to a new state, and onSecondaryAction when
     * the card is acted on or removed.
     */
    private final CardAdapter.CardListener listener;
    private final BaseRisaFragment fragment;

    public ReminderCardPresenter(View rootView, CardAdapter.CardListener listener, BaseRisaFragment fragment) {
        this.rootView = rootView;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Static entry that puts an existing presenter's card into the add-reminder state through
     * applyCardState. It takes the same views that bindViews hands to CardSetupRunnable.
     */
    public static void refreshCardState(ReminderCardPresenter presenter, TextView tvTitle,
                                        TextView tvDesc, Button btnCallButton, Button btnLaterButton,
                                        Button btnNotNoButton, Button btnAdd) {
        presenter.applyCardState(tvTitle, tvDesc, btnCallButton,
                btnLaterButton, btnNotNoButton, btnAdd);
    }

    /**
     * A layout without an add button simply gets no listener.
     */
    private void bindAddButton(Button btnAdd) {
        if (null != btnAdd) {
            btnAdd.setOnClickListener(this::onAddClicked);
        }
    }

    /**
     * Captures all six views in the listener so that a click can rewrite the card; a missing
     * not-now button means no listener is set.
     */
    private void bindNotNowButton(TextView tvTitle, TextView tvDesc,
                                  TextView tvDescLine2, Button btnGotIt,
                                  Button btnNotNow, RisaScrollView svCard) {
        if (null != btnNotNow) {
            btnNotNow.setOnClickListener(view ->
                    onNotNowClicked(btnNotNow, btnGotIt, tvTitle,
                            tvDesc, tvDescLine2, svCard, view));
        }
    }

    private void bindRemindLaterButton(Button btnLaterButton) {
        if (null != btnLaterButton) {
            btnLaterButton.setOnClickListener(this::onRemindLaterClicked);
        }
    }

    /**
     * Opens the profile screen, then updates the stored state of type-10 cards to 2 rather than
     * deleting them.
     */
    private void onAddClicked(View v) {
        openProfileDialog();
        CardsAccessDao.updateCardState(10, 2);
    }

    /**
     * Runs posted after the not-now text change, so the heights read here come from the new
     * content. The height is twice the got-it button, plus the title and description, plus 64dp.
     * For example, a 48px button, a 60px title, a 120px description and 128px for 64dp at density
     * 2 give 404px; a root only 350px tall caps it at 350. Without a scroll view nothing is
     * animated and the listener is not told.
     */
    private void resizeCardAfterAdd(Button btnGotIt,
                                    TextView tvTitle, TextView tvDesc,
                                    RisaScrollView svCard) {
        // recalculate actual height for animation
        int height = btnGotIt.getHeight() * 2 + tvTitle.getHeight() + tvDesc.getHeight() + AppUtils.dpToPxSystem(64);
        if (null != svCard) {
            if (height > rootView.getHeight()) {
                // set to max available height, scroll works inside
                height = rootView.getHeight();
            }
            ViewAnimationHelper.animateHeight(rootView, height);
            if (null != listener) {
                listener.onPrimaryAction();
            }
        }
    }

    /**
     * Switches the card to its got-it confirmation: not-now hides, got-it shows, the texts change
     * and the second description line goes. Stored type-10 cards are deleted at once, while the
     * resize is posted to run after this handler returns.
     */
    private void onNotNowClicked(Button btnNotNow, Button btnGotIt,
                                 TextView tvTitle, TextView tvDesc,
                                 TextView tvDescLine2, RisaScrollView svCard,
                                 View notNowView) {
        btnNotNow.setVisibility(View.GONE);
        btnGotIt.setVisibility(View.VISIBLE);
        tvTitle.setText(rootView.getContext().getString(R.string.got_it_my_schedule_reminder));
        tvDesc.setText(rootView.getContext().getString(R.string.got_it_my_reminder_info));
        tvDescLine2.setVisibility(View.GONE);
        btnGotIt.post(() -> resizeCardAfterAdd(btnGotIt, tvDesc, tvTitle,
                svCard));
        CardsAccessDao.deleteCardsOfType(10);
    }

    /**
     * Opens reminder settings with 0, removes type-10 cards and reports a secondary action.
     */
    private void onRemindLaterClicked(View v) {
        openRemindersScreen();
        CardsAccessDao.deleteCardsOfType(10);
        if (null != listener) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Same cleanup as remind-later without opening any screen; bindViews posts it for kind-2
     * cards.
     */
    private void onRemindLaterDelayed() {
        CardsAccessDao.deleteCardsOfType(10);
        if (null != listener) {
            listener.onSecondaryAction();
        }
    }

    /**
     * The only route to showAddState, and the target of refreshCardState.
     */
    private void applyCardState(TextView tvTitle, TextView tvDesc,
                                Button btnCallButton, Button btnLaterButton,
                                Button btnNotNowButton, Button btnAdd) {
        showAddState(tvTitle, tvDesc, btnCallButton, btnLaterButton,
                btnNotNowButton, btnAdd);
    }

    private void onCallDoctorClicked(View v) {
        // Acts only when a session with settings and a non-empty doctor phone exists; otherwise
        // the tap does nothing. The dialog shows the stripped phone reformatted with a +1 prefix.
        // This presenter is the confirm listener, so confirming lands in onConfirm.
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings() &&
                SessionAccess.getSessionSettings().getDoctorPhone() != null &&
                !SessionAccess.getSessionSettings().getDoctorPhone().isEmpty()) {
            AnalyticsTracker.trackPageInteraction("call doctor", "home",
                    "remainder card", "", "call");
            RisaUtils.showConfirmDialog(rootView.getContext(),
                    rootView.getContext().getString(R.string.dialog_call),
                    "+1" + AppUtils.formatPhoneNumber(
                            AppUtils.stripPhoneFormatting(
                                    SessionAccess.getSessionSettings().getDoctorPhone())
                    ), this);
        }
    }

    /**
     * Got-it handler: only reports a secondary action.
     */
    private void onCardDismissed(View v) {
        listener.onSecondaryAction();
    }

    /**
     * Re-enables navigation on the host fragment and registers this presenter for pharmacy updates
     * before showing ProfileFragment built with 23.
     */
    private void openProfileDialog() {
        fragment.setNavigationEnabled(true);
        ProfileFragment profileFragment = ProfileFragment.newInstance(23);
        profileFragment.setPharmacyUpdateListener(this);
        fragment.showFragment2(profileFragment, true);
    }

    private void openRemindersScreen() {
        fragment.showFragment2(ReminderSettingsFragment.newInstance(0),
                true);
    }

    private void showAddState(TextView tvTitle, TextView tvDesc,
                              Button btnCallButton, Button btnLaterButton,
                              Button btnNotNowButton, Button btnAdd) {
        // Hides call and later and shows add and not-now. It then swaps the texts to the
        // add-reminder wording and reports a primary action.
        btnCallButton.setVisibility(View.GONE);
        btnLaterButton.setVisibility(View.GONE);

        btnAdd.setVisibility(View.VISIBLE);
        btnNotNowButton.setVisibility(View.VISIBLE);

        tvTitle.setText(rootView.getContext().getString(R.string.add_an_on_device_reminder));
        tvDesc.setText(rootView.getContext().getString(R.string.add_reminder_info));

        if (null != this.listener) {
            this.listener.onPrimaryAction();
        }
    }

    @Override
    public void onPharmacyUpdated(boolean success) {
    }

    @Override
    public void onConfirm() {
        // Reads the doctor phone again without the checks in onCallDoctorClicked. This class
        // registers itself as a confirm listener only there, after those checks pass. The dial
        // intent gets the stripped number, without the +1 shown in the dialog.
        Intent callIntent = AppUtils.buildDialIntent(rootView.getContext(),
                AppUtils.stripPhoneFormatting(SessionAccess.getSessionSettings().getDoctorPhone()));
        fragment.startActivity(callIntent);
        CardsAccessDao.deleteCardsOfType(10);
        if (null != this.listener) {
            this.listener.onSecondaryAction();
        }

    }

    /**
     * Looks up every view once; the buttons are null-checked below before any listener is set.
     */
    public void bindViews() {
        TextView tvTitle = rootView.findViewById(R.id.tvMonths);
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        Button btnCallButton = rootView.findViewById(R.id.btnCallButton);
        Button btnLaterButton = rootView.findViewById(R.id.btnLaterButton);
        Button btnNotNowButton = rootView.findViewById(R.id.btnNotNow);
        TextView tvDescLine2 = rootView.findViewById(R.id.tvDescLine2);
        Button btnGotIt = rootView.findViewById(R.id.btnGotIt);
        Button btnAdd = rootView.findViewById(R.id.btnAdd);
        RisaScrollView svCard = rootView.findViewById(R.id.svCard);

        // Kind 2 removes the card after 100 ms. Otherwise, a missing session, missing settings, or
        // a null or empty doctor phone switches the card to the add state on the next message-loop
        // pass. With a usable phone neither branch runs and the views stay as inflated.
        CardItem cardItem = (CardItem) rootView.getTag();
        if (cardItem != null && 2 ==
                cardItem.getKind()) {
            rootView.postDelayed(this::onRemindLaterDelayed, 100);
        } else if ((!SessionAccess.hasSession() || SessionAccess.getSessionSettings() == null) ||
                SessionAccess.getSessionSettings().getDoctorPhone() == null ||
                SessionAccess.getSessionSettings().getDoctorPhone().isEmpty()) {
            rootView.post(new CardSetupRunnable(this, tvTitle, tvDesc, btnCallButton, btnLaterButton,
                    btnNotNowButton, btnAdd));
        }

        // Listeners are attached in all three cases, including the kind-2 card that is about to be
        // removed.
        if (null != btnCallButton) {
            btnCallButton.setOnClickListener(this::onCallDoctorClicked);
        }

        bindAddButton(btnAdd);
        bindNotNowButton(tvTitle, tvDesc, tvDescLine2, btnGotIt,
                btnNotNowButton, svCard);
        if (null != btnLaterButton) {
            bindRemindLaterButton(btnLaterButton);
        }
        if (null != btnGotIt) {
            btnGotIt.setOnClickListener(this::onCardDismissed);
        }
    }
}
