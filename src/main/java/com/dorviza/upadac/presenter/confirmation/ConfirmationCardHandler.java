/*
 * Turns a confirmation id into linked text for the confirmation screen. The presenter's selectCard
 * calls onCardSelected, which loads all confirmations and takes the first whose id matches. It
 * then wraps that confirmation's content in a SpannableString with one clickable span per link and
 * passes both back through presenter.showConfirmation. Clicking a span routes back into the
 * presenter by matching the link text, so handler and presenter call each other.
 */
package com.dorviza.upadac.presenter.confirmation;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.upadac.R;
import app.state2.Confirmation;
import com.dorviza.upadac.task.CardConfirmationLoader;
import app.util3.Logger;

import java.util.List;

public class ConfirmationCardHandler implements ConfirmationContract.ConfirmationCardListener {
    private final Context context;
    private final ConfirmationContract.ConfirmationPresenter presenter;

    /**
     * Constructor for handling intercard navigation
     *
     * @param context   context of calling code
     * @param presenter calling card presenter
     */
    ConfirmationCardHandler(Context context, ConfirmationContract.ConfirmationPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onCardSelected(int whichConfirmationCard) {
        showCard(whichConfirmationCard);
    }

    /**
     * method for displaying the confirmation content
     */
    private void showCard(int whichConfirmationCard) {
        // The list is reloaded on every selection; if no entry has the requested id, the loop ends
        // without calling the presenter, so nothing is shown.
        List<Confirmation> confirmations = CardConfirmationLoader.getCardConfirmations(context);

        for (int i = 0; i < confirmations.size(); i++) {
            if (whichConfirmationCard == confirmations.get(i).getConfirmationId()) {
                Confirmation confirmation = confirmations.get(i);
                SpannableString spannableString = buildLinkedText(confirmation);
                presenter.showConfirmation(confirmation, spannableString);
                break;
            }
        }
    }

    /**
     * method for creating linked text to display on the confirmation screen
     *
     * @param upadacConfirmation confirmation item with linked text
     * @return SpannableString linked text
     */
    private SpannableString buildLinkedText(final Confirmation upadacConfirmation) {
        SpannableString spannableString = new SpannableString(upadacConfirmation.getContent());
        ClickableSpan[] clickableSpan = new ClickableSpan[upadacConfirmation.getLinks().length];

        for (int i = 0; i < upadacConfirmation.getLinks().length; i++) {
            String link = upadacConfirmation.getLinks()[i];
            // Each span captures its own loop-local link, so a click is routed by that span's
            // text, not by the last link in the array.
            clickableSpan[i] = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View view) {
                    handleLinkClick(link);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    // The super call applies the default link styling first; the color set below
                    // then overrides it with the app's hyperlink color.
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(true);
                    textPaint.setColor(ContextCompat.getColor(context, R.color.hyperlink));
                }
            };

            int startIndex = 0;
            if (upadacConfirmation.getContent() != null) {
                // Only the first occurrence is linked: for content "Open App Settings to change"
                // and link "App Settings", indexOf gives 5 and the span covers 5 to 17.
                startIndex = upadacConfirmation.getContent().indexOf(link);
            }
            int endIndex = link.length();

            try {
                // If the link text is not in the content, indexOf returns -1 and setSpan throws;
                // the catch logs it, that link stays plain, and later links are still applied.
                spannableString.setSpan(clickableSpan[i], startIndex, startIndex
                                + endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );

            } catch (IndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }
        return spannableString;
    }

    /**
     * method for displaying the views linked from the confirmation card
     *
     * @param link selected link
     */
    private void handleLinkClick(String link) {
        // Case-insensitive substring checks run in order, so a link containing both phrases opens
        // app settings, and a link matching neither does nothing.
        if (link.toLowerCase().contains("App Settings".toLowerCase())) {
            presenter.openAppSettings();
        } else if (link.toLowerCase().contains("More".toLowerCase())) {
            presenter.openMore();
        }
    }
}
