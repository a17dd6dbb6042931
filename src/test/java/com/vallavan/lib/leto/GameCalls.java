package com.vallavan.lib.leto;

import android.app.Activity;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.http.SdkApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import gameserver.GameServer;
import testing.AppHarness;

/** A rule: a game page under Robolectric against the game server stand-in, calling APIs by name. */
public class GameCalls extends ExternalResource {
    private final String appId;
    public GameServer server;
    public Activity page;
    public LetoContainer container;

    public GameCalls(String appId) {
        this.appId = appId;
    }

    @Override
    protected void before() throws IOException {
        // Points SdkApi at this server for the test. after() resets the base URL.
        server = new GameServer(0);
        SdkApi.baseUrl = server.baseUrl();
        page = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LetoContainer(page, new AppConfig(appId));
    }

    /** A fresh page container for the same game, with these modules. */
    public void reopen(Class<? extends AbsModule>[] modules) {
        // Keeps the same page and app config, so the same game's data applies. Only the modules
        // change.
        container = new LetoContainer(page, container.getAppConfig(), modules);
    }

    /** Calls the API by name and waits for its answer. */
    public JSONObject call(String name, String params) throws JSONException {
        // The answer may come later through the callback, so this blocks until it is set.
        AtomicReference<String> answer = new AtomicReference<>();
        container.invoke(name, params, answer::set);
        AppHarness.waitFor(() -> answer.get() != null);
        return new JSONObject(answer.get());
    }

    @Override
    protected void after() {
        server.stop();
        // Reset so that no later code keeps calling the stopped server.
        SdkApi.baseUrl = "";
    }
}
