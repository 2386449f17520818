package com.db.android.api.factory;

import com.db.android.api.view.BaseAdView;

/**
 * Where an ad's data comes from, where it is reported, and the view built from it.
 */
public interface AdProvider {

    void getFromLoc();

    void getDataFromNet();

    void postDataToNet();

    void loadData();

    BaseAdView generateAd(int option);
}
