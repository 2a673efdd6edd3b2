/*
 * Shows a job applicant's activation checklist and sends the user to the next screen. Every time
 * the activity resumes, loadSteps fetches the checklist, builds a RegionsDrawerScreen from its
 * first entry and fills in the open shifts. It also tries to open the offer letter.
 * ApiRepository's success and failure callbacks are wrapped into suspend functions with
 * suspendCoroutine, and these run in coroutines on the Main dispatcher. onAction turns actions
 * from the drawn screen into activity launches.
 */
package com.jalnolor.m

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnolor.ActionListener
import com.jalnolor.ActionType
import com.jalnolor.ApiRepository
import com.jalnolor.RegionsDrawerScreen
import com.jalnolor.getJsonArrayOrNull
import com.jalnolor.m.singleactivityarch.MainActivity
import com.lyft.sdk.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class ApplicationStepsActivity : AppCompatActivity(),
        ActionListener {


    /**
     * Assigned in onCreate, which always runs before onResume calls loadSteps; reading it earlier
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var service: ApiRepository

    private fun loadSteps(){
        Tools.showProgress(this@ApplicationStepsActivity, "", getString(R.string.processing))
        service.fetchActivationChecklist({
            Tools.hideProgress()
            // Only the first object of the "screen" array is used; if the array is missing or
            // empty, no content view is set, but the offer-letter fetch below still runs.
            val stepsArray = getJsonArrayOrNull(it, "screen")

            stepsArray?.optJSONObject(0)?.let {
                // The fetches in this coroutine run in order: screen data, then the view is built
                // and set, then shifts are fetched and applied to that view.
                CoroutineScope(Dispatchers.Main).launch {
                    val screen = fetchScreenData()
                    val emptyObject = createEmptyObject()
                    // loadSteps is handed to the screen as a function reference.
                    val screenView = RegionsDrawerScreen(it, this@ApplicationStepsActivity, screen, ::loadSteps, emptyObject).also { view ->
                        view.setContentView(this@ApplicationStepsActivity)
                    }

                    screenView.updateShifts(fetchDocumentList())
                }
            }

            // Launched on its own, so the offer letter is requested without waiting for the screen
            // coroutine; the returned value is ignored.
            CoroutineScope(Dispatchers.Main).launch {
                fetchOfferLetter()
            }

        },{
            Tools.hideProgress()
            // If the checklist fails, this activity closes and MainActivity is started with
            // FLAG_ACTIVITY_CLEAR_TOP.
            finish()
            startActivity(Intent(
                this@ApplicationStepsActivity,
                MainActivity::class.java
            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        })
    }

    /**
     * A failure shows a toast and resumes with an empty object, so building the screen continues
     * instead of suspending forever.
     */
    private suspend fun fetchScreenData(): JSONObject = suspendCoroutine { continuation ->
        service.fetchCurrentActivationStep({
            continuation.resume(it)
        }) {
            Toast.makeText(this@ApplicationStepsActivity, "Something went wrong!", Toast.LENGTH_LONG).show()
            continuation.resume(JSONObject("{}"))
        }
    }

    // On success the offer letter is opened directly; the continuation is only resumed on failure.
    private suspend fun fetchOfferLetter(): JSONObject = suspendCoroutine { continuation ->
        service.fetchInfoAndSurvey({
            startOfferLetter(it)
        }) {
            continuation.resume(JSONObject("{}"))
        }
    }

    /**
     * A null success result becomes an empty list, the same value a failure produces.
     */
    private suspend fun fetchDocumentList(): List<Any> = suspendCoroutine { continuation ->
        service.fetchOpenShifts({
            continuation.resume(it.orEmpty())
        }) {
            Toast.makeText(this@ApplicationStepsActivity, "Something went wrong!", Toast.LENGTH_LONG).show()
            continuation.resume(arrayListOf())
        }
    }

    private suspend fun createEmptyObject() : JSONObject{
        return JSONObject()
    }


    private fun startOfferLetter(offerLetter: JSONObject){
        // Any exception while reading the id or starting the activity is printed and sent to
        // Crashlytics rather than crashing the screen.
        try {
            // A missing or JSON-null id means nothing is opened.
            if (offerLetter.has("id") && !offerLetter.isNull("id")){
                startActivity(Intent(this@ApplicationStepsActivity, OfferLetterActivity::class.java).apply {
                    putExtra("infoID", offerLetter.getString("id"))
                    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Action types not listed here do nothing.
     */
    override fun onAction(type: ActionType, args: String?) {
        when(type){
            ActionType.Close->finish()
            ActionType.ApplicationDocument -> startActivity<ApplicationStatus>()
            ActionType.Url->Tools.openUrl(this, args)
            ActionType.Api->{
                //check for i9document if not skip
                args?.let {
                    // Only this exact path opens I9RequiredDocs; any other Api path, or a null
                    // one, is ignored.
                    if (it == "/isystem/provider/i9documents"){
                        startActivity<I9RequiredDocs>()
                    }
                }
            }
            // args becomes the infoID extra; unlike startOfferLetter, no CLEAR_TOP flag is set.
            ActionType.InfoScreen ->{
                args?.let {
                    startActivity(Intent(this, OfferLetterActivity::class.java).apply {
                        putExtra("infoID", it)
                    })
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tools.setStatusBarColor(window.decorView, this, R.color.white)

        service = ApiRepository(this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including when returning from activities started here, so the
        // checklist is fetched again each time.
        loadSteps()
    }
}
