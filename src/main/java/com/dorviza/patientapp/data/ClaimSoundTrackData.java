/*
 * Mutable record for one sound track attached to a claim, filled by Gson (SoundTrackName and
 * ClaimSoundTrackId are mapped by explicit key) or by its setters, and passed between components
 * as a Parcelable. Its seven fields travel through writeToParcel and the private Parcel
 * constructor in one fixed order, with type last, so both methods must change together.
 */
package com.dorviza.patientapp.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClaimSoundTrackData implements Parcelable {
    /**
     * Final and without an accessor: the public constructor fixes it at 0, and only a Parcel can
     * carry a different value, which is written back unchanged.
     */
    private final int type;
    private int claimId;
    @SerializedName("SoundTrackName")
    private String soundTrackName;
    private String soundTrackPath;
    private int order;
    @SerializedName("ClaimSoundTrackId")
    private int claimSoundTrackId;
    private int status = 0;


    public int getStatus() {
        return status;
    }

    public int getClaimSoundTrackId() {
        return claimSoundTrackId;
    }

    public String getSoundTrackPath() {
        return soundTrackPath;
    }

    public String getSoundTrackName() {
        return soundTrackName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOrder() {
        return order;
    }

    public void setClaimId(int claimId) {
        this.claimId = claimId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setClaimSoundTrackId(int claimSoundTrackId) {
        this.claimSoundTrackId = claimSoundTrackId;
    }

    public void setSoundTrackPath(String soundTrackPath) {
        this.soundTrackPath = soundTrackPath;
    }

    public void setSoundTrackName(String soundTrackName) {
        this.soundTrackName = soundTrackName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Assigns type because a final field must be set in every constructor; every other field keeps
     * its default until a setter or Gson fills it.
     */
    public ClaimSoundTrackData() {
        type = 0;
    }

    private ClaimSoundTrackData(Parcel in) {
        claimId = in.readInt();
        soundTrackName = in.readString();
        soundTrackPath = in.readString();
        order = in.readInt();
        claimSoundTrackId = in.readInt();
        status = in.readInt();
        // type is read last because writeToParcel writes it last.
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(claimId);
        dest.writeString(soundTrackName);
        dest.writeString(soundTrackPath);
        dest.writeInt(order);
        dest.writeInt(claimSoundTrackId);
        dest.writeInt(status);
        dest.writeInt(type);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ClaimSoundTrackData createFromParcel(Parcel in) {
            return new ClaimSoundTrackData(in);
        }

        @Override
        public ClaimSoundTrackData[] newArray(int size) {
            return new ClaimSoundTrackData[size];
        }
    };
}
