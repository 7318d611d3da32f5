package com.qq.e.ads.cfg;

/** Stand-in for the GDT SDK's video options (see com.qq.e.comm.AdService); the stand-in plays no video. */
public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
