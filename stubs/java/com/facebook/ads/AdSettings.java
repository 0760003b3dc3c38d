// Stand-in for the ad service SDK's AdSettings (the real SDK is not served here): test devices are ignored.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
    }
}
