/*
 * Runnable that RetryScheduler queues on its worker handler. run makes one send attempt for its
 * entity through a new RetrySender, so the network call and database update happen on the
 * DBMonitor thread.
 */
package com.db.android.api.retry;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.entity.DescriptorEntity;

/**
 * handler中执行的任务
 */
final class RetryTask implements Runnable {
    private Context context;
    private DescriptorEntity entity;

    static {
        fixHelper.fixfunc(new int[]{3000, 3001});
    }

    RetryTask(Context context, DescriptorEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public final void run() {
        new RetrySender(context, entity).send();
    }
}
