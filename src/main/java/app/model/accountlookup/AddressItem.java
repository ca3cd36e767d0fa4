/*
 * Single address entry that holds only a nullable zip code string, serialized by Gson under the
 * key Zip; toString shows it in quotes.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
	   parameters = 0
	)
public final class AddressItem {
	public static final int STABLE = 8;
	@com.google.gson.annotations.SerializedName("Zip")
	@Nullable
	private String zip;

	public final void setZip(@Nullable String zip) {
		this.zip = zip;
	}

	@Override
	@NonNull
	public String toString() {
		return "AddressItem{zip = \'" + this.zip + "\'}";
	}
}
