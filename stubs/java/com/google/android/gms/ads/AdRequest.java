// Stand-in for Google Mobile Ads' AdRequest: the stand-in ad network needs nothing from a request.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /** The stand-in network serves no real ads, so a test device changes nothing. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
