/*
 * Gson model that wraps a list of AttachmentItem under the JSON key "Attachment"; the list is
 * written through the setter, and within the class only toString reads it.
 */
package models.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfAttachment {
  public static final int STABILITY = 8;

  @SerializedName("Attachment")
  @Nullable
  private List<AttachmentItem> attachment;

  /**
   * Stores the caller's list reference as given, not a copy, so later changes to that list show up
   * here; null is accepted.
   */
  public final void setAttachment(@Nullable List<AttachmentItem> attachment) {
    this.attachment = attachment;
  }

  @Override
  @NonNull
  public String toString() {
    List<AttachmentItem> attachment = this.attachment;
    return "ArrayOfAttachment{attachment = '" + attachment + "'}";
  }
}
