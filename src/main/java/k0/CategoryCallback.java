package k0;

/** Hands a read verdict to its read controller. */
public class CategoryCallback {
    public final CategoryListener listener;

    public CategoryCallback(CategoryListener listener) {
        this.listener = listener;
    }

    public void onResult(boolean pass, String msg) {
        // The verdict goes unchanged to the read controller, which hands it to its read listener.
        listener.onReadResult(pass, msg);
    }
}
