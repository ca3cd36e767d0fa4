/*
 * Gson-mapped key/value pair whose two fields bind to the JSON keys PreferenceKey and
 * PreferenceValue through their annotations, so renaming a Java field leaves the JSON format
 * unchanged. Both fields start null and stay null when their key is absent from the parsed input.
 */
package app.preferences.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class PreferenceEntry {
  public static final int STABILITY_FLAGS = 8;

  @SerializedName("PreferenceValue")
  @Nullable
  private String preferenceValue;

  @SerializedName("PreferenceKey")
  @Nullable
  private String preferenceKey;

  @Nullable
  public final String getPreferenceKey() {
    return preferenceKey;
  }

  @Nullable
  public final String getPreferenceValue() {
    return preferenceValue;
  }

  public final void setPreferenceKey(@Nullable String preferenceKey) {
    this.preferenceKey = preferenceKey;
  }

  public final void setPreferenceValue(@Nullable String preferenceValue) {
    this.preferenceValue = preferenceValue;
  }

  /**
   * A null field prints as the text null, because string concatenation converts it that way.
   */
  @Override
  @NonNull
  public String toString() {
    return "ClassPojo [PreferenceValue = " + preferenceValue + ", PreferenceKey = " + preferenceKey + "]";
  }
}
