/*
 * Shows one photo full screen, with an optional title and reject reason, from one of three intent
 * extras. A "BitmapImage" extra is set on the view directly. A "photoUrl" is loaded through Glide
 * with a spinner shown until it arrives. A "photoPath" is loaded from a local file only when no
 * URL is given. Because the bitmap is set first, a later Glide load replaces it in the same view.
 */
package com.jalnolor.m

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.jalnolor.ViewPhotoBinding
import java.io.File
import com.jalnolor.buildGlideUrl
import com.jalnolor.getIntentString

class ViewPhoto : AppCompatActivity() {
    lateinit var inflater: LayoutInflater
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ViewPhotoBinding.inflate(layoutInflater)
    }

    /**
     * Closes the viewer and returns to the calling screen.
     */
    private fun onCloseClicked(activity: ViewPhoto, _view: View) {
        activity.finish()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setupWindow(this)
        setContentView(binding.root)
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val activity = this
        binding.closeButton.setOnClickListener {
            activity.onCloseClicked(activity, it)
        }

        if (intent.hasExtra("titleText")) {
            val titleText = this.getIntentString("titleText")
            // The title is always shown as "View " followed by the given text.
            binding.titleText.text = "View $titleText"
        }
        // An absent or empty reason hides the reject-reason text view completely.
        val rejectReason =
            if (intent.hasExtra("rejectReason"))
                this.getIntentString("rejectReason"
                )
            else
                ""
        if (rejectReason != "") {
            binding.rejectReasonText.text = rejectReason
        } else {
            binding.rejectReasonText.visibility = View.GONE
        }
        if (intent.hasExtra("BitmapImage")) {
            // The as? cast gives null for a Parcelable that is not a Bitmap, and in that case the
            // view is left unchanged.
            val image: Bitmap? = intent.getParcelableExtra<Parcelable>("BitmapImage") as? Bitmap
            if (image != null) {
                binding.photoView.setImageBitmap(image)
                binding.photoView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
        if (intent.hasExtra("photoUrl")) {
            val photoUrl = this.getIntentString("photoUrl")

            // Progress Bar
            val circularProgressDrawable = CircularProgressDrawable(this).apply {
                strokeWidth = 5f
                centerRadius = 30f
                start()
            }

            // Load the image from the server and display it when done.
            Glide.with(this)
                .load(this.buildGlideUrl(photoUrl))
                .apply(
                    RequestOptions()
                        .placeholder(circularProgressDrawable)
                )
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide run its normal handling for a failed load.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    // Returning false lets Glide set the loaded drawable on the view itself, so
                    // this listener changes nothing.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                })
                .into(binding.photoView)
        } else if (intent.hasExtra("photoPath")) {
            val photoPath = this.getIntentString("photoPath")
            val selectedPhoto = File(photoPath)
            Glide.with(this)
                .load(selectedPhoto)
                .into(binding.photoView)
        }
    }
}
