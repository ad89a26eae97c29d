/*
 * Test helper with two parts. One is a small HTTP server that answers 200 with one fixed body on
 * every path and records each request as a line of text. The other is static helpers that redirect
 * Utility's links, create the manifest's content providers, pump the main looper and read tile
 * titles. Tests build a Host, pass url() to pointLinksAt, and then start an activity.
 */
package rendanix.musicplayer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rendanix.musicplayer.splashdata.util.Utility;

// What Android's host does around the app under Robolectric, and an ads server on 127.0.0.1 that answers one body.
public class Host {
    /**
     * The list is synchronized because server handler threads add to it while the test thread
     * reads it.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public Host(String body) throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // Each line is the method, the URI with any query, and the body. trim drops the
            // trailing space when the body is empty, so an icon fetch records as "GET
            // /api/images/2.png".
            requests.add((exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + sent).trim());
            byte[] answer = body.getBytes(UTF_8);
            // The exact byte length is sent up front, because multi-byte UTF-8 characters make it
            // differ from the string's length.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static String apps(int count) {
        StringJoiner json = new StringJoiner(",", "[", "]");
        for (int i = 1; i <= count; i++) {
            // %1$d reuses the first argument, so entry 2 has AppID "2", AppName "App 2" and Icon
            // "2.png", and its link ends in /2.
            json.add(String.format("{\"AppID\":\"%d\",\"AppName\":\"App %1$d\",\"AppLink\":\"https://apps.example/%1$d\",\"Icon\":\"%1$d.png\"}", i));
        }
        return json.toString();
    }

    // Points the ads server's links of Utility at base, such as http://127.0.0.1:8080.
    public static void pointLinksAt(String base) {
        Utility.SplashLink = Utility.SplashLink.replaceFirst("^http://[^/]+", base);
        Utility.ExitLink = Utility.ExitLink.replaceFirst("^http://[^/]+", base);
        Utility.ImageLink = Utility.ImageLink.replaceFirst("^http://[^/]+", base);
        Utility.GCMLink = Utility.GCMLink.replaceFirst("^http://[^/]+", base);
    }

    // Android creates the manifest's providers at start; Robolectric does not.
    @SuppressWarnings("unchecked")
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            // Each provider class is loaded by name and created with its manifest ProviderInfo, so
            // its onCreate runs as it would at app start.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    // Runs the main looper until done says yes, ten seconds at most.
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Idling runs the tasks queued on the main looper, such as Volley callbacks, before
            // done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        // Returning false lets the caller's assertTrue fail instead of hanging.
        return false;
    }

    public static RecyclerView list(Activity activity) {
        // Both activities pass the RecyclerView straight to setContentView, so it is the first
        // child of the content frame.
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children currently laid out are read, and each is expected to have a tv_title
            // view.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }
}
