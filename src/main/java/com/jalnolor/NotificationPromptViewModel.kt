/*
 * Runs the save sequence behind the prompt's buttons through callbacks from context.request.
 * saveSettings fetches a tool's settings and then sends one set request per setting. A shared
 * counter lets onToolSaved run once, after the last reply, and onToolSaved then chains from the
 * push tool to the message tool before finishing.
 */
package com.jalnolor

import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.m.Tools
import com.jalnolor.m.singleactivityarch.ui.intro.notifications.NotificationPromptFragment
import java.lang.ref.WeakReference

/**
 * View model of the notification prompt: either choice saves every setting of the "push" tool,
 * then of the "message" tool, as on or off through the push-notification endpoint, marks the
 * prompt as seen and goes on to log in.
 */
class NotificationPromptViewModel(fragment: NotificationPromptFragment) : ViewModel() {
    /**
     * Weak, so a destroyed fragment is not held; each step checks it and stops silently once it is
     * gone.
     */
    private val fragmentRef = WeakReference(fragment)

    fun onEnableClicked() = saveSettings("push", true)

    fun onDisableClicked() = saveSettings("push", false)

    private fun saveSettings(tool: String, enabled: Boolean) {
        val context = fragmentRef.get()?.context ?: return
        // An unset PID is sent as "0".
        val pid = Tools.getIntPref(context, PrefKey.PID.key, 0).toString()
        context.request(ApiEndpoint.PUSH_NOTIFICATION.path, arrayOf("section" to "get", "pid" to pid, "tool" to tool)).subscribe { json ->
            // intelyMatch and BonusRate are not switched from here.
            val settings = json?.parseNotificationSettings().orEmpty().filter { it.attribute != "intelyMatch" && it.attribute != "BonusRate" }
            // Shared by every set callback. For example, three settings send three requests, and
            // only the third reply brings the count to zero. With no settings, including a null
            // reply, the tool counts as saved at once.
            var pending = settings.size
            if (pending == 0) onToolSaved(tool, enabled)
            for (setting in settings) {
                context.request(ApiEndpoint.PUSH_NOTIFICATION.path, arrayOf("section" to "set", "pid" to pid, "tool" to tool,
                    "status" to if (enabled) "1" else "0", "attribute" to setting.attribute)).subscribe {
                    if (--pending == 0) onToolSaved(tool, enabled)
                }
            }
        }
    }

    private fun onToolSaved(tool: String, enabled: Boolean) {
        if (tool == "push") return saveSettings("message", enabled)
        val fragment = fragmentRef.get() ?: return
        Tools.setBooleanPreference(fragment.requireContext(), PrefKey.NOTIFICATION_SCREEN_VIEWED.key, true)
        NavHostFragment.findNavController(fragment).navigate(R.id.action_notificationPromptFragment_to_loginFragment)
    }
}
