// Stand-in for the GroMore mediation SDK's error.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_ID = 1;
    public static final String ERROR_MSG = "ad unit id must be a number";

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
