/*
 * Pairs a raw timestamp read from a ProtoReader with its TimeBaseConverter-adjusted value, and
 * parcels both as two longs, start then end, matching the order createFromParcel reads them.
 */
package com.jalnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimedValue extends BaseParcelable {
   public static final Parcelable.Creator<TimedValue> CREATOR = new Parcelable.Creator<TimedValue>() {
      public TimedValue createFromParcel(Parcel parcel) {
         return new TimedValue(parcel.readLong(), parcel.readLong());
      }

      public TimedValue[] newArray(int size) {
         return new TimedValue[size];
      }
   };
   public final long end;
   public final long start;

   public TimedValue(long start, long end) {
      this.start = start;
      this.end = end;
   }

   public static TimedValue read(ProtoReader reader, long offset, TimeBaseConverter converter) {
      long timestamp = readTimestamp(reader, offset);
      return new TimedValue(timestamp, converter.adjustTimestamp(timestamp));
   }

   /**
    * Example: flag byte 0x81, a following unsigned int 5 and offset 0 give 1 << 32 | 5 =
    * 4294967301. The sum is masked to 33 bits, so a large offset wraps. Without bit 7 only the
    * flag byte is read, and Long.MIN_VALUE + 1 is returned.
    */
   public static long readTimestamp(ProtoReader reader, long offset) {
      long flags = reader.readUnsignedByte();
      // A 33-bit timestamp follows only when bit 7 of the flags is set.
      return (flags & 128L) != 0L ? ((flags & 1L) << 32 | reader.readUnsignedInt()) + offset & 8589934591L : -9223372036854775807L;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeLong(this.start);
      parcel.writeLong(this.end);
   }
}
