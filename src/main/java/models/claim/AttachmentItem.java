/*
 * One attachment in a claim request: three string fields that Gson maps to "FileContent",
 * "FileType" and "FileName". Each is set by its own setter, in any order, and a field whose setter
 * is never called stays null.
 */
package models.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class AttachmentItem {
  public static final int STABILITY = 8;

  @SerializedName("FileContent")
  @Nullable
  private String fileContent;

  @SerializedName("FileType")
  @Nullable
  private String fileType;

  @SerializedName("FileName")
  @Nullable
  private String fileName;

  public final void setFileContent(@Nullable String fileContent) {
    this.fileContent = fileContent;
  }

  public final void setFileName(@Nullable String fileName) {
    this.fileName = fileName;
  }

  public final void setFileType(@Nullable String fileType) {
    this.fileType = fileType;
  }

  @Override
  @NonNull
  public String toString() {
    // Copies each field to a local and joins them with quotes and commas; a null field prints as
    // null, and fileContent appears in full, so the string grows with the content.
    String fileContent = this.fileContent;
    String fileType = this.fileType;
    String fileName = this.fileName;
    return "AttachmentItem{fileContent = '" + fileContent + "',fileType = '" + fileType + "',fileName = '" + fileName + "'}";
  }
}
