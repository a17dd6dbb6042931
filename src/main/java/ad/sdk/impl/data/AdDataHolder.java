package ad.sdk.impl.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.impl.exception.AdException;

/**
 * The ad server's answer to one request: its code, the ad (data), the request's sid and extra.
 */
public class AdDataHolder {
    public final Context context;
    public int code;
    public AdData data;
    public String sid;
    public JSONObject extra;

    public AdDataHolder(Context context) {
        // The context is held as long as the holder is.
        this.context = context;
    }

    /**
     * Reads {"code", "sid", "extra", "data": {"title", "image", "deep_link", "fallback_url",
     * "click_type", "monitor": {"impress_urls", "click_urls", "general_monitor_urls"}}}.
     */
    public void parse(String json) throws AdException {
        try {
            JSONObject root = new JSONObject(json);
            // Only the JSON text and code can throw, and both come first. So a failed parse leaves
            // every field as it was.
            code = root.getInt("code");
            sid = root.optString("sid");
            extra = root.optJSONObject("extra");
            JSONObject ad = root.optJSONObject("data");
            // A missing data object is not an error: data is null then, and callers must check it.
            data = ad == null ? null : new AdData(ad);
        } catch (JSONException e) {
            throw new AdException(AdException.INVALID_CONTENT);
        }
    }

    /** One ad's content, landing page and monitor urls. */
    public static class AdData {
        public String title;
        public String image;
        public String deepLink;
        public String fallbackUrl;
        public int clickType;
        public JSONObject monitor;

        AdData(JSONObject ad) {
            title = ad.optString("title");
            image = ad.optString("image");
            deepLink = ad.optString("deep_link");
            fallbackUrl = ad.optString("fallback_url");
            // A missing click_type reads 0. Type 3 sends the fallback url to AdDownloader.
            clickType = ad.optInt("click_type");
            monitor = ad.optJSONObject("monitor");
        }
    }
}
