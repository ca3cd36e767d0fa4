/*
 * Carries one consumption-log record between JSON and Java: Gson fills or reads each private field
 * through the key in its @SerializedName, and the getters and setters pass values straight through
 * without checks. MedicationConsumptionSummary holds lists of these records, and each record holds
 * its own list of InjectionSiteDetail. A key missing from the JSON leaves its field at the Java
 * default, null for objects and 0 for the int fields, so a caller cannot tell an absent int key
 * from a real 0.
 */
package evveza;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ConsumptionLogEntry {
    public static final int stable = 8;

    @SerializedName("ActualDoseDate")
    @Nullable
    private String actualDoseDate;

    /**
     * Typed int here but String in ConsumptionLogSummary under the same key; a non-numeric JSON
     * value here makes Gson fail the whole parse of this class.
     */
    @SerializedName("ConsumptionLogChannel")
    private int consumptionLogChannel;

    /**
     * Integer rather than int, so an absent key stays null instead of turning into 0.
     */
    @SerializedName("DrugAdministrationMethod")
    @Nullable
    private Integer drugAdministrationMethod;

    @SerializedName("Frequency")
    @Nullable
    private String frequency;

    @SerializedName("InjectedDate")
    @Nullable
    private String injectedDate;

    /**
     * Key spelled InjectionDeviceId; Gson matches keys case-sensitively, so this field is not
     * filled from the InjectionDeviceID key that ConsumptionLogSummary reads.
     */
    @SerializedName("InjectionDeviceId")
    @Nullable
    private String injectionDeviceId;

    @SerializedName("InjectionSiteLogDetails")
    @Nullable
    private List<InjectionSiteDetail> injectionSiteLogDetails;

    @SerializedName("MedLogID")
    @Nullable
    private String medLogId;

    @SerializedName("PrimaryIndicationId")
    private int primaryIndicationId;

    @Nullable
    public final String getActualDoseDate()
    {
        return actualDoseDate;
    }

    public final int getConsumptionLogChannel()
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
    public final List<InjectionSiteDetail> getInjectionSiteLogDetails()
    {
        // Returns the stored list itself, so changes a caller makes to it show up in this record.
        return injectionSiteLogDetails;
    }

    @Nullable
    public final String getMedLogId()
    {
        return medLogId;
    }

    public final int getPrimaryIndicationId()
    {
        return primaryIndicationId;
    }

    public final void setActualDoseDate(@Nullable String actualDoseDate)
    {
        this.actualDoseDate = actualDoseDate;
    }

    public final void setConsumptionLogChannel(int consumptionLogChannel)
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

    public final void setInjectionSiteLogDetails(@Nullable List<InjectionSiteDetail> injectionSiteLogDetails)
    {
        this.injectionSiteLogDetails = injectionSiteLogDetails;
    }

    public final void setMedLogId(@Nullable String medLogId)
    {
        this.medLogId = medLogId;
    }

    public final void setPrimaryIndicationId(int primaryIndicationId)
    {
        this.primaryIndicationId = primaryIndicationId;
    }

    @Override
    @NonNull
    public String toString()
    {
        // Prints only four of the fields; the list part is printed through each
        // InjectionSiteDetail's own toString.
        return "ClassPojo [ConsumptionLogChannel = " + consumptionLogChannel + ", ActualDoseDate = " + actualDoseDate + ", InjectionSiteLogDetails = " + injectionSiteLogDetails + ", InjectedDate = " + injectedDate + "]";
    }

    // Added for the Risa consumption-log restore (risa PinLoginFragment.saveConsumptionLog).
    @SerializedName("Status") @Nullable private String status;
    /**
     * Neither of these two fields has a setter, so their values come only from deserialization;
     * reasonId reads 0 when its key is absent.
     */
    @SerializedName("ReasonId") private int reasonId;
    @Nullable public final String getStatus() { return this.status; }
    public final int getReasonId() { return this.reasonId; }
}
