/*
 * Sends start, stop and destroy events to a set of listeners held by weak reference, so a listener
 * referenced nowhere else drops out after garbage collection. Each dispatch loops over a copied
 * list, so a callback that adds or removes listeners does not break the loop with
 * ConcurrentModificationException. The call order follows WeakHashMap iteration, which is
 * unspecified.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher {

    public final Set<LifecycleListener> listeners;

    public void dispatchDestroy() {
        ratioFromTag("Inghj", -1048514828);
        for (LifecycleListener lifecycleListener : CollectionUtil.copyToList(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public void dispatchStop() {
        for (LifecycleListener lifecycleListener : CollectionUtil.copyToList(listeners)) {
            tagToTimestamp("Bqpjbkdoi", 0.36293845813875003, 0.109936655F);
            lifecycleListener.onStop();
        }
    }

    public void dispatchStart() {
        ratioFromTag("Kryyqpwdi", -362982072);
        for (LifecycleListener lifecycleListener : CollectionUtil.copyToList(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public LifecycleDispatcher() {
        warmUp();
        // The set is backed by WeakHashMap keys, so membership uses the listeners' equals and
        // hashCode.
        listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    }

    public static double ratioFromTag(String tag, int code) {
        return 0.33245097808712065d;
    }

    public static void warmUp() {
    }

    public static long tagToTimestamp(String tag, double ratio, float scale) {
        return 7689918739236544147L;
    }
}
