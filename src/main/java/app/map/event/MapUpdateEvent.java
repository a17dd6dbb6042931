package app.map.event;

/**
 * Posted on MessageCenter after a gesture step has changed the map state.
 */
public class MapUpdateEvent {
}
