package metadata;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a metadata request (api/V2/MetaData): the name of a metadata set, such as
 * "AppPreference", and the version the app asks for.
 */
public class MetaDataType {
    @SerializedName("Name")
    private String name;
    @SerializedName("Version")
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
