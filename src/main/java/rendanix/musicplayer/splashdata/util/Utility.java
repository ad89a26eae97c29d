/*
 * Holds the ad service endpoints, image base path and policy links as static strings, plus a
 * connectivity check.
 */
package rendanix.musicplayer.splashdata.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {


    public static String AppID="22";

    /**
     * These URLs append AppID once, when the class is initialized, so changing AppID later leaves
     * them unchanged.
     */
    public static String SplashLink="http://ads-host.example/api/service/app_link/splash_1/"+AppID;
    public static String ExitLink="http://ads-host.example/api/service/app_link/exit_1/"+AppID;
    /**
     * Icon file names from AdsModelItem are appended to this to form image URLs.
     */
    public static String ImageLink="http://ads-host.example/api/images/";
    public static String GCMLink="http://ads-host.example/api/service/storeGCM/sample_store";
    public static String AccountLink="https://play.google.com/store/apps/developer?id=Sample+Developer";

    public static String PrivacyPolicy="https://privacy-policy.example/";

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
