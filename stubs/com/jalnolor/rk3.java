// Stand-in for rk3, an obfuscated helper of the in-app messaging SDK (com.dorderia), which isn't
// served: its requests to the SDK's host. That host isn't served here either, so every request
// fails the way the callers handle (MktoException).
package com.jalnolor;

import android.content.Context;

import com.dorderia.errors.MktoException;

import org.json.JSONObject;

public final class rk3 {
    private rk3() {
    }

    public static JSONObject g(String path, Context context) throws MktoException {
        throw new MktoException("The SDK's host is not served: " + path);
    }
}
