/*
 * Reads upadac_card_confirmation.json from the app assets, parses it with Gson into a
 * ConfirmationList, and caches its confirmations in a static list shared by every caller.
 */
package com.dorviza.upadac.task;

import android.content.Context;

import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.state2.Confirmation;
import app.state2.ConfirmationList;

import app.util3.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CardConfirmationLoader {

    private static List<Confirmation> cardsList = new ArrayList<>();

    /**
     * A cached list that is empty or null counts as not loaded, so an asset that parses to no
     * confirmations is read and logged again on each call.
     */
    public static List<Confirmation> getCardConfirmations(Context context) {
        if (cardsList != null && !cardsList.isEmpty()) {
            return cardsList;
        }
        Gson gson = new Gson();
        final Type confirmationType = new TypeToken<ConfirmationList>() {
        }.getType();
        String json = FileUtils2.readAssetText(context, "upadac_card_confirmation.json");
        Logger.log(json);
        ConfirmationList confirmationList = gson.fromJson(json, confirmationType);
        cardsList = confirmationList.getConfirmations();
        return cardsList;
    }
}
