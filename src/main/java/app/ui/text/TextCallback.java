/*
 * Callback that delivers a single string through onText.
 */
package app.ui.text;

public interface TextCallback {
    void onText(String text);
}
