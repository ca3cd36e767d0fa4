/*
 * Records one consumption event: ids, three long timestamps, sync and track-change status codes,
 * lot and device details, and drug and dose types. Only the injected date notifies data-binding
 * observers when set; every other setter stores its value silently, so views bound to other fields
 * do not refresh on their own. toString lists the persisted fields for logging, and the last two
 * fields can be set but not read.
 */
package com.dorviza.patientapp.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A log entry for a single medication consumption event.
 *
 * Extends {@link BaseObservable} so that changes to the injected date are
 * reported to data binding.
 */
public final class MedicationConsumptionLogData extends BaseObservable {
    private int consumptionLogId;
    private int injectionSiteId;
    @Nullable
    private String patientId;
    @Bindable
    private long injectedDate;
    private long modifiedDate;
    private int claimImageId;
    /**
     * Together with updateTrackChangesStatus and the two sync fields, one of four independent int
     * status codes; setting one never changes the others.
     */
    private int insertTrackChangesStatus;
    private int updateTrackChangesStatus;
    @Nullable
    private String consumptionLogServerId;
    private int selectedFrequency;
    private int createdYear;
    /**
     * A separate long from injectedDate and modifiedDate, so the three timestamps can differ and
     * nothing keeps them in order.
     */
    private long actualMedicationDate;
    private int injectionLogChannelId;
    @Nullable
    private String lotNumber;
    @Nullable
    private String productExpiry;
    private int deleteSyncStatus;
    private int syncStatus;
    @Nullable
    private String lotExpiryJson;
    @Nullable
    private String injectionDeviceId;
    @Nullable
    private String primaryIndicationId;
    private int drugType;
    /**
     * Parsed from a decimal string literal when each instance is built, so every new object starts
     * with this dose type instead of 0 until setDoseType overwrites it.
     */
    private int doseType = Integer.parseInt("10787");

    public final void setDoseType(int value) {
        this.doseType = value;
    }

    public final void setDrugType(int value) {
        this.drugType = value;
    }

    /**
     * Assigns first and notifies second, so observers that read the value during the callback see
     * the new date.
     */
    public final void setInjectedDate(long value) {
        this.injectedDate = value;
        // Any listener registered through BaseObservable receives this change; without the call a
        // bound view would keep showing the old date.
        this.notifyPropertyChanged(27);
    }

    public final void setInjectionDeviceId(@Nullable String value) {
        this.injectionDeviceId = value;
    }

    public final void setInjectionLogChannelId(int value) {
        this.injectionLogChannelId = value;
    }

    public final void setInjectionSiteId(int value) {
        this.injectionSiteId = value;
    }

    public final void setInsertTrackChangesStatus(int value) {
        this.insertTrackChangesStatus = value;
    }

    public final void setLotExpiryJson(@Nullable String value) {
        this.lotExpiryJson = value;
    }

    public final void setLotNumber(@Nullable String value) {
        this.lotNumber = value;
    }

    public final void setModifiedDate(long value) {
        this.modifiedDate = value;
    }

    public final void setPatientId(@Nullable String value) {
        this.patientId = value;
    }

    public final long getActualMedicationDate() {
        return this.actualMedicationDate;
    }

    public final int getClaimImageId() {
        return this.claimImageId;
    }

    public final void setPrimaryIndicationId(@Nullable String value) {
        this.primaryIndicationId = value;
    }

    public final int getConsumptionLogId() {
        return this.consumptionLogId;
    }

    @Nullable
    public final String getConsumptionLogServerId() {
        return this.consumptionLogServerId;
    }

    public final void setProductExpiry(@Nullable String value) {
        this.productExpiry = value;
    }

    public final int getCreatedYear() {
        return this.createdYear;
    }

    public final int getDeleteSyncStatus() {
        return this.deleteSyncStatus;
    }

    public final int getDoseType() {
        return this.doseType;
    }

    public final void setSelectedFrequency(int value) {
        this.selectedFrequency = value;
    }

