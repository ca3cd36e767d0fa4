/*
 * Mutable record for one image attached to a claim, filled by Gson from JSON (only ImageName and
 * ClaimImageId are mapped by explicit key) or by its setters, and passed between components as a
 * Parcelable. writeToParcel and the private Parcel constructor move the six fields in one order:
 * claimId, name, path, status, claimImageId, then order. Adding a field means changing both
 * methods at the same position.
 */
package com.dorviza.patientapp.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClaimImageData implements Parcelable {

    private int claimId;
    @SerializedName("ImageName")
    private String imageName;
    private String imagePath;
    /**
     * Status and order start at 0 unless a setter, Gson or a Parcel supplies another value.
     */
    private int imageStatus = 0;
    @SerializedName("ClaimImageId")
    private int claimImageId;
    private int imageOrder = 0;

    public int getImageOrder() {
        return imageOrder;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public int getClaimImageId() {
        return claimImageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getImageStatus() {
        return imageStatus;
    }

    public void setClaimId(int claimId) {
        this.claimId = claimId;
    }

    public void setImageOrder(int imageOrder) {
        this.imageOrder = imageOrder;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setClaimImageId(int claimImageId) {
        this.claimImageId = claimImageId;
    }

    public void setImageStatus(int imageStatus) {
        this.imageStatus = imageStatus;
    }

    public ClaimImageData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    private ClaimImageData(Parcel in) {
        claimId = in.readInt();
        imageName = in.readString();
        imagePath = in.readString();
        imageStatus = in.readInt();
        claimImageId = in.readInt();
        imageOrder = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(claimId);
        dest.writeString(imageName);
        dest.writeString(imagePath);
        dest.writeInt(imageStatus);
        dest.writeInt(claimImageId);
        dest.writeInt(imageOrder);
    }

    /**
     * Used by the Parcelable framework to rebuild instances through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ClaimImageData createFromParcel(Parcel in) {
            return new ClaimImageData(in);
        }

        @Override
        public ClaimImageData[] newArray(int size) {
            return new ClaimImageData[size];
        }
    };
}
