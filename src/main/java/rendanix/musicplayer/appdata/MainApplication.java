/*
 * Keeps a static reference to the running Application, set in onCreate, and builds the Volley
 * RequestQueue lazily on the first addToRequestQueue call, tagging each request before it is
 * queued.
 */
package rendanix.musicplayer.appdata;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The app's Application: holds the one Volley RequestQueue that ApiRequest adds to.
public class MainApplication extends Application {

    private static MainApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate has run, getInstance returns null.
        mInstance = this;
    }

    public static synchronized MainApplication getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        if (mRequestQueue == null) {
            // The application context is used, so the queue holds no Activity and can serve the
            // whole process.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
