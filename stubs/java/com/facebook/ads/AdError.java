// Stand-in for the ad service SDK's AdError (the real SDK is not served here): an error message holder.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
