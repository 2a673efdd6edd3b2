/*
 * A single-method Kotlin interface that takes a non-null MediaPlayer.
 */
package com.jalnolor

import android.media.MediaPlayer

/** Keeps the media player a screen's audio plays on, so the screen can release it. */
interface MediaListener {
    fun setMediaPlayer(mediaPlayer: MediaPlayer)
}
