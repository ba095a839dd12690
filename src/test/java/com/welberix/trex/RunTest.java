/*
 * Two tests of a running game. The first follows play through the state changes logged under
 * "GamePlayScreen", then checks the scrolling world, the score rate, the milestone sound at volume
 * 0.2 and the speed. The second sets the private score and dayNightTimer by reflection and calls
 * updateScore for one 60 fps frame. This checks which crossings raise the speed and switch day and
 * night.
 */
package com.welberix.trex;

import static com.welberix.trex.Player.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.welberix.trex.gameplay.GamePlayScreen;
import com.welberix.trex.obstacles.Cactus;
import com.welberix.trex.obstacles.Ground;

import device.Phone;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class RunTest {

    /**
     * The milestone sound is told apart only by its exact volume of 0.2.
     */
    private static long scoreSounds(Phone phone) {
        return phone.played().stream().filter(sound -> sound.leftVolume == 0.2f).count();
    }

    /** Play starts a run; the world scrolls, the score rises 8 a second, and 100 points bring a milestone. */
    @Test
    public void playStartsARun() {
        Phone phone = new Phone();
        phone.seconds(0.5f);
        phone.tap("play");
        phone.seconds(0.95f);
        List<String> states = ShadowLog.getLogsForTag("GamePlayScreen").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("Game: ")).collect(Collectors.toList());
        // Only the presence of each transition is checked, not their order.
        assertTrue(states.toString(), states.containsAll(List.of("Game: sessionStart -> gameRestart",
                "Game: gameRestart -> sessionStart", "Game: sessionStart -> waitStateTransition")));
        assertEquals(GameState.waitStateTransition, phone.state());
        phone.seconds(1);
        assertEquals(GameState.play, phone.state());
        // A display of 7 fits about 0.9 s of play at 8 points a second.
        assertEquals("00007", phone.scoreShown());

        GamePlayScreen screen = phone.screen();
        Player.runTo(phone, 99);
        Array<Cactus> cacti = field(screen, "obstacles");
        // Cacti either on the track or freed back to the pool show that at least one was made
        // before 99.
        assertTrue(cacti.size + Player.<Pool<?>>field(screen, "obstaclePool").getFree() > 0);
        // New cacti start at x 20, as reset shows in CactusTest, so every live one has moved left
        // of that.
        for (Cactus cactus : cacti) assertTrue(cactus.getPosX() < 20);
        assertEquals(0, Player.<Array<?>>field(screen, "birds").size);
        // No ground sprite has been left at or beyond -20.
        for (Ground ground : Player.<Array<Ground>>field(screen, "groundSprites")) assertTrue(ground.getPosX() > -20);
        assertTrue(Player.<Array<?>>field(screen, "clouds").size > 0);
        assertEquals(0, scoreSounds(phone));
        Player.runTo(phone, 101);
        // The first milestone sound falls between 99 and 101, and the speed is 14.5 after it.
        assertEquals(1, scoreSounds(phone));
        assertEquals(14.5f, (float) field(screen, "runningSpeed"), 0);
        // The milestone also sets an action running on the score label.
        assertTrue(Player.<Label>field(field(screen, "scoreDisplay"), "scoreLabel").hasActions());
    }

    /** A milestone comes once as the score passes each 100 up to 3500; day turns to night at 500 and back after 300. */
    @Test
    public void milestonesAndDayNight() {
        Phone phone = new Phone();
        Player.play(phone);
        GamePlayScreen screen = phone.screen();
        // One frame at 60 fps; at 8 points a second it adds about 0.133, so 99.9 becomes about
        // 100.03 and crosses 100.
        float step = 1 / 60f;
        // Rows: 99.9 crosses 100 and the speed becomes 14.5; starting at about 100.03 crosses
        // nothing and it stays 14.5; 3499.9 crosses 3500 and it becomes 15; 3509.9 crosses 3510
        // yet stays 15.
        float[][] scoreSpeed = {{99.9f, 14.5f}, {99.9f + step * 8, 14.5f}, {3499.9f, 15}, {3509.9f, 15}};
        for (float[] row : scoreSpeed) {
            ReflectionHelpers.setField(screen, "score", row[0]);
            ReflectionHelpers.callInstanceMethod(screen, "updateScore", ClassParameter.from(float.class, step));
            assertEquals(row[0] + "", row[1], (float) field(screen, "runningSpeed"), 0);
        }

        // Rows: 0.05 stays day; 499.9 crosses 500 into night; 199.9 stays night; 299.9 crosses 300
        // back to day. Each one is read after a 2 s wait.
        float[][] timerNight = {{0.05f, 1}, {499.9f, 0}, {199.9f, 0}, {299.9f, 1}};
        for (float[] row : timerNight) {
            ReflectionHelpers.setField(screen, "dayNightTimer", row[0]);
            ReflectionHelpers.callInstanceMethod(screen, "updateScore", ClassParameter.from(float.class, step));
            phone.seconds(2);
            assertEquals(row[0] + "", row[1] == 1, field(screen, "isDay"));
        }
        // Back in daytime the background colour is f7f7f7.
        assertEquals(Color.valueOf("f7f7f7"), field(screen, "backgroundColor"));
    }
}
