/*
 * Holds eleven optional strings read from JSON under the keys named in the SerializedName
 * annotations. With no setters, values arrive only through Gson's reflective field filling and are
 * read back through the getters. An absent key leaves its field null.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class HumiraResources{
    public static final int stable = 0;

    /**
     * A Java field can be renamed freely, but the annotation value must keep matching the JSON
     * key, or that value stops being filled.
     */
    @SerializedName("AdultPen")
    @Nullable
    private String adultPen;

    @SerializedName("AdultSyringe")
    @Nullable
    private String adultSyringe;

    @SerializedName("PediatricPen")
    @Nullable
    private String pediatricPen;

    @SerializedName("PediatricSyringe")
    @Nullable
    private String pediatricSyringe;

    @SerializedName("OpenEnrollment")
    @Nullable
    private String openEnrollment;

    @SerializedName("FillPrescription")
    @Nullable
    private String fillPrescription;

    @SerializedName("WaysToSave")
    @Nullable
    private String waysToSave;

    @SerializedName("Commercial101")
    @Nullable
    private String commercial101;

    @SerializedName("Government101")
    @Nullable
    private String government101;

    /**
     * The Java name lowercases the whole leading acronym of the key IRAMedicarePartD.
     */
    @SerializedName("IRAMedicarePartD")
    @Nullable
    private String iraMedicarePartD;

    /**
     * The long key maps to a field with the same wording in lower camel case.
     */
    @SerializedName("Insurance101ManyQuestionsOneAnswer")
    @Nullable
    private String insurance101ManyQuestionsOneAnswer;

    @Nullable
    public final String getAdultPen() {
        return adultPen;
    }

    @Nullable
    public final String getAdultSyringe() {
        return adultSyringe;
    }

    @Nullable
    public final String getCommercial101() {
        return commercial101;
    }

    @Nullable
    public final String getFillPrescription() {
        return fillPrescription;
    }

    @Nullable
    public final String getGovernment101() {
        return government101;
    }

    @Nullable
    public final String getInsurance101ManyQuestionsOneAnswer() {
        return insurance101ManyQuestionsOneAnswer;
    }

    @Nullable
    public final String getIraMedicarePartD() {
        return iraMedicarePartD;
    }

    @Nullable
    public final String getOpenEnrollment() {
        return openEnrollment;
    }

    @Nullable
    public final String getPediatricPen() {
        return pediatricPen;
    }

    @Nullable
    public final String getPediatricSyringe() {
        return pediatricSyringe;
    }

    @Nullable
    public final String getWaysToSave() {
        return waysToSave;
    }

    @Override
    @NonNull
    public String toString() {
        // Lists nine fields; iraMedicarePartD and insurance101ManyQuestionsOneAnswer are not
        // printed. The fill prescription label reads filPrescription, so log searches need that
        // spelling, and null fields print as 'null' inside the quotes.
        return "Humira{" +
                "adultPen='" + adultPen + '\'' +
                ", adultSyringe='" + adultSyringe + '\'' +
                ", pediatricPen='" + pediatricPen + '\'' +
                ", pediatricSyringe='" + pediatricSyringe + '\'' +
                ", openEnrollment='" + openEnrollment + '\'' +
                ", filPrescription='" + fillPrescription + '\'' +
                ", waysToSave='" + waysToSave + '\'' +
                ", commercial101='" + commercial101 + '\'' +
                ", government101='" + government101 + '\'' +
                '}';
    }
}
