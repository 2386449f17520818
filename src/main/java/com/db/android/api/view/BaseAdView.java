package com.db.android.api.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view an ad shows: its picture or video and its count.
 */
public class BaseAdView extends FrameLayout {

    public BaseAdView(Context context) {
        super(context);
    }
}
