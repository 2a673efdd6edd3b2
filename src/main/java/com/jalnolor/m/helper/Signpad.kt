/*
 * Provides a signature pad: a ConstraintLayout that inflates its own layout and places an inner
 * SignView inside signContainer, where touch strokes become a black Path. A stroke sets signed,
 * hides the prompts, shows the reset button and notifies DrawListener; reset clears the path,
 * restores the prompts and notifies ClearListener. captureBitmap renders signContainer, stroke
 * included, into a reused ARGB bitmap, optionally over white. On each layout the pad looks for a
 * ScrollView among sibling views up the hierarchy, and while drawing it asks parents not to
 * intercept touches so strokes are not taken as scrolls.
 */
package com.jalnolor.m.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalnolor.logError
import com.jalnolor.m.Tools
import com.lyft.sdk.R
import org.jetbrains.anko.backgroundDrawable
import java.io.File

class Signpad : ConstraintLayout {
    companion object {
        /**
         * Stroke width in pixels given to the SignView paint.
         */
        private val STROKE_WIDTH = 10.0f
    }

    /**
     * True once the measured path is longer than 1 pixel; set back to false by reset and by a
     * failed captureBitmap.
     */
    var signed = false
    private var signFile: File? = null
    var mDrawMth: DrawListener? = null
    var mClearMth: ClearListener? = null
    private var signView: SignView? = null
    /**
     * Set by findScrollParent; asked on every SignView redraw not to intercept touches.
     */
    var scrollArea: ScrollView? = null
    private var resetButton: LinearLayout
    private var signContainer: LinearLayout
    private var drawHint: TextView
    var pleaseSignPrompt: TextView
    private var signIcon: ImageView
    private var signatureDescription: TextView
    private var signPadLayout: RelativeLayout
    /**
     * Created on the first captureBitmap at signContainer's size and then reused, so later size
     * changes do not resize it.
     */
    var signBitmap: Bitmap? = null
    /**
     * Read only inside captureBitmap, so a change takes effect on the next capture.
     */
    var useWhiteBackground: Boolean = true

    private var signDirPath: String = ""

    /**
     * The views must be bound before initSignView runs, since it adds the SignView to
     * signContainer and hides resetButton.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.sign_pad, this)
        resetButton = findViewById(R.id.resetButton)
        signContainer = findViewById(R.id.signContainer)
        drawHint = findViewById(R.id.drawHint)
        pleaseSignPrompt = findViewById(R.id.pleaseSignPrompt)
        signIcon = findViewById(R.id.signIcon)
        signatureDescription = findViewById(R.id.signatureDescription)
        signPadLayout = findViewById(R.id.signPadLayout)
        initSignView()
        resetButton.setOnClickListener { reset() }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Looks for a ScrollView among the children of the parent, walking up the hierarchy until one is found
    private fun findScrollParent(parent: ViewParent) {
        // At each level the last ScrollView child found wins, and recursion stops once scrollArea
        // is set. At the top the parent is not a ViewGroup, so the cast throws and the printed
        // exception ends the search.
        try {
            val vp = parent as ViewGroup
            val childCount = vp.childCount
            for (i in 0 until childCount) {
                if (parent.getChildAt(i) is ScrollView) {
                    scrollArea = parent.getChildAt(i) as ScrollView
                }
            }
            if (scrollArea == null)
                findScrollParent((parent as ViewGroup).parent)
        } catch (e: Exception) {
            print(e.toString())
        }

    }

    fun deleteSignFile() {
        try {
            signFile?.delete()
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Leaves signBitmap untouched; only the path, the signed flag and view visibility change.
     */
    fun reset() {
        signView?.clear()
        signed = false
        resetButton.visibility = View.INVISIBLE
        drawHint.visibility = View.VISIBLE
        pleaseSignPrompt.visibility = View.VISIBLE
        signIcon.visibility = View.VISIBLE
        mClearMth?.onClear()
    }

    fun hidePrompts() {
        pleaseSignPrompt.visibility = View.INVISIBLE
        signIcon.visibility = View.INVISIBLE
        drawHint.visibility = View.INVISIBLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout pass; once scrollArea is set, only the current parent's children
        // are scanned again.
        findScrollParent(parent)
    }

    inner class SignView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
        /**
         * Position of the previous handled event, used by initBounds to seed the dirty rectangle.
         */
        private var lastX = 0.0f
        private var lastY = 0.0f
        private val paint = Paint()
        private val path = Path()
        private val dirtyRect = RectF()

        init {
            paint.isAntiAlias = true
            paint.color = Color.BLACK
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeWidth = STROKE_WIDTH
        }

        fun clear() {
            path.reset()
            invalidate()
        }

        private fun updateBounds(x: Float, y: Float) {
            if (x < dirtyRect.left) {
                dirtyRect.left = x
            } else if (x > dirtyRect.right) {
                dirtyRect.right = x
            }
            if (y < dirtyRect.top) {
                dirtyRect.top = y
            } else if (y > dirtyRect.bottom) {
                dirtyRect.bottom = y
            }
        }

