/*
 * Rebuilds a Status from a Parcel: reads a header giving the end of the object's data, then reads
 * tagged fields until that position, dispatching on each field id and skipping ids it does not
 * know. Fields absent from the parcel keep zero or null.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import parcel.ParcelReader;

public final class Wwwwwwwww_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Although named as a start, this value is the end bound for both the loop and checkEnd.
        int headerStart = ParcelReader.readHeader(in);
        int statusCode = 0;
        int resolutionCode = 0;
        String statusMessage = null;
        PendingIntent resolutionPendingIntent = null;
        ConnectionResult connectionResult = null;
        while (in.dataPosition() < headerStart) {
            int field = ParcelReader.readTag(in);
            switch (ParcelReader.getFieldId(field)) {
                case 1:
                    resolutionCode = ParcelReader.readInt(in, field);
                    break;
                case 2:
                    statusMessage = ParcelReader.readString(in, field);
                    break;
                // Field 1000 supplies the constructor's first argument and field 1 its second, so
                // the ids do not follow argument order.
                case 1000:
                    statusCode = ParcelReader.readInt(in, field);
                    break;
                case 3:
                    resolutionPendingIntent = ParcelReader.readParcelable(in, field, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = ParcelReader.readParcelable(in, field, ConnectionResult.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(in, field);
                    break;
            }
        }
        ParcelReader.checkEnd(in, headerStart);
        return new Status(statusCode, resolutionCode, statusMessage, resolutionPendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
