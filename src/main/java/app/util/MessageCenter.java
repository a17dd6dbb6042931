package app.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's message bus: the EventBus the other screens post on and subscribe to.
 */
public class MessageCenter {
    /**
     * Every caller gets EventBus's process-wide default bus, so a post reaches every subscriber
     * registered on it.
     */
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
