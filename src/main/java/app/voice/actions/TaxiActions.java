package app.voice.actions;

import androidx.annotation.NonNull;

/**
 * This class holds constants for actions relating to making reservations with taxi services.
 */
public class TaxiActions {

    /** Reserve a taxi. */
    @NonNull public static final String ACTION_RESERVE_TAXI_RESERVATION = "com.google.android.gms.actions.RESERVE_TAXI_RESERVATION";

    /**
     * The constructor is private so this constants holder is never instantiated.
     */
    private TaxiActions() {}
}
