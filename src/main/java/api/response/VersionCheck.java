/*
 * Gson request payload that carries app version, mobile OS, OS version and product id strings
 * under the JSON keys named in each SerializedName. The class has only setters, so the values
 * leave the object only through serialization or toString.
 */
package api.response;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class VersionCheck {

    @com.google.gson.annotations.SerializedName("AppVersion")
    @Nullable
    private String appVersion;

    @com.google.gson.annotations.SerializedName("MobileOS")
    @Nullable
    private String mobileOS;

    @com.google.gson.annotations.SerializedName("OSVersion")
    @Nullable
    private String osVersion;

    @com.google.gson.annotations.SerializedName("ProductID")
    @Nullable
    private String productId;

    public final void setAppVersion(@Nullable String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setMobileOS(@Nullable String mobileOS) {
        this.mobileOS = mobileOS;
    }

    public final void setOSVersion(@Nullable String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setProductId(@Nullable String productId) {
        this.productId = productId;
    }

    @Override
    @NonNull
    public String toString() {
        // The labels here differ in case from the JSON keys, such as oSVersion against OSVersion
        // and productID against ProductID. They only affect log output and have no effect on
        // serialization.
        return "VersionCheck{appVersion = '" + this.appVersion + "',mobileOS = '" + this.mobileOS + "',oSVersion = '" + this.osVersion + "',productID = '" + this.productId + "'}";
    }
}
