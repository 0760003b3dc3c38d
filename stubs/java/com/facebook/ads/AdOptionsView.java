// Stand-in for the ad service SDK's AdOptionsView (the real SDK is not served here): a small "i" label.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        setText("i");
        setGravity(Gravity.CENTER);
        int pad = Math.round(4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setIconColor(int color) {
        setTextColor(color);
    }
}
