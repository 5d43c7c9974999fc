package ads.sdk.core.mediation;

/**
 * Holder of the preload ("bid") callback type.
 */
public final class BidModule {
    private BidModule() {
    }

    public interface ResultCallback extends ad.callback.ResultCallback {
    }
}
