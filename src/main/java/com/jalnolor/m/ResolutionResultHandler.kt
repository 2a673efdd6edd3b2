/*
 * Callback for an in-app update check. When the AppUpdateInfo reports update availability 2 and
 * allows update type 0, it hides the holder's update banner. It then starts the Play Core update
 * flow with the holder's request code.
 */
package com.jalnolor.m

import android.content.IntentSender
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.jalnolor.m.ShiftListAdapter.AppUpdateViewHolder

class ResolutionResultHandler(
    private val holder: AppUpdateViewHolder,
    private val starter: AppUpdateManager,
    private val activity: FragmentActivity
) : (AppUpdateInfo) -> Unit {

    fun handleStatus(status: AppUpdateInfo) {
        if (status.updateAvailability() == 2 && status.isUpdateTypeAllowed(0)) {
            try {
                holder.updateLayout.visibility = View.GONE
                // The banner is hidden before the flow starts, so if sending the intent fails, the
                // exception is only logged and the banner stays hidden.
                starter.startUpdateFlowForResult(status, 0, activity, holder.requestCode)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lets this handler be passed wherever an (AppUpdateInfo) -> Unit callback is expected.
     */
    override fun invoke(p1: AppUpdateInfo) {
        handleStatus(p1)
    }
}
