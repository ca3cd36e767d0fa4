package model.claims;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the JSON "Attachment" array; the list stays null when that key is absent and the
 * getter returns it unchanged.
 */
public final class ArrayOfAttachment{

	@SerializedName("Attachment")
	@Nullable
	private List<AttachmentItem> attachment;

	@Nullable
	public final List<AttachmentItem> getAttachment() {
		return attachment;
	}

	@NonNull
	@Override
 	public String toString(){
		return "ArrayOfAttachment{" + 
			"attachment = '" + attachment + '\'' + 
			"}";
		}
}
