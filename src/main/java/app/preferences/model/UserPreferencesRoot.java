/*
 * Top-level Gson model whose UserPreferences key holds the list of preference groups, each group
 * with its entries. Its field, key and accessors match UserPreferencesWrapper exactly, so either
 * class maps the same JSON. The list stays null until it is set or parsed.
 */
package app.preferences.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class UserPreferencesRoot {
  public static final int STABILITY_FLAGS = 8;

  @SerializedName("UserPreferences")
  @Nullable
  private List<PreferenceGroup> userPreferences;

  @Nullable
  public final List<PreferenceGroup> getUserPreferences() {
    return userPreferences;
  }

  public final void setUserPreferences(@Nullable List<PreferenceGroup> userPreferences) {
    this.userPreferences = userPreferences;
  }

  @Override
  @NonNull
  public String toString() {
    return "ClassPojo [UserPreferences = " + userPreferences + "]";
  }
}
