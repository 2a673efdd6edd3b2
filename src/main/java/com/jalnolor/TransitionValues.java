/*
 * Groups a view with a map of named captured values and a list of targeted transitions. Two
 * instances are equal when they hold the identical view instance and equal value maps.
 */
package com.jalnolor;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {
    public final ArrayList targetedTransitions = new ArrayList<>();
    public final Map<String, Object> values = new HashMap();
    public View view;

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof TransitionValues) && this.view == ((TransitionValues) other).view && this.values.equals(((TransitionValues) other).values);
    }

    @Override
    public int hashCode() {
        // Uses view.hashCode, so hashing needs a non-null view; the transition list takes no part
        // in equality or hashing.
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        String str = ((returnValue + "    view = " + this.view + "\n") + "    values:");
        // Appends one indented key: value line per map entry, in the HashMap's iteration order.
        for (String key : this.values.keySet()) {
            str = str + "    " + key + ": " + this.values.get(key) + "\n";
        }
        return str;
    }
}
