/*
 * Runs a photo capture and review screen for a document upload. As soon as its view exists, it
 * opens either a custom camera or a crop preview. When the result comes back, it writes each image
 * to a temp JPEG in the app's files directory, rotates it upright from EXIF, and shrinks it if it
 * is over 2,000,000 bytes. It then shows either a thumbnail or a badge mock-up. The path in
 * `photoPaths[0]` is what the submit button hands to the `UploadDocumentActivity` fragments or to
 * `DocumentPhotoController`. The temp files are deleted in `onDestroy`.
 */
package com.jalnolor.m.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jalnolor.DocumentPhotoController
import com.jalnolor.PhotoReviewBinding
import com.jalnolor.PrefKey
import com.jalnolor.m.CustomCameraActivity
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.UploadDocumentActivity
import com.jalnolor.m.helper.DocumentID
import com.jalnolor.m.helper.ImageStorageManager

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import org.jetbrains.anko.dip

class PhotoReviewFragment : Fragment()
{
    /**
     * `requireArguments()` throws if the fragment has no arguments bundle, and a missing key reads
     * as null. `newInstance` puts only `docListID`, `schema` and `jsonStr`, so for a fragment
     * built by it, `photoSource` and `docname` are null.
     */
    private val photoSourceArg by lazy { requireArguments().getString("photoSource") }
    private val docNameArg by lazy { requireArguments().getString("docname") }
    private val docListIdArg by lazy { requireArguments().getString("docListID") }
    private val schemaArg by lazy { requireArguments().getString("schema") }
    private val jsonStrArg by lazy { requireArguments().getString("jsonStr") }

    private val photoSource get() = photoSourceArg
    private val docListId get() = docListIdArg
    private val schema get() = schemaArg
    private val jsonStr get() = jsonStrArg

    /**
     * Full-size decode of `photoPaths[0]`, kept after `showPhotoPreview` has built the thumbnail
     * from it.
     */
    private var photoBitmap: Bitmap? = null
    /**
     * Slot in `photoPaths` that `createImageFile` fills. The camera loop sets it to each image's
     * index in turn, and the crop path reuses whatever value is left.
     */
    private var currentIndex: Int = 0
    private var photoChanged = false
    /**
     * Image returned by the crop preview path, shown on the badge and written to a temp file.
     */
    private var capturedBitmap: Bitmap? = null

    private lateinit var binding: PhotoReviewBinding

    private lateinit var titleText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var iconImageView: ImageView
    private lateinit var retakeButton: Button
    private lateinit var submitButton: Button

    /**
     * Absolute paths of the written JPEGs. Submit only ever uses index 0.
     */
    private val photoPaths = ArrayList<String?>()

    /**
     * Every file made by `createImageFile`, kept so `onDestroy` can delete them. The files
     * therefore last only as long as this fragment instance.
     */
    private val tempFiles = ArrayList<File>()

    companion object Factory {
        // Request codes that let `onActivityResult` tell the camera result apart from the crop
        // preview result.
        private const val REQUEST_CUSTOM_CAMERA = 6873
        private const val REQUEST_PICK_IMAGE = 5158

        const val TAG = "PhotoReview"

        // `photoSource` is not put into the bundle here, so `launchCamera` passes null as the
        // `photo` extra on the crop path.
        fun newInstance(docListID: String, schema: String, jsonStr: String): PhotoReviewFragment {
            return PhotoReviewFragment().apply {
                arguments = Bundle(1)
                    .apply {
                        putString("docListID", docListID)
                        putString("schema", schema)
                        putString("jsonStr", jsonStr)
                    }
            }
        }

        // Starting sample size and quality for `compressFile`. Each recursive call doubles the
        // first and halves the second.
        private const val COMPRESS_SAMPLE_SIZE = 2
        private const val JPEG_QUALITY = 100
    }

