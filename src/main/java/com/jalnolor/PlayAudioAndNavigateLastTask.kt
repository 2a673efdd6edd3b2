/*
 * Runs inside Anko's doAsync after the current index has moved, and does two things: it posts
 * preparation of the new item's audio to the layout's view queue, and it queues
 * UpdateNavigationUiLastTask on the UI thread to redraw the title, arrows, pages and image. The
 * index, mute flag and view holders are Ref objects shared with the caller, so every step reads
 * their values when it runs, not when this task is built.
 */
package com.jalnolor

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.uiThread
import org.json.JSONArray

/**
 * Plays the audio clip of the item at [index] via [layout] and refreshes the
 * navigation UI.
 */
class PlayAudioAndNavigateLastTask(
    private val layout: _LinearLayout,
    private val array: JSONArray?,
    private val index: Ref.IntRef,
    private val button: ImageButton,
    private val player: MediaPlayer,
    private val mute: Ref.BooleanRef,
    private val titleRef: Ref.ObjectRef<TextView?>,
    private val nextRef: Ref.ObjectRef<ImageButton?>,
    private val prevRef: Ref.ObjectRef<ImageButton?>,
    private val pageViews: List<View>,
    private val playRef: Ref.ObjectRef<FloatingActionButton?>,
    private val imageRef: Ref.ObjectRef<ImageView?>,
    private val progressRef: Ref.ObjectRef<ProgressBar?>,
) : Function1<AnkoAsyncContext<ImageButton>, Unit> {
    /**
     * The background thread only schedules work. The holders are passed in
     * UpdateNavigationUiLastTask's declared order, next before previous; both are
     * ObjectRef<ImageButton?>, so swapping them would still compile.
     */
    override fun invoke(doAsync: AnkoAsyncContext<ImageButton>) {
        // The item is looked up inside the posted block, so it uses index.element as it stands
        // when the block runs; JSONArray.getJSONObject throws if that index is out of range.
        layout.post {
            // Check audio
            val audioUrl = getStringOrNull(array?.getJSONObject(index.element), "audio")
            // Items with no audio entry skip preparation entirely, and the player is left as it
            // was.
            if (audioUrl != null) {
                // Uses the button's context and the item's audio URL; when preparation completes,
                // MuteAwareStartLastListener starts playback only if mute.element is false at that
                // moment.
                RegionBuilders.prepareMedia(
                    button.context,
                    player,
                    audioUrl,
                    reset = true,
                    // Start playback once ready unless muted:
                    onPreparedListener = MuteAwareStartLastListener(mute, player),
                )
            }
        }
        // Update UI
        doAsync.uiThread(
            UpdateNavigationUiLastTask(
                titleRef,
                array,
                index,
                nextRef,
                prevRef,
                pageViews,
                playRef,
                imageRef,
                progressRef,
                button,
            ),
        )
    }
}
