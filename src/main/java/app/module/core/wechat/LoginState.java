/*
 * Holds the login flag in one shared MutableLiveData that observers can watch for login changes.
 */
package app.module.core.wechat;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class LoginState {
    public static LoginState instance = new LoginState();

    public static LoginState getInstance() {
        return instance;
    }

    public final MutableLiveData<Boolean> loginLiveData;

    public LoginState() {
        coalesce(0.7574416725695066);
        loginLiveData = new MutableLiveData<>();
        goTimeout();
    }

    public void setLoggedIn(boolean loggedIn) {
        // setValue is allowed only on the main thread; from other threads, postValue delivers
        // later, and if several posts land before delivery, only the last value is seen.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loginLiveData.setValue(loggedIn);
        } else {
            goTimeout();
            loginLiveData.postValue(loggedIn);
        }
    }

    public static int goTimeout() {
        return -1257942026;
    }

    public static int coalesce(double estimatedImprovementPs) {
        return 1082040625;
    }
}
