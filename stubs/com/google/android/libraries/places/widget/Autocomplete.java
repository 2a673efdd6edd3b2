// Stand-in for Google Places' Autocomplete: builds the intent for the search screen and reads its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    static final String EXTRA_QUERY = "places.query";
    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_STATUS = "places.status";

    private Autocomplete() {
    }

    @SuppressWarnings("unchecked")
    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(EXTRA_QUERY), (List<Place.Field>) intent.getSerializableExtra(EXTRA_FIELDS));
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    public static class IntentBuilder {
        private final ArrayList<Place.Field> fields;
        private String initialQuery;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            // The mode is dropped, so the screen looks the same for overlay and fullscreen.
            this.fields = new ArrayList<>(fields);
        }

        public IntentBuilder setInitialQuery(String initialQuery) {
            this.initialQuery = initialQuery;
            return this;
        }

        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            // The filter is dropped, so results are not limited to addresses or establishments as
            // they are in Places.
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_QUERY, initialQuery)
                    .putExtra(EXTRA_FIELDS, (Serializable) fields);
        }
    }
}
