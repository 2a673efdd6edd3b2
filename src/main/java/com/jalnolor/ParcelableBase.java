/*
 * Gives Parcelable subclasses a fixed describeContents result of 0 that they cannot override,
 * since the method is final.
 */
package com.jalnolor;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
