// The start: runs the game from AndroidLauncher as a phone would, under Robolectric, and prints the game's log:
// the menu shows, one tap on play starts a run, and the phone reads the score off the screen as it runs.
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Phone phone = new Phone();
        System.out.println("phone: assets loaded: " + phone.game().loader.getAssetManager().getAssetNames());
        phone.seconds(1);
        phone.tap("play");
        for (int step = 1; step <= 8; step++) {
            phone.seconds(0.5f);
            System.out.println("phone: the screen shows the score " + phone.scoreShown());
        }
    }
}
