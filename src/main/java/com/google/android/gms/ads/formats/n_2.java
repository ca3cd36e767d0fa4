/*
 * Parcelable creator that rebuilds a PublisherAdViewOptions from a safe-parcel stream. After
 * validating the header for the end position, it reads fields by id until that end: 1 as a
 * boolean, 2 and 3 as separate binders, and it skips unknown ids. Because dispatch is by id, field
 * order in the stream does not matter. A missing field stays false or null, and a duplicated id
 * keeps the value read last.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class n_2 implements Parcelable.Creator {
    public n_2() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.ParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        IBinder firstBinder = null;
        IBinder secondBinder = null;

        while(parcel.dataPosition() < end) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            switch(safeparcel.ParcelReader.getFieldId(header)) {
                case 1:
                    flag = safeparcel.ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    firstBinder = safeparcel.ParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    secondBinder = safeparcel.ParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    safeparcel.ParcelReader.skipUnknownField(parcel, header);
            }
        }

        safeparcel.ParcelReader.ensureAtEnd(parcel, end);
        return new PublisherAdViewOptions(flag, firstBinder, secondBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array of the requested size so Parcel can fill arrays of this type.
        return new PublisherAdViewOptions[size];
    }
}
