/*
 * Group of TrackFormat entries that can be parcelled and compared by content. The parcel
 * constructor reads a count and then that many formats, the same layout writeToParcel produces.
 * equals compares the arrays element-wise, and hashCode is computed once and cached.
 */
package com.jalnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TrackGroup implements Parcelable {
   public static final Parcelable.Creator<TrackGroup> CREATOR = new Parcelable.Creator<TrackGroup>() {
      public TrackGroup createFromParcel(Parcel parcel) {
         return new TrackGroup(parcel);
      }

      public TrackGroup[] newArray(int size) {
         return new TrackGroup[size];
      }
   };
   public int cachedHashCode;
   public final int length;
   public final TrackFormat[] formats;

   public TrackGroup(Parcel parcel) {
      this.length = parcel.readInt();
      this.formats = new TrackFormat[this.length];

      for(int index = 0; index < this.length; ++index) {
         this.formats[index] = (TrackFormat)parcel.readParcelable(TrackFormat.class.getClassLoader());
      }

   }

   /**
    * The given array is stored directly, not copied, so later changes by the caller show up in
    * this group.
    */
   public TrackGroup(TrackFormat... formats) {
      boolean hasFormats;
      if (formats.length > 0) {
         hasFormats = true;
      } else {
         hasFormats = false;
      }

      Assertions.f(hasFormats);
      this.formats = formats;
      this.length = formats.length;
   }

   public TrackFormat getFormat(int index) {
      return this.formats[index];
   }

   /**
    * Matches by reference, so an equal but distinct format yields -1.
    */
   public int indexOf(TrackFormat format) {
      int index = 0;

      while(true) {
         TrackFormat[] formats = this.formats;
         if (index >= formats.length) {
            return -1;
         }

         if (format == formats[index]) {
            return index;
         }

         ++index;
      }
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && TrackGroup.class == other.getClass()) {
         TrackGroup group = (TrackGroup)other;
         // The length check is a cheap filter before Arrays.equals compares the formats pairwise
         // with equals.
         if (this.length == group.length && Arrays.equals(this.formats, group.formats)) {
            return true;
         }

         return false;
      } else {
         return false;
      }
   }

   public int hashCode() {
      // 0 means not yet computed; if the sum itself is 0, it is simply recomputed on every call.
      if (this.cachedHashCode == 0) {
         this.cachedHashCode = 527 + Arrays.hashCode(this.formats);
      }

      return this.cachedHashCode;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.length);

      for(int index = 0; index < this.length; ++index) {
         parcel.writeParcelable(this.formats[index], 0);
      }

   }
}
