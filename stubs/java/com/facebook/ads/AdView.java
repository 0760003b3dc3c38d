// Stand-in for the ad service SDK's banner AdView (the real SDK is not served here): shows a plain
// house-ad line once loaded and contacts nothing.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinHeight(Math.round(adSize.getHeight() * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
    }

    public void loadAd() {
        setText("House ad: make and share your own quote images");
    }

    public void destroy() {
        setText("");
    }
}
