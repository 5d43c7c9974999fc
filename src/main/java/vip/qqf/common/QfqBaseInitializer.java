/*
 * Lets app-startup initializers wait for an SDK to finish starting. create keeps the application
 * context and queues the initializer, and notifySdkInitSuccess later passes the SDK info to every
 * queued initializer once, then empties the queue.
 */
package vip.qqf.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vip.qqf.common.bean.QfqSdkInfo;

public abstract class QfqBaseInitializer<T> implements Initializer<T>, QfqCommonCallback {
    public Context mContext;
    private static final List<QfqCommonCallback> sCallbackList = new ArrayList<>();

    public static void notifySdkInitSuccess(QfqSdkInfo sdk) {
        // Null info or an empty queue does nothing; initializers created after a notify wait for
        // the next call.
        if (sdk == null) return;
        if (sCallbackList.isEmpty()) return;
        for (QfqCommonCallback c : sCallbackList) {
            c.onQfqSdkInitSuccess(sdk);
        }
        sCallbackList.clear();
    }

    @Override
    public T create(@NonNull Context context) {
        mContext = context.getApplicationContext();
        sCallbackList.add(this);
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
