// Stand-in for the TopOn ad SDK's splash "eye" ad type (the stand-in has none).
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
