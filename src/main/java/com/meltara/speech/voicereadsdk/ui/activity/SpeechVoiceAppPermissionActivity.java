/*
 * Fills a RecyclerView through VoicePermissionAdapter. The adapter is attached before any data is
 * set, so the screen still opens, empty, when the extra or its permission list is missing.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import app.voice.adapter.VoicePermissionAdapter;
import o.BaseActivity;

/** Lists the permissions of the advertised app, from the OverPageResult in the "data" extra. */
public class SpeechVoiceAppPermissionActivity extends BaseActivity {
    public VoicePermissionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_permission);
        // The extra is rebuilt from its JSON through OverPageResult.CREATOR; it is null when the
        // intent carries no "data".
        OverPageResult pageResult = getIntent().getParcelableExtra("data");
        RecyclerView list = findViewById(R.id.xlx_voice_rv_permission);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoicePermissionAdapter(this, R.layout.xlx_voice_item_permission);
        list.setAdapter(adapter);
        if (pageResult != null && pageResult.permissionList != null) {
            adapter.setData(pageResult.permissionList);
        }
    }
}
