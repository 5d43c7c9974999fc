package ad.support;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process message bus: listeners register under a key and get every message posted to it, on
 * the main thread.
 */
public class NotificationBus {

    /** The bus calls onMessage; onResult and onEvent are the same message under other names. */
    public interface SessionCallback {
        default void onMessage(String msg) {
            onResult(msg);
        }

        default void onResult(String msg) {
            onEvent(msg);
        }

        default void onEvent(String msg) {
        }
    }

    private static final NotificationBus INSTANCE = new NotificationBus();

    private final Map<String, List<SessionCallback>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Keys whose message is being delivered (main thread only). */
    private final Set<String> delivering = new HashSet<>();

    public static NotificationBus getInstance() {
        return INSTANCE;
    }

    public void register(String key, SessionCallback callback) {
        if (key == null || callback == null) {
            return;
        }
        List<SessionCallback> list = listeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(key, list);
        }
        list.add(callback);
    }

    public void addListener(String key, SessionCallback callback) {
        register(key, callback);
    }

    public void unregister(String key) {
        if (key != null) {
            listeners.remove(key);
        }
    }

    public void removeListener(String key) {
        unregister(key);
    }

    public void post(String key) {
        post(key, "");
    }

    public void post(String key, final String msg) {
        List<SessionCallback> list = key == null ? null : listeners.get(key);
        if (list == null || list.isEmpty()) {
            return;
        }
        final List<SessionCallback> targets = new ArrayList<>(list);
        Runnable deliver = () -> {
            // A listener that posts under the key it is being told on (a window that closes the
            // others of its name, itself included) does not start the delivery over again.
            if (!delivering.add(key)) {
                return;
            }
            try {
                for (SessionCallback callback : targets) {
                    callback.onMessage(msg);
                }
            } finally {
                delivering.remove(key);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }

    public void send(String key, String msg) {
        post(key, msg);
    }

    /** Posts msg under every key that starts with prefix. */
    public void postToPrefix(String prefix, String msg) {
        for (String key : new ArrayList<>(listeners.keySet())) {
            if (key.startsWith(prefix)) {
                post(key, msg);
            }
        }
    }
}
