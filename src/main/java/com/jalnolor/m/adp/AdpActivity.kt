/*
 * Hosts a navigation fragment and, at creation, gives its controller the graph inflated from the
 * adp navigation resource.
 */
package com.jalnolor.m.adp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.m.R

class AdpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adp)

        // The cast throws if the layout has no fragment_host or it is not a NavHostFragment, so
        // the layout and this id must agree.
        val host = supportFragmentManager.findFragmentById(R.id.fragment_host) as NavHostFragment
        host.navController.run {
            graph = navInflater.inflate(R.navigation.adp_nav_graph)
        }
    }
}
