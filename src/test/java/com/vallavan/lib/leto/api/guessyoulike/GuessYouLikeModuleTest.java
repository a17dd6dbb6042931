/*
 * Tests the guess-you-like module for game "1002" through the GameCalls rule: create, show, hide
 * and destroy called by API name; show and destroy called directly before any create; and a show
 * that waits for the config switch. A status of 0 in an answer is read as success. The strip is
 * located by a resource name resolved at run time, and its parent is the panel whose visibility is
 * toggled.
 */
package com.vallavan.lib.leto.api.guessyoulike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.galrenex.leto.game.base.utils.MResource;
import com.vallavan.lib.leto.GameCalls;
import com.vallavan.lib.leto.Leto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class GuessYouLikeModuleTest {
    /**
     * A fresh game server, page and container for each test.
     */
    @Rule
    public final GameCalls game = new GameCalls("1002");

    @Test
    public void stripShowsTheOtherGamesAndATapOpensOne() throws Exception {
        assertEquals(0, game.call("createGuessYouLike", "{}").getInt("status"));
        View strip = game.page.getWindow().getDecorView().findViewById(MResource.getIdByName(game.page, "R.id.leto_listView"));
        View panel = (View) strip.getParent();
        // The panel exists but stays hidden after create.
        assertEquals(View.GONE, panel.getVisibility());

        assertEquals(0, game.call("GuessYouLike_show", "{}").getInt("status"));
        AppHarness.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // Three other games are listed in the strip.
        assertEquals(Arrays.asList("Tower Stack", "Star Racer", "Word Hunt"), AppHarness.shownTexts(panel));

        ViewGroup row = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        // JUMPS is cleared so only this tap is recorded.
        Leto.JUMPS.clear();
        // The second child of the first row is the second game, 1003.
        row.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("1002 -> 1003 (Star Racer) from GUESS_YOU_LIKE"), Leto.JUMPS);

        assertEquals(0, game.call("GuessYouLike_hide", "{}").getInt("status"));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(0, game.call("GuessYouLike_destroy", "{}").getInt("status"));
        // Destroy detaches the panel from the window.
        assertNull(panel.getParent());
    }

    @Test
    public void showAndDestroyBeforeCreateAnswerWithoutAStrip() throws Exception {
        // Built directly on the page, with no create call, to check show and destroy without a
        // strip.
        GuessYouLikeModule module = new GuessYouLikeModule(game.page);
        List<String> answers = new ArrayList<>();
        module.GuessYouLike_show("GuessYouLike_show", "{}", answers::add);
        AppHarness.waitFor(() -> !module.games.isEmpty());
        module.GuessYouLike_destroy("GuessYouLike_destroy", "{}", answers::add);
        assertEquals(2, answers.size());
        assertTrue(answers.get(1), answers.get(1).contains("\"status\":0"));
        // Two answers arrive, the destroy answer has status 0, and no view was ever made.
        assertNull(module.view);
    }

    @Test
    public void aShowWaitingForTheSwitchLoadsOnceItTurnsOn() throws Exception {
        // With the switch off, create and show are accepted but nothing loads.
        game.container.getAppConfig().setGuessYouLikeEnabled(false);
        game.call("createGuessYouLike", "{}");
        game.call("GuessYouLike_show", "{}");
        View strip = game.page.getWindow().getDecorView().findViewById(MResource.getIdByName(game.page, "R.id.leto_listView"));
        // Turning the switch on lets the pending show load and reveal the panel.
        game.container.getAppConfig().setGuessYouLikeEnabled(true);
        AppHarness.waitFor(() -> ((View) strip.getParent()).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Tower Stack", "Star Racer", "Word Hunt"), AppHarness.shownTexts(strip));
    }
}
