/*
 * Holds a response code, a type and one JSON array of tracking URLs for each playback or
 * interaction event, such as impression, click, skip or mute.
 */
package ad.response;

import org.json.JSONArray;

public class AdResponse {
    public int code;
    public int type;
    public JSONArray extraUrls;
    public JSONArray videoUrls;
    public JSONArray startUrls;
    public JSONArray impressUrls;
    public JSONArray finishUrls;
    public JSONArray closeUrls;
    public JSONArray clickUrls;
    public JSONArray pauseUrls;
    public JSONArray resumeUrls;
    public JSONArray skipUrls;
    public JSONArray muteUrls;
    public JSONArray unmuteUrls;
}
