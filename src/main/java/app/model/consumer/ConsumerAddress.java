/*
 * Setter-less Gson model of a postal address, filled from capitalised JSON keys such as
 * AddressLine1 and Zipcode. Getters cover the address text fields, and AddressTypeId appears only
 * in toString.
 */
package app.model.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 1
)
public final class ConsumerAddress {
   public static final int STABILITY = 0;
   @SerializedName("State")
   @Nullable
   private String state;
   @SerializedName("Zipcode")
   @Nullable
   private String zipcode;
   @SerializedName("AddressLine1")
   @Nullable
   private String addressLine1;
   @SerializedName("City")
   @Nullable
   private String city;
   /**
    * The type id stays a raw string with no getter.
    */
   @SerializedName("AddressTypeId")
   @Nullable
   private String addressTypeId;
   @SerializedName("AddressLine2")
   @Nullable
   private String addressLine2;

   @Nullable
   public final String getAddressLine1() {
      return this.addressLine1;
   }

   @Nullable
   public final String getAddressLine2() {
      return this.addressLine2;
   }

   @Nullable
   public final String getCity() {
      return this.city;
   }

   @Nullable
   public final String getState() {
      return this.state;
   }

   @Nullable
   public final String getZipcode() {
      return this.zipcode;
   }

   @Override
   @NonNull
   public String toString() {
      // Prints every field, addressTypeId included, under the ClassPojo label, and missing values
      // show as null.
      return "ClassPojo [State = " + this.state + ", Zipcode = " + this.zipcode + ", AddressLine1 = " + this.addressLine1 + ", City = " + this.city + ", AddressTypeId = " + this.addressTypeId + ", AddressLine2 = " + this.addressLine2 + "]";
   }
}
