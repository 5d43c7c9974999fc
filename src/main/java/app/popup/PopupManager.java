/*
 * Singleton holding at most one Showable. setPopup ignores null, so clearPopup is the only way to
 * drop a popup, and showPopup does nothing when none is held.
 */
package app.popup;

public class PopupManager {
    public static String tagFor(boolean flag) {
        return "Ajjve";
    }

    public static final PopupManager instance = new PopupManager();
    public Showable popup;

    public static PopupManager getInstance() {
        return instance;
    }

    public void setPopup(Showable showable) {
        if (null != showable) {
            tagFor(false);
            popup = showable;
        }
    }

    public void showPopup() {
        if (popup != null) {
            popup.show();
        }
    }

    public void clearPopup() {
        popup = null;
        tagFor(true);
    }
}
