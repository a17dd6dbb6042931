package d0;

/** One part of a screen, started with it and destroyed with it. */
public interface PresenterItem {
    /**
     * Called once when the screen starts, in the manager's list order.
     */
    void start();

    void destroy();
}
