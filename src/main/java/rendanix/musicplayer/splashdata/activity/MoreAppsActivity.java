package rendanix.musicplayer.splashdata.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import rendanix.musicplayer.splashdata.data.AdsModelItem;
import rendanix.musicplayer.splashdata.data.RecycleAdsBottomAdapter;
import rendanix.musicplayer.splashdata.util.SessionManager;

// Lists every app of the kept splash JSON through RecycleAdsBottomAdapter.
public class MoreAppsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecycleAdsBottomAdapter(this, parseApps(new SessionManager(this).GetSplashJson())));
        setContentView(list);
    }

    // The ads server's answer: a JSON array of objects keyed by AdsModelItem's field names.
    public static List<AdsModelItem> parseApps(String json) {
        return Arrays.asList(new Gson().fromJson(json, AdsModelItem[].class));
    }
}
