/*
 * Gson-mapped holder for a client id and secret read from the JSON keys clientId and clientSecret.
 * There are no setters, so Gson fills the private fields by reflection, and each getter returns
 * null when its key is absent.
 */
package app.auth;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
        parameters = 1
)
public final class Credentials {
   public static final int $stable = 0;
   @SerializedName("clientId")
   @Nullable
   private String clientId;
   @SerializedName("clientSecret")
   @Nullable
   private String clientSecret;

   @Nullable
   public final String getClientId() {
      return this.clientId;
   }

   @Nullable
   public final String getClientSecret() {
      return this.clientSecret;
   }
}