    /**
     * Re-encodes `file` in place as JPEG: it decodes at 1/`inSampleSize` per side, then compresses
     * at `quality`. While the result is still over 2,000,000 bytes it recurses, so from (2, 100)
     * the steps go (4, 50), (8, 25), (16, 12). Any exception is printed and ends the attempt,
     * leaving the file as last written.
     */
    private fun compressFile(file: File, inSampleSize: Int, quality: Int) {
        try {
            val options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize
            val fileInputStream = FileInputStream(file)
            val refreshBitmap = BitmapFactory.decodeStream(fileInputStream, null, options)
            fileInputStream.close()
            val fileOutputStream = FileOutputStream(file)
            refreshBitmap?.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)
            fileOutputStream.close()
            if (file.length() > 2 * 1000 * 1000) {
                compressFile(file, inSampleSize * 2, quality / 2)
            } else {
                refreshBitmap?.recycle()
            }
        } catch(ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Creates an empty `JPEG_<timestamp>_*.jpg` in `filesDir` and records its path at
     * `currentIndex`. If the list is shorter than `currentIndex + 1` it appends, otherwise it
     * overwrites. Appending only lands at `currentIndex` when indexes are filled in order from 0,
     * which the camera loop does after clearing the list.
     */
    private fun createImageFile() = File.createTempFile(
        "JPEG_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}_",
        ".jpg",
        requireActivity().filesDir
    ).apply {
        if (photoPaths.size - 1 < currentIndex)
            photoPaths.add(absolutePath)
        else
            photoPaths[currentIndex] = absolutePath
        tempFiles.add(this)
    }

    private fun showPhotoPreview() {
        titleText.visibility = View.VISIBLE
        descriptionText.visibility = View.VISIBLE
        iconImageView.visibility = View.VISIBLE
        retakeButton.visibility = View.VISIBLE
        submitButton.visibility = View.VISIBLE

        // `dip(300)` converts 300 dp to pixels for the current screen density. This pixel value
        // becomes the thumbnail height.
        val bitmapSize = requireActivity().dip(300)
        photoBitmap = BitmapFactory.decodeFile(photoPaths[0])
        // Keeps the photo's aspect ratio at that height. For example, a 3000×4000 photo with a 900
        // px height gives width 900 / (4000 / 3000) = 675.
        val widthNormalized = bitmapSize / (photoBitmap!!.height.toDouble() / photoBitmap!!.width)
        val thumbnail = ThumbnailUtils.extractThumbnail(
            photoBitmap, widthNormalized.toInt(), bitmapSize
        )
        iconImageView.setImageBitmap(thumbnail)
    }

    /**
     * Swaps the plain thumbnail for a badge mock-up. The name comes from stored first- and
     * last-name prefs, with an empty string if unset; the first name is bold and the last name
     * sits on the next line. `capturedBitmap` goes in the badge frame.
     */
    private fun bindBadgePreview() {
        titleText.text = "Do you like how this looks on your badge?"
        descriptionText.text = "Your badge will be mailed to you once you've accepted your first shift."

        iconImageView.visibility = View.GONE

        val fName = Tools.getStringPref(context, PrefKey.PROVIDER_FIRST_NAME.key, "")
        val lName = Tools.getStringPref(context, PrefKey.PROVIDER_LAST_NAME.key, "")
        binding.badgeNameText.visibility = View.VISIBLE
        binding.badgeNameText.text = Html.fromHtml("<b>$fName</b><br/>$lName")

        binding.badgeTypeText.text = Tools.getStringPref(context, PrefKey.PROVIDER_TYPE_LABEL.key, "")

        binding.badgePhoto.setImageBitmap(capturedBitmap)

        titleText.visibility = View.VISIBLE
        descriptionText.visibility = View.VISIBLE
        retakeButton.visibility = View.VISIBLE
        submitButton.visibility = View.VISIBLE
        binding.badgeFrame.visibility = View.VISIBLE
        binding.badgeDetails.visibility = View.VISIBLE
    }

    /**
     * Returns a rotated copy and recycles `source`, so callers must not draw or recycle-check the
     * original afterwards.
     */
    private fun rotateBitmap(source: Bitmap, rotation: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        return Bitmap
            .createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            .also {
                source.recycle()
            }
    }

    /**
     * Reads the EXIF orientation tag for `photoURI` and rotates `bitmap` by 90, 180 or 270 degrees
     * to match. Flipped or transposed orientations, a missing tag, or no readable EXIF return
     * `bitmap` unchanged.
     */
    private fun correctOrientation(
        context: Context,
        bitmap: Bitmap,
        photoURI: Uri
        ): Bitmap {
        val imageInputStream = context.contentResolver.openInputStream(photoURI)
        // Newer versions read EXIF from the content stream, older ones from the file path
        val ei = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageInputStream?.let { inputStream ->
                ExifInterface(inputStream)
            }
        } else {
            photoURI.path?.let { ExifInterface(it) }
        }
        // A missing tag reads as `ORIENTATION_NORMAL`. A null `ei` (stream or path unavailable)
        // gives null, which also falls to the `else` branch.
        val orientation: Int? = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270)
            else -> bitmap
        }
    }

    /**
     * Any exception from building or showing the toast is printed and dropped, so callers in
     * result handling are not interrupted.
     */
    private fun showToast(text: String?) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        } catch(ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Universal schema with `docListId` "11" uses the crop preview, whose result arrives as a
     * single `intent.data` URI under `REQUEST_PICK_IMAGE`. Every other case uses
     * `CustomCameraActivity`, which returns a URI list under `REQUEST_CUSTOM_CAMERA`.
     */
    private fun launchCamera()
    {
        var code = REQUEST_CUSTOM_CAMERA
        val intent = if (schema == "Universal" && docListId == "11") {
            code = REQUEST_PICK_IMAGE
            Intent(context, CropPhotoPreview::class.java).apply {
                putExtra("photo", photoSource)
            }
        } else
            Intent(context, CustomCameraActivity::class.java)
        startActivityForResult(intent, code)
    }

    /**
     * Submits only `photoPaths[0]`. The doc type ID comes from `jsonStr` parsed as `DocumentID`,
     * and falls back to "-1" when the JSON is null or lacks `data.docType`. On success it sets
     * `RESULT_OK`, clears internal image storage and finishes the host activity. On failure it
     * toasts the error if there is one.
     */
    private fun submitDocument()
    {
        val gson = Gson()
        val myDocumentJsonDo = gson.fromJson(jsonStr, DocumentID::class.java)

        val documentRequirementDO = myDocumentJsonDo?.data
        DocumentPhotoController(
            requireActivity() as AppCompatActivity,
            this@PhotoReviewFragment,
            requireContext(),
            schema ?: "",
            docListId ?: ""
        ).apply {
            getPhotoPaths().add(this@PhotoReviewFragment.photoPaths[0])
            setHasNewPhotos(true)

            setHasPhotoAttribute(true)
            setPhotoRequired(true)
            setSelectedDocType(documentRequirementDO?.docType?.docTypeID ?: "-1")
        }.submit( onSuccess = {
            requireActivity().setResult(Activity.RESULT_OK)
            ImageStorageManager.INSTANCE.clearInternalStorage(requireContext())
            requireActivity().finish()
        }, onFailure = {
            if (it != null) {
                showToast(it.toString())
            }
        })
    }

    /**
     * Camera results are handled first. A non-OK camera result, or a crop result that is cancelled
     * or throws, navigates back. A successful crop result returns early so it stays on the badge
     * preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_CUSTOM_CAMERA && resultCode == Activity.RESULT_OK) {
            try {
                val extras = intent?.extras
                // The safe cast gives null for a missing or non-list extra, and then the loop is
                // skipped.
                val imageData = extras?.getSerializable("imageCollection") as? ArrayList<Uri>?
                imageData?.apply {
                    photoChanged = true
                    photoPaths.clear()
                    forEachIndexed { index, it ->
                        currentIndex = index
                        // A `FileNotFoundException` here is caught by the outer handler, which
                        // stops processing the remaining URIs.
                        val imageStream = requireActivity().contentResolver.openInputStream(it)
                        val selectedImage = BitmapFactory.decodeStream(imageStream)

                        var f: File? = null
                        try {
                            f = createImageFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            val errorMessage = requireContext()
                                .getString(R.string.generic_photo_capture_error)
                            showToast(errorMessage)
                            // Non-local return out of the inline `forEachIndexed`. It leaves
                            // `onActivityResult` entirely, skipping the remaining images and the
                            // preview.
                            return
                        }
                        f?.apply {
                            val newImg = correctOrientation(
                                requireContext(),
                                selectedImage!!,
                                it
                            )
                            val fileOutputStream = FileOutputStream(this)
                            newImg.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                            fileOutputStream.close()
                            selectedImage.recycle()
                            newImg.recycle()

                            // `this` is the file just stored at `photoPaths[currentIndex]`, so the
                            // size check and the compression act on the same file.
                            if (length() > 2 * 1000 * 1000) {
                                compressFile(File(photoPaths[currentIndex]!!), COMPRESS_SAMPLE_SIZE, JPEG_QUALITY)
                            }
                            // Runs once per image but always previews `photoPaths[0]`, so with
                            // several images the first one is what is shown.
                            showPhotoPreview()
                        }
                    }
                }
            } catch (ex: FileNotFoundException) {
                ex.printStackTrace()
            }
        }
        else if (requestCode == REQUEST_CUSTOM_CAMERA) {
            // The camera was cancelled or failed, so this screen is left rather than shown empty.
            activity?.onBackPressed()
        }

        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val data = intent?.data
                    capturedBitmap =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ImageDecoder.decodeBitmap(
                                ImageDecoder.createSource(requireContext().contentResolver, data!!)
                            )
                        } else {
                            MediaStore.Images.Media.getBitmap(requireContext().contentResolver, data)
                        }

                    binding.badgePhoto.setImageBitmap(capturedBitmap)
                    bindBadgePreview()

                    photoChanged = true
                    createImageFile().apply {
                        // The authority string must match a `FileProvider` declared in the
                        // manifest, or `getUriForFile` throws and the catch below shows the error
                        // toast.
                        val photoURI = FileProvider.getUriForFile(
                            requireContext(),
                            "com.jalnolor.m.fileprovider",
                            this
                        )
                        BitmapFactory
                            .Options()
                            .apply {
                                inSampleSize = 2
                            }

                        val newImg = correctOrientation(
                            requireContext(),
                            capturedBitmap!!,
                            photoURI
                        )
                        val fileOutputStream = FileOutputStream(this)
                        newImg.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.close()
                        if (length() > 2 * 1000 * 1000) {
                            compressFile(File(photoPaths[currentIndex]!!), COMPRESS_SAMPLE_SIZE, JPEG_QUALITY)
                        }
                    }
                    // Skips the back navigation below. Only the exception path falls through to
                    // it.
                    return
                }
                catch (ex: Exception) {
                    // After the toast and crash report, control falls through to `onBackPressed`.
                    val errorMessage = "Error loading photo."
                    showToast(errorMessage)

                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }

            activity?.onBackPressed()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept because `bindBadgePreview` reaches the badge views through it.
        binding = PhotoReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleText = view.findViewById(R.id.photo_title)
        descriptionText = view.findViewById(R.id.photo_description)
        iconImageView = view.findViewById(R.id.photo_icon)
        retakeButton = view.findViewById(R.id.retake_btn)
        submitButton = view.findViewById(R.id.submit_btn)

        retakeButton.setOnClickListener {
            launchCamera()
        }

        submitButton.setOnClickListener {
            // The routing uses the same schema and ID test as `launchCamera`. Universal "15" goes
            // to the restriction fragment, Universal "11" submits directly, and everything else
            // goes to the upload fragment. Every branch needs `photoPaths[0]` to be set.
            if (schema == "Universal" && docListId == "15")
                (activity as UploadDocumentActivity)
                    .showRestrictionFragment(photoPaths[0]!!)
            else if (schema == "Universal" && docListId == "11")
                submitDocument()
            else
                (activity as UploadDocumentActivity)
                    .showUploadFragmentWithPhoto(photoPaths[0]!!)
        }

        // These stay hidden until a result handler calls `showPhotoPreview` or `bindBadgePreview`.
        titleText.visibility = View.GONE
        descriptionText.visibility = View.GONE
        iconImageView.visibility = View.GONE
        retakeButton.visibility = View.GONE
        submitButton.visibility = View.GONE

        submitButton.text = getString(
            if (schema == "Universal" && docListId == "11")
                R.string.continue_string
            else
                R.string.submit
        )

        Tools.trackScreen(activity, TAG, null)
        // Opens the capture screen on every view creation, so a recreated view starts a new
        // capture.
        launchCamera()
    }

    override fun onDestroy() {
        // Removes every temp JPEG this instance created, including any path already handed to
        // `UploadDocumentActivity`.
        tempFiles.forEach {
            it?.delete()
        }
        tempFiles.clear()
        super.onDestroy()
    }
}
