package com.db.android.api.ui.factory;

/**
 * The layout an ad view takes: its place and size in its parent, in pixels.
 */
public class ViewConfig {
    private int x;
    private int y;
    private int width;
    private int height;

    public ViewConfig(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
