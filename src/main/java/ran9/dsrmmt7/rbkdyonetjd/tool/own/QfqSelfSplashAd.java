/*
 * Full-screen splash view that shows the first ad of a self-ad reply in a WebView, either its HTML
 * or a small page wrapping its image, with a skip label in the top corner. loadAdHtml adds the
 * views, reports the show and starts a one-second countdown on the main thread. tick lowers
 * secondsLeft and updates the label until it reaches zero, and end reports time-over or skip once,
 * guarded by the ended flag. Detaching from the window sets ended and drops pending ticks without
 * calling the listener.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.own;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import ad.mediation.core.api.listener.SplashInteractionListener;
import ad.video.core.AppRouter;
import app.ads.sdk.tool.model.res.QfqRespSelfAd;

/**
 * The app's own splash ad: the HTML creative (or the picture) of the first ad of an "Ads/List"
 * reply, with a skip button counting down the seconds it stays. A touch opens the ad's page.
 */
@SuppressLint("ViewConstructor")
public class QfqSelfSplashAd extends FrameLayout {

    public static final int SHOW_SECONDS = 5;

    private final Activity activity;
    private final QfqRespSelfAd resp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView skipView;
    private SplashInteractionListener listener;
    private int secondsLeft = SHOW_SECONDS;
    /**
     * Stops end from reporting twice and makes taps and ticks after the end, or after detaching,
     * do nothing.
     */
    private boolean ended;

    public QfqSelfSplashAd(Activity activity, QfqRespSelfAd resp) {
        super(activity);
        this.activity = activity;
        this.resp = resp;
        skipView = new TextView(activity);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(Color.parseColor("#80000000"));
        skipView.setPadding(24, 8, 24, 8);
        // Skip works from the moment the label is shown, before any tick; end(false) reports
        // onAdSkip.
        skipView.setOnClickListener(v -> end(false));
    }

    public void setAdInteractionListener(SplashInteractionListener listener) {
        this.listener = listener;
    }

    /** Loads the creative and starts the countdown; an error when the reply holds no ad. */
    @SuppressLint("ClickableViewAccessibility")
    public void loadAdHtml() {
        List<QfqRespSelfAd.SelfAd> ads = resp == null || resp.getModel() == null ? null : resp.getModel().getAdsList();
        QfqRespSelfAd.SelfAd ad = ads == null || ads.isEmpty() ? null : ads.get(0);
        // HTML is preferred over the image; with neither, or with no ad at all, html stays null
        // and the error path runs.
        String html = ad == null ? null : !TextUtils.isEmpty(ad.html) ? ad.html
                : !TextUtils.isEmpty(ad.imgUrl) ? "<html><body style=\"margin:0\"><img src=\"" + ad.imgUrl
                + "\" style=\"width:100%\"/></body></html>" : null;
        if (html == null) {
            if (listener != null) {
                listener.onError(111, "no own splash ad");
            }
            return;
        }
        WebView web = new WebView(activity);
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        final String clickUrl = ad.clickUrl;
        // Returning false leaves the touch to the WebView so the page still scrolls; only
        // ACTION_UP before the end counts, and each such release counts as another click.
        web.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && !ended) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                if (!TextUtils.isEmpty(clickUrl)) {
                    AppRouter.openWebViewByType(0, clickUrl, null, activity);
                }
            }
            return false;
        });
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 48, 32, 0);
        addView(skipView, skipParams);
        updateSkip();
        if (listener != null) {
            listener.onAdShow();
        }
        // First tick one second after the show: with SHOW_SECONDS 5 the label reads 5, 4, 3, 2, 1,
        // and the fifth tick, five seconds in, reaches 0 and ends with onAdTimeOver.
        handler.postDelayed(this::tick, 1000);
    }

    private void updateSkip() {
        skipView.setText("跳过 " + secondsLeft);
    }

    private void tick() {
        if (ended) {
            return;
        }
        secondsLeft--;
        if (secondsLeft <= 0) {
            end(true);
        } else {
            updateSkip();
            handler.postDelayed(this::tick, 1000);
        }
    }

    private void end(boolean timeOver) {
        if (ended) {
            return;
        }
        ended = true;
        // Clears every pending tick on this handler so none runs after the end.
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            if (timeOver) {
                listener.onAdTimeOver();
            } else {
                listener.onAdSkip();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No listener call here: a splash removed early reports neither skip nor time-over.
        ended = true;
        handler.removeCallbacksAndMessages(null);
    }
}
