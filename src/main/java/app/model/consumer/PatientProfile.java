/*
 * Gson model of a patient profile that nests consumer, phone, address, indication, account and
 * pediatric-patient objects, each under its own JSON key. Nested objects are read through getters.
 * The product id, the account and the legal-guardian flag also have setters, so code can change
 * those three after parsing. Any nested object missing from the JSON stays null, so callers must
 * check each getter's result.
 */
package app.model.consumer;

import app.patient.request.PediatricPatient;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 0
)
public final class PatientProfile {
   public static final int STABILITY = 8;
   @SerializedName("UserAccount")
   @Nullable
   private UserAccount userAccount;
   @SerializedName("ConsumerPhone")
   @Nullable
   private ConsumerPhone consumerPhone;
   @SerializedName("ConsumerAddress")
   @Nullable
   private ConsumerAddress consumerAddress;
   @SerializedName("ConsumerIndication")
   @Nullable
   private ConsumerIndication consumerIndication;
   @SerializedName("Consumer")
   @Nullable
   private Consumer consumer;
   @SerializedName("PediatricPatient")
   @Nullable
   private PediatricPatient pediatricPatient;
   @SerializedName("ProductId")
   @Nullable
   private String productId;
   /**
    * The JSON key is spelled Islegalguardian. As a primitive boolean, this stays false when the
    * key is missing.
    */
   @SerializedName("Islegalguardian")
   private boolean legalGuardian;

   @Nullable
   public final Consumer getConsumer() {
      return this.consumer;
   }

   @Nullable
   public final ConsumerAddress getConsumerAddress() {
      return this.consumerAddress;
   }

   @Nullable
   public final ConsumerIndication getConsumerIndication() {
      return this.consumerIndication;
   }

   @Nullable
   public final ConsumerPhone getConsumerPhone() {
      return this.consumerPhone;
   }

   @Nullable
   public final PediatricPatient getPediatricPatient() {
      return this.pediatricPatient;
   }

   @Nullable
   public final String getProductId() {
      return this.productId;
   }

   @Nullable
   public final UserAccount getUserAccount() {
      return this.userAccount;
   }

   public final boolean isLegalGuardian() {
      return this.legalGuardian;
   }

   public final void setLegalGuardian(boolean legalGuardian) {
      this.legalGuardian = legalGuardian;
   }

   public final void setProductId(@Nullable String productId) {
      this.productId = productId;
   }

   public final void setUserAccount(@Nullable UserAccount userAccount) {
      this.userAccount = userAccount;
   }

   @Override
   @NonNull
   public String toString() {
      // Fields are copied to locals, then each nested object's own toString is spliced in, so the
      // output nests ClassPojo blocks and prints null for missing parts.
      ConsumerPhone phone = this.consumerPhone;
      UserAccount account = this.userAccount;
      ConsumerAddress address = this.consumerAddress;
      ConsumerIndication indication = this.consumerIndication;
      Consumer consumerValue = this.consumer;
      PediatricPatient pediatric = this.pediatricPatient;
      // productId and legalGuardian are not part of this text.
      return "ClassPojo [ConsumerPhone = " + phone + ", UserAccount = " + account + ", ConsumerAddress = " + address + ", ConsumerIndication = " + indication + ", Consumer = " + consumerValue + ", PediatricPatient = " + pediatric + "]";
   }
}
