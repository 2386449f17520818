package com.db.android.api.inter;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

/**
 * Showing an ad, its timer messages, its keys and its end.
 */
public interface AdControl {

    void open();

    void open(boolean isGoHome);

    void initView(int option);

    void handleCmd(Message msg);

    void onClear();

    boolean onKeyOkDown(View view, int keyCode, KeyEvent event);

    boolean onKeyMenuDown(View view, int keyCode, KeyEvent event);

    boolean onKeyBackDown(View view, int keyCode, KeyEvent event);
}
