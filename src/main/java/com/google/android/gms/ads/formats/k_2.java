/*
 * Parcelable creator that rebuilds an AdManagerAdViewOptions from a safe-parcel stream. It
 * validates the object header to find the end position, then reads field headers until that end.
 * Field 1 is read as a boolean, field 2 as a binder, and any other id is skipped. An absent field
 * leaves false or null, and a repeated id keeps its last value.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class k_2 implements Parcelable.Creator {
    public k_2() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.ParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        IBinder binder = null;

        while(parcel.dataPosition() < end) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            switch(safeparcel.ParcelReader.getFieldId(header)) {
                case 1:
                    flag = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = safeparcel.ParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    safeparcel.ParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Checks that reading stopped exactly at the end taken from the header before the object
        // is built.
        safeparcel.ParcelReader.ensureAtEnd(parcel, end);
        return new AdManagerAdViewOptions(flag, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdManagerAdViewOptions[size];
    }
}
