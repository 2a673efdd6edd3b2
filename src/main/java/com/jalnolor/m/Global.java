/*
 * App-wide constants plus the server address. Static initialization first tries to load a native
 * library, then derives baseUrl from ApiUrls. getBaseUrl resolves currentBaseUrl on each call. It
 * goes either through the native utils method followed by Tools.decode, or through
 * AppConstants.urlOverrides, which is keyed by that address. The class also holds fixed status
 * key, label and code tables, two sets of hidden document ids, and a map from route keys to
 * activity classes.
 */
package com.jalnolor.m;

import com.jalnolor.ApiUrls;
import com.jalnolor.AppConstants;
import com.jalnolor.m.profile.ProfileActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class Global {

    public static final String baseUrl;

    static {
        try {
            System.loadLibrary("ecfg");
        } catch (UnsatisfiedLinkError e) {
            // Without the native library utils is unusable; Tools.useNativeConfig() keeps it unused.
        }
    }

    public static final String[] paidStatusKeys = new String[]{"paid", "pClient", "pIntely", "pInput", "wPaid"};

    public static final String[] paymentStatusLabels = new String[]{"Paid", "Pending Facility Approval", "Pending Northwind Review", "Attention Required", "Will Be Paid", "Can Be Paid Today"};

    public static final String[] statusCodesPrimary = new String[]{"20", "35", "34", "31", "32", "45", "46"};

    public static final String[] statusCodesSecondary = new String[]{"21", "25", "26"};

    /** Document-list ids (IP and Universal schema) that the inbox leaves out and the feed's badge doesn't count. */
    public static final Set<String> hiddenIpDocIds = new HashSet<>();
    public static final Set<String> hiddenUniversalDocIds = new HashSet<>();

    /**
     * An anonymous raw HashMap filled by an instance initializer; values are Class objects, so
     * callers must cast what get returns.
     */
    public static final HashMap activityRoutes = new HashMap() {
        {
            this.put("WRKHIST", SignupWorkHistory.class);
            this.put("SIGN", OfferLetterSignature.class);
            this.put("ADDRESS", ProfileActivity.class);
            this.put("BANK", ActivationBank.class);
        }
    };

    static {
        ApiUrls.Companion companion = ApiUrls.Companion;
        baseUrl = companion.ByteArray_FORMA(companion.getKeyB());
    }

    /**
     * Both fields copy baseUrl, so they must stay below the static block that assigns it; only
     * currentBaseUrl can be reassigned, and WEB_ROOT keeps the startup value.
     */
    public static String currentBaseUrl = baseUrl;

    public static final String WEB_ROOT = baseUrl;

    public static String getBaseUrl() {
        if (Tools.usesEmbeddedRoots()) {

            // Resolved through the native library
            String baseUrl = utils(currentBaseUrl);

            return Tools.decode(baseUrl);

        } else {
            Map urlConstantsMap = AppConstants.urlOverrides;

            // An address that is a key in the override map is swapped for its mapped value; any
            // other address is returned unchanged.
            if (urlConstantsMap.containsKey(currentBaseUrl)) {
                return (String) urlConstantsMap.get(currentBaseUrl);
            } else {
                return currentBaseUrl;
            }
        }
    }

    public static native String utils(String p0);
}
