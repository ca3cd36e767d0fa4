/*
 * Looks up a dismiss card by id and builds its title as linked text for the dismiss screen. The
 * presenter's selectCard reaches onCardSelected, which loads all dismiss cards and takes the first
 * with a matching id. It then turns each of the card's links into a clickable span over the title
 * and hands card and text to presenter.showDismissContent. Span clicks go back through the
 * presenter by matching phrases in the link text. Failures while loading, matching or building
 * spans are logged and swallowed rather than thrown to the caller.
 */
package com.dorviza.upadac.presenter.dismiss;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.upadac.R;
import dismiss.DismissCard;
import com.dorviza.upadac.task.CardDismissLoader;
import app.util3.Logger;

import java.util.List;

public class DismissCardHandler implements DismissContract.DismissCardListener {
    private final Context context;
    private final DismissContract.DismissPresenter presenter;

    /**
     * Constructor for handling intercard navigation
     *
     * @param context   context of calling code
     * @param presenter calling card presenter
     */
    DismissCardHandler(Context context, DismissContract.DismissPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onCardSelected(int whichDismissCard) {
        showCard(whichDismissCard);
    }

    /**
     * method for displaying the content for the appropriate dismiss card
     */
    private void showCard(int whichDismissCard) {
        // Any exception from loading or matching is logged, and the screen is then not updated.
        try {
            List<DismissCard> dismissals = CardDismissLoader.getCardDismissals(context);
            DismissCard upadacDismissCard = null;

            for (int i = 0; i < dismissals.size(); i++) {
                if (whichDismissCard == dismissals.get(i).getDismissId()) {
                    upadacDismissCard = dismissals.get(i);
                    break;
                }
            }

            // An id with no matching card leaves upadacDismissCard null, so the presenter is not
            // called.
            if (upadacDismissCard != null) {
                SpannableString spannableString = buildLinkedText(upadacDismissCard);
                presenter.showDismissContent(upadacDismissCard, spannableString);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * method for creating linked text to display on the dismiss screen
     *
     * @param upadacDismiss dismiss card item with linked text
     * @return SpannableString linked text
     */
    private SpannableString buildLinkedText(final DismissCard upadacDismiss) {
        // Links are located in the card's title, not in a content field.
        SpannableString spannableString = new SpannableString(upadacDismiss.getTitle());

        // The outer try covers failures from the link array itself, such as a null array, in which
        // case the title is returned with no spans.
        try {
            ClickableSpan[] clickableSpan = new ClickableSpan[upadacDismiss.getLinks().length];

            for (int i = 0; i < upadacDismiss.getLinks().length; i++) {
                String link = upadacDismiss.getLinks()[i];
                // Each span captures its own link, so clicking it routes by that span's text.
                clickableSpan[i] = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        routeLinkClick(link);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setUnderlineText(true);
                        textPaint.setColor(ContextCompat.getColor(context, R.color.hyperlink));
                    }
                };

                int startIndex = 0;
                if (upadacDismiss.getTitle() != null) {
                    // Only the first occurrence is linked; a link missing from the title gives -1,
                    // setSpan throws, and the inner catch logs it so the remaining links are still
                    // tried.
                    startIndex = upadacDismiss.getTitle().indexOf(link);
                }
                int endIndex = link.length();

                try {
                    spannableString.setSpan(clickableSpan[i], startIndex, startIndex
                                    + endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );

                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return spannableString;
    }

    /**
     * method for displaying the views linked from the dismiss card
     *
     * @param link selected link
     */
    private void routeLinkClick(String link) {
        // Checks run in this order with case-insensitive substring matching, so the first phrase
        // found wins: "Set Reminders in App Settings" opens reminders, and unmatched links do
        // nothing.
        if (link.toLowerCase().contains("personal goals".toLowerCase())) {
            presenter.openPersonalGoals();
        } else if (link.toLowerCase().contains("Reminders".toLowerCase())) {
            presenter.openReminders();
        } else if (link.toLowerCase().contains("App Settings".toLowerCase())) {
            presenter.openAppSettings();
        } else if (link.toLowerCase().contains("Resources".toLowerCase())) {
            presenter.openResources();
        } else if (link.toLowerCase().contains("Open enrollment period".toLowerCase())) {
            presenter.openEnrollmentPeriod();
        }
    }
}
