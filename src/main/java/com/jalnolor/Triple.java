/*
 * Immutable generic holder for three values. It offers Kotlin-style componentN accessors, value
 * equality and a toString of the form (a, b, c).
 */
package com.jalnolor;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Triple<A, B, C> implements Serializable {
    public final A first;
    public final B second;
    public final C third;

    /**
     * Takes plain Objects and casts them to the type parameters; the casts are erased, so no type
     * check happens here.
     */
    public Triple(Object first, Object second, Object third) {
        this.first = (A) first;
        this.second = (B) second;
        this.third = (C) third;
    }

    /**
     * The componentN methods return the same fields as the getters, in order, for positional
     * access.
     */
    public final A component1() {
        return first;
    }

    public final B component2() {
        return second;
    }

    public final C component3() {
        return third;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }

    public final C getThird() {
        return third;
    }

    @Override
    public String toString() {
        return "(" + this.getFirst() + ", " + this.getSecond() + ", " + this.getThird() + ')';
    }

    @Override
    public int hashCode() {
        int thirdHash = 0;
        int firstHash = this.getFirst() == null ? 0 : this.getFirst().hashCode();
        int secondHash = this.getSecond() == null ? 0 : this.getSecond().hashCode();

        if (this.getThird() != null) {
            thirdHash = this.getThird().hashCode();
        }

        // Each null counts as 0, and earlier parts are weighted by powers of 31; for hashes 1, 2
        // and 3 the result is (1*31+2)*31+3 = 1026.
        return (firstHash * 31 + secondHash) * 31 + thirdHash;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise each part is compared with the null-safe
        // Intrinsics.areEqual, stopping at the first mismatch.
        if (this != other) {
            if (!(other instanceof Triple)) {
                return false;
            }

            Triple triple = (Triple) other;
            if (!Intrinsics.areEqual(this.getFirst(), triple.getFirst())) {
                return false;
            }

            if (!Intrinsics.areEqual(this.getSecond(), triple.getSecond())) {
                return false;
            }

            if (!Intrinsics.areEqual(this.getThird(), triple.getThird())) {
                return false;
            }
        }

        return true;
    }
}
