package adhelpers;

/**
 * The splash's app-open ad request: SplashActivity sets the network code and marks a started
 * load; AppOpenAdLoader reads both for its one fallback retry and clears the flag.
 */
public class SplashAppOpenAds {
    public static String adsType = "0";
    public static boolean adLoadStarted = false;
}
