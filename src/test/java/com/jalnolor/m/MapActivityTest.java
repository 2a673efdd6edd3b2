/*
 * Opens MapActivity with a place's coordinates and a radius, checks that a SupportMapFragment
 * fills the map slot, and taps the logo view, which finishes the screen.
 */
package com.jalnolor.m;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.maps.SupportMapFragment;
import com.jalnolor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The map of a place and the radius around it (extras pLat, pLon, radius), closed by its close button. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void closeButtonClosesTheMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("pLat", "39.9612").putExtra("pLon", "-82.9988").putExtra("radius", 1600);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        map.findViewById(R.id.logo).performClick();
        // Also runs delayed UI tasks, so a finish posted with a delay still happens before the
        // check.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(map.isFinishing());
    }
}
