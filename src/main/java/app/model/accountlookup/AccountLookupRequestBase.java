/*
 * Outermost Gson-mapped object. Its single nullable field is serialized under the key
 * AccountLookupRequest, which nests the header and body one level down.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
	   parameters = 0
	)
public final class AccountLookupRequestBase {
	public static final int STABLE = 8;
	@com.google.gson.annotations.SerializedName("AccountLookupRequest")
	@Nullable
	private AccountLookupRequest request;

	public final void setRequest(@Nullable AccountLookupRequest request) {
		this.request = request;
	}

	@Override
	@NonNull
	public String toString() {
		// String concatenation calls the nested request's toString, so printing this object prints
		// the whole tree.
		return "AccountLookupRequestBase{accountLookupRequest = \'" + this.request + "\'}";
	}
}
