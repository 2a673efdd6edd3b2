/*
 * Hosts the tab fragments in the R.id.t0 container and switches between them by hiding and
 * showing. tabFragment builds each tab once and caches it in tabs by menu id; showFragment hides
 * the fragment in shown and shows or adds the next one. The category tab's content depends on
 * categoryShiftData, which fetchCategories loads after the first tab is shown. setCarouselItem
 * pushes the chosen category to the listeners registered through addListener. Both result
 * launchers reset the open-shift cache on RESULT_OK.
 */
package com.jalnolor.m;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.FilterChangeListener;
import com.jalnolor.FormPostRequest;
import com.jalnolor.HomeBinding;
import com.jalnolor.PrefKey;
import com.jalnolor.ShiftCategoryFetcher;
import com.jalnolor.m.categoryShiftPicker.CategoryShiftPickerListFragment;
import com.jalnolor.m.categoryShiftPicker.data.CarouselItem;
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftData;
import com.jalnolor.m.fragments.ExploreFragment;
import com.jalnolor.m.fragments.ForYouShiftsFragment;
import com.jalnolor.m.fragments.InBoxFragment;
import com.jalnolor.m.fragments.IntelyLevelFragment;
import com.jalnolor.m.fragments.MyProfileFragment;
import com.jalnolor.m.fragments.MyShiftsFragment;
import com.jalnolor.m.fragments.PopupDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

/**
 * Main screen after sign-in: the drawer plus a bottom navigation whose tabs are the explore feed,
 * the for-you/category list, my shifts, the inbox and the profile. Tab fragments are kept and
 * shown or hidden, so each keeps its state and gets onHiddenChanged.
 */
