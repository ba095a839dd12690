/*
 * Tests the jump three ways: through taps on a Phone with the sounds counted, through a Trex
 * stepped in 1 ms updates to check its height and landing, and through TrexInputHandler to check
 * which touches it accepts. played tells sounds apart by exact volume and loop count. A loop of -1
 * marks the repeating run sound and 0 a sound played once. The tapped test relies on a jump
 * lasting 0.5 s, which jumpAndLanding measures.
 */
package com.welberix.trex;

import static com.welberix.trex.Player.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.welberix.trex.player.Trex;
import com.welberix.trex.player.Trex.PlayerState;
import com.welberix.trex.player.TrexInputHandler;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumpTest {

    /**
     * Float volumes are compared with ==, so only the exact value passed when the sound was played
     * is counted.
     */
    private static long played(Phone phone, float volume, int loop) {
        return phone.played().stream().filter(sound -> sound.leftVolume == volume && sound.loop == loop).count();
    }

    /** A tap jumps with its sound and stops the run loop; a held touch jumps again on landing; a release in the air does not. */
    @Test
    public void tapJumpsAndHoldRepeats() {
        Phone phone = new Phone();
        Player.play(phone);
        Trex trex = field(phone.screen(), "dinosaur");
        long runLoops = played(phone, 1, -1);
        // One run loop started when the run began.
        assertEquals(1, runLoops);

        phone.touch(MotionEvent.ACTION_DOWN, 400, 400);
        assertEquals(PlayerState.jumping, trex.getState());
        assertEquals(1, played(phone, 1, 0));
        assertFalse(field(phone.game().sounds, "runPlaying"));
        // A jump lasts 0.5 s, so the held touch makes a second jump on landing: a second one-shot
        // sound, and the run loop started once more between the two jumps.
        phone.seconds(0.5f);
        assertEquals(PlayerState.jumping, trex.getState());
        assertEquals(2, played(phone, 1, 0));
        assertEquals(2, played(phone, 1, -1));

        // Released in the air: the 0.6 s that follows covers this jump's landing without a third
        // jump.
        phone.touch(MotionEvent.ACTION_UP, 400, 400);
        phone.seconds(0.6f);
        assertEquals(PlayerState.running, trex.getState());
        assertEquals(2, played(phone, 1, 0));
        // Landing for good starts the run loop a third time and sets runPlaying back on.
        assertEquals(3, played(phone, 1, -1));
        assertTrue(field(phone.game().sounds, "runPlaying"));
    }

    /**
     * The dinosaur is advanced by many small updates, one per millisecond, rather than one large
     * one; step(trex, 250) makes 250 updates totalling 0.25 s.
     */
    private static void step(Trex trex, int milliseconds) {
        for (int step = 0; step < milliseconds; step++) trex.update(0.001f);
    }

    /** A jump at 40 against the fall rate peaks 5 high at 0.25 s and lands at 0.5 s, jumping again only while wanted. */
    @Test
    public void jumpAndLanding() {
        Phone phone = new Phone();
        // It starts at y -2.4, so a peak 5 higher is 2.6, which is what the next check expects at
        // 0.25 s.
        Trex trex = new Trex(phone.game(), -12.5f, -2.4f, 2.1875f, 2.1875f);
        trex.setSpeed(phone.activity.getTrexSpeed());
        trex.jump();
        step(trex, 250);
        assertEquals(2.6f, trex.getPosY(), 0.05f);
        step(trex, 240);
        assertEquals(PlayerState.jumping, trex.getState());
        // Repeat is turned off at 490 ms, before the landing at 500 ms, so this jump ends on the
        // ground.
        trex.setRepeatJump(false);
        step(trex, 20);
        assertEquals(PlayerState.running, trex.getState());
        // The landing puts the dinosaur back at exactly -2.4, with no tolerance.
        assertEquals(-2.4f, trex.getPosY(), 0);
        // Repeat reads true again after the landing, although it was set false in the air.
        assertTrue(trex.isRepeatJump());

        trex.jump();
        step(trex, 510);
        // Repeat is on, so at 510 ms a new jump has started from the 500 ms landing.
        assertEquals(PlayerState.jumping, trex.getState());
    }

    /** Touches jump only a running dinosaur; a release or a cancel in the air stops the repeat; on the ground it does not. */
    @Test
    public void touchRules() {
        Phone phone = new Phone();
        Trex trex = new Trex(phone.game(), -12.5f, -2.4f, 2.1875f, 2.1875f);
        TrexInputHandler handler = new TrexInputHandler(trex);
        trex.setState(PlayerState.idle);
        // An idle dinosaur refuses the touch and stays idle.
        assertFalse(handler.touchDown(0, 0, 0, 0));
        assertEquals(PlayerState.idle, trex.getState());

        trex.setState(PlayerState.running);
        // A release on the ground leaves the repeat on.
        handler.touchUp(0, 0, 0, 0);
        assertTrue(trex.isRepeatJump());
        assertTrue(handler.touchDown(0, 0, 0, 0));
        assertEquals(PlayerState.jumping, trex.getState());
        // A second touch while in the air is refused.
        assertFalse(handler.touchDown(0, 0, 0, 0));
        handler.touchCancelled(0, 0, 0, 0);
        assertFalse(trex.isRepeatJump());

        // The cancel left repeat off; now the touch is accepted, yet the dinosaur stays running.
        trex.setState(PlayerState.running);
        assertTrue(handler.touchDown(0, 0, 0, 0));
        assertEquals(PlayerState.running, trex.getState());
    }
}
