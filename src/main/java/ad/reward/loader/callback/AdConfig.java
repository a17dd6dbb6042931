package ad.reward.loader.callback;

/**
 * A reward-ad configuration the manager may hold; nothing reads it yet.
 */
public interface AdConfig {
}
