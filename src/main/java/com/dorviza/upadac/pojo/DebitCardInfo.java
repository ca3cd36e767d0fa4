/*
 * Gson-mapped holder for the caregiver code values read from the UpaDebitCardSelectionDescription
 * key; it has no setter, so only deserialization fills the list.
 */
package com.dorviza.upadac.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dorviza.patientapp.data.CaregiverCodeValue;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Class for wrapping debit card selection descriptions
 */
@StabilityInferred(parameters = 0)
public final class DebitCardInfo {
    @SerializedName("UpaDebitCardSelectionDescription")
    @Nullable
    private List<CaregiverCodeValue> debitCardDescriptions;

    /**
     * Returns null when the key was absent from the parsed JSON.
     */
    @Nullable
    public List<CaregiverCodeValue> getDebitCardDescriptions() {
        return debitCardDescriptions;
    }
}
