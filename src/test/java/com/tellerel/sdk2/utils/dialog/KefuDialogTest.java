/*
 * Checks KefuDialog over a GameActivity: at most one dialog shows, its QR image loads from a file
 * URI, and its close button and image are placed by orientation. Tapping the image opens the
 * configured URL or shows a toast, and a pending request shows once after a delay. setUp writes a
 * real PNG to a temporary file and puts its URI and the URL into j.k before building the Activity,
 * so the dialog has a QR to load. KefuDialog is used only through static calls, so tearDown
 * dismisses its dialog and clears the pending flag, keeping one test's state from reaching the
 * next.
 */
package com.tellerel.sdk2.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.n7277p.game.GameActivity;
import com.tellerel.sdk2.beans.Config;
import com.tellerel.sdk2.j;
import com.tellerel.sdk2.utils.CPResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Job 11: the customer-service QR dialog, shown over the game's Activity. */
@RunWith(RobolectricTestRunner.class)
public class KefuDialogTest {

    private static final String KEFU_URL = "https://kefu.example.com/chat";

    /**
     * JUnit deletes the folder, and the PNG in it, after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity game;

    @Before
    public void setUp() throws Exception {
        File qr = folder.newFile("qr.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            // A real encoded PNG gives the image loader something to decode; PNG is lossless, so
            // the quality of 100 is ignored.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the Activity is built. show reads it at call time, as the test that swaps in
        // an empty QR string relies on.
        j.k = new Config.Data(Uri.fromFile(qr).toString(), KEFU_URL);
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        KefuDialog.dismiss();
        // Without this, a pending flag left set by one test would make the next test's showPending
        // show a dialog.
        KefuDialog.setPending(false);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock, running the tasks posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Dialog shown() {
        // The latest dialog shown in this test, or null if none was shown.
        return ShadowDialog.getLatestDialog();
    }

    private static ImageView view(Dialog dialog, String name) {
        return dialog.findViewById(CPResourceUtil.getId(name));
    }

    private static FrameLayout.LayoutParams params(Dialog dialog, String name) {
        return (FrameLayout.LayoutParams) view(dialog, name).getLayoutParams();
    }

    @Test
    public void showsOneDialogWithTheQrAndTheCloseButtonBelowInPortrait() throws Exception {
        KefuDialog.show(game);
        KefuDialog.show(game);
        // The second show puts up a new dialog and the first stops showing, so show replaces a
        // dialog rather than stacking a second on top.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        Dialog dialog = shown();
        assertTrue(dialog.isShowing());

        ImageView qr = view(dialog, "ivKefu");
        // Picasso decodes on its own thread and posts the result after a delay.
        for (int i = 0; i < 100 && qr.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(300);
        }
        assertNotNull(qr.getDrawable());

        // Default screen 320x470 at density 1: close button 30, gap 12.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params(dialog, "ivClose").gravity);
        // 42 is the close button's 30 plus the gap of 12, so the image leaves room for the button
        // below it.
        assertEquals(42, params(dialog, "ivKefu").bottomMargin);
        assertEquals(256, qr.getMaxWidth());
        assertEquals(296, qr.getMaxHeight());

        // The first dialog's dismissal, run late, must not forget the second.
        KefuDialog.dismissByActivity(game);
        assertFalse(dialog.isShowing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void placesTheCloseButtonTopRightInLandscape() {
        KefuDialog.show(game);
        Dialog dialog = shown();
        assertEquals(Gravity.TOP | Gravity.END, params(dialog, "ivClose").gravity);
        // In landscape the same 42 becomes a right margin, clearing the close button at the
        // image's side.
        assertEquals(42, params(dialog, "ivKefu").rightMargin);
        assertEquals(15, params(dialog, "ivKefu").topMargin);
        assertEquals(188, view(dialog, "ivKefu").getMaxWidth());
        assertEquals(249, view(dialog, "ivKefu").getMaxHeight());
    }

    @Test
    public void showsNothingWithoutAnActivityAQrOrALiveActivity() {
        // Three refusals in turn: a null Activity, a finished one, and a live Activity with an
        // empty QR string. None of them may show a dialog, so the latest dialog stays null.
        KefuDialog.show(null);
        game.finish();
        KefuDialog.show(game);
        j.k = new Config.Data("", KEFU_URL);
        // A new live Activity, so only the empty QR string can stop this show.
        KefuDialog.show(Robolectric.buildActivity(GameActivity.class).setup().get());
        assertNull(shown());
    }

    @Test
    public void tappingTheQrOpensTheUrlOrTellsThereIsNoBrowserAndCloseDismisses() {
        KefuDialog.show(game);
        Dialog dialog = shown();

        // Robolectric's package manager resolves no browser by default, so the tap shows the
        // no-browser toast and starts nothing.
        view(dialog, "ivKefu").performClick();
        assertEquals(game.getString(CPResourceUtil.getStringId("kyzh_kefu_no_browser")),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for exactly the VIEW intent on the URL, so the same tap now resolves
        // and starts it.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(KEFU_URL)), browser);
        view(dialog, "ivKefu").performClick();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(KEFU_URL, started.getDataString());

        // The close button dismisses the dialog.
        view(dialog, "ivClose").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showPendingShowsOnceAfterItsDelay() {
        // With the pending flag unset, showPending shows nothing, even after its delay has passed.
        KefuDialog.showPending(game);
        idle(300);
        assertNull(shown());

        KefuDialog.setPending(true);
        // The first call clears the flag at once, so the second finds nothing pending and only one
        // dialog is ever shown.
        KefuDialog.showPending(game);
        KefuDialog.showPending(game);
        assertFalse(KefuDialog.isPending());
        // Nothing shows at 299 ms of looper time, and the dialog appears at 300.
        idle(299);
        assertNull(shown());
        idle(1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dismissByActivityDismissesOnlyTheOwnersDialog() {
        KefuDialog.show(game);
        Dialog dialog = shown();
        // Another Activity's dismissByActivity leaves this dialog showing; only its owner's call
        // dismisses it.
        KefuDialog.dismissByActivity(Robolectric.buildActivity(GameActivity.class).setup().get());
        assertTrue(dialog.isShowing());
        KefuDialog.dismissByActivity(game);
        assertFalse(dialog.isShowing());
    }
}
