/*
 * Shows a read-only summary of the I-9 answers passed in the "data" extra and hands the same map
 * on to the next screen.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.InformationBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.HashMap;

/**
 * Review step of the I-9 form: shows what the names, birth date, SSN and address steps collected
 * in "data", and goes on to the signature or back to the first step to edit.
 */
public class I9InformationActivity extends AppCompatActivity {
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new I9InformationActivity$InflateBinding(this));
    public HashMap<String, String> data = new HashMap<>();

    public final InformationBinding getBinding() {
        return (InformationBinding) binding.getValue();
    }

    private String field(String key) {
        // Missing keys show as empty text.
        String value = data.get(key);
        return value == null ? "" : value;
    }

    /**
     * Hands the current map forward and finishes, so Back from the next screen skips this review.
     */
    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("data", data);
        startActivity(intent);
        finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        setContentView(getBinding().getRoot());
        // Without the extra, data stays empty and every line prints blank fields.
        if (getIntent().hasExtra("data")) data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        String social = field("social");
        // Only the last four SSN characters show: "123456789" gives "***-**-6789". Four or fewer
        // characters show as entered.
        getBinding().summaryText.setText(field("fName") + " " + field("mName") + " " + field("lName")
                + "\nOther last names: " + field("otherLName")
                + "\nDate of birth: " + field("dob")
                + "\nSSN: " + (social.length() > 4 ? "***-**-" + social.substring(social.length() - 4) : social)
                + "\n" + field("address") + " " + field("aptNum")
                + "\n" + field("city") + ", " + field("state") + " " + field("zip")
                + "\n" + field("email") + "\n" + field("phone"));
        getBinding().editButton.setOnClickListener(v -> open(I9NamesActivity.class));
        getBinding().continueButton.setOnClickListener(v -> open(I9ConfirmationActivity.class));
    }
}
