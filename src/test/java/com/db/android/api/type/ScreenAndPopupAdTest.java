package com.db.android.api.type;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.db.android.api.listener.AdListener;
import com.db.android.api.view.BaseAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class ScreenAndPopupAdTest {
    private final List<String> heard = new ArrayList<>();
    private final AdServer server = new AdServer(new File("stubs/adserver"));
    private Activity activity;
    private RelativeLayout parent;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(BaseAd.SERVER_URL, server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(BaseAd ad) throws InterruptedException {
        heard.clear();
        ad.setmListener(new AdListener() {
            public void onAdOpened(boolean isReward) { heard.add("opened"); }
            public void onAdKeyDownExit() { heard.add("exit"); }
            public void onAdCloseed(String space, int event) { heard.add("closed " + space + " " + event); }
        });
        ad.open();
        waitFor(() -> heard.contains("opened"));
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private int pictureWidth() {
        BitmapDrawable picture = (BitmapDrawable) ((BaseAdView) parent.getChildAt(0)).getImageView().getDrawable();
        return picture == null ? 0 : picture.getBitmap().getWidth();
    }

    private void second() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void reported(String id) throws InterruptedException {
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST /report") && r.contains("id=" + id) && r.contains("event=show")));
    }

    @Test
    public void screenShowsTwoPicturesInTurnReportsEachAndCloses() throws Exception {
        open(new ScreenAd(activity, parent));
        assertEquals(32, pictureWidth()); // pic.png
        second();
        waitFor(() -> pictureWidth() == 16); // pic2.png
        second();
        assertEquals(Arrays.asList("opened", "closed screen 0"), heard);
        assertEquals(0, parent.getChildCount());
        reported("screen-1");
        reported("screen-2");
    }

    @Test
    public void popupShowsReportsAndClosesOnTimeOrBackKey() throws Exception {
        open(new PopupAd(activity, parent));
        assertEquals(32, pictureWidth());
        reported("popup-1");
        second();
        second();
        assertEquals(Arrays.asList("opened", "closed popup 0"), heard);
        assertEquals(0, parent.getChildCount());
        open(new PopupAd(activity, parent));
        parent.getChildAt(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("opened", "exit", "closed popup -2"), heard);
        assertEquals(0, parent.getChildCount());
    }
}
