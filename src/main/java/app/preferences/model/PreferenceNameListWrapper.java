/*
 * Wraps a list of name-only holders under the JSON key UserPreferences, the same key that
 * UserPreferencesRoot and UserPreferencesWrapper use for full groups. The class has no getter, so
 * its list is read back only through toString or Gson.
 */
package app.preferences.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class PreferenceNameListWrapper {
  public static final int STABILITY_FLAGS = 8;

  @SerializedName("UserPreferences")
  @Nullable
  private List<PreferenceNameHolder> userPreferences;

  public final void setUserPreferences(@Nullable List<PreferenceNameHolder> userPreferences) {
    this.userPreferences = userPreferences;
  }

  @Override
  @NonNull
  public String toString() {
    return "ClassPojo [UserPreferences = " + userPreferences + "]";
  }
}
