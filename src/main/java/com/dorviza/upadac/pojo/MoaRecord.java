package com.dorviza.upadac.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Class for MOA history items
 */
@StabilityInferred(parameters = 0)
public final class MoaRecord {
    @Expose
    @SerializedName("MOAStartDate")
    @Nullable
    private String startDate;

    @Expose
    @SerializedName("MOAEndDate")
    @Nullable
    private String endDate;

    /**
     * The explicit null matches the default, so a missing "MOAType" key also leaves this null.
     */
    @Expose
    @SerializedName("MOAType")
    @Nullable
    private String type = null;

    /**
     * method for retrieving end date of MOA
     *
     * @return end date of MOA
     */
    @Nullable
    public String getEndDate() {
        return endDate;
    }

    /**
     * method for retrieving start date of MOA
     *
     * @return start date of MOA
     */
    @Nullable
    public String getStartDate() {
        return startDate;
    }

    /**
     * method for retrieving the type of MOA
     *
     * @return type of MOA
     */
    @Nullable
    public String getType() {
        return type;
    }

    /**
     * method for setting the end date of MOA
     */
    public void setEndDate(@Nullable String endDate) {
        this.endDate = endDate;
    }

    /**
     * method for setting the start date of MOA
     */
    public void setStartDate(@Nullable String startDate) {
        this.startDate = startDate;
    }

    /**
     * method for setting the type of MOA
     */
    public void setType(@Nullable String type) {
        this.type = type;
    }
}
