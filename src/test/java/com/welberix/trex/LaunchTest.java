/*
 * One Robolectric test that waits half a second after launch and then checks the start-up state.
 * It covers the layout, with the game view first and a visible banner second, the ad flags read by
 * reflection, the loaded assets and the game's scores and sounds. It also covers the connectivity
 * receiver, the sign-in screen started for a result, and the main menu's state and buttons.
 */
package com.welberix.trex;

import static com.welberix.trex.Player.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.assets.AssetManager;
import com.welberix.trex.platform.GooglePlayClient;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The launcher sets up the services and ads, lays out the game, and the game opens the main menu. */
    @Test
    public void startsToTheMainMenu() {
        Phone phone = new Phone();
        phone.seconds(0.5f);
        AndroidLauncher launcher = phone.activity;
        GooglePlayClient services = (GooglePlayClient) launcher.getGameServices();
        TrexGame game = phone.game();

        // The game view's parent holds the layout; child 0 must be that same view and child 1 the
        // banner.
        ViewGroup layout = (ViewGroup) launcher.getGameView().getParent();
        assertSame(launcher.getGameView(), layout.getChildAt(0));
        View banner = layout.getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(field(services.ads, "bannerLoaded"));
        assertTrue(field(game.ads, "interstitialLoaded"));
        assertTrue(field(game.ads, "rewardReady"));

        AssetManager assets = game.loader.getAssetManager();
        // isFinished means the load queue is empty; each kind of asset is then spot-checked once:
        // image, sprite sheet, sound and font.
        assertTrue(assets.isFinished());
        for (String asset : new String[] {"ui/logo.png", "catsus_spritesheet.png", "sfx/jump.mp3", "retro_live_score.ttf"})
            assertTrue(asset, assets.isLoaded(asset));
        assertNotNull(game.scores);
        assertNotNull(game.sounds);

        // The receiver registered for the connectivity action must be the launcher's own
        // networkReceiver object.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).contains(launcher.networkReceiver));
        // The first screen started for a result carries the request code the client holds for
        // sign-in.
        assertEquals(services.signInRequestCode, shadowOf(launcher).getNextStartedActivityForResult().requestCode);

        assertEquals(GameState.waitingForSessionStart, phone.state());
        assertTrue(Player.<com.badlogic.gdx.scenes.scene2d.ui.Table>field(field(phone.screen(), "hud"), "mainTable").isVisible());
        // Each main-menu button must be found by its name.
        for (String button : new String[] {"play", "rate", "leaderboard", "sound"}) assertNotNull(button, phone.button(button));
    }
}
