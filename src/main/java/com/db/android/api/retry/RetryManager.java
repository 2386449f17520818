/*
 * Keeps failed requests in the dbcaches table so they can be resent later. RetrySender calls
 * handleResult after each attempt: success deletes the row, and failure counts one more attempt
 * and saves the row unless it has expired or reached MAX_TIMES. getPending, called from
 * RetryScheduler.flushPending, returns the stored rows oldest first and deletes any that have aged
 * out. One instance, built on the application context, shares a single RetryDbHelper for all of
 * this.
 */
package com.db.android.api.retry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ali.fixHelper;
import com.db.android.api.entity.DescriptorEntity;
import com.db.android.api.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对于失败的请求进行统一的管理
 */
public class RetryManager {
    /**
     * When a failure raises an entity's attempt count to 10, the entity is deleted instead of
     * saved, and getPending also drops rows already at 10.
     */
    private static final int MAX_TIMES = 10;
    /**
     * 保存的周期
     */
    private static final int MAX_AGE_SECONDS = 7 * 60 * 60;
    /**
     * Cap on stored rows. Saving a cacheId that is not yet stored, once the cap is reached, first
     * evicts the row with the oldest timestamp.
     */
    private static final int MAX_ENTRIES = 120;
    private static final String TABLE_NAME = "dbcaches";

    private Context context;
    private RetryDbHelper dbHelper;
    private static RetryManager instance = null;

    private static final String MONITOR_NAME = "dbmonitor";

    private static final int DB_VERSION = 1;

    static {
        fixHelper.fixfunc(new int[]{2708, 2709, 2710, 2711, 2712, 2713, 2714, 2715, 2716, 2717, 2718});
    }

    private RetryManager(Context context) {
        this.context = context;
        // The helper does not open the file here. The "dbmonitor" database is created or opened on
        // the first getWritableDatabase or getReadableDatabase call.
        this.dbHelper = new RetryDbHelper(this, context, MONITOR_NAME, null, DB_VERSION);
    }

    /**
     * 请求成功则删除，失败则保存
     */
    public final void handleResult(DescriptorEntity entity, boolean success) {
        if (success) {
            delete(entity);
        } else {
            saveFailed(entity);
        }
    }

    /**
     * 保存失败的请求，过期或次数过多的删除
     */
    private void saveFailed(DescriptorEntity entity) {
        // The count rises before the check. For example, an entity arriving with 9 attempts
        // becomes 10 and is deleted rather than stored again.
        entity.setTimes(entity.getTimes() + 1);
        if (shouldDelete(entity)) {
            delete(entity);
            return;
        }
        // Only a new cacheId can grow the table, so eviction is skipped when the row already
        // exists. With 120 rows stored, a new failure removes the oldest one first and the count
        // stays at 120.
        if (!isSaved(entity) && isFull()) {
            deleteOldest();
        }
        save(entity);
    }

    private void delete(DescriptorEntity entity) {
        dbHelper.getWritableDatabase().delete(TABLE_NAME, "cacheId = ?", new String[]{entity.getCacheId()});
    }

    private void save(DescriptorEntity entity) {
        ContentValues values = new ContentValues();
        values.put("cacheId", entity.getCacheId());
        values.put("url", entity.getUrl());
        values.put("timestamp", entity.getTimestamp());
        values.put("times", entity.getTimes());
        // CONFLICT_REPLACE turns a save of an existing cacheId into a replacement of its url,
        // timestamp and times.
        dbHelper.getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 是否已满
     */
    private boolean isFull() {
        return size() >= MAX_ENTRIES;
    }

    /**
     * 是否已保存
     */
    private boolean isSaved(DescriptorEntity entity) {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), TABLE_NAME, "cacheId = ?",
                new String[]{entity.getCacheId()}) > 0;
    }

    /**
     * 是否过期
     *
     * @param entity
     */
    private static boolean isExpired(DescriptorEntity entity) {
        long lastSavedTime = entity.getTimestampInSeconds();
        // Example: a timestamp of 1000 with now at 26201 gives 25201 > 25200, so the entity is
        // expired. A difference of exactly 25200 still counts as live.
        return TimeUtils.currentTimeSeconds() - lastSavedTime > MAX_AGE_SECONDS;
    }

    /**
     * 是否应删除：过期或次数过多
     */
    private boolean shouldDelete(DescriptorEntity entity) {
        return isExpired(entity) || entity.getTimes() >= MAX_TIMES;
    }

    /**
     * 删除最早的一条
     */
    private void deleteOldest() {
        // The subquery picks the single row with the smallest timestamp, so each call removes
        // exactly one row when the table is not empty.
        dbHelper.getWritableDatabase().execSQL("DELETE FROM " + TABLE_NAME + " WHERE cacheId IN (SELECT cacheId FROM "
                + TABLE_NAME + " ORDER BY timestamp LIMIT 1)");
    }


    /**
     * 得到该类
     */
    public static RetryManager getInstance(Context context) {
        // The lock is on the class, so concurrent first calls build one instance. Later Context
        // arguments are ignored, and only the application context is kept.
        synchronized (RetryManager.class) {
            if (instance == null) {
                instance = new RetryManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * 得到待发送的请求，删除过期的
     */
    public final List<DescriptorEntity> getPending() {
        List<DescriptorEntity> list = new ArrayList<DescriptorEntity>();
        // The timestamp ordering returns the oldest requests first, so RetryScheduler queues them
        // in that order.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, "timestamp");
        while (cursor.moveToNext()) {
            DescriptorEntity entity = new DescriptorEntity(cursor.getString(cursor.getColumnIndex("cacheId")),
                    cursor.getString(cursor.getColumnIndex("url")), cursor.getLong(cursor.getColumnIndex("timestamp")),
                    cursor.getInt(cursor.getColumnIndex("times")));
            // Rows read back are checked without raising their count. Expired or over-limit rows
            // are deleted while the cursor is still open and are left out of the result.
            if (shouldDelete(entity)) {
                delete(entity);
            } else {
                list.add(entity);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * 得到大小
     */
    private int size() {
        // queryNumEntries returns a long; with the table capped at MAX_ENTRIES the cast to int
        // cannot overflow.
        return (int) DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), TABLE_NAME);
    }

}
