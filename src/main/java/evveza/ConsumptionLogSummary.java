/*
 * Holds one element of the MedicationConsumptionLog list that EvveZaResponse carries, mapped field
 * by field to JSON keys by Gson. It mirrors ConsumptionLogEntry but keeps ConsumptionLogChannel
 * and PrimaryIndicationId as nullable Strings, reads the device id from the key InjectionDeviceID,
 * and holds its sites as InjectionSiteLog objects under the InjectionSiteLog key. Every field is a
 * reference type, so any key missing from the JSON leaves null rather than a default number.
 */
package evveza;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ConsumptionLogSummary {
    public static final int stable = 8;

    @SerializedName("ActualDoseDate")
    @Nullable
    private String actualDoseDate;

    /**
     * String here, so a numeric JSON value is kept as text; comparing it with the int channel of
     * ConsumptionLogEntry needs an explicit parse first.
     */
    @SerializedName("ConsumptionLogChannel")
    @Nullable
    private String consumptionLogChannel;

    @SerializedName("DrugAdministrationMethod")
    @Nullable
    private Integer drugAdministrationMethod;

    @SerializedName("Frequency")
    @Nullable
    private String frequency;

    @SerializedName("InjectedDate")
    @Nullable
    private String injectedDate;

    @SerializedName("InjectionDeviceID")
    @Nullable
    private String injectionDeviceId;

    /**
     * Elements are InjectionSiteLog, which has no getter, so site values can be set and printed
     * through that class but not read back.
     */
    @SerializedName("InjectionSiteLog")
    @Nullable
    private List<InjectionSiteLog> injectionSiteLog;

    @SerializedName("MedLogID")
    @Nullable
    private String medLogId;

    /**
     * Nullable String, unlike the int under the same key in ConsumptionLogEntry; callers must
     * handle null before parsing it.
     */
    @SerializedName("PrimaryIndicationId")
    @Nullable
    private String primaryIndicationId;

    @Nullable
    public final String getActualDoseDate()
    {
        return actualDoseDate;
    }

    @Nullable
    public final String getConsumptionLogChannel()
    {
        return consumptionLogChannel;
    }

    @Nullable
    public final Integer getDrugAdministrationMethod()
    {
        return drugAdministrationMethod;
    }

    @Nullable
    public final String getFrequency()
    {
        return frequency;
    }

    @Nullable
    public final String getInjectedDate()
    {
        return injectedDate;
    }

    @Nullable
    public final String getInjectionDeviceId()
    {
        return injectionDeviceId;
    }

    @Nullable
    public final List<InjectionSiteLog> getInjectionSiteLog()
    {
        // Returns the stored list itself, so edits to it change this record.
        return injectionSiteLog;
    }

    @Nullable
    public final String getMedLogId()
    {
        return medLogId;
    }

    @Nullable
    public final String getPrimaryIndicationId()
    {
        return primaryIndicationId;
    }

    public final void setActualDoseDate(@Nullable String actualDoseDate)
    {
        this.actualDoseDate = actualDoseDate;
    }

    public final void setConsumptionLogChannel(@Nullable String consumptionLogChannel)
    {
        this.consumptionLogChannel = consumptionLogChannel;
    }

    public final void setDrugAdministrationMethod(@Nullable Integer drugAdministrationMethod)
    {
        this.drugAdministrationMethod = drugAdministrationMethod;
    }

    public final void setFrequency(@Nullable String frequency)
    {
        this.frequency = frequency;
    }

    public final void setInjectedDate(@Nullable String injectedDate)
    {
        this.injectedDate = injectedDate;
    }

    public final void setInjectionDeviceId(@Nullable String injectionDeviceId)
    {
        this.injectionDeviceId = injectionDeviceId;
    }

    public final void setInjectionSiteLog(@Nullable List<InjectionSiteLog> injectionSiteLog)
    {
        this.injectionSiteLog = injectionSiteLog;
    }

    public final void setMedLogId(@Nullable String medLogId)
    {
        this.medLogId = medLogId;
    }

    public final void setPrimaryIndicationId(@Nullable String primaryIndicationId)
    {
        this.primaryIndicationId = primaryIndicationId;
    }

    @Override
    @NonNull
    public String toString()
    {
        // Leaves out five of the nine fields; the list part prints through
        // InjectionSiteLog.toString.
        return "ClassPojo [ConsumptionLogChannel = " + consumptionLogChannel + ", ActualDoseDate = " + actualDoseDate + ", InjectionSiteLog = " + injectionSiteLog + ", InjectedDate = " + injectedDate + "]";
    }
}
