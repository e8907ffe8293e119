package interfaces;

/**
 * Handed to the offline dialog's buttons.
 */
public interface DialogCallback {
}
