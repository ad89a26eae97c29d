/*
 * Stores splash and exit JSON, a GCM value, a dialog counter and a rated flag in one private
 * preferences file. It writes through a single editor made in the constructor and commits after
 * every put. Static helpers work instead on a second file named after the package, and a
 * connectivity check reports whether a network is connected.
 */
package rendanix.musicplayer.splashdata.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SessionManager {
    // Shared Preferences reference
    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Sharedpref file name
    private static final String PREF_NAME = "Multiple Photo Blender";


    public static final String KEY_SPLASHJSON = "splashjson";
    public static final String KEY_EXITJSON = "exitjson";
    public static final String KEY_GCM = "gcm";
    public static final String KEY_DIALOGCOUNT="dialogcount";
    public static final String KEY_ISRATED="israted";

    /**
     * commit writes synchronously on the calling thread, unlike apply in the static setters.
     */
    public void AddSplashJson(String jsondata){

        editor.putString(KEY_SPLASHJSON,jsondata);
        // commit changes
        editor.commit();
    }
    public void AddExitJson(String jsondata){

        editor.putString(KEY_EXITJSON,jsondata);
        // commit changes
        editor.commit();
    }
    public void SetGCM(String gcm){

        editor.putString(KEY_GCM,gcm);
        // commit changes
        editor.commit();
    }
    public void SetDialogCount(int dialogcount){

        editor.putInt(KEY_DIALOGCOUNT,dialogcount);
        // commit changes
        editor.commit();
    }
    public void SetIsRated(Boolean israted){

        editor.putBoolean(KEY_ISRATED,israted);
        // commit changes
        editor.commit();
    }

    /**
     * Both JSON getters return null until something has been stored.
     */
    public String GetSplashJson(){
        return pref.getString(KEY_SPLASHJSON, null);
    }
    public String GetExitJson(){
        return pref.getString(KEY_EXITJSON, null);
    }
    public String GetGCM(){
        // Returns "0" when no GCM value was saved.
        return pref.getString(KEY_GCM, "0");
    }
    public int GetDialogCount(){
        // The counter reads as 1 when never set.
        return pref.getInt(KEY_DIALOGCOUNT,1);
    }
    public Boolean GetIsRated(){
        return pref.getBoolean(KEY_ISRATED,false);
    }



    /**
     * Clears only this instance's file; values from the static helpers, kept in the package-named
     * file, stay.
     */
    public void sessionDestory() {
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }



    /**
     * The editor is kept for the object's life and shared by all setters, so any pending put is
     * written by the next commit.
     */
    public SessionManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public static Boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Only a connected network counts; a connecting one gives false here, unlike
        // Utility.isNetworkAvailable.
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * A process-wide flag, not stored in preferences, so it is true again after the process
     * restarts.
     */
    public static boolean	dialog =	true;

    /**
     * When the key is absent, the defaults are false for booleans and 1 for ints.
     */
    public static boolean getBoolPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }


    public static int getPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getInt(key, 1);
    }


    public static void setBoolPref(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply queues the write in the background and returns at once.
        editor.apply();
    }

    public static void setPref(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).apply();
    }

}
