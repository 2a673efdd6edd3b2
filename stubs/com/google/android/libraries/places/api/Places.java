// Stand-in for Google Places' Places (com.google.android.libraries.places is not served): remembers that the app set it up.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        // The apiKey is ignored here, while Places sends it with its requests.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
