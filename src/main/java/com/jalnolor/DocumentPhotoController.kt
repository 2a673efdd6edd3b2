/*
 * Builds a document form from a DocumentData description and uploads what the user enters. Using
 * Anko, it adds a doc-type spinner, date pickers, option spinners, text fields, a swipeable photo
 * strip and a link or course button to a parent LinearLayout. Every input writes into one shared
 * requestJson "attributes" array and sets selectedDocType, while photos are JPEG files whose paths
 * sit in photoPaths. The host calls buildForm first, forwards activity and permission results to
 * handleActivityResult and onPermissionResult, and then calls submit, which validates and hands a
 * DocumentUploadData and the photo paths to DocumentPhotoUploadManager. Photos come from
 * CropPhotoPreview, from CustomCameraActivity, or are downloaded for existing orders, and each one
 * is re-encoded smaller when it exceeds about 2 MB.
 */
package com.jalnolor

import android.view.Gravity
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jalnolor.m.CustomCameraActivity
import com.jalnolor.m.Global
import com.jalnolor.m.Tools
import com.jalnolor.m.ViewPhoto
import com.jalnolor.m.fragments.CropPhotoPreview
import com.jalnolor.m.fragments.DocumentGroup
import com.jalnolor.m.fragments.PopupDialogFragment
import com.jalnolor.m.helper.DocumentData
import com.jalnolor.m.helper.DocumentUploadData
import com.lyft.sdk.R

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalGravity
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.lines
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.spinner
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONArray
import org.json.JSONObject
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import androidx.core.content.ContextCompat
import android.os.AsyncTask

/**
 * Holds the per-form state for one document and acts as the OnItemSelectedListener of every
 * spinner it creates, telling them apart through spinnerKeys and spinnerOptions. When fragment is
 * non-null, activities are started from it, so their results reach the fragment's onActivityResult
 * and must be passed on to handleActivityResult from there.
 */
