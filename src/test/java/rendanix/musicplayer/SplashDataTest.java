/*
 * Robolectric tests for ApiRequest, SessionManager and the two network checks. ApiRequest is run
 * against a Host server for both GET and form POST, and against a port with no listener. The
 * SessionManager tests check that values outlive the instance that wrote them and are cleared by
 * sessionDestory, and that the static int and boolean prefs have defaults. The network checks must
 * follow the active network as Robolectric's shadow changes it.
 */
package rendanix.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rendanix.musicplayer.splashdata.util.ApiRequest;
import rendanix.musicplayer.splashdata.util.SessionManager;
import rendanix.musicplayer.splashdata.util.Utility;

@RunWith(RobolectricTestRunner.class)
public class SplashDataTest {

    /**
     * Records the latest callback for a polling test to read.
     */
    static class Answer implements ApiRequest.VolleyResponseListener {
        /**
         * The fields are volatile so values set by the callback are seen by the test thread's
         * polling loop.
         */
        volatile String response, error;

        @Override
        public void onError(String message) {
            error = message;
        }

        @Override
        public void onResponse(Object response) {
            // The response is kept as its toString text, which the asserts compare to the served
            // body.
            this.response = response.toString();
        }
    }

    @Test
    public void getRequestHandsTheBodyToOnResponse() throws Exception {
        Host host = new Host("[{\"AppID\":\"1\"}]");
        Answer answer = new Answer();
        // The path mirrors the splash link's path, so the recorded request line can be checked
        // exactly.
        new ApiRequest().GetRequest(host.url() + "/api/service/app_link/splash_1/22", answer);
        assertTrue(Host.waitFor(() -> answer.response != null));
        assertEquals("[{\"AppID\":\"1\"}]", answer.response);
        assertEquals("GET /api/service/app_link/splash_1/22", host.requests.get(0));
    }

    @Test
    public void getRequestToAClosedPortReachesOnError() throws Exception {
        int port;
        // Binding port 0 and then closing the socket gives a port that had no listener, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Answer answer = new Answer();
        new ApiRequest().GetRequest("http://127.0.0.1:" + port + "/api", answer);
        assertTrue(Host.waitFor(() -> answer.error != null));
        // A failed request must call only onError and never onResponse.
        assertNull(answer.response);
    }

    @Test
    public void gcmCounterRequestPostsAppIdAndDeviceToken() throws Exception {
        Host host = new Host("stored");
        Answer answer = new Answer();
        // The space in the token checks form encoding: it must arrive as a plus sign.
        JSONObject data = new JSONObject().put("app_id", "22").put("device_token", "tok 1");
        new ApiRequest().GCMCounterRequest(RuntimeEnvironment.getApplication(), host.url() + "/store", data, answer);
        assertTrue(Host.waitFor(() -> answer.response != null));
        assertEquals("stored", answer.response);
        String request = host.requests.get(0);
        // Host records the body after the method and path, so the trailing space marks where the
        // body starts.
        assertTrue(request, request.startsWith("POST /store "));
        // contains is used because the order of the form fields is not checked.
        assertTrue(request, request.contains("app_id=22"));
        assertTrue(request, request.contains("device_token=tok+1"));
    }

    @Test
    public void sessionManagerKeepsSettingsUntilDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(app);
        // A fresh store gives these defaults: null for both JSON values, "0" for GCM, 1 for the
        // dialog count and false for rated.
        assertNull(session.GetSplashJson());
        assertNull(session.GetExitJson());
        assertEquals("0", session.GetGCM());
        assertEquals(1, session.GetDialogCount());
        assertFalse(session.GetIsRated());

        session.AddSplashJson("[1]");
        session.AddExitJson("[2]");
        session.SetGCM("token");
        session.SetDialogCount(3);
        session.SetIsRated(true);
        // A second instance over the same context reads back the values, which shows they are
        // written to shared storage and not held in fields.
        SessionManager again = new SessionManager(app);
        assertEquals("[1]", again.GetSplashJson());
        assertEquals("[2]", again.GetExitJson());
        assertEquals("token", again.GetGCM());
        assertEquals(3, again.GetDialogCount());
        assertTrue(again.GetIsRated());

        again.sessionDestory();
        // After sessionDestory even a new instance finds no splash JSON.
        assertNull(new SessionManager(app).GetSplashJson());
    }

    @Test
    public void staticPrefsDefaultUntilSet() {
        Application app = RuntimeEnvironment.getApplication();
        // Unset keys give 1 from getPref and false from getBoolPref.
        assertEquals(1, SessionManager.getPref(app, "count"));
        assertFalse(SessionManager.getBoolPref(app, "shown"));
        SessionManager.setPref(app, "count", 5);
        SessionManager.setBoolPref(app, "shown", true);
        assertEquals(5, SessionManager.getPref(app, "count"));
        assertTrue(SessionManager.getBoolPref(app, "shown"));
    }

    @Test
    public void networkChecksFollowTheActiveNetwork() {
        // A bare Activity is enough, since both checks only need a context that can reach
        // ConnectivityManager.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Robolectric starts with an active network, so both checks are true at first.
        assertTrue(Utility.isNetworkAvailable(activity));
        assertTrue(SessionManager.CheckNet(activity));
        // With no active network both checks must return false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Utility.isNetworkAvailable(activity));
        assertFalse(SessionManager.CheckNet(activity));
    }
}