public final class Home extends NavDrawerActivity {
    /**
     * Inflated on the first getBinding call with no locking (NONE), so it must only be read on the
     * main thread.
     */
    private final Lazy<ViewBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new HomeZ(this));
    /**
     * Maps a menu id to its fragment for the activity's lifetime. It also caches the levels
     * fragment, which has no menu item.
     */
    private final Map<Integer, Fragment> tabs = new HashMap<>();
    private final List<FilterChangeListener> listeners = new ArrayList<>();
    /**
     * The fragment now visible in R.id.t0; null until the first showFragment.
     */
    private Fragment shown;
    /**
     * Set to the selection before each bottom-navigation change, so navigateBack goes back one
     * step only.
     */
    private int previousTab = R.id.nav_home;
    private CarouselItem carouselItem;
    private CategoryShiftData categoryShiftData;

    /**
     * Registered as field initialisers, before the activity starts, as registerForActivityResult
     * requires. Both launchers share onLaunchResult.
     */
    private final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLaunchResult);
    private final ActivityResultLauncher<Intent> fragmentHostResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLaunchResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HomeBinding b = getBinding(this);
        initActivity(savedInstanceState, b.navDrawer);
        setContentView(b.getRoot());
        setDrawer(b.getRoot());
        initNavigation(new Callback2() {
            @Override
            public void onAction() {
                showIntelyLevelFragment();
            }

            @Override
            public void onSecondaryAction() {
                showProfileTab();
            }
        });
        refreshAll();
        updateDirectDeposit();
        b.bottomNavigation.setOnItemSelectedListener(item -> {
            // The listener runs before the new item becomes selected, so getSelectedItemId still
            // gives the tab being left.
            previousTab = b.bottomNavigation.getSelectedItemId();
            showFragment(tabFragment(item.getItemId()));
            return true;
        });
        if (savedInstanceState != null) {
            // After recreation the fragment manager restores the old tab fragments into R.id.t0
            // while tabs is empty. Removing them keeps the new instances from stacking over stale
            // ones.
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.t0) restored.remove(f);
            }
            // commitNow finishes the removal before showFragment adds the home tab below.
            restored.commitNow();
        }
        showFragment(tabFragment(R.id.nav_home));
        // Starts after the first tab is shown; until it returns, the category tab uses the for-you
        // list.
        fetchCategories();
    }

    public static HomeBinding getBinding(Home home) {
        return (HomeBinding) home.binding.getValue();
    }

    public static void openPlayStore(Home home) {
        try {
            // The store app's own scheme; if no app handles it, the web page opens instead.
            home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName())));
        } catch (ActivityNotFoundException e) {
            home.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + home.getPackageName())));
        }
    }

    public BottomNavigationView getBottomNavigation() {
        return getBinding(this).bottomNavigation;
    }

    public ActivityResultLauncher<Intent> getActivityLauncher() {
        return activityLauncher;
    }

    public ActivityResultLauncher<Intent> getFragmentHostResultLauncher() {
        return fragmentHostResultLauncher;
    }

    public CarouselItem getCarouselItem() {
        return carouselItem;
    }

    /** Keeps the chosen category and tells the registered lists, which update in place. */
    public void setCarouselItem(CarouselItem item) {
        carouselItem = item;
        // A null item is stored, but no listener is told.
        if (item == null) return;
        for (FilterChangeListener listener : listeners) {
            listener.onCarouselItemChanged(item);
        }
    }

    public void addListener(FilterChangeListener listener) {
        // Adding the same listener twice has no effect, so each listener hears each change once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public CategoryShiftData getCategoryShiftData() {
        return categoryShiftData;
    }

    public void setInboxCount(int count) {
        BadgeDrawable badge = getBottomNavigation().getOrCreateBadge(R.id.nav_inbox);
        badge.setNumber(count);
        // A count of 0 or below hides the badge.
        badge.setVisible(count > 0);
    }

    public void openMenu() {
        openDrawer();
    }

    public void showExploreTab() {
        getBottomNavigation().setSelectedItemId(R.id.nav_home);
    }

    /** The answer to the transportation question goes to the profile; the same popup then thanks the user. */
    public void confirmTransit(boolean needsTransit) {
        Map<String, String> params = new HashMap<>();
        // With no stored PID, the request carries "0".
        params.put("pid", Integer.toString(Tools.getIntPref(this, PrefKey.PID.getKey(), 0)));
        params.put("section", "setTransit");
        params.put("transit", needsTransit ? "Yes" : "No");
        // Both listeners are empty, so the reply is ignored, and the popup below opens at once
        // without waiting for it.
        Volley.newRequestQueue(this).add(new FormPostRequest(this, Request.Method.POST,
                Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath(), params, response -> { }, error -> { }));
        PopupDialogFragment popup = new PopupDialogFragment();
        popup.layoutId = R.layout.dialog_transit;
        popup.activity = this;
        popup.bottomIndex = 1;
        popup.show(getSupportFragmentManager(), "PopupDialogFragment");
    }

    /** Back from the category list: the tab that was selected before it. */
    public void navigateBack() {
        getBottomNavigation().setSelectedItemId(previousTab);
    }

    public void showProfileTab() {
        showFragment(tabFragment(R.id.menu_profile));
        // Selecting the item runs the navigation listener. It finds this fragment already shown
        // and returns early, and it also updates previousTab.
        getBottomNavigation().setSelectedItemId(R.id.menu_profile);
    }

    /** Levels are shown in place of the current tab; its home button leads back to the profile. */
    public void showIntelyLevelFragment() {
        // Cached in tabs like a tab, but under an id with no menu item, so the bottom selection
        // stays as it was.
        Fragment levels = tabs.get(R.id.self_service_levels);
        if (levels == null) {
            levels = IntelyLevelFragment.Factory.create();
            tabs.put(R.id.self_service_levels, levels);
        }
        showFragment(levels);
    }

    private Fragment tabFragment(int itemId) {
        // A cached fragment is reused, except a for-you placeholder once the carousel has loaded;
        // that one is rebuilt as the category list on the next visit.
        Fragment fragment = tabs.get(itemId);
        if (fragment != null && !(fragment instanceof ForYouShiftsFragment && categoryShiftData != null
                && categoryShiftData.getCarouselItems() != null)) return fragment;
        if (itemId == R.id.exoplayer_menu_item) {
            // The category list needs the carousel; until it has loaded, the for-you list stands in.
            fragment = categoryShiftData != null && categoryShiftData.getCarouselItems() != null
                    ? CategoryShiftPickerListFragment.Singleton.get() : ForYouShiftsFragment.Companion.create();
        } else if (itemId == R.id.footer_tab_my_shift) {
            fragment = MyShiftsFragment.Companion.createInstance();
        } else if (itemId == R.id.nav_inbox) {
            fragment = InBoxFragment.Companion.newInstance();
        } else if (itemId == R.id.menu_profile) {
            fragment = new MyProfileFragment();
        } else {
            // Any other id, R.id.nav_home included, gives the explore feed.
            fragment = ExploreFragment.Companion.create();
        }
        tabs.put(itemId, fragment);
        return fragment;
    }

    private void showFragment(Fragment fragment) {
        // Showing the visible fragment again does nothing, so repeated selections commit no empty
        // transactions.
        if (fragment == shown) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) transaction.hide(shown);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.t0, fragment);
        }
        // Allows state loss so that a tab switch after onSaveInstanceState does not throw; such a
        // switch may not be restored.
        transaction.commitAllowingStateLoss();
        shown = fragment;
    }

    private void fetchCategories() {
        new ShiftCategoryFetcher(this).fetchShiftCategories(data -> {
            CategoryShiftData categories = (CategoryShiftData) data;
            if (categories.getCarouselItems() != null) {
                // A copy is sorted with HomeQA and stored back; categories without carousel items
                // are kept as they arrive.
                List<CarouselItem> items = new ArrayList<>(categories.getCarouselItems());
                Collections.sort(items, new HomeQA());
                categories.setCarouselItems(items);
            }
            categoryShiftData = categories;
            // An error is ignored, so categoryShiftData stays as it was, null on the first load.
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);
    }

    /** A screen that changed shifts or bookings marks the open-shift list stale, so it reloads. */
    private void onLaunchResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Tools.saveLong(this, PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0L);
        }
    }
}
