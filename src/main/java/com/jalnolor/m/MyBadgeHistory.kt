/*
 * Lists the provider's badge orders from the same history endpoint that the badge screen queries.
 * Opening the screen shows a progress dialog and sends the request. The reply is parsed with Gson
 * into BadgeHistory and handed to a single-column adapter, while a failure hides the dialog and
 * shows the error as a toast.
 */
package com.jalnolor.m

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.jalnolor.JsonPostRequest
import com.jalnolor.MyBadgeHistoryBinding
import com.jalnolor.PrefKey
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.android.volley.Request
import com.lyft.sdk.R
import org.json.JSONObject
import java.io.Serializable

class MyBadgeHistory : AppCompatActivity() {

    private val binding: MyBadgeHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {
        MyBadgeHistoryBinding.inflate(layoutInflater)
    }

    private var adapter: BadgeHistoryAdapter? = null

    /**
     * Gson target for the history reply. Keep stops code shrinking from renaming the fields that
     * Gson matches against JSON keys, and a missing list key parses as null.
     */
    @Keep
    data class BadgeHistory(
        var activeOrders: MutableList<BadgeOrder>?,
        var completedOrders: MutableList<BadgeOrder>?
    ) : Serializable

    /**
     * One order entry; every field is nullable, since Gson leaves any key missing from the JSON as
     * null.
     */
    @Keep
    data class BadgeOrder(
        var icon: String?,
        var title: String?,
        var subtitle: String?,
        var description: String?,
        var price: String?,
        var orderNum: Int?
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Tools.setStatusBarColor(window.decorView, this, R.color.white)
        binding.backButton.setOnClickListener{ onBackClick(it) }
        fetchHistory()
    }

    private fun onBackClick(view: View) {finish()}

    //---------------- NETWORKING -------------------

    private fun fetchHistory() {
        val queue = Volley.newRequestQueue(this)
        val url = Global.getBaseUrl() + ApiEndpoint.BADGE_ORDER_HISTORY.path
        // Hidden again in both onHistoryResponse and onHistoryError, so the dialog closes
        // whichever way the request ends.
        Tools.showProgress(this, "", "Loading History. Please wait\u2026")
        val jsonBody = JSONObject()
        // Same body as the badge screen's request: ids read as ints, defaulting to 0, and sent as
        // strings.
        jsonBody.put("pid", Tools.getIntPref(
            this.applicationContext,
            PrefKey.PID.key,
            0
        ).toString())
        jsonBody.put("uid", Tools.getIntPref(
            this.applicationContext,
            PrefKey.UID.key, 0)
            .toString())
        val jsonRequest = JsonPostRequest(
            this,
            Request.Method.GET, url, jsonBody,
            { response ->
                onHistoryResponse(response)
            },
            {
                    error -> onHistoryError(error)
            }
        )
        queue.add(jsonRequest)
    }

    private fun onHistoryResponse(response: JSONObject) {
        // Hides the dialog before parsing, so a malformed reply, whose exception is only printed,
        // does not leave it showing.
        Tools.hideProgress()
        val gson = Gson()
        try {
            val paperOrders = gson.fromJson(response.toString(), BadgeHistory::class.java)
                    as BadgeHistory
            // A one-column grid lays the orders out as a vertical list, and the adapter is rebuilt
            // from the whole parsed reply on each response.
            binding.historyList.layoutManager = GridLayoutManager(applicationContext, 1)
            adapter = BadgeHistoryAdapter(this, paperOrders)
            binding.historyList.adapter = adapter

        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun onHistoryError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
    }

}
