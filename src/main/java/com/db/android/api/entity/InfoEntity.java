package com.db.android.api.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the ad server describes it.
 */
public class InfoEntity {
    public static final int PICTURE = 0;
    public static final int VIDEO = 1;

    private String id;
    private String space;
    private int type;
    private String url;
    private int showTime;
    private List<String> monitors = new ArrayList<String>();

    /**
     * One item of the server's answer: {"id", "space" (the ad space id), "type" (PICTURE or
     * VIDEO), "url" (the picture or video), "showTime" (seconds), "monitors" (URLs to call when
     * it shows)}.
     */
    public InfoEntity(JSONObject item) {
        id = item.optString("id");
        space = item.optString("space");
        type = item.optInt("type");
        url = item.optString("url");
        showTime = item.optInt("showTime");
        JSONArray urls = item.optJSONArray("monitors");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            monitors.add(urls.optString(i));
        }
    }

    public String getId() {
        return id;
    }

    public String getSpace() {
        return space;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * How long it shows, in seconds.
     */
    public int getShowTime() {
        return showTime;
    }

    public List<String> getMonitors() {
        return monitors;
    }
}
