/*
 * Rebuilds a ListStringParcel by reading tagged fields until the recorded object end: field 1
 * becomes the list, field 2 the string, and any other id is skipped. A field that never appears
 * stays null in the result.
 */
package com.jalnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListStringParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        ArrayList list = null;
        String string = null;
        // Fields may arrive in any order; the loop stops at the end position read from the header.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                list = ParcelReader.readList(parcel, header);
            } else if (fieldId != 2) {
                // Skipping unknown ids lets parcels that carry extra fields still be read.
                ParcelReader.skipField(parcel, header);
            } else {
                string = ParcelReader.readString(parcel, header);
            }
        }
        // Confirms reading stopped exactly at the object end before the result is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ListStringParcel(list, string);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ListStringParcel[i];
    }
}