    public final int getDrugType() {
        return this.drugType;
    }

    public final void setSyncStatus(int value) {
        this.syncStatus = value;
    }

    public final long getInjectedDate() {
        return this.injectedDate;
    }

    public final void setUpdateTrackChangesStatus(int value) {
        this.updateTrackChangesStatus = value;
    }

    @Nullable
    public final String getInjectionDeviceId() {
        return this.injectionDeviceId;
    }

    public final int getInjectionLogChannelId() {
        return this.injectionLogChannelId;
    }

    public final int getInjectionSiteId() {
        return this.injectionSiteId;
    }

    public final int getInsertTrackChangesStatus() {
        return this.insertTrackChangesStatus;
    }

    @Nullable
    public final String getLotExpiryJson() {
        return this.lotExpiryJson;
    }

    @Nullable
    public final String getLotNumber() {
        return this.lotNumber;
    }

    public final long getModifiedDate() {
        return this.modifiedDate;
    }

    @Nullable
    public final String getPatientId() {
        return this.patientId;
    }

    @Nullable
    public final String getPrimaryIndicationId() {
        return this.primaryIndicationId;
    }

    @Nullable
    public final String getProductExpiry() {
        return this.productExpiry;
    }

    public final int getSelectedFrequency() {
        return this.selectedFrequency;
    }

    public final int getSyncStatus() {
        return this.syncStatus;
    }

    public final int getUpdateTrackChangesStatus() {
        return this.updateTrackChangesStatus;
    }

    public final void setActualMedicationDate(long value) {
        this.actualMedicationDate = value;
    }

    public final void setClaimImageId(int value) {
        this.claimImageId = value;
    }

    public final void setConsumptionLogId(int value) {
        this.consumptionLogId = value;
    }

    /**
     * Builds one line of every field in declaration order except status and reasonId, so those two
     * never show up in logs.
     */
    @Override
    @NotNull
    public String toString() {
        // Writes a null String as the text null, and labels three fields with an upper-case "ID"
        // suffix that differs from their field names, which matters to anyone searching logs by
        // field name.
        return "MedicationConsumptionLogData(consumptionLogId=" + this.consumptionLogId + ", injectionSiteId=" + this.injectionSiteId + ", patientId=" + this.patientId + ", injectedDate=" + this.injectedDate + ", modifiedDate=" + this.modifiedDate + ", claimImageId=" + this.claimImageId + ", insertTrackChangesStatus=" + this.insertTrackChangesStatus + ", updateTrackChangesStatus=" + this.updateTrackChangesStatus + ", consumptionLogServerId=" + this.consumptionLogServerId + ", selectedFrequency=" + this.selectedFrequency + ", createdYear=" + this.createdYear + ", actualMedicationDate=" + this.actualMedicationDate + ", injectionLogChannelID=" + this.injectionLogChannelId + ", lotNumber=" + this.lotNumber + ", productExpiry=" + this.productExpiry + ", deleteSyncStatus=" + this.deleteSyncStatus + ", syncStatus=" + this.syncStatus + ", lotExpiryJson=" + this.lotExpiryJson + ", injectionDeviceID=" + this.injectionDeviceId + ", primaryIndicationID=" + this.primaryIndicationId + ", drugType=" + this.drugType + ", doseType=" + this.doseType + ")";
    }

    public final void setConsumptionLogServerId(@Nullable String value) {
        this.consumptionLogServerId = value;
    }

    public final void setCreatedYear(int value) {
        this.createdYear = value;
    }

    public final void setDeleteSyncStatus(int value) {
        this.deleteSyncStatus = value;
    }

    // Added for the Risa consumption-log restore (risa PinLoginFragment.saveConsumptionLog); not persisted.
    @Nullable private String status;
    /**
     * Like status, only a setter exists, so no code outside this class can read the value back.
     */
    @Nullable private String reasonId;
    public final void setStatus(@Nullable String value) { this.status = value; }
    public final void setReasonId(@Nullable String value) { this.reasonId = value; }
}
