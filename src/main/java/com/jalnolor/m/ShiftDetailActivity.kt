/*
 * Shows one shift's details, choosing from the shift status in the launching intent between an
 * intro fragment, the detail fragment straight away, or a server fetch. The fetch posts to the
 * profile endpoint. On success it may chain a bonus request before showing the detail fragment. On
 * a network error it searches the cached shifts JSON in preferences for a matching reqdid.
 * showShiftDetail builds its fragment from fields set in onCreate and by the callbacks, so those
 * fields must be assigned before it runs.
 */
package com.jalnolor.m

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import com.jalnolor.RequestCodes
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.android.volley.Request
import com.jalnolor.getPid
import com.jalnolor.getPrefString
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.fragments.ExploreFragment
import com.jalnolor.m.fragments.GPFacilitiesFragment
import com.jalnolor.m.fragments.GPIntroFragment
import com.jalnolor.m.fragments.ShiftDetailFragment
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import zendesk.messaging.R

class ShiftDetailActivity : BaseActivity() {
    /**
     * Sent as reqdid in both requests and used as the key for the cache search; stays empty when
     * the intent lacks the extra.
     */
    var shiftId = ""
    /**
     * Nullable because getStringExtra can return null; a null or unmatched value sends
     * routeByStatus to the network fetch.
     */
    var shiftStatus: String? = ""
    /**
     * Raw shift JSON from the intent, passed unchanged to every fragment created here.
     */
    var shiftJson = ""
    /**
     * Holds the details object from the server or the cache; stays empty when routing goes
     * straight to the detail fragment.
     */
    var shiftDataJson = ""
    var fromExplore = false
    /**
     * Set to true only when the cache lookup finds a match, and reset to false on a successful
     * server response, so the fragment can tell which source filled shiftDataJson.
     */
    var fromOffline = false
    var bonusType: String? = null
    var hasBonusType: Boolean = false
    /**
     * Assigned only when the bonus request returns code 200; otherwise the fragment receives null.
     */
    var bonusTypeResponse: BonusTypeResponse? = null
    /**
     * Assigned only in showShiftDetail and never cleared, so it keeps the last detail fragment
     * even after another fragment replaces it.
     */
    var currentFragment: Fragment? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onBackPressed() {
        // With one entry left, the activity closes instead of popping to an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes first to the dynamic screen controller registered for this activity,
        // if there is one.
        DynamicScreenController.lookup(this)?.handleActivityResult(requestCode, resultCode, data)
        // Routing runs again, which adds a fresh fragment on top of the back stack.
        if (requestCode == RequestCodes.shiftDetail) {
            reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, com.jalnolor.m.R.anim.slide_out_left)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (intent.hasExtra(IntentExtraKey.SHIFT_ID.key)) shiftId = intent.getStringExtra(IntentExtraKey.SHIFT_ID.key) ?: ""
        if (intent.hasExtra(IntentExtraKey.SHIFT_STATUS.key)) shiftStatus = intent.getStringExtra(IntentExtraKey.SHIFT_STATUS.key)
        val callingactivity = if (intent.hasExtra("callingactivity")) {
            intent.getStringExtra("callingactivity")
            ?: ""
        } else {
            ""
        }
        if (intent.hasExtra(IntentExtraKey.SHIFT_JSON.key)) shiftJson = intent.getStringExtra(IntentExtraKey.SHIFT_JSON.key) ?: ""
        if (intent.hasExtra("bonustype")) {
            bonusType = intent.getStringExtra("bonustype")
        }
        if (intent.hasExtra("hasBonusType")) {
            hasBonusType = intent.getBooleanExtra("hasBonusType", false)
        }
        // True only for a launch from ExploreFragment whose status equals one of two string
        // resources; any other caller or status leaves it false.
        fromExplore = callingactivity == ExploreFragment::class.java.simpleName &&
                (shiftStatus == getString(2132018412) || shiftStatus == getString(2132018422))
        setContentView(2131558507)
        // Routing reads shiftStatus and the extras above, so it must run last.
        routeByStatus()
    }

    /**
     * Called only from onShiftDetailsResponse. Both callbacks end in showShiftDetail, so the
     * screen appears even when no bonus arrives.
     */
    fun fetchBonusType() {
        val queue = Volley.newRequestQueue(this)
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val reqd = shiftId

        val p: MutableMap<String, String> = HashMap()
        p["section"] = "getBonus"
        p["reqdid"] = reqd
        p["pid"] = getPrefString(PrefKey.PID.key)

        val postRequest: FormPostRequest = FormPostRequest(
            this, Request.Method.POST, url, p,
            { response ->
                onBonusTypeResponse(response)
            },
            { error ->
                onBonusTypeError(error)
            }
        )
        // 60-second timeout with zero retries, so one failure goes straight to the error callback
        // and the backoff multiplier has no effect.
        postRequest.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        queue.add(postRequest)
    }

