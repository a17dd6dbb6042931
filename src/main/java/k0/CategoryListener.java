/*
 * Times a read of the ad and asks the server to check it. startRead must run before stopRead,
 * which sends the log id and elapsed millis and routes the answer through the binder, so a verdict
 * reaches readListener only while the binder's activity lives. destroy cuts both ends.
 */
package k0;

import android.app.Activity;
import android.os.SystemClock;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;
import java.util.Map;

import p.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import s.ServerRequestUtils;

/**
 * The read controller: times one read of the ad and has the voice ad server check it; the verdict
 * goes through the binder to the read listener.
 */
public class CategoryListener {
    public Activity activity;
    public CategoryBinder binder;
    public SingleAdDetailResult detail;
    public ReadListener readListener;
    public long readStart;

    public void startRead() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not skew the read time.
        readStart = SystemClock.elapsedRealtime();
    }

    public void stopRead() {
        Map<String, Object> read = new HashMap<>();
        read.put("logId", detail == null ? null : detail.logId);
        read.put("readMillis", SystemClock.elapsedRealtime() - readStart);
        ServerRequestUtils.Holder.INSTANCE.api.readCheck(RequestParams.create(read))
                .enqueue(new Callback<Map<String, Object>>() {
                    @Override
                    public void onResponse(Call<Map<String, Object>> call, Response<Map<String, Object>> response) {
                        Map<String, Object> body = response.body();
                        // Only a literal true under "pass" counts; a missing body, a missing key
                        // or the string "true" all fail.
                        boolean pass = body != null && Boolean.TRUE.equals(body.get("pass"));
                        binder.deliver(pass, body == null ? null : (String) body.get("msg"));
                    }

                    @Override
                    public void onFailure(Call<Map<String, Object>> call, Throwable t) {
                        // A network or parse failure is delivered as a failed read with no
                        // message.
                        binder.deliver(false, null);
                    }
                });
    }

    /** The verdict of a read, from the callback. */
    public void onReadResult(boolean pass, String msg) {
        if (readListener != null) {
            readListener.onReadResult(pass, msg);
        }
    }

    public void destroy() {
        // Unbinding first makes any answer still in flight drop at the binder.
        binder.unbind();
        readListener = null;
        activity = null;
    }

    public interface ReadListener {
        void onReadResult(boolean pass, String msg);
    }
}
