/*
 * Lets the user draw a signature and tick two agreement checkboxes, then uploads the drawing and
 * closes with RESULT_OK once the server answers code 200. Signpad records finger strokes into a
 * Path and sets the shared hasSignature flag. On submit, validateAndSubmit has the pad render its
 * container into signatureBitmap, and uploadSignature encodes that bitmap and hands it to
 * SignatureUploadTask. The task posts a multipart request in the background, and handleResponse
 * either finishes the activity or writes the server's message or a fallback message into
 * messageText. onCreate sets the content view before reading extras and adding the pad, because
 * both change bound views.
 */
package com.jalnolor.m

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity

import com.jalnolor.ApiEndpoint
import android.os.AsyncTask
import com.jalnolor.IntentExtraKey
import com.jalnolor.MultipartRequest
import com.jalnolor.OfferLetterSignatureBinding
import com.jalnolor.PrefKey
import androidx.core.content.ContextCompat
import com.lyft.sdk.R

import java.io.File

import org.json.JSONObject

class OfferLetterSignature : AppCompatActivity() {
    /**
     * Set by any touch on the pad and cleared by clearSignature or by a failed render;
     * validateAndSubmit refuses to upload while it is false.
     */
    private var hasSignature = false
    /**
     * Created once, at the container's size, on the first render and reused by later submits;
     * uploadSignature reads it after drawViewToBitmap has filled it.
     */
    private var signatureBitmap: Bitmap? = null

    private lateinit var signpad: Signpad
    private lateinit var signatureFile: File
    /**
     * Holds filesDir as a URI string; clearFilesDir builds its directory from this value.
     */
    private var filesDirUri = ""
    private var updateProfile = false

    private var missingDocs: Array<String>? = null

    /**
     * Inflated on first use; NONE skips locking, so the bound views are read only from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OfferLetterSignatureBinding.inflate(layoutInflater)
    }

    inner class SignatureUploadTask(private val context: Context) : AsyncTask<String?, Any?, Any?>() {

        private var errorMessage = ""

        /**
         * Returns the lines from MultipartRequest.finish(), or null after any exception; in that
         * case the progress indicator is hidden and errorMessage keeps the exception text.
         */
        override fun doInBackground(vararg args: String?): List<String>? {
            return try {
                // Reset so that an error from an earlier run does not linger.
                errorMessage = ""
                val resolvedBaseUrl = Global.getBaseUrl()
                val urlStr = "$resolvedBaseUrl${ApiEndpoint.SIGN_UP_SIGNATURE.path}"
                val charset = "UTF-8"

                val multipartRequest = MultipartRequest(context, urlStr, charset)

                multipartRequest.addHeaderField("Content-Type", "multipart/form-data;")
                // args[0] is the encoded signature passed in by uploadSignature.
                multipartRequest.addFormField("sign", args[0])
                // Sends 0 when no UID preference is stored.
                multipartRequest.addFormField("uid", Tools.getIntPref(applicationContext, PrefKey.UID.key, 0).toString())
                multipartRequest.addFormField("multipart", "extra")
                multipartRequest.finish()
            } catch (ex: Exception) {
                Tools.hideProgress()
                ex.printStackTrace()
                errorMessage = ex.toString()
                null
            }
        }

        override fun onPostExecute(response: Any?) {
            // The cast holds because doInBackground only ever returns a List<String> or null.
            handleResponse(response as List<String>?)
        }

