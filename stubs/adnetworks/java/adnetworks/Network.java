/*
 * Shared by the ad networks' plain stand-ins (Kuaishou, GDT, Sigmob, Wannuosili, Oneway): which
 * placements have no fill, and a shown video's events, played on the main thread a second apart.
 */
package adnetworks;

import android.os.Handler;
import android.os.Looper;

public class Network {
    /** A placement id that is missing, "0" or starts with "fail" has no fill. */
    public static boolean fails(String placementId) {
        return placementId == null || placementId.equals("0") || placementId.startsWith("fail");
    }

    /** Answers a load on the main thread, as the networks do. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Plays a shown video's events one second apart. */
    public static void play(Runnable... events) {
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 0; i < events.length; i++) {
            main.postDelayed(events[i], 1000L * (i + 1));
        }
    }
}
