/*
 * Maps US state names to their abbreviations and back. The state list is parsed once from the
 * us_states.json asset with Gson and kept in a static field for later calls.
 */
package com.dorviza.patientapp.task;

import android.content.Context;

import com.dorviza.patientapp.data.UsState;
import com.dorviza.patientapp.data.UsStatesResponse;
import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.util3.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StateLookup {

    private static List<UsState> states = new ArrayList<>();


    /**
     * Matching ignores case; stateName must be non-null, and "" is returned when no state matches.
     */
    public static String findCodeByName(Context context, String stateName){
        for(UsState state : loadStates(context)){
            if(stateName.equalsIgnoreCase(state.getName())){
                return state.getAbbreviation();
            }
        }
        return "";
    }

    /**
     * Unlike findCodeByName, this accepts a null code and returns "" for it.
     */
    public static String findNameByCode(Context context, String stateCode){
        if(stateCode!= null) {
            for (UsState state : loadStates(context)) {
                if (stateCode.equalsIgnoreCase(state.getAbbreviation())) {
                    return state.getName();
                }
            }
        }
        return "";
    }

    public static List<UsState> loadStates(Context context){
        // The asset is read again on any call that finds the cache empty, including when the
        // parsed file held no states.
        if(states==null || states.isEmpty()){
            Gson gson = new Gson();
            Type listType = new TypeToken<UsStatesResponse>(){}.getType();
            String json = FileUtils2.readAssetText(context, "us_states.json");
            Logger.log(json);
            states = ((UsStatesResponse) gson.fromJson(json, listType)).getStates();
            return states;
        } else {
            return states;
        }
    }

}
