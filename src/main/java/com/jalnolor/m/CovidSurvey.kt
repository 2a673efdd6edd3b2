/*
 * A survey screen built in code, with a title and one confirm button. The activity result is
 * preset so that only the button reports success.
 */
package com.jalnolor.m

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The screening survey an accept can ask for (extra "surveyId"): confirming it answers RESULT_OK,
 * so the caller retries the accept; leaving it answers RESULT_CANCELED.
 */
class CovidSurvey : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preset so that Back, or any other exit without a tap on the button, reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
        // 16 dp in pixels; at density 2.0 this is 32.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.covidsurvey_alertDialog_title) })
            addView(Button(context).apply {
                setText(R.string.covidsurvey_startsuvey_alertDialog_buttonOk)
                setOnClickListener {
                    // Returns the launching intent as the result data, so the caller gets its own
                    // extras, such as surveyId, back.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        })
    }
}
