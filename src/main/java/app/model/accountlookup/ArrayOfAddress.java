/*
 * Wrapper whose one field, a nullable list of AddressItem, is serialized under the key Address,
 * which gives the nested ArrayOfAddress, then Address, JSON shape.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(
	   parameters = 0
	)
public final class ArrayOfAddress {
	public static final int STABLE = 8;
	@com.google.gson.annotations.SerializedName("Address")
	@Nullable
	private List<AddressItem> address;

	/**
	 * The list reference is stored as passed, without a copy.
	 */
	public final void setAddress(@Nullable List<AddressItem> address) {
		this.address = address;
	}

	@Override
	@NonNull
	public String toString() {
		return "ArrayOfAddress{address = \'" + this.address + "\'}";
	}
}
