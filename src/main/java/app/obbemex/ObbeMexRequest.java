/*
 * Wraps a nullable list of ObbeMexRequestModel entries under the JSON key in its SerializedName
 * annotation. Gson uses that key when it serializes or parses the class, and toString prints the
 * list through the list's own toString.
 */
package app.obbemex;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ObbeMexRequest {
    /**
     * Starts as null rather than an empty list, so callers must check for null before iterating.
     */
    @SerializedName(value = "ManagePatientObbeMexRequestModel")
    @Nullable
    private List<ObbeMexRequestModel> requestModels;


    @Nullable
    public final List<ObbeMexRequestModel> getRequestModels() {
        return this.requestModels;
    }


    public final void setRequestModels(@Nullable List<ObbeMexRequestModel> requestModels) {
        this.requestModels = requestModels;
    }

    @Override
    @NonNull
    public String toString() {
        return "ClassPojo [ManagePatientObbeMexRequestModel = " + requestModels + ']';
    }
}
