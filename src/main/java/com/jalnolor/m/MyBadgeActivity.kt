/*
 * Shows the signed-in provider's badge, built from stored preferences, and lets the user flip
 * between its two faces. It can also export both faces as a PDF to share, or send them as a print
 * job. Each export first switches the badge view to its temporary look, then draws the front and
 * back views into bitmaps, so those views must already be laid out. Each resume resets the badge
 * to its normal look and asks the server for order history, and the reply decides whether the
 * history and lost-badge buttons appear. Saved PDFs are collected in tempFiles and marked for
 * deletion when the activity is destroyed.
 */
package com.jalnolor.m

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.print.pdf.PrintedPdfDocument
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.jalnolor.BadgePrintAdapter
import com.jalnolor.JsonPostRequest
import com.jalnolor.MyBadgeBinding
import com.jalnolor.PrefKey
import com.jalnolor.ScreenTracker
import androidx.core.content.ContextCompat
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.android.volley.Request
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MyBadgeActivity : AppCompatActivity() {
    private val binding: MyBadgeBinding by lazy(LazyThreadSafetyMode.NONE) {
        MyBadgeBinding.inflate(layoutInflater)
    }
    private val screenName = "InAppBadge"
    /**
     * True while the next tap on the flip button will show the back; each tap inverts it and swaps
     * the button text, the icon and the visible face.
     */
    private var isShowingBack = true
    private var firstName = ""
    private var lastName = ""
    private var providerType = ""
    /**
     * Every PDF written by onSaveClick. Since savePdf always uses the same file name, this list
     * can hold the same path more than once.
     */
    private val tempFiles =  ArrayList<File>()

    /**
     * Writes the finished document to a fixed name in app-private storage, so each save replaces
     * the previous one. On an IOException the trace is printed and the file is still returned, and
     * the document is closed in both cases.
     */
    private fun savePdf(document: PrintedPdfDocument, context: Context): File {
        val dir = context.filesDir
        val file = File(dir, "temporary_badge.pdf")
        try {
            val fos = FileOutputStream(file)
            document.writeTo(fos)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        document.close()
        return file
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Tools.setStatusBarColor(window.decorView, this, R.color.background_main)
        firstName = Tools.getStringPref(this, PrefKey.PROVIDER_FIRST_NAME.key,"")
        lastName = Tools.getStringPref(this, PrefKey.PROVIDER_LAST_NAME.key, null)
        providerType = Tools.getStringPref(this, PrefKey.PROVIDER_TYPE_LABEL.key,"")
        val photoUrl = Tools.getStringPref(applicationContext, PrefKey.PROFILE_IMAGE.key, null)
        binding.badgeView.setBadgeData(firstName, lastName, providerType, photoUrl)
        binding.historyButton.visibility = View.GONE
        binding.lostBadgeButton.visibility = View.GONE
        binding.backButton.setOnClickListener {onCloseClick(it)}
        binding.flipButton.setOnClickListener(object : Tools.ActionClickListener(this) {
            override fun onAction(v: View) {
                if (isShowingBack) {
                    isShowingBack = false
                    binding.flipButton.text = "See the front"
                    binding.flipIcon.setImageDrawable(ContextCompat.getDrawable(this@MyBadgeActivity, R.drawable.cache_icon))
                    binding.badgeView.showBackBadge()
                } else {
                    isShowingBack = true
                    binding.flipButton.text = "See the back"
                    binding.flipIcon.setImageDrawable(ContextCompat.getDrawable(this@MyBadgeActivity, R.drawable.back_icon))
                    binding.badgeView.showFrontBadge()
                }
            }
        })
        // Init
        try {
            // Starts in the normal, non-temporary look; any exception the badge view throws here
            // is printed rather than stopping the screen from opening.
            binding.badgeView.setTemporaryBadgeVisibility(false)
            binding.badgeView.applyBadgeBackground(false)
        } catch (e: Exception){
            e.printStackTrace()
        }
        binding.printButton.setOnClickListener {onTempBadgeClick(it)}
        binding.saveButton.setOnClickListener {onSaveClick(it)}
        binding.lostBadgeButton.setOnClickListener {onLostClick(it)}
        binding.historyButton.setOnClickListener {onHistoryClick(it)}
        ScreenTracker(this).logPageView(screenName, "Home", null)
    }

    override fun onResume() {
        super.onResume()
        // Repeats the reset because an export from onSaveClick or printBadge leaves the badge in
        // its temporary look, and returning from the share sheet or print dialog passes through
        // onResume.
        binding.badgeView.setTemporaryBadgeVisibility(false)
        binding.badgeView.applyBadgeBackground(false)
        // Re-queried on every resume so the visibility of the history and lost-badge buttons
        // follows the latest server reply.
        fetchBadgeHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // deleteOnExit only marks each path for removal when the VM exits; the list is then
        // emptied.
        for (file in tempFiles){
            file.deleteOnExit()
        }
        tempFiles.clear()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onLostClick(view: View) {
        startActivity<MyBadgeLost>()
    }

    private fun onHistoryClick(view: View) {
        startActivity<MyBadgeHistory>()
    }

    private fun onTempBadgeClick(view: View) {
        printBadge()
    }

    /**
     * Draws the current state of the front view at its laid-out pixel size. Bitmap.createBitmap
     * throws if that width or height is zero, so the view must already be measured.
     */
    private fun captureFront(): Bitmap {
        var view: View = binding.badgeView.badgeFrontView
        var bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        var canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap!!
    }

    /**
     * Same as captureFront but for the back card view, so both sides reflect whatever look was
     * applied just before the capture.
     */
    private fun captureBack(): Bitmap {
        var view: View = binding.badgeView.badgeBackCardView
        var bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        var canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap!!
    }

    // Draws front and back side by side, both scaled to the same size
    private fun drawPages(page: PdfDocument.Page, front: Bitmap, back: Bitmap) {
        // Both bitmaps are forced to 750 wide with the front's aspect ratio, e.g. a 600 x 400
        // front gives 750 x 500. The front lands at x 525 and the back at x 1275, both at y 500,
        // so on the 2550-wide page they sit edge to edge from x 525 to 2025.
        val canvas = page.canvas
        val paint = Paint()
        val scaledHeight = ((front.height.toFloat() / front.width.toFloat()) * 750).toInt()
        val scaledFront = Bitmap.createScaledBitmap(front, 750, scaledHeight, false)
        val scaledBack = Bitmap.createScaledBitmap(back, 750, scaledHeight, false)
        canvas.drawBitmap(scaledFront, (0.75 * 700).toFloat(), (0.50 * 1000).toFloat(), paint)
        canvas.drawBitmap(scaledBack, (0.75 * 1700).toFloat(), (0.50 * 1000).toFloat(), paint)
    }

    private fun shareFile(file: File) {
        val sendIntent: Intent = Intent().apply {
            // The authority must match a FileProvider declared for this app, and the file must lie
            // under a path it shares, or getUriForFile throws IllegalArgumentException.
            val photoURI = FileProvider.getUriForFile(this@MyBadgeActivity, "com.jalnolor.m.fileprovider", file)
            action = Intent.ACTION_SEND
            type = "application/pdf"
            putExtra(Intent.EXTRA_SUBJECT, "Send Badge")
            putExtra(Intent.EXTRA_TEXT, "JalnoLor Temporary Badge")
            putExtra(Intent.EXTRA_STREAM, photoURI)
        }
        // Wrapping the intent in a chooser makes the system ask each time which app receives the
        // PDF.
        val shareIntent = Intent.createChooser(sendIntent, "Send via")
        startActivity(shareIntent)
    }

    private fun onSaveClick(view: View) {
        // Switches to the temporary look before the captures below so the exported images carry
        // it.
        binding.badgeView.setTemporaryBadgeVisibility(true)
        binding.badgeView.applyBadgeBackground(true)
        // MediaSize takes width and height in thousandths of an inch, so this is 8.5 by 11 inches
        // with no margins.
        val pdfDocument: PrintedPdfDocument = PrintedPdfDocument(
            this, PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize("NA_LETTER", "null", 8500, 11000))
                .setMinMargins(PrintAttributes.Margins(0, 0, 0, 0))
                .build()
        )
        // The page itself is 2550 by 2550 points, set apart from the media size above, and
        // drawPages positions both images against these dimensions.
        val page = pdfDocument.startPage (
            PdfDocument.PageInfo.Builder(
                2550,
                2550,
                0
            ).create()
        )
        if (page != null){
            drawPages(page, captureFront(), captureBack())
        }
        // finishPage must come before writeTo in savePdf, since only finished pages are written
        // out.
        pdfDocument.finishPage(page)
        val file = savePdf(pdfDocument, this)
        // The file is recorded for cleanup in onDestroy and then handed to the share sheet.
        tempFiles.add(file)
        shareFile(file)
    }

    private fun printBadge() {
        // Uses the same temporary look as onSaveClick. The bitmaps are captured at call time, so
        // the print adapter works from this snapshot rather than from the live view.
        binding.badgeView.applyBadgeBackground(true)
        binding.badgeView.setTemporaryBadgeVisibility(true)
        val mws : String = getString(R.string.label_app_name)
        // The job is named after the app label plus " badge"; passing null attributes leaves page
        // setup to the print framework's defaults and the adapter.
        val job = (getSystemService(Context.PRINT_SERVICE) as PrintManager).print(
            "$mws badge",
            BadgePrintAdapter(this,
                captureFront(),
                captureBack()
            ),
            null
        )
    }

    //---------------- NETWORKING -------------------

    private fun fetchBadgeHistory() {
        // A new request queue is created on each call, which means once per resume.
        val queue = Volley.newRequestQueue(this)
        val url = Global.getBaseUrl() + ApiEndpoint.BADGE_ORDER_HISTORY.path
        val jsonBody = JSONObject()
        // Both ids are read as ints, default to 0 when unset, and are sent as strings.
        jsonBody.put("pid", Tools.getIntPref(
            this.applicationContext,
            PrefKey.PID.key,
            0
        ).toString())
        jsonBody.put("uid", Tools.getIntPref(
            this.applicationContext,
            PrefKey.UID.key, 0)
            .toString())
        // The request is built with the GET method and this JSON body; success and failure go to
        // the two handlers below.
        val jsonRequest = JsonPostRequest(
            this,
            Request.Method.GET, url, jsonBody,
            { response ->
                onBadgeHistoryResponse(response)
            },
            {
                    error -> onBadgeHistoryError(error)
            }
        )
        queue.add(jsonRequest)
    }

    private fun onBadgeHistoryResponse(response: JSONObject) {
        val gson = Gson()
        try {
            // Parses the reply into the same model that MyBadgeHistory uses. Any parse or cast
            // failure is printed and leaves the buttons as they were.
            val paperOrders = gson.fromJson(response.toString(), MyBadgeHistory.BadgeHistory::class.java)
                as MyBadgeHistory.BadgeHistory
            // A null list counts as empty, because the elvis applies before the comparison. The
            // history button shows when either list has an entry, e.g. 0 active and 2 completed
            // still shows it.
            if (paperOrders.activeOrders?.size ?: 0 > 0) {
                binding.historyButton.visibility = View.VISIBLE
            } else if (paperOrders.completedOrders?.size ?: 0 > 0) {
                binding.historyButton.visibility = View.VISIBLE
            }
            // The lost-badge button depends only on completed orders, so active orders alone never
            // reveal it.
            if (paperOrders.completedOrders?.size ?: 0 > 0) {
                binding.lostBadgeButton.visibility = View.VISIBLE
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Hides any progress dialog and shows the Volley error text as a short toast.
     */
    private fun onBadgeHistoryError(error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
    }

}
