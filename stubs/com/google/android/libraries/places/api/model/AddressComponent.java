// Stand-in for Google Places' AddressComponent.
package com.google.android.libraries.places.api.model;

import java.util.List;

public abstract class AddressComponent {
    public abstract List<String> getTypes();

    public abstract String getShortName();
}
