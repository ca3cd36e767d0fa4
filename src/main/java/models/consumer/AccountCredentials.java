/*
 * Credentials object for Gson with the keys "EmailAddress", "ProductID" and "Password". Unlike the
 * claim models it has getters as well as setters, so code can read the values back after Gson or
 * the setters fill them. ConsumerLookup wraps one instance under "ConsumerLookUp".
 */
package models.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class AccountCredentials {
  public static final int STABILITY = 8;

  @SerializedName("EmailAddress")
  @Nullable
  private String emailAddress;

  @SerializedName("ProductID")
  @Nullable
  private String productId;

  @SerializedName("Password")
  @Nullable
  private String password;

  @Nullable
  public final String getEmailAddress() {
    return this.emailAddress;
  }

  @Nullable
  public final String getPassword() {
    return this.password;
  }

  @Nullable
  public final String getProductId() {
    return this.productId;
  }

  public final void setEmailAddress(@Nullable String emailAddress) {
    this.emailAddress = emailAddress;
  }

  public final void setPassword(@Nullable String password) {
    this.password = password;
  }

  public final void setProductId(@Nullable String productId) {
    this.productId = productId;
  }

  @Override
  @NonNull
  public String toString() {
    // Labels each value with its JSON key rather than its field name, under the heading ClassPojo.
    String emailAddress = this.emailAddress;
    String productId = this.productId;
    String password = this.password;
    return "ClassPojo [EmailAddress = " + emailAddress + ", ProductID = " + productId + ", Password = " + password + "]";
  }
}
