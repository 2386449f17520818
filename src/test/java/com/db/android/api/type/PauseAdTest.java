package com.db.android.api.type;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.db.android.api.listener.AdListener;
import com.db.android.api.ui.factory.ViewConfig;
import com.db.android.api.view.BaseAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class PauseAdTest {
    private final AdServer server = new AdServer(new File("stubs/adserver"));

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsPictureWhereConfiguredUntilClosed() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(BaseAd.SERVER_URL, server.start(0));
        List<String> heard = new ArrayList<>();
        PauseAd ad = new PauseAd(activity, parent, new ViewConfig(10, 20, 40, 30));
        ad.setmListener(new AdListener() {
            public void onAdOpened(boolean isReward) { heard.add("opened"); }
            public void onAdCloseed(String space, int event) { heard.add("closed " + space); }
        });
        ad.open();
        ad.close(); // at once: the answer that comes shows nothing
        for (int i = 0; i < 500 && !activity.getSharedPreferences("db_ad", 0).contains("ad4"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, parent.getChildCount());
        assertTrue(server.requests.stream().noneMatch(r -> r.startsWith("POST /report")));
        assertEquals(Arrays.asList("closed null"), heard);
        heard.clear();
        Thread.sleep(BaseAd.FORBIDDEN_TIME); // an open() sooner after the last is dropped
        ad.open();
        for (int i = 0; i < 500 && server.requests.stream().noneMatch(r -> r.startsWith("POST /report") && r.contains("id=pause-1")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /report") && r.contains("id=pause-1")));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1)); // it stays
        BaseAdView view = (BaseAdView) parent.getChildAt(0);
        assertEquals(32, ((BitmapDrawable) view.getImageView().getDrawable()).getBitmap().getWidth()); // pic.png
        assertEquals(Arrays.asList(10, 20, 40, 30), Arrays.asList(view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()));
        assertEquals(Arrays.asList("opened"), heard);
        ad.close();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, parent.getChildCount());
        assertEquals(Arrays.asList("opened", "closed pause"), heard);
    }
}
