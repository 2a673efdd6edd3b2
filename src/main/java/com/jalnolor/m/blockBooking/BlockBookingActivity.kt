/*
 * Shows the block booking flow, starting at the list or request screen according to the
 * blockBookingGraph intent extra. onCreate resolves that key, inflates the navigation resource,
 * sets its start destination and then hands the graph to the NavController.
 */
package com.jalnolor.m.blockBooking

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.BlockBookingGraph
import com.jalnolor.m.R

class BlockBookingActivity : AppCompatActivity() {

    /**
     * Stays the request graph whenever fromKey returns null for the extra.
     */
    var graph = BlockBookingGraph.BLOCK_BOOKING_REQUEST

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.block_booking_activity)

        val graphKey = intent.getStringExtra("blockBookingGraph")

        BlockBookingGraph.fromKey(graphKey)?.let { graph ->
            this.graph = graph
        }

        val nav = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

        val navController = nav.navController

        val navGraph = navController.navInflater.inflate(R.navigation.block_booking_navigation)

        // Other graph values keep the start destination defined in the navigation resource
        when (graph) {
            BlockBookingGraph.BLOCK_BOOKING_LIST -> navGraph.setStartDestination(R.id.myBlockRequestTabFragment)
            BlockBookingGraph.BLOCK_BOOKING_REQUEST -> navGraph.setStartDestination(R.id.block_booking_request)
            else -> {}
        }

        // Assigned only after the start destination is set, so navigation begins at that
        // destination.
        navController.graph = navGraph
    }
}
