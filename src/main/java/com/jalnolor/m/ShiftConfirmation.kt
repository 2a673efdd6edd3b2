/*
 * Fills a confirmation layout from string extras and closes on Done; missing extras leave their
 * views empty.
 */
package com.jalnolor.m

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ShiftConfirmationBinding

/** Confirms the shift taken in a cancellation swap: the server's message and the new shift. */
class ShiftConfirmation : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ShiftConfirmationBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)
        binding.messageText.text = intent.getStringExtra("message")
        binding.clientText.text = intent.getStringExtra("clientName")
        // Joins only the parts present: qType "RN" and miles "5 mi" give "RN • 5 mi", and an empty
        // or absent qType gives just "5 mi".
        binding.detailsText.text = listOfNotNull(intent.getStringExtra("qType"), intent.getStringExtra("miles"))
            .filter { it.isNotEmpty() }.joinToString(" • ")
        binding.dateText.text = intent.getStringExtra("shiftDate")
        binding.timeText.text = intent.getStringExtra("shiftTime")
        binding.rateText.text = intent.getStringExtra("shiftRate")
        binding.doneButton.setOnClickListener { finish() }
    }
}
