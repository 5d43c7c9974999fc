// Stand-in for the TopOn ad SDK's download-confirm info (the stand-in's ads download nothing).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
