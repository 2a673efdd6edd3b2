/*
 * Loads one document's data from the server, then steps the user through a series of fragments
 * that all work from that same data. On start, onCreate reads the step counters from the intent,
 * and loadDocumentData reads the page type, document ids and schema before sending the request.
 * The success callback stores the response as raw JSON text in responseJson and shows the intro
 * fragment. Each later screen is opened through a public show method, which passes on responseJson
 * and the step counters. Every screen is added to the back stack, and onBackPressed closes the
 * activity once that stack is empty.
 */
package com.jalnolor.m

import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ApiEndpoint
import com.jalnolor.JsonPostRequest
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.PrefKey
import com.android.volley.Request
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.jalnolor.m.fragments.DocumentIntroFragment
import com.jalnolor.m.fragments.DocumentUploadFragment
import com.jalnolor.m.fragments.RestrictionSsnFragment
import com.jalnolor.m.fragments.SelectSsnFragment
import org.json.JSONObject
import zendesk.messaging.R

class UploadDocumentActivity : AppCompatActivity() {
    private var totalSteps = 0
    private var completedSteps = 0
    private var pageType = ""
    private var category = ""
    private var docId = ""
    private var docListId = ""
    private var schema = ""
    private var responseJson = ""

    /**
     * Does nothing at all when the intent has no extras, so no request is sent and no fragment is
     * shown. Each field is overwritten only if its key is present, but a key that is present with
     * a null value makes the !! assertion throw.
     */
    private fun loadDocumentData() {
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("pageType")) {
                pageType = extras.getString("pageType")!!
            }
            if (extras.containsKey("docID")) {
                docId = extras.getString("docID")!!
            }
            if (extras.containsKey("docListID")) {
                docListId = extras.getString("docListID")!!
            }
            if (extras.containsKey("schema")) {
                schema = extras.getString("schema")!!
            }

            // A new request queue is created on every call rather than shared across the activity.
            val queue = Volley.newRequestQueue(this)
            val baseUrl = Global.getBaseUrl()
            val url = baseUrl + String.format(ApiEndpoint.DOCUMENT_ATTRIBUTES.path, schema)

            Tools.showProgress(this, "", getString(2132017722))

            val jsonParams = JSONObject()
            // The uid preference is read as an int with a default of 0, so a missing preference is
            // sent as the string "0".
            jsonParams.put(
                "uid",
                Tools.getIntPref(this, PrefKey.UID.key, 0).toString()
            )

            // A non-blank docId selects an existing document and marks the request as an update;
            // otherwise docListId is appended and the request is marked as a create. For example,
            // with docId blank and docListId "7", the request goes to "<url>/7" with type
            // "create".
            var requestUrl = url
            if (docId.isNotBlank()) {
                requestUrl = "$url/$docId"
                jsonParams.put("type", "update")
            } else {
                requestUrl = "$url/$docListId"
                jsonParams.put("type", "create")
            }

