// Stand-in for Pendo's internal logger (sdk.pendo.io.f3.h): b() is the shared logger, a() writes a message at a log priority.
package sdk.pendo.io.f3;

import android.util.Log;

public final class h {
    private static final h INSTANCE = new h();

    private h() {
    }

    public static h b() {
        return INSTANCE;
    }

    public void a(String message, int priority, Throwable error) {
        Log.println(priority, "Pendo", error == null ? message : message + '\n' + Log.getStackTraceString(error));
    }
}
