package callbacks;

/**
 * Told when an ad turn is over, whether an ad was shown or not.
 */
public interface AdEventListener {
    void onAdFinished();
}
