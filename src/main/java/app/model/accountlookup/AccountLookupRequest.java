/*
 * Gson-mapped wrapper that holds the optional body and header of an account lookup request. The
 * setters assign the fields directly, and toString prints both, showing a null field as the text
 * null.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
	   parameters = 0
	)
public final class AccountLookupRequest {
	public static final int STABLE = 8;
	/**
	 * The SerializedName values set the JSON keys that Gson reads and writes, so renaming a Java
	 * field leaves the wire format unchanged.
	 */
	@com.google.gson.annotations.SerializedName("AccountLookupRequestBody")
	@Nullable
	private AccountLookupRequestBody body;
	@com.google.gson.annotations.SerializedName("AccountLookupRequestHeader")
	@Nullable
	private AccountLookupRequestHeader header;

	public final void setBody(@Nullable AccountLookupRequestBody body) {
		this.body = body;
	}

	public final void setHeader(@Nullable AccountLookupRequestHeader header) {
		this.header = header;
	}

	@Override
	@NonNull
	public String toString() {
		AccountLookupRequestBody body = this.body;
		AccountLookupRequestHeader header = this.header;
		return "AccountLookupRequest{accountLookupRequestBody = \'" + body + "\',accountLookupRequestHeader = \'" + header + "\'}";
	}
}
