package ads.sdk.mediation.core;

import ads.sdk.core.mediation.BidModule;

/**
 * An adapter that can preload its ad into the cache ahead of the show.
 */
public interface AdEventSink {
    void bid(BidModule.ResultCallback callback);
}
