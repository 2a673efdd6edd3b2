/*
 * Switches between two freshly created fragments in one container by tab position. Over the forms
 * tab it shows a dimming overlay until the sharing-tip preference is set.
 */
package com.jalnolor.m

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.jalnolor.MyDocumentsBinding
import com.jalnolor.PrefKey
import com.jalnolor.m.fragments.IntelyFormsFragment
import com.jalnolor.m.fragments.MyDocumentsFragment

/**
 * My Documents: the documents list and the forms, one tab each. While the forms tab shows its
 * first-time sharing tip, the header is dimmed until the tip is used.
 */
class MyDocuments : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MyDocumentsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        binding.tabs.addTab(binding.tabs.newTab().setText("Documents"))
        binding.tabs.addTab(binding.tabs.newTab().setText("Forms"))
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // On recreation the fragment manager restores the last fragment itself, so only a first
        // launch shows the documents tab here.
        if (savedInstanceState == null) showTab(0)
    }

    private fun showTab(position: Int) {
        // A new fragment on every selection, so a tab's state is not kept after switching away and
        // back.
        val fragment: Fragment = if (position == 0) MyDocumentsFragment() else IntelyFormsFragment()
        // The forms tab shows its sharing tip until it has been used once.
        val showTip = position == 1 && !Tools.getBooleanPref(this, PrefKey.SHARING_OPTIONS_OVERLAY.key, false)
        binding.overlayView.visibility = if (showTip) View.VISIBLE else View.GONE
        // replace drops the other tab's fragment from the container.
        supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment).commit()
    }

    fun removeIntelyFormsOverlay() {
        // Only hides the view. showTab reads SHARING_OPTIONS_OVERLAY again the next time the forms
        // tab is selected.
        binding.overlayView.visibility = View.GONE
    }
}
