package com.dorviza.upadac.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * Class for MOA history entries
 */
@StabilityInferred(parameters = 0)
public final class MoaHistory {
    /**
     * Null when "MOAHistoryList" is absent. The getter returns this same list, so changes made
     * through it affect this object.
     */
    @Expose
    @SerializedName("MOAHistoryList")
    @Nullable
    private ArrayList<MoaRecord> history;

    /**
     * method for retrieving list of MOA history items
     *
     * @return MOA history list
     */
    @Nullable
    public ArrayList<MoaRecord> getHistory() {
        return history;
    }

    /**
     * method for setting list of MOA history items
     */
    public void setHistory(@Nullable ArrayList<MoaRecord> history) {
        this.history = history;
    }
}
