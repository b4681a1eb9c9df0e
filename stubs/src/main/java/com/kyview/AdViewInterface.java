package com.kyview;

/**
 * Stand-in for the AdView SDK's AdViewInterface (an ad service is not rebuilt): what the ad view
 * tells the app.
 */
public interface AdViewInterface {
    void onClickAd();

    void onDisplayAd();
}
