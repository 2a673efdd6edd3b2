/*
 * Opens the main navigation graph at the screen named by the launching intent. onCreate reads the
 * "destination" extra into destination. initNavGraph then inflates the graph, moves its start
 * destination through getTitleResId and gives the intent extras to the start screen as arguments.
 * Back presses pop that navigation back stack first.
 */
package com.jalnolor.m.fragments.fragmentHostActivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import com.jalnolor.m.R

class FragmentHostActivity : AppCompatActivity() {
    private var navController: NavController? = null

    private var destination: FragmentDestination? = null
    companion object
    // Start destination id for the requested screen
    private fun getTitleResId(): Int? {
        // Any other value, including a null destination, gives null, and the graph keeps its own
        // start screen.
        return when(destination) {
            FragmentDestination.TRAINING_COURSES -> R.id.trainingCoursesFragment
            FragmentDestination.CONTRACTS -> R.id.contractsFragment

            FragmentDestination.QUALITY_SCORE_HISTORY_FRAGMENT -> R.id.qualityScoreHistoryFragment

            else -> null
        }
    }
    private fun initNavGraph(){
        // R.id.nav_host in activity_fragment_host must hold a NavHostFragment, or this cast
        // throws.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        val fragmentHostNavGraph = navController?.navInflater
        val navGraph = fragmentHostNavGraph?.inflate(R.navigation.main)
        // This has to run before setGraph, because setGraph navigates to whatever start
        // destination the graph holds at that moment.
        getTitleResId()?.let { resId -> navGraph?.setStartDestination(resId) }
        navGraph?.let { it1 ->
            navController?.setGraph(it1, intent.extras)
        }
    }

    override fun onBackPressed() {
        // popBackStack returns false when nothing could be popped, so the activity's default back
        // handling then runs.
        if(navController?.popBackStack() == false) super.onBackPressed()
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_fragment_host)
        intent.extras?.let { bundle ->
            val destinationString = bundle.getString("destination", null)
            destination = FragmentDestination.parse(destinationString)
        }
        initNavGraph()
    }
}
