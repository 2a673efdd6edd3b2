// Stand-in for Google Places' AutocompleteActivityMode.
package com.google.android.libraries.places.widget.model;

/**
 * Only OVERLAY is defined here, while the Places enum also has FULLSCREEN.
 */
public enum AutocompleteActivityMode {
    OVERLAY
}