            // Both callbacks pass this activity along, so the handlers can show fragments and
            // errors on it.
            val jsonObjReq =
                JsonPostRequest(
                    this,
                    Request.Method.GET, requestUrl, jsonParams,
                    { response ->
                        handleSuccess(this, response)
                    },
                    { error ->
                        handleError(this, error)
                    })
            // The request waits up to 60 seconds and is never retried, so the 2.0 backoff
            // multiplier never takes effect.
            val mRetryPolicy = DefaultRetryPolicy(
                60000,
                0,
                2.0f
            )
            jsonObjReq.retryPolicy = mRetryPolicy
            queue.add(jsonObjReq)

        }
    }

    /**
     * Hides the progress dialog before anything else, so it closes whether showing the intro works
     * or fails. The whole response is kept as a string, and every fragment opened later gets that
     * same snapshot.
     */
    fun handleSuccess(activity: UploadDocumentActivity, result: JSONObject) {
        try {
            Tools.hideProgress()

            responseJson = result.toString()
            activity.showIntroFragment()
        } catch (e: Exception) {
            Tools.hideProgress()
            e.printStackTrace()

            // An exception here comes from building or committing the intro fragment, not from the
            // network. It is passed to parseError with false, while handleError passes true.
            val message = Tools.parseError(activity, e.toString(), false)
            activity.showError(message)
        }
    }

    /**
     * Handles a failed request, including a timeout after the 60-second limit, since no retries
     * are made. It closes the progress dialog and shows the parsed error as a toast.
     */
    fun handleError(activity: UploadDocumentActivity, error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()

        val message = Tools.parseError(activity, error.toString(), true)
        activity.showError(message)
    }

    /**
     * Is the first fragment shown and has no custom animations. Because it is also added to the
     * back stack, pressing back on it pops the only entry and onBackPressed then finishes the
     * activity.
     */
    private fun showIntroFragment() {
        val fragment = DocumentIntroFragment.create(
            pageType,
            category,
            docListId,
            schema,
            responseJson,
            completedSteps,
            totalSteps
        )
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "DocumentIntroFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Called from outside this class to move forward a step. The four animations slide the new
     * screen in from the right on entry and play in reverse when back is pressed.
     */
    fun showUploadFragment() {
        val fragment =
            DocumentUploadFragment.newInstance(
                category,
                docListId,
                schema,
                responseJson,
                completedSteps,
                totalSteps
            )
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                com.jalnolor.m.R.anim.slide_in_right,
                com.jalnolor.m.R.anim.slide_out_left,
                com.jalnolor.m.R.anim.slide_in_left,
                com.jalnolor.m.R.anim.slide_out_right
            )
            .replace(R.id.container, fragment, "DocumentUploadFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Same as showUploadFragment, but also hands the fragment a photo path that was already
     * chosen.
     */
    fun showUploadFragmentWithPhoto(photoPath: String) {
        val fragment =
            DocumentUploadFragment.newInstanceWithPhoto(
                category,
                docListId,
                schema,
                responseJson,
                photoPath,
                completedSteps,
                totalSteps
            )
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                com.jalnolor.m.R.anim.slide_in_right,
                com.jalnolor.m.R.anim.slide_out_left,
                com.jalnolor.m.R.anim.slide_in_left,
                com.jalnolor.m.R.anim.slide_out_right
            )
            .replace(R.id.container, fragment, "DocumentUploadFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Note that photoType is passed last, after the step counters, to newInstanceWithPhotoAndType.
     */
    fun showUploadFragmentWithPhotoType(photoPath: String, photoType: String) {
        val fragment =
            DocumentUploadFragment.newInstanceWithPhotoAndType(
                category,
                docListId,
                schema,
                responseJson,
                photoPath,
                completedSteps,
                totalSteps,
                photoType
            )
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                com.jalnolor.m.R.anim.slide_in_right,
                com.jalnolor.m.R.anim.slide_out_left,
                com.jalnolor.m.R.anim.slide_in_left,
                com.jalnolor.m.R.anim.slide_out_right
            )
            .replace(R.id.container, fragment, "DocumentUploadFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Unlike the upload screens, this passes pageType instead of category, docListId and schema.
     */
    fun showRestrictionFragment(photoPath: String) {
        val fragment = RestrictionSsnFragment.newInstance(
            pageType,
            responseJson,
            photoPath,
            completedSteps,
            totalSteps
        )
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                com.jalnolor.m.R.anim.slide_in_right,
                com.jalnolor.m.R.anim.slide_out_left,
                com.jalnolor.m.R.anim.slide_in_left,
                com.jalnolor.m.R.anim.slide_out_right
            )
            .replace(R.id.container, fragment, "RestrictionSsnFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Takes the same arguments as showRestrictionFragment and differs only in which fragment and
     * tag it uses.
     */
    fun showSelectSsnFragment(photoPath: String) {
        val fragment = SelectSsnFragment.newInstance(
            pageType,
            responseJson,
            photoPath,
            completedSteps,
            totalSteps
        )
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                com.jalnolor.m.R.anim.slide_in_right,
                com.jalnolor.m.R.anim.slide_out_left,
                com.jalnolor.m.R.anim.slide_in_left,
                com.jalnolor.m.R.anim.slide_out_right
            )
            .replace(R.id.container, fragment, "SelectSsnFragment")
            .addToBackStack(null)
            .commit()
    }

    fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Hides the soft keyboard when the user lifts a finger or drags outside the EditText that has
     * focus. The event is always passed to super afterwards, so the touch still reaches its
     * target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        if (view != null) {
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) {
                if (view is EditText) {
                    val touchEvent =
                        !view.javaClass.name.startsWith("android.webkit.")
                    if (touchEvent) {
                        val scrcoords = IntArray(2)
                        view.getLocationOnScreen(scrcoords)
                        // Turns the screen coordinates of the touch into the view's parent
                        // coordinates, so they can be compared with left, right, top and bottom.
                        // For example, with the view at screen x 100 and left 20, a touch at rawX
                        // 50 gives x = 50 + 20 - 100 = -30, which is less than 20, so the keyboard
                        // is hidden.
                        val x = ev.rawX + view.getLeft() - scrcoords[0]
                        val y = ev.rawY + view.getTop() - scrcoords[1]
                        if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                            val inputMethodManager =
                                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager;
                            inputMethodManager.hideSoftInputFromWindow(
                                window.decorView.applicationWindowToken, 0
                            )
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * super pops the top fragment first. Finishing when the stack is empty keeps the activity from
     * showing an empty container after the intro fragment is popped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this, com.lyft.sdk.R.color.white)
        setContentView(2131558524)

        // The step counters must be set before loadDocumentData, because every fragment it leads
        // to is built with them.
        if (this.intent.hasExtra("totalSteps")) {
            this.totalSteps = this.intent.getIntExtra("totalSteps", 0)
        }
        if (this.intent.hasExtra("completedSteps")) {
            this.completedSteps = this.intent.getIntExtra("completedSteps", 0)
        }

        loadDocumentData()
    }
}
