/*
 * Binds each reward step, which must be an OverPageRewardList, into its row: its count in one text
 * view and its name in the other.
 */
package n;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;

import base.BaseAdapter;

/** The reward steps, one per column. */
public class RewardAdapter extends BaseAdapter {
    public RewardAdapter() {
        super(R.layout.xlx_voice_item_reward);
    }

    @Override
    public void onBind(ViewHolder viewHolder, Object item) {
        OverPageRewardList reward = (OverPageRewardList) item;
        viewHolder.setText(R.id.xlx_voice_tv_reward_count, reward.rewardCount);
        viewHolder.setText(R.id.xlx_voice_tv_reward_name, reward.rewardName);
    }
}
