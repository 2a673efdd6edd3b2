/*
 * Hosts a single Explore tab, showing its fragment in R.id.container, and hides the soft keyboard
 * when a touch lands outside the focused text field. onCreate sets the layout and then calls
 * showTabFragment with a new ExploreFragment, using the tab name as its tag. showTabFragment
 * reuses any fragment already under that tag and hides the fragments of the other tab names.
 */
package com.jalnolor.m

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.jalnolor.m.fragments.ExploreFragment

import zendesk.messaging.R

class OpenShifts : AppCompatActivity() {
    private val tabs = arrayOf(
        "Explore"
    )
    private var containerId = 0

    /**
     * A fragment already under tag is shown, detached and attached again, which rebuilds its view;
     * otherwise the given fragment is added under tag. Each other tab name that has a fragment is
     * then hidden in its own transaction; since tabs holds only "Explore", showing it hides
     * nothing.
     */
    private fun showTabFragment(fragment: Fragment, tag: String) {
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        val ft: FragmentTransaction = if (existingFragment != null)
            supportFragmentManager
                .beginTransaction()
                .show(existingFragment)
                .detach(existingFragment)
                .attach(existingFragment)
        else
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, tag)
        ft.commit()

        // hide others
        for (t in tabs) {
            if (tag != t && supportFragmentManager.findFragmentByTag(t) != null) {
                val transaction = supportFragmentManager.beginTransaction()
                val prevF = supportFragmentManager.findFragmentByTag(t)
                transaction.hide(prevF!!).commit()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // hide the keyboard when touching outside the focused text field
        val v: View? = currentFocus
        if (v != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && v is EditText && !v.javaClass
                .name.startsWith("android.webkit.")
        ) {
            val scrcoords = IntArray(2)
            v.getLocationOnScreen(scrcoords)
            // rawX plus left minus the on-screen x puts the touch in the same space as the field's
            // bounds.
            val x = ev.rawX + v.getLeft() - scrcoords[0]
            val y = ev.rawY + v.getTop() - scrcoords[1]
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    window.decorView.getApplicationWindowToken(),
                    0
                )
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(this, R.color.colorPrimary)
        setContentView(R.layout.open_shifts)

        containerId = R.id.container
        // A new ExploreFragment is built on every call, but it is not added when a fragment
        // already exists under the tag.
        showTabFragment(ExploreFragment.create(), tabs[0])
    }
}
