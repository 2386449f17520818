/*
 * Moves retry sends off the caller's thread. post and flushPending wrap each DescriptorEntity in a
 * RetryTask and queue it on a handler tied to one "DBMonitor" HandlerThread, which is created on
 * first use and then reused. Because a single looper runs them, sends happen one at a time in
 * posting order. flushPending resends stored failures only when the network type is not "0" and
 * its throttle window has passed.
 */
package com.db.android.api.retry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ali.fixHelper;
import com.db.android.api.entity.DescriptorEntity;
import com.db.android.api.utils.SystemInfo;
import com.db.android.api.utils.TimeUtils;

import java.util.List;

/**
 * 请求相关的一些操作
 */
public class RetryScheduler {
    /**
     * 执行任务的Handler
     */
    private static Handler handler = null;
    private static HandlerThread workerThread = null;
    /**
     * Time in seconds before which flushPending skips the database. A value of 0 means no flush
     * has queued anything yet.
     */
    private static long nextFlushTime = 0L;

    static {
        fixHelper.fixfunc(new int[]{2948, 1});
    }

    public RetryScheduler() {
    }

    /**
     * 在后台线程中处理一个监控请求.
     *
     * @param context 　上下文信息
     */
    private static void postEntity(Context context, DescriptorEntity entity) {
        ensureWorkerThread();
        handler.post(new RetryTask(context, entity));
    }
    /**
     * The class lock makes concurrent first posts start only one thread. The handler is assigned
     * only after the thread has started, so getLooper returns a live looper.
     */
    private static void ensureWorkerThread() {
        synchronized (RetryScheduler.class) {
            if (workerThread == null) {
                workerThread = new HandlerThread("DBMonitor");
                workerThread.start();
                handler = new Handler(workerThread.getLooper());
            }
        }
    }
    public static void post(Context context, String url) {
        DescriptorEntity entity = new DescriptorEntity(url);
        postEntity(context, entity);
    }
    /**
     * 在有网络时发出缓存的监控请求。
     *
     * @param context 　上下文信息
     */
    public static synchronized void flushPending(Context context) {
        long now = TimeUtils.currentTimeSeconds();
        String networkType = SystemInfo.getNetworkType(context);
        // When getNetworkType returns "0", nothing is read from the database and nothing is sent.
        if (networkType.equals("0")) {
            return;
        }
        if (nextFlushTime == 0 || now >= nextFlushTime) {
            List<DescriptorEntity> logs = RetryManager.getInstance(context).getPending();
            if (logs != null && logs.size() != 0) {
                // The window grows by 10 seconds per queued request. For example, 3 entries at now
                // = 500 set nextFlushTime to 530. An empty list leaves it unchanged, so the next
                // call checks the database again.
                nextFlushTime = now + (10000 * logs.size()) / 1000;
                for (DescriptorEntity log : logs) {
                    postEntity(context, log);
                }
            }
        }
    }
}
