// Stand-in for the Kuaishou ad SDK's full-screen video type (only its listener is named by the app).
package com.kwad.sdk.api;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();
    }
}
