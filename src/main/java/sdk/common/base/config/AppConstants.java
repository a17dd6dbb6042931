package sdk.common.base.config;

/**
 * Message ids shared by senders and handlers.
 */
public class AppConstants {
    /** The share helper's bitmap-ready messages. */
    public static final int shareWhat = 0x5348;
}
