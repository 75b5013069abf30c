/*
 * Rebuilds a Scope from a Parcel by reading tagged fields up to the end position taken from the
 * header: field 1 is an int, field 2 a string, and other ids are skipped. A missing field leaves 0
 * or null in the constructed Scope.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class Wwwwwwwwww_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int headerStart = ParcelReader.readHeader(p);
        int versionCode = 0;
        String scopeUri = null;
        while (p.dataPosition() < headerStart) {
            int field = ParcelReader.readTag(p);
            switch (ParcelReader.getFieldId(field)) {
                case 1:
                    versionCode = ParcelReader.readInt(p, field);
                    break;
                case 2:
                    scopeUri = ParcelReader.readString(p, field);
                    break;
                default:
                    ParcelReader.skipField(p, field);
                    break;
            }
        }
        ParcelReader.checkEnd(p, headerStart);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
