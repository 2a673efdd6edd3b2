/*
 * Anko doAsync body that pauses the MediaPlayer on the background thread, then queues
 * SetPlayIconTask on the UI thread so the button's icon changes to match.
 */
package com.jalnolor

import android.media.MediaPlayer
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/** Pauses playback on [player] and swaps [button] to the play glyph. */
class PausePlaybackTask(
    private val player: MediaPlayer,
    private val button: com.google.android.material.floatingactionbutton.FloatingActionButton,
) : Function1<AnkoAsyncContext<com.google.android.material.floatingactionbutton.FloatingActionButton>, Unit> {
    override fun invoke(doAsync: AnkoAsyncContext<com.google.android.material.floatingactionbutton.FloatingActionButton>) {
        player.pause()
        // The icon change touches a view, so it goes through uiThread, and it is queued only after
        // pause() has returned.
        doAsync.uiThread(SetPlayIconTask(button))
    }
}