        private fun initBounds(x: Float, y: Float) {
            // Seeds the rectangle from the segment between the previous and current point, e.g.
            // (10,40) then (30,20) gives left 10, right 30, top 20, bottom 40.
            dirtyRect.left = minOf(lastX, x)
            dirtyRect.right = maxOf(lastX, x)
            dirtyRect.top = minOf(lastY, y)
            dirtyRect.bottom = maxOf(lastY, y)
        }

        public override fun onDraw(canvas: Canvas) {
            // Asks the found ScrollView not to intercept touches on each redraw while strokes are
            // drawn.
            scrollArea?.requestDisallowInterceptTouchEvent(true)
            canvas.drawPath(path, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            val eventX: Float = event.x
            val eventY: Float = event.y
            when (event.action) {
                // A press only starts a new contour; nothing is marked signed until a move or
                // release adds length.
                MotionEvent.ACTION_DOWN -> path.moveTo(eventX, eventY)
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP -> {
                    initBounds(eventX, eventY)
                    // Batched intermediate points are added in order before the current one, so
                    // fast strokes keep their shape.
                    val historySize = event.historySize
                    for (i: Int in 0 until historySize) {
                        val historicalX = event.getHistoricalX(i)
                        val historicalY = event.getHistoricalY(i)
                        updateBounds(historicalX, historicalY)
                        path.lineTo(historicalX, historicalY)
                    }
                    path.lineTo(eventX, eventY)
                    // Parents may intercept again once the finger lifts.
                    parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
                    invalidate(
                    )
                    // A fresh PathMeasure reports the first contour's length, so a tap whose down
                    // and up land on the same point gives 0 and leaves the pad unsigned.
                    val pathMeasure = PathMeasure(path, false)
                    if (pathMeasure.length > 1.0f) {
                        this@Signpad.signed = true
                        hidePrompts()
                        showResetButton()
                    }
                }
                else -> return false
            }

            // Told once the event is drawn, so the listener captures the pad with this stroke in
            // it and its signed state; not reached for unhandled actions.
            mDrawMth?.onDrawStart()
            // Stored for the next event's initBounds.
            lastX = eventX
            lastY = eventY
            return true
        }
    }

    private fun clearSignDir(): Boolean {
        var file = File(signDirPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        if (file.isDirectory) {
            // listFiles returns null if the directory cannot be read; the !! then throws, which
            // clearSignDirSafely turns into false.
            for (child: File in file.listFiles()!!) {
                if (!child.delete()) {
                    println("Failed to delete $child")
                }
            }
        }
        // True whenever the path is a directory after the pass, even if some deletions failed.
        return file.isDirectory()
    }

    fun captureBitmap() {
        // Must run after signContainer is laid out, because createBitmap sits outside the try and
        // rejects a zero width or height.
        if (signBitmap == null) {
            signBitmap = Bitmap.createBitmap(signContainer.width, signContainer.height, Bitmap.Config.ARGB_8888)
        }
        try {
            val bitmap = signBitmap!!
            // Erasing first keeps strokes from an earlier capture out of the reused bitmap.
            bitmap.eraseColor(Color.TRANSPARENT)
            val canvas = Canvas(bitmap)
            if (useWhiteBackground) {
                canvas.drawColor(ContextCompat.getColor(context, R.color.white))
            }
            signContainer.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
            signView?.clear()
            signed = false
        }
    }

    private fun clearSignDirSafely(): Boolean {
        return try {
            clearSignDir()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun initSignView() {
        signDirPath = context?.filesDir?.toURI().toString()
        val path = context!!.getFilesDir()
        clearSignDirSafely()
        // The name combines the current date, the time and a random fraction to make clashes
        // unlikely.
        val fileName = (Tools.getCurrentDate() + '_' + Tools.getCurrentTime() + '_' + Math.random()) + ".png"
        signFile = File(path, fileName)
        signView = SignView(context!!, null)
        signContainer.addView(signView)
        resetButton.visibility = View.INVISIBLE
    }

    fun setSignPadBackgroundColor(color: Int) {
        signPadLayout.setBackgroundColor(color)
        // Only exactly Color.WHITE swaps the reset button's ripple background; any other color
        // keeps whatever background it already had.
        if (color == Color.WHITE) {
                resetButton.backgroundDrawable =
                    ContextCompat.getDrawable(
                       context,
                        R.drawable.selected_ripple_white_bg
                    )
        }
    }

    fun setSignatureDescription(desc: String) {
        signatureDescription.text = desc
    }

    fun showResetButton() {
        resetButton.visibility = View.VISIBLE
    }

    /**
     * Sets fixed English texts and shows drawHint; the visibility of pleaseSignPrompt and signIcon
     * is left unchanged.
     */
    fun showPrompt() {
        drawHint.visibility = View.VISIBLE
        drawHint.text = "Draw your signature here to sign and approve"
        pleaseSignPrompt.text = "Facility Staff Member Only"
    }

    fun setWhiteBackgroundEnabled(enabled: Boolean) {
        useWhiteBackground = enabled
    }

    /**
     * Called after every handled touch event on the pad, not only when a stroke begins.
     */
    interface DrawListener {
        fun onDrawStart()
    }

    /**
     * Called at the end of reset.
     */
    interface ClearListener {
        fun onClear()
    }
}
