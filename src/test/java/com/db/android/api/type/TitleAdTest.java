/*
 * Runs a title ad end to end under Robolectric against a local ad server that serves stub files
 * from a folder. open() starts the server, registers a one-second clip with the shadow media
 * player, and stores the server URL in the app's metadata. It then builds the ad inside a
 * RelativeLayout region and waits until the listener hears "opened". place() and count() read the
 * ad view's bounds and countdown text after running the main looper, and reported() waits for the
 * server to record a report request. The fields heard, server and parent carry state from open()
 * to the helpers and tearDown, so each test must call open() first.
 */
package com.db.android.api.type;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.db.android.api.listener.AdListener;
import com.db.android.api.ui.factory.ViewConfig;
import com.db.android.api.view.BaseAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class TitleAdTest {
    /**
     * Listener callbacks are appended in order, and tests compare the whole list, so an extra or
     * reordered callback fails the assertion.
     */
    private final List<String> heard = new ArrayList<>();
    private AdServer server;
    private RelativeLayout parent;

    @After
    public void tearDown() {
        // server is assigned only in open(), so a test that never calls open() would fail here
        // with a null server.
        server.stop();
    }

    private TitleAd open(String folder) throws Exception {
        server = new AdServer(new File(folder));
        // Port 0 lets the system choose a free port; the returned host string is the base for both
        // the clip URL and the metadata entry.
        String host = server.start(0);
        // MediaInfo(1000, 0) gives the clip a 1000 ms duration and no preparation delay, which is
        // why the video test expects the view gone after one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host + "clip.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity activity = Robolectric.setupActivity(Activity.class);
        parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        // The server URL is written into the application metadata under BaseAd.SERVER_URL before
        // the ad is constructed.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(BaseAd.SERVER_URL, host);
        // Left 10, top 20, width 40, height 30: place() is expected to return exactly these four
        // numbers.
        TitleAd ad = new TitleAd(activity, parent, new ViewConfig(10, 20, 40, 30));
        ad.setmListener(new AdListener() {
            public void onAdOpened(boolean isReward) { heard.add("opened"); }
            public void onAdClick() { heard.add("click"); }
            public void onAdCloseed(String space, int event) { heard.add("closed " + space); }
        });
        ad.open();
        // At most 500 rounds of 10 ms, about 5 s: idling runs posted main-thread callbacks while
        // the sleep gives the server and other threads time; if "opened" never arrives the ad is
        // still returned and later assertions fail.
        for (int i = 0; i < 500 && !heard.contains("opened"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ad;
    }

    private List<Integer> place() {
        // Idling first lets pending layout run, so the bounds read below reflect the latest
        // config.
        shadowOf(getMainLooper()).idle();
        View v = parent.getChildAt(0);
        return Arrays.asList(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight());
    }

    private String count() {
        // Each call advances the looper clock by one second, so two calls step the countdown
        // twice; the text is read from the last child as a TextView, and "gone" means the ad view
        // has left parent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseAdView v = (BaseAdView) parent.getChildAt(0);
        return v == null ? "gone" : ((TextView) v.getChildAt(v.getChildCount() - 1)).getText().toString();
    }

    private void reported(String id, String event) throws InterruptedException {
        // Waits up to about 5 s for a POST /report carrying both id and event, then asserts so a
        // timeout fails the test.
        for (int i = 0; i < 500 && server.requests.stream().noneMatch(r -> r.startsWith("POST /report") && r.contains("id=" + id) && r.contains("event=" + event)); i++) {
            Thread.sleep(10);
        }
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /report") && r.contains("id=" + id) && r.contains("event=" + event)));
    }

    @Test
    public void pictureShowsInRegionResizesCountsAndCloses() throws Exception {
        TitleAd ad = open("stubs/adserver");
        assertTrue(((BaseAdView) parent.getChildAt(0)).getImageView().getDrawable() instanceof BitmapDrawable);
        assertEquals(Arrays.asList(10, 20, 40, 30), place());
        // setConfig alone is not expected to move the view; resize() applies the new region,
        // checked as 5, 6, 50, 60.
        ad.setConfig(new ViewConfig(5, 6, 50, 60));
        ad.resize();
        assertEquals(Arrays.asList(5, 6, 50, 60), place());
        parent.getChildAt(0).performClick();
        reported("title-1", "click");
        // After one second the text reads "1" (2 − 1); after the second, the ad has removed
        // itself.
        assertEquals(Arrays.asList("1", "gone"), Arrays.asList(count(), count())); // showTime 2
        assertEquals(Arrays.asList("opened", "click", "closed title"), heard);
        reported("title-1", "show");
    }

    @Test
    public void videoPlaysForItsLength() throws Exception {
        open("stubs/adserver/video");
        assertEquals(Arrays.asList(10, 20, 40, 30), place());
        // Only the clip's length ends this ad; with no click, heard holds just opened and closed.
        assertEquals(Arrays.asList("gone"), Arrays.asList(count())); // 1 s clip
        assertEquals(Arrays.asList("opened", "closed title"), heard);
        reported("title-v", "show");
    }
}
