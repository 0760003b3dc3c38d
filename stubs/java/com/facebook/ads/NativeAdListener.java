// Stand-in for the ad service SDK's NativeAdListener (the real SDK is not served here).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
