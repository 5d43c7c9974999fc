// Stand-in for the TopOn ad SDK's error.
package com.anythink.core.api;

public class AdError {
    public static final int ERROR_PLACEMENT_ID = 1;
    public static final String ERROR_MSG = "placement id must be a number";

    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:" + code + ",desc:" + msg;
    }
}
