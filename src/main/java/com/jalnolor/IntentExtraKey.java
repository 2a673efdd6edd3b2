/*
 * Each constant wraps a camel-case string that differs from its name(). For example,
 * SHIFT_ID.getKey() returns "shiftId" while SHIFT_ID.name() returns "SHIFT_ID", so the two are not
 * interchangeable as extra keys.
 */
package com.jalnolor;

/**
 * Names of the extras and arguments that screens pass to each other.
 */
public enum IntentExtraKey {
    CHECKING_IN("checkingIn"),
    CHECK_IN_OUT_ACTION("checkInOutAction"),
    CHECK_IN_OUT_DOUBLE("checkInOutDouble"),
    CLIENT_ID("clientId"),
    CONTRACT("contract"),
    COOKIE("cookie"),
    DOC_LINK("docLink"),
    EVENT_SHIFT("eventShift"),
    INSERT_COOKIE("insertCookie"),
    IS_PDF("isPdf"),
    JSON_STR("jsonStr"),
    MISSING_DOCS("missingDocs"),
    NEED_AUTH("needAuth"),
    OFFLINE("offline"),
    PAGE_INDEX("pageIndex"),
    PAGE_TYPE("pageType"),
    REQUEST_DETAIL_JSON("requestDetailJson"),
    SEND_SPECIAL_FORM_TO_API("sendSpecialFormToApi"),
    SHIFT_ID("shiftId"),
    SHIFT_JSON("shiftJson"),
    SHIFT_STATUS("shiftStatus"),
    SIGN_DOC_URL("signDocUrl"),
    UPDATE_PROFILE("updateProfile"),
    URL("url");

    /**
     * Fixed per constant. A sender and a receiver agree on an extra only when both use the same
     * constant's key.
     */
    private final String key;

    IntentExtraKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
