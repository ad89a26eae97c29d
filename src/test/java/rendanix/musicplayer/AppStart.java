/*
 * Runs SplashActivity once against the ads server named by the ads system property, or by the
 * default local URL when it is unset. It then prints each tile's title, so the splash screen can
 * be seen from the console.
 */
package rendanix.musicplayer;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rendanix.musicplayer.splashdata.activity.SplashActivity;

// The start: Robolectric is the app's host here. Run by mvn test -Dtest=AppStart -Dads=http://127.0.0.1:8080
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.pointLinksAt(System.getProperty("ads", "http://127.0.0.1:8080"));
        Host.createProviders();
        RecyclerView list = Host.list(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Polling gives up after ten seconds, and the assert then fails with this message.
        assertTrue("no tiles came", Host.waitFor(() -> list.getChildCount() > 0));
        System.out.println("The splash screen shows:");
        for (String title : Host.titles(list)) {
            // The More Apps title contains a newline, which is replaced to keep each tile on one
            // printed line.
            System.out.println("  [" + title.replace('\n', ' ') + "]");
        }
    }
}
