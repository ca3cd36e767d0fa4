/*
 * Loads the missed-dose entries from upadac_card_missed_dose.json with Gson the first time they
 * are asked for, then serves that same static list afterwards.
 */
package com.dorviza.upadac.task;

import android.content.Context;

import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.garnovio.GarnoVio;
import app.garnovio.GarnoVioList;

import app.util3.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CardGarnoVioLoader {

    private static List<GarnoVio> cardsList = new ArrayList<>();

    /**
     * The cache counts as filled only when it is non-null and non-empty; otherwise the asset is
     * read, logged and parsed again.
     */
    public static List<GarnoVio> getGarnoVioCards(Context context) {
        if (cardsList != null && !cardsList.isEmpty()) {
            return cardsList;
        }
        Gson gson = new Gson();
        final Type garnoVioType = new TypeToken<GarnoVioList>() {
        }.getType();
        String json = FileUtils2.readAssetText(context, "upadac_card_missed_dose.json");
        Logger.log(json);
        GarnoVioList garnoVioList = gson.fromJson(json, garnoVioType);
        cardsList = garnoVioList.getMissedDoses();
        return cardsList;
    }
}
