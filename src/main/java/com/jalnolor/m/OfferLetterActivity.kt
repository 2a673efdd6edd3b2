/*
 * Makes an ExposureCustomView the whole screen and asks it to load the info id from the intent.
 * The signature fields are public so that the view's signature region can write them.
 */
package com.jalnolor.m

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.m.exposureCustomView.ExposureCustomView

/**
 * Shows the info screen named by the "infoID" extra (an offer letter or another onboarding
 * screen). A signature region drawn on it stores the signature here.
 */
class OfferLetterActivity : AppCompatActivity() {
    var signature: String? = null
    var isSignatureValid = false
    var signatureType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val infoView = ExposureCustomView(this)
        setContentView(infoView)
        // Without an infoID extra, the view is shown with nothing loaded.
        intent.getStringExtra("infoID")?.let { infoView.loadInfo(it) }
    }
}
