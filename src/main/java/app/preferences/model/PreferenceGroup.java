/*
 * Named preference group that Gson binds to the JSON keys PreferenceName, CreatedDate and
 * PreferenceDetails, the last holding a list of key/value entries. UserPreferencesRoot and
 * UserPreferencesWrapper each hold lists of these groups. Every field starts null, so a caller
 * reading the details must handle a null list as well as an empty one.
 */
package app.preferences.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class PreferenceGroup {
  public static final int STABILITY_FLAGS = 8;

  @SerializedName("PreferenceName")
  @Nullable
  private String preferenceName;

  @SerializedName("CreatedDate")
  @Nullable
  private String createdDate;

  /**
   * The getter returns this same list reference and the setter stores the caller's list, so
   * changes made through either show up in this group.
   */
  @SerializedName("PreferenceDetails")
  @Nullable
  private List<PreferenceEntry> preferenceDetails;

  @Nullable
  public final String getCreatedDate() {
    return createdDate;
  }

  @Nullable
  public final List<PreferenceEntry> getPreferenceDetails() {
    return preferenceDetails;
  }

  @Nullable
  public final String getPreferenceName() {
    return preferenceName;
  }

  public final void setCreatedDate(@Nullable String createdDate) {
    this.createdDate = createdDate;
  }

  public final void setPreferenceDetails(@Nullable List<PreferenceEntry> preferenceDetails) {
    this.preferenceDetails = preferenceDetails;
  }

  public final void setPreferenceName(@Nullable String preferenceName) {
    this.preferenceName = preferenceName;
  }

  @Override
  @NonNull
  public String toString() {
    return "ClassPojo [PreferenceName = " + preferenceName + ", CreatedDate = " + createdDate + ", PreferenceDetails = " + preferenceDetails + "]";
  }
}
