/*
 * Starts the app as the launcher would, from the manifest's launch intent, and follows it from
 * SplashActivity to GameActivity. The splash picks its image by orientation, and the checks
 * compare the resource id its ImageView's drawable was created from with ids looked up by name. In
 * portrait the splash must start GameActivity and finish within 3.1 seconds of main-looper time.
 * In landscape it falls back to the generic image and logs the name it looked for.
 */
package com.n7277p.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.n7277p.game.GameActivity;
import com.tellerel.sdk2.init.KyzhManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Jobs 1 and 2: the app starts from the manifest's launcher, through the splash to the game. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the manifest's launcher Activity from its launch intent, as Android would. */
    private Activity startApp() throws Exception {
        // The launcher Activity comes from the manifest's launcher entry rather than being named
        // here, so the manifest is tested too.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // The launch intent is passed on, so the Activity gets the intent it would get on a real
        // start.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    private int splashImage(Activity splash) {
        ImageView view = splash.findViewById(MuFengUtils.getIdByName(app, "id", "iv_game_splash"));
        // getCreatedFromResId gives the drawable resource the image was made from, so images are
        // compared by id rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void appStartsThroughTheSplashToTheGame() throws Exception {
        // Robolectric creates the app's Application before the test runs, and the SDK manager must
        // already hold that same object.
        assertSame(app, KyzhManager.getInstance().getApplication());

        Activity splash = startApp();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(MuFengUtils.getIdByName(app, "drawable", "n7277p_game_splash_p"), splashImage(splash));

        // Runs main-thread tasks posted with delays of up to 3.1 seconds, which must include the
        // splash's start of the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds the game from the very intent the splash sent, so the game must start from what
        // the splash passed on.
        Robolectric.buildActivity(GameActivity.class, next).setup();
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeFallsBackToTheGenericSplash() throws Exception {
        Activity splash = startApp();
        // The generic image is shown, and the first SplashActivity log line names the landscape
        // image it looked for first.
        assertEquals(MuFengUtils.getIdByName(app, "drawable", "n7277p_game_splash"), splashImage(splash));
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").get(0).msg.contains("n7277p_game_splash_l"));
    }
}
