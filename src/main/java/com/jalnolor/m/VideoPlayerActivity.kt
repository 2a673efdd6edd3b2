/*
 * Plays one video from the "videoUrl" intent extra with ExoPlayer. The player view also offers a
 * volume seek bar tied to the music stream and a fullscreen toggle. The player is created and
 * released in step with the lifecycle, split by API level: onStart and onStop on API 24 and above,
 * onResume and onPause below it. Play state, media item index and position are saved into fields
 * on release and used again on the next initialization, so playback picks up where it stopped.
 */
package com.jalnolor.m

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.jalnolor.PrefKey
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.Util
import com.jalnolor.VideoPlayerBinding
import com.jalnolor.getPrefString
import com.jalnolor.resolveFileUrl

class VideoPlayerActivity : AppCompatActivity() {
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        VideoPlayerBinding.inflate(layoutInflater)
    }
    private var player: ExoPlayer? = null
    private var analyticsListener: EventLogger? = null
    private var videoUrl: String? = null
    private var fullscreen = false

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        analyticsListener = EventLogger()

        val activity = this
        binding.backButton.setOnClickListener {
            activity.finish()
        }

        // finish() only schedules the close, so the rest of onCreate still runs after it.
        videoUrl = intent?.getStringExtra("videoUrl")
        if (videoUrl.isNullOrEmpty()) {
            finish()
        }

        videoUrl = resolveFileUrl(videoUrl ?: "")

        val fullscreenButton =
            binding.playerView.findViewById<FrameLayout>(R.id.exo_fullscreen_button)
        fullscreenButton.setOnClickListener {
            onFullscreenClicked(activity, it)
        }

        // LOAD VOLUME CONTROLS
        val audioManager: AudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The seek bar's range is 0 to the music stream's maximum volume, and it starts at the
        // current volume.
        val seekBarAudioStream: AppCompatSeekBar =
            binding.playerView.findViewById(R.id.exoVolumnSeekBar)
        seekBarAudioStream.max = audioManager.getStreamMaxVolume(STREAM_MUSIC)
        seekBarAudioStream.progress = audioManager.getStreamVolume(STREAM_MUSIC)

        seekBarAudioStream.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Ignores fromUser, so any change in progress, whether from the user or set in code,
            // is written straight to the stream volume. Flag 0 means no system volume panel is
            // shown.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audioManager.setStreamVolume(STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Makes the hardware volume keys adjust the same music stream that the seek bar controls.
        volumeControlStream = STREAM_MUSIC
    }

    /**
     * Toggles on the fullscreen field. Entering fullscreen hides the status and navigation bars
     * with sticky immersive mode, hides the action bar and back button, and locks the screen to
     * landscape. Leaving fullscreen restores the bars and locks the screen to portrait. Both
     * branches set the container to MATCH_PARENT and the same resize mode, so only the
     * orientation, system UI and icon differ.
     */
    private fun onFullscreenClicked(activity: VideoPlayerActivity, _view: View) {
        if (activity.fullscreen) {
            (activity.binding.playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)).setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    2131231122
                )
            )
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
            activity.supportActionBar?.show()
            activity.binding.backButton.visibility = View.VISIBLE
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val params = activity.binding.playerContainer.layoutParams
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            activity.binding.playerContainer.layoutParams = params
            // Resize mode "fit"
            activity.binding.playerView.resizeMode = 0
            activity.fullscreen = false
        } else {
            (activity.binding.playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)).setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    2131231123
                )
            )
            activity.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            activity.supportActionBar?.hide()
            activity.binding.backButton.visibility = View.GONE
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val params = activity.binding.playerContainer.layoutParams
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            activity.binding.playerContainer.layoutParams = params
            // Resize mode "fit"
            activity.binding.playerView.resizeMode = 0
            activity.fullscreen = true
        }
    }

    /**
     * On API 24 and above the player is created here. onResume also creates one if none exists
     * yet.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24) {
            initializePlayer(videoUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // Below API 24 the player is released in every onPause, so it has to be rebuilt on every
        // resume. The null check also covers newer APIs if onStart did not create one.
        if (Util.SDK_INT < 24 || player == null) {
            initializePlayer(videoUrl)
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    /**
     * Builds a progressive (single-file) source over HTTP with a fixed user agent. The header
     * check tests the videoUrl field, not the uri argument. The !! on uri throws if it is null.
     */
    private fun buildMediaSource(uri: Uri?): MediaSource? {
        val dataSourceFactory: HttpDataSource.Factory =
            Factory().setUserAgent(
                "exoplayer-exampleapp"
            )
        if (this.videoUrl?.startsWith(Global.getBaseUrl()) == true) {
            // Send the user's Authorization header only to the app's own environment URL.
            dataSourceFactory.setDefaultRequestProperties(mapOf("Authorization" to
                this.getPrefString(PrefKey.AUTH_TOKEN.key)))
        }
        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri!!))

        return mediaSource
    }

    /**
     * Called on each onResume, so the immersive flags are applied again whenever the activity
     * comes back to the front.
     */
    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        //needs to be "WindowInsetsController" for Android 30+
        @Suppress("DEPRECATION")
        binding.playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Builds a new player on every call, so releasePlayer must have cleared the previous one
     * first. seekTo is called before the source is set. Passing false to setMediaSource keeps that
     * position instead of resetting to the start.
     */
    private fun initializePlayer(videoUrl: String?) {
        player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player
        val uri: Uri = Uri.parse(if (videoUrl != null) resolveFileUrl(videoUrl) else null)
        val mediaSource = buildMediaSource(uri)

        @Suppress("DEPRECATION")
        player?.playWhenReady = playWhenReady
        player?.seekTo(currentWindow, playbackPosition)
        if (analyticsListener != null) {
            player?.addAnalyticsListener(analyticsListener!!)
        }
        if (mediaSource != null) {
            player?.setMediaSource(mediaSource, false)
            player?.prepare()
        }
    }

    /**
     * Saves play state, media item index and position before release, so the next initializePlayer
     * restores them. Setting player to null lets onResume see that a new one is needed.
     */
    private fun releasePlayer() {
        if (player != null) {
            @Suppress("DEPRECATION")
            playWhenReady = player!!.playWhenReady
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentMediaItemIndex
            if (analyticsListener != null) {
                player?.removeAnalyticsListener(analyticsListener!!)
            }
            player!!.release()
            player = null
        }
    }
}
