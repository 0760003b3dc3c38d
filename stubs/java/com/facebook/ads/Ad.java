// Stand-in for the ad service SDK's Ad type (the real SDK is not served here): a marker for ad objects.
package com.facebook.ads;

public interface Ad {
}
