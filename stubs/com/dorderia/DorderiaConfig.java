// Stand-in for the in-app messaging SDK's configuration types (com.dorderia's own, not in the
// tree): the notification config the app may hand the SDK, and the secure-mode signature.
package com.dorderia;

public final class DorderiaConfig {
    private DorderiaConfig() {
    }

    public static class Notification {
    }

    public static class SecureMode {
        private String accessKey;
        private String signature;
        private long timestamp;
        private String email;

        public String getAccessKey() {
            return accessKey;
        }

        public String getSignature() {
            return signature;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getEmail() {
            return email;
        }
    }
}
