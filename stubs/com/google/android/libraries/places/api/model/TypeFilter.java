// Stand-in for Google Places' TypeFilter.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, ESTABLISHMENT
}
