package com.jalnolor

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.PopupDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppUpdateChecker(
    private val activity: AppCompatActivity,
    val context: Context
) {
    companion object {
        const val RESULT_OK = 1
        const val RESULT_ERROR = 0
        const val RESULT_DATA_DRIVEN = 2

        const val RESULT_SCREEN = 3
    }

    private val client = ApiRepository(activity)

    private suspend fun requestResponse(): JSONObject? {
        return suspendCoroutine { cont ->
            client.fetchActivationChecklist(
                VersionResponseCallback(cont), // Callback for success
                VersionErrorCallback(cont)    // Callback for error
            )
        }
    }



    private suspend fun fetchData(): JSONObject? {
        return suspendCoroutine { cont ->
            client.checkAppVersion(
                DataResponseCallback(cont), // Callback for success
                DataErrorCallback(cont)    // Callback for error
            )
        }
    }


    private fun openPlayStore() {
        val playWebLink = "https://play.google.com/store/apps/details?id=com.example.app"
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(playWebLink))
        context.startActivity(browserIntent)
    }

    private fun handleResponseCode(data: JSONObject?, onResponse: (Int) -> Unit): Int {
        val message = getStringValueOrNull(data,"message")
        val code = getIntOrNull(data,"code")
        if (message == "204") {
            if (!Tools.getBooleanPref(context, PrefKey.ACTIVATED_USER.key, false)){
                if (Tools.getBooleanPref(context, PrefKey.NOTIFICATION_SCREEN_VIEWED.key, false)){
                    Tools.setBooleanPreference(context, PrefKey.NOTIFICATION_SCREEN_VIEWED.key, true)
                }else{
                    Tools.setBooleanPreference(context, PrefKey.NOTIFICATION_SCREEN_VIEWED.key, false)
                }
            }else{
                Tools.setBooleanPreference(context, PrefKey.NOTIFICATION_SCREEN_VIEWED.key, true)
            }
            Tools.setBooleanPreference(context, PrefKey.ACTIVATED_USER.key, true)
            return RESULT_OK
        } else if (code == 400) {
            Tools.setBooleanPreference(context, PrefKey.ACTIVATED_USER.key, true)
            return RESULT_OK

        } else if (message == ApiRepository.activationRequiredMessage) {
            if (!Tools.getBooleanPref(context, PrefKey.ACTIVATED_USER.key, false)) {
                showPopup(onResponse)
            }
            else{
                return RESULT_OK
            }

        } else {
            Tools.setBooleanPreference(context, PrefKey.ACTIVATED_USER.key, false)
            var useDataDrivenFlow = getBooleanOrNull(data, "useDataDrivenFlow")
            val isScreenKey = getJsonArrayOrNull(data,  "screen")
            if (useDataDrivenFlow == true) {
                return RESULT_DATA_DRIVEN
            } else if (isScreenKey != null){
                return RESULT_SCREEN
            }else{
                showErrorDialog(onResponse, "The system is currently under maintenance. Please try again later.")
            }

            return RESULT_ERROR
        }
        return RESULT_ERROR
    }

    private fun showUpdateAlert() {
        if (activity.isFinishing) return

        val alertDialog = context.alert(
            context.getString(R.string.app_update),
            context.getString(R.string.current_app_version_is_invalid)
        ) {
            positiveButton("Update", EmptyDialogClickListener)
        }.build() as AlertDialog

        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            openPlayStore()
        }
    }

    private fun showErrorDialog(
        onAction: (Int) -> Unit,
        errorMessage: String?
    ) {
        if (!activity.isFinishing) {
            val dialog = androidx.appcompat.app.AlertDialog.Builder(context).create()
            dialog.setMessage(errorMessage ?: "Sorry, something went wrong there.")
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.retry)) { _, _ ->
                checkVersion(onAction)
            }
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    private fun showPopup(onAction: (Int) -> Unit){
        val dialogFragment = PopupDialogFragment().apply {
            layoutId = R.layout.activation_popup_content
            this.activity = this@AppUpdateChecker.activity
            setCancelable(false)
            primaryListener = PopupDialogFragment.PrimaryListener {
                checkVersion(onAction)
            }
        }
        val ft: FragmentTransaction =
            activity.supportFragmentManager.beginTransaction()
        ft.add(dialogFragment, "PopupDialogFragment")
        ft.commit()
    }


    fun checkVersion(onAction: (Int) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = fetchData()
            val data = requestResponse()
            val versionObject = response?.let { getJsonObjectOrNull(it, "version") }
            val version = getStringValueOrNull(versionObject,"version")
            var result = RESULT_ERROR

            if (version != null) {
                if (Tools.isUpdateRequired(version)) {
                    result = RESULT_ERROR
                    showUpdateAlert()
                } else {
                    result = handleResponseCode(data, onAction)
                }
            } else {
                if (!Tools.getBooleanPref(context, PrefKey.ACTIVATED_USER.key, false)) {
                    val message = getStringValueOrNull(response,"message")
                    if (message == ApiRepository.activationRequiredMessage) {
                        showPopup(onAction)
                        result = RESULT_ERROR
                    } else {
                        showErrorDialog(onAction, "The system is currently under maintenance. Please try again later.")
                        result = RESULT_ERROR
                    }
                } else {
                    result = RESULT_OK
                }
            }

            onAction(result)
        }
    }

    private class VersionResponseCallback(
        private val cont: Continuation<JSONObject?>
    ) : (JSONObject) -> Unit {
        override fun invoke(data: JSONObject) {
            cont.resume(data)
        }
    }

    private class VersionErrorCallback(
        private val cont: Continuation<JSONObject?>
    ) : (String?) -> Unit {
        override fun invoke(message: String?) {
            if(message != null) {
                try {
                    cont.resume(JSONObject(message))
                } catch (e: Exception) {
                    cont.resume(JSONObject().put("message", message))
                }
            }else {
                cont.resume(null)
            }
        }
    }

    private class DataResponseCallback(
        private val cont: Continuation<JSONObject?>
    ) : (JSONObject) -> Unit {
        override fun invoke(data: JSONObject) {
            cont.resume(data)
        }
    }

    private class DataErrorCallback(
        private val cont: Continuation<JSONObject?>
    ) : (String?) -> Unit {
        override fun invoke(message: String?) {
            if(message != null) {
                cont.resume(JSONObject().put("message", message))
            }else {
                cont.resume(null)
            }
        }
    }

    private object EmptyDialogClickListener : (DialogInterface) -> Unit {
        override fun invoke(dialogInterface: DialogInterface) {}
    }
}
