/*
 * Fourteen optional strings read from JSON under their SerializedName keys and exposed read-only
 * through getters. Nothing validates or converts them, and an absent key leaves its field null.
 * With no setters, values come only from deserialization.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class SkyriziResources {
    public static final int stable = 0;

    /**
     * The numbers in the keys, 150 and 75, are kept in the Java names, so each variant is its own
     * field.
     */
    @SerializedName("InjTrainingPen150")
    @Nullable
    private String injTrainingPen150;

    @SerializedName("InjTrainingSyringe150")
    @Nullable
    private String injTrainingSyringe150;

    @SerializedName("InjTrainingSyringe75")
    @Nullable
    private String injTrainingSyringe75;

    @SerializedName("Readiness")
    @Nullable
    private String readiness;

    @SerializedName("DiseaseEducation")
    @Nullable
    private String diseaseEducation;

    @SerializedName("InfusionTraining")
    @Nullable
    private String infusionTraining;

    @SerializedName("ObiTraining")
    @Nullable
    private String obiTraining;

    /**
     * Here WaysToSave binds to a field of the same name, unlike RinvoqResources, where that key
     * fills resolution.
     */
    @SerializedName("WaysToSave")
    @Nullable
    private String waysToSave;

    @SerializedName("CostResolution")
    @Nullable
    private String costResolution;

    @SerializedName("Commercial")
    @Nullable
    private String commercial;

    @SerializedName("Government")
    @Nullable
    private String government;

    @SerializedName("BenefitsComplete")
    @Nullable
    private String benefitsComplete;

    /**
     * The Java name lowercases the leading acronym of IRAMedicarePartD.
     */
    @SerializedName("IRAMedicarePartD")
    @Nullable
    private String iraMedicarePartD;

    /**
     * The last of the fourteen fields, and one of the two that toString leaves out.
     */
    @SerializedName("OpenEnrollment")
    @Nullable
    private String openEnrollment;

    @Nullable
    public final String getBenefitsComplete() {
        return this.benefitsComplete;
    }

    @Nullable
    public final String getCommercial() {
        return this.commercial;
    }

    @Nullable
    public final String getCostResolution() {
        return this.costResolution;
    }

    @Nullable
    public final String getDiseaseEducation() {
        return this.diseaseEducation;
    }

    @Nullable
    public final String getGovernment() {
        return this.government;
    }

    @Nullable
    public final String getInfusionTraining() {
        return this.infusionTraining;
    }

    @Nullable
    public final String getInjTrainingPen150() {
        return this.injTrainingPen150;
    }

    @Nullable
    public final String getInjTrainingSyringe150() {
        return this.injTrainingSyringe150;
    }

    @Nullable
    public final String getInjTrainingSyringe75() {
        return this.injTrainingSyringe75;
    }

    @Nullable
    public final String getIraMedicarePartD() {
        return this.iraMedicarePartD;
    }

    @Nullable
    public final String getObiTraining() {
        return this.obiTraining;
    }

    @Nullable
    public final String getOpenEnrollment() {
        return this.openEnrollment;
    }

    @Nullable
    public final String getReadiness() {
        return this.readiness;
    }

    @Nullable
    public final String getWaysToSave() {
        return this.waysToSave;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints twelve fields in declaration order and leaves out iraMedicarePartD and
        // openEnrollment, so instances that differ only there print alike.
        return "Skyrizi(injTrainingPen150=" + this.injTrainingPen150 + ", injTrainingSyringe150=" + this.injTrainingSyringe150 + ", injTrainingSyringe75=" + this.injTrainingSyringe75 + ", readiness=" + this.readiness + ", diseaseEducation=" + this.diseaseEducation + ", infusionTraining=" + this.infusionTraining + ", obiTraining=" + this.obiTraining + ", waysToSave=" + this.waysToSave + ", costResolution=" + this.costResolution + ", commercial=" + this.commercial + ", government=" + this.government + ", benefitsComplete=" + this.benefitsComplete + ')';
    }
}
