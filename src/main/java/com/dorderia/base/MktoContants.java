/*
 * Holds shared string constants and one mutable flag. The constants are plain names, several with
 * an mkto. prefix, and URL paths and query templates whose %s placeholders follow String.format
 * style. Nothing here reads or writes these values; other code looks them up by field name.
 */
package com.dorderia.base;

public final class MktoContants {

    public final static String LAST_REPORT = "last_report";
    public final static String MKTO_APP_CHECKPOINT = "mkt_app_open";
    public final static String MKTO_SESSION = "mkt_app_session";
    public final static String MKTO_VERSION_CODE = "version_code";
    public final static String MKTO_INSTALL_DATE = "mkto_install_date";
    /**
     * Endpoint paths such as this one start with a slash and carry no host, so they are joined to
     * a base address elsewhere.
     */
    public final static String REPORT_ENDPOINT = "/report/events/";
    public final static String MKTO_TESTDEVICE = "mkto.testDevice";
    public final static String ADD_TEST_DEVICE = "/api/v1/test_device";
    /**
     * The three arguments are used in the order name, token, device type. For example,
     * String.format(ADD_TEST_DEVICE_GET, "a", "b", ANDROID) gives
     * /api/v1/test_device?name=a&token=b&device_type=android.
     */
    public final static String ADD_TEST_DEVICE_GET = "/api/v1/test_device?name=%s&token=%s&device_type=%s";
    /**
     * This matches ADD_TEST_DEVICE_GET but adds a fourth slot for push_token, so it needs four
     * format arguments.
     */
    public static final String ADD_TEST_DEVICE_WITH_PUSH_GET = "/api/v1/test_device?name=%s&token=%s&device_type=%s&push_token=%s";
    public final static String PUSH_TOKEN = "mkto.push_token";
    public final static String SENDER_ID = "mkto.sender_id";
    public final static String CHANNEL_NAME = "mkto.channel_name";
    public final static String APPSECRET = "mkto.secretkey";
    /**
     * It starts with '?', so it opens a query string. Its four slots fill ak, sign, ts and email
     * in that order.
     */
    public final static String SECURE_PARAMS = "?ak=%s&sign=%s&ts=%s&email=%s";
    /**
     * It takes two arguments: the first fills a path segment and the second the lst value. For
     * example, "x" and "5" give /api/v1/sync/x?lst=5.
     */
    public final static String INAPPMESSAGE = "/api/v1/sync/%s?lst=%s";
    public final static String MKTO_NEW_USER = "mkto.newuser";
    public final static String MKTO_LASTSYNC = "mkto.lastSync";
    public final static String MKTO_PRIMARY = "mkto.primary";
    public final static String MKTO_SIGNATURE = "mkto.signature";
    public final static String MKTO_EMAIL = "mkto.email";
    public final static String MKTO_TIMESTAMP = "mkto.timestamp";
    public final static String MKTO_ACCESS_KEY = "mkto.accessKey";
    public final static String MKTO_SECURE_MODE = "mkto.smode";
    public final static String MKTO_DEVICE_NAME = "mkto.devicename";
    /**
     * Like TOKEN, it starts with '&', so it extends a query that already has a '?'.
     */
    public final static String DEVICE_TYPE = "&device_type=%s";
    public final static String MUNCHKINID = "mkto.munchkinid";
    public final static String ANDROID = "android";
    public final static String TOKEN = "&token=%s";
    public final static String MKTO_INAPP_MESSAGE = "mkto.inappmessage";
    public final static String MKTO_CAMPAGIGN_ID = "mkto.campaignId";
    public final static String MKTO_BUTTON_1 = "mkto.button.1";
    public final static String MKTO_BUTTON_2 = "mkto.button.2";
    public final static String MKTO_BUTTON_3 = "mkto.button.3";
    public final static String MKTO_DUMMY_ACTION = "mkto.dummyAction";
    /**
     * This is the only field that is not final, so any code can change it at run time; it starts
     * false.
     */
    public static boolean isUnitTestApp = false;
    public static final String MKTO_SYNC_TIMEOUT = "mkto.syncTimeOut";
}
