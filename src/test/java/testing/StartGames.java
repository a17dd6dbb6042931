/*
 * Runs the game page against a local game server and waits on the page's printed API answers. The
 * server is set as SdkApi's base URL, given member m1001, and that member's login is saved on a
 * bare activity. System.out is captured while the page opens for game 1001, until a getUserInfo
 * answer is printed and the page shows more than one text. The capture is then replayed to the
 * console, the page's texts are printed and the screen is drawn to target/games.png.
 */
package testing;

import android.app.Activity;
import android.view.View;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import examples.GamePage;
import gameserver.GameServer;

/**
 * The README's start of part C: the game server stand-in, a signed-in player, the host's game page
 * calling APIs by name (their answers printed), then what the page shows, printed and drawn to
 * target/games.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartGames {

    @Test
    public void gamePage() throws Exception {
        GameServer server = new GameServer(0);
        SdkApi.baseUrl = server.baseUrl();
        server.addMember("m1001", "token-1001", "小明");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The member id and token match the ones just added to the server.
        LoginManager.saveLoginInfo(page, new LoginResultBean("m1001", "token-1001"));

        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each print reaches the buffer at once, where the waitFor condition
        // can see it.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            GamePage.open(page, "1001");
            AppHarness.waitFor(() -> printed.toString().contains("getUserInfo ->")
                    && AppHarness.shownTexts(page.getWindow().getDecorView()).size() > 1);
        } finally {
            // Restored in finally so the console comes back even when waitFor throws.
            System.setOut(console);
        }
        System.out.print(printed.toString("UTF-8"));
        View root = page.getWindow().getDecorView();
        System.out.println("Game page shows: " + AppHarness.shownTexts(root));
        AppHarness.drawTo(root, "target/games.png");
        server.stop();
    }
}
