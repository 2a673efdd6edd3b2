/*
 * Builds the text-message notification settings screen from a "get" request whose tool is
 * "message", rendering each setting as a switch row. Toggling a switch sends a "set" request with
 * status "1" or "0" for that setting's attribute. A setting titled exactly "Bonus Rates" is
 * skipped. Titles containing "rate" in any letter case go to the rates container, and all others
 * go to the shifts container. It uses the same endpoint as the push screen, and only the tool
 * parameter tells the two apart.
 */
package com.jalnolor.m.settings.notifications

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.CompoundButton
import com.jalnolor.ApiEndpoint.PUSH_NOTIFICATION
import com.jalnolor.R
import com.jalnolor.TextNotifsBinding
import com.jalnolor.request
import com.jalnolor.getPid
import com.jalnolor.inflateSwitchRow
import com.jalnolor.m.settings.ToolbarActivity
import com.jalnolor.parseNotificationSettings
import com.jalnolor.setOnClickAction
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.json.JSONObject

class TextNotifsActivity : ToolbarActivity() {
    /**
     * Not locked, so it must be used from one thread only; onCreate touches it first.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TextNotifsBinding.inflate(layoutInflater)
    }

    /**
     * Reverses the slide-up entry animation applied in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_down)
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up, R.anim.hold)
        setContentView(binding.root)

        // Called after setContentView because the callback adds rows to the binding's containers.
        loadSettings()

        setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.titleText.text = title

        binding.toolbarLayout.backButton.setOnClickAction {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadSettings() {
        val request = this@TextNotifsActivity.request(
            endpointUrl = PUSH_NOTIFICATION.path,
            params = arrayOf(
                "section" to "get",
                "pid" to getPid(),
                "tool" to "message"
            )
        )

        request.subscribe { response ->
            response!!.parseNotificationSettings().forEach { notificationSetting ->
                if (notificationSetting.title != "Bonus Rates") {
                    val container =
                        if (notificationSetting.title.contains("rate", ignoreCase = true))
                            binding.ratesContainer
                        else
                            binding.shiftsContainer

                    val view = container.inflateSwitchRow(notificationSetting)
                    // Every toggle immediately sends a save for this one setting.
                    view.findViewById<CompoundButton>(R.id.list_switch).onCheckedChange { _, isChecked ->
                        saveSetting(notificationSetting, isChecked)
                    }
                }
            }
        }
    }

    /**
     * Mirrors the push screen's save, except that the tool is "message".
     */
    private fun saveSetting(notificationSetting: NotificationSetting, isChecked: Boolean) {
        val request = this@TextNotifsActivity.request(
            endpointUrl = PUSH_NOTIFICATION.path,
            params = arrayOf(
                "section" to "set",
                "pid" to getPid(),
                "tool" to "message",
                "status" to if (isChecked) "1" else "0",
                "attribute" to notificationSetting.attribute
            )
        )

        request.subscribe { response ->
            TextResponseLogger.logResponse(response!!)
        }
    }

    private object TextResponseLogger {
        fun logResponse(response: JSONObject) {
            response.toString()
        }
    }
}
