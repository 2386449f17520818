package com.db.android.api.retry;

import android.content.Context;

import com.ali.fixHelper;
import com.db.android.api.entity.DescriptorEntity;
import com.db.android.api.utils.TimeUtils;

import java.util.List;

/**
 * 对于失败的请求进行统一的管理
 */
public class RetryManager {
    private static final int times = 10;
    /**
     * 保存的周期
     */
    private static final int MAX_AGE_SECONDS = 7 * 60 * 60;
    private static final int MAX_ENTRIES = 120;
    private static final String TABLE_NAME = "dbcaches";

    private Context context;
    private static RetryManager instance = null;

    private static final String MONITOR_NAME = "dbmonitor";

    private static final int DB_VERSION = 1;

    static {
        fixHelper.fixfunc(new int[]{2708, 2709, 2710, 2711, 2712, 2713, 2714, 2715, 2716, 2717, 2718});
    }

    private RetryManager(Context context) {
        this.context = context;
    }

    public final native void a(DescriptorEntity entity, boolean success);

    private native void a(DescriptorEntity entity);

    private native void b(DescriptorEntity entity);

    private native void c(DescriptorEntity entity);

    private native boolean aD();

    private native boolean d(DescriptorEntity entity);

    /**
     * 是否过期
     *
     * @param entity
     */
    private static boolean isExpired(DescriptorEntity entity) {
        long lastSavedTime = entity.getTimestampInSeconds();
        return TimeUtils.currentTimeSeconds() - lastSavedTime > MAX_AGE_SECONDS;
    }

    private native boolean f(DescriptorEntity entity);

    private native void aC();


    /**
     * 得到该类
     */
    public static RetryManager getInstance(Context context) {
        synchronized (RetryManager.class) {
            if (instance == null) {
                instance = new RetryManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    public final native List<DescriptorEntity> aE();

    /**
     * 得到大小
     */
    private native int size();

}
