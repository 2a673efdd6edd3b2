/*
 * Open-addressing set with linear probing, where a null slot means empty, so null cannot be added.
 * add and remove both start at the mixed hash masked to the table size and step forward one slot
 * at a time, wrapping through mask. add doubles the table through rehash once size reaches
 * threshold. remove repairs probe runs with shiftKeys so that later lookups still find entries
 * that were moved.
 */
package com.jalnolor;

public final class ObjectHashSet {
   public final float loadFactor;
   public int mask;
   public int size;
   public int threshold;
   public Object[] table;

   public ObjectHashSet() {
      this(16, 0.75F);
   }

   public ObjectHashSet(int expected, float loadFactor) {
      this.loadFactor = loadFactor;
      int capacity = HashSizes.arraySize(expected);
      this.mask = capacity - 1;
      this.threshold = (int)((float)capacity * loadFactor);
      this.table = new Object[capacity];
   }

   public static int hash(int value) {
      // Multiplies by the golden-ratio constant, then folds the high half into the low bits so
      // masking to a small table keeps high-bit differences.
      int mixed = value * -1640531527;
      return mixed ^ mixed >>> 16;
   }

   public boolean add(Object element) {
      Object[] table = this.table;
      int mask = this.mask;
      int hashCode = element.hashCode();
      int slot = hash(hashCode) & mask;
      Object current = table[slot];
      if (current != null) {
         if (current.equals(element)) {
            return false;
         }

         while(true) {
            slot = slot + 1 & mask;
            current = table[slot];
            if (current == null) {
               break;
            }

            if (current.equals(element)) {
               return false;
            }
         }
      }

      table[slot] = element;
      int newSize = this.size + 1;
      this.size = newSize;
      // With capacity 16 and load factor 0.75 the threshold is 12, so the twelfth stored element
      // doubles the table to 32.
      if (newSize >= this.threshold) {
         this.rehash();
      }

      return true;
   }

   /**
    * Returns the live backing array, empty slots included, not a copy.
    */
   public Object[] toArray() {
      return this.table;
   }

   public void rehash() {
      Object[] oldTable = this.table;
      int index = oldTable.length;
      int newCapacity = index << 1;
      int newMask = newCapacity - 1;
      Object[] newTable = new Object[newCapacity];

      // Walks old slots downward from the end and stops once size entries are moved; equal
      // elements never coexist, so placement needs no equals check.
      for(int remaining = this.size; remaining != 0; --remaining) {
         do {
            --index;
         } while(oldTable[index] == null);

         int slot = hash(oldTable[index].hashCode()) & newMask;
         if (newTable[slot] != null) {
            do {
               slot = slot + 1 & newMask;
            } while(newTable[slot] != null);
         }

         newTable[slot] = oldTable[index];
      }

      this.mask = newMask;
      this.threshold = (int)((float)newCapacity * this.loadFactor);
      this.table = newTable;
   }

   public boolean remove(Object element) {
      Object[] table = this.table;
      int mask = this.mask;
      int hashCode = element.hashCode();
      int slot = hash(hashCode) & mask;
      Object current = table[slot];
      if (current == null) {
         return false;
      } else if (current.equals(element)) {
         return this.shiftKeys(slot, table, mask);
      } else {
         while(true) {
            slot = slot + 1 & mask;
            current = table[slot];
            if (current == null) {
               return false;
            }

            if (current.equals(element)) {
               return this.shiftKeys(slot, table, mask);
            }
         }
      }
   }

   /**
    * Removes the entry at slot by pulling later entries of its run back into the gap, repeating
    * from the vacated slot until an empty slot ends the run; it always returns true.
    */
   public boolean shiftKeys(int slot, Object[] table, int mask) {
      --this.size;

      while(true) {
         int next = slot + 1;

         while(true) {
            next &= mask;
            Object entry = table[next];
            if (entry == null) {
               table[slot] = null;
               return true;
            }

            int home = hash(entry.hashCode()) & mask;
            // Move the entry back only if its home slot does not lie cyclically between slot and next.
            if (slot <= next ? slot >= home || home > next : slot >= home && home > next) {
               // Example with mask 7, slot 2 and next 4: an entry whose home is 1 moves to slot 2,
               // while one whose home is 3 stays.
               table[slot] = entry;
               slot = next;
               break;
            }

            ++next;
         }
      }
   }

   public int size() {
      return this.size;
   }
}
