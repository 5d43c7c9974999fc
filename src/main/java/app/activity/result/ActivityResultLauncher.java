/*
 * Starts an activity for a result through a headless TransferFragment attached to the caller's
 * FragmentManager, and delivers the outcome to an ActivityResultCallback. The public overloads
 * pick either the activity's fragment manager or a fragment's child manager. They all lead into
 * one private method that finds or adds the fragment, then gives it a new request code from a
 * shared counter.
 */
package app.activity.result;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import com.tool.qfqtoolkit.tool.outer.resulthelper.TransferFragment;

public class ActivityResultLauncher {
    /**
     * Starts at 1 and is shared by every caller. getAndIncrement gives each launch a distinct
     * code, even across threads.
     */
    public static final AtomicInteger requestCodes = new AtomicInteger(1);
    public static final SparseArray<ActivityResultCallback> pendingCallbacks = new SparseArray<>();

    private static void startActivityForResult(FragmentManager fragmentManager, Intent intent, Bundle options, ActivityResultCallback callback) {
        // A fixed tag lets later calls on the same manager reuse the one fragment instead of
        // adding another.
        final String FRAGMENT_TAG = "TRANSFER_FRAGMENT_TAG";

        TransferFragment fragment = (TransferFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        // create a new one
        if (fragment == null) {
            fragment = new TransferFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Runs the add right away, so the fragment is attached before startActivityForResult
            // is called on it.
            fragmentManager.executePendingTransactions();
        } else {
            // A detached fragment is attached again rather than replaced, which keeps a single
            // fragment per manager.
            if (fragment.isDetached()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().attach(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }

        int currentCode = requestCodes.getAndIncrement();
        // Options may be null, because the overloads without a Bundle pass null.
        fragment.startActivityForResult(currentCode, intent, options, callback);
    }

    public static void startActivityForResult(Activity activity, Intent intent, Bundle options, ActivityResultCallback callback) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        startActivityForResult(fragmentManager, intent, options, callback);
    }

    public static void startActivityForResult(Activity activity, Intent intent, ActivityResultCallback callback) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        startActivityForResult(fragmentManager, intent, null, callback);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, Bundle options, ActivityResultCallback callback) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        startActivityForResult(fragmentManager, intent, options, callback);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, ActivityResultCallback callback) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        startActivityForResult(fragmentManager, intent, null, callback);
    }
}
