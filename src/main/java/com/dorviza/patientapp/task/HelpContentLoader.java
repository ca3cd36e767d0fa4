/*
 * Loads help and savings-card content from JSON assets with Gson and keeps each parsed list in a
 * static field, so repeat calls skip the asset read. A list is parsed again only when its field is
 * null or empty. Several getters clear other families' lists first, which forces those lists to be
 * re-read on their next call. Every getter logs the raw JSON text, and all state is static and
 * shared by every caller.
 */
package com.dorviza.patientapp.task;

import android.content.Context;

import com.dorviza.patientapp.data.CaregiverCodeValue;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.data.FaqList;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.upadac.pojo.DebitCardInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util3.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HelpContentLoader {

    /**
     * Cleared by every getter except getAppHelp and getRinvoqSavingCards.
     */
    private static List<FaqItem> appHelp = new ArrayList<>();
    /**
     * Cleared by getAppHelp, getUpadacSavingsCardHelp and getUpadacAppHelp, so the next
     * getRisaAppHelp call re-reads its asset.
     */
    private static List<FaqItem> risaHelpCache = new ArrayList<>();
    /**
     * Follows the same clearing rule as risaHelpCache: cleared by getAppHelp and both upadac
     * getters.
     */
    private static List<FaqItem> risaCdHelpCache = new ArrayList<>();
    /**
     * Never cleared in this class, so it is parsed once for the life of the class unless the parse
     * yields an empty list.
     */
    private static List<FaqItem> risaCdSavingsCardHelp = new ArrayList<>();
    private static List<FaqItem> upadacSavingsCardHelp = new ArrayList<>();
    /**
     * Holds CaregiverCodeValue items from the debit card descriptions of rinvoq_saving_card.json
     * rather than FaqItem. It is never cleared here.
     */
    private static List<CaregiverCodeValue> rinvoqSavingCards = new ArrayList<>();
    private static List<FaqItem> risaSavingsCardHelp = new ArrayList<>();
    /**
     * Cleared by getAppHelp and by each of the four risa getters.
     */
    private static List<FaqItem> upadacAppHelp = new ArrayList<>();
    /**
     * Callers get the cached list object itself, so a later getter that clears this cache also
     * empties the list they hold. Example: getAppHelp, then getRisaAppHelp, then getAppHelp reads
     * app_help.json twice, because getRisaAppHelp cleared appHelp in between. Two getAppHelp calls
     * in a row read the asset only once.
     */
    public static List<FaqItem> getAppHelp(Context context) {
        risaHelpCache.clear();
        risaCdHelpCache.clear();
        upadacAppHelp.clear();
        if(appHelp==null || appHelp.isEmpty()) {
            Gson gson = new Gson();
            // The type token names the FaqList wrapper, not a list type; the items are taken out
            // of it with getFaqs.
            Type listType = new TypeToken<FaqList>() {}.getType();
            String jsonString = FileUtils2.readAssetText(context, "app_help.json");
            Logger.log(jsonString);
            // Replaces the field with the parsed list rather than filling the existing one, so
            // lists handed out before stay separate objects.
            appHelp = ((FaqList) gson.fromJson(jsonString, listType)).getFaqs();
        }
        return appHelp;
    }

    /**
     * Clears the general and both risa app help lists but leaves upadacAppHelp untouched.
     */
    public static List<FaqItem> getUpadacSavingsCardHelp(Context context) {
        appHelp.clear();
        risaHelpCache.clear();
        risaCdHelpCache.clear();

        if(upadacSavingsCardHelp==null || upadacSavingsCardHelp.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<FaqList>() {}.getType();
            String jsonString = FileUtils2.readAssetText(context, "upadac_savings_card_help.json");
            Logger.log(jsonString);
            upadacSavingsCardHelp = ((FaqList) gson.fromJson(jsonString, listType)).getFaqs();
        }
        return upadacSavingsCardHelp;
    }

    /**
     * Clears no other cache, and reads the DebitCardInfo shape instead of FaqList.
     */
    public static List<CaregiverCodeValue> getRinvoqSavingCards(Context context) {
        if(rinvoqSavingCards==null || rinvoqSavingCards.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<DebitCardInfo>() {}.getType();
            String jsonString = FileUtils2.readAssetText(context, "rinvoq_saving_card.json");
            Logger.log(jsonString);
            rinvoqSavingCards = ((DebitCardInfo) gson.fromJson(jsonString, listType)).getDebitCardDescriptions();
        }
        return rinvoqSavingCards;
    }

    /**
     * Clears the general and upadac app help lists but leaves the savings-card lists alone.
     */
    public static List<FaqItem> getRisaCdAppHelp(Context context) {
        appHelp.clear();
        upadacAppHelp.clear();
        // getRisaCdAppHelp keeps its own cache, apart from the risaHelpCache of getRisaAppHelp.
        if(risaCdHelpCache ==null || risaCdHelpCache.isEmpty()) {

            Gson gson = new Gson();
            Type listType = new TypeToken<FaqList>() {}.getType();
            String jsonString = FileUtils2.readAssetText(context, "risa_cd_app_help.json");
            Logger.log(jsonString);
            risaCdHelpCache = ((FaqList) gson.fromJson(jsonString, listType)).getFaqs();
        }
        return risaCdHelpCache;
    }

    /**
     * Clears the same two lists as getRisaCdAppHelp; its own list is never cleared elsewhere.
     */
    public static List<FaqItem> getRisaCdSavingsCardHelp(Context context) {
        appHelp.clear();
        upadacAppHelp.clear();
        if(risaCdSavingsCardHelp ==null || risaCdSavingsCardHelp.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<FaqList>() {}.getType();
            String jsonString = FileUtils2.readAssetText(context, "risa_cd_savings_card_help.json");
            Logger.log(jsonString);
            risaCdSavingsCardHelp = ((FaqList) gson.fromJson(jsonString, listType)).getFaqs();
        }
        return risaCdSavingsCardHelp;
    }

    /**
     * Clears appHelp and upadacAppHelp, so a later getAppHelp or getUpadacAppHelp call re-reads
     * its asset.
     */
    public static List<FaqItem> getRisaAppHelp(Context context) {
        appHelp.clear();
        upadacAppHelp.clear();
        if(risaHelpCache ==null || risaHelpCache.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<FaqList>() {}.getType();
            String jsonString = FileUtils2.readAssetText(context, "risa_app_help.json");
            Logger.log(jsonString);
            risaHelpCache = ((FaqList) gson.fromJson(jsonString, listType)).getFaqs();
        }
        return risaHelpCache;
    }
    /**
     * Clears the same two lists as the other risa getters; its own list is never cleared here.
     */
    public static List<FaqItem> getRisaSavingsCardHelp(Context context) {
        appHelp.clear();
        upadacAppHelp.clear();

        if(risaSavingsCardHelp ==null || risaSavingsCardHelp.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<FaqList>() {}.getType();
            String jsonString = FileUtils2.readAssetText(context, "risa_savings_card_help.json");
            Logger.log(jsonString);
            risaSavingsCardHelp = ((FaqList) gson.fromJson(jsonString, listType)).getFaqs();
        }
        return risaSavingsCardHelp;
    }

    /**
     * Clears the general and both risa app help lists, the same set as getUpadacSavingsCardHelp.
     */
    public static List<FaqItem> getUpadacAppHelp(Context context) {
        appHelp.clear();
        risaHelpCache.clear();
        risaCdHelpCache.clear();

        if(upadacAppHelp ==null || upadacAppHelp.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<FaqList>() {}.getType();
            String jsonString = FileUtils2.readAssetText(context, "upadac_app_help.json");
            Logger.log(jsonString);
            upadacAppHelp = ((FaqList) gson.fromJson(jsonString, listType)).getFaqs();
        }
        return upadacAppHelp;
    }

}
