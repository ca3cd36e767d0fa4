/*
 * Groups three nullable resource objects that Gson reads from three keys of one JSON object. There
 * are getters only, so values come solely from parsing, and toString prints all three, showing
 * "null" for any absent key.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class VideoUpdatedTime {
    /**
     * Static, so Gson skips it and it never appears in the JSON.
     */
    public static final int STABLE_VERSION = 0;

    @SerializedName("Humira")
    @Nullable
    private HumiraResources humiraVideo;

    @SerializedName("Skyrizi")
    @Nullable
    private SkyriziResources skyriziVideo;

    @SerializedName("Rinvoq")
    @Nullable
    private RinvoqResources rinvoqVideo;

    @Nullable
    public final HumiraResources getHumiraVideo() {
        return this.humiraVideo;
    }

    @Nullable
    public final RinvoqResources getRinvoqVideo() {
        return this.rinvoqVideo;
    }

    @Nullable
    public final SkyriziResources getSkyriziVideo() {
        return this.skyriziVideo;
    }

    @Override
    @NotNull
    public String toString() {
        HumiraResources humira = this.humiraVideo;
        SkyriziResources skyrizi = this.skyriziVideo;
        RinvoqResources rinvoq = this.rinvoqVideo;
        // Labels use short lower-case names instead of the field names; String.valueOf lets a null
        // member print as "null" instead of throwing.
        return "VideoUpdatedTime{humira=" + String.valueOf(humira) + ", skyrizi=" + String.valueOf(skyrizi) + ", rinvoq=" + String.valueOf(rinvoq) + "}";
    }
}
