package com.jalnolor

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

/** Starts [player] when invoked, unless mute is set. */
class MuteAwareStartListener(
    private val mute: Ref.BooleanRef,
    private val player: MediaPlayer,
) : Function1<MediaPlayer, Unit> {
    override fun invoke(it: MediaPlayer) {
        // Mute is read when the callback fires, not when it is built, so muting during preparation
        // still stops playback.
        if (!mute.element) {
            player.start()
        }
    }
}
