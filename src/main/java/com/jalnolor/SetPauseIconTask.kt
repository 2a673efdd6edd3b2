/*
 * UI-thread callback that swaps the floating action button's icon for a drawable resource;
 * StartPlaybackTask queues it right after starting playback.
 */
package com.jalnolor

import androidx.core.content.ContextCompat

/** Swaps a `FloatingActionButton`'s icon to the pause glyph. */
class SetPauseIconTask(
    private val button: com.google.android.material.floatingactionbutton.FloatingActionButton,
) : Function1<com.google.android.material.floatingactionbutton.FloatingActionButton, Unit> {
    override fun invoke(it: com.google.android.material.floatingactionbutton.FloatingActionButton) {
        // The invoke argument is ignored; the button captured at construction is updated, with the
        // drawable looked up through its own context.
        button.setImageDrawable(ContextCompat.getDrawable(button.context, 2131231883))
    }
}
