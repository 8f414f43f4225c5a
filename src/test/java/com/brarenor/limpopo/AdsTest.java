/*
 * Robolectric tests of the ad flow, run against the stub ad SDK, whose loads always succeed and
 * arrive on the main looper. They reach private state of MyApplication, AppOpenManager and
 * MainActivityListFragment by reflection. They read AppOpenManager's last log line to tell whether
 * a start showed an ad.
 */
package com.brarenor.limpopo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Opens a private field for reading and writing; getDeclaredField sees only fields declared on
     * owner itself, not inherited ones.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** What AppOpenManager logged last, once the ad loads posted to the main looper have run. */
    private static String lastLog() {
        // Idling first runs the posted onAdLoaded calls; with no log for the tag, get(-1) would
        // throw.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppOpenManager");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void appOpenAdLoadsOnFirstStartShowsOnALaterStartAndReloadsAfterDismissal() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // get(null) because appOpenManager is a static field of MyApplication.
        AppOpenManager manager = (AppOpenManager) field(MyApplication.class, "appOpenManager").get(null);
        Field appOpenAd = field(AppOpenManager.class, "appOpenAd");
        // On the first start no ad has loaded yet, so nothing is shown, but one is loaded for
        // later.
        assertEquals("Can not show ad.", lastLog());
        assertTrue(manager.isAdAvailable());

        Object first = appOpenAd.get(manager);
        // Going to the background and back counts as a later start; the stub shows and dismisses
        // the ad at once, so a fresh ad object replaces the first.
        main.pause().stop().restart();
        assertEquals("Will show ad.", lastLog());
        assertTrue(manager.isAdAvailable());
        assertNotSame(first, appOpenAd.get(manager));

        // An ad loaded 4 hours ago is too old to show; a new one is loaded instead.
        field(AppOpenManager.class, "loadTime").setLong(manager, System.currentTimeMillis() - 4 * 3600000L);
        main.pause().stop().restart();
        assertEquals("Can not show ad.", lastLog());
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void listLoadsItsInterstitialAndKeepsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fragment is a framework fragment, so it is found through getFragmentManager,
        // not the support manager.
        Object fragment = activity.getFragmentManager().findFragmentById(R.id.list_fragment);
        assertNotNull(field(MainActivityListFragment.class, "interstitialAd").get(fragment));
    }
}
