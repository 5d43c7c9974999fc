// Stand-in for the TopOn ad SDK's native ad content handed to a renderer.
package com.anythink.nativead.api;

public class CustomNativeAd {
    CustomNativeAd() {
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "Placeholder ad";
    }
}
