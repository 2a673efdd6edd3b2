/*
 * Sums the values of a SparseIntArray into three counts split by key threshold, and can subtract
 * one set of counts from another.
 */
package com.jalnolor;

import android.util.SparseIntArray;

public abstract class SparseIntArrayCounter {

  public static class CountStats {
    public int total;
    public int above16;
    public int above700;

    public CountStats(int total, int above16, int above700) {
      this.total = total;
      this.above16 = above16;
      this.above700 = above700;
    }

    /**
     * Subtracts field by field into a new object; neither operand changes, and results may go
     * negative.
     */
    public CountStats subtract(CountStats countStats) {
      int newTotal = total - countStats.getTotal();
      int newAbove16 = above16 - countStats.getAbove16();
      int newAbove700 = above700 - countStats.getAbove700();

      return new CountStats(newTotal, newAbove16, newAbove700);
    }

    public int getAbove700() {
      return above700;
    }

    public int getAbove16() {
      return above16;
    }

    public int getTotal() {
      return total;
    }
  }

  /**
   * Reads only array[0]: a null array or a null first element gives all zeros, while an empty
   * array throws ArrayIndexOutOfBoundsException. Keys above 700 also count toward above16, so keys
   * 10→3, 20→5 and 800→2 give total 10, above16 7 and above700 2.
   */
  public static CountStats countEntries(SparseIntArray[] array) {
    int total = 0;
    int above16 = 0;
    int above700 = 0;

    if (array != null && array[0] != null) {
      SparseIntArray sparseArray = array[0];

      for (int i = 0; i < sparseArray.size(); i++) {
        int key = sparseArray.keyAt(i);
        int value = sparseArray.valueAt(i);

        total += value;

        if (key > 700) {
          above700 += value;
        }

        if (key > 16) {
          above16 += value;
        }
      }
    }

    return new CountStats(total, above16, above700);
  }
}
