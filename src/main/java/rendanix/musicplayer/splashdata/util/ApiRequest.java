/*
 * Wraps Volley string requests: a GET that returns the raw body, and a POST that sends two form
 * fields taken from a JSON object. Both build the request with response and error callbacks that
 * log and forward to a VolleyResponseListener, then hand it to the application's shared request
 * queue under the tag "string_req". Results arrive later through the listener, not as return
 * values.
 */
package rendanix.musicplayer.splashdata.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rendanix.musicplayer.appdata.MainApplication;

public class ApiRequest {


    public void GetRequest(String url,final  VolleyResponseListener listener)
    {

        // Exceptions thrown while building or queueing are only printed, and the listener is then
        // never called.
        try {
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.e("---SplashResponse", response);
                    listener.onResponse(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("---Response", "Error: " + error.getMessage());
                    // The listener gets the error's string form, not the VolleyError itself.
                    listener.onError(error.toString());
                }
            });

            // Adding request to request queue
            MainApplication.getInstance().addToRequestQueue(strReq, "string_req");


        }
        catch (Exception e)
        {e.printStackTrace();}
    }



    /**
     * Callers receive the body as Object, though both requests pass a String.
     */
    public interface VolleyResponseListener {
        void onError(String message);

        void onResponse(Object response);
    }

    public void GCMCounterRequest( Context context, String url, final JSONObject jobjdata, final VolleyResponseListener listener){
        try {
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.e("---GCMResponse", response);
                    listener.onResponse(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("---GCMResponse", "Error: " + error.getMessage());
                    listener.onError(error.toString());
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    try {

                        params.put("app_id", jobjdata.getString("app_id"));
                        params.put("device_token", jobjdata.getString("device_token"));

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    return params;
                }
            };
            // Adding request to request queue
            MainApplication.getInstance().addToRequestQueue(strReq, "string_req");

        }catch (Exception e) {e.printStackTrace();	}
    }


}
