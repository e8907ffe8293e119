package util;

/**
 * Time of the last accepted privacy tap, shared by the start and settings screens.
 */
public class ClickGuard {
    public static long lastClickTime = 0;
}
