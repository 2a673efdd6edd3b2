/*
 * Shows the provider's profile: a header with photo, name, rating checkmarks and personal details,
 * then a performance view (level, hero status, quality score) or a credentials view (experience,
 * specialties, references, licenses, trainings), picked by two tabs. fetchProfile starts the flag,
 * quality-score and profile loads. The profile reply reaches onProfileLoaded, which renders every
 * section, records hasLevelOrStatus, requests levels and calls updateSections. The quality-score
 * reply also calls updateSections, so the tab bar follows whichever reply lands last. onResume
 * reloads when the MY_PROFILE_CACHE timestamp has expired; reloads write the current time and
 * several error paths write zero.
 */
package com.jalnolor.m.fragments

import com.android.volley.Request
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.jalnolor.FeatureFlagService
import com.jalnolor.IntelyLevelBinder
import com.jalnolor.IntentExtraKey
import com.jalnolor.FormPostRequest
import com.jalnolor.MyProfileBinding
import com.jalnolor.NetworkStatus
import com.jalnolor.PrefKey
import com.android.volley.RequestQueue
import com.jalnolor.SpecialtyRepository
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.jalnolor.ApiEndpoint
import com.jalnolor.buildGlideUrl
import com.jalnolor.clickWithDebounce
import com.jalnolor.getJsonArrayOrWrap
import com.jalnolor.logError
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.MyDocuments
import com.jalnolor.m.R
import com.jalnolor.m.RatingDescription
import com.jalnolor.m.SignupWorkHistory
import com.jalnolor.m.Tools
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyData
import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyRecordData
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentDestination
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentHostActivity
import com.jalnolor.m.profile.ProfileActivity
import com.jalnolor.m.qualityScore.data.QualityScoreBucketsResponse
import com.jalnolor.m.qualityScore.data.QualityScoreResponse
import com.jalnolor.m.qualityScore.services.QualityScoreServiceImpl
import com.jalnolor.m.settings.SettingsActivity
import com.jalnolor.m.specialty.SpecialtySelection
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import com.jalnolor.fadeOut
import com.jalnolor.m.api.services.retrofit.data.FeatureFlagResponseData

