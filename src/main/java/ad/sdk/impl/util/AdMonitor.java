package ad.sdk.impl.util;

import android.content.Context;

import org.json.JSONArray;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the ad's monitor urls (GET, fire and forget).
 */
public class AdMonitor {
    /** The macro in an impression url that the auction price replaces. */
    public static final String PRICE_MACRO = "${AUCTION_PRICE}";
    /**
     * One client is shared by every monitor send.
     */
    static final OkHttpClient client = new OkHttpClient();

    /** The impression urls with the price put in; null when there are none. */
    public static JSONArray buildImpressUrls(String price, JSONArray urls) {
        if (urls == null) {
            // A null in gives a null out, which sendMonitor then skips.
            return null;
        }
        JSONArray built = new JSONArray();
        for (int i = 0; i < urls.length(); i++) {
            // Every occurrence of the macro is replaced, and a null price counts as empty. With
            // price "150", "p=${AUCTION_PRICE}" becomes "p=150".
            built.put(urls.optString(i).replace(PRICE_MACRO, price == null ? "" : price));
        }
        return built;
    }

    /** Sends each url; type 1 is an exposure, 2 a click. */
    public static void sendMonitor(JSONArray urls, Context context, int type) {
        if (urls == null) {
            return;
        }
        Logger.debug("IFLY_AD_SDK", "monitor type " + type + ": " + urls.length());
        for (int i = 0; i < urls.length(); i++) {
            sendUrl(urls.optString(i));
        }
    }

    public static void sendUrl(String url) {
        try {
            // Request.Builder.url throws IllegalArgumentException on a url it cannot read. The
            // catch below keeps one bad url from stopping the rest.
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.error("IFLY_AD_SDK", "monitor failed: " + url);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the response frees the connection. The status is not read, so a
                    // non-2xx counts as sent.
                    response.close();
                }
            });
        } catch (IllegalArgumentException e) {
            Logger.error("IFLY_AD_SDK", "invalid monitor url: " + url);
        }
    }
}
