// Stand-in for the GroMore mediation SDK's splash slot (the stand-in reads none of it).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) { return this; }

        public Builder setMuted(boolean muted) { return this; }

        public Builder setVolume(float volume) { return this; }

        public Builder setTimeOut(int timeoutMs) { return this; }

        public Builder setSplashButtonType(int type) { return this; }

        public Builder setDownloadType(int type) { return this; }

        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
