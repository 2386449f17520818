package com.db.android.api.entity;

/**
 * One ad as the ad server describes it.
 */
public class InfoEntity {
}