    fun onBonusTypeResponse(response: String?) {
        try {
            Tools.hideProgress()
            // Gson returns null for a null body, so resp.code then throws, and the catch still
            // shows the detail.
            val resp = Gson().fromJson(response, BonusTypeResponse::class.java)
            if (resp.code == 200) bonusTypeResponse = resp

            showShiftDetail(true)
        }
        catch (e: Exception) { e.printStackTrace(); showShiftDetail(true) }
    }

    fun onBonusTypeError(error: VolleyError?) {
        Tools.hideProgress()
        showShiftDetail(true)
    }

    /**
     * First request of the fetch path. bonusType is added only when hasBonusType is true and a
     * bonus string arrived. Any network error goes to the cache lookup with the same id.
     */
    fun fetchShiftDetails() {
        val queue = Volley.newRequestQueue(this)
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val reqd = shiftId

        val p: MutableMap<String, String> = HashMap()
        p["section"] = "reqDetails"
        p["reqdid"] = reqd
        p["pid"] = getPrefString(PrefKey.PID.key)
        if (hasBonusType && bonusType != null) p["bonusType"] = bonusType!!

        val postRequest: FormPostRequest = FormPostRequest(
            this, Request.Method.POST, url, p,
            { response ->
                onShiftDetailsResponse(response)
            },
            { error ->
                loadOfflineShift(reqd, error)
            }
        )
        postRequest.setRetryPolicy(DefaultRetryPolicy(60000, 0, 2.0f))
        queue.add(postRequest)
    }

