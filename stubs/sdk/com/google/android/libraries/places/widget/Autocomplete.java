// Stand-in for the Google Places SDK's Autocomplete widget (not served here): only the members this
// app calls. The intent starts no search screen of its own (action "standin.places.AUTOCOMPLETE");
// the place picked is the one the system property "standin.places.place" names, as
// "address|lat,lng" (e.g. "1 Main St|12.5,77.25"); none named (or malformed) gives null.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    public static final String ACTION_AUTOCOMPLETE = "standin.places.AUTOCOMPLETE";

    private Autocomplete() {
    }

    @Nullable
    public static Place getPlaceFromIntent(@Nullable Intent intent) {
        String setting = System.getProperty("standin.places.place");
        int bar = setting == null ? -1 : setting.lastIndexOf('|');
        if (bar < 0) {
            return null;
        }
        String[] coords = setting.substring(bar + 1).split(",");
        if (coords.length != 2) {
            return null;
        }
        try {
            LatLng latLng = new LatLng(Double.parseDouble(coords[0].trim()), Double.parseDouble(coords[1].trim()));
            return new Place(setting.substring(0, bar).trim(), latLng);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        /** Throws IllegalStateException when Places.initialize was not called. */
        @NonNull
        public Intent build(@NonNull Context context) {
            if (!Places.isInitialized()) {
                throw new IllegalStateException("Places must be initialized first");
            }
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            return new Intent(ACTION_AUTOCOMPLETE)
                    .putExtra("mode", mode.name())
                    .putStringArrayListExtra("fields", names);
        }
    }
}
