package com.db.android.api.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * The view an ad shows: its picture or video and its count.
 */
public class BaseAdView extends FrameLayout implements SurfaceHolder.Callback {
    private ImageView imageView;
    private TextView countView;
    private MediaPlayer player;

    public BaseAdView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        countView = new TextView(context);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Shows the seconds left.
     */
    public void setCount(int seconds) {
        countView.setText(String.valueOf(seconds));
    }

    /**
     * Plays a video under the count; the player calls the listeners, and shows on the surface once
     * it is there.
     */
    public MediaPlayer playVideo(String url, MediaPlayer.OnCompletionListener completion,
                                 MediaPlayer.OnPreparedListener prepared, MediaPlayer.OnErrorListener error)
            throws IOException {
        SurfaceView surface = new SurfaceView(getContext());
        surface.getHolder().addCallback(this);
        addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = new MediaPlayer();
        player.setOnCompletionListener(completion);
        player.setOnPreparedListener(prepared);
        player.setOnErrorListener(error);
        player.setDataSource(url);
        player.prepareAsync();
        return player;
    }

    /**
     * Stops and frees the video, if any.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
