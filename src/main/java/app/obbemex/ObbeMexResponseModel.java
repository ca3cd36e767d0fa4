/*
 * Holds one entry of the response list. Gson fills each field from the JSON key named in its
 * SerializedName annotation. Besides the fields of the request model, it adds a client id, creator
 * and modifier names and dates, and two int track-change fields. Every field has a plain getter
 * and setter pair with no validation. Dates stay as unparsed Strings. Four fields are primitives,
 * so they can never be null and fall back to 0 or false when unset.
 */
package app.obbemex;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ObbeMexResponseModel {
    /**
     * Reference-typed fields like this one stay null when their JSON key is absent, so callers
     * must check for null before use.
     */
    @SerializedName(value = "ClientId")
    @Nullable
    private String clientId;

    @SerializedName(value = "ConsumerId")
    @Nullable
    private String consumerId;

    @SerializedName(value = "CreatedBy")
    @Nullable
    private String createdBy;

    @SerializedName(value = "CreatedDate")
    @Nullable
    private String createdDate;

    /**
     * An int here but a String in the request model, so a value sent in one cannot simply be
     * assigned to the other. An absent key leaves 0.
     */
    @SerializedName(value = "FailureAttempt")
    private int failureAttempt;

    /**
     * A primitive, so a missing key reads back as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName(value = "InsertTrackChanges")
    private int insertTrackChanges;

    /**
     * A primitive boolean, so an absent key reads back as false. In contrast, the request model's
     * boxed Boolean can hold null.
     */
    @SerializedName(value = "IsLockedOut")
    private boolean isLockedOut;

    @SerializedName(value = "LoginDate")
    @Nullable
    private String loginDate;

    @SerializedName(value = "ObbeMexChannel")
    @Nullable
    private String obbeMexChannel;

    @SerializedName(value = "LogonMode")
    @Nullable
    private String logonMode;

    @SerializedName(value = "LogoutDate")
    @Nullable
    private String logoutDate;

    @SerializedName(value = "LogoutMode")
    @Nullable
    private String logoutMode;

    @SerializedName(value = "ModifiedBy")
    @Nullable
    private String modifiedBy;

    @SerializedName(value = "ModifiedDate")
    @Nullable
    private String modifiedDate;

    @SerializedName(value = "PatientDeviceId")
    @Nullable
    private String patientDeviceId;

    /**
     * Like InsertTrackChanges, this is a primitive int, so a missing key reads back as 0.
     */
    @SerializedName(value = "UpdateTrackChanges")
    private int updateTrackChanges;

    /**
     * The setters only assign the value, so any format or range rules for these values must be
     * enforced by the caller.
     */
    public final void setLogoutDate(@Nullable String logoutDate) {
        this.logoutDate = logoutDate;
    }

    public final void setLogoutMode(@Nullable String logoutMode) {
        this.logoutMode = logoutMode;
    }

    public final void setModifiedBy(@Nullable String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public final void setModifiedDate(@Nullable String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public final void setPatientDeviceId(@Nullable String patientDeviceId) {
        this.patientDeviceId = patientDeviceId;
    }

    public final void setUpdateTrackChanges(int updateTrackChanges) {
        this.updateTrackChanges = updateTrackChanges;
    }

    @Nullable
    public final String getClientId() {
        return this.clientId;
    }

    @Nullable
    public final String getConsumerId() {
        return this.consumerId;
    }

    @Nullable
    public final String getCreatedBy() {
        return this.createdBy;
    }

    @Nullable
    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final int getFailureAttempt() {
        return this.failureAttempt;
    }

    public final int getInsertTrackChanges() {
        return this.insertTrackChanges;
    }

    /**
     * Follows JavaBean boolean naming with isLockedOut and setLockedOut rather than deriving the
     * accessor names from the field name.
     */
    public final boolean isLockedOut() {
        return this.isLockedOut;
    }

    @Nullable
    public final String getLoginDate() {
        return this.loginDate;
    }

    @Nullable
    public final String getObbeMexChannel() {
        return this.obbeMexChannel;
    }

    @Nullable
    public final String getLogonMode() {
        return this.logonMode;
    }

    @Nullable
    public final String getLogoutDate() {
        return this.logoutDate;
    }

    @Nullable
    public final String getLogoutMode() {
        return this.logoutMode;
    }

    @Nullable
    public final String getModifiedBy() {
        return this.modifiedBy;
    }

    @Nullable
    public final String getModifiedDate() {
        return this.modifiedDate;
    }

    @Nullable
    public final String getPatientDeviceId() {
        return this.patientDeviceId;
    }

    public final int getUpdateTrackChanges() {
        return this.updateTrackChanges;
    }


    public final void setClientId(@Nullable String clientId) {
        this.clientId = clientId;
    }

    public final void setConsumerId(@Nullable String consumerId) {
        this.consumerId = consumerId;
    }


    public final void setCreatedBy(@Nullable String createdBy) {
        this.createdBy = createdBy;
    }


    public final void setCreatedDate(@Nullable String createdDate) {
        this.createdDate = createdDate;
    }


    public final void setFailureAttempt(int failureAttempt) {
        this.failureAttempt = failureAttempt;
    }


    public final void setInsertTrackChanges(int insertTrackChanges) {
        this.insertTrackChanges = insertTrackChanges;
    }


    public final void setLockedOut(boolean lockedOut) {
        this.isLockedOut = lockedOut;
    }


    public final void setLoginDate(@Nullable String loginDate) {
        this.loginDate = loginDate;
    }


    public final void setObbeMexChannel(@Nullable String obbeMexChannel) {
        this.obbeMexChannel = obbeMexChannel;
    }


    public final void setLogonMode(@Nullable String logonMode) {
        this.logonMode = logonMode;
    }


    /**
     * Prints every field, with nulls shown as null and primitives shown as their values. The order
     * matches neither the declarations nor the request model's toString.
     */
    @Override
    @NonNull
    public String toString() {
        return "ClassPojo [PatientDeviceId = " + patientDeviceId + ", ConsumerId = " + consumerId + ", ObbeMexChannel = " + obbeMexChannel + ", LogoutDate = "
                + logoutDate + ", LogoutMode = " + logoutMode + ", UpdateTrackChanges = " + updateTrackChanges + ", ModifiedBy = " + modifiedBy + ", LoginDate = " + loginDate
                + ", LogonMode = " + logonMode + ", IsLockedOut = " + isLockedOut + ", ClientId = " + clientId + ", ModifiedDate = " + modifiedDate + ", InsertTrackChanges = "
                + insertTrackChanges + ", CreatedDate = " + createdDate + ", CreatedBy = " + createdBy + ", FailureAttempt = " + failureAttempt + ']';
    }
}
