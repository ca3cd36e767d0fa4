/*
 * Same shape as UserPreferencesRoot: a list of preference groups under the JSON key
 * UserPreferences. The getter returns the stored list reference itself and the setter keeps the
 * caller's list, so edits on either side show up in this object.
 */
package app.preferences.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class UserPreferencesWrapper {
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
