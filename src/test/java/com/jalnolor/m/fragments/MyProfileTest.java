/*
 * Robolectric tests of Home's profile tab, plus the shared helpers shown and texts that the inbox,
 * levels and contracts tests import. openProfile clicks the profile menu item, waits for
 * MyProfileFragment to be visible with a view and for its loading spinner to leave, then returns
 * the fragment. The first test checks the nurse's details, level and credentials tab from the
 * store's data. The second stops the server first and expects the error text with the content
 * hidden.
 */
package com.jalnolor.m.fragments;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jalnolor.m.Home;
import com.jalnolor.m.R;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The profile tab of Home, loaded from PROFILE s=profile and s=levels. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /**
     * Scans only the activity manager's top-level fragments, not child fragments, and returns the
     * first one of the type that is visible; null means none is shown yet, which callers keep
     * pumping on.
     */
    static <T extends Fragment> T shown(Home home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    /** The texts shown under a view. */
    public static List<String> texts(View view) {
        // Walks depth first in child order, and any view that is not VISIBLE adds nothing,
        // skipping its subtree too; for example, a visible group holding TextView "A" and a GONE
        // TextView "B" gives ["A"]. Subclasses of TextView such as buttons add their labels as
        // well.
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Home with its profile tab picked, once the profile has loaded. */
    static MyProfileFragment openProfile(Home home) throws InterruptedException {
        home.findViewById(R.id.menu_profile).performClick();
        pump(() -> shown(home, MyProfileFragment.class) != null && shown(home, MyProfileFragment.class).getView() != null);
        View view = shown(home, MyProfileFragment.class).requireView();
        // A spinner that is not visible marks the end of loading, whether it succeeded or failed;
        // the fragment is looked up again for the return.
        pump(() -> view.findViewById(R.id.loading_spinner).getVisibility() != View.VISIBLE);
        return shown(home, MyProfileFragment.class);
    }

    @Test
    public void profileTabShowsTheNurseHerLevelAndHerCredentials() throws InterruptedException {
        View view = openProfile(server.openHome().get()).requireView();
        // The level header gets its own wait, since the spinner wait in openProfile does not cover
        // it.
        pump(() -> view.findViewById(R.id.intely_level_header).getVisibility() == View.VISIBLE);
        assertEquals("Dana Reyes", ((TextView) view.findViewById(R.id.name_text)).getText().toString());
        assertEquals("614-555-0142", ((TextView) view.findViewById(R.id.phone_text)).getText().toString());
        assertEquals("4.8", ((TextView) view.findViewById(R.id.rating_text)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rating_layout).getVisibility());
        assertTrue(texts(view).contains("Intely Care Level 2"));
        assertTrue(texts(view).contains("2 of 10"));

        ((TabLayout) view.findViewById(R.id.profile_tab_layout)).getTabAt(1).view.performClick();
        List<String> credentials = texts(view);
        assertTrue(credentials.contains("Pat Kim"));
        assertTrue(credentials.contains("Charge Nurse at Riverside Care Center"));
        assertTrue(credentials.contains("Mercy Hospital"));
        assertTrue(credentials.contains("My Licenses and Certifications"));
        assertTrue(credentials.contains("Specialties"));
    }

    @Test
    public void profileWithoutTheServerShowsTheError() throws InterruptedException {
        // The server stops before Home opens, so the profile load fails; openProfile still returns
        // once the spinner leaves, with error_text shown and profile_content GONE.
        server.stop();
        View view = openProfile(server.openHome().get()).requireView();
        TextView error = view.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(error.getText().toString().isEmpty());
        assertEquals(View.GONE, view.findViewById(R.id.profile_content).getVisibility());
    }
}
