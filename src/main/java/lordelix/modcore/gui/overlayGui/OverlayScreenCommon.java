package lordelix.modcore.gui.overlayGui;

/**
 * The side-neutral type of the overlay slot, so that common code can hold an overlay without loading client classes.
 */
public interface OverlayScreenCommon {
}
