/*
 * Gson model holding ten nullable ExtendedMarketObject entries, each read from the JSON key named
 * in its @SerializedName: four subject keys (Agnostic, Derm, Gastro, Rheum) and six ordinal keys,
 * first through sixth. A key absent from the JSON leaves its field null, so every getter result
 * needs a null check. Getters and setters read and replace the fields directly, with no copying or
 * validation.
 */
package app.weltario;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExtendedMarketData {
    public static final int STABLE = 8;
    @SerializedName("Agnostic")
    @Nullable
    private ExtendedMarketObject agnostic;
    /**
     * The ordinal keys map by name, not by field order: fourth fills popupFour, fifth fills
     * nonPreferredAnnouncement and sixth fills nonPreferredEffective.
     */
    @SerializedName("fourth")
    @Nullable
    private ExtendedMarketObject popupFour;
    @SerializedName("Derm")
    @Nullable
    private ExtendedMarketObject derm;
    @SerializedName("Gastro")
    @Nullable
    private ExtendedMarketObject gastro;
    @SerializedName("sixth")
    @Nullable
    private ExtendedMarketObject nonPreferredEffective;
    @SerializedName("fifth")
    @Nullable
    private ExtendedMarketObject nonPreferredAnnouncement;
    /**
     * The subject keys start with a capital letter while the ordinal keys are lower case; the
     * payload's keys must match this spelling exactly.
     */
    @SerializedName("Rheum")
    @Nullable
    private ExtendedMarketObject rheum;
    @SerializedName("second")
    @Nullable
    private ExtendedMarketObject popupTwo;
    @SerializedName("third")
    @Nullable
    private ExtendedMarketObject popupThree;
    @SerializedName("first")
    @Nullable
    private ExtendedMarketObject popupOne;

    /**
     * Returns the stored object itself, so edits made through it show up in this instance.
     */
    @Nullable
    public final ExtendedMarketObject getPopupOne() {
        return this.popupOne;
    }

    @Nullable
    public final ExtendedMarketObject getDerm() {
        return this.derm;
    }

    @Nullable
    public final ExtendedMarketObject getGastro() {
        return this.gastro;
    }

    @Nullable
    public final ExtendedMarketObject getNonPreferredAnnouncement() {
        return this.nonPreferredAnnouncement;
    }

    @Nullable
    public final ExtendedMarketObject getPopupFour() {
        return this.popupFour;
    }

    @Nullable
    public final ExtendedMarketObject getAgnostic() {
        return this.agnostic;
    }

    @Nullable
    public final ExtendedMarketObject getNonPreferredEffective() {
        return this.nonPreferredEffective;
    }

    @Nullable
    public final ExtendedMarketObject getPopupThree() {
        return this.popupThree;
    }

    @Nullable
    public final ExtendedMarketObject getPopupTwo() {
        return this.popupTwo;
    }

    @Nullable
    public final ExtendedMarketObject getRheum() {
        return this.rheum;
    }

    /**
     * Setters accept null and simply overwrite; nothing checks that an entry is active or
     * complete.
     */
    public final void setAgnostic(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.agnostic = extendedMarketObject;
    }

    public final void setDerm(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.derm = extendedMarketObject;
    }

    public final void setGastro(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.gastro = extendedMarketObject;
    }

    public final void setNonPreferredAnnouncement(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.nonPreferredAnnouncement = extendedMarketObject;
    }

    public final void setPopupFour(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.popupFour = extendedMarketObject;
    }

    public final void setPopupOne(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.popupOne = extendedMarketObject;
    }

    public final void setNonPreferredEffective(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.nonPreferredEffective = extendedMarketObject;
    }

    public final void setPopupThree(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.popupThree = extendedMarketObject;
    }

    public final void setPopupTwo(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.popupTwo = extendedMarketObject;
    }

    public final void setRheum(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.rheum = extendedMarketObject;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the six ordinal-keyed entries, each through its own toString; the four
        // subject-keyed entries, agnostic, derm, gastro and rheum, are left out of the text.
        ExtendedMarketObject extendedMarketObject = this.popupOne;
        ExtendedMarketObject extendedMarketObject2 = this.popupTwo;
        ExtendedMarketObject extendedMarketObject3 = this.popupThree;
        return "ExtendedMarketData(popupOne=" + extendedMarketObject + ", popupTwo=" + extendedMarketObject2 + ", popupThree=" + extendedMarketObject3 + ", popupFour=" + this.popupFour + ", nonPreferredAnnouncement=" + this.nonPreferredAnnouncement + ", nonPreferredEffective=" + this.nonPreferredEffective + ")";
    }
}
