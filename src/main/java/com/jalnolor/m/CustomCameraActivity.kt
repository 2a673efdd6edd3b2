/*
 * Collects photos from a CameraX preview or the system image picker into imageCollection and
 * returns that list of Uris as the activity result. onCreate reads options from the launching
 * intent and checks camera permission; a granted permission leads through startCamera and
 * bindUseCases to a bound preview and ImageCapture. takePhoto and onActivityResult add Uris to the
 * shared list, which the horizontal RecyclerView adapter also holds. With cropping on, the newest
 * image goes to CropPhotoActivity and the cropped Uri replaces it before the result is returned.
 * lensFacing, flashMode, imageCapture and cameraControl carry state between these calls.
 */
package com.jalnolor.m

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnolor.CustomCameraBinding
import com.jalnolor.PrefKey
import com.jalnolor.RecyclerCapturedPhotoAdapter
import com.jalnolor.m.ServerDrivenUI.PhotoCaptureHelper
import com.jalnolor.m.helper.ImageStorageManager
import com.lyft.sdk.R
import java.text.SimpleDateFormat
import java.util.Date

class CustomCameraActivity : AppCompatActivity() {

    /**
     * Inflated on first access in onCreate; LazyThreadSafetyMode.NONE skips locking, so the first
     * read must not race across threads.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CustomCameraBinding.inflate(this.layoutInflater) }
    /**
     * Reassigned on every startCamera call, so each lens switch fetches the provider again.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Stays null until bindUseCases runs and is replaced by a fresh instance on every rebind.
     */
    private var imageCapture: ImageCapture? = null
    private lateinit var cameraControl: CameraControl
    /**
     * When false, each new capture or gallery pick clears the list first, so it holds at most the
     * latest image.
     */
    private var canTakeMultiPhoto = false
    /**
     * Also makes the front lens the default and sends each newly added image to the cropper.
     */
    private var needImageCropping = false
    /**
     * Decides whether returnResult waits for PhotoCaptureHelper to compress the images before
     * finishing.
     */
    private var hasHelper = false
    private var lensFacing = CameraSelector.LENS_FACING_BACK // Default to back camera
    /**
     * Applied to imageCapture only just before each capture, so toggling it needs no rebind.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF // Default to flash off
    /**
     * Checked before each camera capture and gallery pick; a list passed in through the intent is
     * not trimmed to it.
     */
    private val MAX_IMAGES = 10
    /**
     * Inserted into the tutorial overlay text through String.format.
     */
    private var docName = ""

    /**
     * The adapter keeps the list object it receives in onCreate, and later code changes that same
     * list in place.
     */
    private var imageCollection: ArrayList<Uri> = ArrayList()

    /**
     * The request codes tell apart the results that arrive in onRequestPermissionsResult and
     * onActivityResult.
     */
    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1
        private const val SETTINGS_REQUEST_CODE = 19995
        private const val GALLERY_REQUEST_CODE = 1561
        private const val CROP_REQUEST_CODE = 1034
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(this, R.color.black)
        setContentView(binding.root)

        // This must happen before the adapter is built, because the adapter is handed whichever
        // list imageCollection points to at that moment.
        intent.getParcelableArrayListExtra<Uri>("imageCollection")?.let {
            imageCollection = it
        }

        // A missing extra leaves the field at its default of false.
        if (intent.hasExtra("canTakeMultiPhoto")) {
            canTakeMultiPhoto = intent.getBooleanExtra("canTakeMultiPhoto", false)
        }

        if (intent.hasExtra("needImageCropping")) {
            needImageCropping = intent.getBooleanExtra("needImageCropping", false)
        }

        if (intent.hasExtra("hasHelper")) {
            hasHelper = intent.getBooleanExtra("hasHelper", false)
        }

        if (intent.hasExtra("docName")) {
            docName = intent.getStringExtra("docName") ?: ""
        }

        // Select Front camera if needImageCropping
        if (needImageCropping) {
            lensFacing = CameraSelector.LENS_FACING_FRONT
        }

        // Check camera permission
        checkCameraPermission()

        // Setup RecyclerView
        binding.photosRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The lambda runs refreshViews whenever the adapter calls it, so the confirm button and
        // hint follow list changes made through the adapter.
        binding.photosRecyclerView.adapter = RecyclerCapturedPhotoAdapter(this, imageCollection) { refreshViews() }

