/*
 * Robolectric tests that run the two activities against a Host server serving a generated app
 * list. Each test pumps the main looper until the expected tiles appear. It then checks their
 * titles, the saved JSON, the request lines the server recorded, and the intents started by taps.
 * Tests that render tiles call createProviders first, and the splash tests also redirect Utility's
 * links to the local server.
 */
package rendanix.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rendanix.musicplayer.splashdata.activity.MoreAppsActivity;
import rendanix.musicplayer.splashdata.activity.SplashActivity;
import rendanix.musicplayer.splashdata.util.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Test
    public void splashShowsThreeAppsAndTheMoreAppsTile() throws Exception {
        Host host = new Host(Host.apps(5));
        // Rewriting the static Utility links sends SplashActivity's request to this test server
        // instead of the real host.
        Host.pointLinksAt(host.url());
        Host.createProviders();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        RecyclerView list = Host.list(activity);
        // With five apps the grid is expected to hold four children: three app tiles plus the More
        // Apps tile.
        assertTrue(Host.waitFor(() -> list.getChildCount() == 4));

        assertEquals(Arrays.asList("App 1", "App 2", "App 3", "More\nApps"), Host.titles(list));
        // The body is expected to be stored exactly as served.
        assertEquals(Host.apps(5), new SessionManager(activity).GetSplashJson());
        // Host trims the line, so a GET with no body records only the method and path.
        assertEquals("GET /api/service/app_link/splash_1/22", host.requests.get(0));
        // Icon requests arrive after the tiles bind, so the request list is polled rather than
        // read at once.
        assertTrue(Host.waitFor(() -> host.requests.contains("GET /api/images/2.png")));

        // Child 1 is App 2, so the tap should open its AppLink with ACTION_VIEW.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/2", view.getDataString());
        // Child 3 is the More Apps tile, which should start MoreAppsActivity instead of a view
        // intent.
        list.getChildAt(3).performClick();
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithTwoAppsEndsWithTheMoreAppsTile() throws Exception {
        Host.pointLinksAt(new Host(Host.apps(2)).url());
        Host.createProviders();
        RecyclerView list = Host.list(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // With only two apps there are three children, both apps plus the tile, so the tile
        // follows the last app.
        assertTrue(Host.waitFor(() -> list.getChildCount() == 3));
        assertEquals(Arrays.asList("App 1", "App 2", "More\nApps"), Host.titles(list));
    }

    @Test
    public void splashWithoutNetworkSendsNothingAndSaysSo() throws Exception {
        Host host = new Host(Host.apps(5));
        Host.pointLinksAt(host.url());
        // Clearing the active network makes Utility.isNetworkAvailable return false.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The fixed wait gives any request that was sent time to reach the server before the test
        // asserts that none came.
        Thread.sleep(300);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(host.requests.isEmpty());
    }

    @Test
    public void moreAppsListsEveryKeptAppAndOpensOnTap() throws Exception {
        Host.createProviders();
        // MoreAppsActivity reads only the saved JSON, so no server is needed here.
        new SessionManager(RuntimeEnvironment.getApplication()).AddSplashJson(Host.apps(5));
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        RecyclerView list = Host.list(activity);
        assertTrue(Host.waitFor(() -> list.getChildCount() == 5));
        assertEquals("App 5", Host.titles(list).get(4));

        // A long click should start nothing, so no intent is queued before the ordinary click.
        list.getChildAt(4).performLongClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.getChildAt(4).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/5", view.getDataString());
    }
}
