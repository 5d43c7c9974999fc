// Stand-in for the Kuaishou ad SDK's request scene (keeps only the position id, the one value the stand-in reads).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public void setAdNum(int count) {
    }

    public void setRewardCallbackExtraData(Map<String, String> data) {
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
