/*
 * Carries only a group name under the JSON key PreferenceName. It has a setter but no getter, so
 * the value leaves the object only through toString or through Gson, which reads the field
 * directly.
 */
package app.preferences.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class PreferenceNameHolder {
  public static final int STABILITY_FLAGS = 8;

  @SerializedName("PreferenceName")
  @Nullable
  private String preferenceName;

  public final void setPreferenceName(@Nullable String preferenceName) {
    this.preferenceName = preferenceName;
  }

  @Override
  @NonNull
  public String toString() {
    return "ClassPojo [PreferenceName = " + preferenceName + "]";
  }
}
