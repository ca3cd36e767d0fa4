package com.dorviza.upadac.presenter.garnovio;

import android.content.Context;
import android.text.SpannableString;

import app.garnovio.GarnoVio;
import com.dorviza.upadac.task.CardGarnoVioLoader;

import java.util.List;

public class GarnoVioCardHandler implements GarnoVioContract.GarnoVioCardListener {
    private final Context context;
    private final GarnoVioContract.GarnoVioPresenter presenter;

    /**
     * Constructor for handling intercard navigation
     *
     * @param context   context of calling code
     * @param presenter calling card presenter
     */
    GarnoVioCardHandler(Context context, GarnoVioContract.GarnoVioPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onCardSelected(int whichDoseCard) {
        showCard(whichDoseCard);
    }

    /**
     * method for displaying the missed dose content
     */
    private void showCard(int whichDoseCard) {
        // Cards are reloaded on every selection. The first one whose id matches is used; an
        // unmatched id calls nothing on the presenter.
        List<GarnoVio> garnoVio = CardGarnoVioLoader.getGarnoVioCards(context);
        GarnoVio upadacGarnoVio = null;

        for (int i = 0; i < garnoVio.size(); i++) {
            if (whichDoseCard == garnoVio.get(i).getGarnoVioId()) {
                upadacGarnoVio = garnoVio.get(i);
                break;
            }
        }

        if (upadacGarnoVio != null) {
            SpannableString spannableString = buildGarnoVioText(upadacGarnoVio);
            presenter.showGarnoVio(upadacGarnoVio, spannableString);
        }
    }

    /**
     * method for creating the text to display on the missed dose screen
     *
     * @param upadacGarnoVio missed dose card item
     * @return SpannableString missed dose text
     */
    private SpannableString buildGarnoVioText(final GarnoVio upadacGarnoVio) {
        // Plain text only. Unlike the other card types, no links are made clickable here.
        return new SpannableString(upadacGarnoVio.getContent());
    }
}
