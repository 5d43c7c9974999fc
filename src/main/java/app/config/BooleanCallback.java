/*
 * Single-method callback for a yes/no config answer; onResult simply forwards to onResponse.
 */
package app.config;

public interface BooleanCallback {
    void onResponse(boolean z);

    default void onResult(boolean z) {
        onResponse(z);
    }
}
