/*
 * Listener contract for session data, pause state and active state, with a nested helper that
 * supplies a default flag.
 */
package sdk.pendo.io.z7;

import java.io.IOException;

import sdk.pendo.io.models.SessionData;

public interface d {

    void a(SessionData appState, boolean forceSendToServer) throws IOException;

    void a(SessionData sessionData) throws IOException;

    void a(boolean isSessionPaused);

    void b(boolean isActive);

    final class a {
        /**
         * Forwards to the two-argument overload with forceSendToServer set to false.
         */
        public static void a(d sessionListener, SessionData sessionData) throws IOException {
            sessionListener.a(sessionData, false);
        }
    }
}
