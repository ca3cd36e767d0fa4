package app.listeners;

import com.dorviza.patientapp.data.SavingsCardData;

/**
 * Callback contract: implementers receive one SavingsCardData object with each onSavingsCardData
 * call.
 */
public interface SavingsCardListener {
    void onSavingsCardData(SavingsCardData data);
}
