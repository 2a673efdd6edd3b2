// Stand-in for the OkHttp logging interceptor Pendo carries: its Logger, whose DEFAULT writes to the log.
package sdk.pendo.io.network.interfaces;

import android.util.Log;

public final class HttpLoggingInterceptor {
    private HttpLoggingInterceptor() {
    }

    public interface Logger {
        Logger DEFAULT = message -> Log.i("OkHttp", message);

        void log(String message);
    }
}
