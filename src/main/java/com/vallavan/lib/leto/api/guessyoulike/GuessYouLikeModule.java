package com.vallavan.lib.leto.api.guessyoulike;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.Leto;
import com.galrenex.leto.game.base.interact.GetRecommentGameInteract;
import com.galrenex.leto.game.base.view.HorizontalListView;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.config.IAppConfigListener;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridge module for the in-game "guess you like" strip: creates, shows, hides and destroys a
 * bottom-anchored game list and reloads it when the app config changes.
 */
@LetoApi(names = {
        "createGuessYouLike",
        "GuessYouLike_show",
        "GuessYouLike_hide",
        "GuessYouLike_destroy"
})
public class GuessYouLikeModule extends AbsModule implements IAppConfigListener {
    public View view;
    public HorizontalListView listView;
    public GuessYouLikeAdapter adapter;
    public List<GameModel> games = new ArrayList<>();
    public boolean visible = false;

    public GuessYouLikeModule(Context context) {
        super(context);
        // Registered so onAppConfigUpdated can rebuild the view when the enable flag arrives after
        // show was already requested.
        _appConfig.addListener(this);
    }

    public void createGuessYouLike(String msg, String jsonObject, IApiCallback callback) {
        try {
            createView();
            // createView swallows its own failures and leaves view null.
            callback.onResult(packageResultData(msg, view != null ? 0 : 1, null));
        } catch (Throwable e) {
            callback.onResult(packageResultData(msg, 1, null));
        }
    }

    // Before create or a second time there is no view to remove.
    public void GuessYouLike_destroy(final String msg, final String jsonObject, final IApiCallback callback) {
        //销毁猜你喜欢控件
        if (view != null) {
            ((ViewGroup)view.getParent()).removeView(this.view);
        }
        // Clearing the reference lets a later create inflate and attach a fresh view.
        this.view = null;
        visible = false;
        callback.onResult(packageResultData(msg, 0, null));
    }

    // Only hides; the view stays attached, so a later show reuses it without inflating again.
    public void GuessYouLike_hide(final String msg, final String jsonObject, final IApiCallback callback) {
        //猜你喜欢隐藏
        visible = false;
        if(view!=null) {
            this.view.setVisibility(View.GONE);
        }
        callback.onResult(packageResultData(msg, 0, null));
    }

    // Rebuilds only while a show is pending, so a config refresh never brings back a strip the
    // game has hidden.
    @Override
    public void onAppConfigUpdated() {
        if (visible && _appConfig.isGuessYouLikeEnabled()) {
            createView();
            loadGuessYouLikeGames();
        }
    }

    // The callback always reports success, even when the feature is disabled or the list fails to
    // load; the view becomes visible only after games arrive.
    public void GuessYouLike_show(String msg, final String jsonObject, final IApiCallback callback) {
        visible = true;
        //显示猜你喜欢游戏
        if (_appConfig.isGuessYouLikeEnabled()) {
            loadGuessYouLikeGames();
        }
        callback.onResult(packageResultData(msg, 0, null));
    }

    // Idempotent: inflates and attaches only when no view exists. It starts GONE and is shown by
    // the load callback. Any failure is swallowed, leaving view null.
    private void createView() {
        try {
            if (IsNotValidateContext()) return;
            if (this.view == null) {
                ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // Sits at the bottom of the decor view, 121dp high with 10dp side margins, so it
                // overlays the game content.
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                params.leftMargin = DensityUtil.dip2px(getContext(), 10.0f);
                params.rightMargin = DensityUtil.dip2px(getContext(), 10.0f);
                params.height = DensityUtil.dip2px(getContext(), 121.0f);

                this.view = View.inflate(getContext(), MResource.getIdByName(getContext(), "R.layout.leto_game_layout_guess_you_like"), null);
                listView = this.view.findViewById(MResource.getIdByName(getContext(), "R.id.leto_listView"));
                this.view.setVisibility(View.GONE);

                // Attaching to the decor view places it above everything in the activity's window.
                decorView.addView(this.view, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            this.view = null;
        }
    }

    // Rebuilds the adapter on each load instead of notifying the old one, because games may have
    // been replaced by a new list object.
    private void updateAdapter() {
        if (IsNotValidateContext() || listView == null) return;
        adapter = new GuessYouLikeAdapter(getContext(), games);
        listView.setAdapter(adapter);
    }

    private void loadGuessYouLikeGames() {
        GetRecommentGameInteract.getGuessYouLikeGameList(getContext(), _appConfig.getAppId(), new GetRecommentGameInteract.GetGameListListener() {
            @Override
            public void onSuccess(List<GameModel> gameList) {
                // A non-empty list is refilled in place; otherwise the listener's list becomes the
                // field. This runs on the listener's thread before the main-thread post.
                if (null != games && games.size() > 0) {
                    games.clear();
                    games.addAll(gameList);
                } else {
                    games = gameList;
                }
                // View and adapter updates must run on the main thread; the callback thread is not
                // assumed to be it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                        // Without a created view (show before create) there is no list to fill.
                        updateAdapter();
                    }
                });
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });
    }

    // Binds one row per game: name, rounded icon, and a click that launches that game.
    public class GuessYouLikeAdapter extends BaseAdapter {
        public Context context;
        public List<GameModel> games;

        public class ViewHolder {
            public ImageView iconView;
            public TextView nameView;
            public View root;
        }

        public GuessYouLikeAdapter(Context context, List<GameModel> games) {
            this.context = context;
            this.games = games;
        }

        @Override
        public int getCount() {
            return games == null ? 0 : games.size();
        }

        @Override
        public Object getItem(int position) {
            return games == null ? null : games.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GuessYouLikeAdapter.ViewHolder holder;
            // Reuses recycled rows through the ViewHolder tag so lookups happen only on first
            // inflation.
            if (convertView == null) {
                convertView = View.inflate(context, MResource.getIdByName(context, "R.layout.leto_game_item_guess_you_like_game"), null);
                holder = new GuessYouLikeAdapter.ViewHolder();
                holder.nameView = convertView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_name"));
                holder.iconView = convertView.findViewById(MResource.getIdByName(context, "R.id.leto_iv_game_icon"));
                holder.root = convertView;
                convertView.setTag(holder);
            } else {
                holder = (GuessYouLikeAdapter.ViewHolder) convertView.getTag();
            }
            final GameModel game = games.get(position);
            holder.nameView.setText(game.getName());
            // 使用glide加载图标
            if (!BaseAppUtil.isDestroy((Activity) context)) {
                GlideUtil.loadRoundedCornerWithBorder(context, game.getIcon(), holder.iconView, 4, 2, Color.WHITE);
            }
            // Re-set on every bind so a recycled row launches the game now at this position, not
            // its previous one.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Leto.jumpGameWithGameInfo(context, _appConfig.getAppId(), String.valueOf(game.getId()), game, LetoScene.GUESS_YOU_LIKE, null);
                }
            });
            return convertView;
        }
    }

}