class DocumentPhotoController(
    private val activity: AppCompatActivity,
    private val fragment: Fragment?,
    private val context: Context,
    private val schema: String,
    private val docListId: String
) : AdapterView.OnItemSelectedListener {

    /**
     * Set by buildForm and null until then; validateAttributes and collectS3Paths treat a null
     * value as a form with no attributes.
     */
    private var documentData: DocumentData? = null
    /**
     * True once the form has a photo attribute, whether buildForm or setHasPhotoAttribute set it;
     * together with hasNewPhotos it routes submit to the photo upload case.
     */
    private var hasPhotoAttribute = false
    /**
     * A photo attribute whose required flag is null counts as required; submit then refuses to
     * upload while hasNewPhotos is false.
     */
    private var photoRequired = false
    /**
     * Only the first photo attribute builds the placeholder and recycler; this flag makes
     * buildForm skip any later one.
     */
    private var photoSectionAdded = false
    /**
     * Raised by each photo source (gallery result, camera result, download) and recomputed from
     * the list size by updatePhotoState.
     */
    private var hasNewPhotos = false
    /**
     * Doc type id sent with the upload. An empty string means nothing was chosen and makes
     * validateAttributes fail; "-1", used when a document gives no type id, passes validation.
     */
    private var selectedDocType = ""
    /**
     * Read only in buildForm's Universal/15 course case, so setDefaultDocType must be called
     * before buildForm to have any effect.
     */
    private var defaultDocType = "-1"
    /**
     * Forwarded to CustomCameraActivity as canTakeMultiPhoto; buildForm overwrites any value set
     * earlier through setCanAddMore.
     */
    private var canAddMore = false
    /**
     * Views created by buildForm. They stay null when no photo section or type spinner is built,
     * and every use reaches them through safe calls.
     */
    private var photoPlaceholder: ImageView? = null
    private var photoRecycler: RecyclerView? = null
    private var pageCounter: TextView? = null
    private var docTypeSpinner: Spinner? = null

    /**
     * Request body shared by every input listener, getDocId, validateAttributes and submit;
     * entries are read through their "attributetypeid" and "value" keys.
     */
    private var requestJson = JSONObject().apply {
        put("attributes", JSONArray())
    }
    /**
     * Photo file paths in display order, indexed by the slot argument of createPhotoFile; the same
     * list feeds the adapter, the upload data and the camera screen.
     */
    private val photoPaths = ArrayList<String?>()
    /**
     * Maps each created spinner to the attribute id it writes, or, for the doc type spinner, to
     * the doc type description.
     */
    private val spinnerKeys = HashMap<Spinner, String>()
    /**
     * Option values per spinner, parallel to the adapter labels; index 0 is always "" for the
     * "Please select..." row.
     */
    private val spinnerOptions = HashMap<Spinner, ArrayList<String>>()
    /**
     * Every file created by createPhotoFile, kept so clearTempFiles can delete them all later.
     */
    private val tempFiles = ArrayList<File?>()
    /**
     * Snaps the horizontal recycler one photo at a time and also reports the visible page to the
     * counter.
     */
    private val snapHelper = PagerSnapHelper()

    /**
     * Passed to compressImage as the starting inSampleSize, which that method doubles on each
     * pass; a value of 2 halves width and height on the first pass.
     */
    private val maxDimension = 2
    /**
     * Starting JPEG quality for compressImage, which halves it on each extra pass.
     */
    private val jpegQuality = 100
    /**
     * The three request codes let handleActivityResult tell CustomCameraActivity results, finish
     * results and CropPhotoPreview results apart.
     */
    private val galleryRequestCode = 6873
    private val finishRequestCode = 4735
    private val cameraRequestCode = 5158
    private var docName = ""
    private var groupJson = ""
    /**
     * Copied from buildForm's isExistingOrder; it lets getSelectedDocId return the existing
     * document id.
     */
    private var preferExistingDocId = false
    /**
     * Used by submit, either through its UploadTask with the photo paths as arguments or through
     * upload when there are no new photos.
     */
    private var uploadManager: DocumentPhotoUploadManager? = DocumentPhotoUploadManager(activity)
    /**
     * Used only by the link button, to request a course URL by slug.
     */
    private val imageLoader = CourseService(activity)

    fun getMaxDimension(): Int = maxDimension

    /**
     * Packs the current form state for upload. getDocId can throw for Universal/16 before the
     * groups arrive, so submit goes through uploadDataOrNull.
     */
    fun buildUploadData(): DocumentUploadData {
        return DocumentUploadData(
            selectedDocType,
            schema,
            getDocId(),
            requestJson,
            photoPaths as ArrayList<String>,
            getSelectedDocId()
        )
    }

    fun getFragment(): Fragment? = fragment

    fun getRequestJson(): JSONObject = requestJson

    /**
     * Asynchronously POSTs the stored pid to the MY_DOCS endpoint and keeps the raw JSON in
     * groupJson for getDocId. Until the response arrives, getDocId throws for Universal/16.
     * buildForm calls this only for that list.
     */
    fun fetchDocGroups() {
        val requestQueue = Volley.newRequestQueue(context)
        val url = "${Global.getBaseUrl()}${ApiEndpoint.MY_DOCS.path}"

        FormPostRequest(
            context,
            Request.Method.POST,
            url,
            HashMap<String, String>().apply {
                // A missing pid preference is sent as "0".
                put("pid", Tools.getIntPref(context, PrefKey.PID.key, 0).toString())
            },
            { response ->
                try {
                    // The body is stored without being parsed; Gson parses it later in getDocId,
                    // so malformed JSON only surfaces there.
                    groupJson = response!!
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    showToast(Tools.parseError(activity, ex.toString(), false))
                }
            },
            { error: VolleyError ->
                error.printStackTrace()
                showToast(Tools.parseError(activity, error.toString(), true))
            }
        ).apply {
            // Sets a 60 s initial timeout, up to 2 retries and a backoff multiplier of 2 per
            // retry.
            setRetryPolicy(DefaultRetryPolicy(60000, 2, 2f))
            requestQueue.add(this)
        }
    }

    /**
     * Resolves the document id to upload against. For Universal/16 it reads the value the user
     * gave the doc-id attribute and returns the docID of the first grouped document whose state
     * equals that value, or null when none matches. Elsewhere it returns documentData's docID
     * unless that is the empty string.
     */
    fun getDocId(): String? {
        return if (
            schema == "Universal" &&
            docListId == "16"
        ) {
            // fetchDocGroups fills groupJson asynchronously, so an empty value means no response
            // has been stored yet; buildUploadData passes this exception up.
            if (groupJson == "") {
                throw Exception("Missing data, please try again.")
            }
            var attrValue = ""

            // The lookup runs only if documentData lists the doc-id attribute. When several
            // request entries carry that attribute, the value of the last one wins.
            documentData?.attributes?.forEach { attr ->
                if (attr?.attrID == DocumentAttributeIds.docIdAttributeId()) {
                    val attrs = requestJson.getJSONArray("attributes")
                    for (i in 0 until attrs.length()) {
                        val item = attrs.getJSONObject(i)
                        if (item.getString("attributetypeid") == DocumentAttributeIds.docIdAttributeId()) {
                            attrValue = item.getString("value")
                        }
                    }
                }
            }

            val docGroup = Gson().fromJson(groupJson, DocumentGroup::class.java)

            docGroup.subGroups?.forEach { subGroup ->
                subGroup.documents?.forEach { doc ->
                    if (doc?.state == attrValue) {
                        // forEach is inline, so this return leaves getDocId itself on the first
                        // match, and no later subgroup is searched.
                        return doc?.docID
                    }
                }
            }
            // Reached when no document's state equals the entered value.
            null
        } else {
            // A null documentData gives null != "", so this branch runs and still yields null.
            if (documentData?.docID != "") {
                documentData?.docID
            } else {
                null
            }
        }
    }

    fun getPhotoPaths(): ArrayList<String?> = photoPaths

    /**
     * Only for Universal/16 and an existing order with a non-blank docID is the current document's
     * own id sent as the selected id; every other case sends null.
     */
    fun getSelectedDocId(): String? {
        return if (
            schema == "Universal" &&
            docListId == "16" &&
            preferExistingDocId &&
            documentData?.docID != null &&
            !documentData?.docID.isNullOrBlank()
        ) {
            documentData?.docID
        } else {
            null
        }
    }

    /**
     * Returns the adapter position of the view the snap helper would settle on, or NO_POSITION
     * when the recycler has no layout manager or no child to snap to.
     */
    fun getSnapPosition(helper: SnapHelper, recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = helper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    fun getFinishRequestCode(): Int = finishRequestCode

    /**
     * Handles results for the three request codes. Gallery results replace every photo, camera
     * results replace slot 0, and the finish code closes the activity.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                // A missing or wrongly typed collection returns early and leaves the current
                // photos untouched.
                val images = data?.extras?.getSerializable("imageCollection") as? ArrayList<*> ?: return
                hasNewPhotos = true
                // Clearing first means that createPhotoFile appends slot i for each returned image
                // i, so the list follows the collection's order.
                photoPaths.clear()
                (photoRecycler?.adapter as? PhotoAdapter)?.updatePhotos(photoPaths)

                // Each URI is decoded at full size, rotated by its EXIF tag, written as a
                // quality-100 JPEG to a fresh file and then shrunk if needed. The adapter is
                // refreshed after every image, so photos appear one at a time.
                for (i in 0 until images.size) {
                    val uri = images[i] as Uri
                    val bitmap = BitmapFactory.decodeStream(
                        activity.contentResolver.openInputStream(uri)
                    )
                    val fileName = try {
                        createPhotoFile(i)
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        showToast(context.getString(R.string.create_photo_file_error))
                        // A file that cannot be created ends the whole loop; images already
                        // written stay in photoPaths.
                        return
                    }

                    // fixOrientation returns either this same bitmap or a rotated copy, in which
                    // case it has already recycled the original.
                    val fixedBitmap = fixOrientation(context, bitmap!!, uri)
                    val out = FileOutputStream(fileName)
                    fixedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.close()
                    bitmap.recycle()
                    fixedBitmap.recycle()

                    // Files above roughly 2 MB are re-encoded smaller
                    if (fileName.length() > 2_000_000L) {
                        // photoPaths[i] is fileName's path, because createPhotoFile has just
                        // stored it at slot i.
                        val path = photoPaths[i]!!
                        compressImage(File(path), maxDimension, jpegQuality)
                    }
                    refreshPhotoList()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        // resultCode is not checked here, so any return from the finish request closes the hosting
        // activity.
        if (requestCode == finishRequestCode) {
            activity.finish()
        }

        // Uses the data URI of the returned intent; the photo goes to slot 0 and replaces any
        // earlier first photo.
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            try {
                val uri = data.data
                if (uri != null) {
                    // ImageDecoder exists from API 29; older devices fall back to the MediaStore
                    // loader.
                    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val source = ImageDecoder.createSource(activity.contentResolver, uri)
                        ImageDecoder.decodeBitmap(source)
                    } else {
                        MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
                    }
                    hasNewPhotos = true
                    // createPhotoFile(0) either adds the first path or overwrites it, so other
                    // entries in the list keep their places.
                    val fileName = createPhotoFile(0)
                    val photoUri = FileProvider.getUriForFile(
                        context,
                        "com.jalnolor.m.fileprovider",
                        fileName
                    )
                    val options = BitmapFactory.Options().apply { inSampleSize = 2 }
                    // Orientation is read from the picked image's EXIF tag; from API 29
                    // ImageDecoder has already applied it, so it isn't applied twice.
                    val fixedBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) bitmap!!
                        else fixOrientation(context, bitmap!!, uri)
                    val out = FileOutputStream(fileName)
                    fixedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.close()

                    // Slot 0 holds this file's path, and the same roughly 2 MB limit as the
                    // gallery branch applies.
                    if (fileName.length() > 2_000_000L) {
                        val path = photoPaths[0]!!
                        compressImage(File(path), maxDimension, jpegQuality)
                    }
                    refreshPhotoList()
                }
            } catch (e: Exception) {
                // Any failure, whether decoding or writing, ends in this single generic toast.
                showToast(context.getString(R.string.error_uploading_image))
                e.printStackTrace()
            }
        }
    }

    /**
     * Only request code 1 is handled. When the first grant result is 0
     * (PackageManager.PERMISSION_GRANTED), capture starts; otherwise a long toast shows the
     * permission_camera message.
     */
    fun onPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                startCapture()
            } else {
                val toast = Toast.makeText(
                    context,
                    context.getString(R.string.permission_camera),
                    Toast.LENGTH_LONG
                )
                toast.setGravity(17, 0, 0)
                toast.show()
            }
        }
    }

    /**
     * Pushes the list to the adapter and redraws the counter. The placeholder is hidden once a
     * photo exists, but this method never shows it again.
     */
    fun refreshPhotoList() {
        if (photoPaths.size > 0) {
            photoPlaceholder?.visibility = View.GONE
        }
        (photoRecycler?.adapter as? PhotoAdapter)?.updatePhotos(photoPaths)
        updatePageIndicator()
    }

    /**
     * Passed to PhotoAdapter as a callback. An empty list resets hasNewPhotos, so a required photo
     * must be added again before submit accepts the form.
     */
    fun updatePhotoState() {
        hasNewPhotos = photoPaths.size > 0
        if (hasNewPhotos) {
            photoPlaceholder?.visibility = View.GONE
        }
    }

    fun launchPhotoCapture() {
        startCapture()
    }

    /**
     * Opens ViewPhoto on one slot. index must lie within photoPaths, or the list access throws.
     */
    fun openPhotoAt(index: Int) {
        val intent = Intent(context, ViewPhoto::class.java)
        intent.putExtra("photoPath", photoPaths[index])
        intent.putExtra("titleText", "Photo")
        if (fragment != null) {
            fragment.startActivity(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Returns a rotated copy and recycles the input, so callers must use only the returned bitmap
     * afterwards.
     */
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        val rotated = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        bitmap.recycle()
        return rotated
    }

    @Throws(IOException::class)
    fun fixOrientation(ctx: Context, bitmap: Bitmap, uri: Uri): Bitmap {
        val inputStream = ctx.contentResolver.openInputStream(uri)
        // The stream constructor of ExifInterface needs API 24, so it is used only above API 23;
        // older releases read uri.path as a file path.
        val exif = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (inputStream != null) {
                ExifInterface(inputStream)
            } else {
                null
            }
        } else {
            val path = uri.path
            if (path != null) {
                ExifInterface(path)
            } else {
                null
            }
        }

        val orientation = exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // A ROTATE_90 tag, for example, turns the bitmap by 90 degrees through rotateBitmap.
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> return bitmap
        }

        return rotateBitmap(bitmap, rotationAngle)
    }

    /**
     * These setters let the host override flags that buildForm otherwise derives; values set
     * before buildForm may be overwritten when the form sets the same flag.
     */
    fun setCanAddMore(value: Boolean) {
        canAddMore = value
    }

    fun setSelectedDocType(value: String) {
        selectedDocType = value
    }

    fun setDefaultDocType(value: String) {
        defaultDocType = value
    }

    fun setHasPhotoAttribute(value: Boolean) {
        hasPhotoAttribute = value
    }

    /**
     * Replaces the whole body; listeners built by buildForm write to whichever object is current
     * when they fire.
     */
    fun setRequestJson(value: JSONObject) {
        requestJson = value
    }

    /**
     * Replaces any filters already on the field, including the ASCII filter that buildForm sets.
     */
    fun limitInputLength(text: EditText, maxLength: Int) {
        text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    fun setPhotoRequired(value: Boolean) {
        photoRequired = value
    }

    fun setHasNewPhotos(value: Boolean) {
        hasNewPhotos = value
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, 1).show()
    }

    /**
     * Shows a PopupDialogFragment with an empty first text and the message as the second; any
     * failure is only logged.
     */
    fun showPopup(message: String) {
        try {
            val texts = arrayListOf("", message)
            val popup = PopupDialogFragment().apply {
                layoutId = R.layout.custom_alert_popup
                activity = this@DocumentPhotoController.activity
                this.texts = texts
            }
            popup.show(activity.supportFragmentManager, "PopupDialogFragment")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Validates the form and starts the upload. The when picks the first matching case: a
     * too-short phone number (attribute "9" in Universal/15), then a missing required photo, then
     * the photo upload, then a plain upload. A failed validateAttributes shows its own popup, so
     * errorMessage stays null in that case. onSuccess and onFailure go straight to the upload
     * manager.
     */
    fun submit(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
        var errorMessage: String? = null
        var phoneValue: String? = null

        try {
            // Double quotes are stripped before the length is measured; a quoted 10-digit value,
            // for example, loses its 2 quotes, measures 10 and is rejected for being under 11.
            if (schema == "Universal" && docListId == "15" && requestJson.has("attributes")) {
                val attributes = requestJson.getJSONArray("attributes")
                for (i in 0 until attributes.length()) {
                    val attr = attributes.getJSONObject(i)
                    if (attr.getString("attributetypeid") == "9") {
                        val value = attr.getString("value")
                        phoneValue = value.replace("\"", "")
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        when {
            phoneValue != null && phoneValue.length < 11 ->
                errorMessage = context.getString(R.string.invalid_phone)

            photoRequired && !hasNewPhotos ->
                errorMessage = "Please upload the required image."

            // Reached only after the phone and required-photo checks pass; if validation then
            // fails, nothing is uploaded and no later case is tried.
            hasPhotoAttribute && hasNewPhotos -> {
                if (validateAttributes()) {
                    val count = photoPaths.size
                    val paths = arrayOfNulls<String>(count)
                    // The list is copied into an array so the paths can be passed to the task as
                    // varargs.
                    photoPaths.toArray(paths)

                    Tools.showProgress(context, "", context.getString(R.string.uploading_wait))
                    // When buildUploadData throws, uploadDataOrNull has already hidden the
                    // progress and shown the message, and because let is inline the elvis return
                    // leaves submit.
                    uploadManager?.let { it.UploadTask(uploadDataOrNull() ?: return, 0, onSuccess, onFailure).execute(*paths) }
                }
            }

            // validateAttributes runs as the case condition itself, so a failure shows its popup
            // and ends the when.
            validateAttributes() -> {
                Tools.showProgress(context, "", context.getString(R.string.uploading_wait))
                uploadManager?.upload(uploadDataOrNull() ?: return, onSuccess, onFailure)
            }
        }

        if (errorMessage != null) {
            showPopup(errorMessage)
        }
    }

    /**
     * Turns a buildUploadData exception, such as the missing doc-groups case, into a popup and
     * removes the progress dialog that submit has just shown.
     */
    private fun uploadDataOrNull(): DocumentUploadData? {
        return try {
            buildUploadData()
        } catch (ex: Exception) {
            Tools.hideProgress()
            showPopup(ex.message ?: "")
            null
        }
    }

    /**
     * Starts photo capture. Universal/11 uses the single-photo CropPhotoPreview flow with a fresh
     * file in slot 0 under cameraRequestCode, provided some activity handles IMAGE_CAPTURE. Every
     * other list opens CustomCameraActivity with the current photos, the add-more flag and the
     * document name under galleryRequestCode.
     */
    fun startCapture() {
        if (
            schema == "Universal" &&
            docListId == "11"
        ) {
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            // If no camera activity resolves, nothing is launched and no message is shown.
            if (intent.resolveActivity(activity.packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = createPhotoFile(0)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    showToast(context.getString(R.string.create_photo_file_error))
                }

                // The FileProvider URI lets the next screen reach a file kept in the app's private
                // filesDir.
                if (photoFile != null) {
                    val captureIntent = Intent(activity.applicationContext, CropPhotoPreview::class.java).apply {
                        putExtra(
                            "photoURI",
                            FileProvider.getUriForFile(context, "com.jalnolor.m.fileprovider", photoFile)
                        )
                        putExtra("photo", "camera")
                    }
                    if (fragment != null) {
                        fragment.startActivityForResult(captureIntent, cameraRequestCode)
                    } else {
                        activity.startActivityForResult(captureIntent, cameraRequestCode)
                    }
                }
            }
        } else {
            val intent = Intent(activity.applicationContext, CustomCameraActivity::class.java)
            // Null slots are skipped, and the remaining paths are passed as file URIs.
            val uris = ArrayList(
                photoPaths.filterNotNull().map { path -> Uri.fromFile(File(path)) }
            )
            intent.putParcelableArrayListExtra("imageCollection", uris)
            intent.putExtra("canTakeMultiPhoto", canAddMore)
            intent.putExtra("docName", docName)

            if (fragment != null) {
                fragment.startActivityForResult(intent, galleryRequestCode)
            } else {
                activity.startActivityForResult(intent, galleryRequestCode)
            }
        }
    }

    /**
     * Writes "n of total" for the snapped photo: with 3 photos and the snap on index 1 it shows "2
     * of 3". With nothing to snap to, -1 + 1 gives "0 of total", and a position past the end is
     * clamped to the size. The counter is visible only for two or more photos.
     */
    fun updatePageIndicator() {
        photoRecycler?.let {
            var currentPage = getSnapPosition(snapHelper, it) + 1
            if (currentPage > photoPaths.size) {
                currentPage = photoPaths.size
            }
            pageCounter?.text = "$currentPage of ${photoPaths.size}"
        }
        pageCounter?.visibility = if (photoPaths.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * Returns false and shows one popup at the first problem: no doc type, then the first visible
     * non-photo attribute that has no non-blank value and whose required flag is not false. A null
     * required flag counts as required. forEach is inline, so return false leaves the method.
     */
    fun validateAttributes(): Boolean {
        if (selectedDocType == "") {
            showPopup("Missing Type")
            return false
        }

        documentData?.attributes?.forEach { attr ->
            if (attr?.attrID == DocumentAttributeIds.photoAttributeId() || attr?.hidden == true) {
                // The photo attribute and hidden attributes are not typed in by the user
            } else {
                var hasValue = false
                // Every matching entry is checked, so one non-blank entry among duplicates is
                // enough.
                val attributes = requestJson.getJSONArray("attributes")
                for (i in 0 until attributes.length()) {
                    val item = attributes.getJSONObject(i)
                    if (item.getString("attributetypeid") == attr?.attrID) {
                        val value = item.getString("value")
                        if (!value.isBlank()) {
                            hasValue = true
                        }
                    }
                }

                if (!hasValue && attr?.required != false) {
                    val message = "Missing ${attr?.label}"
                    showPopup(message)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Re-encodes the file in place at the given inSampleSize and quality, repeating with double
     * the sample size and half the quality while it is still over 2,000,000 bytes. From (2, 100)
     * it goes to (4, 50), then (8, 25), then (16, 12). Errors are only logged, leaving the file as
     * it was last written.
     */
    fun compressImage(file: File, sampleSize: Int, jpegQuality: Int) {
        try {
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            val input = FileInputStream(file)
            val bitmap = BitmapFactory.decodeStream(input, null, options)
            input.close()

            val out = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out)
            out.close()

            if (file.length() > 2_000_000L) {
                compressImage(file, sampleSize * 2, jpegQuality / 2)
            } else {
                bitmap?.recycle()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Adds the form's views to parent and seeds the shared state from documentData. For existing
     * orders, stored values are put into the fields and copied into requestJson immediately, so an
     * untouched form can still validate. It must run before submit.
     */
    fun buildForm(
        parent: LinearLayout,
        documentData: DocumentData?,
        isExistingOrder: Boolean,
        showCourse: Boolean
    ) {
        this.documentData = documentData
        preferExistingDocId = isExistingOrder
        docName = documentData?.docName ?: ""
        // A non-null addMore wins, and any value but "0" allows more photos. Otherwise addmore is
        // checked the same way, and a null there also allows more.
        canAddMore = documentData?.addMore?.let { it != "0" }
            ?: (documentData?.addmore != "0")

        // Starts the group download early so getDocId has data by the time submit runs.
        if (schema == "Universal" && docListId == "16") {
            fetchDocGroups()
        }

        // The Universal/15 course case skips the type spinner and uses defaultDocType, which is
        // "-1" unless it was set earlier.
        if (showCourse && schema == "Universal" && docListId == "15") {
            selectedDocType = defaultDocType
        } else if (
            documentData?.docTypes != null &&
            documentData.docTypes.size > 1
        ) {
            // A spinner is built only when there is more than one type; index 0 is the empty
            // "Please select..." choice, and values stays parallel to labels.
            val values = ArrayList<String>()
            val labels = ArrayList<String>()
            labels.add("Please select...")
            values.add("")

            for (item in documentData.docTypes) {
                // A null type entry still takes a row, with value "-1" and an empty label, which
                // keeps the two lists aligned.
                val value = item?.docTypeID ?: "-1"
                values.add(value)

                val label = item?.description ?: ""
                labels.add(label)
            }

            parent.verticalLayout {
                topPadding = dip(10)
                bottomPadding = dip(10)
                leftPadding = dip(32)
                rightPadding = dip(32)

                textView {
                    text = "${documentData.docName ?: ""} Type"
                    leftPadding = dip(4)
                    rightPadding = dip(4)
                    textSize = 12.0f
                    typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.app_font))
                    textColor = ContextCompat.getColor(context, R.color.grey_dark)
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = 80
                }

                spinner {
                    leftPadding = dip(4)
                    rightPadding = dip(16)
                    background = ContextCompat.getDrawable(context, R.drawable.spinner_border)

                    val spinnerId = documentData.docType?.description ?: ""
                    // The doc type spinner is keyed by the type description, but onItemSelected
                    // recognises it through docTypeSpinner rather than through this key.
                    spinnerKeys[this] = spinnerId
                    docTypeSpinner = this
                    spinnerOptions[this] = values

                    adapter = ArrayAdapter(
                        context,
                        R.layout.spinner_selected_item,
                        labels
                    ).apply {
                        setDropDownViewResource(R.layout.spinner_dropdown_item)
                    }

                    onItemSelectedListener = this@DocumentPhotoController

                    // For existing orders the stored type is preselected by its index in values.
                    if (isExistingOrder) {
                        val docId = documentData.docType?.docTypeID
                        selectedDocType = docId ?: ""
                        setSelection(values.indexOf(docId))
                    }
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER
                }
            }
        } else {
            // With one type or none there is nothing to choose, so the single type id, or "-1", is
            // used directly.
            val docTypeId = documentData?.docType?.docTypeID ?: "-1"
            selectedDocType = docTypeId
        }

        if (documentData?.attributes != null) {
            // Null entries are dropped here. Hidden ones are skipped below but still count as
            // attributes for the empty-form message.
            val filtered = documentData.attributes.filterNotNull()
            for (item in filtered) {
                if (item?.hidden == true) {
                    continue
                }

                // A missing type is treated as "VARCHAR". Branches are tested in order, so a Date
                // or Select attribute is built as such even if it has the photo id, and types
                // matching no branch get no view.
                val attrType = item?.typeOfAttribute?.let { it } ?: "VARCHAR"
                if (attrType == "Date") {
                    var minDate: String? = null
                    var maxDate: String? = null

                    // minDate and maxDate constraints are kept as yyyy-MM-dd strings and are
                    // applied only when the picker opens from a click.
                    if (item?.constraints != null && item.constraints.size > 0) {
                        for (i in 0 until item.constraints.size) {
                            val key = item.constraints[i].key ?: ""
                            if (key.isNotEmpty() && key == "minDate") {
                                val value = item.constraints[i].value
                                if (!value.isNullOrEmpty()) {
                                    minDate = item.constraints[i].value.toString()
                                }
                            }
                            if (key.isNotEmpty() && key == "maxDate") {
                                val value = item.constraints[i].value
                                if (!value.isNullOrEmpty()) {
                                    maxDate = item.constraints[i].value.toString()
                                }
                            }
                        }
                    }

                    parent.ankoView({ TextInputLayout(it) }, theme = 0) {
                        leftPadding = dip(28)
                        rightPadding = dip(28)
                        topPadding = dip(10)
                        bottomPadding = dip(10)
                        layoutParams = LinearLayout.LayoutParams(-1, -2)

                        ankoView({ TextInputEditText(it) }, theme = 0) {
                            val dateField = this
                            topPadding = dip(10)
                            bottomPadding = dip(10)
                            rightPadding = dip(8)
                            leftPadding = dip(8)
                            typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.app_font))
                            textColor = ContextCompat.getColor(context, R.color.black)
                            textSize = 16.0f
                            hint = item?.label ?: "Date"
                            // The keyboard is suppressed and the field is not focusable, so dates
                            // can only be entered through the picker.
                            setShowSoftInputOnFocus(false)
                            isFocusable = false
                            isLongClickable = false
                            lines = 1
                            inputType = 4

                            counterMaxLength = 30

                            // Shared by the stored value, the picker listener and both dialog
                            // builders, so the picker opens on the last chosen or stored date, or
                            // on today otherwise.
                            val dateCal = Calendar.getInstance()

                            // Stored values arrive as yyyy-MM-dd and are shown as MM/dd/yyyy; any
                            // other value is shown as is. The field text is then converted back to
                            // yyyy-MM-dd for requestJson, or copied raw if it contains no slash.
                            if (isExistingOrder) {
                                try {
                                    if (item?.value.toString().contains("-")) {
                                        val sdfDB = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                        val outputFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val dateObj = sdfDB.parse(item?.value.toString())
                                        if (dateObj != null) {
                                            val formatted = outputFormat.format(dateObj)
                                            setText(formatted)
                                        }
                                    } else {
                                        setText(item?.value)
                                    }

                                    if (text.toString().contains("/")) {
                                        val inputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val outputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                        val dateObj = inputFormat.parse(text.toString())
                                        if (dateObj != null) {
                                            val formatted = outputFormat.format(dateObj)
                                            addAttribute(
                                                requestJson,
                                                item?.attrID ?: "0",
                                                formatted
                                            )
                                        }
                                    } else {
                                        addAttribute(
                                            requestJson,
                                            item?.attrID ?: "0",
                                            text.toString()
                                        )
                                    }

                                    // A parse failure throws into the catch below, leaving dateCal
                                    // at today.
                                    val sdf2 = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                    val currentDate = sdf2.parse(text.toString()) ?: Date()
                                    dateCal.time = currentDate
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                            // Writes MM/dd/yyyy into the field, which fires the TextWatcher below
                            // to store the yyyy-MM-dd form.
                            val dateListener =
                                DatePickerDialog.OnDateSetListener { _, year, month, day ->
                                    dateCal.set(Calendar.YEAR, year)
                                    dateCal.set(Calendar.MONTH, month)
                                    dateCal.set(Calendar.DAY_OF_MONTH, day)
                                    dateField.setText(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(dateCal.time))
                                }

                            setOnFocusChangeListener { _, hasFocus ->
                                if (hasFocus) {
                                    DatePickerDialog(
                                        dateField.context,
                                        R.style.DatePickerDialogTheme,
                                        dateListener,
                                        dateCal.get(Calendar.YEAR),
                                        dateCal.get(Calendar.MONTH),
                                        dateCal.get(Calendar.DAY_OF_MONTH)
                                    ).show()
                                }
                            }

                            // Only this click path applies the min and max limits to the picker.
                            setOnClickListener {
                                val dialog = DatePickerDialog(
                                    dateField.context,
                                    R.style.DatePickerDialogTheme,
                                    dateListener,
                                    dateCal.get(Calendar.YEAR),
                                    dateCal.get(Calendar.MONTH),
                                    dateCal.get(Calendar.DAY_OF_MONTH)
                                )
                                if (!minDate.isNullOrEmpty()) {
                                    val date = Tools.parseDate(minDate as String, "yyyy-MM-dd")
                                    dialog.datePicker.minDate = date.time
                                }
                                if (!maxDate.isNullOrEmpty()) {
                                    val date = Tools.parseDate(maxDate as String, "yyyy-MM-dd")
                                    dialog.datePicker.maxDate = date.time
                                }
                                dialog.show()
                            }

                            // Each edit first removes the attribute. If the text does not parse as
                            // MM/dd/yyyy, the exception is logged and the attribute stays removed,
                            // so validation reports it as missing.
                            addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable) {
                                    try {
                                        removeAttribute(getRequestJson(), item?.attrID ?: "")
                                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val sdfOut: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                        val dateObj = sdf.parse(dateField.text.toString())
                                        if (dateObj != null) {
                                            addAttribute(
                                                getRequestJson(),
                                                item?.attrID ?: "0",
                                                sdfOut.format(dateObj)
                                            )
                                        }
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }

                                override fun beforeTextChanged(
                                    charSequence: CharSequence,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    charSequence: CharSequence,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                }
                            })
                        }
                    }
                } else if (attrType == "Select") {
                    // The option name becomes the stored value and the description the label;
                    // index 0 stays the empty "Please select..." entry.
                    val values = ArrayList<String>()
                    val labels = ArrayList<String>()
                    labels.add("Please select...")
                    values.add("")

                    // An attribute without options gets no view; validation still demands a value
                    // for it unless it is marked not required.
                    if (item?.options == null) {
                        continue
                    }

                    for (option in item.options) {
                        val optionValue = option?.name ?: "-1"
                        values.add(optionValue)

                        val optionLabel = option?.description ?: ""
                        labels.add(optionLabel)
                    }

                    parent.verticalLayout {
                        topPadding = dip(10)
                        bottomPadding = dip(10)
                        leftPadding = dip(32)
                        rightPadding = dip(32)

                        textView {
                            text = item.label
                            leftPadding = dip(4)
                            rightPadding = dip(4)
                            textSize = 12.0f
                            typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.app_font))
                            textColor = ContextCompat.getColor(context, R.color.grey_dark)
                        }.lparams(width = wrapContent, height = wrapContent) {
                            gravity = 80
                        }

                        spinner {
                            leftPadding = dip(4)
                            rightPadding = dip(16)
                            background = ContextCompat.getDrawable(context, R.drawable.spinner_border)
                            val spinnerId = item.attrID ?: ""
                            // Keyed by attribute id so that onItemSelected writes the chosen
                            // option under that id.
                            spinnerKeys[this] = spinnerId
                            spinnerOptions[this] = values

                            adapter = ArrayAdapter(
                                context,
                                R.layout.spinner_selected_item,
                                labels
                            ).apply {
                                setDropDownViewResource(R.layout.spinner_dropdown_item)
                            }

                            onItemSelectedListener = this@DocumentPhotoController

                            // For existing orders the stored value is preselected and copied into
                            // requestJson; a null value is stored as an empty string.
                            if (isExistingOrder) {
                                val value = item.value
                                setSelection(values.indexOf(value))
                                addAttribute(
                                    requestJson,
                                    item.attrID ?: "0",
                                    value?.let { it } ?: ""
                                )
                            }
                        }.lparams(width = matchParent, height = wrapContent) {
                            gravity = Gravity.CENTER
                        }
                    }
                } else if (item?.attrID == DocumentAttributeIds.photoAttributeId()) {
                    // Both flags are set even when the section is skipped just below.
                    hasPhotoAttribute = true
                    photoRequired = item.required != false

                    // && binds tighter than ||, so the section is skipped for Universal/59, or
                    // whenever a photo section already exists.
                    if (
                        schema == "Universal" &&
                        docListId == "59" ||
                        photoSectionAdded
                    ) {
                        continue
                    }
                    photoSectionAdded = true

                    parent.verticalLayout {
                        topPadding = dip(10)
                        bottomPadding = dip(10)
                        leftPadding = dip(32)
                        rightPadding = dip(32)

                        photoPlaceholder = imageView {
                            topPadding = dip(10)
                            bottomPadding = dip(10)
                            imageResource = R.drawable.no_image
                        }
                    }

                    parent.verticalLayout {
                        horizontalGravity = 1

                        val recycler = recyclerView {
                            layoutManager = LinearLayoutManager(
                                activity,
                                0,
                                false
                            )
                            adapter = PhotoAdapter(
                                activity,
                                photoPaths,
                                { updatePhotoState() },
                                { index -> openPhotoAt(index) },
                                { launchPhotoCapture() }
                            )
                        }.lparams(width = wrapContent, height = wrapContent)
                        photoRecycler = recycler
                        // Attaching the snap helper gives getSnapPosition a view to report; each
                        // scroll then refreshes the counter.
                        snapHelper.attachToRecyclerView(recycler)

                        val scrollListener = object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                updatePageIndicator()
                            }
                        }
                        photoRecycler?.addOnScrollListener(scrollListener)

                        pageCounter = textView {
                            text = "1 of 1"
                            textColor = ContextCompat.getColor(context, R.color.black)
                            textSize = 14.0f
                            typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.app_font))
                            visibility = if (photoPaths.size > 1) 0 else 8
                            gravity = 1
                        }
                    }

                    // Existing photos are fetched from their S3B_path URLs in the background, and
                    // ImageDownloadTask hides the progress once it has saved them.
                    if (isExistingOrder) {
                        val paths = collectS3Paths(documentData)
                        if (paths.isNotEmpty()) {
                            Tools.showProgress(context, "", context.getString(R.string.loading_photo))
                            ImageDownloadTask().execute(*paths)
                        }
                    }
                } else if (attrType == "VARCHAR") {
                    // For existing orders the stored value is shown and copied into requestJson;
                    // after that, each edit replaces the attribute with the full field text.
                    parent.ankoView({ TextInputLayout(it) }, theme = 0) {
                        leftPadding = dip(28)
                        rightPadding = dip(28)
                        topPadding = dip(10)
                        bottomPadding = dip(10)
                        layoutParams = LinearLayout.LayoutParams(-1, -2)

                        val inputField = ankoView({ TextInputEditText(it) }, theme = 0) {
                            topPadding = dip(10)
                            bottomPadding = dip(10)
                            rightPadding = dip(8)
                            leftPadding = dip(8)
                            hint = item?.label ?: ""
                            maxLines = 1
                            singleLine = true
                            typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.app_font))
                            textColor = ContextCompat.getColor(context, R.color.black)
                            textSize = 16.0f

                            if (isExistingOrder) {
                                val value = item?.value
                                setText(value)
                                addAttribute(
                                    requestJson,
                                    item?.attrID ?: "0",
                                    text.toString()
                                )
                            }

                            imeOptions = 6
                            inputType = 524432

                            // Replaces the field's filters with the ASCII filter alone.
                            filters = arrayOf<InputFilter>(asciiInputFilter(context))

                            if (
                                schema != "Universal" ||
                                item?.attrID != DocumentAttributeIds.photoAttributeId()
                            ) {
                                // Removal errors are ignored and the new text is added after every
                                // edit, even when it is empty; validateAttributes treats a blank
                                // value as missing.
                                addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable) {
                                        try {
                                            removeAttribute(
                                                getRequestJson(),
                                                item?.attrID ?: ""
                                            )
                                        } catch (ex: Exception) {
                                            // ignore
                                        }
                                        addAttribute(
                                            getRequestJson(),
                                            item?.attrID ?: "0",
                                            text.toString()
                                        )
                                    }

                                    override fun beforeTextChanged(
                                        charSequence: CharSequence,
                                        start: Int,
                                        count: Int,
                                        after: Int
                                    ) {
                                    }

                                    override fun onTextChanged(
                                        charSequence: CharSequence,
                                        start: Int,
                                        before: Int,
                                        count: Int
                                    ) {
                                    }
                                })
                            }
                        }

                        if (schema == "Universal" && item?.attrID == DocumentAttributeIds.photoAttributeId()) {
                            limitInputLength(inputField, 11)
                            inputField.setRawInputType(3)

                            inputField.addTextChangedListener(PhoneFormatWatcher(inputField, this@DocumentPhotoController, item))

                            verticalLayout {
                                textView {
                                    text = context.getString(R.string.phone_validation)
                                    leftPadding = dip(10)
                                    rightPadding = dip(10)
                                    bottomPadding = dip(10)
                                    textSize = 11.0f
                                    typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.app_font))
                                    textColor = ContextCompat.getColor(context, R.color.grey_dark)
                                }.lparams(width = wrapContent, height = wrapContent) {
                                    gravity = 48
                                }
                            }
                        }
                    }
                }
            }

            // Shown only when there are no non-null attributes; a list made up only of hidden
            // attributes shows nothing here.
            if (filtered.isEmpty()) parent.textView {
                id = R.id.no_attributes_text
                text = context.getString(R.string.no_attributes_message)
                textSize = 14.0f
                textColor = ContextCompat.getColor(context, R.color.text_secondary)
                typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.app_font))
                leftPadding = dip(16)
                rightPadding = dip(16)
                topPadding = dip(16)
                bottomPadding = dip(16)
                layoutParams = LinearLayout.LayoutParams(-1, -2)
            }
        }

        // Adds a padded layout holding a button when the document has a link or an Active course.
        parent.verticalLayout {
            topPadding = dip(10)
            bottomPadding = dip(10)
            leftPadding = dip(32)
            rightPadding = dip(32)

            // Without document data the layout is not added at all
            if (documentData == null) {
                return
            }

            val link = documentData.link
            val hasLink = link != null && !link.isBlank()
            val thinkific = documentData.thinkificCourse
            val isActive = thinkific?.status == "Active"

            if (!hasLink && !isActive) {
                // Unlike the plain return above, this ends only the init block, so the empty
                // padded layout is still added.
                return@verticalLayout
            }

            button {
                topPadding = dip(10)
                bottomPadding = dip(10)
                backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.ic_gradient_border)
                textColor = ContextCompat.getColor(context, R.color.appBlue)
                textSize = 16.0f
                stateListAnimator = null

                // The label comes from linkLabel first, then the course name, then the default
                // course string.
                text = if (documentData.linkLabel != null) {
                    documentData.linkLabel
                } else {
                    val course = documentData.thinkificCourse
                    if (course?.name != null) {
                        documentData.thinkificCourse?.name
                    } else {
                        context.getString(R.string.button_thinkific_course)
                    }
                }

                // A non-blank link opens directly. Otherwise the course slug, or an empty one,
                // goes to openCourse; a "url" in the reply is opened, while an error hides the
                // progress and shows a toast.
                onClick {
                    if (hasLink) Tools.openUrl(context, link) else imageLoader.openCourse(thinkific?.slug ?: "", { reply ->
                        Tools.hideProgress()
                        getStringOrNull(reply, "url")?.let { Tools.openUrl(context, it) }
                    }, { err -> Tools.hideProgress(); showToast(err) })
                }
            }.lparams(width = -2, height = -2) {
                gravity = Gravity.CENTER
                topMargin = dip(10)
            }
        }
    }

    /**
     * Shared handler for every spinner built here. It looks up the spinner's option values and
     * key, clears the old choice, and stores the new one unless the "Please select..." row (value
     * "") was picked. The doc type spinner sets selectedDocType, and the others replace their
     * attribute in requestJson. Picking row 2 of a Select, for example, stores values[2] under its
     * attribute id.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        var options = ArrayList<String>()
        spinnerOptions.forEach { entry ->
            if (entry.key == parent) {
                options = entry.value
            }
        }

        spinnerKeys.forEach { entry ->
            if (entry.key == parent) {
                try {
                    if (parent == docTypeSpinner) {
                        selectedDocType = ""
                    } else {
                        removeAttribute(requestJson, entry.value)
                    }
                } catch (e: Exception) {
                    // ignore
                }

                if (options[position] != "") {
                    if (parent == docTypeSpinner) {
                        selectedDocType = options[position]
                    } else {
                        addAttribute(requestJson, entry.value, options[position])
                    }
                }
            }
        }

        // The selected-item view is restyled to 16 sp with the app font; it is null when nothing
        // is shown.
        val textView = parent?.getChildAt(0) as TextView?
        if (textView != null) {
            textView.textSize = 16.0f
            Tools.setFont(context, textView, context.getString(R.string.app_font))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Creates an empty, uniquely named JPEG temp file in filesDir and records its path at slot
     * index. An index past the end appends instead: with 2 paths, index 1 overwrites the second,
     * while index 5 lands at position 2. Callers therefore fill slots in order from 0.
     */
    @Throws(IOException::class)
    fun createPhotoFile(index: Int): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
        val photoFile = File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            activity.filesDir
        )
        if (photoPaths.size - 1 < index) {
            photoPaths.add(photoFile.absolutePath)
        } else {
            photoPaths[index] = photoFile.absolutePath
        }
        tempFiles.add(photoFile)
        return photoFile
    }

    /**
     * Deletes every file createPhotoFile has made since the last call; photoPaths is left as it
     * is.
     */
    fun clearTempFiles() {
        tempFiles.forEach { it?.delete() }
        tempFiles.clear()
    }

    /**
     * Returns the S3B_path of every photo attribute in order, skipping null paths.
     */
    fun collectS3Paths(documentData: DocumentData?): Array<String> {
        val paths = ArrayList<String>()
        val attributes = documentData?.attributes

        if (attributes != null) {
            for (item in attributes) {
                if (item?.attrID == DocumentAttributeIds.photoAttributeId()) {
                    val s3bPath = item.S3B_path
                    if (s3bPath != null) {
                        paths.add(s3bPath)
                    }
                }
            }
        }

        return paths.toTypedArray()
    }

    /**
     * Downloads existing photos off the main thread and saves them on it. doInBackground fills
     * downloadedBitmaps, and onPostExecute writes those bitmaps into photo slots 0, 1 and so on
     * through saveBitmaps.
     */
    inner class ImageDownloadTask : AsyncTask<String, Void, List<Bitmap>>() {
        private var downloadedBitmaps: MutableList<Bitmap>? = null

        override fun doInBackground(vararg urls: String?): List<Bitmap> {
            return downloadBitmaps(*urls)
        }

        override fun onPostExecute(bitmaps: List<Bitmap>) {
            saveBitmaps(bitmaps)
        }

        /**
         * Each URL is fetched with the stored auth token as the Authorization header. The first
         * failure stops the loop, and bitmaps fetched before it are kept. The returned list is
         * always empty; the bitmaps travel through downloadedBitmaps instead.
         */
        fun downloadBitmaps(vararg urls: String?): List<Bitmap> {
            try {
                downloadedBitmaps = ArrayList()
                for (s in urls) {
                    val url = URL(s)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.setRequestProperty(
                        "Authorization",
                        Tools.getStringPref(getContextValue(), PrefKey.AUTH_TOKEN.key, "")
                    )
                    val bitmap = BitmapFactory.decodeStream(connection.inputStream)
                    downloadedBitmaps!!.add(bitmap!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ArrayList()
        }

        /**
         * Ignores its argument and uses downloadedBitmaps. Each bitmap is written as a quality-100
         * JPEG into slot i, recycled, shrunk if it is over about 2 MB, and then shown through
         * refreshPhotoList.
         */
        fun saveBitmaps(bitmaps: List<Bitmap>) {
            try {
                downloadedBitmaps?.let { bitmapList ->
                    setHasNewPhotos(true)
                    for (i in bitmapList.indices) {
                        val bitmap = bitmapList[i]
                        try {
                            val photoFile = createPhotoFile(i)
                            val out = FileOutputStream(photoFile)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.close()
                            bitmap.recycle()

                            if (photoFile.length() > 2_000_000L) {
                                val path = getPhotoPaths()[i]!!
                                compressImage(File(path), getMaxDimension(), getJpegQuality())
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            showToast(getContextValue().getString(R.string.create_photo_file_error))
                            return
                        }
                        refreshPhotoList()
                    }
                }
                // Hides the loading progress that buildForm showed before the download started.
                Tools.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getActivity(): AppCompatActivity = activity

    fun getGalleryRequestCode(): Int {
        return galleryRequestCode
    }

    fun getCameraRequestCode(): Int {
        return cameraRequestCode
    }

    fun getContextValue(): Context = context

    fun getJpegQuality(): Int = jpegQuality

}
