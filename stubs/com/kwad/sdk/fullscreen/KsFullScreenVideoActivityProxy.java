// Stand-in for the Kuaishou ad SDK's full-screen video page: holds the listener the page reports to.
package com.kwad.sdk.fullscreen;

import com.kwad.sdk.api.KsFullScreenVideoAd;

public class KsFullScreenVideoActivityProxy {
    public static KsFullScreenVideoAd.FullScreenVideoAdInteractionListener mInteractionListener;
}
