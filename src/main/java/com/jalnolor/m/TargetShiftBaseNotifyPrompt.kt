/*
 * Shows a one-time prompt about a shift that was stored earlier as JSON in preferences, and on
 * "yes" tells the server to notify the user about it. onCreate inflates the binding and calls
 * bindShift. bindShift reads the JSON, clears the stored copy, fills the title and message, and
 * wires the two buttons. The "yes" path records an event, posts the shift fields through
 * sendNotifyRequest, and then shows a popup whose primary button opens push-notification settings;
 * "no" records an event and closes. Any missing, unparsable or null shift closes the activity.
 */
package com.jalnolor.m

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.jalnolor.NotificationsPromptBinding
import com.jalnolor.PrefKey
import com.jalnolor.request
import com.jalnolor.m.fragments.PopupDialogFragment
import com.jalnolor.m.settings.notifications.PushNotifsActivity
import com.lyft.sdk.R
import org.jetbrains.anko.internals.AnkoInternals
import java.text.DateFormat
import java.text.SimpleDateFormat

class TargetShiftBaseNotifyPrompt : AppCompatActivity() {
  private val binding: NotificationsPromptBinding
      by lazy(LazyThreadSafetyMode.NONE) { NotificationsPromptBinding.inflate(layoutInflater) }
  /**
   * Set only by bindShift; onYes, onNo and sendNotifyRequest read it with !!, so they rely on
   * bindShift having parsed a shift first.
   */
  var shift: TargetShiftBaseNotifyPrompt.ShiftDet? = null

  // Turns a 24-hour "HH:mm:ss" time into a 12-hour time with lower-case am/pm.
  private fun formatTime(time: String): String {
    val parser: DateFormat = SimpleDateFormat("HH:mm:ss")
    // Throws ParseException when the input does not match HH:mm:ss; the try in bindShift catches
    // it and closes the activity.
    val parsed = parser.parse(time)
    val formatter: DateFormat = SimpleDateFormat("h:mm a")
    val formatted = formatter.format(parsed)
    // The replace is case-sensitive, so "14:05:00" becomes "2:05 PM" and then "2:05 pm"; other
    // marker text is left as formatted.
    return formatted.replace("AM", "am", false).replace("PM", "pm", false)
  }

  private fun openPushSettings() {
    AnkoInternals.internalStartActivity(
      this,
      PushNotifsActivity::class.java,
      emptyArray())
    // Finishing after the start keeps the prompt out of the back stack once settings open.
    this.finish()
  }

  private fun sendNotifyRequest() {
    Tools.showProgress(this, "", this.getString(2132017722))
    val pid = Tools.getIntPref(this.applicationContext, PrefKey.PID.key, 0).toString()
    val path = ApiEndpoint.PUSH_NOTIFICATION.path
    // The server identifies the shift by cid, day, caretime and hours; pid falls back to "0" when
    // no int is stored.
    val params = arrayOf<Pair<String, String?>>("section".to("setIntelyMatch"), "pid".to(pid), "cid".to(this.shift!!.cid), "day".to(this.shift!!.day), "caretime".to(this.shift!!.caretime), "hours".to(this.shift!!.hours))
    request(path, params).subscribe {
      Tools.hideProgress()
      val texts = arrayListOf<String>(getString(2132018084), getString(2132018098))
      val dialog = PopupDialogFragment()
      dialog.layoutId = 2131558652
      dialog.activity = this
      dialog.texts = texts
      // With cancel disabled, the primary button is the dialog's exit, and it leads to push
      // settings.
      dialog.setCancelable(false)
      dialog.primaryListener = PopupDialogFragment.PrimaryListener {
        openPushSettings()
      }
      val transaction = supportFragmentManager.beginTransaction()
      transaction.add(dialog, "PopupDialogFragment")
      // Allowing state loss lets the dialog be added even if the response arrives after the
      // activity saved its state.
      transaction.commitAllowingStateLoss()
    }
  }

  private fun bindShift() {
    binding.hiddenView.visibility = View.INVISIBLE
    val storedShift = Tools.getStringPref(this, PrefKey.TARGET_NOTIFICATION.key, "")
    if (storedShift == "") {
      this.finish()
    }
    try {
      // The stored value is cleared before parsing, so the same shift is not prompted again, even
      // if parsing fails.
      Tools.putStringPref(this, PrefKey.TARGET_NOTIFICATION.key, "")
      // Gson returns null for the JSON text "null", which the check below handles.
      shift = Gson().fromJson(storedShift, ShiftDet::class.java)
      if (this.shift == null) {
        this.finish()
        return
      }

      binding.titleText.text = this.getString(2132017973)
      val template = this.getString(2132017974)
      val args = arrayOf(this.formatTime(shift!!.caretime), this.formatTime(shift!!.endtime), shift!!.client, shift!!.day)
      // The template gets four arguments in order: start time, end time, client and day.
      val message = String.format(template, *args)
      binding.messageText.setText(Tools.fromHtml(message), TextView.BufferType.SPANNABLE)
    } catch (e: Exception) {
      this.finish()
    }

    binding.yesButton.setOnClickListener(object : Tools.ActionClickListener(this) {
      override fun onAction(view: View?) {
        onYes()
      }
    })
    binding.noButton.setOnClickListener(object : Tools.ActionClickListener(this) {
      override fun onAction(view: View?) {
        onNo()
      }
    })
  }

  private fun onNo() {
    Tools.trackEvent(this, "TargNotify: No", shift!!.id)
    this.finish()
  }

  private fun onYes() {
    Tools.trackEvent(this, "TargNotify: Yes", shift!!.id)
    this.sendNotifyRequest()
  }

  override fun onBackPressed() {
    // Back moves the whole task to the background rather than closing, so the prompt is not
    // dismissed without an answer.
    this.moveTaskToBack(true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Tools.setStatusBarColor(this.window.decorView, this, R.color.white)
    this.setContentView(binding.root)
    this.bindShift()
  }

  @Keep
  data class ShiftDet(
    var id: String,
    var cid: String,
    var day: String,
    var caretime: String,
    var hours: String,
    var endtime: String,
    var client: String
  ) {

    override fun toString(): String {
      return "ShiftDet(id=${this.id}, cid=${this.cid}, day=${this.day}, caretime=${this.caretime}, hours=${this.hours}, endtime=${this.endtime}, client=${this.client})"
    }

    override fun hashCode(): Int {
      // Combines the seven field hashes with multiplier 31, in the same field order that equals
      // compares.
      return (((((this.id.hashCode() * 31 + this.cid.hashCode()) * 31 + this.day.hashCode()) * 31 + this.caretime.hashCode()) * 31 + this.hours.hashCode()) * 31 + this.endtime.hashCode()) * 31 + this.client.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this !== other) {
        if (other is TargetShiftBaseNotifyPrompt.ShiftDet) {
          if (!(this.id != other.id)) {
            if (!(this.cid != other.cid)) {
              if (!(this.day != other.day)) {
                if (!(this.caretime != other.caretime)) {
                  if (!(this.hours != other.hours)) {
                    if (!(this.endtime != other.endtime)) {
                      if (!(this.client != other.client)) {
                        return true
                      }
                    }
                  }
                }
              }
            }
          }
        }

        return false
      } else {
        return true
      }
    }
  }
}
