/*
 * Gson model for a response whose ContentResult array is read into a nullable list of strings,
 * exposed through a getter.
 */
package app.order.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ContentResponse {
  public static final int STABLE = 8;
  @SerializedName("ContentResult")
  @Nullable
  private List<String> contentResults;

  @Nullable
  public final List<String> getContentResults() {
    return this.contentResults;
  }
}
