/*
 * Gson-mapped set of Credentials under the JSON keys QA, INT and PROD, held as qa, integration and
 * production. Each getter returns null when its key is missing. The Java names differ from the
 * JSON keys, so only a change to a SerializedName value changes what is parsed.
 */
package app.auth;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
        parameters = 1
)
public final class EnvironmentConfig {
   public static final int $stable = 0;
   @SerializedName("QA")
   @Nullable
   private Credentials qa;
   @SerializedName("INT")
   @Nullable
   private Credentials integration;
   @SerializedName("PROD")
   @Nullable
   private Credentials production;

   @Nullable
   public final Credentials getIntegration() {
      return this.integration;
   }

   @Nullable
   public final Credentials getProduction() {
      return this.production;
   }

   @Nullable
   public final Credentials getQa() {
      return this.qa;
   }
}
