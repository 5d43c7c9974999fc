package app.core.ui.util;

import android.view.View;

import cleanlib.core.ui.click.ClickBinder;

/** The junk result page's name for {@link ClickBinder}. */
public class ViewUtil {
    public static void setOnClick(View view, Runnable action) {
        ClickBinder.bindClick(view, action);
    }
}
