/*
 * Checks the sound toggle through the game's flag, both HUD sound buttons and the preference saved
 * for a second Phone. It also checks the view intent the rate button starts.
 */
package com.welberix.trex;

import static com.welberix.trex.Player.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.welberix.trex.gameplay.Menu;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * A checked sound button means muted, so each button must read the opposite of the sound flag.
     */
    private static void assertSound(Phone phone, boolean on) {
        Menu menu = field(phone.screen(), "hud");
        assertEquals(on, phone.game().sounds.isSoundEnabled());
        assertEquals(!on, Player.<ImageButton>field(menu, "soundButton").isChecked());
        assertEquals(!on, Player.<ImageButton>field(menu, "scoreSoundButton").isChecked());
    }

    /** The sound button mutes and unmutes, both sound buttons follow, and the choice is kept for the next launch. */
    @Test
    public void soundButtonMutesAndIsKept() {
        Phone phone = new Phone();
        phone.seconds(0.5f);
        assertSound(phone, true);
        phone.tap("sound");
        assertSound(phone, false);
        // The default is true, so only a stored false passes; the check at the next tap uses the
        // default false for the same reason.
        assertFalse(Player.saved().getBoolean("trex.sound.status", true));
        phone.tap("sound");
        assertSound(phone, true);
        assertTrue(Player.saved().getBoolean("trex.sound.status", false));
        // A third tap mutes again before finish, so the next Phone must start muted.
        phone.tap("sound");
        phone.finish();

        Phone next = new Phone();
        assertSound(next, false);
        Player.play(next);
        Player.jump(next);
        // Muted from launch, the whole run and the jump play no sound at all.
        assertEquals(0, next.played().size());
    }

    /** The rate button opens the store page of the app's own package. */
    @Test
    public void rateOpensTheStorePage() {
        Phone phone = new Phone();
        phone.seconds(0.5f);
        phone.tap("rate");
        Intent page = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The data must be the store page for the package com.welberix.trex.
        assertEquals("https://play.google.com/store/apps/details?id=com.welberix.trex", page.getDataString());
    }
}
