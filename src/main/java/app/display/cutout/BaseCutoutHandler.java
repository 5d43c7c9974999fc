/*
 * Abstract base implementing CutoutCallback without defining its methods; subclasses supply both.
 */
package app.display.cutout;

public abstract class BaseCutoutHandler implements CutoutCallback {
}
