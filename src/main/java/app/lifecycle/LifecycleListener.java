/*
 * Callback contract that LifecycleDispatcher uses to deliver start, stop and destroy to each
 * registered listener.
 */
package app.lifecycle;

public interface LifecycleListener {


    void onStart();

    void onStop();

    void onDestroy();
}
