package model.claims;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One attachment entry read from JSON: file content, type and name as strings. It has no setters
 * or constructor, so only Gson's reflection fills these fields, and any of them may be null.
 * toString prints the full file content string.
 */
public final class AttachmentItem {

	@SerializedName("FileContent")
	@Nullable
	private String fileContent;

	@SerializedName("FileType")
	@Nullable
	private String fileType;

	@SerializedName("FileName")
	@Nullable
	private String fileName;

	@Nullable
	public final String getFileContent() {
		return fileContent;
	}

	@Nullable
	public final String getFileName() {
		return fileName;
	}

	@Nullable
	public final String getFileType() {
		return fileType;
	}

	@NonNull
	@Override
 	public String toString(){
		return "AttachmentItem{" + 
			"fileContent = '" + fileContent + '\'' + 
			",fileType = '" + fileType + '\'' + 
			",fileName = '" + fileName + '\'' + 
			"}";
		}
}
