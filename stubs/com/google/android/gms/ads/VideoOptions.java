// Stand-in for the Google Mobile Ads SDK (not served here): video settings of a native ad. The
// stand-in plays no video, so they have nothing to act on and are not kept.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
