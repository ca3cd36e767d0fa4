/*
 * Groups a product lot's int id with its serial number, lot number, expiry and manufacturer as
 * nullable Strings. The expiry is kept as raw text, not parsed into a date, so comparing or
 * sorting by it works on characters, not on time.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.Nullable;

public final class LotInfoData {
    /**
     * Starts at 0, so a reader cannot tell an unset id from a stored 0 unless 0 is never a real
     * id.
     */
    private int lotId;
    @Nullable
    private String serialNumber;
    @Nullable
    private String lotNumber;
    /**
     * A String, not a date type, so "ordering" by it compares text, not time.
     */
    @Nullable
    private String lotExpiry;
    @Nullable
    private String manufacturer;

    public final int getLotId() {
        return this.lotId;
    }

    @Nullable
    public final String getSerialNumber() {
        return this.serialNumber;
    }

    @Nullable
    public final String getLotNumber() {
        return this.lotNumber;
    }

    @Nullable
    public final String getLotExpiry() {
        return this.lotExpiry;
    }

    @Nullable
    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final void setLotId(int value) {
        this.lotId = value;
    }

    public final void setSerialNumber(@Nullable String value) {
        this.serialNumber = value;
    }

    public final void setLotNumber(@Nullable String value) {
        this.lotNumber = value;
    }

    public final void setLotExpiry(@Nullable String value) {
        this.lotExpiry = value;
    }

    public final void setManufacturer(@Nullable String value) {
        this.manufacturer = value;
    }


}
