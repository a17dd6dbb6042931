package app.map.event;

/**
 * Posted on MessageCenter when a gesture re-takes its anchor under the fingers.
 */
public class AnchorResetEvent {
}
