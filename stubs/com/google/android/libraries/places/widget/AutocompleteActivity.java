// Stand-in for Google Places' search screen: the user types the place, OK hands it back; without Places set up it fails.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent(getIntent());
        if (!Places.isInitialized()) {
            setResult(RESULT_ERROR, result.putExtra(Autocomplete.EXTRA_STATUS,
                    new Status(CommonStatusCodes.DEVELOPER_ERROR, "Places must be initialized.")));
            finish();
            return;
        }
        EditText query = new EditText(this);
        query.setText(getIntent().getStringExtra(Autocomplete.EXTRA_QUERY));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // The typed text comes back as it is, with no search, while Places returns a
            // prediction its service looked up.
            setResult(RESULT_OK, result.putExtra(Autocomplete.EXTRA_QUERY, query.getText().toString()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query);
        layout.addView(ok);
        setContentView(layout);
    }
}
