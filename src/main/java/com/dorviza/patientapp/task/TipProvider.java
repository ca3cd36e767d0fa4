/*
 * Serves tips parsed from JSON assets with Gson and cached in static lists. One list holds Humira
 * tips and one holds patient tips, whose asset depends on whether the app session is linked.
 * pickRandomTip draws from the patient list at random and draws again when the tip does not apply.
 */
package com.dorviza.patientapp.task;

import android.content.Context;

import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.TipItem;
import com.dorviza.patientapp.data.TipsResponse;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.util3.Logger;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class TipProvider {

    private static List<TipItem> patientTips = new ArrayList<>();

    private static List<TipItem> humiraTips = new ArrayList<>();

    /**
     * Parsed from humira_tips.json on first use; later calls return the cached list, and an empty
     * parse result is read again on each call.
     */
    public static List<TipItem> loadHumiraTips(Context context){
        if(humiraTips==null || humiraTips.isEmpty()) {

            Gson gson = new Gson();
            Type listType = new TypeToken<TipsResponse>() {
            }.getType();

            String json = FileUtils2.readAssetText(context, "humira_tips.json");
            Logger.log(json);
            humiraTips = ((TipsResponse) gson.fromJson(json, listType)).getTips();
            return humiraTips;

        } else {
            return humiraTips;
        }
    }

    /**
     * Returns a tip considering whether it is citrate-free product and whether the patient has an
     * active ambassador.
     */
    public static TipItem pickRandomTip(Context context){
        List<TipItem> tips = loadPatientTips(context);
        // The tip list must be non-empty, or nextInt throws IllegalArgumentException.
        int randomIndex = new SecureRandom().nextInt(tips.size());

        TipItem item = loadPatientTips(context).get(randomIndex);
        // An ambassador tip is returned as soon as an active ambassador exists, before the
        // citrate-free check, so a tip flagged both ways can still be returned.
        if(item.isHaveAmbassador()){
            AssessmentRecord ambassador = AmbassadorDetailDao.getFirst();
            if(ambassador!=null && ambassador.getIsActive()){
                return item;
            } else {
                //Not a valid tip recurse to find another
                return pickRandomTip(context);
            }
        }

        if(item.isCitrateFreeTip()){
            return pickRandomTip(context);
        }

        return item;
    }

    private static List<TipItem> loadPatientTips(Context context){

        // The linked-session check happens only when the cache is empty; after that, the cached
        // list is returned whatever the session state.
        if(patientTips==null || patientTips.isEmpty()) {

            Gson gson = new Gson();
            Type listType = new TypeToken<TipsResponse>() {
            }.getType();

            String json;
            if (ViewState.getInstance().getAppSession().isLinked()) {
                json = FileUtils2.readAssetText(context, "patient_pediatric_tips.json");
            } else {
                json = FileUtils2.readAssetText(context, "patient_tips.json");
            }
            Logger.log(json);
            patientTips = ((TipsResponse) gson.fromJson(json, listType)).getTips();
            return patientTips;

        } else {
            return patientTips;
        }

    }
}
