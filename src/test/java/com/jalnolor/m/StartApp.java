/*
 * Runs the app once outside the test suite. It starts StubServer, points the jalnolor.server
 * system property at it and starts Firebase through ServerRule. It then launches MainActivity from
 * the package's launcher intent, prints the visible texts and writes a PNG screenshot. The server
 * is stopped in the finally block, so it is shut down even when the launch or the file write
 * fails.
 */
package com.jalnolor.m;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.server.ServerRule;
import com.jalnolor.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test suite): the server stand-in on a loopback port,
 * then the launcher Activity; prints the texts of the screen it shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // The URL is built from server.port(), the port the started server reports. It is set
        // before any activity is created.
        System.setProperty("jalnolor.server", "http://127.0.0.1:" + server.port() + "/");
        try {
            Context context = RuntimeEnvironment.getApplication();
            ServerRule.startFirebase();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            // Runs pending main-thread work so the first screen is laid out and has a size before
            // it is measured. A zero width or height would make createBitmap throw.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path is resolved against the working directory. If the target directory
            // is missing there, the stream cannot be opened.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first. It skips hidden views together with everything under them,
     * and text views whose text is empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
