/*
 * Declares what a server-driven region may ask of its host screen: the region hands over the views
 * to fill and gets results back through lambda parameters, not return values.
 */
package com.jalnolor

import android.media.MediaPlayer
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.data.ShiftData

/** Lets server-driven regions ask their screen for menus, navigation, shift lists, players and documents. */
interface ActionCallback {
    fun buildMenu(layout: LinearLayout, title: String, menu: String?)
    fun onNavigate(layout: LinearLayout, navigationUrl: String, onLoaded: () -> Unit)
    /**
     * The loaded shifts arrive as the List argument of onLoaded.
     */
    fun loadShifts(recyclerView: RecyclerView, onLoaded: (List<ShiftData>) -> Unit)
    fun onPlayerReady(player: MediaPlayer)
    fun loadDocument(container: LinearLayout, progress: ProgressBar, url: String, onLoaded: () -> Unit)
}
