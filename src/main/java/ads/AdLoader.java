package ads;

/**
 * The object that the settings banner hands to its BannerAdListener.
 */
public class AdLoader {
}
