// Stand-in for the GroMore mediation SDK's rewarded video slot (the stand-in reads none of it).
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Each setter ignores its argument, unlike the GroMore SDK, whose slot carries muting, reward and
 * custom data.
 */
public class GMAdSlotRewardVideo {
    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }

        public Builder setVolume(float volume) { return this; }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { return this; }

        public Builder setCustomData(Map<String, String> data) { return this; }

        public Builder setRewardName(String name) { return this; }

        public Builder setRewardAmount(int amount) { return this; }

        public Builder setUserID(String userId) { return this; }

        public Builder setUseSurfaceView(boolean use) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setDownloadType(int type) { return this; }

        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(); }
    }
}
