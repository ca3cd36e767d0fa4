/*
 * Parses upadac_card_dismiss.json from the assets with Gson on first use and keeps its dismiss
 * cards in a static list that later calls return directly.
 */
package com.dorviza.upadac.task;

import android.content.Context;

import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dismiss.DismissCard;
import dismiss.DismissCardList;

import app.util3.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CardDismissLoader {

    private static List<DismissCard> cardsList = new ArrayList<>();

    /**
     * An empty or null cached list triggers a fresh read, so an asset with no cards is parsed
     * again on every call.
     */
    public static List<DismissCard> getCardDismissals(Context context) {
        if (cardsList != null && !cardsList.isEmpty()) {
            return cardsList;
        }
        Gson gson = new Gson();
        final Type dismissCardType = new TypeToken<DismissCardList>() {
        }.getType();
        String json = FileUtils2.readAssetText(context, "upadac_card_dismiss.json");
        Logger.log(json);
        DismissCardList dismissCardList = gson.fromJson(json, dismissCardType);
        cardsList = dismissCardList.getDismissCards();
        return cardsList;
    }
}
