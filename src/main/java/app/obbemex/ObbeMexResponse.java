/*
 * Receives a nullable list of ObbeMexResponseModel entries from the JSON key in its SerializedName
 * annotation. The class has no accessor, so the list can be read only through toString or by
 * reflection.
 */
package app.obbemex;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ObbeMexResponse {
    @SerializedName(value = "ManagePatientObbeMexResponseModelList")
    @Nullable
    private List<ObbeMexResponseModel> responseModels;

    @Override
    @NonNull
    public String toString() {
        return "ClassPojo [ManagePatientObbeMexResponseModelList = " + responseModels + "]";
    }
}