class MyProfileFragment : Fragment() {
    /**
     * Function object given to FeatureFlagService.loadFlags. It reads the
     * providerProfileSpecialties flag and then either loads specialties through the repository or
     * clears the specialties area. It holds the fragment directly, so every branch reaches into
     * that fragment's binding.
     */
    class FeatureFlagHandler(
            private val repository: com.jalnolor.SpecialtyRepository,
            private val fragment: MyProfileFragment) : (FeatureFlagResponseData) -> Unit {

        override operator fun invoke(featureFlagRespData: FeatureFlagResponseData): Unit {
            // Only a value equal to true enables the section; a missing key or a null value counts
            // as disabled.
            val isSpecialtiesEnabled = featureFlagRespData.data["providerProfileSpecialties"] == true
            if (isSpecialtiesEnabled) {
                // The fragment's attachment state is sampled once here and passed along. Loaded
                // data and failures come back through the two nested handlers below.
                this.repository.loadSpecialties(this.fragment.isAdded(), MyProfileFragment.FeatureFlagHandler.SpecialtiesHandler(this.fragment), MyProfileFragment.FeatureFlagHandler.ErrorHandler(this.fragment))
            } else {
                // Hiding and emptying the area keeps a section left from an earlier enabled load
                // from staying on screen.
                this.fragment.binding.specialtiesArea.setVisibility(View.GONE)
                this.fragment.binding.specialtiesArea.removeAllViews()
            }
        }

        /**
         * Receives loaded specialties, drops them if the fragment has been detached meanwhile, and
         * re-renders the section.
         */
        class SpecialtiesHandler(private val fragment: MyProfileFragment) : (ProviderSpecialtyData) -> Unit {
            override operator fun invoke(it: ProviderSpecialtyData): Unit {
                if (!this.fragment.isAdded()) {
                    return
                }
                fadeOut(this.fragment.binding.specialtiesArea)
                this.fragment.renderSpecialties(it)
                // The area is made visible only while the credentials tab is active, so a late
                // reply does not bring specialties up over the performance view.
                if (!this.fragment.isPerformanceTabShown()) {
                    this.fragment.binding.specialtiesArea.setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Reports a specialties load failure in the error text. With a throwable it shows the
         * parsed message and zeroes the profile cache timestamp; without one it shows a fixed
         * message.
         */
        class ErrorHandler(private val fragment: MyProfileFragment) : (Throwable?) -> Unit {
            override operator fun invoke(e: Throwable?): Unit {
                if (e !== null) {
                    this.fragment.showErrorText(Tools.parseError(this.fragment.getActivity(), e.toString(), false))
                    // Reset the cached profile so it is reloaded next time
                    Tools.saveLong(this.fragment.getContext(), com.jalnolor.PrefKey.MY_PROFILE_CACHE.key, 0L)
                } else {
                    this.fragment.showErrorText("Something went wrong! Please try again.")
                }
            }
        }
    }


    @Keep
    data class ProfileData(
        val profimg: String?,
        val S3B_profimg: String?,
        val fname: String?,
        val lname: String?,
        val typeDescription: String?,
        val rating: String?,
        val bio: String?,
        val gender: String?,
        val doby: String?,
        val dobm: String?,
        val dobd: String?,
        val city: String?,
        val state: String?,
        val tel: String?,
        val status: String?
    )

    /**
     * One reference row. renderReferences reads name, role, facility and status; refId and phone
     * are parsed but not displayed by this fragment.
     */
    @Keep
    data class ReferencesRecordData(
        val refId: String?,
        val name: String?,
        val phone: String?,
        val facility: String?,
        val role: String?,
        val status: String?
    )

    /**
     * Parsed from the whole profile response. Gson fills References only from the key of that
     * exact name and can leave it null when the key is absent, despite the non-null Kotlin type,
     * which is why renderReferences null-checks it.
     */
    @Keep
    data class ReferencesData(
        val References: ArrayList<ReferencesRecordData>
    )

    /**
     * One work-history entry. The month and year fields are strings that renderExperience turns
     * into dates and into a month count.
     */
    @Keep
    data class ExperienceRecordData(
        val expId: String?,
        val facility: String?,
        val title: String?,
        val fromMonth: String?,
        val fromYear: String?,
        val toMonth: String?,
        val toYear: String?,
        val type: String?,
        val street: String?,
        val state: String?,
        val city: String?,
        val phone: String?
    ) : Serializable

    /**
     * Wrapper parsed from the whole response, mirroring ReferencesData but for the Experience key.
     */
    @Keep
    data class ExperienceData(
        val Experience: ArrayList<ExperienceRecordData>
    ) : Serializable

    // region ViewBinding
    private lateinit var binding: MyProfileBinding
    // endregion

    val screenName: String = "MyProfile"

    /**
     * Created lazily in onResume or by either fetch method, and shared by the profile and levels
     * requests.
     */
    var requestQueue: RequestQueue? = null

    /**
     * Only compared in onActivityResult; the launchers below deliver their results through a
     * separate path that does not use it.
     */
    private val profileRequestCode = 3497

    /**
     * True when the last profile response had a level or a hero status. Together with
     * qualityScoreEnabled it decides in updateSections whether the tab bar is shown.
     */
    private var hasLevelOrStatus = false

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment reaches the created state. Its result re-renders specialties from the returned
     * list.
     */
    private val specialtyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            onSpecialtiesResult(result)
        }

    /**
     * Shared by the profile editor, documents, work history and references screens; each of their
     * results goes to onProfileActivityResult.
     */
    private val profileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            onProfileActivityResult(result)
        }

    companion object {
        fun create(): MyProfileFragment = MyProfileFragment()
    }

    /**
     * Starts true so the tab bar can appear before the quality-score reply arrives; that reply
     * overwrites it.
     */
    private var qualityScoreEnabled = true

    /**
     * Remembers the chosen tab across reloads. updateSections reselects tab 0 when this is true
     * and tab 1 when it is false.
     */
    private var showPerformanceTab = true

    /**
     * Set by renderLastMinuteHero to the raw status string, or to empty when none was sent or
     * parsing failed. Any non-empty value, even Removed, counts toward hasLevelOrStatus.
     */
    private var heroStatus: String = ""

    private lateinit var qualityScoreService: QualityScoreServiceImpl
    /**
     * The five checkmark views; indexes 0 to 4 match star1 to star5. renderProfile lights index i
     * when i is below the rating's integer part.
     */
    private lateinit var starImages: Array<ImageView>

    /**
     * Handles the specialty selection screen's result. Results that are not OK leave the section
     * unchanged.
     */
    fun onSpecialtiesResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val extras = data?.extras
            val specialties: ArrayList<*>? =
                extras?.let {
                    // API 33 added the typed getSerializable overload; older versions use the
                    // untyped call with a safe cast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("providerSpecialties", ArrayList::class.java)
                    } else {
                        it.getSerializable("providerSpecialties") as? ArrayList<*>
                    }
                }
            // The cast is unchecked, so element types are not verified here. A missing extra or a
            // wrong type becomes an empty list, which renders the section with an Add button and
            // no rows.
            val providerSpecialties = specialties as? ArrayList<ProviderSpecialtyRecordData>
            renderSpecialties(ProviderSpecialtyData(providerSpecialties ?: arrayListOf()))
        }
    }

    fun onProfileActivityResult(result: ActivityResult) {
        // Ignores the result code, so backing out of an editor without saving still refetches
        // everything.
        showLoadingAndReload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the container only supplies layout params and the fragment
        // host adds the returned root itself.
        binding = MyProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appCompatActivity = requireActivity() as AppCompatActivity
        // Needs an AppCompatActivity host; the cast throws for any other activity type.
        qualityScoreService = QualityScoreServiceImpl(appCompatActivity)

        // Looked up from the root view rather than through the binding. The order in this array is
        // what renderProfile indexes.
        starImages = arrayOf(
            view.findViewById(R.id.star1),
            view.findViewById(R.id.star2),
            view.findViewById(R.id.star3),
            view.findViewById(R.id.star4),
            view.findViewById(R.id.star5)
        )

        // The handler casts the host to Home and opens its menu.
        binding.homeButton.setOnClickListener(this::navigateHome)

        binding.settingsButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View?) {
                openSettingsScreen()
            }
        })

        binding.editProfileButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(v: View?) { openProfileEditorScreen() }
        })

        binding.ratingLayout.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View?) {
                // Starts RatingDescription with no extras; context!! throws if the fragment is
                // detached at click time.
                AnkoInternals.internalStartActivity(
                    this@MyProfileFragment.context!!,
                    RatingDescription::class.java,
                    arrayOf<Pair<String, Any?>>()
                )
            }
        })

        // Pull-to-refresh refetches without hiding content or showing the spinner. The refresh
        // indicator is cleared in onProfileResponse or onProfileError.
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh)

        // Zeroing the timestamp on each view creation means onResume compares against zero rather
        // than against a time left over from an earlier view.
        Tools.saveLong(context, PrefKey.MY_PROFILE_CACHE.key, 0L)

        Tools.trackScreen(activity, screenName, null)

        // Tab tags, not positions, drive the listener: tag 0 is performance and tag 1 is
        // credentials.
        binding.profileTabLayout.addTab(binding.profileTabLayout.newTab().setText("My Performance").setTag(0))
        binding.profileTabLayout.addTab(binding.profileTabLayout.newTab().setText("My Credentials").setTag(1))

        // Added after both tabs exist, so the automatic selection of the first added tab does not
        // fire it; the first view switch comes from updateSections.
        binding.profileTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.tag == 0) {
                    // The flag is stored before switching views, so later async callbacks such as
                    // SpecialtiesHandler and updateSections follow the user's choice.
                    setPerformanceTab(true)
                    showPerformanceView()
                } else {
                    setPerformanceTab(false)
                    showCredentialsView()
                }
            }
        })

        // Runs after the tabs are added because it walks the tab views that addTab creates.
        applyTabFont(binding.profileTabLayout)

        binding.moreDetailsAboutLmhb.clickWithDebounce {
            val pid = Tools.getIntPref(requireActivity().applicationContext, PrefKey.PID.key, 0)
            val uid = Tools.getIntPref(requireActivity().applicationContext, PrefKey.UID.key, 0)
            val dynamicScreenController = DynamicScreenController(requireActivity() as AppCompatActivity)
            // uid and pid come from preferences and default to 0 when unset. They are appended as
            // query parameters to the refresher endpoint, which DynamicScreenController then
            // loads.
            val url = Global.getBaseUrl() + ApiEndpoint.LMH_REFRESHER.path + "?uid=" + uid + "&pid=" + pid
            dynamicScreenController.loadScreen(url, null)
        }

        binding.levelsInfoButton.setOnClickListener(this::showSlideUpDialog)

        binding.intelyLevelButton.setOnClickListener(object : Tools.ActionClickListener(context) {
            // Casts the host to Home; renderLevels attaches the same action to the level badge.
            override fun onAction(v: View?) { (activity as Home).showIntelyLevelFragment() }
        })
    }

    fun navigateHome(v: View) {
        (activity as Home).openMenu()
    }

    fun onRefresh() {
        fetchProfile()
    }

    /**
     * Failure path of fetchLevels. Like onProfileError, it clears both loading indicators, shows
     * the parsed message, logs the error and zeroes the cache timestamp.
     */
    fun onLevelsError(error: VolleyError) {
        // Volley can deliver after the view is gone; touching the binding or the context then
        // would act on a detached fragment.
        if (!isAdded) {
            return
        }

        binding.swipeRefreshLayout.isRefreshing = false
        binding.loadingSpinner.visibility = View.GONE

        val errorMsg = Tools.parseError(activity, error.toString(), false)
        showErrorText(errorMsg)
        logError(error)

        // Invalidate my profile cache
        Tools.saveLong(context, PrefKey.MY_PROFILE_CACHE.key, 0L)
    }

    fun showSlideUpDialog(view: View) {
        // layoutId is assigned inside apply, before show adds the dialog.
        val levelsFragment = SlideUpDialogFragment.newInstance().apply {
            layoutId = R.layout.dialog_levels
        }

        levelsFragment.show(requireFragmentManager(), "SlideUpDialogFragment")
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // Visible while online and hidden offline, refreshed on each resume.
        binding.connectionIcon.visibility = if (NetworkStatus.isOnline(context)) View.VISIBLE else View.GONE

        // onStop cancels requests but keeps the queue, so the same queue is reused after
        // returning.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }

        val mostRecent = Tools.getLongPref(context, PrefKey.MY_PROFILE_CACHE.key, 0L)
        // Reloads only when Tools.isExpired reports the stored time as stale for the argument 1;
        // otherwise the current content stays.
        if (Tools.isExpired(mostRecent, 1)) {
            showLoadingAndReload()
        }
    }

    override fun onStop() {
        super.onStop()

        // Per Volley's cancelAll(Object), this cancels requests in the queue whose tag is this
        // fragment.
        requestQueue?.cancelAll(this)
    }

    /**
     * Full reload. It writes the current time first, so an onResume during the fetch does not
     * start a second load, and it hides every content section and the error text before
     * fetchProfile runs.
     */
    fun showLoadingAndReload() {
        // Update My profile Cache
        val now = System.currentTimeMillis()
        Tools.saveLong(context, PrefKey.MY_PROFILE_CACHE.key, now)
        // Hide loaded items
        binding.levelBadgeLayout.visibility = View.GONE
        binding.profileContent.visibility = View.GONE
        binding.specialtiesLayout.visibility = View.GONE
        binding.experienceLayout.visibility = View.GONE
        binding.referencesLayout.visibility = View.GONE
        binding.licensesLayout.visibility = View.GONE
        binding.trainingsLayout.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        binding.placeholderView.visibility = View.GONE
        // Show loading spinner
        binding.loadingSpinner.visibility = View.VISIBLE
        // Refresh profile and Levels
        fetchProfile()
    }

    /**
     * Each call starts three independent loads: feature flags with specialties, the quality score,
     * and the profile itself. The levels request follows only after the profile response is
     * handled.
     */
    fun fetchProfile() {
        loadQualityScoreAndBuckets()

        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val appContext = requireActivity().applicationContext
        val pid = Tools.getIntPref(appContext, PrefKey.PID.key, 0)
        val params = HashMap<String, String>().apply {
            // pid defaults to 0 when no preference is stored.
            put("pid", "$pid")
            put("section", "profile")
        }
        // The pid and section go as form parameters.
        val jsonRequest: FormPostRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            { response -> onProfileResponse(response) },
            { error -> onProfileError(error) }
        )
        // Volley retry policy: 60000 ms initial timeout, up to 2 retries, and a backoff multiplier
        // of 2.0 that grows the timeout on each retry.
        jsonRequest.retryPolicy = DefaultRetryPolicy(
            60000,
            2,
            2.0f
        )
        // Creates the queue if a fetch runs before onResume has created it.
        requestQueue = requestQueue ?: Volley.newRequestQueue(context)
        requestQueue!!.add(jsonRequest)
    }

    /**
     * Same endpoint as fetchProfile but with section=levels. It is called from onProfileLoaded, so
     * it always follows a parsed profile response.
     */
    fun fetchLevels() {
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val appContext = requireActivity().applicationContext
        val pid = Tools.getIntPref(appContext, PrefKey.PID.key, 0)
        val params = HashMap<String, String>().apply {
            put("pid", "$pid")
            put("section", "levels")
        }
        val jsonRequest: FormPostRequest = FormPostRequest(
            requireContext(),
            Request.Method.POST,
            url,
            params,
            { response -> onLevelsResponse(response) },
            { error -> onLevelsError(error) }
        )
        jsonRequest.retryPolicy = DefaultRetryPolicy(
            60000,
            2,
            2.0f
        )
        requestQueue = requestQueue ?: Volley.newRequestQueue(context)
        requestQueue!!.add(jsonRequest)
    }

    fun onLevelsResponse(response: String) {
        if (!isAdded) {
            return
        }

        try {
            val json = JSONObject(response)
            // A code of 400 in the body hides the level header and button even though the HTTP
            // call itself succeeded; otherwise IntelyLevelBinder fills the level layout from the
            // JSON.
            if (json.has("code") && json.getString("code") == "400") {
                binding.intelyLevelHeader.visibility = View.GONE
                binding.intelyLevelButton.visibility = View.GONE
            } else {
                IntelyLevelBinder(requireContext(), requireActivity(), binding.intelyLevelLayout).bindLevelView(json)
                binding.intelyLevelHeader.visibility = View.VISIBLE
                binding.intelyLevelButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // Parse or binding failures show the error text but, unlike onLevelsError, leave the
            // cache timestamp alone.
            val errorMsg = Tools.parseError(activity, e.toString(), false)
            showErrorText(errorMsg)
            logError(e)
        }
    }

    fun onProfileResponse(response: String) {
        if (!isAdded) {
            return
        }

        // Stops the pull-to-refresh indicator before parsing, so it clears even when parsing
        // fails.
        binding.swipeRefreshLayout.isRefreshing = false
        try {
            val json = JSONObject(response)
            // On success, onProfileLoaded is the only place that hides the loading spinner.
            onProfileLoaded(json)
        } catch (e: Exception) {
            // A body that is not a JSON object lands here; showErrorText then hides the spinner.
            val errorMsg = Tools.parseError(activity, e.toString(), false)
            showErrorText(errorMsg)
            logError(e)
        }
    }

    fun onProfileError(error: VolleyError) {
        if (!isAdded) {
            return
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // Clears both loading indicators before showing the parsed Volley error, then logs it and
        // zeroes the cache timestamp.
        binding.loadingSpinner.visibility = View.GONE
        val errorMsg = Tools.parseError(activity, error.toString(), false)
        showErrorText(errorMsg)
        logError(error)

        // Invalidate my profile cache
        Tools.saveLong(context, PrefKey.MY_PROFILE_CACHE.key, 0L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result path keyed only by profileRequestCode. A successful result also clears the
        // open-shifts cache timestamp before reloading.
        if (requestCode == profileRequestCode && resultCode == Activity.RESULT_OK) {
            // Invalidate the open shifts cache
            Tools.saveLong(context, PrefKey.OPEN_SHIFTS_CACHE.key, 0L)
            showLoadingAndReload()
        }
    }

    /**
     * Adds one row linking to the training courses host screen, but only when the response has a
     * non-null Trainings object; otherwise the layout stays empty.
     */
    fun renderTrainings(json: JSONObject) {
        binding.trainingsLayout.removeAllViews()

        if (json.has("Trainings") && !json.isNull("Trainings")) {
            json.getJSONObject("Trainings").toString()
            // Rows are inflated with a null parent, so the layout params of their XML root are not
            // applied; addView then gives them default params.
            val inflater: LayoutInflater = requireActivity().baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.profile_page_row, null)

            binding.trainingsLayout.addView(view)

            val image = view.findViewById<ImageView>(R.id.icon)
            val title = view.findViewById<TextView>(R.id.title)

            Tools.setFont(activity, title, getString(R.string.regularFont))

            image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_training))
            title.text = getString(R.string.training_title)

            view.setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(view: View) {
                    startActivity(
                        Intent(requireContext(), FragmentHostActivity::class.java).apply {
                            putExtra("destination", FragmentDestination.TRAINING_COURSES.value)
                        }
                    )
                }
            })
        }
    }

    /**
     * Always adds one row, whatever the JSON holds. The row opens MyDocuments through
     * profileLauncher, so returning from it reloads the profile.
     */
    fun renderLicenses(json: JSONObject) {
        binding.licensesLayout.removeAllViews()

        val inflater: LayoutInflater = requireActivity().baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.profile_page_row, null)

        binding.licensesLayout.addView(view)

        val image = view.findViewById<ImageView>(R.id.icon)
        val title = view.findViewById<TextView>(R.id.title)

        Tools.setFont(activity, title, getString(R.string.regularFont))

        image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_license))
        title.text = "My Licenses and Certifications"

        view.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                val intent = Intent(activity, MyDocuments::class.java)
                profileLauncher.launch(intent)
            }
        })
    }

    /**
     * Builds the experience card only when the list is non-empty. An empty or missing list leaves
     * experienceLayout empty, with no Add button.
     */
    fun renderExperience(json: JSONObject) {
        binding.experienceLayout.removeAllViews()
        val gson = Gson()
        // Parses the whole response; Gson uses only the Experience key.
        val experienceData = gson.fromJson(json.toString(), ExperienceData::class.java)

        if (experienceData.Experience != null && experienceData.Experience.size > 0) {
            val inflater: LayoutInflater = requireActivity().baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val experienceView = inflater.inflate(R.layout.explore_page_row, null)

            binding.experienceLayout.addView(experienceView)

            val image = experienceView.findViewById<ImageView>(R.id.icon)
            val title = experienceView.findViewById<TextView>(R.id.title)
            val subTitle = experienceView.findViewById<TextView>(R.id.title2)
            val exploreRows = experienceView.findViewById<LinearLayout>(R.id.exploreRows)
            val addBtn = experienceView.findViewById<Button>(R.id.addLicense)

            Tools.setFont(activity, title, getString(R.string.regularFont))
            Tools.setFont(activity, subTitle, getString(R.string.regularFont))
            Tools.setFont(activity, addBtn, getString(R.string.regularFont))

            image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_experience))
            title.text = "Experience"
            addBtn.text = "Add"

            val experience = experienceData.Experience

            // Each entry adds one row, and a 1 dp gray separator follows every row except the
            // last, so three entries give three rows and two separators.
            for (index in experience.indices) {
                val rowView = inflater.inflate(R.layout.explore_item_row, null)

                val rowTitle = rowView.findViewById<TextView>(R.id.licenseTitle)
                val rowContent1 = rowView.findViewById<TextView>(R.id.licenseContent1)
                val rowContent2 = rowView.findViewById<TextView>(R.id.licenseContent2)
                val rowStatus = rowView.findViewById<TextView>(R.id.licenseStatusAlert)

                rowStatus.visibility = View.GONE

                Tools.setFont(activity, rowTitle, getString(R.string.regularBoldFont))
                Tools.setFont(activity, rowContent1, getString(R.string.regularFont))
                Tools.setFont(activity, rowContent2, getString(R.string.regularFont))

                val rowData = experience[index]

                if (rowData.title != null) {
                    rowTitle.text = rowData.title
                } else {
                    rowTitle.visibility = View.GONE
                }

                if (rowData.facility != null) {
                    rowContent1.text = rowData.facility
                } else {
                    rowContent1.visibility = View.GONE
                }

                // Dates are built as month-01-year and parsed as MM-dd-yyyy. If any month or year
                // is null, the string contains the text null, parsing fails and the date line is
                // hidden.
                val fromDateStr = String.format("%s-01-%s", rowData.fromMonth, rowData.fromYear)
                val toDateStr = String.format("%s-01-%s", rowData.toMonth, rowData.toYear)
                val fromDate = parseDate(fromDateStr)
                val toDate = parseDate(toDateStr)

                if (fromDate != null && toDate != null) {
                    // Duration between start and end in whole months
                    val toY = rowData.toYear!!.toInt()
                    val toM = rowData.toMonth!!.toInt()
                    val fromY = rowData.fromYear!!.toInt()
                    val fromM = rowData.fromMonth!!.toInt()
                    // Counts whole months. From month 3 of year Y to month 8 of year Y+2 this
                    // gives (Y+2)*12+8 - Y*12 - 3 = 29, shown as 2 yrs 5 mos; a span within one
                    // month leaves the duration text empty.
                    val months = (toY * 12 + toM) - fromY * 12 - fromM
                    val years = months / 12
                    val balanceMonths = months - (years * 12)
                    var ageStr = ""

                    if (years > 0) {
                        ageStr += "$years yrs "
                    }
                    if (balanceMonths > 0) {
                        ageStr += "$balanceMonths mos"
                    }

                    // Both dates are shown as a short month name and year in US locale, joined to
                    // the duration after a bullet.
                    val format = SimpleDateFormat("MMM yyyy", Locale.US)
                    val rowContent2Text = format.format(fromDate) + " - " + format.format(toDate) + " • " + ageStr
                    rowContent2.text = rowContent2Text
                } else {
                    rowContent2.visibility = View.GONE
                }

                exploreRows.addView(rowView)

                if (index != (experienceData.Experience.size - 1)) {
                    val sepView = View(context)
                    val width = LinearLayout.LayoutParams.MATCH_PARENT
                    val height = requireActivity().dip(1)

                    sepView.layoutParams = LinearLayout.LayoutParams(width, height)
                    sepView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_200))

                    exploreRows.addView(sepView)
                }
            }

            // Opens SignupWorkHistory in update mode; its result reloads the profile through
            // profileLauncher.
            addBtn.setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(view: View) {
                    val intent = Intent(activity, SignupWorkHistory::class.java)
                    intent.putExtra(IntentExtraKey.UPDATE_PROFILE.key, true)
                    profileLauncher.launch(intent)
                }
            })
        }
    }

    /**
     * Sets heroStatus and the hero box from the optional lastMinuteHero object. Missing, null or
     * unparsable data empties heroStatus and hides both the box and the badge.
     */
    fun renderLastMinuteHero(json: JSONObject) {
        try {
            if (json.has("lastMinuteHero") && !json.isNull("lastMinuteHero")) {
                val lastMinuteHero = json.getJSONObject("lastMinuteHero")

                if (lastMinuteHero.has("status") && !lastMinuteHero.isNull("status")) {
                    heroStatus = lastMinuteHero.getString("status")
                    // Active and Inactive show the box with green or red ring drawables. Removed
                    // and any other status hide it, but heroStatus keeps that string.
                    if (heroStatus == "Active") {
                        // make visible and show the active icons
                        binding.lmhLayout.visibility = View.VISIBLE
                        binding.lmhBadge.visibility = View.VISIBLE
                        binding.lmhRingImage.setImageResource(R.drawable.ic_chk_ring_grn_track)
                        binding.lmhStatusIcon.setImageResource(R.drawable.ic_chk_gray_125)
                        binding.lmhBadge.setImageResource(R.drawable.ic_chk_ring_grn_track)
                    } else if (heroStatus == "Inactive") {
                        // make visible and show the inactive icons
                        binding.lmhLayout.visibility = View.VISIBLE
                        binding.lmhBadge.visibility = View.VISIBLE
                        binding.lmhRingImage.setImageResource(R.drawable.ic_chk_ring_red_125_track)
                        binding.lmhStatusIcon.setImageResource(R.drawable.ic_exc_gray_125)
                        binding.lmhBadge.setImageResource(R.drawable.ic_chk_ring_red_125_track)
                    } else if (heroStatus == "Removed") {
                        // hide entire box
                        binding.lmhLayout.visibility = View.GONE
                        binding.lmhBadge.visibility = View.GONE
                    } else {
                        // hide entire box
                        binding.lmhLayout.visibility = View.GONE
                        binding.lmhBadge.visibility = View.GONE
                    }

                    // Runs for every non-null status, including those whose box is hidden.
                    binding.lmhStatusText.setText(heroStatus)
                } else {
                    // hide entire box
                    heroStatus = ""
                    binding.lmhLayout.visibility = View.GONE
                    binding.lmhBadge.visibility = View.GONE
                }

                // A missing statusDate leaves the previous date text in place.
                if (lastMinuteHero.has("statusDate") && !lastMinuteHero.isNull("statusDate")) {
                    val timestamp = lastMinuteHero.getString("statusDate")
                    // formatStatusDate throws on a malformed timestamp, and the outer catch turns
                    // that into a hidden box.
                    val textStr = "AS OF " + formatStatusDate(timestamp)
                    binding.lmhStatusDate.setText(textStr)
                }
            } else {
                // hide entire box
                heroStatus = ""
                binding.lmhLayout.visibility = View.GONE
                binding.lmhBadge.visibility = View.GONE
            }
        } catch (e: Exception) {
            // hide entire box on any parse error
            heroStatus = ""
            binding.lmhLayout.visibility = View.GONE
            binding.lmhBadge.visibility = View.GONE
        }
    }

    /**
     * Shows the level badge only when Levels.level is present; otherwise the badge keeps whatever
     * state it already had.
     */
    fun renderLevels(json: JSONObject) {
        if (json.has("Levels") && !json.isNull("Levels")) {
            val levels = json.getJSONObject("Levels")

            if (levels.has("level") && !levels.isNull("level")) {
                val levelStr = levels.getString("level")
                // Unknown level names fall back to the gold drawable, while the text still shows
                // the name as sent, upper-cased.
                val levelDrawable = when (levelStr) {
                    "Bronze" -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_bronze)
                    "Silver" -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_silver)
                    "Platinum" -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_platinum)
                    "Gold" -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_gold)
                    else -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_gold)
                }

                binding.levelImage.setImageDrawable(levelDrawable)

                binding.levelText.text = levelStr.uppercase(Locale.getDefault())

                binding.levelBadgeLayout.visibility = View.VISIBLE

                binding.levelBadgeLayout.setOnClickListener(object : Tools.ActionClickListener(context) {
                    override fun onAction(v: View?) { (activity as Home).showIntelyLevelFragment() }
                })
            }
        }
    }

    /**
     * Volley delivers this on the main thread. It renders every section, then derives
     * hasLevelOrStatus before requesting levels and updating the tabs.
     */
    fun onProfileLoaded(json: JSONObject) {
        if (!isAdded) {
            return
        }

        binding.profileContent.visibility = View.VISIBLE
        binding.loadingSpinner.visibility = View.GONE

        // renderLastMinuteHero must run before hasLevelOrStatus is computed below, because that
        // check reads the heroStatus it sets.
        renderLevels(json)
        renderLastMinuteHero(json)
        renderProfile(json)
        renderExperience(json)
        renderReferences(json)
        renderLicenses(json)
        renderTrainings(json)

        // Reads the level again rather than taking it from renderLevels. It stays empty when
        // Levels or level is missing or null.
        var levelStr = ""
        if (json.has("Levels") && !json.isNull("Levels")) {
            val levels = json.getJSONObject("Levels")

            if (levels.has("level") && !levels.isNull("level")) {
                levelStr = levels.getString("level")
            }
        }
        hasLevelOrStatus = levelStr.isNotEmpty() || heroStatus.isNotEmpty()

        // Fetch levels
        fetchLevels()

        // Decides the tab bar from the current qualityScoreEnabled, which may still be its initial
        // true if the score reply has not arrived yet.
        updateSections()
    }

    private fun loadQualityScoreAndBuckets() {
        // Also starts the specialties load, so every profile fetch re-reads the feature flag.
        loadProviderSpecialties()
        // The callback records whether quality score is enabled and re-runs updateSections.
        // Buckets are read later from the service in showPerformanceView.
        qualityScoreService.loadScoreAndBuckets { score, buckets ->
            val isEnabled = score?.metadata?.isQualityScoreEnabled == true
            qualityScoreEnabled = isEnabled
            updateSections()
        }
    }

    /**
     * Each call creates new service and repository instances on the application context. The flag
     * result goes to FeatureFlagHandler and a flag-load error goes to the lambda, which mirrors
     * FeatureFlagHandler.ErrorHandler.
     */
    fun loadProviderSpecialties() {
        val featureFlagService = FeatureFlagService(requireActivity().applicationContext)
        val specialtyRepository = SpecialtyRepository(requireActivity().applicationContext)
        featureFlagService.loadFlags(
            "providerProfileSpecialties",
            FeatureFlagHandler(specialtyRepository, this)
        ) { err: Throwable? ->
            when {
                err != null -> {
                    val errorMsg = Tools.parseError(activity, err.toString(), false)
                    showErrorText(errorMsg)

                    // Invalidate my profile cache
                    Tools.saveLong(context, PrefKey.MY_PROFILE_CACHE.key, 0L)
                }

                else -> showErrorText("Something went wrong! Please try again.")
            }
        }
    }

    /**
     * Treats the TabLayout's first child, cast to ViewGroup, as the row of tab views. It sets the
     * font on each TextView directly inside each tab; deeper descendants are not visited.
     */
    fun applyTabFont(tabLayout: TabLayout) {
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount

        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount

            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    Tools.setFont(activity, tabViewChild, getString(R.string.regularFont))
                }
            }
        }
    }

    fun setPerformanceTab(show: Boolean) {
        showPerformanceTab = show
    }

    /**
     * Read by SpecialtiesHandler to decide whether a late specialties reply may show its area.
     */
    fun isPerformanceTabShown(): Boolean {
        return showPerformanceTab
    }

    /**
     * Always builds the references card. With no references it adds one placeholder row holding
     * only the empty-state text, and the Add button is visible in both cases.
     */
    fun renderReferences(json: JSONObject) {
        binding.referencesLayout.removeAllViews()

        val gson = Gson()
        val references = gson.fromJson(json.toString(), ReferencesData::class.java)
        // Gson can leave References null when the key is absent, so null counts as zero.
        val numRefs = if (references.References != null) references.References.size else 0
        val inflater: LayoutInflater = requireActivity().baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val referencesView = inflater.inflate(R.layout.explore_page_row, null)

        binding.referencesLayout.addView(referencesView)

        val image = referencesView.findViewById<ImageView>(R.id.icon)
        val title = referencesView.findViewById<TextView>(R.id.title)
        val subTitle = referencesView.findViewById<TextView>(R.id.title2)
        val exploreRows = referencesView.findViewById<LinearLayout>(R.id.exploreRows)
        val addBtn = referencesView.findViewById<Button>(R.id.addLicense)

        Tools.setFont(activity, title, getString(R.string.regularFont))
        Tools.setFont(activity, subTitle, getString(R.string.regularFont))
        Tools.setFont(activity, addBtn, getString(R.string.regularFont))

        image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_user300))
        title.text = "References"

        for (index in 0 until numRefs) {
            val referencesRow = inflater.inflate(R.layout.explore_item_row, null)

            val rowTitle = referencesRow.findViewById<TextView>(R.id.licenseTitle)
            val rowContent1 = referencesRow.findViewById<TextView>(R.id.licenseContent1)
            val rowContent2 = referencesRow.findViewById<TextView>(R.id.licenseContent2)

            Tools.setFont(activity, rowTitle, getString(R.string.regularBoldFont))
            Tools.setFont(activity, rowContent1, getString(R.string.regularFont))
            Tools.setFont(activity, rowContent2, getString(R.string.regularFont))

            val refRow = references.References[index]

            rowTitle.text = refRow.name

            // With role and facility the line reads "role at facility"; with only one of them,
            // that one is shown; with neither, the line is hidden.
            if (refRow.role != null && refRow.facility != null) {
                rowContent1.text = "${refRow.role} at ${refRow.facility}"
            } else {
                if (refRow.role != null) {
                    rowContent1.text = refRow.role
                } else {
                    if (refRow.facility == null) {
                        rowContent1.visibility = View.GONE
                    } else {
                        rowContent1.text = refRow.facility
                    }
                }
            }

            // The status string is shown as sent, without mapping.
            rowContent2.text = refRow.status
            exploreRows.addView(referencesRow)

            if (index != (references.References.size - 1)) {
                val sepView = View(context)
                val width = LinearLayout.LayoutParams.MATCH_PARENT
                val height = requireActivity().dip(1)

                sepView.layoutParams = LinearLayout.LayoutParams(width, height)
                sepView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_200))

                exploreRows.addView(sepView)
            }
        }

        addBtn.visibility = View.VISIBLE

        if (numRefs == 0) {
            val referencesRow = inflater.inflate(R.layout.explore_item_row, null)

            val rowTitle = referencesRow.findViewById<TextView>(R.id.licenseTitle)
            val rowContent1 = referencesRow.findViewById<TextView>(R.id.licenseContent1)
            val rowContent2 = referencesRow.findViewById<TextView>(R.id.licenseContent2)

            rowTitle.visibility = View.GONE
            rowContent1.visibility = View.GONE
            Tools.setFont(activity, rowContent2, getString(R.string.regularFont))

            rowContent2.text = getString(R.string.profile_no_references_yet_txt)
            exploreRows.addView(referencesRow)
        }

        addBtn.setOnClickListener(object : Tools.ActionClickListener(context) {
            override fun onAction(view: View) {
                val intent = Intent(activity, ProfileActivity::class.java)
                // Passes the references destination id as the destinationId extra; the result
                // reloads the profile through profileLauncher.
                intent.putExtra("destinationId", R.id.profile_references)
                profileLauncher.launch(intent)
            }
        })
    }

    /**
     * Shows the quality score card only when the score's metadata marks it enabled, and hands both
     * responses and the service to the custom view.
     */
    fun renderQualityScore(qualityScore: QualityScoreResponse?, scoreBuckets: QualityScoreBucketsResponse?) {
        val isEnabled = qualityScore?.metadata?.isQualityScoreEnabled == true
        if (isEnabled) {
            binding.qualityScoreLayout.visibility = View.VISIBLE
            binding.qualityScoreView.loadBuckets(
                qualityScoreService,
                qualityScore,
                scoreBuckets,
                true
            )
        } else {
            binding.qualityScoreLayout.visibility = View.GONE
        }
    }

    /**
     * Fills the header from element 0 of what getJsonArrayOrWrap returns for Profile. Nothing
     * changes when Profile is missing or null.
     */
    fun renderProfile(json: JSONObject) {
        if (json.has("Profile") && !json.isNull("Profile")) {
            val profile = getJsonArrayOrWrap(json, "Profile")
            val profileObject = profile.getJSONObject(0)
            val gson = Gson()
            val profileData = gson.fromJson(profileObject.toString(), ProfileData::class.java)

            val profileImagePath = profileData.S3B_profimg

            // Without an image path, the image view keeps its current content. With one, Glide
            // shows the default round user icon while loading and on failure.
            if (profileImagePath != null) {
                val imageUrl = context?.buildGlideUrl(profileImagePath)
                val glide: RequestBuilder<Drawable> = Glide.with(requireActivity())
                    .load(imageUrl)

                val options = RequestOptions()
                    .placeholder(R.drawable.ic_user_default_round)
                    .error(R.drawable.ic_user_default_round)

                val finalGlide = glide.apply(options)
                finalGlide.into(binding.profileImage)
            }

            binding.nameText.text = profileData.fname + " " + profileData.lname

            if (profileData.typeDescription != null) {
                binding.typeDescriptionText.text = profileData.typeDescription
                binding.typeDescriptionText.visibility = View.VISIBLE
            } else {
                binding.typeDescriptionText.visibility = View.GONE
            }

            var hideRatingBlock = true

            if (profileData.rating != null && profileData.rating != "N/A") {
                try {
                    val rating = profileData.rating.toDouble()
                    val ratingInt = rating.toInt()
                    val ratingIntToDouble = ratingInt.toDouble()

                    // Reset all star images
                    for (index in starImages.indices) {
                        // For 3.5, ratingInt is 3: stars 0 to 2 turn green and stars 3 to 4 turn
                        // gray.
                        if (index < ratingInt) {
                            starImages[index].setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_chk_grn))
                        } else {
                            starImages[index].setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_chk_gray))
                        }
                    }

                    // Show partial checkmark on last checkmark
                    if (ratingIntToDouble != rating) {
                        // A fractional part marks the next star with the ring icon, so 3.5 rings
                        // index 3; a whole rating such as 4.0 skips this.
                        starImages[ratingInt].setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_chk_grn_ring))
                    }

                    binding.ratingText.text = profileData.rating
                    binding.ratingText.visibility = View.VISIBLE

                    hideRatingBlock = false
                } catch (e: Exception) {
                    binding.ratingText.visibility = View.GONE
                }
            } else {
                binding.ratingText.visibility = View.GONE
            }

            if (hideRatingBlock) {
                binding.ratingLayout.visibility = View.GONE
            } else {
                binding.ratingLayout.visibility = View.VISIBLE
            }

            if (profileData.bio != null) {
                binding.bioText.text = profileData.bio
                binding.bioText.visibility = View.VISIBLE
            } else {
                binding.bioText.visibility = View.GONE
            }

            // All three birth date parts must be present. They are joined month-day-year to match
            // parseDate's pattern.
            if (profileData.doby != null && profileData.dobm != null && profileData.dobd != null) {
                val dobStr = profileData.dobm + "-" + profileData.dobd + "-" + profileData.doby
                val dob = formatBirthDate(dobStr)
                binding.birthDateText.text = "Born on " + dob
                binding.birthDateLayout.visibility = View.VISIBLE
            } else {
                binding.birthDateLayout.visibility = View.GONE
            }

            if (profileData.gender != null) {
                binding.genderLayout.visibility = View.VISIBLE
                // Only M maps to Male; every other non-null value is shown as Female.
                if (profileData.gender == "M") {
                    binding.genderText.text = "Male"
                    binding.genderIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_male))
                } else {
                    binding.genderText.text = "Female"
                    binding.genderIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_female))
                }
            } else {
                binding.genderLayout.visibility = View.GONE
            }

            if (profileData.city != null && profileData.state != null) {
                val location = profileData.city + ", " + profileData.state
                binding.locationText.text = location
                binding.locationLayout.visibility = View.VISIBLE
            } else {
                binding.locationLayout.visibility = View.GONE
            }

            if (profileData.tel != null) {
                // Keeps digits and dots, then groups them 3-3-rest with hyphens: (555) 123-4567
                // becomes 5551234567 and then 555-123-4567. With fewer than seven digits the
                // grouping pattern does not match and the digits show unformatted.
                val numbers = profileData.tel.replace("[^\\d.]".toRegex(), "")
                val formattedPhone = numbers.replace("(\\d{3})(\\d{3})(\\d+)".toRegex(), "$1-$2-$3")
                binding.phoneText.text = formattedPhone
                binding.phoneLayout.visibility = View.VISIBLE
            } else {
                binding.phoneLayout.visibility = View.GONE
            }

            // The contact block is hidden only when both location and phone are hidden.
            if (binding.locationLayout.visibility == View.GONE && binding.phoneLayout.visibility == View.GONE) {
                binding.contactLayout.visibility = View.GONE
            } else {
                binding.contactLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss and returns MM/dd/yy, both in the default locale; a string that
     * does not match throws ParseException to the caller.
     */
    fun formatStatusDate(dateStr: String): String {
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val outputDateFormat = SimpleDateFormat("MM/dd/yy")
        val date = inputDateFormat.parse(dateStr)
        return outputDateFormat.format(date)
    }

    /**
     * Rebuilds the specialties card from scratch. It is called from
     * FeatureFlagHandler.SpecialtiesHandler and from the selection screen's result.
     */
    fun renderSpecialties(specialties: ProviderSpecialtyData) {
        binding.specialtiesLayout.removeAllViews()

        if (specialties.data != null) {
            val inflater: LayoutInflater = requireActivity().baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val specialtiesView = inflater.inflate(R.layout.explore_page_row, null)

            binding.specialtiesLayout.addView(specialtiesView)

            val image = specialtiesView.findViewById<ImageView>(R.id.icon)
            val title = specialtiesView.findViewById<TextView>(R.id.title)
            val subTitle = specialtiesView.findViewById<TextView>(R.id.title2)
            val subTitleIcon = specialtiesView.findViewById<ImageView>(R.id.icon2)
            val exploreRows = specialtiesView.findViewById<LinearLayout>(R.id.exploreRows)
            val addBtn = specialtiesView.findViewById<Button>(R.id.addLicense)

            Tools.setFont(activity, title, getString(R.string.regularFont))
            Tools.setFont(activity, subTitle, getString(R.string.regularFont))
            Tools.setFont(activity, addBtn, getString(R.string.regularFont))

            subTitle.visibility = View.GONE
            subTitleIcon.visibility = View.GONE

            image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_gears))
            title.text = "Specialties"

            // A non-empty list shows Edit and the rows. An empty list shows Add, hides the rows,
            // and makes exploreSection invisible, so it still takes up space.
            addBtn.text = if (specialties.data.size > 0) "Edit" else "Add"

            specialtiesView.findViewById<View>(R.id.exploreSection).visibility = if (specialties.data.size > 0) View.VISIBLE else View.INVISIBLE
            exploreRows.visibility = if (specialties.data.size > 0) View.VISIBLE else View.GONE

            for (index in specialties.data.indices) {
                val specialtyRow = inflater.inflate(R.layout.explore_item_row, null)

                val rowTitle = specialtyRow.findViewById<TextView>(R.id.licenseTitle)
                val rowContent1 = specialtyRow.findViewById<TextView>(R.id.licenseContent1)
                val rowContent2 = specialtyRow.findViewById<TextView>(R.id.licenseContent2)
                val rowStatus = specialtyRow.findViewById<TextView>(R.id.licenseStatusAlert)

                rowContent1.visibility = View.GONE
                rowContent2.visibility = View.GONE
                rowStatus.visibility = View.GONE

                Tools.setFont(activity, rowTitle, getString(R.string.regularBoldFont))

                val specialtyRowData = specialties.data[index]

                if (specialtyRowData.specialtyTypeDescription != null) {
                    rowTitle.text = specialtyRowData.specialtyTypeDescription
                } else {
                    rowTitle.visibility = View.GONE
                }

                exploreRows.addView(specialtyRow)

                if (index != (specialties.data.size - 1)) {
                    val sepView = View(context)
                    val width = LinearLayout.LayoutParams.MATCH_PARENT
                    val height = requireActivity().dip(1)

                    sepView.layoutParams = LinearLayout.LayoutParams(width, height)
                    sepView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_200))

                    exploreRows.addView(sepView)
                }
            }

            addBtn.setOnClickListener(object : Tools.ActionClickListener(context) {
                override fun onAction(view: View) {
                    val intent = Intent(activity, SpecialtySelection::class.java)
                    // The current list goes out as an extra under the same key that
                    // onSpecialtiesResult reads back.
                    intent.putExtra("providerSpecialties", specialties.data)

                    specialtyLauncher.launch(intent)
                }
            })
        }
    }

    // region Update Sections
    fun updateSections() {
        // The tab bar appears when there is a level, a hero status or an enabled quality score.
        // Otherwise every credentials section is shown without tabs, and the performance views are
        // hidden.
        if (hasLevelOrStatus || qualityScoreEnabled) {

            binding.profileTabLayout.visibility = View.VISIBLE
            binding.tabDivider.visibility = View.VISIBLE

            if (showPerformanceTab) {
                // select() on a tab that is already selected only fires onTabReselected, which
                // does nothing, so the view is switched explicitly here.
                binding.profileTabLayout.getTabAt(0)?.select()
                showPerformanceView()
            } else {
                binding.profileTabLayout.getTabAt(1)?.select()
                showCredentialsView()
            }
        } else {

            binding.profileTabLayout.visibility = View.GONE
            binding.lmhLayout.visibility = View.GONE
            binding.performanceLayout.visibility = View.GONE
            binding.tabDivider.visibility = View.GONE

            binding.experienceLayout.visibility = View.VISIBLE
            binding.specialtiesLayout.visibility = View.VISIBLE
            binding.referencesLayout.visibility = View.VISIBLE
            binding.licensesLayout.visibility = View.VISIBLE
            binding.trainingsLayout.visibility = View.VISIBLE
        }
    }

    fun showPerformanceView() {
        binding.trainingsLayout.visibility = View.GONE
        binding.licensesLayout.visibility = View.GONE
        binding.referencesLayout.visibility = View.GONE
        binding.specialtiesLayout.visibility = View.GONE
        binding.experienceLayout.visibility = View.GONE

        binding.performanceLayout.visibility = View.VISIBLE

        // Only Active and Inactive statuses show the hero box, matching renderLastMinuteHero.
        if (heroStatus == "Active" || heroStatus == "Inactive") {
            binding.lmhLayout.visibility = View.VISIBLE
        } else {
            binding.lmhLayout.visibility = View.GONE
        }

        // The quality score card is rendered only when the service already holds both the score
        // and its buckets; otherwise qualityScoreLayout keeps its current visibility.
        val qualityScore = qualityScoreService.scoreResponse
        if (qualityScore != null) {
            val buckets = qualityScoreService.scoreBuckets
            if (buckets != null) {
                renderQualityScore(qualityScore, buckets)
            }
        }
    }

    fun showCredentialsView() {
        binding.trainingsLayout.visibility = View.VISIBLE
        binding.licensesLayout.visibility = View.VISIBLE
        binding.referencesLayout.visibility = View.VISIBLE
        binding.specialtiesLayout.visibility = View.VISIBLE
        binding.experienceLayout.visibility = View.VISIBLE

        binding.performanceLayout.visibility = View.GONE
        binding.qualityScoreLayout.visibility = View.GONE
        binding.lmhLayout.visibility = View.GONE
    }

    fun openProfileEditorScreen() {
        val intent = Intent(activity, ProfileActivity::class.java)
        profileLauncher.launch(intent)
    }

    fun openSettingsScreen() {
        startActivity(Intent(activity, SettingsActivity::class.java))
    }

    /**
     * Parses month-day-year in US locale. Any failure, including a null string, returns null
     * instead of throwing.
     */
    fun parseDate(dateStr: String?): Date? {
        return try {
            val parser = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            parser.parse(dateStr)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Turns a month-day-year string into full month name, day and four-digit year; on failure the
     * catch returns the exception's text.
     */
    fun formatBirthDate(dateStr: String): String {
        try {
            val sourceFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)
            val parsed = parseDate(dateStr)

            return sourceFormat.format(parsed!!)
        } catch (e: Exception) {
            return e.toString()
        }
    }

    /**
     * Also hides the spinner, so any error path ends the loading state; the swipe refresh
     * indicator is left untouched.
     */
    fun showErrorText(message: String) {
        binding.errorText.text = message
        binding.errorText.visibility = View.VISIBLE
        binding.loadingSpinner.visibility = View.GONE
    }
    // endregion
}
