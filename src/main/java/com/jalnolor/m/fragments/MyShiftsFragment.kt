/*
 * Shows accepted and completed shifts as two ViewPager pages, each an AcceptedShiftsFragment
 * created with the matching mode string, under a TabLayout bound to the pager. onViewCreated wires
 * up the adapter, tabs, menu and settings buttons. The nested TabSelectedListener keeps the page
 * in step with the tab and swaps label typefaces: regular for the selected tab, bold for the
 * unselected one. Initial typefaces are applied in a posted runnable so the tab views exist first.
 */
package com.jalnolor.m.fragments

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentPagerAdapter
import com.jalnolor.MyShiftsBinding
import com.jalnolor.NetworkStatus
import com.jalnolor.m.NavDrawerActivity
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.acceptedShifts.AcceptedShiftsFragment
import com.jalnolor.m.settings.SettingsActivity

class MyShiftsFragment : Fragment() {
    private lateinit var myShiftsTextView: TextView
    private lateinit var menuButtonImage: ImageView
    private lateinit var binding: MyShiftsBinding
    private val tag: String = "MyShifts"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = MyShiftsBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        val connected = NetworkStatus.isOnline(requireContext())
        // The menu button is shown only while online, checked on every resume.
        this.binding.menuButton.setVisibility(if (connected) View.VISIBLE else View.GONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.menuButtonImage = view.findViewById(R.id.menu_button)
        this.myShiftsTextView = view.findViewById(R.id.screen_title)
        Tools.setFont(this.getActivity(), this.myShiftsTextView, this.getString(R.string.my_shifts_title))
        this.menuButtonImage.setOnClickListener(MyShiftsFragment.MenuClick(this))

        // Initialize the ViewPager and set an adapter
        val fragmentPagerAdapter = MyShiftsFragment.MyPagerAdapter(this.getChildFragmentManager())
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
        viewPager.setAdapter(fragmentPagerAdapter)

        // Bind the tabs to the ViewPager
        val tabLayout = view.findViewById<TabLayout>(R.id.tabs)
        // setupWithViewPager creates the tabs from the adapter's page titles; the listener added
        // next runs alongside the one it installs.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(MyShiftsFragment.TabSelectedListener(viewPager, this))
        this.binding.settingsButton.setOnClickListener(object : Tools.ActionClickListener(this.getContext()) {
            override fun onAction(v: View?) {
                openSettings()
            }
        })
        Tools.trackScreen(this.getActivity(), this.tag, null)
        // Posted so it runs after the tabs have been laid out and their views exist.
        tabLayout.post { applyTabTypefaces(tabLayout) }
    }

    /**
     * Sets the typeface on direct TextView children only; a null typeface, as when a font fails to
     * load, leaves them unchanged.
     */
    fun applyTypeface(parentView: ViewGroup, typeface: Typeface?) {
        val childCount = parentView.childCount
        var i = 0
        while (i < childCount) {
            val child = parentView.getChildAt(i)
            if (typeface != null) {
                if (child is TextView) {
                    (child as TextView).setTypeface(typeface)
                }
            }
            i += 1
        }
    }

    private fun openSettings() {
        this.startActivity(Intent(this.getActivity(), SettingsActivity::class.java))
    }

    private fun applyTabTypefaces(tabLayout: TabLayout) {
        var viewGroup: ViewGroup?
        var tab: TabLayout.Tab?
        tab = tabLayout.getTabAt(0)
        if (tab !== null && tab.view !== null) {
            viewGroup = tab.view
            // Starting faces: medium for the first tab and bold for the second.
            this.applyTypeface(viewGroup!!, ResourcesCompat.getFont(this.requireContext(), R.font.explorist_med))
        }
        tab = tabLayout.getTabAt(1)
        if (tab !== null && tab.view !== null) {
            viewGroup = tab.view
            this.applyTypeface(viewGroup!!, ResourcesCompat.getFont(this.requireContext(), R.font.explorist_bold))
        }
    }

    companion object {
        fun createInstance(): MyShiftsFragment {
            return MyShiftsFragment()
        }
    }

    /**
     * Opens the host's drawer; the cast requires a NavDrawerActivity host.
     */
    class MenuClick : View.OnClickListener {
        private val myShiftsFragment: MyShiftsFragment

        override fun onClick(view: View?) {
            (this.myShiftsFragment.getActivity() as NavDrawerActivity).openDrawer()
        }

        constructor(myShiftsFragment: MyShiftsFragment) {
            this.myShiftsFragment = myShiftsFragment
        }
    }

    class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Position 0 builds the accepted list and every other position the completed list.
         * FragmentPagerAdapter calls this only when no fragment exists yet for that position.
         */
        override fun getItem(position: Int): Fragment {
            return AcceptedShiftsFragment.newInstance(if (position == 0) "accepted" else "completed")
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) "Accepted" else "Completed"
        }
    }

    // When the tab is selected, switch to the corresponding view in the ViewPager.
    class TabSelectedListener(private val viewPager: ViewPager, private val myShiftsFragment: MyShiftsFragment) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}
        /**
         * Moves the pager to the tab and gives the selected label the regular face;
         * onTabUnselected makes the previously selected label bold.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewPager.setCurrentItem(tab.position)
            this.myShiftsFragment.applyTypeface(tab.view, ResourcesCompat.getFont(this.myShiftsFragment.requireContext(), R.font.explorist_reg))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            this.myShiftsFragment.applyTypeface(tab.view, ResourcesCompat.getFont(this.myShiftsFragment.requireContext(), R.font.explorist_bold))
        }
    }
}
