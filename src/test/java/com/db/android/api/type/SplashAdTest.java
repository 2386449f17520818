package com.db.android.api.type;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.db.android.api.listener.AdListener;
import com.db.android.api.view.BaseAdView;

import org.junit.After;
import org.junit.Before;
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
import java.util.function.BooleanSupplier;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private FrameLayout parent;
    private AdServer server;
    private String host;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private void serve(String folder) throws Exception {
        server = new AdServer(new File(folder));
        host = server.start(0);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(BaseAd.SERVER_URL, host);
    }

    private SplashAd open() {
        SplashAd ad = new SplashAd(activity, parent);
        ad.setmListener(new AdListener() {
            public void onAdOpened(boolean isReward) { heard.add("opened"); }
            public void onAdScreenEnd(String space, int event) { heard.add("end " + space); }
            public void onAdKeyDownExit() { heard.add("exit"); }
            public void onAdCloseed(String space, int event) { heard.add("closed " + event); }
        });
        ad.open();
        return ad;
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private BaseAdView adView() {
        return (BaseAdView) parent.getChildAt(0);
    }

    private String count() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return adView() == null ? "gone" : ((TextView) adView().getChildAt(adView().getChildCount() - 1)).getText().toString();
    }

    private void reported(String id) throws InterruptedException {
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST /report") && r.contains("id=" + id) && r.contains("event=show")));
        waitFor(() -> server.requests.contains("GET /monitor id=" + id));
    }

    @Test
    public void showsServerPictureCountsDownClosesAndReports() throws Exception {
        serve("stubs/adserver");
        open();
        waitFor(() -> heard.contains("opened"));
        assertEquals(32, ((BitmapDrawable) adView().getImageView().getDrawable()).getBitmap().getWidth()); // pic.png
        assertEquals(Arrays.asList("2", "1", "gone"), Arrays.asList(count(), count(), count()));
        assertEquals(Arrays.asList("opened", "end splash", "closed 0"), heard);
        assertEquals(0, parent.getChildCount());
        reported("splash-1");
    }

    @Test
    public void videoPlaysForItsLength() throws Exception {
        serve("stubs/adserver/video");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host + "clip.mp4"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        open();
        waitFor(() -> heard.contains("opened"));
        assertEquals(Arrays.asList("1", "gone"), Arrays.asList(count(), count()));
        assertEquals(Arrays.asList("opened", "end splash", "closed 0"), heard);
        reported("splash-v");
    }

    @Test
    public void noAdClosesWithNoView() throws Exception {
        serve("stubs"); // answers no ad, and there is no local copy
        open();
        waitFor(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("closed -1"), heard);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void secondOpenWaitsBackKeyLeavesLocalCopyWhenServerDown() throws Exception {
        serve("stubs/adserver");
        open().open(); // the second within FORBIDDEN_TIME does nothing
        waitFor(() -> heard.contains("opened"));
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("GET /ad")).count());
        adView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("opened", "exit", "closed -2"), heard);
        assertEquals(0, parent.getChildCount());
        server.stop();
        server = null;
        heard.clear();
        open();
        waitFor(() -> heard.contains("opened"));
        assertTrue(adView().getImageView().getDrawable() instanceof BitmapDrawable);
    }
}
