package com.google.android.gms.ads;

/**
 * Stand-in for an ad request of the ad service, which is not rebuilt; it carries nothing.
 */
public class AdRequest {

    public static class Builder {

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
