package ads;

/**
 * Marks a banner load in progress for its BannerAdListener.
 */
public class AdLoader {
}
