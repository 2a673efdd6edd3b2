/*
 * Builds the push-notification settings screen from a "get" request for the "push" tool, placing
 * each returned setting in one of three containers by its attribute. Shift-match entries get a
 * delete button; after the user confirms, it sends a delete request built from the entry's cid,
 * day, caretime and hours, and removes the row. Every other entry gets a switch, and each change
 * sends a "set" request with status "1" or "0". The empty placeholder follows the shift
 * container's child count and is checked again after loading and after each deletion.
 */
package com.jalnolor.m.settings.notifications

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.jalnolor.ApiEndpoint.PUSH_NOTIFICATION
import com.jalnolor.PushNotifsBinding
import com.jalnolor.R
import com.jalnolor.request
import com.jalnolor.getPid
import com.jalnolor.inflateButtonRow
import com.jalnolor.inflateSwitchRow
import com.jalnolor.m.settings.ToolbarActivity
import com.jalnolor.parseNotificationSettings
import com.jalnolor.setOnClickAction
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.json.JSONObject
import androidx.appcompat.app.AlertDialog

class PushNotifsActivity : ToolbarActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be used from one thread;
     * setContentView in onCreate is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PushNotifsBinding.inflate(layoutInflater)
    }

    /**
     * Plays the slide-down exit after super.finish, the reverse of the slide-up entry set in
     * onCreate.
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

        // Runs after setContentView because the response callback inflates rows into the binding's
        // containers.
        loadSettings()

        setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.titleText.text = title

        // Goes through the dispatcher so registered back callbacks get the press before the
        // default handling.
        binding.toolbarLayout.backButton.setOnClickAction {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadSettings() {
        val request = this@PushNotifsActivity.request(
            endpointUrl = PUSH_NOTIFICATION.path,
            params = arrayOf(
                "section" to "get",
                "pid" to getPid(),
                "tool" to "push"
            )
        )

        request.subscribe { response ->
            response!!.parseNotificationSettings().forEach { setting: NotificationSetting ->
                val view = when (setting.attribute) {
                    "intelyMatch" -> binding.shiftsContainer.inflateButtonRow(setting)
                    "BonusRate"   -> binding.ratesContainer.inflateSwitchRow(setting)
                    else          -> binding.generalContainer.inflateSwitchRow(setting)
                }

                // Repeats the attribute test to attach the matching handler to the row just
                // inflated: a delete button for shift rows, a switch for the rest.
                when (setting.attribute) {
                    "intelyMatch" -> {
                        view.findViewById<View>(R.id.delete).setOnClickAction {
                            // A new dialog is built on every tap, so each one holds the setting
                            // and row captured by this loop pass.
                            val dialog = AlertDialog.Builder(this@PushNotifsActivity).create()
                            dialog.setMessage("Are you sure you want to delete this shift notification?")
                            dialog.setButton(AlertDialog.BUTTON_POSITIVE,
                                getString(R.string.ok)
                            ) { _: DialogInterface?, _: Int ->
                                deleteSetting(setting)
                                // The row is removed as soon as the request is issued, without
                                // waiting for the server's reply.
                                binding.shiftsContainer.removeView(view)
                                // Shows the placeholder again once the last shift row is gone.
                                refreshEmptyView()
                            }
                            dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                                getString(R.string.cancel)
                            ) { _, _ -> }

                            dialog.show()
                        }
                    }
                    else -> {
                        // Each toggle sends its own save request straight away, and nothing is
                        // batched.
                        view.findViewById<CompoundButton>(R.id.list_switch).onCheckedChange { _, isChecked ->
                            saveSetting(setting, isChecked)
                        }
                    }
                }
            }

            // Only the shifts container is counted, so general or rate rows alone still leave the
            // placeholder visible.
            refreshEmptyView()
        }
    }

    /**
     * The attribute identifies which setting to change, and the boolean is sent as "1" or "0" to
     * match the status format read back by isChecked.
     */
    private fun saveSetting(notificationSetting: NotificationSetting, isChecked: Boolean) {
        val request = this@PushNotifsActivity.request(
            endpointUrl = PUSH_NOTIFICATION.path,
            params = arrayOf(
                "section" to "set",
                "pid" to getPid(),
                "tool" to "push",
                "status" to if (isChecked) "1" else "0",
                "attribute" to notificationSetting.attribute
            )
        )

        request.subscribe { response ->
            SetResponseHandler.handleResponse(response!!)
        }
    }

    /**
     * A shift entry is identified by the cid, day, caretime and hours fields together rather than
     * by its attribute, and this request carries no "tool" parameter.
     */
    private fun deleteSetting(notificationSetting: NotificationSetting) {
        val request = this@PushNotifsActivity.request(
            endpointUrl = PUSH_NOTIFICATION.path,
            params = arrayOf(
                "section" to "deleteIntelyMatch",
                "pid" to getPid(),
                "cid" to notificationSetting.cid,
                "day" to notificationSetting.day,
                "caretime" to notificationSetting.caretime,
                "hours" to notificationSetting.hours,
            )
        )

        request.subscribe { response ->
            DeleteResponseHandler.handleResponse(response!!)
        }
    }

    /**
     * Both the empty view and its message switch together, using GONE so that hidden views take no
     * layout space.
     */
    private fun refreshEmptyView() {
        if (binding.shiftsContainer.childCount == 0) {
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyMessage.visibility = View.VISIBLE
        }
        else {
            binding.emptyView.visibility = View.GONE
            binding.emptyMessage.visibility = View.GONE
        }
    }

    private object SetResponseHandler {
        fun handleResponse(response: JSONObject) {
        }
    }

    private object DeleteResponseHandler {
        fun handleResponse(response: JSONObject) {
        }
    }
}
