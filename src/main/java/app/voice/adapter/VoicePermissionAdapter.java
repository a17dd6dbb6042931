/*
 * Binds each AppPermission item to a list row by writing its name and description into the row's
 * two text views; only the layout id reaches the base adapter.
 */
package app.voice.adapter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AppPermission;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

import base.BaseAdapter;

public class VoicePermissionAdapter extends BaseAdapter {
    public VoicePermissionAdapter(SpeechVoiceAppPermissionActivity activity, int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBind(BaseAdapter.ViewHolder viewHolder, Object item) {
        // Every item must be an AppPermission, or this cast throws ClassCastException.
        AppPermission appPermission = (AppPermission) item;
        viewHolder.setText(R.id.xlx_voice_tv_permission_name,appPermission.name);
        viewHolder.setText(R.id.xlx_voice_tv_permission_introduce,appPermission.desc);
    }
}
