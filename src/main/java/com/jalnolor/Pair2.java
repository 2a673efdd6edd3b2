/*
 * Pair of two nullable values, with null-aware equality through ObjectsCompat, a matching hash
 * code and a Pair{first second} string form.
 */
package com.jalnolor;

import androidx.core.util.ObjectsCompat;

public class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 p = (Pair2) obj;
        return ObjectsCompat.equals(p.first, this.first) && ObjectsCompat.equals(p.second, this.second);
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        int hashCode2 = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            hashCode = this.second.hashCode();
        }
        // XOR of the two hashes, with null counted as 0. Swapped pairs such as (a, b) and (b, a)
        // share a hash, and a pair of two equal values hashes to 0.
        return hashCode2 ^ hashCode;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
