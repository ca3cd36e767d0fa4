/*
 * Single email entry that holds one nullable string, serialized by Gson under the key Email;
 * toString shows it in quotes.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
	   parameters = 0
	)
public final class EmailItem {
	public static final int STABLE = 8;
	@com.google.gson.annotations.SerializedName("Email")
	@Nullable
	private String email;

	public final void setEmail(@Nullable String email) {
		this.email = email;
	}

	@Override
	@NonNull
	public String toString() {
		return "EmailItem{email = \'" + this.email + "\'}";
	}
}
