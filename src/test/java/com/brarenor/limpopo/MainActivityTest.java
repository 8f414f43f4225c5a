/*
 * Robolectric tests that drive MainActivity through its list fragment, search field, menu, buttons
 * and back key. They check each screen that is started by taking the next started intent and then
 * building that activity from it. Each test gets a freshly set-up MainActivity from start(), with
 * its list fragment and list view cached. Posted and filtered work is flushed by idling the main
 * looper before any assertion, and the ad SDK here is the stub, so banners read Ad.
 */
package com.brarenor.limpopo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.Year;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The folder link of the Accounting Grade 12 entry, row 4 of the unfiltered list; it is both
     * that row's body text and the link extra its tap sends.
     */
    private static final String ACCOUNTING = "https://drive.google.com/drive/folders/1dUhbgtMqrou5bLUsTdzll8NiAfoSTDfe?usp=sharing";

    private MainActivity activity;
    private MainActivityListFragment fragment;
    private ListView list;

    @Before
    public void start() {
        // setup() runs create, start, resume and visible, so the fragment and list exist before
        // each test body.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (MainActivityListFragment) activity.getFragmentManager().findFragmentById(R.id.list_fragment);
        list = activity.findViewById(android.R.id.list);
    }

    /**
     * Assumes the search field is the first child of the fragment's root view; a layout change
     * that moves it breaks every search test.
     */
    private EditText searchField() {
        return (EditText) ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    /**
     * Builds a fresh row view from the adapter rather than reading an on-screen child, so it also
     * works for rows that are not laid out.
     */
    private String rowTitle(int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.listItemNoteTitle)).getText().toString();
    }

    /** The filter runs on its own thread and publishes on the main looper. */
    private int shownAfterFiltering(int expected) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, so about 5 seconds, and stops once the count
        // matches; on timeout it returns the count as it stands, so the caller's assertion shows
        // the mismatch.
        for (int tries = 0; tries < 500 && list.getAdapter().getCount() != expected; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getAdapter().getCount();
    }

    /**
     * Idling first lets a start made from a posted task register; getNextStartedActivity also
     * removes the intent it returns, so successive calls see successive starts.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTitleBannerSearchFieldButtonAndTheStudyGuides() {
        assertTrue(activity.getApplication() instanceof MyApplication);
        // The title carries the current year, so the expected text is built with Year.now rather
        // than written out.
        assertEquals("Limpopo Province " + Year.now().getValue(), activity.getTitle().toString());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // The shake plays out once the screen draws, so it is seen on a newly created screen.
        assertEquals(2000, Robolectric.buildActivity(MainActivity.class).create().get()
                .findViewById(R.id.fab2).getAnimation().getDuration());
        assertEquals(activity.getString(R.string.hint), searchField().getHint().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, so the field must carry an
        // icon on that side.
        assertNotNull(searchField().getCompoundDrawables()[2]);
        // 23 entries in all; the search test returns to this count once the field is cleared.
        assertEquals(23, list.getAdapter().getCount());
        assertEquals("Accounting - Grade 12", rowTitle(4));
        View row = list.getAdapter().getView(4, null, list);
        assertEquals(ACCOUNTING, ((TextView) row.findViewById(R.id.listItemNoteBody)).getText().toString());
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseTapsTheShownRowAndClearingShowsAll() throws Exception {
        // Upper-case input still matches the mixed-case titles, so the filter ignores case; three
        // entries match.
        searchField().setText("LIFE SCIENCES");
        assertEquals(3, shownAfterFiltering(3));
        assertEquals("Life Sciences - Grade 11", rowTitle(1));

        // Position 1 of the filtered list, which the check above shows is the Grade 11 entry, so
        // the tap must act on the shown row, not row 1 of the full list.
        list.performItemClick(null, 1, 1);
        assertEquals("Life Sciences - Grade 11",
                nextStarted().getStringExtra("com.ultra_deepmultimedia.difelatsasione.Note Title"));

        searchField().setText("");
        assertEquals(23, shownAfterFiltering(23));
    }

    @Test
    public void tapOnlineOpensTheEntryLinkInNoteDetail() {
        // Row 4 is Accounting, and Robolectric's default network state counts as connected, so the
        // detail screen opens.
        list.performItemClick(null, 4, 4);
        Intent intent = nextStarted();
        assertEquals(NoteDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Exactly five extras travel with the intent; adding or dropping one fails this check.
        assertEquals(5, intent.getExtras().size());
        assertEquals(ACCOUNTING, intent.getStringExtra("link"));
        assertEquals(ACCOUNTING, intent.getStringExtra("com.ultra_deepmultimedia.difelatsasione.Note Message"));

        // Building NoteDetailActivity from the captured intent checks the receiving side: its
        // NoteViewFragment must load the same link.
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        assertEquals("Limpopo Province " + Year.now().getValue(), detail.getTitle().toString());
        assertEquals("Ad", ((TextView) detail.findViewById(R.id.adView)).getText().toString());
        NoteViewFragment note = (NoteViewFragment) detail.getSupportFragmentManager().findFragmentById(R.id.note_container);
        assertEquals(ACCOUNTING, shadowOf((WebView) note.getView()).getLastLoadedUrl());
    }

    @Test
    public void tapWithoutAConnectedNetworkOpensNoInternet() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A null active network is the no-connection case.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.performItemClick(null, 0, 0);
        Intent intent = nextStarted();
        assertEquals(FragmentNoInternet.class.getName(), intent.getComponent().getClassName());
        assertEquals("Switch ON Mobile data or WiFi", ShadowToast.getTextOfLatestToast());
        FragmentNoInternet screen = Robolectric.buildActivity(FragmentNoInternet.class, intent).setup().get();
        assertEquals(screen.getString(R.string.no_internet),
                ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

        // A network that is there but not connected counts as none.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        list.performItemClick(null, 0, 0);
        assertEquals(FragmentNoInternet.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void everyTapRequestsAReviewWhichShowsNothingWhenItFails() throws Exception {
        // Every tap asks for a review; reviewInfo stays null and no dialog appears, so a request
        // that yields no info shows nothing.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.reviewManager);
        assertNull(fragment.reviewInfo);
        assertNull(ShadowDialog.getLatestDialog());

        // A request that succeeds goes on to launch the review flow.
        fragment.reviewManager = new FakeReviewManager(activity);
        // requestReview is private, so it is called by reflection right after the fake manager,
        // which always succeeds, is swapped into the fragment's field.
        Method requestReview = MainActivityListFragment.class.getDeclaredMethod("requestReview");
        requestReview.setAccessible(true);
        requestReview.invoke(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.reviewInfo);
    }

    @Test
    public void shakingButtonOpensTheStudioWebsite() {
        // fab2 is the shaking button; its click starts UltraDeep.
        activity.findViewById(R.id.fab2).performClick();
        Intent intent = nextStarted();
        assertEquals(UltraDeep.class.getName(), intent.getComponent().getClassName());
        UltraDeep studio = Robolectric.buildActivity(UltraDeep.class, intent).setup().get();
        // UltraDeep sets the WebView as its content view, so it is the only child of
        // android.R.id.content.
        WebView page = (WebView) ((ViewGroup) studio.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://studio.example", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void advertisementDialogButtonsOpenTheirLinks() {
        // action_fool is the menu item that opens the Advertisement dialog.
        shadowOf(activity).clickMenuItem(R.id.action_fool);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Advertisement", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // Positive opens the market link, negative the Facebook page and neutral the studio site;
        // nextStarted takes each intent in turn.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.brarenor.limpopo", nextStarted().getDataString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("https://www.facebook.com/samplestudio", nextStarted().getDataString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("https://studio.example", nextStarted().getDataString());
    }

    @Test
    public void reviewFallsBackToThePlayWebLinkWhenNoAppTakesMarketLinks() {
        String playWeb = "https://play.google.com/store/apps/details?id=com.brarenor.limpopo";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the https Play link gets a resolver; with checkActivities on, Robolectric throws
        // for any intent nothing resolves, so the market link fails and the app must fall back to
        // the web link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(playWeb)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);

        shadowOf(activity).clickMenuItem(R.id.action_fool);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(playWeb, nextStarted().getDataString());
    }

    @Test
    public void facebookMenuOpensThePageAndToasts() {
        shadowOf(activity).clickMenuItem(R.id.facebook);
        assertEquals("https://fb.me/samplepapers", nextStarted().getDataString());
        assertEquals("Like Us :)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backExitsOnlyOnASecondPressWithin500Ms() {
        // The first press only shows the toast and starts the exit window.
        activity.onBackPressed();
        assertEquals("Double 'Tap' Back to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Advancing the clock a full 500 ms lets the window lapse, so the second press toasts
        // again instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // No time passes before this third press, so it falls inside the window and the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
