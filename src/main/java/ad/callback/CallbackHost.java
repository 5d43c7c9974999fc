package ad.callback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A page host that native checks (such as "is this app running") report to: the screen they act
 * on, and the JS function that gets the result.
 */
public interface CallbackHost {
    Activity getCurrentActivity();

    /** The fragment that receives activity results, or null when the host is an activity. */
    Fragment getCurrentFragment();

    void callbackAction(String methodName, int status);
}
