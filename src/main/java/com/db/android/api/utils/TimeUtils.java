package com.db.android.api.utils;

public class TimeUtils {

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
