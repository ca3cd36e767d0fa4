/*
 * Controls a reminder-setup card whose state comes from the CardItem stored in the view's tag.
 * Kinds 1 and 2 each switch the card, after layout, to a single got-it button: they change the
 * text, animate the card to a new height, call onPrimaryAction and delete the stored type-1 cards.
 * Set-up-now tracks the tap, opens reminder settings with argument 1 and reports
 * onSecondaryAction. Later tracks the tap and switches to the remind-later state; got-it tracks
 * the tap and then only reports onSecondaryAction.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.reminders.ReminderSettingsFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.ViewAnimationHelper;

/**
 * The type Reminder setup card presenter.Binding views and setting the clicklisteners
 */

public class ReminderSetupCardPresenter {
    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;
    private final CardItem cardItem;

    public ReminderSetupCardPresenter(View itemView, BaseRisaFragment fragment,
                                      CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;
        // The cast of a missing tag gives null, and bind checks for null before reading the kind.
        this.cardItem = (CardItem) itemView.getTag();
    }

    /**
     * Sets the body text, shows got-it, hides the other two buttons and shrinks the card. The new
     * height is the scroll content's height minus the set-up button's height, capped at the card's
     * current height. For example, content 400 and button 48 give 352; on a 300-high card the
     * result is capped to 300.
     */
    private void showRemindLaterState() {
        Button setupNow = itemView.findViewById(R.id.btn_set_up_now);
        TextView description = itemView.findViewById(R.id.tv_reminder_setup_body);
        RisaScrollView scrollView = itemView.findViewById(R.id.scrollView);

        description.setText(itemView.getContext().getString(R.string.build_a_habit));
        int defaultActionButtonHeight = setupNow.getHeight();
        int availableHeight = 0 - defaultActionButtonHeight;
        itemView.findViewById(R.id.btn_got_it).setVisibility(View.VISIBLE);
        setupNow.setVisibility(View.GONE);
        itemView.findViewById(R.id.btn_remind_later).setVisibility(View.GONE);

        // The resize and onPrimaryAction happen only when a scroll view is found. The card
        // deletion below runs either way.
        if (scrollView != null) {
            View firstChild = scrollView.getChildAt(0);
            int contentHeight = firstChild.getHeight()
                    + availableHeight;

            int maxAvailableHeight = itemView.getHeight();

            if (contentHeight > maxAvailableHeight) {
                contentHeight = maxAvailableHeight;
            }

            ViewAnimationHelper.animateHeight(itemView, contentHeight);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
        CardsAccessDao.deleteCardsOfType(1);
    }

    /**
     * Like showRemindLaterState, but it also sets the title, and it grows the target height by
     * twice the button height instead. For example, content 400 and button 48 give 496, capped at
     * the card's height, such as 450.
     */
    private void showRemindNowState() {
        Button setupNow = itemView.findViewById(R.id.btn_set_up_now);
        TextView title = itemView.findViewById(R.id.tv_reminder_setup_title);
        TextView description = itemView.findViewById(R.id.tv_reminder_setup_body);
        RisaScrollView scrollView = itemView.findViewById(R.id.scrollView);

        title.setText(itemView.getContext().getResources().getString(R.string.want_a_reminder));
        description.setText(itemView.getContext().getString(R.string.want_reminders));
        int defaultActionButtonHeight = setupNow.getHeight();
        int availableHeight = defaultActionButtonHeight * 2;
        itemView.findViewById(R.id.btn_got_it).setVisibility(View.VISIBLE);
        setupNow.setVisibility(View.GONE);
        itemView.findViewById(R.id.btn_remind_later).setVisibility(View.GONE);

        if (scrollView != null) {
            View firstChild = scrollView.getChildAt(0);
            int contentHeight = firstChild.getHeight()
                    + availableHeight;

            int maxAvailableHeight = itemView.getHeight();

            if (contentHeight > maxAvailableHeight) {
                contentHeight = maxAvailableHeight;
            }

            ViewAnimationHelper.animateHeight(itemView, contentHeight);

            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
        CardsAccessDao.deleteCardsOfType(1);
    }

    /**
     * Opens reminder settings with argument 1, whereas the prompt card passes 0.
     */
    private void onSetupNowClicked(View view) {
        AnalyticsTracker.trackPageInteraction(
                "home",
                "home",
                "",
                "",
                "reminder-setup now");
        fragment.showFragment2(ReminderSettingsFragment.newInstance(1), true);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void onSetupLaterClicked(View view) {
        AnalyticsTracker.trackPageInteraction(
                "home",
                "home",
                "",
                "",
                "reminder-setup later");

        showRemindLaterState();
    }

    private void onGotItClicked(View view) {
        AnalyticsTracker.trackPageInteraction(
                "home",
                "home",
                "",
                "",
                "reminder-got it");

        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    public void bind() {
        if (cardItem != null && 2 == cardItem.getKind()) {
            // post defers the state change until the current layout pass is done, so the getHeight
            // calls inside read measured sizes rather than zero. Kinds other than 1 and 2 keep the
            // three-button layout.
            itemView.post(this::showRemindLaterState);
        }
        if (cardItem != null && 1 == cardItem.getKind()) {
            itemView.post(this::showRemindNowState);
        }
        itemView.findViewById(R.id.btn_set_up_now).setOnClickListener(this::onSetupNowClicked);
        itemView.findViewById(R.id.btn_remind_later).setOnClickListener(this::onSetupLaterClicked);
        itemView.findViewById(R.id.btn_got_it).setOnClickListener(this::onGotItClicked);
        AccessibilityHelper.markAsHeading(itemView.findViewById(R.id.tv_reminder_setup_title));
    }
}
