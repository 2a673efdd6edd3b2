/*
 * Steps through a four-page rewards intro in which each page is a new instance of this activity,
 * with its 1-based page number passed in an intent extra. onCreate reads that number, gathers the
 * four dot views, wires the buttons and then loads the page data. fetchPage posts the pid with the
 * "toledoExplain" section to the profile endpoint. handleResponse takes the "data" array from a
 * response with code 200 and passes it to bindPage, which fills the title, subtitle, icon and dot
 * for the current page. Next and back close this instance and start the neighbouring page.
 */
package com.jalnolor.m

import com.android.volley.Request
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ApiEndpoint
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FormPostRequest
import com.jalnolor.IntentExtraKey
import com.jalnolor.PrefKey
import androidx.core.content.res.ResourcesCompat
import com.jalnolor.ToledoRewardsIntroBinding
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class ToledoRewardsIntro : AppCompatActivity() {
  private val binding: ToledoRewardsIntroBinding
    by lazy(LazyThreadSafetyMode.NONE) {
      ToledoRewardsIntroBinding.inflate(layoutInflater)
    }

  /**
   * Maps the "key" field of each page object to an icon; bindPage throws IllegalStateException for
   * any key not listed here.
   */
  private val iconMap = mapOf("rate" to 2131231587,
      "time" to 2131231588,
      "extra" to 2131231589,
      "reward" to 2131231590)
  private var titles: Array<String> = arrayOf()
  private var subtitles: Array<String> = arrayOf()
  /**
   * Its size, four, sets the last page number used by goToNextPage and bindPage.
   */
  private val imageIds: Array<Int> = arrayOf(2131231587, 2131231588, 2131231589, 2131231590)
  private val dotViews: ArrayList<ImageView> = ArrayList()
  /**
   * 1-based and defaults to 1 when no extra is given; bindPage reads array element and dot index
   * pageIndex - 1.
   */
  private var pageIndex = 1
  private var jsonData: String? = null

  fun closeIntro(v: View?) {
    finish()
  }

  fun goBack(v: View?) {
    goToPreviousPage()
  }

  fun noOpClick(v: View?) {
  }

  fun onNextClick(v: View?) {
    // Replacing the listener with a no-op keeps a second tap from starting another page before
    // this one finishes.
    binding.nextButton.setOnClickListener { view -> noOpClick(view) }
    goToNextPage()
  }

  private fun handleResponse(response: String) {
    try {
      Tools.hideProgress()
      val json = JSONObject(response)
      var errorMessage = getString(2132017567)

      // A response without a code, or with any code other than 200, shows the error toast but
      // leaves the activity open.
      if (!json.has("code")) {
        showToast(errorMessage)
        return
      }

      val respCode = json.getInt("code")

      if (respCode == 200) {
        val jsonArr = json.getJSONArray("data")
        jsonData = jsonArr.toString()
        bindPage(jsonArr)
        return
      }

      showToast(errorMessage)
    } catch (e: Exception) {
      Tools.hideProgress()
      e.printStackTrace()
      val errorMessage = getString(2132017567)
      showToast(errorMessage)
      finish()
    }
  }

  private fun onRequestError(error: VolleyError) {
    Tools.hideProgress()
    showToast(getString(2132017567))
    finish()
  }

  private fun showToast(msg: String) {
    val t = Toast.makeText(applicationContext, msg, 1)
    t.setGravity(Gravity.CENTER, 0, 0)
    t.show()
  }

  private fun goToNextPage() {
    // On the last page no new page starts, so the finish below just ends the intro.
    if (pageIndex < imageIds.size) {
      val intent = Intent(this, ToledoRewardsIntro::class.java)
      intent.putExtra(IntentExtraKey.PAGE_INDEX.key, pageIndex + 1)
      // Passes the fetched array on to the next instance as a string extra.
      intent.putExtra(IntentExtraKey.JSON_STR.key, jsonData)
      startActivity(intent)
    }

    finish()
    overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, com.jalnolor.m.R.anim.slide_out_left_fade)
  }

  private fun goToPreviousPage() {
    val currPageIndex = pageIndex
    finish()
    // Page 1 only finishes; a later page opens the previous page number with a left-sliding
    // animation.
    if (currPageIndex > 1) {
      val intent = Intent(this, ToledoRewardsIntro::class.java)
      intent.putExtra(IntentExtraKey.PAGE_INDEX.key, pageIndex - 1)
      startActivity(intent)
      overridePendingTransition(com.jalnolor.m.R.anim.slide_in_left, com.jalnolor.m.R.anim.slide_out_right)
    }
  }

  private fun fetchPage() {
    val queue = Volley.newRequestQueue(this)
    var url = Global.getBaseUrl()
    val path = ApiEndpoint.PROFILE.path
    url += path
    Tools.showProgress(this, "", getString(2132017722))

    val params = HashMap<String, String>()
    val pid = Tools.getIntPref(applicationContext, PrefKey.PID.key, 0).toString()
    params.put("pid", pid)
    params.put("section", "toledoExplain")

    val method = Request.Method.POST
    // The success callback casts the response to String before parsing; both callbacks clear the
    // progress indicator.
    val jsonRequest = FormPostRequest(this, method, url, params, { response -> handleResponse(response as String) }, { error -> onRequestError(error) })
    val socketTimeout = 60000
    // Volley grows the timeout by the multiplier on each retry: 60000 ms, then 180000 ms, then
    // 540000 ms, for up to two retries.
    val retryPolicy = DefaultRetryPolicy(socketTimeout, 2, 2.0f)
    jsonRequest.setRetryPolicy(retryPolicy)
    queue.add(jsonRequest)
  }

  private fun bindPage(jsonArr: JSONArray) {
    // Page 2 reads array index 1, so the array needs at least pageIndex entries or getJSONObject
    // throws.
    val jsonObject = jsonArr.getJSONObject(pageIndex - 1)
    val title = if (jsonObject.has("title") && !jsonObject.isNull("title")) jsonObject.getString("title") else ""
    val subtitle = if (jsonObject.has("subtitle") && !jsonObject.isNull("subtitle")) jsonObject.getString("subtitle") else ""
    // Title, subtitle and key fall back to "" when absent or JSON null; an empty key then fails
    // the icon lookup.
    val imageKey = if (jsonObject.has("key") && !jsonObject.isNull("key")) jsonObject.getString("key") else ""
    binding.titleText.setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
    binding.subtitleText.setText(Tools.fromHtml(subtitle), TextView.BufferType.SPANNABLE)
    binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, iconMap.get(imageKey) ?: error("")))
    // Marks the dot of the current page; the other dots keep their layout drawable.
    dotViews.get(pageIndex - 1).setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), 2131230995, null))

    // Only on page 4 does the next button get its final label.
    if (pageIndex == imageIds.size) {
      binding.nextButton.setText(getString(2132017249))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Tools.setStatusBarColor(getWindow().decorView, this)
    val intent = getIntent()
    val extras = intent.extras

    if (extras != null && intent.hasExtra(IntentExtraKey.PAGE_INDEX.key)) {
      pageIndex = extras.getInt(IntentExtraKey.PAGE_INDEX.key)
    }

    setContentView(binding.root)

    titles = arrayOf(getString(2132018492),
        getString(2132018493),
        getString(2132018494))
    subtitles = arrayOf(getString(2132017916),
        getString(2132017917),
        getString(2132017918))
    // Clearing first keeps exactly four dots, with indexes 0 to 3, matching pages 1 to 4.
    dotViews.clear()
    dotViews.add(findViewById<View>(2131362741) as ImageView)
    dotViews.add(findViewById<View>(2131362742) as ImageView)
    dotViews.add(findViewById<View>(2131362743) as ImageView)
    dotViews.add(findViewById<View>(2131362744) as ImageView)
    binding.closeButton.setOnClickListener{ v -> closeIntro(v) }
    binding.backButton.setOnClickListener{ v -> goBack(v) }
    binding.nextButton.setOnClickListener{ v -> onNextClick(v) }

    // With jsonData unset, the page data is requested from the server; otherwise the cached array
    // is bound and parse errors are only logged.
    if (jsonData == null) {
      fetchPage()
    } else {
      try {
        val data = JSONArray(jsonData)
        bindPage(data)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // Key code 4 goes to the previous page and returns false; every other key falls through to the
    // default handling.
    return if (keyCode == 4) {
      goToPreviousPage()
      false
    } else {
      super.onKeyDown(keyCode, event)
    }
  }
}
