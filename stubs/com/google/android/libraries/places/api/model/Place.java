// Stand-in for Google Places' Place: with no Places service, a place is the text the user entered, under the fields asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {
    private final String text;
    private final List<Field> fields;

    public Place(String text, List<Field> fields) {
        this.text = text;
        this.fields = fields;
    }

    public String getName() {
        return fields.contains(Field.NAME) ? text : null;
    }

    public String getAddress() {
        return fields.contains(Field.ADDRESS) ? text : null;
    }

    // No geocoder stands behind the stand-in: a typed place has no components, position or phone.
    public AddressComponents getAddressComponents() {
        return null;
    }

    public LatLng getLatLng() {
        return null;
    }

    public String getPhoneNumber() {
        return null;
    }

    public enum Field {
        ADDRESS, ADDRESS_COMPONENTS, LAT_LNG, NAME, PHONE_NUMBER
    }
}
