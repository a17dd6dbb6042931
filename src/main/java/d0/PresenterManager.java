/*
 * Holds a list of PresenterItem and passes start and destroy to each item in list order. Both
 * passes use that same order, so destroy does not reverse the order of start.
 */
package d0;

import java.util.List;

/** Starts and destroys a screen's presenters in order. */
public class PresenterManager {
    public final List<PresenterItem> items;

    public PresenterManager(List<PresenterItem> items) {
        this.items = items;
    }

    public void start() {
        for (PresenterItem item : items) {
            item.start();
        }
    }

    public void destroy() {
        for (PresenterItem item : items) {
            item.destroy();
        }
    }
}
