// Stand-in for the GDT (Tencent) ad SDK's video options (the stand-in reads none of them).
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class VideoPlayPolicy {
        public static final int AUTO = 1;
    }

    /**
     * Each setter ignores its value and build returns a bare option, unlike the SDK's, which keeps
     * them.
     */
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) { return this; }

        public Builder setAutoPlayPolicy(int policy) { return this; }

        public Builder setDetailPageMuted(boolean muted) { return this; }

        public Builder setNeedCoverImage(boolean need) { return this; }

        public Builder setNeedProgressBar(boolean need) { return this; }

        public Builder setEnableDetailPage(boolean enable) { return this; }

        public Builder setEnableUserControl(boolean enable) { return this; }

        public VideoOption build() { return new VideoOption(); }
    }
}
