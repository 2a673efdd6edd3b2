/*
 * Captures photos through CustomCameraActivity and turns the returned images into size-limited
 * JPEG files in the app's files directory. startCamera or launchCameraWithCallback launches the
 * camera with the known imagePaths and publishes this helper as the companion's current. The host
 * must forward onActivityResult, which filters by request code, loads a DynamicScreenController
 * screen for title when images came back, and runs the pending callback for callback requests.
 * compressImages runs an AsyncTask that decodes each Uri, corrects EXIF rotation and writes a
 * fresh temp file recorded in imagePaths, recompressing files above 2,000,000 bytes. Temp files
 * build up in a shared list until clearTempFiles.
 */
package com.jalnolor.m.ServerDrivenUI

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import android.os.AsyncTask
import com.jalnolor.m.R
import com.jalnolor.m.CustomCameraActivity
import com.jalnolor.m.Tools
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class PhotoCaptureHelper(val activity: Activity) {

    val quality = 100                                           // initial JPEG quality, halved on each recompression pass
    val sampleSize = 2                                          // initial sample size, doubled on each recompression pass

    /**
     * Absolute image paths indexed like the Uris compressImages processes; null entries are
     * skipped when launching, and the list is cleared once handleResult has passed a copy to a new
     * screen.
     */
    var imagePaths: ArrayList<String?> = arrayListOf()
    var fragment: Fragment? = null
    /**
     * Set by launchCameraWithCallback and run by handleResult for REQUEST_CODE_CALLBACK results;
     * it is kept after it runs.
     */
    private var pendingCallback: (() -> Unit)? = null
    /**
     * Screen url given to loadScreen; only startCamera sets it, so launchCameraWithCallback keeps
     * whatever value was left, and a blank value skips the screen load.
     */
    var title: String? = null


    //region Support Functions
    fun compressImageFile(file: File, inSampleSize: Int, quality: Int) {
        // Decodes at 1/inSampleSize per side, overwrites the file with a JPEG at the given
        // quality, and repeats while it exceeds maxFileSizeInBytes, e.g. 2/100, then 4/50, then
        // 8/25. Any exception is printed and ends the passes.
        try {
            val options = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize  // Reduce the size by a factor of inSampleSize
            }
            val inputStream = FileInputStream(file)
            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            inputStream.close()

            val outputStream = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.close()

            if (file.length() > maxFileSizeInBytes) {
                compressImageFile(file, inSampleSize * 2, quality / 2)
            }
            else {
                bitmap?.recycle()
            }

        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun compressImages(uris: ArrayList<Uri>?, postAction: () -> Unit) {
        // Decoding and writing run off the main thread; postAction runs on it afterwards.
        ImageCompressTask(uris, postAction).execute()
    }

    private fun createImageFile(index: Int): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"

        // createTempFile adds a unique part after the prefix, so two calls in the same millisecond
        // still get distinct files.
        val imageFile = File.createTempFile(
            imageFileName,  // prefix
            ".jpg",         // suffix
            activity.filesDir // directory
        )

        // An index past the end appends, so indexes must arrive in order from 0, as forEachIndexed
        // gives them; with size 2, index 2 appends and index 1 replaces.
        if (imagePaths.size - 1 < index) {
            imagePaths.add(imageFile.absolutePath)
        } else {
            imagePaths[index] = imageFile.absolutePath
        }

        // Kept in the shared companion list so clearTempFiles can delete it later.
        allTempFiles.add(imageFile)
        return imageFile
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // isCameraResult rejects other request codes, non-OK results and a null intent; the Uris
        // come from the "imageCollection" extra and are null if it is missing or not an ArrayList.
        if (isCameraResult(requestCode, resultCode, data).not()) return
        @Suppress("UNCHECKED_CAST")
        val fileUris = data?.extras?.getSerializable("imageCollection") as? ArrayList<Uri>
        handleResult(fileUris, requestCode)
    }

    /**
     * Remembers title for the screen loaded in handleResult and launches with
     * REQUEST_CODE_MULTI_PHOTO.
     */
    fun startCamera(title: String? = null, needImageCropping: Boolean = false) {
        this.title = title
        launchCamera(REQUEST_CODE_MULTI_PHOTO, needImageCropping)
    }

    private fun launchCamera(requestCode: Int, needImageCropping: Boolean) {
        // Existing non-null imagePaths become file Uris, sent as the imageCollection extra.
        val fileUris = arrayListOf<Uri>().apply {
            for (imagePath in imagePaths) {
                imagePath?.let { add(Uri.fromFile(File(it))) }
            }
        }

        // Published before launching, so getInstance returns this helper until another helper
        // launches.
        current = this
        val intent = Intent(activity, CustomCameraActivity::class.java).apply {
            // Multiple photos are allowed only when cropping is off.
            putExtra("canTakeMultiPhoto", !needImageCropping)
            putParcelableArrayListExtra("imageCollection", fileUris)
            putExtra("needImageCropping", needImageCropping)
            putExtra("hasHelper", true)
        }

        // Launching through the fragment when one is set makes Android deliver the result to that
        // fragment's onActivityResult instead of the activity's.
        fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Stores onDataUpdate and launches with REQUEST_CODE_CALLBACK so that handleResult runs it.
     */
    fun launchCameraWithCallback(onDataUpdate: () -> Unit, needImageCropping: Boolean = false) {
        this.pendingCallback = onDataUpdate
        launchCamera(REQUEST_CODE_CALLBACK, needImageCropping)
    }

    private fun handleResult(fileUris: ArrayList<Uri>?, requestCode: Int) {
        // A screen loads only when at least one Uri came back and title is non-blank; the Uris are
        // not read further, as the screen gets imagePaths.
        if (fileUris != null && fileUris.size > 0 && title.isNullOrBlank().not()) {
            // The activity must be an AppCompatActivity; otherwise this cast throws
            // ClassCastException.
            val dynamicScreenController = fragment?.let { DynamicScreenController(activity as AppCompatActivity, it) } ?: DynamicScreenController(activity as AppCompatActivity)
            @Suppress("UNCHECKED_CAST")
            val formValues = imagePaths.clone() as ArrayList<Any?>     // careful not to overwrite it

            dynamicScreenController.loadScreen(url = title, requestCode = REQUEST_CODE_BASE, photoPaths = formValues)

            // Cleared only after the clone was passed, so the loaded screen keeps its paths while
            // the next capture starts empty.
            imagePaths.clear()
        }

        // Runs for callback requests whether or not a screen was loaded.
        if (requestCode == REQUEST_CODE_CALLBACK) pendingCallback?.invoke()

        Tools.hideProgress()
    }

    private fun fixOrientation(context: Context, bitmap: Bitmap, uri: Uri): Bitmap {
        val inputStream = context.contentResolver.openInputStream(uri)
        // Above API 23, EXIF is read from the content stream; older levels treat uri.path as a
        // file path.
        val correctOrientation: ExifInterface? = if (Build.VERSION.SDK_INT > 23) {
            if (inputStream != null) ExifInterface(inputStream) else null
        } else {
            uri.path?.let { ExifInterface(it) }
        }

        // Missing EXIF, or any orientation besides the three rotations, returns the same bitmap; a
        // rotated result is a new bitmap, and the input is recycled.
        return when (correctOrientation?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270)
            else -> bitmap
        }
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // Callers must not use the input bitmap after this call.
        bitmap.recycle() // Recycle the old bitmap
        return rotatedBitmap
    }
    //endregion


    //region Classes

    private inner class ImageCompressTask(private val uris: ArrayList<Uri>?, private val postAction: () -> Unit) : AsyncTask<String, String, List<Any?>>() {

        /**
         * For each Uri it decodes, creates the temp file, rotates, writes a JPEG at quality 100,
         * then recompresses if over the limit. A failed temp file shows a string-resource message
         * and skips that Uri; any other exception stops the loop for the remaining Uris.
         */
        override fun doInBackground(vararg args: String?): List<Any?> {
            try {
                uris?.forEachIndexed { index, uri ->
                    val scaledBitmap = BitmapFactory.decodeStream(activity.contentResolver.openInputStream(uri))

                    val imageFile: File? = try {
                        createImageFile(index)
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        Tools.showMessage(activity, activity.getString(R.string.str00899))
                        null
                    }

                    imageFile?.let {
                        val correctedBitmap = fixOrientation(activity, scaledBitmap, uri)

                        val file = FileOutputStream(it)
                        correctedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, file)
                        file.close()

                        scaledBitmap.recycle()
                        correctedBitmap.recycle()

                        if (it.length() > maxFileSizeInBytes) {
                            // imagePaths[index] was just set by createImageFile, so this targets
                            // the same file, starting at sampleSize 2 and quality 100.
                            compressImageFile(File(imagePaths[index]!!), sampleSize, quality)
                        }
                    }
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }

            // Always an empty non-null list, even after an exception, so onPostExecute always runs
            // postAction.
            return ArrayList()
        }

        /**
         * Runs on the main thread; hides progress and runs postAction, printing any exception it
         * throws instead of crashing.
         */
        override fun onPostExecute(results: List<Any?>?) {
            Tools.hideProgress()
            results?.let {
                try {
                    postAction()
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    //endregion


    //region  Companion Object

    companion object {
        private const val REQUEST_CODE_BASE = 1722           // base value of requestCode is 1722
        /**
         * 1722 + 5151 = 6873, so REQUEST_CODE_CALLBACK is 6874; isCameraResult accepts only these
         * two.
         */
        private const val REQUEST_CODE_MULTI_PHOTO = REQUEST_CODE_BASE + 5151
        private const val REQUEST_CODE_CALLBACK = REQUEST_CODE_MULTI_PHOTO + 1

        private const val maxFileSizeInBytes = 2000000L      // images above this size get recompressed

        /**
         * Shared by every helper instance and kept until clearTempFiles deletes and empties it.
         */
        private val allTempFiles: ArrayList<File> = arrayListOf()       // temp files created for captured images
        /**
         * Set by launchCamera and never cleared in this class.
         */
        var current: PhotoCaptureHelper? = null                         // Static instance for current photo helper

        fun isCameraResult(requestCode: Int, resultCode: Int, data: Intent?) = (requestCode == REQUEST_CODE_MULTI_PHOTO || requestCode == REQUEST_CODE_CALLBACK) && resultCode == Activity.RESULT_OK && data != null

        fun getAllTempFiles(): ArrayList<File> = allTempFiles

        /**
         * Deletes every recorded file, ignoring delete results, then empties the list, so a second
         * call does nothing.
         */
        fun clearTempFiles() {
            getAllTempFiles().forEach { file ->
                file?.delete()
            }
            getAllTempFiles().clear()
        }

        fun getSingleRequestCode() = REQUEST_CODE_CALLBACK

        fun getMultiRequestCode() = REQUEST_CODE_MULTI_PHOTO

        fun getBaseRequestCode() = REQUEST_CODE_BASE

        fun getInstance() = current
    }

    //endregion
}
