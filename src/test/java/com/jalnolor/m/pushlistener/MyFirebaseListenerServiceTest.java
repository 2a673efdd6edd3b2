/*
 * Checks the app's Firebase messaging service in Robolectric. A data message must become a
 * notification on channel "1" that carries its title and text, and a message without a title must
 * fall back to the app name. Nothing may be posted without POST_NOTIFICATIONS, and a new token
 * must be readable afterwards under the push token key. Before each test the SDK singleton is
 * cleared and a fresh service is created from the manifest-resolved intent. Each test then calls
 * onMessageReceived or onNewToken directly and reads the shadow NotificationManager.
 */
package com.jalnolor.m.pushlistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.dorderia.Dorderia;
import com.dorderia.base.MktoContants;
import com.google.firebase.messaging.RemoteMessage;
import com.jalnolor.m.R;
import com.jalnolor.uk3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** A push reaches the user through the app's Firebase Messaging service, as Firebase calls it. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyFirebaseListenerService service;

    @Before
    public void startService() throws Exception {
        // Each test is a new app process: the SDK's singleton starts again, on this test's application.
        Field sdk = Dorderia.class.getDeclaredField("sInstance");
        // setAccessible lets the reflective write go through whatever access modifier the field
        // carries, and set(null, null) passes a null target because the field is static.
        sdk.setAccessible(true);
        sdk.set(null, null);
        // Firebase Messaging hands pushes to the app's service for its MESSAGING_EVENT action.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // resolveService returns null when nothing in the manifest handles the action, so a
        // missing or rerouted declaration fails here, as a NullPointerException or a name
        // mismatch, before any push is sent.
        assertEquals(MyFirebaseListenerService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // create() runs the service's onCreate, so the service is ready to take onMessageReceived
        // and onNewToken calls directly.
        service = Robolectric.buildService(MyFirebaseListenerService.class, event).create().get();
    }

    private void push(String title, String message) {
        Bundle data = new Bundle();
        // A null title leaves the key out of the bundle entirely, which is the case the app-name
        // fallback test relies on.
        if (title != null) data.putString("title", title);
        data.putString("message", message);
        service.onMessageReceived(new RemoteMessage(data));
    }

    /** The notifications posted for messages, less the group summary. */
    private List<Notification> posted() {
        // Group summaries are dropped by testing the FLAG_GROUP_SUMMARY bit, so a push that also
        // produces a summary still counts as one posted notification.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0).collect(Collectors.toList());
    }

    @Test
    public void dataPushIsPostedOnChannel1WithItsTitleAndMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        push("New shift near you", "Med-Surg RN, Fri 7a-7p");
        List<Notification> posted = posted();
        assertEquals(1, posted.size());
        assertEquals("1", posted.get(0).getChannelId());
        assertEquals("New shift near you", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Med-Surg RN, Fri 7a-7p", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pushWithOnlyAMessageIsTitledWithTheAppName() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        push(null, "Your timesheet was approved");
        assertEquals(app.getString(R.string.app_name), posted().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void withoutTheNotificationPermissionNothingIsPosted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        push("New shift near you", "Med-Surg RN, Fri 7a-7p");
        // Unlike the other tests, this check reads every notification with summaries included, so
        // even a lone group summary would fail it.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsHandedToTheInAppMessagingSdk() {
        service.onNewToken("fcm-token-42");
        // Passes only if the exact string given to onNewToken comes back under
        // MktoContants.PUSH_TOKEN.
        assertEquals("fcm-token-42", uk3.x(app, MktoContants.PUSH_TOKEN));
    }
}
