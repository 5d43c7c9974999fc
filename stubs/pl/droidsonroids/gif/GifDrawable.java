// Stand-in for android-gif-drawable's GifDrawable, whose native decoder does not load on this JVM:
// it plays the GIF through android.graphics.Movie.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.InputStream;

/**
 * An animated GIF drawable made from a raw or drawable resource: plays the GIF's frames in a loop
 * while started.
 */
@SuppressWarnings("deprecation")
public class GifDrawable extends Drawable implements Animatable {
    private final Movie movie;
    /**
     * Starts false, so only the first frame shows until start() is called; the library's
     * GifDrawable plays from creation.
     */
    private boolean running;
    private long startedAt;

    public GifDrawable(Resources resources, int resId) {
        Movie decoded = null;
        // An unreadable resource leaves movie null, where the library's constructor throws
        // IOException.
        try (InputStream in = resources.openRawResource(resId)) {
            decoded = Movie.decodeStream(in);
        } catch (Exception ignored) {
            // an unreadable resource draws nothing
        }
        movie = decoded;
    }

    private final Runnable nextFrame = this::invalidateSelf;

    @Override
    public void draw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        long elapsed = running ? SystemClock.uptimeMillis() - startedAt : 0;
        movie.setTime((int) (elapsed % duration));
        canvas.save();
        canvas.scale(getBounds().width() / (float) movie.width(), getBounds().height() / (float) movie.height());
        movie.draw(canvas, getBounds().left, getBounds().top);
        canvas.restore();
        if (running) {
            scheduleSelf(nextFrame, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie == null ? -1 : movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie == null ? -1 : movie.height();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startedAt = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Alpha and color filter are ignored here; the library applies them.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
