/*
 * Starts the server from VoiceStandIn and fetches an OverPageResult through the api of
 * ServerRequestUtils. It then opens SpeechVoiceAppPermissionActivity with that result in its
 * "data" extra. The test checks that the permission list shows two rows, each holding a permission
 * name and its reason, in the order the data gives them.
 */
package app.voice.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.VoiceStandIn;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import p.RequestParams;
import s.ServerRequestUtils;
import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class VoicePermissionAdapterTest {

    @Test
    public void listsTheAppsPermissions() throws Exception {
        VoiceStandIn.server();
        // requestAd runs first and its response is discarded. Only the data request's body is
        // used.
        ServerRequestUtils.Holder.INSTANCE.api.requestAd(RequestParams.create(null)).execute();
        OverPageResult page = ServerRequestUtils.Holder.INSTANCE.api.requestData(RequestParams.create(null)).execute().body();
        SpeechVoiceAppPermissionActivity activity = Robolectric.buildActivity(SpeechVoiceAppPermissionActivity.class,
                new Intent().putExtra("data", page)).setup().get();
        RecyclerView list = activity.findViewById(R.id.xlx_voice_rv_permission);
        // getChildCount counts the rows laid out on screen, so 2 means both permissions were bound
        // and shown.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals(List.of("麦克风", "跟读时录下你的声音"), AppHarness.shownTexts(first));
        assertEquals(List.of("存储", "保存下载的课程"), AppHarness.shownTexts(list.getChildAt(1)));
    }
}
