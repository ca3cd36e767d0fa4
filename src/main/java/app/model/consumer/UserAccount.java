package app.model.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 1
)
public final class UserAccount {
   public static final int STABILITY = 0;
   @SerializedName("EmailAddress")
   @Nullable
   private String emailAddress;

   @Nullable
   public final String getEmailAddress() {
      return this.emailAddress;
   }

   @Override
   @NonNull
   public String toString() {
      return "ClassPojo [EmailAddress = " + this.emailAddress + "]";
   }
}
