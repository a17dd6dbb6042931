package i;

/** The one AdManager of the voice SDK. */
public class AdManagerProvider {
    /**
     * This is created once, when the class loads, and every caller shares this one list.
     */
    private static final AdManager MANAGER = new AdManager();

    public static AdManager getManager() {
        return MANAGER;
    }
}
