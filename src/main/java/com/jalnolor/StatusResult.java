/*
 * Parcelable holder for a Google Play services Status, with a shared SUCCESS constant built from
 * Status.v0 and a creator for reading back.
 */
package com.jalnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends ParcelableBase {
   public static final StatusResult SUCCESS = new StatusResult(Status.v0);
   public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
   public final Status status;

   public StatusResult(Status status) {
      this.status = status;
   }

   public final Status getStatus() {
      return this.status;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The position returned by beginHeader must reach finishHeader after the status is written
      // as field 1.
      int header = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
      ParcelWriter.finishHeader(parcel, header);
   }
}
