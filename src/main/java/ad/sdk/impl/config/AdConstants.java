package ad.sdk.impl.config;

/**
 * The ad SDK's server addresses: settings, so tests and the start point them at this machine.
 */
public class AdConstants {
    /** Where ad requests go. */
    public static String URL_AD = "https://ad.sample-adserver.example/ad/request";
    /** Prefix of the SDK's own event pings ("type=...&sid=..." follows). */
    public static String URL_MONITOR = "https://ad.sample-adserver.example/monitor?";
}
