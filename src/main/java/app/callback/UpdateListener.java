/*
 * Callback contract with a single no-argument update notification method.
 */
package app.callback;

public interface UpdateListener {

    void update();
}
