package com.kyview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the AdView SDK's AdViewLayout. An ad service is not rebuilt: this is a plain view
 * showing "Ad" that tells its interface onDisplayAd once it is first attached to a window, and
 * onClickAd each time it is clicked. The key is kept, never sent anywhere.
 */
public class AdViewLayout extends TextView {
    private final String key;
    private AdViewInterface adViewInterface;
    private boolean displayed;

    public AdViewLayout(Activity activity, String key) {
        super(activity);
        this.key = key;
        setText("Ad");
        setOnClickListener(new AdClickListener());
    }

    public void setAdViewInterface(AdViewInterface adViewInterface) {
        this.adViewInterface = adViewInterface;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!displayed && adViewInterface != null) {
            displayed = true;
            adViewInterface.onDisplayAd();
        }
    }

    private class AdClickListener implements View.OnClickListener {
        public void onClick(View view) {
            if (adViewInterface != null) {
                adViewInterface.onClickAd();
            }
        }
    }
}
