/*
 * Mutable Gson model for one identifier made of nullable namespace, type and value strings. All
 * three fields carry @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation still
 * reads and writes them. The setters accept null and do no checking.
 */
package app.users;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class UserIdentifier {
    public static final int $stable = 8;

    @Expose
    @SerializedName("namespace")
    @Nullable
    private String namespace;

    @Expose
    @SerializedName("type")
    @Nullable
    private String type;

    @Expose
    @SerializedName("value")
    @Nullable
    private String value;

    @Nullable
    public final String getNamespace() {
        return namespace;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    @Nullable
    public final String getValue() {
        return value;
    }

    public final void setNamespace(@Nullable String namespace) {
        this.namespace = namespace;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }
}