    /**
     * On code 200 it stores data and either chains the bonus request or shows the fragment. Code
     * 400 toasts the server message, other codes a generic string, and malformed JSON the
     * exception text. In these failure cases no fragment is added.
     */
    fun onShiftDetailsResponse(response: String?) {
        try {
            Tools.hideProgress()
            val json = JSONObject(response)
            if (json.getInt("code") == 200) {
                val data = json.getJSONObject("data")
                shiftDataJson = data.toString()
                fromOffline = false
                try {
                    // Example: with hasBonusType true and data lacking isLmhPriority,
                    // fetchBonusType runs; once data has that key, the detail shows at once.
                    if (hasBonusType && !data.has("isLmhPriority")) {
                        fetchBonusType()
                    } else {
                        showShiftDetail(true)
                    }
                }
                catch (e: Exception) {
                    showShiftDetail(true)
                }
            } else {
                if (json.getInt("code") == 400) {
                    val message = json.getString("message")
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                } else {
                    val message = getString(2132017576)
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    // Falls back to the cached "my shifts" data when the request fails
    fun loadOfflineShift(reqd: String, error: VolleyError) {
        Tools.hideProgress()
        // With no cached preference the error dialog appears. A cached match is shown with
        // fromOffline set, and a miss shows the error dialog. Malformed cached JSON toasts the
        // original network error and records the exception to Crashlytics and analytics.
        val prefJson = Tools.getStringPref(this, PrefKey.MY_SHIFTS_JSON.key, null)
        if (prefJson != null) {
            try {
                val root = JSONObject(prefJson)
                val found = findShiftInData(root, reqd)

                if (found != null) {
                    shiftDataJson = found.toString()
                    fromOffline = true
                    showShiftDetail(true)
                } else {
                    error.printStackTrace()
                    showErrorDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
                FirebaseCrashlytics.getInstance().recordException(e)
                // The event carries pid, reqdid, a fixed type tag and the exception text, so the
                // failing cached shift can be identified.
                val params = Bundle().apply {
                    putString("pid", this@ShiftDetailActivity.getPid())
                    putString("reqdid", reqd)
                    putString("type", "error offline data")
                    putString("error", e.toString())
                }
                firebaseAnalytics.logEvent("ShiftDetailActivity_Caught_Exception", params)
            }

        } else {
            error.printStackTrace()
            showErrorDialog()
        }
    }

    /**
     * Searches data.accepted before data.completed, so accepted wins when an id is in both.
     * Missing or null keys return null, but a value of the wrong JSON type throws into the
     * caller's catch.
     */
    fun findShiftInData(root: JSONObject, reqd: String): JSONObject? {
        if (root.has("data") && !root.isNull("data")) {
            val dataObj = root.getJSONObject("data")
            if (dataObj.has("accepted") && !dataObj.isNull("accepted")) {
                val accepted = dataObj.getJSONArray("accepted")
                val foundInAccepted = findShiftInArray(accepted, reqd)
                if (foundInAccepted != null) return foundInAccepted
            }
            if (dataObj.has("completed") && !dataObj.isNull("completed")) {
                val completed = dataObj.getJSONArray("completed")
                val foundInCompleted = findShiftInArray(completed, reqd)
                if (foundInCompleted != null) return foundInCompleted
            }
        }
        return null
    }
    /**
     * A linear scan that returns the first match. getString coerces numbers, so a stored reqdid of
     * 42 matches reqd "42". An element that is not an object throws.
     */
    fun findShiftInArray(array: JSONArray, reqd: String): JSONObject? {
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            if (item.has("reqdid") && !item.isNull("reqdid") && item.getString("reqdid") == reqd) {
                return item
            }
        }
        return null
    }

    /**
     * isGPFlow is passed to the fragment unchanged. Pop animations mirror the enter ones, so going
     * back slides the other way.
     */
    fun showGPFacilities(isGPFlow: Boolean) {
        val fragment = GPFacilitiesFragment.create(shiftJson, isGPFlow)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        com.jalnolor.m.R.anim.slide_in_right,
                        com.jalnolor.m.R.anim.slide_out_left,
                        com.jalnolor.m.R.anim.slide_in_left,
                        com.jalnolor.m.R.anim.slide_out_right
                )
                .replace(R.id.container, fragment, "GPFacilitiesFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    fun showGPIntro() {
        val fragment = GPIntroFragment.create(shiftJson)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        com.jalnolor.m.R.anim.slide_in_right,
                        com.jalnolor.m.R.anim.slide_out_left,
                        com.jalnolor.m.R.anim.slide_in_left,
                        com.jalnolor.m.R.anim.slide_out_right
                )
                .replace(R.id.container, fragment, "GPIntroFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    /**
     * Every response callback passes true and so skips the slide animation, while the
     * direct-status route uses the default false. commitAllowingStateLoss lets a late network
     * callback commit after state is saved, though that transaction can be lost on restore.
     */
    fun showShiftDetail(isInitialLoad: Boolean = false) {
        val fragment = ShiftDetailFragment.newInstance(
            shiftJson,
            shiftDataJson,
            fromExplore,
            fromOffline,
            bonusType,
            hasBonusType,
            bonusTypeResponse
        )
        currentFragment = fragment
        supportFragmentManager.beginTransaction().
                let {
                    // Both branches return the same transaction, so the chain continues either
                    // way.
                    if (!isInitialLoad) it.setCustomAnimations(
                            com.jalnolor.m.R.anim.slide_in_right,
                            com.jalnolor.m.R.anim.slide_out_left,
                            com.jalnolor.m.R.anim.slide_in_left,
                            com.jalnolor.m.R.anim.slide_out_right
                    )
                    else it
                }
                .replace(R.id.container, fragment, "ShiftDetailFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    /**
     * Compares shiftStatus with three string resources. One shows the intro, and one shows the
     * detail without fetching, leaving shiftDataJson unchanged. Anything else, null included,
     * shows a progress dialog and fetches.
     */
    fun routeByStatus() {
        when (shiftStatus) {
            getString(2132018422) -> {
                showGPIntro()
            }
            getString(2132018421) -> {
                showShiftDetail()
            }
            else -> {
                Tools.showProgress(this, "", getString(2132017743))
                fetchShiftDetails()
            }
        }
    }

    fun reload() {
        routeByStatus()
    }

    /**
     * Only ACTION_DOWN is forwarded, and every event still goes through normal dispatch, so the
     * fragment does not consume the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            (currentFragment as? ShiftDetailFragment)?.dismissOnOutsideTouch(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The single button dismisses and finishes. The dialog is not shown once the activity is
     * finishing.
     */
    fun showErrorDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(2132018517))
        builder.setMessage(getString(2132017961))

        builder.setPositiveButton(2132017297) { dialog, to ->
            dialog.dismiss()
            finish()
        }
        builder.create().also {
            if (!isFinishing) it.show()
        }
    }

    /**
     * The exit animation applies to every close, including back press and the error dialog.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(com.jalnolor.m.R.anim.no_change, com.jalnolor.m.R.anim.slide_out_right)
    }

    @Keep
    data class BonusTypeResponse(var code: Int, var data: BonusRate) : Serializable

    /**
     * Nested inside BonusTypeResponse, so it must also be Serializable and keep its field names
     * for Gson.
     */
    @Keep
    data class BonusRate(var label: String, var rate: Double) : Serializable
}
