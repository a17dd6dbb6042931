package chatkit.web.api.callback;

/**
 * The host's callback for the serving worker's name (or the company's when the worker has none), called on the main thread.
 */
public interface WorkerCallback {
    /**
     * One string only; the host cannot tell a worker's name from a company's.
     */
    void onWorkerInfo(String name);
}
