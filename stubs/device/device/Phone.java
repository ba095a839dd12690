// Stand-in for the phone that runs the game: under Robolectric it plays the device's part that Robolectric
// lacks: the GL surface, frames at 60 a second of game time, touches on the screen, and the speaker.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.welberix.trex.AndroidLauncher;
import com.welberix.trex.GameState;
import com.welberix.trex.TrexGame;
import com.welberix.trex.gameplay.GamePlayScreen;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

public class Phone {

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? ShadowGLES20.string((Integer) args[0]) : null);

    /** Launches the game: the activity starts, then its GL surface is made, which creates the game. */
    public Phone() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        View view = activity.getGameView();
        // The surface callbacks run here on the test thread, where a device's GLSurfaceView calls
        // them on its own GL thread.
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
        frames(1);
    }

    /** Draws frames, each 1/60 s of game time, and runs what the main looper has due after each. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Moving lastFrameTime one sixtieth of a second back makes AndroidGraphics measure a
            // frame of about 1/60 s however long the test really took, where a device measures the
            // real time between frames.
            ReflectionHelpers.setField(graphics, "lastFrameTime", System.nanoTime() - 1_000_000_000L / 60);
            graphics.onDrawFrame(gl);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public void seconds(float seconds) {
        frames(Math.round(seconds * 60));
    }

    /** Puts a finger down on the screen, or lifts it, at that point, then draws the frame that reads it. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getGameView().dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }

    /** Taps the visible button of that name where it is drawn on the screen. */
    public void tap(String name) {
        Actor button = button(name);
        Vector2 at = button.getStage().stageToScreenCoordinates(
                button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
    }

    /** The visible button of that name on the menu's stage, which takes the touches first, or null. */
    public Actor button(String name) {
        Stage stage = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
        return find(stage.getRoot(), name);
    }

    private static Actor find(Group group, String name) {
        if (!group.isVisible()) return null;
        for (Actor actor : group.getChildren()) {
            if (actor.isVisible() && name.equals(actor.getName())) return actor;
            Actor found = actor instanceof Group ? find((Group) actor, name) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Ends the activity as leaving it does; the backend waits for one more frame, which the GL thread draws. */
    public void finish() {
        activity.finish();
        Thread glThread = new Thread(() -> {
            while (!(Boolean) ReflectionHelpers.getField(graphics, "destroy")) Thread.yield();
            graphics.onDrawFrame(gl);
        });
        glThread.setDaemon(true);
        glThread.start();
        controller.pause().stop().destroy();
    }

    /** What the speaker played, in order: each sound's volume, and whether it loops. */
    public List<ShadowSoundPool.Playback> played() {
        SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        return ReflectionHelpers.getField(Shadow.extract(pool), "playedSounds");
    }

    public TrexGame game() {
        return (TrexGame) activity.getApplicationListener();
    }

    public GamePlayScreen screen() {
        return (GamePlayScreen) game().getScreen();
    }

    public GameState state() {
        return ReflectionHelpers.getField(screen(), "state");
    }

    /** The score that the screen shows. */
    public String scoreShown() {
        Object scoreDisplay = ReflectionHelpers.getField(screen(), "scoreDisplay");
        return ReflectionHelpers.<com.badlogic.gdx.scenes.scene2d.ui.Label>getField(scoreDisplay, "scoreLabel").getText().toString();
    }
}
