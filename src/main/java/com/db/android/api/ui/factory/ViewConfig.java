package com.db.android.api.ui.factory;

/**
 * The layout an ad view takes.
 */
public class ViewConfig {
}
