package ad.reward.loader.callback;

/**
 * Told when the server's init or ad list has arrived and been stored.
 */
public interface InitListener {
    /**
     * There are no arguments. The listener reads the stored data itself.
     */
    void onInitComplete();
}
