/*
 * Shows the signed-in user's invitees in two sections, past and pending, on a screen that slides
 * up. onCreate puts a header row into the shared invites list, then fetchInvites posts the user's
 * pid to the profile endpoint through Volley. On success, handleInvitesResponse parses the reply
 * with Gson. It appends past rows, a pending header and pending rows, and adds a note row in place
 * of any empty section. Only then does it build the RecyclerView and its adapter over that one
 * list. Failures go to handleRequestError.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.ApiEndpoint
import com.jalnolor.JsonPostRequest
import com.android.volley.NoConnectionError
import com.jalnolor.PastInvitesBinding
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.android.volley.TimeoutError
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class PastInvitesActivity : AppCompatActivity() {
    private lateinit var requestQueue: RequestQueue
    private var recyclerView: RecyclerView? = null
    private var adapter: PastInvitesAdapter? = null
    /**
     * Created on first access, which is the setContentView call in onCreate;
     * LazyThreadSafetyMode.NONE skips locking, so it must only be read on the main thread.
     */
    private val binding: PastInvitesBinding by lazy(LazyThreadSafetyMode.NONE) {
        PastInvitesBinding.inflate(
            layoutInflater
        )
    }
    private val screenName = "PastInvites"
    /**
     * Adapter rows in display order: first header, past rows or a note, pending header, pending
     * rows or a note. Header and note rows are PastInvite objects whose marker text sits in name
     * or status, with the section title in section.
     */
    private var invites = ArrayList<PastInvite>()

    @Keep
    data class PastInvitesApiResponse(
        var data: List<PastInvite>,
        var code: String,
        var message: String
    ) : Serializable {
    }


    /**
     * One invite row; its section value is compared against "past" and "pending" to place it in
     * one of the two parts of the list.
     */
    @Keep
    data class PastInvite(
        var name: String,
        var email: String,
        var status: String,
        var section: String,
        var date: String
    ) : Serializable {
    }


    /**
     * Plays the slide-down exit so closing mirrors the slide-up entry set in onCreate.
     */
    override fun finish (){
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up, R.anim.nothing)
        setContentView(binding.root)
        Tools.setStatusBarColor(window.decorView, this)

        // first header


        val dummyData = PastInvite("first header", "", "", "Past Invites", "")

        // Added before the request is sent, so this header stays the top row and the reply's rows
        // are appended after it.
        invites.add(dummyData)

        // add onclick function (onBackClicked) to back button
        binding.backButton.setOnClickListener { onBackClicked(this@PastInvitesActivity, it) }
        // -------------------------------------------------------API CALL BELOW----------------------------------------------//-----

        fetchInvites()
        Tools.trackScreen(this@PastInvitesActivity, screenName, null)
    }

    override fun onResume() {
        super.onResume()

    }
    private fun fetchInvites(){
        val url = Global.getBaseUrl()+ ApiEndpoint.PROFILE.path

        var jsonBody = JSONObject()

        try {
            // The pid is read from preferences, with 0 when none is stored; section "myInvitees"
            // is sent as the section value in the request to the profile endpoint.
            jsonBody.put("pid", Tools.getIntPref(applicationContext, PrefKey.PID.key, 0))
            jsonBody.put("section", "myInvitees")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val jsonRequest = JsonPostRequest(applicationContext,
            Request.Method.POST,
            url, jsonBody,
            { response ->
                handleInvitesResponse(this@PastInvitesActivity, response)
            },
            { error ->
                handleRequestError(this@PastInvitesActivity, error)

            }
        )
        // A 60 s timeout with zero retries, so one failed attempt goes straight to the error
        // callback; the 2.0 backoff multiplier only matters when retries exist.
        jsonRequest.retryPolicy = DefaultRetryPolicy(
            60000, // Set your desired timeout value in milliseconds
            0,
            2.0f
        )
        // Created on the first fetch and reused afterwards; built from the application context so
        // it is not tied to this activity instance.
        if (!::requestQueue.isInitialized) {
            requestQueue = Volley.newRequestQueue(applicationContext)
        }

        requestQueue.add(jsonRequest)

    }
    companion object{
        /**
         * Companion helpers receive the activity explicitly as self and act on its fields.
         */
        private fun onBackClicked(self: PastInvitesActivity, v: View){
            self.finish()
        }
        private fun handleInvitesResponse(self: PastInvitesActivity, obj: JSONObject) {
            try{
                // A missing "data" array is not caught by Gson here. The loop below then fails on
                // a null list, and the catch shows that to the user as an error message.
                var invitesResponse = Gson().fromJson(obj.toString(), PastInvitesApiResponse::class.java)
                var hasPastInvites = false
                // First pass keeps only rows whose section is "past", in the order the server sent
                // them.
                for (i in 0 until invitesResponse.data.size) {
                    if (invitesResponse.data[i].section == "past") {
                        self.invites.add(invitesResponse.data[i])
                        hasPastInvites = true
                    }

                }
                if (!hasPastInvites) {
                    // A note row has only status set; it fills the section when the reply has no
                    // past invites.
                    var note = PastInvite("", "", "There aren’t any invites that have completed their application yet.", "", "")
                    self.invites.add(note)
                }

                var pendingHeaderData = PastInvite("second header", "", "", "Pending Invites", "")
                self.invites.add(pendingHeaderData)
                var hasPendingInvites = false
                // Second pass over the same data for "pending"; rows with any other section value
                // appear in neither part.
                for (i in 0 until invitesResponse.data.size) {
                    if (invitesResponse.data[i].section == "pending") {
                        self.invites.add(invitesResponse.data[i])
                        hasPendingInvites = true
                    }
                }
                if (!hasPendingInvites) {
                    var note = PastInvite("", "", "You haven’t sent any invites yet. Start sharing your link to get started.", "", "")
                    self.invites.add(note)
                }
                // The view is set up only after every row is in, so the adapter receives the
                // complete list at once; a one-column grid lays the rows out like a vertical list.
                self.recyclerView = self.findViewById(R.id.rvPendingInvitesList)
                var layoutManager: RecyclerView.LayoutManager = GridLayoutManager(self.applicationContext, 1)
                self.recyclerView!!.setLayoutManager(layoutManager)
                self.recyclerView!!.setPadding(0, 25, 0, 25)

                val itemAnimator = DefaultItemAnimator()
                itemAnimator.addDuration = 1000
                itemAnimator.removeDuration = 1000
                self.recyclerView!!.setItemAnimator(itemAnimator)
                self.adapter = PastInvitesAdapter(self.invites)
                self.recyclerView!!.addItemDecoration(
                    DividerItemDecoration(
                        self.applicationContext,
                        DividerItemDecoration.VERTICAL
                    )
                )
                self.recyclerView!!.setItemAnimator(DefaultItemAnimator())
                self.recyclerView!!.setAdapter(self.adapter)
                for (i in 0 until self.invites.size) {
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = Tools.parseError(self, e.toString(), false)
                    // A parse failure is shown to the user as an error message.
                    Toast.makeText(self, "$errorMsg", Toast.LENGTH_LONG).show()
            }
        }
        private fun handleRequestError(self: PastInvitesActivity, uw: VolleyError){
            // Timeout, auth and no-connection errors are ignored without a message, leaving only
            // the first header in the list. Every other error is shown to the user.
            when (uw) {
                is TimeoutError, is AuthFailureError, is NoConnectionError -> {
                }

                else -> {
                    uw.printStackTrace()
                    val errorMsg = Tools.parseError(self, uw.toString(), true)
                    Toast.makeText(self, "$errorMsg", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
