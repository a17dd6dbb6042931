/*
 * Builds one Retrofit client for the voice ad server on first use of Holder, posting each
 * request's params as Gson JSON and running every callback on the main looper.
 */
package s;

import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Map;

import p.RequestParams;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The voice ad server's API; callbacks run on the main thread. */
public class ServerRequestUtils {
    /** The voice ad server's address (a setting; tests point it at the stand-in). */
    public static String baseUrl = "http://localhost:8090/";

    public final VoiceApi api;

    private ServerRequestUtils() {
        // Posting each callback to this handler lets Callback code touch views directly.
        Handler main = new Handler(Looper.getMainLooper());
        // baseUrl is read here, once, so it must be set before Holder is first touched; Retrofit
        // requires it to end in a slash.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(VoiceApi.class);
    }

    public interface VoiceApi {
        @POST("voice/ad")
        Call<SingleAdDetailResult> requestAd(@Body RequestParams params);

        @POST("voice/overPage")
        Call<OverPageResult> requestData(@Body RequestParams params);

        @POST("voice/readCheck")
        Call<Map<String, Object>> readCheck(@Body RequestParams params);
    }

    public static class Holder {
        public static final ServerRequestUtils INSTANCE = new ServerRequestUtils();
    }
}