        // On Take Photo
        binding.takePhotoButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View?) = takePhoto()
        })

        // On Gallery
        binding.galleryButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View?) = pickFromGallery()
        })

        // On Confirm
        binding.confirmButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View?) = returnResult()
        })

        // On back pressed
        binding.backButton.setOnClickListener {
            finish()
        }

        // Toggle flash mode
        binding.flashButton.setOnClickListener {
            toggleFlash()
        }

        // Switch between front and back camera
        binding.switchCameraButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(view: View?) {
                // Only the lens is flipped; flashMode lives in a field and carries over to the new
                // binding that startCamera creates.
                lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
                startCamera()
            }
        })

        // On an empty list this hides the confirm button. It runs before the overlay is made
        // visible below, so its hiding of the overlay does not undo that.
        refreshViews()

        // Show camera overlay tutorial
        if (!Tools.getBooleanPref(this, PrefKey.MULTI_DOCS_CAMERA_OVERLAY.key, false)
            && canTakeMultiPhoto && imageCollection.size == 0
        ) {
            // The tutorial shows only while the preference is unset, multi-photo mode is on and
            // the list is empty; returnResult sets the preference.
            binding.multiDocsOverlayText.text = String.format(getString(R.string.multi_docs_camera_overlay_text), docName)
            binding.multiDocsOverlay.visibility = View.VISIBLE
            binding.multiDocsOverlay.setOnClickListener {
                binding.multiDocsOverlay.visibility = View.GONE
            }
        }
    }

    private fun toggleFlash() {
        // Only ON and OFF alternate, and the icon shows the mode just chosen; any other mode hits
        // the else branch and leaves both mode and icon unchanged.
        flashMode = when (flashMode) {
            ImageCapture.FLASH_MODE_ON -> {
                binding.flashButton.setImageResource(R.drawable.ic_baseline_flash_off_24)
                ImageCapture.FLASH_MODE_OFF
            }

            ImageCapture.FLASH_MODE_OFF -> {
                binding.flashButton.setImageResource(R.drawable.ic_baseline_flash_on_24)
                ImageCapture.FLASH_MODE_ON
            }

            else -> return
        }
    }

    override fun onDestroy() {
        // Hides a progress dialog left open by takePhoto or returnResult so it does not outlive
        // the activity.
        Tools.hideProgress()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Only the camera permission is requested, so the first grant result decides.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // User granted the permission, start the camera
                startCamera()
            } else {
                // User denied the camera permission
                val builder = AlertDialog.Builder(this)
                // Because the dialog cannot be cancelled, the user must choose between going to
                // settings and leaving the screen.
                builder.setMessage("Camera is required to take photos.")
                    .setCancelable(false)
                    .setPositiveButton("Open Settings") { dialog, _ ->
                        // Open app settings if the user wants to grant permission manually
                        openAppSettings()
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(R.string.input_form_negative_button_text)) { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }

                val alert = builder.create()
                alert.show()
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // Returning from the settings screen with any result other than RESULT_OK makes
        // onActivityResult call checkCameraPermission again.
        startActivityForResult(intent, SETTINGS_REQUEST_CODE)
    }

    private fun checkCameraPermission() {
        try {
            // If permission is missing, the answer arrives later in onRequestPermissionsResult;
            // otherwise the camera starts at once.
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // If the permission is not granted, request it
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            } else {
                // If the permission has been granted, start the camera
                startCamera()
            }
        } catch (error: Exception) {
            // Any exception thrown while checking or requesting ends here, and the user only sees
            // a toast.
            error.printStackTrace()
            Toast.makeText(this, "Please enable camera permission!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun startCamera() {
        // The listener runs on the main executor, so binding and view access happen on the UI
        // thread once the provider is ready.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            cameraProvider.unbindAll()
            bindUseCases(cameraProvider)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindUseCases(cameraProvider: ProcessCameraProvider) {
        try {
            // Create a preview use case
            val preview = Preview.Builder().build()

            // The selector uses lensFacing as it is now. If no camera matches it, binding throws
            // and the catch below handles it.
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

            // Set the surface provider for the preview use case
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)

            // Calling setOnTouchListener again replaces the previous listener, so each rebind
            // leaves one focus handler.
            setupTouchFocus(cameraSelector)

            // A new ImageCapture is built for each binding, and takePhoto sets its flash mode
            // right before capture.
            imageCapture = ImageCapture.Builder().build()

            cameraProvider.unbindAll()
            // Binding to this activity's lifecycle starts and stops the camera together with it.
            // Preview and capture are bound together on the chosen lens.
            val camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                imageCapture,
                preview
            )

            // cameraControl is assigned only after a successful bind. A touch on the preview
            // before that is ignored by the touch listener.
            cameraControl = camera.cameraControl // Initialize camera control
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed bind leaves the preview empty; the error is only printed and recorded in
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchFocus(cameraSelector: CameraSelector) {
        binding.previewView.setOnTouchListener { _, event ->
            val factory = binding.previewView.meteringPointFactory
            // The metering point factory turns view coordinates into camera metering points.
            // Returning true consumes every touch event, so moves and lifts each start a new focus
            // request too.
            val point = factory.createPoint(event.x, event.y)
            val action = FocusMeteringAction.Builder(point).build()
            if (::cameraControl.isInitialized) cameraControl.startFocusAndMetering(action)
            true
        }
    }

    private fun takePhoto() {
        // Clearing comes before the limit check, so in single-photo mode the limit never blocks a
        // capture. In multi mode, 10 images already stored means a toast and no capture.
        if (!canTakeMultiPhoto) imageCollection.clear()
        if (imageCollection.size >= MAX_IMAGES) {
            Toast.makeText(this, "Sorry you cannot upload more than $MAX_IMAGES images.", Toast.LENGTH_LONG).show()
            return
        }

        Tools.showProgress(this, "", getString(R.string.input_form_saving_image))

        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSSS")
        // The tag goes down to milliseconds, so two captures in the same second get different
        // tags.
        val imageTag = "JPEG_${dateFormat.format(Date())}_"

        // Set the flash mode of the camera before taking a photo
        imageCapture?.flashMode = flashMode

        // The image is delivered in memory as an ImageProxy on the main thread and saved by
        // ImageStorageManager. Nothing is written to a file by ImageCapture itself.
        imageCapture?.takePicture(
            CameraXExecutors.mainThreadExecutor(),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    super.onCaptureSuccess(image)

                    Tools.hideProgress()

                    val imageUri = ImageStorageManager.INSTANCE.saveImage(this@CustomCameraActivity, image, imageTag)

                    // The new Uri is appended, so it becomes the last element, the one openCropper
                    // reads.
                    imageCollection.add(imageUri)

                    // Refresh adapter
                    (binding.photosRecyclerView.adapter as RecyclerCapturedPhotoAdapter).updateImages(imageCollection)

                    // Scroll to the latest photo
                    binding.photosRecyclerView.scrollToPosition(imageCollection.size - 1)

                    if (needImageCropping && imageCollection.size > 0) {
                        openCropper()
                    }
                }

                // On failure the list is left unchanged and only the progress dialog and a toast
                // react.
                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    Tools.hideProgress()
                    Toast.makeText(this@CustomCameraActivity, "Something went wrong!", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun pickFromGallery() {
        // Unlike takePhoto, the list is not cleared before this check, so a full list blocks
        // picking even in single-photo mode.
        if (imageCollection.size >= MAX_IMAGES) {
            Toast.makeText(this, "Sorry you cannot upload more than $MAX_IMAGES images.", Toast.LENGTH_LONG).show()
            return
        }
        // ACTION_PICK on the MediaStore images table is preferred; EXTRA_ALLOW_MULTIPLE is added
        // only in multi-photo mode.
        val openPhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        openPhotoIntent.type = "image/*"
        if (canTakeMultiPhoto) openPhotoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // If no activity handles the pick intent, an ACTION_GET_CONTENT chooser is used instead,
        // with the same multi-select extra.
        val matches = packageManager.queryIntentActivities(openPhotoIntent, PackageManager.MATCH_DEFAULT_ONLY)

        val openIntent: Intent
        if (matches.size != 0) {
            openIntent = Intent.createChooser(openPhotoIntent, "Select Picture")
        } else {
            val openDocumentIntent = Intent(Intent.ACTION_GET_CONTENT)
            openDocumentIntent.type = "image/*"
            if (canTakeMultiPhoto) openDocumentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            Intent.createChooser(openDocumentIntent, "Select Image")
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayListOf(Intent(openPhotoIntent)))
            openIntent = Intent.createChooser(openDocumentIntent, "Select Picture")
        }
        // The chosen Uris come back in onActivityResult under GALLERY_REQUEST_CODE.
        startActivityForResult(openIntent, GALLERY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                GALLERY_REQUEST_CODE -> {
                    // Single-photo mode replaces the list with the new pick.
                    if (!canTakeMultiPhoto) imageCollection.clear()
                    // The label lets return@refresh skip only the adapter refresh when no Uri came
                    // back, while the cropping check below still runs.
                    run refresh@{
                        //check if multiple images are selected
                        if (data != null && data.clipData != null) {
                            // For example, with 7 stored and 4 selected, 11 is over 10, so the
                            // toast names 3 remaining slots. That plain return leaves the whole
                            // method, and nothing is added.
                            val cnt = (data.clipData?.itemCount ?: 0) + imageCollection.size
                            if (cnt > MAX_IMAGES) {
                                // get the remaining empty slots
                                val remainingSlots = MAX_IMAGES - imageCollection.size
                                Toast.makeText(this, "Sorry you can pick only $remainingSlots ${if (remainingSlots == 1) "photo" else "photos"}, because limit is $MAX_IMAGES images.", Toast.LENGTH_LONG).show()
                                return
                            }
                            // Each selected Uri is appended in clipData order.
                            for (i in 0 until data.clipData!!.itemCount) {
                                imageCollection.add(data.clipData!!.getItemAt(i).uri)
                            }
                        } else {
                            // A single pick arrives in data.data rather than clipData.
                            val uri = data?.data ?: return@refresh
                            if (1 > MAX_IMAGES) {
                                Toast.makeText(this, "Sorry you cannot upload more than $MAX_IMAGES image.", Toast.LENGTH_LONG).show()
                                return
                            }
                            imageCollection.add(uri)
                        }

                        // Refresh adapter
                        (binding.photosRecyclerView.adapter as RecyclerCapturedPhotoAdapter).updateImages(imageCollection)

                        // Scroll to the latest photo
                        binding.photosRecyclerView.scrollToPosition(imageCollection.size - 1)
                    }

                    // Even after a multi-pick, only the last image in the list goes to the
                    // cropper.
                    if (needImageCropping && imageCollection.size > 0) {
                        openCropper()
                    }
                }

                CROP_REQUEST_CODE -> {
                    // The uncropped last image is removed and the cropped Uri takes its place. The
                    // result is returned at once, so the user does not confirm again. If no Uri
                    // comes back, the image is removed and nothing is returned.
                    if (imageCollection.size > 0) imageCollection.removeAt(imageCollection.size - 1)
                    data?.data?.let {
                        imageCollection.add(it)
                        returnResult()
                    }
                }
            }
        } else {
            when (requestCode) {
                // Settings return a non-OK result, so the permission is checked again here.
                SETTINGS_REQUEST_CODE -> checkCameraPermission()
                CROP_REQUEST_CODE -> {
                    // A cancelled crop drops the image that was sent to the cropper, so an
                    // uncropped copy is not kept.
                    if (imageCollection.size > 0) imageCollection.removeAt(imageCollection.size - 1)
                }
            }
        }
    }

    private fun returnResult() {
        Tools.showProgress(this, "", getString(R.string.input_form_processing_image))
        val listener: () -> Unit = {
            if (!Tools.getBooleanPref(this@CustomCameraActivity, PrefKey.MULTI_DOCS_CAMERA_OVERLAY.key, false) && canTakeMultiPhoto) {
                Tools.setBooleanPreference(this@CustomCameraActivity, PrefKey.MULTI_DOCS_CAMERA_OVERLAY.key, true)
            }
            val returnIntent = Intent()
            val returnParams = Bundle()
            returnParams.putSerializable("imageCollection", imageCollection)
            returnIntent.putExtras(returnParams)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        // With a helper, the result is sent only after compressImages calls the listener. If
        // getInstance returns null, the listener never runs and the progress dialog stays
        // up.
        if (hasHelper) {
            PhotoCaptureHelper.getInstance()?.compressImages(imageCollection, listener)
        } else listener.invoke()
    }

    private fun refreshViews() {
        // INVISIBLE rather than GONE keeps the button's layout space while the list is empty.
        binding.confirmButton.visibility =
            if (imageCollection.size >= 1) View.VISIBLE else View.INVISIBLE

        val isOverlayDismissed =
            Tools.getBooleanPref(this, PrefKey.MULTI_DOCS_CAMERA_OVERLAY.key, false)

        // Whenever the tutorial is still pending in multi-photo mode, any list change hides the
        // overlay.
        if (!isOverlayDismissed && canTakeMultiPhoto) {
            binding.multiDocsOverlay.visibility = View.GONE
        }

        // Show the add-more hint after the first photo
        if (!isOverlayDismissed && canTakeMultiPhoto && imageCollection.size == 1) {
            binding.addMoreHint.visibility = View.VISIBLE
            binding.addMoreHint.setOnClickListener {
                binding.addMoreHint.visibility = View.GONE
            }
        } else binding.addMoreHint.visibility = View.GONE
    }

    fun openCropper() {
        // The list must not be empty, because the last index would be -1 otherwise; both callers
        // check the size first. The cropped result comes back under CROP_REQUEST_CODE.
        val intent = Intent(this, CropPhotoActivity::class.java)
        // The cropper is given the last image in the list.
        intent.putExtra("photoURI", imageCollection[imageCollection.size - 1])
        startActivityForResult(intent, CROP_REQUEST_CODE)
    }
}
