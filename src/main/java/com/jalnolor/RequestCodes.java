/*
 * Keeps the result request codes in one place, numbered 7001 to 7008 so none collide. CAMERA is an
 * enum value read through getValue, and the rest are static constants or methods.
 */
package com.jalnolor;

/**
 * Request codes of the screens started for a result from more than one place.
 */
public enum RequestCodes {
    /**
     * This is the only enum constant. New codes must stay distinct from 7002 to 7008.
     */
    CAMERA(7001);

    public static final int shiftDetail = 7002;

    private final int value;

    RequestCodes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static int pinEnterRequestCode() {
        return 7003;
    }

    public static int pinEnterSentHomeRequestCode() {
        return 7004;
    }

    public static int pinEnterResetRequestCode() {
        return 7005;
    }

    public static int sentHomeRequestCode() {
        return 7006;
    }

    public static int getReleaseRequestCode() {
        return 7007;
    }

    public static int checkInOutRequestCode() {
        return 7008;
    }
}
