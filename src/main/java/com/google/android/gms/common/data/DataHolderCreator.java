/*
 * Rebuilds a DataHolder from a safe-parcel stream. It reads tagged fields until the header's end
 * offset: field 1 holds the column names, 2 the CursorWindow array, 3 the status code, 4 a
 * metadata Bundle and 1000 the version. Unknown ids are skipped. The holder is built and then
 * validated before it is returned.
 */
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent fields keep their defaults (0 or null), so a parcel with only field 1000 gives a
        // holder with null columns and windows.
        int end = SafeParcelReader.beginObjectHeader(parcel);
        int version = 0;
        int statusCode = 0;
        String[] columns = null;
        Bundle metadata = null;
        CursorWindow[] windows = null;

        while (parcel.dataPosition() < end) {
            int tag = SafeParcelReader.readTag(parcel);
            int fieldId = SafeParcelReader.getFieldId(tag);

            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            // The version uses id 1000, outside the 1 to 4 range of the data
                            // fields, so it has its own branch here.
                            if (fieldId != 1000) {
                                SafeParcelReader.skipUnknownField(parcel, tag);
                            } else {
                                version = SafeParcelReader.readInt(parcel, tag);
                            }
                        } else {
                            metadata = SafeParcelReader.readBundle(parcel, tag);
                        }
                    } else {
                        statusCode = SafeParcelReader.readInt(parcel, tag);
                    }
                } else {
                    windows = SafeParcelReader.readTypedArray(parcel, tag, CursorWindow.CREATOR);
                }
            } else {
                columns = SafeParcelReader.readStringArray(parcel, tag);
            }
        }

        SafeParcelReader.finishHeader(parcel, end);

        // The constructor takes its arguments in a different order from the field ids: columns,
        // then windows, then status.
        DataHolder holder = new DataHolder(version, columns, windows, statusCode, metadata);
        // validateContents runs on every decoded holder before any caller can get it.
        holder.validateContents();
        return holder;
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
