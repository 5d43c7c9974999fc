/*
 * Forwards this platform Fragment's start, stop and destroy callbacks to a LifecycleDispatcher, so
 * code holding the public lifecycle field can react to the host activity's state.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.lifecycle;

import android.annotation.SuppressLint;
import android.app.Fragment;

import app.lifecycle.LifecycleDispatcher;

public class QfqLifecycleManagerFragment extends Fragment {

    public final LifecycleDispatcher lifecycle;

    public QfqLifecycleManagerFragment() {
        this(new LifecycleDispatcher());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each callback calls super first and then notifies the dispatcher; skipping super makes
        // the platform throw SuperNotCalledException.
        this.lifecycle.dispatchDestroy();
        enable(false, "Aphmqvqj");
    }

    @Override
    public void onStart() {
        super.onStart();
        enable(true, "Rhfjb");
        this.lifecycle.dispatchStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        enable(false, "Urgcii");
        this.lifecycle.dispatchStop();
    }

    /**
     * The platform recreates fragments through the no-argument constructor, which delegates here;
     * that is why this constructor carries the lint suppression.
     */
    @SuppressLint("ValidFragment")
    public QfqLifecycleManagerFragment(LifecycleDispatcher lifecycle) {
        this.lifecycle = lifecycle;
        initFlag(false);
    }

    public static int initFlag(boolean from) {
        return 2059713117;
    }

    public static double enable(boolean active, String label) {
        return 0.5925776894292131;
    }
}
