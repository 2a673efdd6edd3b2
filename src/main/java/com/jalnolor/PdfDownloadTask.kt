/*
 * Downloads a PDF into a temp file in the activity's files directory on a background thread, then
 * on the main thread draws each page into an ImageView added to the given layout. doInBackground
 * hands off to download, which stores the temp file in the file field and clears loaded if
 * anything throws. onPostExecute then calls showPdf, which renders only while loaded is still
 * true. The listener hears onRendered after the last page is added, and deleteTempFile removes the
 * temp file when a caller asks.
 */
package com.jalnolor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.jalnolor.m.Tools
import com.jalnolor.m.library.FileDownloader
import java.io.File
import java.io.IOException
import org.jetbrains.anko.dip
import android.os.AsyncTask

class PdfDownloadTask(
        val activity: Activity,
        val fileName: String,
        val fileLink: String,
        val layout: LinearLayout?,
        private val progressBar: ProgressBar?,
        private val listener: PdfLoadListener? = null,
        private val cache: Boolean = false,
        private val token: String? = null
) : AsyncTask<Any?, Any?, Any?>() {

    /**
     * Set by download and read by showPdf and deleteTempFile; stays null if temp file creation
     * throws, in which case loaded is false and showPdf never reads it.
     */
    private var file: File? = null

    /**
     * Starts true, and only download sets it false, so a failed download skips rendering.
     */
    private var loaded: Boolean = true

    override fun doInBackground(vararg args: Any?): Any? {
        // Java callers hand execute a String[], Kotlin ones an Object[], so each argument goes on as its text.
        return download(*args.map { it?.toString() }.toTypedArray())
    }

    override fun onPostExecute(result: Any?) {
        showPdf(result as List<File?>)
    }

    fun deleteTempFile() {
        if (file != null) file!!.delete()
    }

    /**
     * The args are not read; the file name, link, cache flag and token all come from the
     * constructor.
     */
    fun download(vararg args: String?): List<File> {
        val files = ArrayList<File>()
        try {
            file = File.createTempFile(fileName, ".pdf", activity.filesDir)
            FileDownloader.downloadFile(activity, fileLink, file!!, cache, token)
        } catch (ex: Exception) {
            logError(ex)
            loaded = false
        }

        return files
    }

    /**
     * Get the screen size of the device in pixels, calculate the difference
     * between page size and screen size and calculate the scale to be used
     * in order to make the pdf fit into the screen.
     */
    private fun computeScale(pageWidth: Int): Float {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth: Int = displayMetrics.widthPixels
        // Only pages wider than the screen shrink: a 2160-pixel page on a 1080-pixel screen gives
        // 2.0, while narrower pages keep 1.
        val scale: Float = if (pageWidth > screenWidth) pageWidth.toFloat() / screenWidth else 1f
        return scale
    }

    fun showPdf(list: List<File?>) {
        try {
            // Called before rendering, so the progress is hidden even when rendering throws.
            Tools.hideProgress()
            if (loaded) renderPages(activity, file!!, layout)
        } catch (ex: java.lang.Exception) {
            Toast.makeText(activity, "Error loading PDF", Toast.LENGTH_LONG).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
            logError(ex)
        }
    }

    @Throws(IOException::class)
    private fun renderPages(activity: Activity, file: File, container: LinearLayout?) {
        progressBar?.visibility = View.GONE
        // Removes pages from any earlier run so they do not pile up.
        container?.removeAllViewsInLayout()
        // renderer
        val fileDescriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        val renderer = android.graphics.pdf.PdfRenderer(fileDescriptor)

        // render pages
        (0 until renderer.pageCount).forEach { index ->
            val page = renderer.openPage(index)
            val scale = computeScale(page.width)
            // create bitmap
            val bitmap = Bitmap.createBitmap((page.width / scale).toInt(), (page.height / scale).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // White first, so areas the page leaves undrawn show white rather than transparent.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // render page
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            // image view
            val imageView = ImageView(activity)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            imageView.adjustViewBounds = true
            // Added before the cast below, because adding to a LinearLayout swaps in the
            // container's own params, which are MarginLayoutParams.
            container?.addView(imageView)
            //render margins
            val params: ViewGroup.MarginLayoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(activity.dip(4), activity.dip(4), activity.dip(4), activity.dip(4))
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            imageView.layoutParams = params

            // display bitmap
            imageView.setImageBitmap(bitmap)
            // PdfRenderer allows only one open page, so each is closed before the next is opened.
            page.close()
        }

        renderer.close()
        // Fires only after every page has been added and the renderer is closed.
        listener?.onRendered()
    }

    interface PdfLoadListener {
        fun onRendered();
    }
}
