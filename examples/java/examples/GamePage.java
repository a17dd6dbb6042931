/*
 * Opens a game container for an app id and calls the game's APIs by name, each with a JSON string
 * as its argument. Every call gets a callback from print, which writes the API name and its result
 * to standard output. getUserInfo is invoked only inside login's callback, so it is issued after
 * login answers; the other calls are issued one after another without waiting.
 */
package examples;

import android.app.Activity;

import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.vallavan.lib.leto.LetoContainer;

/**
 * What a host's game page writes: one container for the page, then the game's calls by name, each
 * answer printed as the callback gets it.
 */
public class GamePage {
    public static LetoContainer open(final Activity page, String appId) {
        final LetoContainer container = new LetoContainer(page, new AppConfig(appId));
        container.invoke("setStorage", "{\"key\":\"bestScore\",\"data\":4200}", print("setStorage"));
        container.invoke("getStorage", "{\"key\":\"bestScore\"}", print("getStorage"));
        container.invoke("login", "{}", new IApiCallback() {
            @Override
            public void onResult(String result) {
                print("login").onResult(result);
                container.invoke("getUserInfo", "{}", print("getUserInfo"));
            }
        });
        container.invoke("createGuessYouLike", "{}", print("createGuessYouLike"));
        container.invoke("GuessYouLike_show", "{}", print("GuessYouLike_show"));
        return container;
    }

    /**
     * For example, print("getStorage") prints "getStorage -> " followed by whatever result string
     * the container passes.
     */
    static IApiCallback print(final String api) {
        return new IApiCallback() {
            @Override
            public void onResult(String result) {
                System.out.println(api + " -> " + result);
            }
        };
    }
}
