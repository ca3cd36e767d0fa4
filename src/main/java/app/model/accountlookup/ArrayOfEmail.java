/*
 * Wrapper whose one field, a nullable list of EmailItem, is serialized under the key Email, which
 * gives the nested ArrayOfEmail, then Email, JSON shape.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(
	   parameters = 0
	)
public final class ArrayOfEmail {
	public static final int STABLE = 8;
	@com.google.gson.annotations.SerializedName("Email")
	@Nullable
	private List<EmailItem> email;

	/**
	 * The list reference is stored as passed, without a copy.
	 */
	public final void setEmail(@Nullable List<EmailItem> email) {
		this.email = email;
	}

	@Override
	@NonNull
	public String toString() {
		return "ArrayOfEmail{email = \'" + this.email + "\'}";
	}
}
