package com.jalnolor

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.jalnolor.m.Tools
import com.jalnolor.m.singleactivityarch.ui.pin.prompt.PinPromptFragment
import org.json.JSONObject

class PinPromptPresenter(pinPromptFragment: PinPromptFragment) : BasePresenter<PinPromptFragment>(pinPromptFragment),
        PinPromptContract {

    override fun showMessage() {
        val fragment = viewReference.get() as PinPromptFragment?
        val context = fragment?.requireContext() ?: return
        // The returned string is looked up by a raw resource id, so the toast text depends on the
        // current resource table.
        val message = context.getString(2132017456)
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun navigateToNewStep() {
        val fragment = viewReference.get() as PinPromptFragment?
        if (fragment != null) {
            navigateWhenReady(fragment, R.id.action_pinPromptFragment_to_newEmailFragment,
                    bundleOf("step" to "new"))
        }
    }

    override fun submitPin() {
        val view = viewReference.get() as PinPromptFragment?
        val activity = view?.requireActivity() as AppCompatActivity
        val apiClient = ScreenApiClient(activity)

        val fragmentForProgress = viewReference.get() as PinPromptFragment?
        val ctxForProgress = fragmentForProgress?.requireContext()
        val pwString = (viewReference.get() as PinPromptFragment?)?.requireContext()?.getString(2132017722)
        Tools.showProgress(ctxForProgress, "", pwString)

        val url = apiClient.buildTosOverlayUrl()
        // On success progress stays visible and the next screen opens only if the fragment is
        // still attached; the failure path hides progress and shows nothing else.
        apiClient.fetchFile(url,
            { data: JSONObject ->
                val fragment2 = viewReference.get() as PinPromptFragment?
                if (fragment2 != null && fragment2.isAdded) {
                    val acContext = fragment2.requireActivity()
                    // Rebuilds the same overlay URL fetched above and passes it with the response
                    // data.
                    val csurl = apiClient.buildTosOverlayUrl()
                    openDynamicActivity(acContext, false, csurl, data)
                }
            },
            { _: String? ->
                Tools.hideProgress()
            }
        )
    }
}
