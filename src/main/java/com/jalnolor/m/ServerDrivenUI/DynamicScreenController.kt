package com.jalnolor.m.ServerDrivenUI

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jalnolor.ActionHandler
import com.jalnolor.ActionType
import com.jalnolor.AddressFieldController
import com.jalnolor.ApiEndpoint
import com.jalnolor.DialogActionListener
import com.jalnolor.PdfDownloadTask
import com.jalnolor.FieldChangeListener
import com.jalnolor.FieldGroup
import com.jalnolor.FormSubmitter
import com.jalnolor.InputOptionsListener
import com.jalnolor.IntentExtraKey
import com.jalnolor.MediaListener
import com.jalnolor.ModalLayout
import com.jalnolor.PlaceSearchListener
import com.jalnolor.PromptView
import com.jalnolor.RefreshListener
import com.jalnolor.RegionType
import com.jalnolor.ScreenDismissListener
import com.jalnolor.ScreenLayout
import com.jalnolor.ScreenApiClient
import com.jalnolor.SegmentListener
import com.jalnolor.getArrayOrNull
import com.jalnolor.getBooleanOrNull
import com.jalnolor.getIntOrNull
import com.jalnolor.getJsonArrayOrNull
import com.jalnolor.getJsonObjectOrNull
import com.jalnolor.getStringOrNull
import com.jalnolor.getStringValueOrNull
import com.jalnolor.logoutAndRestart
import com.jalnolor.openCookieWebView
import androidx.core.content.ContextCompat
import com.jalnolor.showSnackbar
import com.jalnolor.showToast
import kotlinx.coroutines.Dispatchers
import com.jalnolor.m.ContactUsActivity
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.LegalDocs
import com.jalnolor.m.R
import com.jalnolor.m.RequiredDocs
import com.jalnolor.m.ServerDrivenUI.inputOptions.InputOptionsActivity
import com.jalnolor.m.ServerDrivenUI.modal.DynamicBottomSheet
import com.jalnolor.m.ServerDrivenUI.modal.DynamicPopup
import com.jalnolor.m.Tools
import com.jalnolor.m.VideoPlayerActivity
import com.jalnolor.m.WebBrowser
import com.jalnolor.m.dynamicUI.viewsUI.InputFieldDataValue
import com.jalnolor.m.fragments.PopupDialogFragment
import com.jalnolor.m.library.FileDownloader
import com.jalnolor.m.singleactivityarch.MainActivity
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.setContentView
import org.json.JSONArray
import org.json.JSONObject

/**
 * The same instance is passed to ScreenLayout and ModalLayout six times, once for each listener
 * slot, so every callback from the rendered regions comes back into this controller.
 */
