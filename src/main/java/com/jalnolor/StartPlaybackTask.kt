/*
 * Anko doAsync body that starts the MediaPlayer on the background thread, then queues
 * SetPauseIconTask on the UI thread so the button shows the matching icon.
 */
package com.jalnolor

import android.media.MediaPlayer
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/** Starts playback on [player] and swaps [button] to the pause glyph. */
class StartPlaybackTask(
    private val player: MediaPlayer,
    private val button: com.google.android.material.floatingactionbutton.FloatingActionButton,
) : Function1<AnkoAsyncContext<com.google.android.material.floatingactionbutton.FloatingActionButton>, Unit> {
    override fun invoke(doAsync: AnkoAsyncContext<com.google.android.material.floatingactionbutton.FloatingActionButton>) {
        player.start()
        // The view update must run on the UI thread, and it is queued only after start() has
        // returned.
        doAsync.uiThread(SetPauseIconTask(button))
    }
}
