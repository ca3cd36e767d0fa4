package metadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the api/V2/MetaData request: the metadata sets to fetch.
 */
public class MetaDataRequest {
    @SerializedName("MetaDataTypes")
    private List<MetaDataType> metaDataTypes;

    public List<MetaDataType> getMetaDataTypes() {
        return metaDataTypes;
    }

    public void setMetaDataTypes(List<MetaDataType> metaDataTypes) {
        this.metaDataTypes = metaDataTypes;
    }
}
