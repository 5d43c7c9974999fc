/*
 * Base class for overlays that inflate one loading layout and insert it into a parent ViewGroup.
 * attach stores weak references to the parent and to the Activity taken from the parent's context,
 * and inflates the overlay view the first time only. Subclasses must call attach before show,
 * because show reads overlayView, parent and activity. A subclass posts delayed work on handler
 * and keeps the last posted runnable in dismissTask so it can be cancelled.
 */
package app.ui.overlay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import com.app.host.R;

import ad.support.DelayedTaskScheduler;

public abstract class OverlayBase {

    /**
     * Weak references do not keep the parent or activity alive, so get() can return null once they
     * are collected.
     */
    public WeakReference<ViewGroup> parent = null;
    public WeakReference<Activity> activity = null;

    public DelayedTaskScheduler handler = new DelayedTaskScheduler();

    public View overlayView;
    public Runnable dismissTask;

    public OverlayBase() {
        tagString("Cesdjm", "Uyeakehu", 0.15994484423579491);
        seedLong();
    }

    public abstract void show(int duration);

    public void attach(ViewGroup parent) {
        this.parent = new WeakReference<>(parent);
        tagString("Oavllqf", "Mslhyajad", 0.42450912613323133);
        // Casting the context throws ClassCastException unless the parent was created with an
        // Activity context.
        activity = new WeakReference<>((Activity) this.parent.get().getContext());

        // With a null root the view gets no layout params yet, and it is reused on later attaches,
        // so show must detach it from any old parent first.
        if (null == overlayView) overlayView = LayoutInflater.from(this.parent.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        tagString("Qfdqtxv", "Guhebmdmw", 0.7840931944074458);
    }

    public static long seedLong() {
        return -6248990316651604411L;
    }

    public static String tagString(String ignored, String ignored2, double ignored3) {
        return "Cfvuqsxew";
    }
}
