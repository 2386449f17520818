package com.db.android.api.entity;

import java.util.UUID;

/**
 * A monitor request to send, and to retry while it fails: a row of the dbcaches table.
 */
public class DescriptorEntity {
    private String cacheId;
    private String url;
    private long timestamp;
    private int times;

    public DescriptorEntity(String url) {
        this(UUID.randomUUID().toString(), url, System.currentTimeMillis(), 0);
    }

    public DescriptorEntity(String cacheId, String url, long timestamp, int times) {
        this.cacheId = cacheId;
        this.url = url;
        this.timestamp = timestamp;
        this.times = times;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * When the request was made or last tried, in milliseconds.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestampInSeconds() {
        return timestamp / 1000;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
