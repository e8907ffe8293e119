package util;

/**
 * Time of the last accepted interstitial request.
 */
public class ClickThrottle {
    public static long lastClickTime = 0;
}
