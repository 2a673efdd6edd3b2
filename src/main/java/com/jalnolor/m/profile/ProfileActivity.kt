/*
 * Hosts the profile navigation graph, starting it at the screen id passed in the "destinationId"
 * extra, and hides the soft keyboard when a touch lands outside the focused text field.
 */
package com.jalnolor.m.profile

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.m.R

class ProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        val fragmentNavHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        val navController = fragmentNavHost.navController

        // The start destination is set on the inflated graph before it is assigned, so the first
        // screen shown is the requested one.
        val graph = navController.navInflater.inflate(R.navigation.nav_graph_profile)
        val savedBundle = intent.extras
        // Without extras the profile screen is the start; if extras exist but lack the key, getInt
        // returns the profile screen id as its default.
        val startDestinationID = savedBundle?.getInt("destinationId", R.id.profileFragment)
        graph.setStartDestination(startDestinationID ?: R.id.profileFragment)
        navController.graph = graph
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        // Only UP and MOVE events on a focused EditText that is not a WebView class are checked;
        // every event still goes to super.
        if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE)
            && view is EditText && !view.javaClass
                .name.startsWith("android.webkit.")
        ) {
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            // Maps the screen touch into the field's parent coordinates: a field at screen x 100
            // with left 20 and a touch at rawX 90 gives x 10, left of 20, so the keyboard is
            // hidden.
            val x = ev.rawX + view.left - scrcoords[0]
            val y = ev.rawY + view.top - scrcoords[1]
            if (x < view.left || x > view.right
                || y < view.top || y > view.bottom
            ) (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    this.window.decorView.applicationWindowToken, 0
                )
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * Matches the extra key read in onCreate.
         */
        const val PROFILE_DESTINATION_ID = "destinationId"
    }
}
