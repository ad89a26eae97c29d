/*
 * Makes a four-column grid the whole screen and checks for a network, then sends one GET to
 * Utility.SplashLink. On success the raw body is saved through SessionManager and parsed by
 * MoreAppsActivity.parseApps into a MoreAppsAdapter. On failure, or with no network, a toast is
 * shown and the grid stays empty.
 */
package rendanix.musicplayer.splashdata.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import rendanix.musicplayer.splashdata.data.MoreAppsAdapter;
import rendanix.musicplayer.splashdata.util.ApiRequest;
import rendanix.musicplayer.splashdata.util.SessionManager;
import rendanix.musicplayer.splashdata.util.Utility;

// The launcher: fetches the splash apps, keeps them and shows them through MoreAppsAdapter.
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is final so the callback can set its adapter once the response arrives.
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        setContentView(list);

        if (!Utility.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
            // Returning here means no request is sent; ActivitiesTest checks both this toast text
            // and that the server saw nothing.
            return;
        }
        new ApiRequest().GetRequest(Utility.SplashLink, new ApiRequest.VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(SplashActivity.this, "Could not load apps: " + message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Object response) {
                // The body is saved before it is shown, so MoreAppsActivity can later read the
                // same list without a second request.
                new SessionManager(SplashActivity.this).AddSplashJson(response.toString());
                list.setAdapter(new MoreAppsAdapter(SplashActivity.this, MoreAppsActivity.parseApps(response.toString())));
            }
        });
    }
}