class DynamicScreenController(
  val activity: AppCompatActivity,
  val fragment: Fragment? = null
) : ActionHandler, SegmentListener, FieldChangeListener, MediaListener, RefreshListener, InputOptionsListener,
  PlaceSearchListener {

  /**
   * This runs during construction, so every new controller becomes the head of the shared stack,
   * including children made by createChildController. lookup and popIfMatch only ever inspect that
   * head.
   */
  init {
    stack.push(this)
  }

  override val fieldGroups: List<Any> = ArrayList()
  /**
   * Its imagePaths list is the one submitMultipart uploads, the one the Attachment check counts
   * and the one the layouts receive as images. Close, handleBackPress and a successful multipart
   * upload clear it.
   */
  internal val cameraHelper = PhotoCaptureHelper(activity)
  private val formSubmitter = FormSubmitter(activity)
  /**
   * Holds the layouts added by renderSegments, showInlineSegment and showSegmentScreen. The layout
   * from renderSegmentsWithBack is not added, so its fields take no part in validation, value
   * collection or visibility updates.
   */
  private val segmentViews = ArrayList<FieldGroup>()
  /**
   * Set from the dismiss flag of setScreenState. finishScreen uses it to decide whether a
   * popup-only screen also finishes the activity, and navigateTo2 passes it on as setResult.
   */
  private var isTopLevel = true
  /**
   * Filled by addRegion and never cleared here, so regions from every rendered layout build up.
   * getCollectedRegions seeds the submitted values from their value fields.
   */
  private var regionList = ArrayList<SegmentRegion>()

  override var ownerRef: WeakReference<*>? = null
  var bottomSheet: DynamicBottomSheet? = null
    private set
  private var mediaPlayer: MediaPlayer? = null
  /**
   * hasPendingAction and the pending* fields that follow are written only by setActionState and
   * replayed by handleBackPress.
   */
  private var hasPendingAction = false
  private var fallbackUrl: String? = null
  private var pendingActionType: ActionType? = null
  private var pendingUrl: String? = null
  private var pendingTitle: String? = null
  private var pendingHeader: String? = null
  private var pendingFooter: String? = null
  private var lastUrl: String? = null
  private var pendingBody: String? = null
  /**
   * Set by launchPlaceSearch and invoked when request code 332 comes back through
   * handleActivityResult.
   */
  private var resultCallback: ((Int, Intent?) -> Unit)? = null
  /**
   * Created lazily by fetchScreen, navigateTo2 and loadItems, each of which checks isInitialized
   * first.
   */
  private lateinit var service: ScreenApiClient
  /**
   * The URL of the screen this controller shows. onRefresh re-fetches it, and handleError and
   * showPopupDialog use it as their default retry URL.
   */
  private var apiPath: String? = null
  /**
   * The response given to setScreenState. hasContent(screenData) tells whether this controller is
   * showing a popup-only or sheet-only screen, which changes how it finishes and navigates.
   */
  private var screenData: JSONObject? = null
  var popup: DynamicPopup? = null
    private set

  companion object {
    /**
     * A process-wide stack with the newest controller at its head. It holds strong references
     * until release or popIfMatch removes them.
     */
    private val stack = ArrayDeque<DynamicScreenController>()

    /**
     * First stops the media player of every controller belonging to act, then removes all of those
     * controllers. Any exception from removeAll is printed and swallowed.
     */
    fun release(act: AppCompatActivity) {
      stackOf().forEach { controller ->
        if (controller.activity == act) {
          controller.releaseMediaPlayer()
        }
      }
      try {
        stackOf().removeAll { controller -> controller.activity == act }
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    }

    /**
     * Only the head is checked. If the head belongs to another activity, the result is null even
     * when a deeper entry belongs to act.
     */
    fun lookup(act: AppCompatActivity): DynamicScreenController? {
      val top = stackOf().peek()
      return if (top != null && top.activity == act) top else null
    }

    fun stackOf(): ArrayDeque<DynamicScreenController> = stack

    /**
     * Pops only when both the activity and the fragment equal the head's. Child controllers have a
     * null fragment, so they match only calls that pass null.
     */
    fun popIfMatch(act: AppCompatActivity, frag: Fragment?) {
      if (!stackOf().isEmpty()) {
        val top = stackOf().peek()
        if (top != null && top.activity == act && top.fragment == frag) {
          stackOf().pop().releaseMediaPlayer()
        }
      }
    }
  }

  override fun addRegion(r: SegmentRegion) {
    regionList.add(r)
  }

  /**
   * The reference is kept so that finishScreen, navigateTo2 and handleActivityResult can dismiss
   * the sheet. If newInstance returns null, nothing is shown and bottomSheet becomes null.
   */
  override fun showBottomSheet(node: JSONArray, context: ActionHandler?) {
    val sheet = DynamicBottomSheet.newInstance(node, context)
    bottomSheet = sheet
    sheet?.showSheet(activity.supportFragmentManager)
  }

  /**
   * The context argument is not used; the popup always reports back to this controller.
   */
  override fun showPopup(node: JSONArray, context: ActionHandler?) {
    val dialog = DynamicPopup.newInstance(node, this)
    popup = dialog
    dialog?.showIfAbsent(activity.supportFragmentManager)
  }

  /**
   * Fetches url and appends its layout to linearLayoutRef. A blank url, or a response without a
   * "segments" key, returns without calling onReady. On failure, the retry dialog repeats this
   * same call unless the activity is finishing.
   */
  override fun renderSegments(
    linearLayoutRef: _LinearLayout,
    url: String?,
    onReady: (() -> Unit)?
  ) {
    if (url.isNullOrBlank()) return
    val service = ScreenApiClient(activity)
    // A new ScreenApiClient is made for each call, and the lateinit field is left untouched.
    service.fetchFile(url, onSuccess = { response ->
      if (response.has("segments")) {
        val segmentView = ScreenLayout(
          response,
          this,
          this,
          this,
          this,
          this,
          this,
          activity,
          activity,
          images = null
        )
        segmentViews.add(segmentView)
        segmentView.renderInto(linearLayoutRef)
        onReady?.invoke()
      }
    }, onFailure = {
      if (!activity.isFinishing)
        Tools.showRetryDialog(activity) {
          renderSegments(linearLayoutRef, url, onReady)
        }
    }
    )
  }

  /**
   * Passes null in the fifth and sixth listener slots and does not record the layout in
   * segmentViews. Otherwise it behaves like renderSegments, including the retry on failure.
   */
  override fun renderSegmentsWithBack(linearLayoutRef: _LinearLayout, url: String?, onReady: (() -> Unit)?) {
    if (url.isNullOrBlank()) return
    val service = ScreenApiClient(activity)
    service.fetchFile(url, onSuccess = { response ->
      if (response.has("segments")) {
        ScreenLayout(response, this, this, this, null, null, this, activity, activity, images = null).renderInto(
          linearLayoutRef
        )
        onReady?.invoke()
      }
    }, onFailure = {
      if (!activity.isFinishing)
        Tools.showRetryDialog(activity) {
          renderSegmentsWithBack(linearLayoutRef, url, onReady)
        }
    })
  }

  /**
   * A blank filePath returns without calling onReady. Otherwise the download task receives onReady
   * wrapped in a NotifyCallback.
   */
  override fun renderPdf(
    linearLayoutRef: LinearLayout,
    progressBarRef: ProgressBar?,
    filePath: String?,
    onReady: (() -> Unit)?
  ) {
    if (filePath.isNullOrBlank()) return
    PdfDownloadTask(
      activity,
      "pdf",
      filePath,
      linearLayoutRef,
      progressBarRef,
      NotifyCallback(onReady),
      true
    ).execute("")
  }

  // A dismissable popup whose sections are the given array, over this screen.
  override fun handleActions(actions: JSONArray) = showPopup(actions, this)

  override fun onFinishAction(result: Int?, data: String?) {

  }

  /**
   * Each field whose region names s as its parentField and has a parentFieldValue is shown when
   * value equals that parentFieldValue and hidden otherwise. For example, with parentFieldValue
   * "yes", choosing "yes" shows the field and "no" sets it to GONE. Fields whose parentFieldValue
   * is null are never touched.
   */
  override fun updateChildVisibility(s: String, value: Any?) {

    segmentViews.forEach { dds ->
      dds.inputFieldValues.forEach { fieldValue ->
        val r = Gson().fromJson(fieldValue.regionJson.toString(), SegmentRegion::class.java)
        if (r.parentField == s && r.parentFieldValue != null) {
          // Becomes true when any multiColumn region in the same layout lists this field's region
          // among its columns. In that case the field view's grandparent is toggled instead of the
          // field itself.
          var isSameColumne = false
          dds.inputFieldValues.forEach { otherValue ->
            if (getStringOrNull(otherValue.regionJson, "fieldType") == "multiColumn") {
              if (!isSameColumne) {
                isSameColumne = isSameColumn(otherValue.regionJson, fieldValue.regionJson)
              }
            }
          }
          val mainView: View = if (isSameColumne) {
            fieldValue.view.parent.parent as View
          } else {
            fieldValue.view
          }
          if (r.parentFieldValue == value) {
            mainView.visibility = View.VISIBLE
          } else {
            mainView.visibility = View.GONE
          }
        }
      }
    }

  }

  override fun navigateTo(url: String?) {
    navigateTo2(url)
  }

  /**
   * Adds the current local time, formatted as yyyy-MM-dd HH:mm:ss, under clickedOn in the logData
   * object and sends it to url. Nothing is sent when url is null.
   */
  private fun logClickEvent(obj: JSONObject, url: String?) {
    val endTimeStamp =
      SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    val logData = getJsonObjectOrNull(obj, "logData")
    logData?.put("clickedOn", endTimeStamp)
    if (url != null) {
      formSubmitter.sendLog(logData, url)
    }
  }

  /**
   * Compares the string form of each column object in first with the whole string form of second.
   * A match therefore needs the same keys, values and key order.
   */
  private fun isSameColumn(first: JSONObject, second: JSONObject): Boolean {
    val firstColumnData = getJsonArrayOrNull(first, "columns")
    val firstColumnSize = firstColumnData?.length() ?: 0
    for (i in 0 until firstColumnSize) {
      if (firstColumnData?.getJSONObject(i).toString() == second.toString()) {
        return true
      }
    }
    return false
  }

  /**
   * Only the latest player is kept, and releaseMediaPlayer stops and releases that one.
   */
  override fun setMediaPlayer(mediaPlayer: MediaPlayer) {
    this.mediaPlayer = mediaPlayer
  }

  /**
   * Dispatches on the action type. After the branch has run, any metaData whose action is
   * "onClick" is also logged, whatever the type was.
   */
  override fun handleAction(
    type: ActionType, data: String?, navigationUrl: String?, extra: String?,
    method: String?,
    contentType: String?, metaData: JSONObject?, groupId: String?,
    onFinishAction: (() -> Unit)?
  ) {
    when (type) {
      ActionType.Video -> {
        if (data != null) {
          AnkoInternals.internalStartActivity(
            activity, VideoPlayerActivity::class.java,
            arrayOf(
              "videoUrl" to data,
            )
          )
        }
      }

      // Validates the visible values first. Required, visible address fields whose subType is not
      // "facility" and whose value lacks latitude or longitude are gathered; if there are none the
      // form is submitted directly, otherwise the values go through geocoding first.
      ActionType.Api -> {
        val values = collectVisibleValues(groupId)
        val isValid = validateFields(values, groupId)
        if (isValid.isValid) {
          val list = ArrayList<InputFieldDataValue>()
          segmentViews.forEach { dds ->
            dds.inputFieldValues.forEach { fieldValue ->
              val r = Gson().fromJson(fieldValue.regionJson.toString(), SegmentRegion::class.java)
              if (r.required == true && r.fieldType != "hidden" && fieldValue.view.visibility == View.VISIBLE &&
                r.type == RegionType.InputField.value && r.fieldType == "address" && r.subType != "facility"
              ) {
                val address = values[r.id] as? HashMap<*, *>
                if ((address?.get("latitude") as String?) == null || address?.get("longitude") == null) {
                  list.add(fieldValue)
                }
              }
            }
          }

          if (list.size == 0) {
            submitForm(navigationUrl, data, values, method, contentType, groupId)
          } else {
            verifyAddress(navigationUrl, data, values, list, 0, method, contentType, groupId)
          }
        } else {
          // For a confirmText failure no message dialog is shown. Any other failure shows its
          // message through Tools.showMessage.
          val segmentRegion = isValid.segmentRegion
          when (segmentRegion?.fieldType) {
            "confirmText" -> {

            }

            else -> {
              Tools.showMessage(activity, validateFields(values, groupId).message)
            }
          }
        }
      }

      // Builds a PromptView over the first child of the activity's content root. data must be a
      // JSON object string, and nothing happens when the container or data is missing.
      ActionType.Prompt -> {
        val content = activity.findViewById<View>(android.R.id.content)
        val container = (content as? ViewGroup)?.getChildAt(0)
        if (container != null && data != null) {
          PromptView(JSONObject(data), this, AnkoContext.create(activity, container))
        }
      }

      // data is a JSON array of ActionData. For each entry, every field registered under its
      // viewId in each layout receives the update, with the values re-collected for each field.
      // Any exception is printed, and the remaining updates are skipped.
      ActionType.Update -> {
        try {
          val list = Gson().fromJson(data, Array<ActionData>::class.java)
          list.forEach { action ->
            val viewId = action.viewId

            segmentViews.forEach {
              val lst = it.inputFieldsById[viewId] as ArrayList<InputFieldDataValue>?
              lst?.forEach { fieldValue ->
                val r = Gson().fromJson(fieldValue.regionJson.toString(), SegmentRegion::class.java)
                val values = collectVisibleValues(groupId)
                ServerDrivenUiUpdates.dispatchUpdate(
                  fieldValue.view,
                  r,
                  values,
                  action,
                  onFinishAction
                )
              }
            }
          }
        } catch (ex: Exception) {
          ex.printStackTrace()
        }

      }

      ActionType.Camera -> {
        cameraHelper.startCamera(navigationUrl)
      }

      ActionType.CameraCrop -> {
        cameraHelper.startCamera(navigationUrl, true)
      }

      // Deletes temporary photos and empties the path list before leaving, so the next screen
      // starts without them.
      ActionType.Close -> {
        PhotoCaptureHelper.clearTempFiles()
        cameraHelper.imagePaths.clear()
        if (navigationUrl.isNullOrBlank()) {
          finishScreen()
        } else navigateTo2(navigationUrl)
      }

      // Remembers navigationUrl. When request code 1842 returns, handleActivityResult navigates to
      // lastUrl whatever the result code. Starting from the fragment, when there is one, sends the
      // result to that fragment.
      ActionType.Url -> {
        lastUrl = navigationUrl
        val intent = Intent(activity, WebBrowser::class.java)
        intent.putExtra(IntentExtraKey.SIGN_DOC_URL.key, data)
        fragment?.startActivityForResult(intent, 1842) ?: activity.startActivityForResult(intent, 1842)
      }

      ActionType.JWTUrl -> {
        activity.openCookieWebView(Global.getBaseUrl() + navigationUrl)
      }

      // Downloads data in the background as a contact_card .vcf file, then opens it through the
      // FileProvider authority with read permission granted. A null file skips opening, and errors
      // while opening are printed.
      ActionType.AddContact -> {
        val callback: (File?) -> Unit = { localFile ->
          if (localFile != null) {
            try {
              val uri: Uri = FileProvider.getUriForFile(
                activity,
                "com.jalnolor.m.fileprovider",
                localFile
              )
              val vcfIntent = Intent(Intent.ACTION_VIEW)
              vcfIntent.setDataAndType(uri, "text/x-vcard")
              vcfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
              activity.startActivity(vcfIntent)
            } catch (ex: Exception) {
              ex.printStackTrace()
            }
          }
        }
        val fileNamePrefix = "contact_card"
        val fileType = ".vcf"
        FileDownloader.downloadInBackground(activity, fileNamePrefix, fileType, data ?: "", true, callback)
      }

      else -> {
        navigateTo2(navigationUrl)
      }
    }

    /*metadata action should call submit api on click event */
    if (metaData != null) {
      val url = getStringOrNull(metaData, "logApi")
      val action = getStringOrNull(metaData, "action")
      if (action == "onClick") {
        logClickEvent(metaData, url)
      }

    }

  }

  /**
   * The parameters are stored under different names. handleBackPress replays them by position: url
   * as data, fallback as navigationUrl, title as extra, position as method, icon as contentType
   * and profileUrl as groupId.
   */
  override fun setActionState(
    has: Boolean,
    type: ActionType?,
    url: String?,
    fallback: String?,
    title: String?,
    position: String?,
    icon: String?,
    profileUrl: String?
  ) {
    hasPendingAction = has
    pendingActionType = type
    pendingUrl = url
    fallbackUrl = fallback
    pendingTitle = title
    pendingHeader = position
    pendingFooter = icon
    pendingBody = profileUrl
  }

  /**
   * The place search starts from the activity, not the fragment, with request code 332, and the
   * result comes back through resultCallback.
   */
  override fun launchPlaceSearch(intent: Autocomplete.IntentBuilder, onResult: (Int, Intent?) -> Unit) {
    resultCallback = onResult
    val it: Intent = intent.build(activity)
    activity.startActivityForResult(it, 332)
  }

  /**
   * The result intent is read back by handleActivityResult under request code 8923 using
   * optionsDataArg, optionIDArg and indexArg.
   */
  override fun openInputOptions(jsonArray: JSONArray, optionID: String, label: String?) {
    val intent = Intent(activity, InputOptionsActivity::class.java)
    intent.putExtra("optionsDataArg", jsonArray.toString())
    intent.putExtra("optionIDArg", optionID)
    intent.putExtra("labelArg", label)
    if (fragment != null) {
      fragment.startActivityForResult(intent, 8923)
    } else {
      activity.startActivityForResult(intent, 8923)
    }
  }

  /**
   * A null or empty actionUrl only dismisses the dialog. Otherwise the dialog is dismissed first
   * and the URL is then navigated to.
   */
  override fun onDialogDismiss(actionUrl: String?, dialog: DialogInterface) {
    val refreshScreen = actionUrl.isNullOrEmpty()
    dialog.dismiss()
    if (!refreshScreen) {
      navigateTo2(actionUrl)
    }
  }

  /**
   * Checks four cases in order: a pending action with a real type is replayed; a pending action
   * with a fallback URL navigates there; a pending action with neither clears photos and returns
   * true, popping this controller first if it shows a popup-only screen; with no pending action
   * the whole task moves to the background. Only the third case returns true.
   */
  fun handleBackPress(): Boolean {
    if (hasPendingAction && pendingActionType != null && pendingActionType != ActionType.None) {
      PhotoCaptureHelper.clearTempFiles()
      cameraHelper.imagePaths.clear()
      handleAction(
        pendingActionType!!, pendingUrl, fallbackUrl, pendingTitle,
        pendingHeader,
        pendingFooter, null, pendingBody, null
      )
      return false
    } else if (hasPendingAction && !fallbackUrl.isNullOrBlank()) {
      PhotoCaptureHelper.clearTempFiles()
      cameraHelper.imagePaths.clear()
      navigateTo2(fallbackUrl)
      return false
    } else if (hasPendingAction) {
      PhotoCaptureHelper.clearTempFiles()
      cameraHelper.imagePaths.clear()
      if (hasContent(screenData)) {
        popIfMatch(activity, fragment)
      }
      return true
    } else {
      activity.moveTaskToBack(true)
      return false
    }
  }

  /**
   * With no data the screen is fetched; with data it is rendered at once, so the same routing
   * applies either way.
   */
  fun loadScreen(
    url: String?,
    data: JSONObject? = null,
    requestCode: Int? = null,
    photoPaths: ArrayList<Any?>? = null
  ) {
    if (data == null) {
      fetchScreen(url, requestCode = requestCode, photoPaths = photoPaths)
    } else {
      renderResponse(url, data, requestCode = requestCode, photoPaths = photoPaths)
    }
  }

  /**
   * Shows a progress dialog, which both callbacks hide. A blank url loads onboarding, and URLs
   * equal to the base URL plus one of three endpoint paths use dedicated calls. For example, base
   * plus the OVERLAY_ENTRY_POINT path goes to fetchOverlayEntry. Any other URL goes to fetchFile.
   */
  fun fetchScreen(
    url: String?,
    progressBarRef: SwipeRefreshLayout? = null,
    requestCode: Int? = null,
    photoPaths: ArrayList<Any?>? = null,
    setResult: Boolean = false
  ) {
    if (!this::service.isInitialized) service = ScreenApiClient(activity)
    Tools.showProgress(activity, "", activity.getString(R.string.dialog_message_please_wait))
    val onSuccess: (JSONObject) -> Unit = { response ->
      Tools.hideProgress()
      renderResponse(url, response, progressBarRef, requestCode, photoPaths, setResult)
    }
    val onError: (String?) -> Unit = { s ->
      Tools.hideProgress()
      handleError(s, progressBarRef, url)
    }
    val fallback = url.isNullOrBlank()
    if (fallback) service.fetchOnboarding(onSuccess, onError)
    else if (url == Global.getBaseUrl() + ApiEndpoint.OVERLAY_ENTRY_POINT.path) {
      service.fetchOverlayEntry(onSuccess, onError)
    } else if (url == Global.getBaseUrl() + ApiEndpoint.MOBILE_SCREEN_SVC_OVERLAY.path) {
      service.fetchScreenSvcOverlay(onSuccess, onError)
    } else if (url == Global.getBaseUrl() + ApiEndpoint.MOBILE_WELCOME_SCREEN.path) {
      service.fetchWelcomeScreen(onSuccess, onError)
    } else {
      service.fetchFile(url, onSuccess, onError)
    }
  }

  /**
   * The cast does not copy, so the caller's photoPaths list itself becomes
   * cameraHelper.imagePaths. A null photoPaths keeps the current list.
   */
  fun setScreenState(
    url: String?,
    response: JSONObject?,
    photoPaths: ArrayList<Any?>?,
    dismiss: Boolean
  ) {
    apiPath = url
    screenData = response
    if (photoPaths != null) cameraHelper.imagePaths = photoPaths as ArrayList<String?>
    isTopLevel = dismiss
  }

  /**
   * Unwraps a "data" object when there is one. For example, {"data":{"body":[...]}} is routed as
   * its inner object.
   */
  private fun renderResponse(
    url: String?, response: JSONObject,
    progressBarRef: SwipeRefreshLayout? = null, requestCode: Int? = null,
    photoPaths: ArrayList<Any?>? = null, setResult: Boolean = false
  ) {
    val data = getJsonObjectOrNull(response, "data")
    if (data != null) {
      routeResponse(url, data, progressBarRef, requestCode, photoPaths, setResult)
    } else routeResponse(url, response, progressBarRef, requestCode, photoPaths, setResult)
  }

  /**
   * Routes a response in a fixed order: a no-screens or 400 response, then popup-only content,
   * then a full screen inside a DynamicActivity, and finally a full screen started as a new
   * DynamicActivity.
   */
  private fun routeResponse(
    url: String?,
    response: JSONObject,
    progressBarRef: SwipeRefreshLayout?,
    requestCode: Int?,
    photoPaths: ArrayList<Any?>?,
    setResult: Boolean
  ) {
    // Inside a DynamicActivity this returns to MainActivity, clearing the stack above it, and
    // finishes. In other activities the response is dropped.
    if (!isNoScreensNeeded(response)) {
      if (activity is DynamicActivity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
      }
      return
    }

    // A popup-only response inside a DynamicActivity gets its own child controller. Whether
    // closing it dismisses the parent is read from this controller's current screenData.
    if (activity is DynamicActivity && hasContent(response)) {
      val shouldDismiss = shouldDismissScreen(screenData)
      val controller = createChildController(url, response, photoPaths, shouldDismiss)
      controller.showSegmentScreen(response, progressBarRef)
      return
    }

    if (hasContent(response)) {
      // screenData still holds the previous screen at this point. Inside Home the flag is always
      // false; elsewhere it is false only when that screen's first popup or sheet sets
      // dismissParentOnClose to false.
      val masterChild = activity !is Home && shouldDismissScreen(screenData)
      setScreenState(url, response, photoPaths, masterChild)
      showSegmentScreen(response, progressBarRef)
      return
    }
    if (activity is DynamicActivity) {
      // This controller leaves the stack and a child controller with a true dismiss flag renders
      // the screen inline, after the status bar color has been set from the header.
      popIfMatch(activity, fragment)
      val controller = createChildController(
        url,
        response,
        photoPaths,
        true
      )
      putHeaderColor(response)
      controller.showInlineSegment(response, progressBarRef)
    } else {
      // Finishes the current activity first when setResult is set. The response is handed over
      // through setPendingJson instead of the intent, and only the URL and photo paths travel as
      // extras.
      if (setResult) activity.finish()
      popIfMatch(activity, fragment)
      DynamicActivity.setPendingJson(response)
      val intent = Intent(activity, DynamicActivity::class.java).apply {
        putExtra("apiPathArg", url)
        putExtra("photoPathsArg", photoPaths)
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      }
      // Without a request code the activity is started plainly; with one it is started for a
      // result, from the fragment when there is one.
      if (requestCode == null) {
        fragment?.startActivity(intent) ?: activity.startActivity(intent)
      } else {
        fragment?.startActivityForResult(intent, requestCode)
          ?: activity.startActivityForResult(intent, requestCode)
      }
    }
  }

  // True only when the response has no body but carries a popup or a bottom sheet.
  private fun hasContent(response: JSONObject?): Boolean {
    if ((getArrayOrNull(response, "body")?.length() ?: 0) != 0) return false
    val popup = (getArrayOrNull(response, "popup")?.length() ?: 0) > 0
    val sheet = (getArrayOrNull(response, "bottomSheet")?.length() ?: 0) > 0

    return popup
        || sheet
  }

  /**
   * Only the first popup is checked, and then the first bottom sheet. A missing flag falls through
   * to the next check, so a null response or one without the flag gives true.
   */
  private fun shouldDismissScreen(response: JSONObject?): Boolean {
    val popup = getArrayOrNull(response, "popup")
    if (popup != null && popup.length() > 0) {
      getBooleanOrNull(popup.getJSONObject(0), "dismissParentOnClose")?.let {
        return it
      }
    }

    val bottomSheet = getArrayOrNull(response, "bottomSheet")
    if (bottomSheet != null && bottomSheet.length() > 0) {
      getBooleanOrNull(bottomSheet.getJSONObject(0), "dismissParentOnClose")?.let {
        return it
      }
    }
    return true
  }

  /**
   * The new controller pushes itself onto the stack during construction and has no fragment.
   */
  private fun createChildController(
    url: String?,
    response: JSONObject,
    photoPaths: ArrayList<Any?>?,
    dismissParentOnClose: Boolean
  ): DynamicScreenController {
    val controller = DynamicScreenController(activity, null)
    controller.setScreenState(url, response, photoPaths, dismissParentOnClose)
    return controller
  }

  /**
   * Returns the navigationUrl of the first NavBar region whose leftNavItem value has the action
   * toggleMenu. A missing header, regions or type key throws, and that is caught as null, so any
   * region after the bad one is not scanned.
   */
  private fun findNavBarUrl(response: JSONObject): String? {
    try {
      val headerSize = response.getJSONArray("header").length()
      for (i in 0 until headerSize) {
        val regionsSize = response.getJSONArray("header").getJSONObject(i)
          .getJSONArray("regions").length()
        for (j in 0 until regionsSize) {
          val item = response.getJSONArray("header").getJSONObject(i)
            .getJSONArray("regions").getJSONObject(j)
          if (item.getString("type") == RegionType.NavBar.value) {
            val obj = getJsonObjectOrNull(getJsonObjectOrNull(item, "leftNavItem"), "value")
            if (getStringOrNull(obj, "action") == "toggleMenu" && getStringOrNull(obj, "navigationUrl") != null)
              return getStringOrNull(obj, "navigationUrl")
          }
        }
      }
    } catch (ex: Exception) {
    }
    return null
  }

  /**
   * Only the first region of the first header segment is considered. It colors the status bar only
   * when that region is a NavBar, and the color falls back to "#FFFFFF". The value must be a
   * string that Color.parseColor accepts.
   */
  private fun putHeaderColor(response: JSONObject) {
    var statusBarColor = "#FFFFFF"
    if ((getJsonArrayOrNull(response, "header")?.length() ?: 0) > 0) {
      getJsonArrayOrNull(response, "header")
        ?.getJSONObject(0)?.let { header ->
          val segment = Gson().fromJson(header.toString(), Segment::class.java)
          if ((segment.regions?.size ?: 0) > 0) {
            val navBar = segment.regions?.get(0)
            if (navBar?.type == RegionType.NavBar.value) {
              statusBarColor = navBar?.style?.backgroundColor ?: "#FFFFFF"
            }
          }
        }
    }

    val color = Color.parseColor(statusBarColor)
    Tools.setLightStatusBar(activity.window.decorView, activity, color)
  }

  /**
   * Does nothing outside a DynamicActivity. The layout replaces the activity's content view, and
   * it gets the nav bar URL and the shared photo list.
   */
  private fun showInlineSegment(response: JSONObject, progressBarRef: SwipeRefreshLayout?) {
    if (activity !is DynamicActivity) return
    val navBarUrl = findNavBarUrl(response)
    val images = cameraHelper.imagePaths as ArrayList<Any?>
    val dynamic = ScreenLayout(
      response,
      this,
      this,
      this,
      this,
      this,
      this,
      activity,
      activity,
      navBarUrl,
      images
    )

    segmentViews.add(dynamic)
    dynamic.setContentView(activity as DynamicActivity)
    progressBarRef?.isRefreshing = false
  }

  /**
   * Shows the response modally through ModalLayout, records it for validation and stops any
   * pull-to-refresh spinner.
   */
  private fun showSegmentScreen(response: JSONObject, progressBarRef: SwipeRefreshLayout?) {
    val images = cameraHelper.imagePaths as ArrayList<Any?>
    val dynamic =
      ModalLayout(
        response,
        this,
        this,
        this,
        this,
        this,
        this,
        activity,
        activity,
        images = images
      )
    segmentViews.add(dynamic)
    dynamic.show()
    progressBarRef?.isRefreshing = false
  }

  internal fun handleError(message: String?, progressBarRef: SwipeRefreshLayout?, url: String? = apiPath) {
    // A blank message is not shown to the user. "204" and null do not show a dialog either, and a
    // DynamicActivity simply finishes. Retry fetches url, the screen that failed.
    if (message == ScreenApiClient.getOfflineMessage()) {
      showPopupDialog(url)
    } else if (message != null && message != "204") {
      if (!activity.isFinishing)
        Tools.showErrorDialog(message, activity, object : DialogActionListener {
          override fun onConfirm(dialogBox: DialogInterface?) {
            // Confirming closes a DynamicActivity; in any other activity it only dismisses the
            // dialog.
            if (activity is DynamicActivity) activity.finish()
            dialogBox?.dismiss()
          }

          override fun onRetry(dialogBox: DialogInterface?) {
            // Retry fetches the same URL again and reuses the refresh layout, so its spinner is
            // stopped again once the retry finishes.
            fetchScreen(url, progressBarRef)
            dialogBox?.dismiss()
          }
        })
    } else if (activity is DynamicActivity) {
      activity.finish()
    }
  }

  // False when the server answers that no screens are needed (code 200) or rejects the request (code 400).
  private fun isNoScreensNeeded(response: JSONObject): Boolean {
    return !(getIntOrNull(response, "code") == 200
        && getStringValueOrNull(response, "message") == "No Screens Needed")
        && !((getIntOrNull(response, "code") == 400))
  }

  // Whether the current screen stays visible after the submit, so a snackbar can be shown on it.
  internal fun isScreenRetained(url: String?): Boolean {
    // A blank url keeps the screen when it is popup-only and either in Home or not top level, or
    // when it is a full screen in Home. A non-blank url keeps it only in a DynamicActivity. For
    // example, a blank url on a popup-only, top-level screen outside Home gives false, and a toast
    // is used instead.
    if (url.isNullOrBlank()) {
      if (hasContent(screenData)) {
        if (activity !is Home && isTopLevel) return false
      } else if (activity !is Home) return false
    } else if (activity !is DynamicActivity) return false
    return true
  }

  private fun showPopupDialog(url: String? = apiPath) {
    val popupDialog = PopupDialogFragment().apply {
      layoutId = R.layout.dialog_main_content
      activity = this@DynamicScreenController.activity
      // The popup cannot be cancelled, so the user must confirm, which re-fetches url.
      isCancelable = false
      primaryListener = PopupDialogFragment.PrimaryListener { fetchScreen(url) }
    }
    // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
    // state.
    activity.supportFragmentManager.beginTransaction().apply {
      add(popupDialog, "PopupDialogFragment")
      commitAllowingStateLoss()
    }
  }

  /**
   * A popup-only screen pops itself, dismisses its popup and sheet, and notifies the activity. It
   * then finishes the activity only outside Home and only when top level. A full screen finishes
   * any activity except Home.
   */
  internal fun finishScreen() {
    if (hasContent(screenData)) {
      popIfMatch(activity, fragment)
      popup?.dismissAllowingStateLoss()
      bottomSheet?.dismissAllowingStateLoss()
      if (activity is ScreenDismissListener) activity.onScreenDismissed()
      if (activity is Home || !isTopLevel) return
    } else if (activity is Home) return
    activity.finish()
  }

  /**
   * An explicit content type decides first. Without one, any captured photo or a "sign" key
   * selects multipart, and everything else is sent as JSON. For example, a null contentType with
   * one image path sends multipart.
   */
  private fun submitForm(
    navigationUrl: String?, apiUrl: String?,
    data: HashMap<String, Any?>,
    method: String?, contentType: String?, groupId: String?
  ) {
    if (contentType == "multipart/form-data") {
      submitMultipart(navigationUrl, apiUrl, data)
    } else if (contentType == "application/json") {
      submitJson(navigationUrl, apiUrl, data, method, groupId)
    } else if (contentType == "application/x-www-form-urlencoded") {
      submitUrlEncoded(navigationUrl, apiUrl, data, method)
    } else if (cameraHelper.imagePaths.size > 0 || data.containsKey("sign")) {
      submitMultipart(navigationUrl, apiUrl, data)
    } else {
      /*default is json submit if header not provided */
      submitJson(navigationUrl, apiUrl, data, method, groupId)
    }
  }

  fun submitJson(
    navigationUrl: String?, apiUrl: String?,
    data: HashMap<String, Any?>,
    method: String?, groupId: String?
  ) {
    Tools.showProgress(activity, "", activity.getString(R.string.dialog_message_please_wait))
    // The JSON body is built separately from the flat data map and groups values under their
    // groupId.
    val object0 = buildSubmitData(groupId)
    formSubmitter.sendRequestWithBody(
      apiUrl ?: "",
      data,
      object0,
      method,
      { response: JSONObject ->
        Tools.hideProgress()
        // A navigationUrl in the response overrides the one from the action; when both are blank
        // the screen finishes.
        val screenUrl = getStringValueOrNull(response, "navigationUrl") ?: navigationUrl
        if (screenUrl.isNullOrBlank()) finishScreen() else navigateTo2(screenUrl)
      },
      { it: String ->
        Tools.hideProgress()
        // Messages from this second callback appear as a snackbar without a retry option.
        activity.findViewById<View>(android.R.id.content).showSnackbar(it)
      },
      { it: String ->
        Tools.hideProgress()
        // An offline message opens the blocking reconnect popup, which re-fetches apiPath instead
        // of repeating the submit.
        if (it == ScreenApiClient.getOfflineMessage()) {
          showPopupDialog()
        } else if (!activity.isFinishing) {
          Tools.showErrorDialog(it, activity, object : DialogActionListener {
            override fun onConfirm(dialogBox: DialogInterface?) {
              dialogBox?.dismiss()
            }

            override fun onRetry(dialogBox: DialogInterface?) {
              // Retry resubmits the same data map, and buildSubmitData rebuilds the body from the
              // current fields.
              submitJson(navigationUrl, apiUrl, data, method, groupId)
              dialogBox?.dismiss()
            }
          })
        }
      }
    )
  }

  /**
   * Same flow as submitJson, but with only success and error callbacks and no grouped body.
   */
  fun submitUrlEncoded(
    navigationUrl: String?, apiUrl: String?,
    data: HashMap<String, Any?>,
    method: String?
  ) {
    Tools.showProgress(activity, "", activity.getString(R.string.dialog_message_please_wait))
    formSubmitter.sendRequest(apiUrl ?: "", data, method,
      { response: JSONObject ->
        Tools.hideProgress()
        val screenUrl = getStringValueOrNull(response, "navigationUrl") ?: navigationUrl
        if (screenUrl.isNullOrBlank()) finishScreen() else navigateTo2(screenUrl)
      },
      { it: String ->
        Tools.hideProgress()
        if (it == ScreenApiClient.getOfflineMessage()) {
          showPopupDialog()
        } else if (!activity.isFinishing) {
          Tools.showErrorDialog(it, activity, object : DialogActionListener {
            override fun onConfirm(dialogBox: DialogInterface?) {
              dialogBox?.dismiss()
            }

            override fun onRetry(dialogBox: DialogInterface?) {
              submitUrlEncoded(navigationUrl, apiUrl, data, method)
              dialogBox?.dismiss()
            }
          })
        }
      }
    )
  }

  /**
   * Geocodes the listed address fields before submitting. A failure shows a snackbar and does not
   * submit, so the user must trigger the action again.
   */
  private fun verifyAddress(
    navigationUrl: String?,
    apiUrl: String?,
    data: HashMap<String, Any?>,
    addressFields: ArrayList<InputFieldDataValue>,
    index: Int,
    method: String?,
    contentType: String?,
    groupId: String?
  ) {
    Tools.showProgress(activity, "", "Verifying address. Please wait\u2026")
    val onSuccess: (Any?) -> Unit = {
      Tools.hideProgress()
      submitForm(navigationUrl, apiUrl, data, method, contentType, groupId)
    }
    val onError: (Any?) -> Unit = {
      Tools.hideProgress()
      activity.findViewById<View>(android.R.id.content).showSnackbar("Unable to verify address.")
    }
    // The index lets geocodeNext step through addressFields starting at this position.
    // onSuccess runs submitForm only once it reports success.
    with(AddressFieldController) { activity.geocodeNext(data, addressFields, index, onSuccess, onError) }
  }

  /**
   * Uploads every path in cameraHelper.imagePaths with data. Photos are cleared only on success,
   * so a retry after an error sends them again.
   */
  fun submitMultipart(
    navigationUrl: String?, apiUrl: String?,
    data: HashMap<String, Any?>
  ) {
    Tools.showProgress(activity, "", activity.getString(R.string.dialog_message_sending_document))
    formSubmitter.uploadMultipart(
      apiUrl ?: "",
      data,
      cameraHelper.imagePaths,
      { response: JSONObject ->
        Tools.hideProgress()
        // The response message appears as a snackbar when isScreenRetained says the screen stays,
        // and as a toast otherwise.
        getStringOrNull(response, "message")?.let {
          if (isScreenRetained(navigationUrl))
            activity.findViewById<View>(android.R.id.content).showSnackbar(it)
          else
            showToast(activity, it)
        }
        PhotoCaptureHelper.clearTempFiles()
        cameraHelper.imagePaths.clear()
        val screenUrl = getStringValueOrNull(response, "navigationUrl") ?: navigationUrl
        if (screenUrl.isNullOrBlank()) finishScreen() else {
          navigateTo2(screenUrl)
        }
      },
      { it: String ->
        Tools.hideProgress()
        activity.findViewById<View>(android.R.id.content).showSnackbar(it)
      },
      { it: String ->
        Tools.hideProgress()
        if (it == ScreenApiClient.getOfflineMessage()) {
          showPopupDialog()
        } else if (!activity.isFinishing) {
          Tools.showErrorDialog(it, activity, object : DialogActionListener {
            override fun onConfirm(dialogBox: DialogInterface?) {
              dialogBox?.dismiss()
            }

            override fun onRetry(dialogBox: DialogInterface?) {
              submitMultipart(navigationUrl, apiUrl, data)
              dialogBox?.dismiss()
            }
          })
        }
      }
    )
  }

  /**
   * Starts from the region values, then adds the value of each visible field. With a groupId only
   * that group's fields are added, nested under the group key. Without one, grouped fields are
   * nested and ungrouped fields are flat. For example, "city" in group "addr" becomes
   * {"addr":{"city":...}}, while an ungrouped "name" becomes {"name":...}. Map values become JSON
   * objects.
   */
  private fun buildSubmitData(groupId: String?): JSONObject {
    val values = getCollectedRegions(groupId)
    val result = JSONObject(Gson().toJson(values))
    this.segmentViews.forEach { dd ->
      dd.inputFieldValues.forEach { fieldValue ->
        val r = Gson().fromJson(fieldValue.regionJson.toString(), SegmentRegion::class.java)
        if ((fieldValue.view.visibility == View.VISIBLE)) {
          when {
            // With a non-empty groupId, fields from other groups match no branch and are left out.
            !(groupId.isNullOrEmpty()) && (groupId == r.groupId) -> {
              putRegionValue(result, r, fieldValue)
            }

            groupId.isNullOrEmpty() && !r.groupId.isNullOrEmpty() -> {
              putRegionValue(result, r, fieldValue)
            }

            (groupId.isNullOrEmpty() && r.groupId.isNullOrEmpty()) -> {
              if ((r.id) != null) {
                if (fieldValue.value is HashMap<*, *>) {
                  result.put(
                    r.id,
                    JSONObject(Gson().toJson(fieldValue.value))
                  )
                } else {
                  result.put(r.id, fieldValue.value)
                }
              }
            }
          }
        }
      }
    }
    return result
  }

  private fun putRegionValue(
    result: JSONObject,
    r: SegmentRegion,
    fieldValue: InputFieldDataValue
  ) {
    // The group object is created and stored on first use. If the entry under the group key is not
    // returned as an object, grp is null and the value is dropped.
    val grp = if (!result.has(r.groupId)) JSONObject()
        .also { result.put(r.groupId ?: "", it) }
      else getJsonObjectOrNull(result, r.groupId ?: "")
    if (r.id != null) {
      val value = if (fieldValue.value is HashMap<*, *>) {
        if (grp == null) return
        JSONObject(Gson().toJson(fieldValue.value))
      } else {
        if (grp == null) return
        fieldValue.value
      }
      grp.put(r.id, value)
    }
  }

  /**
   * Builds a flat map keyed by region id from the region values plus every visible field, filtered
   * by group. A later field with the same id overwrites an earlier one, and INVISIBLE or GONE
   * fields are left out.
   */
  private fun collectVisibleValues(groupId: String?): HashMap<String, Any?> {
    val map = getCollectedRegions(groupId)
    segmentViews.forEach { dds ->
      dds.inputFieldValues.forEach { fieldValue ->
        val r =
          Gson().fromJson(fieldValue.regionJson.toString(), SegmentRegion::class.java)
        if (fieldValue.view.visibility == View.VISIBLE) {
          val rid = when {
            groupId.isNullOrEmpty() -> r.id
            groupId == r.groupId -> r.id
            else -> null
          }
          rid?.let { map[it] = fieldValue.value }
        }
      }
    }
    return map
  }

  /**
   * A null groupId takes every region, while any other value, including an empty one, needs an
   * exact match. Regions with a null id or null value are skipped.
   */
  private fun getCollectedRegions(groupId: String?): HashMap<String, Any?> {
    val data: HashMap<String, Any?> = hashMapOf()
    regionList.forEach { region ->
      if (groupId == null || groupId == region.groupId) {
        val id = region.id ?: return@forEach
        region.value?.let { v -> data[id] = v }
      }
    }
    return data
  }

  /**
   * Scans the layouts in order and returns the first failure. Each return@forEach moves on to the
   * next field. When every field passes, the result is valid, with no region and no message.
   */
  private fun validateFields(data: HashMap<String, Any?>, groupId: String?): FieldsValidator {
    segmentViews.forEach { dds ->
      dds.inputFieldValues.forEach { fieldValue ->
        val r =
          Gson().fromJson(fieldValue.regionJson.toString(), SegmentRegion::class.java)
        when {
          (r.type == RegionType.BottomCheckbox.value) -> {
            if (fieldValue.view.visibility == View.GONE) return@forEach
            if (groupId != null && groupId != r.groupId) return@forEach
            val isChecked =
              fieldValue.view.findViewById<CheckBox?>(R.id.consentFieldValue)?.isChecked == true
            if (isChecked) return@forEach
            return FieldsValidator(
              r,
              r.errorMessage
                ?: "Please complete all required fields.",
              false
            )
          }

          (r.type == RegionType.Attachment.value) -> {
            if (groupId != null && groupId != r.groupId) return@forEach
            if (fieldValue.view.visibility == View.VISIBLE) {
              if (r.required != false) {
                if (cameraHelper.imagePaths.size == 0)
                  return FieldsValidator(
                    r,
                    r.errorMessage
                      ?: "Please upload a photo of the required document in order to continue.",
                    false
                  )
              }
            }
          }

          (r.required == true &&
              (r.fieldType != "hidden")
              && (fieldValue.view.visibility == View.VISIBLE)
              && (groupId == null || groupId == r.groupId)
              ) -> {
            val regex = r.regex
            // Both inputs must be filled. A mismatch between the collected value and the confirm
            // text is reported first, then a failed pattern match on the first input, then an
            // invalid email for the email subType.
            if (r.type == RegionType.InputField.value && r.fieldType == "confirmText" && regex != null) {
              val value = data[r.id ?: ""]
              var pattern = Pattern.compile(regex)
              if (r.regexFlags == "case-insensitive") {
                pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
              }
              val editText =
                fieldValue.view.findViewById<TextInputEditText>(R.id.emailField).text.toString()
              val confirmEditText =
                fieldValue.view.findViewById<TextInputEditText>(R.id.confirmField).text.toString()
              val matcher = pattern.matcher(editText).matches()
              if (editText.isNotEmpty() && confirmEditText.isNotEmpty()) {
                if (value != null && value != confirmEditText && confirmEditText.isNotEmpty()) {
                  showInputError(
                    fieldValue.view.findViewById<TextInputLayout?>(R.id.textInputLayout),
                    r.mismatchMessage.toString()
                  )
                  showInputError(
                    fieldValue.view.findViewById<TextInputLayout?>(R.id.confirmInputLayout),
                    r.mismatchMessage.toString()
                  )
                  return FieldsValidator(
                    r,
                    r.mismatchMessage
                      ?: "Please complete all required fields.",
                    false
                  )
                }
                // The format error is reported only once the two entries agree, so a mismatched
                // pair never reaches the pattern check.
                if (!matcher && value != null && value == confirmEditText) {
                  showInputError(
                    fieldValue.view.findViewById<TextInputLayout?>(R.id.textInputLayout),
                    r.regexFormatErrorMessage.toString()
                  )
                  showInputError(
                    fieldValue.view.findViewById<TextInputLayout?>(R.id.confirmInputLayout),
                    r.regexFormatErrorMessage.toString()
                  )
                  return FieldsValidator(
                    r,
                    r.regexFormatErrorMessage
                      ?: "Please complete all required fields.",
                    false
                  )
                }
                if (r.subType == "email" && !Tools.isValidEmail(value.toString())) {
                  showInputError(
                    fieldValue.view.findViewById<TextInputLayout?>(R.id.textInputLayout),
                    activity.getString(R.string.sign_email_error_invalid_email)
                  )
                  showInputError(
                    fieldValue.view.findViewById<TextInputLayout?>(R.id.confirmInputLayout),
                    activity.getString(R.string.sign_email_error_invalid_email)
                  )
                  return FieldsValidator(
                    r,
                    activity.getString(R.string.sign_email_error_invalid_email),
                    false
                  )
                }
                // A confirmed pair passes and the scan moves on to the next field.
                return@forEach
              }
              // When either input is empty, both layouts show the message, which is specific to
              // email for the email subType.
              val message =
                if (r.subType == "email") "Please enter valid email." else "Please complete all required fields."
              showInputError(fieldValue.view.findViewById<TextInputLayout?>(R.id.textInputLayout), message)
              showInputError(fieldValue.view.findViewById<TextInputLayout?>(R.id.confirmInputLayout), message)
              return FieldsValidator(
                r,
                message,
                false
              )
            }

            // A null or empty value falls through to the required-field error below. A filled
            // value goes on to the address, date and text checks.
            val fieldId = r.id ?: ""
            if (data[fieldId] != null && data[fieldId] != "") {
              if (r.type == RegionType.InputField.value && r.fieldType == "address") {
                val addressValidate = AddressFieldController.validateAddress(
                  r.subType,
                  data[fieldId] as? HashMap<String, Any?>
                )
                if (addressValidate != null)
                  return addressValidate
              }
              if (r.type == RegionType.InputField.value && r.fieldType == "date") {
                // The value is read as a "yyyy-MM-dd" string. For example, a minDate of 2000-01-01
                // rejects any earlier date, and the bound is quoted in the default message.
                val date = Tools.parseDate(data[fieldId] as String, "yyyy-MM-dd")
                val minDate = r.minDate?.let { Tools.parseDate(it, "yyyy-MM-dd") }
                val maxDate = r.maxDate?.let { Tools.parseDate(it, "yyyy-MM-dd") }
                if (minDate != null && minDate > date) {
                  return FieldsValidator(
                    r,
                    r.errorMessage ?: "Minimum date is " + r.minDate,
                    false
                  )
                }
                if (maxDate != null && maxDate < date) {
                  return FieldsValidator(
                    r,
                    r.errorMessage ?: "Maximum date is " + r.maxDate,
                    false
                  )
                }

              }
              if (r.type == RegionType.InputField.value && r.fieldType == "text") {
                val regexString = r.regex
                if (regexString != null) {
                  // matches() needs the whole value to fit the pattern. For example, "\\d{5}"
                  // rejects "1234" and "123456".
                  val pattern = Pattern.compile(regexString)
                  val value = pattern.matcher(data[fieldId].toString()).matches()
                  if (!value) {
                    val layout = fieldValue.view.findViewById<TextInputLayout?>(R.id.textInputLayout)
                    layout?.error = null
                    layout?.error = r.regexFormatErrorMessage.toString()
                    return FieldsValidator(r, r.regexFormatErrorMessage, value)
                  }
                }
              }
              return@forEach
            }

            // Text, currency, date and address fields mark their input layout. Select fields use
            // their own error text and a red line instead.
            if ((r.type == RegionType.InputField.value && r.fieldType == "text") ||
              (r.fieldType == "currency") ||
              (r.fieldType == "date") || r.fieldType == "address"
            ) {
              val layout = fieldValue.view.findViewById<TextInputLayout?>(R.id.textInputLayout)
              layout?.error = null
              layout?.error = "This field is required."
            }
            if ((r.type == RegionType.InputField.value && r.fieldType == "select")) {
              val text = fieldValue.view.findViewById<TextView?>(R.id.txtError)
              text?.visibility = View.VISIBLE
              text?.text = "This field is required."
              fieldValue.view.findViewById<View?>(R.id.horizontalLine)
                ?.setBackgroundColor(Color.parseColor("#f44336"))
            }
            return FieldsValidator(
              r,
              r.errorMessage ?: "Please complete all required fields.",
              false
            )
          }
        }
      }
    }
    return FieldsValidator(null, null, true)
  }

  /**
   * Setting the error to a single space puts the layout into its error state and shows the error
   * icon. The visible message goes to the child tagged "customErrorText", and the layout's last
   * child is hidden.
   */
  private fun showInputError(layout: TextInputLayout?, errMsg: String) {
    if (layout != null) {
      layout.error = " "
      layout.endIconMode = TextInputLayout.END_ICON_CUSTOM
      layout.errorIconDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_error)
      val childCount = layout.childCount
      layout.getChildAt(childCount - 1).visibility = View.GONE
      for (i in 0 until childCount) {
        val childAt = layout.getChildAt(i)
        if (childAt.tag == "customErrorText") {
          val text = childAt as TextView
          text.text = errMsg
          text.visibility = View.VISIBLE
        }
      }
    }
  }

  /**
   * Does nothing when no player has been set. Afterwards the field is null, so a second call is
   * also a no-op.
   */
  fun releaseMediaPlayer() {
    mediaPlayer?.let { player ->
      player.stop()
      player.release()
      mediaPlayer = null
    }
  }

  /**
   * True for camera results, as the helper judges them, and for request codes 1842 and 8923. Code
   * 332 is still handled by handleActivityResult.
   */
  fun isActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    return PhotoCaptureHelper.isCameraResult(requestCode, resultCode, data) || requestCode == 1842 || requestCode == 8923
  }

  fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 332) {
      resultCallback?.invoke(resultCode, data)
    } else if (requestCode == 1842) {
      navigateTo2(lastUrl)
    } else if (requestCode == 8923) {
      if (data != null) {
        try {
          // Missing extras fall back to an empty object, an empty ID and index 0. Parse errors are
          // printed and the result is ignored.
          val optionsData: JSONObject = JSONObject(data.getStringExtra("optionsDataArg") ?: "{}")
          val optionID: String = data.getStringExtra("optionIDArg") ?: ""
          val index: Int = data.getIntExtra("indexArg", 0)
          val optionValue: String = getStringOrNull(optionsData, "value") ?: ""

          // The visibility of dependent fields is updated before the select stores the chosen
          // value.
          updateChildVisibility(
            optionID,
            optionValue
          )
          applySelectValue(optionID, index, optionValue)
        } catch (ex: Exception) {
          ex.printStackTrace()
        }
      }
    } else {
      // Any other request code goes to the camera helper. After it returns with a title, a
      // popup-only screen also closes its popup and sheet.
      cameraHelper.onActivityResult(requestCode, resultCode, data)
      if (hasContent(screenData) && !cameraHelper.title.isNullOrBlank()) {
        popup?.dismiss()
        bottomSheet?.dismiss()
      }
    }
  }

  /**
   * An "app:" prefix opens an in-app link; for example, "app:logout" runs the logout branch. A
   * blank URL does nothing. Any other URL is fetched, and a popup-only screen closes itself before
   * the response is routed.
   */
  private fun navigateTo2(url: String?) {
    if (!this::service.isInitialized) {
      service = ScreenApiClient(activity)
    }

    when {
      url != null && url.startsWith("app:") -> {
        val nextUrl = url.removePrefix("app:")
        handleSpecialLink(nextUrl)
      }
      !(url.isNullOrBlank()) -> {
        Tools.showProgress(activity, "", activity.getString(R.string.dialog_message_please_wait))
        service.fetchFile(
          url,
          onSuccess = { response ->
            Tools.hideProgress()
            if (hasContent(screenData)) {
              popIfMatch(activity, fragment)
              popup?.dismissAllowingStateLoss()
              bottomSheet?.dismissAllowingStateLoss()
            }
            this.renderResponse(url, response, setResult = isTopLevel)

          },
          onFailure = {
            Tools.hideProgress()
            handleError(it, null, url)
          }
        )
      }
    }
  }

  private fun handleSpecialLink(link: String?) {
    // Only the part before the first "?" picks the branch, and unknown names are ignored.
    when (link?.split("?")?.get(0).orEmpty()) {
      "logout" -> activity.logoutAndRestart(activity)

      "faq" -> AnkoInternals.internalStartActivity(
        activity, WebBrowser::class.java, arrayOf(
          "SignDocURL"
              to "https://help.example/hc/en-us/categories/360000450114-Applicants"
        )
      )

      "legal" -> AnkoInternals.internalStartActivity(
        activity, LegalDocs::class.java, arrayOf(
          "docType" to "Legal"
        )
      )

      "contact" -> AnkoInternals.internalStartActivity(
        activity, ContactUsActivity::class.java, arrayOf()
      )

      "explore" -> {
        // Finishes this activity and opens Home with FLAG_ACTIVITY_CLEAR_TOP.
        activity.finish()
        activity.startActivity(
          Intent(activity, Home::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          }
        )
      }

      "facilitySpecialForm" -> {
        val parts = link?.split("?").orEmpty()
        // Every "cid=" is removed from the query part. For example, "facilitySpecialForm?cid=42"
        // passes "42", and with no query the ID is empty.
        val cid = if (parts.size > 1) parts[1].replace("cid=", "") else ""
        AnkoInternals.internalStartActivity(
          activity, RequiredDocs::class.java, arrayOf(
            IntentExtraKey.CLIENT_ID.key to cid,
            IntentExtraKey.PAGE_TYPE.key to "ComputerAccessForm",
            IntentExtraKey.SEND_SPECIAL_FORM_TO_API.key to true
          )
        )
      }
    }
  }


  override fun onRetake(view: RecyclerView?, type: String) {
    // Other types are ignored. After a retake the list adapter is fully refreshed.
    if (type == "retake") {
      cameraHelper.launchCameraWithCallback({
        view?.adapter?.notifyDataSetChanged()
      })
    }
  }

  override fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
    // Re-fetches the current screen, and the swipe layout's spinner stops when the screen is
    // rendered.
    fetchScreen(apiPath, swipeRefreshLayout)
  }

  override fun observeRecycler(recyclerView: RecyclerView, callback: (Any?) -> Unit) {
    // The callback runs on the main dispatcher. This scope is not tied to any lifecycle, so it is
    // never cancelled.
    CoroutineScope(Dispatchers.Main).launch {
      callback(loadItems())
    }
  }

  /**
   * Suspends until fetchOpenShifts answers. A null item list becomes empty, and a failure shows a
   * toast and also resumes with an empty list, so the caller always gets a result.
   */
  internal suspend fun loadItems(): ArrayList<Any?> {
    if (!this::service.isInitialized) {
      service = ScreenApiClient(activity)
    }
    return suspendCoroutine { continuation ->
      service.fetchOpenShifts({ items -> continuation.resume(ArrayList<Any?>(items.orEmpty())) }, {
        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_LONG).show()
        continuation.resume(ArrayList())
      })
    }
  }

  /**
   * Only a visible select field whose id equals key is updated. Its stored value changes, and the
   * spinner moves to position index + 1; for example, index 0 selects position 1.
   */
  private fun applySelectValue(key: String?, index: Int, value: String?) {
    segmentViews.forEach { dds ->
      dds.inputFieldValues.forEach { fieldValue ->
        val r = Gson().fromJson(fieldValue.regionJson.toString(), SegmentRegion::class.java)
        if (r.type == RegionType.InputField.value) {
          if (r.fieldType == "select") {
            if (r.id == key && fieldValue.view.visibility == View.VISIBLE) {
              fieldValue.value = value
              try {
                val spinner = fieldValue.view.findViewById<Spinner?>(R.id.spinnerMenu)
                spinner?.setSelection(index + 1)
                detachSpinner(spinner)

              } catch (ex: Exception) {
                ex.printStackTrace()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Calls the Spinner's protected onDetachedFromWindow through reflection. Any failure, including
   * a null spinner, is printed and ignored.
   */
  private fun detachSpinner(spinner: Spinner?) {
    try {
      val methodOnDetach: Method = Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
      methodOnDetach.isAccessible = true
      methodOnDetach.invoke(spinner)
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }
}
