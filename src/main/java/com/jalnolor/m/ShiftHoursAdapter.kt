/*
 * A RecyclerView adapter that shows each shift object in a JSON array as a row with its client,
 * date, check-in and check-out times, and action buttons. The detail and revise buttons open
 * MyPayShiftDetail with the shift passed as a JSON string extra. The confirm button sends a form
 * POST with action "confirm". When the server answers with code 200, the host's banner appears for
 * three seconds and the host's reload callback runs. Every bind also rewrites the host's subtitle
 * with a deadline taken from the first shift in the array.
 */
package com.jalnolor.m

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.PrefKey
import com.jalnolor.R
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.jalnolor.getBooleanOrNull
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

 /**
  * The two views and the reload callback belong to the host screen, and the adapter changes them
  * directly. A null shifts array gives an empty list.
  */
 class ShiftHoursAdapter(val shifts: JSONArray?, var applicationContext: Context, var shiftsHoursConfirmedView: ConstraintLayout,var reviewShiftsSubDesc:TextView,var reloadShiftsInterface:ReloadShiftsInterface) :
    RecyclerView.Adapter<ShiftHoursAdapter.ShiftViewHolder>(){

    /**
     * Joins the qualification label to the client name in a row title.
     */
    private val separator = " \u2022 "

    /**
     * The host implements this to fetch the list again after a confirm succeeds.
     */
    interface ReloadShiftsInterface {
        fun reload()
    }

    override fun getItemCount(): Int = shifts?.length() ?: 0

    /**
     * Each position gets its own view type, and RecyclerView pools holders by view type, so a
     * holder is only reused for the same position. onCreateViewHolder ignores the type and always
     * inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The click listeners are attached once here. Each handler looks up its shift when the click
     * happens, so it follows the row's current position instead of the position it was first bound
     * to.
     */
    inner class ShiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var date: TextView = itemView.findViewById(R.id.date)
        var detailButton: Button = itemView.findViewById(R.id.btn_detail)
        var startTimeView: TextView = itemView.findViewById(R.id.start)
        var endTimeView: TextView = itemView.findViewById(R.id.end)
        var reviseButton: Button = itemView.findViewById(R.id.btn_revise)
        var confirmButton: Button = itemView.findViewById(R.id.btn_confirm)
        var statusText: TextView = itemView.findViewById(R.id.status)
        var divider: View = itemView.findViewById(R.id.divider)

        init {
            detailButton.setOnClickListener { onDetailButtonClicked() }
            confirmButton.setOnClickListener { onConfirmButtonClicked() }
            reviseButton.setOnClickListener { onReviseButtonClicked() }
        }

        private fun onDetailButtonClicked() {
            // While a row is being removed, adapterPosition can be -1. optJSONObject returns null
            // for that index, so the click does nothing. shifts is non-null here because holders
            // exist only when getItemCount is above zero.
            val jsonShift = shifts!!.optJSONObject(adapterPosition) ?: return

            val shiftJson = jsonShift.toString()
            val intent = Intent(itemView.context, MyPayShiftDetail::class.java)
            intent.putExtra("shiftJson", shiftJson)
            itemView.context.startActivity(intent)

        }

        /**
         * Opens the same screen with the same extra as the detail button. Only the button labels
         * set in onBindViewHolder tell the two buttons apart.
         */
        private fun onReviseButtonClicked() {
            val jsonShift = shifts!!.optJSONObject(adapterPosition) ?: return
            val shiftJson = jsonShift.toString()
            val intent = Intent(itemView.context, MyPayShiftDetail::class.java)
            intent.putExtra("shiftJson", shiftJson)
            itemView.context.startActivity(intent)

        }

        private fun onConfirmButtonClicked() {
            val jsonShift = shifts!!.optJSONObject(adapterPosition) ?: return
            val shiftJson = jsonShift.toString()
            ConfirmShift(shiftJson)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShiftViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.my_pay_shift_item, viewGroup, false)
        return ShiftViewHolder(view)
    }

    /**
     * A new Volley queue is created on every call. The progress dialog shown below is hidden again
     * in the success, parse-failure and network-error paths.
     */
    private fun ConfirmShift(shiftJson: String) {
        val requestQueue = Volley.newRequestQueue(applicationContext)
        val url = Global.getBaseUrl() + ApiEndpoint.REVISE_SHIFT.path
        Tools.showProgress(applicationContext, "", "Confirming Shift Hours")
        val jsonShift = JSONObject(shiftJson)
        // The request id comes from "id" if present, otherwise from "reqdid", otherwise it stays
        // 0. For example, {"reqdid": 42} sends reqdid=42.
        var reqdid = 0
        if (jsonShift.has("id")) {
            reqdid = jsonShift.getInt("id")
        } else if (jsonShift.has("reqdid")) {
            reqdid = jsonShift.getInt("reqdid")
        }
        val params = HashMap<String, String>()
        // A missing preference is sent as "0".
        val pid = Tools.getIntPref(applicationContext, PrefKey.PID.key, 0).toString()
        val uid = Tools.getIntPref(applicationContext, PrefKey.UID.key, 0).toString()
        params["pid"] = pid
        params["uid"] = uid
        params["reqdid"] = reqdid.toString()
        params["action"] = "confirm"
        val request = FormPostRequest(applicationContext, Request.Method.POST, url, params,
            { response ->
                try {
                    Tools.hideProgress()
                    val parsed = JSONObject(response)
                    val code = parsed.getInt("code");
                    // Only codes 200 and 400 are handled. Any other code just closes the progress
                    // dialog, and a 400 response without "message" ends in the catch block.
                    if (code == 200) {
                        shiftsHoursConfirmedView.visibility = View.VISIBLE
                        // Hides the banner again after 3000 ms. It uses INVISIBLE, so the banner
                        // keeps its space in the layout.
                        shiftsHoursConfirmedView.postDelayed({ shiftsHoursConfirmedView.visibility = View.INVISIBLE }, 3000)
                        reloadShiftsInterface.reload()
                    } else {
                        if (code == 400) {
                            val message = parsed.getString("message");
                            showToast(message)
                        }
                    }

                } catch (e: Exception) {
                    Tools.hideProgress()
                    e.printStackTrace()
                }
            }, { error ->
                Tools.hideProgress()
                error.printStackTrace()
            })
        // 60-second timeout with up to 2 retries. The 2.0 multiplier makes each later attempt wait
        // longer.
        request.setRetryPolicy(DefaultRetryPolicy(60000, 2, 2.0f));
        requestQueue.add(request)
    }

    override fun onBindViewHolder(holder: ShiftViewHolder, position: Int) {
            if (shifts == null) return

            val hasQualificationStateLabel = (shifts!!.get(position) as JSONObject).has("qualificationStateLabel")
            // A label that is absent or blank becomes "", and the title then shows only the client
            // name.
            val qualificationStateLabel = if (hasQualificationStateLabel) (shifts!!.get(position) as JSONObject).get("qualificationStateLabel").toString().takeIf { it.isNotBlank() } ?: "" else ""
            if (qualificationStateLabel.isBlank()) {
                holder.title.text = (shifts!!.get(position) as JSONObject).get("client") as String
            } else {
                holder.title.text = qualificationStateLabel + separator + (shifts!!.get(position) as JSONObject).get("client") as String
            }
            holder.date.text = Tools.shortDate((shifts!!.get(position) as JSONObject).get("caredate") as String)
            // Deadline is the Monday after the Sunday-to-Saturday week of the first listed shift
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // The deadline always uses shifts[0], whatever the position. Every bind therefore
            // writes the same subtitle text.
            val firstShiftDateStr = (shifts!!.get(0) as JSONObject).get("caredate") as String
            val firstShiftDate = sdf.parse(firstShiftDateStr)
            val c: Calendar = Calendar.getInstance(Locale.US)
            c.setTime(firstShiftDate)
            // Calendar numbers Sunday as 1, so day runs from 0 for Sunday to 6 for Saturday.
            val day = c[Calendar.DAY_OF_WEEK] - 1
            var mSimpleFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val mydate = Calendar.getInstance()
            mydate.setTime(mSimpleFormat.parse(firstShiftDateStr))
            val j = 1 - day
            // The shift moves forward by 8 − day days. A Sunday shift (day 0) moves 8 days, a
            // Wednesday shift (day 3) moves 5, and a Saturday shift (day 6) moves 2, so each lands
            // on the Monday after its week.
            mydate.add(Calendar.DAY_OF_MONTH, j+7)
            mSimpleFormat = SimpleDateFormat("MM/dd/yy")
            val lastDay = mSimpleFormat.format(Date(mydate.timeInMillis))
            reviewShiftsSubDesc.text = "Update your timecards before $lastDay to receive your payments on time"


            val jsonShift = shifts!!.get(position) as JSONObject

            // get throws a JSONException if "start" is missing. A non-string value, such as JSON
            // null, is treated as no time. An empty string shows the missing text but still counts
            // as present in the button check below.
            val jshiftStartTime = jsonShift.get("start")
            var shiftStart: CharSequence?
            if (jshiftStartTime is String) {
                shiftStart = jshiftStartTime as String
            } else {
                shiftStart = null
            }
            if (shiftStart == null || shiftStart.isEmpty()) {
                holder.startTimeView.text = "Missing check in time"
                // Red text marks a missing time. The else branch resets the colour to black, so a
                // reused row does not keep the red.
                holder.startTimeView.setTextColor(Color.parseColor("#E00000"))
            } else {
                holder.startTimeView.text = shiftStart
                holder.startTimeView.setTextColor(Color.BLACK)
            }

            val jendTime = jsonShift.get("end")
            var shiftEnd: CharSequence?
            if (jendTime is String) {
                shiftEnd = jendTime as String
            } else {
                shiftEnd = null
            }
            if (shiftEnd == null || shiftEnd.isEmpty()) {
                holder.endTimeView.text = "Missing check out time"
                holder.endTimeView.setTextColor(Color.parseColor("#E00000"))
            } else {
                holder.endTimeView.text = shiftEnd
                holder.endTimeView.setTextColor(Color.BLACK)
            }
        // If a flag is absent, or the entry is not a JSONObject, revising is assumed to be
        // allowed.
        val canProvReviseCheckin = getBooleanOrNull((shifts!!.get(position) as? JSONObject), "canProvReviseCheckin") ?: true
        val canProvReviseCheckout = getBooleanOrNull((shifts!!.get(position) as? JSONObject), "canProvReviseCheckout") ?: true


        // When both revisions are blocked, the detail button gets the cancel-revise label and the
        // revise button gets the details label. Otherwise both buttons read as revise.
        if((canProvReviseCheckin == false) && (canProvReviseCheckout == false)){
            holder.detailButton.text = applicationContext?.getString(R.string.btn_cancel_revise)
            holder.reviseButton.text = applicationContext?.getString(R.string.details)

        } else {
            holder.detailButton.text = applicationContext?.getString(R.string.btn_revise)
            holder.reviseButton.text = applicationContext?.getString(R.string.btn_revise)
        }



            // If either time is missing, only the detail button is shown. If both are present,
            // revise and confirm are shown together with the status text and divider.
            if (shiftStart == null || shiftEnd == null) {
                holder.detailButton.visibility = View.VISIBLE
                holder.reviseButton.visibility = View.GONE
                holder.confirmButton.visibility = View.GONE
            } else {
                holder.detailButton.visibility = View.GONE
                holder.statusText.visibility = View.VISIBLE
                holder.divider.visibility = View.VISIBLE
                holder.reviseButton.visibility = View.VISIBLE
                holder.confirmButton.visibility = View.VISIBLE
            }
        }

    /**
     * Shows a long toast centred on the screen. It is used for the server's message on a code 400.
     */
    private fun showToast(text:String) {
        val toast = Toast.makeText(applicationContext, text, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

}
