package com.jalnolor.m

import android.content.IntentSender
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalnolor.ApiStatus
import com.jalnolor.ResolutionStarter

class ResolutionResultHandler(
    private val holder: AppUpdateViewHolder,
    private val starter: ResolutionStarter,
    private val activity: FragmentActivity
) : (ApiStatus) -> Unit {

    /**
     * Starts the update flow only for availability code 2 with type 0 allowed, hiding the update
     * banner first.
     */
    fun handleStatus(status: ApiStatus) {
        if (status.availability() == 2 && status.isTypeAllowed(0)) {
            try {
                holder.updateLayout.visibility = View.GONE
                starter.startFlowForResult(status, 0, activity, holder.requestCode)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lets this handler be passed wherever an (ApiStatus) -> Unit callback is expected.
     */
    override fun invoke(p1: ApiStatus) {
        handleStatus(p1)
    }
}
