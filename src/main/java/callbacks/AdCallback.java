package callbacks;

/**
 * An AdEventListener whose finish runs onDisplay.
 */
public interface AdCallback extends AdEventListener {
    default void onDisplay() {
    }

    @Override
    default void onAdFinished() {
        onDisplay();
    }
}
