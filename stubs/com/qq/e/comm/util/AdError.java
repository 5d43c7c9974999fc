// Stand-in for the GDT (Tencent) ad SDK's error.
package com.qq.e.comm.util;

/**
 * Holds a code and message set once; the constants pair code 1 with the non-numeric position id
 * error.
 */
public class AdError {
    public static final int ERROR_CODE_ID = 1;
    public static final String ERROR_MSG = "position id must be a number";

    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
