/*
 * Drives an open-enrollment card whose `CardItem` is read from the view's tag when the card is
 * constructed. `bind()` wires three buttons. Share now opens the enrollment screen and marks the
 * card done. Share later turns the card into a confirmation that holds a clickable link and
 * resizes it. Got it only notifies the listener. Both share paths set the card's columns to 1 and
 * save it through `CardsAccessDao.updateCard`.
 */
package com.dorviza.risa.presenter.cards;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.OpenEnrollmentFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.ViewAnimationHelper;

import app.util3.Logger;

public class EnrollmentCard {
    private final View itemView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;
    private final CardItem cardItem;

    public  EnrollmentCard(View itemView, BaseRisaFragment fragment, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.listener = listener;
        // The item view's tag must already hold a `CardItem` when this runs; otherwise the cast
        // fails or `bind()` hits a null item.
        cardItem = (CardItem) itemView.getTag();

    }

    public void bind() {
        // Kind 2 only changes the dismiss button's label; the handlers are the same for every
        // kind.
        if (2 == cardItem.getKind()) {
            Button btSecondary = itemView.findViewById(R.id.button_dismiss);
            btSecondary.setText(itemView.getContext().getString(R.string.open_enrollment_dismiss));
        }
        itemView.findViewById(R.id.button_right).setOnClickListener(this::onShareNowClicked);
        itemView.findViewById(R.id.button_dismiss).setOnClickListener(this::onShareLaterClicked);
        itemView.findViewById(R.id.button_ok).setOnClickListener(this::onGotItClicked);
    }

    /**
     * Records the card as handled (columns set to 1) before handing control back to the listener.
     */
    private void onShareNowClicked(View v) {
        AnalyticsTracker.trackRisaPage("open enrollment card", "home", "", "share now");
        fragment.showFragment2(OpenEnrollmentFragment.newInstance(true), true);
        cardItem.setColumns(1);
        CardsAccessDao.updateCard(cardItem);
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void onShareLaterClicked(View v) {
        AnalyticsTracker.trackRisaInteraction("open enrollment card", "home", "", "", "share later");
        showShareSuccess();
    }

    private void onGotItClicked(View v) {
        AnalyticsTracker.trackRisaInteraction("got it card", "home", "open enrollment card", "", "enrollment - ok");
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    /**
     * Swaps the title, description and image, shows OK and hides both share buttons, then links
     * the "here" text and shrinks the card.
     */
    private void showShareSuccess() {
        TextView tvTitle = itemView.findViewById(R.id.title);
        TextView tvDescription = itemView.findViewById(R.id.text_description);
        RisaScrollView scrollView = itemView.findViewById(R.id.card_scrollview);
        tvTitle.setText(itemView.getContext().getString(R.string.open_enrollment_title_next));
        tvDescription.setText(itemView.getContext().getString(R.string.open_enrollment_done));
        // expand card to see text below
        int newHeight = 0 - itemView.findViewById(R.id.button_right).getHeight() * 2;
        itemView.findViewById(R.id.button_ok).setVisibility(View.VISIBLE);
        ((ImageView) itemView.findViewById(R.id.image)).setImageResource(R.drawable.img_open_enrollment_done);
        itemView.findViewById(R.id.button_right).setVisibility(View.GONE);
        itemView.findViewById(R.id.button_dismiss).setVisibility(View.GONE);

        // Must run after the description text is replaced, because the link is searched for in the
        // current text.
        linkifyText(itemView);

        if (scrollView != null) {
            newHeight = newHeight + scrollView.getChildAt(0).getHeight();
            if (newHeight > itemView.getHeight()) {
                newHeight = itemView.getHeight();
            }
            ViewAnimationHelper.animateHeight(itemView, newHeight);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
        cardItem.setColumns(1);
        CardsAccessDao.updateCard(cardItem);
    }

    /**
     * Marks the first occurrence of the "here" string in the description as an underlined, bold,
     * colored link that opens the enrollment screen with `false`.
     */
    private void linkifyText(View view) {
        final TextView textView = view.findViewById(R.id.text_description);
        String imgDescription = textView.getText().toString();
        SpannableString linkifiedString = new SpannableString(imgDescription);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                fragment.showFragment2(OpenEnrollmentFragment.newInstance(false), true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (view.getContext() != null) {
                    ds.setColor(ContextCompat.getColor(view.getContext(), R.color.app_blue));
                }
                ds.setFakeBoldText(true);
            }
        };
        String textLink = view.getContext().getString(R.string.open_enrollment_here);
        // If the link text is absent, `indexOf` gives −1. `setSpan` then throws, the exception is
        // logged, and the plain text is still set without a link.
        int startIndexOfLink = imgDescription.indexOf(textLink);
        int locationUrlEnd = startIndexOfLink + textLink.length();
        try {
            linkifiedString.setSpan(span, startIndexOfLink, locationUrlEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        textView.setText(linkifiedString);
        // A link movement method is required for the span to receive taps; the transparent
        // highlight avoids a colored flash when it is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
