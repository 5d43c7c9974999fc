package app.base.core.web.model;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes an in-app web page to open: its URL and title, the toolbar colour and whether sharing
 * is on. {@link #toString()} gives the page config JSON that the web page reads back from the
 * extra "ext_webView_pageconfig" (toolbar, status bar and buttons, as QfqPageConfig holds them).
 */
public class ShareInfo {
    private String title;
    private String url;
    private String backgroundColor;
    private boolean shareEnabled;
    private String tabName;
    private Class<? extends Activity> activityClass;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    /** Name of the bottom tab the page belongs to, or null. */
    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /** The activity that shows the page, or null for the default web page. */
    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public String toString() {
        try {
            JSONObject toolbar = new JSONObject();
            toolbar.put("title", title == null ? "" : title);
            toolbar.put("toolbarBgColor", TextUtils.isEmpty(backgroundColor) ? "#ee4235" : backgroundColor);
            JSONObject statusbar = new JSONObject();
            statusbar.put("isPenetrable", false);
            JSONObject buttons = new JSONObject();
            buttons.put("hasBack", true);
            buttons.put("hasClose", true);
            buttons.put("hasRefresh", true);
            buttons.put("hasPullToRefresh", false);
            buttons.put("hasInterceptBackBtn", false);
            JSONObject config = new JSONObject();
            config.put("toolbar", toolbar);
            config.put("statusbar", statusbar);
            config.put("buttonInfo", buttons);
            config.put("shareEnabled", shareEnabled);
            return config.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
