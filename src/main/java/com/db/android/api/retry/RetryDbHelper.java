/*
 * Opens the SQLite database for RetryManager and owns the dbcaches schema. Each row is one failed
 * request: a cacheId primary key, its url, a timestamp and an attempt count. SQLiteOpenHelper
 * calls onCreate or onUpgrade the first time the database is opened.
 */
package com.db.android.api.retry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.fixHelper;

/**
 * 对数据库进行操作
 */
final class RetryDbHelper extends SQLiteOpenHelper {
    private RetryManager manager;
    /**
     * cacheId is the primary key, which lets RetryManager.save replace an existing row rather than
     * add a duplicate.
     */
    private static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS dbcaches ("
            + "cacheId VARCHAR PRIMARY KEY, " + "url VARCHAR, " + "timestamp LONG, " + "times INTEGER)";

    private static String DROP_TABLE_SQL = "DROP TABLE IF EXISTS dbcaches";

    static {
        fixHelper.fixfunc(new int[]{2740, 2741, 2742});
    }

    public RetryDbHelper(RetryManager manager, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.manager = manager;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * An upgrade drops the table and recreates it empty, so every stored retry is discarded
     * whenever the version number passed in is raised.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE_SQL);
        onCreate(db);
    }
}
