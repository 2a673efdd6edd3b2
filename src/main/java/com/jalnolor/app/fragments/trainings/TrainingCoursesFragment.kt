/*
 * Lists training courses under Required and Optional tabs and opens whichever one the user taps.
 * onCreate builds the binding, view model and adapter and starts the first load before any view
 * exists, so onCreateView only returns the binding's root. Loaded data goes to the view model's
 * guidelines, which the binding is given. Taps are routed by training type to the in-app browser,
 * to a course service that returns a URL, or to a dynamic screen. When a dynamic screen opened
 * here returns, onActivityResult reloads the list.
 */
package com.jalnolor.app.fragments.trainings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.jalnolor.CourseService
import com.jalnolor.DialogCallback
import com.jalnolor.IntentExtraKey
import com.jalnolor.TrainingCoursesFragmentBinding
import com.jalnolor.TrainingCoursesViewModel
import com.jalnolor.getJsonArrayOrWrap
import com.jalnolor.getStringOrNull
import com.jalnolor.setOnClickAction
import com.jalnolor.showPopupMessage
import com.jalnolor.showToast
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.WebBrowser
import com.jalnolor.m.ServerDrivenUI.DynamicScreenController
import org.json.JSONObject

class TrainingCoursesFragment : Fragment() {
    /**
     * Passed with each dynamic screen this fragment opens; onActivityResult's parameter shadows
     * it, so the comparison there needs this.requestCode.
     */
    private val requestCode = 1332
    private lateinit var binding: TrainingCoursesFragmentBinding
    private lateinit var viewModel: TrainingCoursesViewModel
    private lateinit var service: CourseService
    private lateinit var adapter: TrainingsAdapter

    private fun onItemClicked(trainingItem: JSONObject) {
        // An item whose type cannot be read is ignored, as is any type without a branch; a missing
        // key yields null, which each open method also ignores.
        when (TrainingType.fromJson(trainingItem) ?: return) {
            TrainingType.THINKIFIC -> openThinkificCourse(getStringOrNull(trainingItem, "slug"))
            TrainingType.URL -> openUrl(getStringOrNull(trainingItem, "link"))
            TrainingType.DYNAMIC_SCREEN -> openDynamicScreen(getStringOrNull(trainingItem, "navigationUrl"))
            else -> {}
        }
    }

    private fun openUrl(link: String?) {
        if (link == null) return

        // The link goes through the view model before validation; only a result that URLUtil
        // accepts opens WebBrowser, and anything else shows a toast.
        val url = viewModel.resolveUrl(requireContext(), link)
        if (URLUtil.isValidUrl(url)) {
            startActivity(Intent(requireContext(), WebBrowser::class.java).apply {
                putExtra(IntentExtraKey.SIGN_DOC_URL.key, url)
            })
        } else {
            showToast(requireContext(), "Something went wrong!")
        }
    }

    private fun openDynamicScreen(navigationUrl: String?) {
        // The controller needs an AppCompatActivity, so any other host silently does nothing.
        if (navigationUrl == null || requireActivity() !is AppCompatActivity) return
        DynamicScreenController(requireActivity() as AppCompatActivity)
            .loadScreen(navigationUrl, null, requestCode)
    }

    private fun openThinkificCourse(slug: String?) {
        if (slug == null) return

        // Both callbacks hide the progress indicator. On success the browser opens only when "url"
        // is present, non-null and valid, and otherwise nothing happens. On error, the dialog's
        // positive button retries with the same slug and its negative button only dismisses.
        service.openCourse(slug, { response ->
            Tools.hideProgress()
            if (response.has("url") && !response.isNull("url")) {
                val url = response.getString("url")
                if (URLUtil.isValidUrl(url)) {
                    startActivity(Intent(requireActivity(), WebBrowser::class.java).apply {
                        putExtra(IntentExtraKey.SIGN_DOC_URL.key, url)
                    })
                }
            }
        }, { errInfo ->
            Tools.hideProgress()
            if (errInfo != null) {
                Tools.showErrorDialog(errInfo, requireContext(), object : DialogCallback {
                    override fun onNegative(di: DialogInterface?) {
                        di?.dismiss()
                    }

                    override fun onPositive(di: DialogInterface?) {
                        openThinkificCourse(slug)
                        di?.dismiss()
                    }
                })
            }
        })
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the activity's registered controller, if lookup finds one,
        // before this fragment's own code is checked.
        DynamicScreenController.lookup(requireActivity() as AppCompatActivity)
            ?.handleActivityResult(requestCode, resultCode, data)

        // Reload after returning from a dynamic screen opened by this fragment
        if (requestCode == this.requestCode) {
            loadGuidelines()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated here with the fragment's own inflater rather than in
        // onCreateView, so the view exists before the adapter and tabs are wired to it.
        binding = TrainingCoursesFragmentBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this).get(TrainingCoursesViewModel::class.java)
        // The adapter hands back untyped items, which are cast to JSONObject for dispatch.
        adapter = TrainingsAdapter { onItemClicked(it as JSONObject) }

        service = CourseService(requireActivity() as AppCompatActivity)
        binding.viewModel = viewModel
        binding.closeButton.setOnClickAction { activity?.onBackPressed() }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The empty message follows the shown list, on tab changes and when new data arrives.
        val updateEmptyMessage: () -> Unit = {
            binding.emptyMessageTextView.visibility = if (
                (adapter.isShowingRequired && adapter.requiredItems.isEmpty())
                || (!adapter.isShowingRequired && adapter.optionalItems.isEmpty())
            ) View.VISIBLE else View.GONE
        }
        // The adapter calls this hook when new data arrives, so the empty message also updates
        // without a tab change.
        adapter.onDataChanged = updateEmptyMessage
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only a tab whose text equals the "required" string shows required items; any
                // other tab, or a null tab, shows optional ones.
                adapter.isShowingRequired = tab?.text == context?.getString(R.string.required)
                updateEmptyMessage()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        loadGuidelines()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroy() {
        // The view model outlives a recreated screen, so it lets go of this binding's list.
        binding.viewModel = null
        super.onDestroy()
    }

    private fun loadGuidelines() {
        // A new CourseService is built for each load. Both callbacks hide the indicator shown
        // here.
        Tools.showProgress(requireContext(), "", getString(R.string.fetching_the_guidelines))
        if (requireActivity() is AppCompatActivity) {
            CourseService(requireActivity() as AppCompatActivity).loadLegalDocs({ responseObj ->
                Tools.hideProgress()
                // The array under "Guidelines" is read through getJsonArrayOrWrap and stored in
                // the view model.
                viewModel.guidelines.data = getJsonArrayOrWrap(responseObj, "Guidelines")
            }, { errorMessage ->
                Tools.hideProgress()
                // The error is turned into display text by Tools.parseError and shown as a popup
                // anchored to the fragment's view.
                showPopupMessage(requireView(), Tools.parseError(activity, errorMessage, false), 0)
            })
        }
    }

    companion object
}
