// Stand-in for the ads SDK (no ad network here): a request for one ad, with nothing to target.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
