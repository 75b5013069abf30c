/*
 * Rebuilds a BitmapTeleporter from a safe-parcel stream by reading tagged fields until the end
 * offset from the object header, then building the object from what was found. Field 1 is the
 * version, field 2 a ParcelFileDescriptor and field 3 an int length; any other id is skipped.
 */
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import safeparcel.SafeParcelReader;

public final class BitmapTeleporterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop stops at this end offset, so fields may come in any order. A field that never
        // appears keeps its default of 0 or null, and a repeated id overwrites the earlier value.
        int end = SafeParcelReader.beginObjectHeader(parcel);
        int version = 0;
        int length = 0;
        ParcelFileDescriptor pfd = null;

        while (parcel.dataPosition() < end) {
            int tag = SafeParcelReader.readTag(parcel);
            int fieldId = SafeParcelReader.getFieldId(tag);

            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, tag);
                    } else {
                        length = SafeParcelReader.readInt(parcel, tag);
                    }
                } else {
                    pfd = SafeParcelReader.readParcelable(parcel, tag, ParcelFileDescriptor.CREATOR);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, tag);
            }
        }

        // Given the same end offset that was returned when the header was opened.
        SafeParcelReader.finishHeader(parcel, end);
        return new BitmapTeleporter(version, pfd, length);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BitmapTeleporter[i];
    }
}
