// Stand-in for the GroMore mediation SDK's Pangle fallback slot (the stand-in reads none of it).
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adUnitId) {
    }
}
