/*
 * Setter-less Gson model of a consumer record. Each private field is filled from the JSON key
 * named in its SerializedName, and that key need not match the field name: PatientIndividualID
 * maps to patientIndividualId. Getters expose most fields, while IsAbove18, MiddleName and
 * ConsumerTherapyStatusId appear only in toString. Every value, dates included, stays a nullable
 * raw string.
 */
package app.model.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 1
)
public final class Consumer {
   public static final int STABILITY = 0;
   /**
    * Held as a string rather than a boolean, so any reader must interpret the text itself.
    */
   @SerializedName("IsAbove18")
   @Nullable
   private String isAbove18;
   /**
    * The date text is not parsed here, so its format is whatever the JSON supplies.
    */
   @SerializedName("DateOfBirth")
   @Nullable
   private String dateOfBirth;
   @SerializedName("MiddleName")
   @Nullable
   private String middleName;
   @SerializedName("ConsumerId")
   @Nullable
   private String consumerId;
   @SerializedName("PatientIndividualID")
   @Nullable
   private String patientIndividualId;
   @SerializedName("ConsumerTherapyStatusId")
   @Nullable
   private String consumerTherapyStatusId;
   @SerializedName("Gender")
   @Nullable
   private String gender;
   @SerializedName("CreatedDate")
   @Nullable
   private String createdDate;
   @SerializedName("FirstName")
   @Nullable
   private String firstName;
   @SerializedName("LastName")
   @Nullable
   private String lastName;

   @Nullable
   public final String getConsumerId() {
      return this.consumerId;
   }

   @Nullable
   public final String getCreatedDate() {
      return this.createdDate;
   }

   @Nullable
   public final String getDateOfBirth() {
      return this.dateOfBirth;
   }

   @Nullable
   public final String getFirstName() {
      return this.firstName;
   }

   @Nullable
   public final String getGender() {
      return this.gender;
   }

   @Nullable
   public final String getLastName() {
      return this.lastName;
   }

   @Nullable
   public final String getPatientIndividualId() {
      return this.patientIndividualId;
   }

   @Override
   @NonNull
   public String toString() {
      // Labels use the JSON key names under the literal prefix ClassPojo, not the class name, and
      // null fields print as null.
      return "ClassPojo [IsAbove18 = " + this.isAbove18 + ", DateOfBirth = " + this.dateOfBirth + ", MiddleName = " + this.middleName + ", ConsumerId = " + this.consumerId + ", PatientIndividualID = " + this.patientIndividualId + ", ConsumerTherapyStatusId = " + this.consumerTherapyStatusId + ", Gender = " + this.gender + ", CreatedDate = " + this.createdDate + ", FirstName = " + this.firstName + ", LastName = " + this.lastName + "]";
   }
}
