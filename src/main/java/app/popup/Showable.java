/*
 * Anything PopupManager can hold and display by calling show.
 */
package app.popup;

public interface Showable {
    void show();
}
