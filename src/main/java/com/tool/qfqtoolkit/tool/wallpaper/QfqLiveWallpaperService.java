/*
 * Live wallpaper service whose engine hands each frame to the renderer held by
 * LiveWallpaperHelper. It schedules the next frame on the main thread while the wallpaper is
 * visible and the renderer returns true. The renderer is looked up again on every frame and every
 * visibility change, so a renderer swapped on the helper takes effect at the next frame.
 */
package com.tool.qfqtoolkit.tool.wallpaper;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.wallpaper.core.LiveWallpaperHelper;
import app.wallpaper.core.WallpaperRenderer;

/**
 * The app's live wallpaper: each frame is drawn by the renderer set on LiveWallpaperHelper. When it
 * starts, open pages hear "WALLPAPER_OPEN_SUCCESS".
 */
public class QfqLiveWallpaperService extends WallpaperService {
    /**
     * Delay between frames, which gives about 25 frames per second.
     */
    static final long FRAME_MS = 40;

    @Override
    public Engine onCreateEngine() {
        return new RendererEngine();
    }

    class RendererEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable frame = this::drawFrame;
        private boolean visible;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Preview engines send no broadcast, but the state callback is told in both cases.
            if (!isPreview()) {
                LocalBroadcastManager.getInstance(QfqLiveWallpaperService.this).sendBroadcast(new Intent("WALLPAPER_OPEN_SUCCESS"));
            }
            if (LiveWallpaperHelper.getInstance().getStateCallback() != null) {
                LiveWallpaperHelper.getInstance().getStateCallback().onReady();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            WallpaperRenderer renderer = LiveWallpaperHelper.getInstance().getRenderer();
            if (renderer != null) {
                if (visible) {
                    renderer.onShow();
                } else {
                    renderer.onHide();
                }
            }
            // Drops any queued frame first, so a visibility change never leaves two frame loops
            // running.
            handler.removeCallbacks(frame);
            if (visible) {
                drawFrame();
            }
        }

        void drawFrame() {
            WallpaperRenderer renderer = LiveWallpaperHelper.getInstance().getRenderer();
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            boolean more = false;
            try {
                canvas = holder.lockCanvas();
                // Without a canvas or a renderer nothing is drawn and more stays false, so the
                // loop stops until the next visibility change.
                if (canvas != null && renderer != null) {
                    more = renderer.draw(visible, canvas);
                }
            } finally {
                // Unlocking in finally releases the canvas even if the renderer throws.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            handler.removeCallbacks(frame);
            if (visible && more) {
                handler.postDelayed(frame, FRAME_MS);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Stops the frame loop before the surface goes away; a later change to visible starts
            // it again.
            visible = false;
            handler.removeCallbacks(frame);
            super.onSurfaceDestroyed(holder);
        }
    }
}
