package adsdk.core.base.ad;

/**
 * Told when a reward pop-up window closes, with the action it closed with.
 */
public interface PopWindowCallback {
    void onClose(String action);
}
