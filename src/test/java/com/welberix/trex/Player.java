/*
 * Static helpers shared by every test: a reflective field reader, the game's preferences, a
 * network switch, and the steps of a run. play must come first, because runTo and crash loop only
 * while the state is play. runTo jumps when obstacleAhead judges that a cactus or a low bird will
 * be under the jump's peak. crash lets the first hit end the run.
 */
package com.welberix.trex;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;

import com.badlogic.gdx.utils.Array;
import com.welberix.trex.gameplay.GamePlayScreen;
import com.welberix.trex.obstacles.Bird;
import com.welberix.trex.obstacles.Cactus;
import com.welberix.trex.player.Trex;

import device.Phone;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The player's part in the tests: taps play, jumps what would hit the dinosaur, and reads the screen. */
public final class Player {

    private Player() {
    }

    /**
     * T is taken from the caller's target type; a field of another type fails with a
     * ClassCastException at the assignment, not here.
     */
    public static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    /** The game's saved preferences on this device. */
    public static SharedPreferences saved() {
        // The preferences file is named after the package and opened in private mode; this is
        // where the scores and sound tests read saved values.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.welberix.trex", Context.MODE_PRIVATE);
    }

    /** Connects the device to a network, or cuts it off. */
    public static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the device with no connection at all.
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Waits for the menu, taps play, and waits out the second before the run. */
    public static void play(Phone phone) {
        phone.seconds(0.5f);
        phone.tap("play");
        // 1.1 s covers the wait of about one second that RunTest sees between waitStateTransition
        // and play.
        phone.seconds(1.1f);
    }

    public static float score(Phone phone) {
        return field(phone.screen(), "score");
    }

    /** Taps the screen away from the buttons. */
    public static void jump(Phone phone) {
        phone.touch(MotionEvent.ACTION_DOWN, 400, 400);
        phone.touch(MotionEvent.ACTION_UP, 400, 400);
    }

    /** Runs until the score reaches the given one, jumping each cactus and each bird as low as the dinosaur. */
    public static void runTo(Phone phone, float score) {
        while (score(phone) < score) {
            // A crash before the target fails the test and reports the score reached.
            if (phone.state() != GameState.play) throw new AssertionError("the run ended at " + score(phone));
            if (obstacleAhead(phone.screen())) jump(phone); else phone.frames(1);
        }
    }

    /** Runs without jumping until the dinosaur hits something. */
    public static void crash(Phone phone) {
        while (phone.state() == GameState.play) phone.frames(1);
    }

    /** Whether the running dinosaur should jump now, so that it is highest over what comes. */
    private static boolean obstacleAhead(GamePlayScreen screen) {
        Trex trex = field(screen, "dinosaur");
        // Only a running dinosaur can take a jump.
        if (trex.getState() != Trex.PlayerState.running) return false;
        // The jump peaks after 0.25 s, so 0.25 × runningSpeed is how far the world moves before
        // the peak; at 14.5 the reach is 3.625 + 0.17 = 3.795.
        float reach = 0.25f * Player.<Float>field(screen, "runningSpeed") + 0.17f;
        Array<Actor> ahead = new Array<>();
        for (Cactus cactus : Player.<Array<Cactus>>field(screen, "obstacles")) ahead.add(cactus);
        // Birds at y -1.5 or lower are low enough to hit; higher ones are left out.
        for (Bird bird : Player.<Array<Bird>>field(screen, "birds")) if (bird.getPosY() <= -1.5f) ahead.add(bird);
        for (Actor actor : ahead) {
            float distance = actor.getPosX() - trex.getPosX();
            // Only things ahead of the dinosaur, at a distance above 0 and no more than reach,
            // call for a jump.
            if (distance > 0 && distance <= reach) return true;
        }
        return false;
    }
}
