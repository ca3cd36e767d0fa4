/*
 * Gson model whose one field holds the error list under the key "ErrorResponseMessageList". The
 * field is null when that key is absent, and setErrors can replace it.
 */
package app.model.error;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ErrorResponse {
   public static final int stableFlag = 8;
   @Nullable
   @SerializedName("ErrorResponseMessageList")
   private List<ErrorDetail> errors;

   @Nullable
   public final List<ErrorDetail> getErrors() {
      return this.errors;
   }

   public final void setErrors(@Nullable List<ErrorDetail> errors) {
      this.errors = errors;
   }
}
