/*
 * Rebuilds a WebImage from a safe-parcel stream by reading tagged fields until the header's end
 * offset. Field 1 is the version, 2 a Uri, 3 the width and 4 the height; unknown ids are skipped.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.SafeParcelReader;

public final class WebImageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are matched by id, not by position. For example, a stream holding only field 2
        // yields a WebImage with that Uri and a version, width and height of 0.
        int end = SafeParcelReader.beginObjectHeader(parcel);
        int version = 0;
        int width = 0;
        Uri uri = null;
        int height = 0;

        while (parcel.dataPosition() < end) {
            int tag = SafeParcelReader.readTag(parcel);
            int fieldId = SafeParcelReader.getFieldId(tag);

            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, tag);
                        } else {
                            height = SafeParcelReader.readInt(parcel, tag);
                        }
                    } else {
                        width = SafeParcelReader.readInt(parcel, tag);
                    }
                } else {
                    // The Uri is read with Uri.CREATOR, so it stays null if field 2 is absent.
                    uri = SafeParcelReader.readParcelable(parcel, tag, Uri.CREATOR);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, tag);
            }
        }

        SafeParcelReader.finishHeader(parcel, end);
        // The arguments are passed as version, uri, width, height, so width (id 3) comes before
        // height (id 4) even though they are declared in a different order above.
        return new WebImage(version, uri, width, height);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WebImage[i];
    }
}
