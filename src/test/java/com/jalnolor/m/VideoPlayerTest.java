/*
 * Robolectric tests of VideoPlayerActivity. One test builds the activity with a videoUrl extra,
 * clicks the fullscreen button, and checks the requested orientation and the back button's
 * visibility. The other builds it with no extras and expects it to finish during setup.
 */
package com.jalnolor.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.jalnolor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video an ActionType.Video link opens (extra videoUrl), played full screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void fullscreenButtonTurnsThePlayerToLandscapeWithoutTheBackButton() {
        // setup() takes the activity through create, start and resume, so it has read the videoUrl
        // extra and laid out its controls before the click below.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("videoUrl", "https://media.example.com/intro.mp4")).setup().get();
        player.findViewById(R.id.exo_fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.GONE, player.findViewById(R.id.back_button).getVisibility());
    }

    @Test
    public void withoutAVideoUrlThePlayerCloses() {
        // No Intent is given, so the activity starts with a default intent that carries no
        // videoUrl extra; isFinishing is true only if the activity called finish while being set
        // up.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertTrue(player.isFinishing());
    }
}
