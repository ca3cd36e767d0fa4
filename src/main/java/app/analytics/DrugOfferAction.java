/*
 * Enumerates four user choices (enroll, maybe later, no thanks, close) for each of the three
 * brands, twelve constants in all.
 */
package app.analytics;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Actions a user can take for each brand. */
public enum DrugOfferAction {
    HumiraEnroll,
    HumiraMaybeLater,
    HumiraNoThanks,
    HumiraClose,
    SkyriziEnroll,
    SkyriziMaybeLater,
    SkyriziNoThanks,
    SkyriziClose,
    RinvoqEnroll,
    RinvoqMaybeLater,
    RinvoqNoThanks,
    RinvoqClose;

    @NonNull
    public static EnumEntries<DrugOfferAction> getEntries() {
        return allEntries;
    }

    /**
     * Built once when the class loads; getEntries returns this same list, so the declaration order
     * above is the entry order.
     */
    private static final EnumEntries allEntries = EnumEntriesKt.enumEntries(values());
}
