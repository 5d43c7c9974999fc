// Stand-in for the GroMore mediation SDK's privacy config.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    /** No OAID of its own. */
    public String getDevOaid() {
        return null;
    }
}
