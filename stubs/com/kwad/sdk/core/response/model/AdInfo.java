// Stand-in for the Kuaishou ad SDK's ad info model.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public long packageSize;
    }
}
