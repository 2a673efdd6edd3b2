// Stand-in for Pendo's SDK entry point (sdk.pendo.io is not served): keeps the session the app starts; no analytics server.
package sdk.pendo.io;

import java.util.Map;

public final class Pendo {
    private static volatile String visitorId;
    private static volatile String accountId;
    private static volatile Map<String, ?> visitorData;
    private static volatile Map<String, ?> accountData;

    private Pendo() {
    }

    public static void startSession(String visitorId, String accountId, Map<String, ?> visitorData,
                                    Map<String, ?> accountData) {
        Pendo.visitorId = visitorId;
        Pendo.accountId = accountId;
        Pendo.visitorData = visitorData;
        Pendo.accountData = accountData;
    }
}
