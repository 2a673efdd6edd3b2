/*
 * Supplies a Gson TypeAdapter for a requested type, given the Gson instance.
 */
package com.jalnolor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface AdapterProvider {
    <T> TypeAdapter<T> createAdapter(Gson gson, TypeToken<T> typeToken);
}