        /**
         * Every outcome hides the progress indicator. For example, a response with an empty line
         * followed by a JSON line with code 400 and message "Bad file" skips the empty line, shows
         * "Bad file" and suppresses the fallback.
         */
        private fun handleResponse(response: List<String>?) {
            // Stays true unless some non-empty response line parses as JSON with code 200 or 400;
            // empty lines and unparsable lines leave it set.
            var showServerFallbackError = true
            if (response != null) {
                for (res in response) {
                    try {
                        if (res != "") {
                            val json = JSONObject(res)
                            if (json.getInt("code") == 200) {
                                // 200 is the OK status code
                                Tools.hideProgress()
                                this@OfferLetterSignature.setResult(RESULT_OK)
                                this@OfferLetterSignature.finish()
                            } else if (json.getInt("code") == 400) {
                                // 400 is the BAD REQUEST status code
                                Tools.hideProgress()
                                val mess = json.getString("message")
                                showMessage(mess)
                            }
                            // The first non-empty parsed line decides the outcome; a code that is
                            // neither 200 nor 400 falls back to the generic error message.
                            showServerFallbackError = json.getInt("code") != 200 && json.getInt("code") != 400
                            break
                        }
                    } catch (e: Exception) {
                        // A line that is not JSON or has no code is skipped, and the loop tries
                        // the next line.
                        e.printStackTrace()
                    }
                }
            }
            if (showServerFallbackError) {
                Tools.hideProgress()
                showMessage(getString(R.string.failed_post_msg))
            }
        }
    }

    inner class Signpad(context: Context, attrs: AttributeSet?) : View(context, attrs) {
        private val paint = Paint()
        private val path = Path()

        /**
         * Last handled touch point; resetDirtyRect spans from it to the new point.
         */
        private var lastTouchX = 0f
        private var lastTouchY = 0f
        private val strokeWidth = 5f
        private val dirtyRect = RectF()

        fun clear() {
            path.reset()
            invalidate()
        }

        /**
         * Grows dirtyRect to include a point; else-if is enough because left stays at or below
         * right and top at or below bottom.
         */
        private fun expandDirtyRect(historicalX: Float, historicalY: Float) {
            if (historicalX < dirtyRect.left) {
                dirtyRect.left = historicalX
            } else if (historicalX > dirtyRect.right) {
                dirtyRect.right = historicalX
            }
            if (historicalY < dirtyRect.top) {
                dirtyRect.top = historicalY
            } else if (historicalY > dirtyRect.bottom) {
                dirtyRect.bottom = historicalY
            }
        }

        /**
         * Example: last point (10,20) and event (4,30) give left 4, right 10, top 20 and bottom
         * 30; a historical point (12,25) then widens right to 12.
         */
        private fun resetDirtyRect(eventX: Float, eventY: Float) {
            dirtyRect.left = Math.min(lastTouchX, eventX)
            dirtyRect.right = Math.max(lastTouchX, eventX)
            dirtyRect.top = Math.min(lastTouchY, eventY)
            dirtyRect.bottom = Math.max(lastTouchY, eventY)
        }

        /**
         * Fills signatureBitmap with white and then paints the given view on top; RGB_565 has no
         * alpha, so the white fill sets the background of the uploaded image.
         */
        fun drawViewToBitmap(signpadContainer: View?) {
            if (null == signatureBitmap) {
                signatureBitmap = Bitmap.createBitmap(
                    binding.signpadContainer.width,
                    binding.signpadContainer.height,
                    Bitmap.Config.RGB_565
                )
            }
            val canvas = Canvas(signatureBitmap!!)

            try {
                canvas.drawColor(ContextCompat.getColor(context, R.color.white))
                signpadContainer!!.draw(canvas)
            } catch (e: Exception) {
                // A failed render wipes the strokes and marks the pad as unsigned.
                e.printStackTrace()
                clear()
                hasSignature = false
            }
        }

        override fun onDraw(canvas: Canvas) {
            // Keeps the scroll view from taking drags on the pad as scroll gestures while strokes
            // are drawn.
            binding.scrollView.requestDisallowInterceptTouchEvent(true)
            canvas.drawPath(path, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            val eventX = event.x
            val eventY = event.y
            // Any event that reaches the pad marks it as signed, before the action is checked.
            hasSignature = true

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Starts a new subpath, so separate strokes are not joined by a line.
                    path.moveTo(eventX, eventY)
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    resetDirtyRect(eventX, eventY)
                    // MOVE events batch intermediate samples; adding them in order keeps fast
                    // strokes from turning into straight chords.
                    val historySize = event.historySize
                    for (i in 0 until historySize) {
                        val historicalX = event.getHistoricalX(i)
                        val historicalY = event.getHistoricalY(i)
                        expandDirtyRect(historicalX, historicalY)
                        path.lineTo(historicalX, historicalY)
                    }
                    path.lineTo(eventX, eventY)
                    invalidate()
                }
                else -> return false
            }

            // Reached only for DOWN, MOVE and UP, because other actions return false above.
            lastTouchX = eventX
            lastTouchY = eventY

            return true
        }

        init {
            // Round joins smooth the corners where successive segments meet.
            paint.isAntiAlias = true
            paint.color = Color.BLACK
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeWidth = strokeWidth
        }
    }


    private fun clearSignature() {
        signpad.clear()
        // The bitmap is left as it is; the next render repaints it white before drawing.
        hasSignature = false
    }

    private fun readIntentExtras() {
        val extras: Bundle? = intent.extras
        if (null != extras) {
            updateProfile = extras.getBoolean(IntentExtraKey.UPDATE_PROFILE.key, false)
            missingDocs = extras.getStringArray(IntentExtraKey.MISSING_DOCS.key)

            // With more than one missing document the button reads submit_documents_msg; with zero
            // or one it reads sign_docs_msg.
            if (null != missingDocs) {
                binding.submitButton.text =
                    if (missingDocs!!.size > 1) getString(R.string.submit_documents_msg) else getString(R.string.sign_docs_msg)
            }
        }
    }

    /**
     * Creates the directory if needed, deletes each direct child and logs any that fail
     * (File.delete fails on a non-empty subdirectory), then returns whether the path is a
     * directory.
     */
    private fun clearFilesDir(): Boolean {
        val dir = File(filesDirUri)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        if (dir.isDirectory) {
            // listFiles returns null on an I/O error; the !! then throws, and tryClearFilesDir
            // catches it.
            val children = dir.listFiles()!!
            for (child in children) {
                val result = child.delete()
                if (!result) {
                    val logMsg = "Failed to delete $child"
                    println(logMsg)
                }
            }
        }
        return dir.isDirectory
    }

    private fun uploadSignature() {
        Tools.showProgress(this, "", getString(R.string.field_id_signing_file_msg))

        // Reads signatureBitmap, so drawViewToBitmap must run first.
        val arr = arrayOf(Tools.bitmapToBase64(signatureBitmap))
        SignatureUploadTask(this@OfferLetterSignature)
            .execute(*arr)
    }

    private fun tryClearFilesDir(): Boolean {
        // Turns any exception from clearFilesDir into false.
        return try {
            clearFilesDir()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun initSignpad() {
        filesDirUri = filesDir.toURI().toString()
        val filesDir = filesDir

        // clear previous signatures
        tryClearFilesDir()

        // Date, time and a random fraction keep file names from colliding between sessions.
        val uniqueFileName = Tools.getCurrentDate() + "_" + Tools.getCurrentTime() + "_" + Math.random()
        signatureFile = File(filesDir, "${uniqueFileName}.png")

        // The pad is created in code with no attributes and added as the container's child; being
        // an inner class, it reaches binding and the shared fields.
        signpad = Signpad(this, null)
        binding.signpadContainer.addView(signpad)
    }

    private fun showMessage(msg: String) {
        binding.messageText.text = msg
        // Scrolls to the bottom so that the message is visible.
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
    }

    /**
     * Uploading needs a drawn signature and both checkboxes ticked; otherwise a message says what
     * is missing.
     */
    private fun validateAndSubmit() {
        if (!hasSignature) {
            showMessage(getString(R.string.no_sign_msg))
        } else {
            if (binding.checkboxTerms.isChecked && binding.checkboxConsent.isChecked) {
                // Clears any earlier message before the upload starts.
                showMessage("")
                signpad.drawViewToBitmap(binding.signpadContainer)
                uploadSignature()
            } else {
                val message = getString(R.string.please_agree_msg)
                showMessage(message)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // hide the keyboard when touching outside the focused text field
        val v: View? = currentFocus
        if (v != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && v is EditText && !v.javaClass
                .name.startsWith("android.webkit.")
        ) {
            val scrcoords = IntArray(2)
            v.getLocationOnScreen(scrcoords)
            // Moves the screen position into the same space as the field's bounds; for example,
            // left 16, on-screen x 40 and rawX 30 give x 6, which is left of the field, so the
            // keyboard is hidden.
            val x = ev.rawX + v.getLeft() - scrcoords[0]
            val y = ev.rawY + v.getTop() - scrcoords[1]
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) (getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).hideSoftInputFromWindow(
                window.decorView.applicationWindowToken,
                0
            )
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this)
        // Must come before readIntentExtras and initSignpad, which change bound views.
        setContentView(binding.root)

        binding.cancelButton.setOnClickListener { this.finish() }
        binding.clearButton.setOnClickListener { clearSignature() }
        binding.submitButton.setOnClickListener { validateAndSubmit() }

        readIntentExtras()
        initSignpad()

        Tools.trackScreen(this, OfferLetterSignature::class.java.simpleName, null)
    }
}
