/*
 * Drives the game's account, payment, role-upload and exit calls through GameActivity's adapters,
 * and reads every outcome back from Robolectric's ShadowLog. The game's results are the lines
 * under tag N7277SDK, and the orders and roles handed to the SDK are the lines under KyzhManager.
 * Before each test, the one KyzhManager instance is reset to nobody signed in and unpaid, and a
 * new GameActivity is built, which already logs the init results. The helpers clear the whole log
 * as they read, so each check sees only what the calls since the last read produced.
 */
package com.n7277p.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.n7277p.game.GameActivity;
import com.n7277p.sdk.open.N7277OrderInfo;
import com.n7277p.sdk.open.N7277Params;
import com.n7277p.sdk.open.N7277RoleInfo;
import com.tellerel.sdk2.init.KyzhManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 3 to 10: the game's calls through its adapters, MuFengSdk and the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * getInstance returns one static instance, so startGame resets its sign-in and paid state
     * rather than getting a fresh object.
     */
    private final KyzhManager kyzh = KyzhManager.getInstance();
    private GameActivity game;

    @Before
    public void startGame() {
        // A null uid makes onKyzhLogin and onKyzhLogout answer "not signed in", and paid false
        // makes onKyzhPay answer "unpaid".
        kyzh.signIn(null, null);
        kyzh.setPaid(false);
        // setup runs onCreate, which builds the adapters, and building the Activity logs the init
        // results. Those lines stay in ShadowLog until read, which is why most tests start by
        // calling results().
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Reads without clearing, so a later take or results() still sees the same lines.
     */
    private static List<String> lines(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The log lines under a tag, then forgets every log line. */
    private static List<String> take(String tag) {
        // Clearing drops the lines of every tag, not just this one, so a test that needs two tags
        // must read the other with lines() first.
        List<String> lines = lines(tag);
        ShadowLog.clear();
        return lines;
    }

    private static List<String> results() {
        return take("N7277SDK");
    }

    /**
     * Calls initSDK on the MuFengSdk instance directly with these two values instead of the assets
     * file. An empty value makes KyzhManager's init fail and leaves it uninitialised for later
     * logins.
     */
    private void initWith(String appid, String loginkey) {
        Map<String, String> params = new HashMap<>();
        params.put("appid_mufeng", appid);
        params.put("loginkey_mufeng", loginkey);
        MuFengSdk.getInstance().initSDK(game, new N7277Params(params));
    }

    @Test
    public void initReportsSuccessAndRefusal() {
        List<String> results = results();
        // Code 1 comes first, then the InitResult, both from the init that ran while the Activity
        // was built.
        assertTrue(results.get(0).startsWith("onResult 1 "));
        assertEquals("onInitResult InitResult{success=true}", results.get(1));

        // An empty appid fails onKyzhInit's emptiness check, so only code 2 is reported and no
        // InitResult follows.
        initWith("", "key");
        assertEquals(Collections.singletonList("onResult 2 MuFeng init failure"), results());
    }

    @Test
    public void loginReportsTheSignedInUserOrFails() {
        results();
        // With nobody signed in, onKyzhLogin errors and the game sees code 4.
        game.user.login();
        assertTrue(results().get(0).startsWith("onResult 4 "));

        kyzh.signIn("tok1", "u1");
        game.user.login();
        List<String> results = results();
        assertEquals(2, results.size());
        assertTrue(results.get(0).startsWith("onResult 3 "));
        // The user map carries the uid under four keys; checking its text with contains keeps the
        // test free of entry order.
        for (String entry : new String[]{"uid=u1", "userid=u1", "user_id=u1", "userId=u1", "token=tok1"}) {
            assertTrue(results.get(1), results.get(1).contains(entry));
        }

        // Still signed in, but the SDK's init was refused.
        initWith("", "");
        // Drops the code 2 from the refused init; the next login then fails on "not initialized"
        // although u1 is still signed in.
        results();
        game.user.login();
        assertTrue(results().get(0).startsWith("onResult 4 "));
    }

    @Test
    public void accountSwitchIsALogoutThenTheNextLoginReportsTheNewUserOnce() {
        kyzh.signIn("tok1", "u1");
        results();
        // switchAccount signs in u2 and fires the listener the channel registered, which reports
        // code 5 and then a logout.
        kyzh.switchAccount("tok2", "u2");
        List<String> results = results();
        assertTrue(results.get(0).startsWith("onResult 5 "));
        assertEquals("onLogout", results.get(1));

        // Signed out at the SDK: only the held user can answer the next login.
        kyzh.signIn(null, null);
        // onKyzhLogin would now error, so the single onLoginResult line, with no code 3 before it,
        // can only come from the user held since the switch.
        game.user.login();
        List<String> held = results();
        assertEquals(1, held.size());
        assertTrue(held.get(0), held.get(0).startsWith("onLoginResult ") && held.get(0).contains("uid=u2"));
        // One login uses up the held user; this one reaches KyzhManager and fails with code 4.
        game.user.login();
        assertTrue(results().get(0).startsWith("onResult 4 "));
    }

    @Test
    public void logoutReportsCodeFiveThenSixWithNobodySignedIn() {
        kyzh.signIn("tok1", "u1");
        results();
        // onKyzhLogout clears the sign-in before reporting success, so the second logout below
        // finds no uid.
        game.user.logout();
        List<String> results = results();
        assertTrue(results.get(0).startsWith("onResult 5 "));
        assertEquals("onLogout", results.get(1));

        game.user.logout();
        assertEquals(Collections.singletonList("onResult 6 MuFeng logout fail not signed in"), results());
    }

    @Test
    public void payHandsTheOrderOnAndReportsUnpaidOrPaid() {
        results();
        // The order's id fills both cpOrderId and extinfo, price becomes amount and roleId becomes
        // charid, as the logged PayBean shows.
        game.pay.pay(new N7277OrderInfo("order-1", "s9", "600", "role-7"));
        assertEquals(Collections.singletonList("onKyzhPay PayBean{cpOrderId=order-1, serverId=s9,"
                + " amount=600, charid=role-7, extinfo=order-1}"), lines("KyzhManager"));
        // Paid is still false from startGame, so onKyzhPay calls error("unpaid"), which the game
        // sees as code 8 followed by that text.
        assertEquals(Collections.singletonList("onResult 8 MuFeng pay failured: unpaid"), results());

        kyzh.setPaid(true);
        game.pay.pay(new N7277OrderInfo("order-2", "s9", "600", "role-7"));
        assertEquals(Collections.singletonList("onResult 7 MuFeng pay success"), results());
    }

    @Test
    public void roleUploadSendsTypesOneToThreeOnly() {
        // Clears the log so each round sees only its own upload.
        take("KyzhManager");
        for (String type : new String[]{"1", "2", "3", "4"}) {
            // submitExtraData answers true for all four types, even type 4, which uploads nothing.
            assertTrue(game.user.submitExtraData(new N7277RoleInfo(type, "s9", "Server Nine",
                    "role-7", "Hero", "30", "1200", "0", "0")));
            List<String> uploads = take("KyzhManager");
            if (type.equals("4")) {
                assertTrue(uploads.isEmpty());
            } else {
                // Only the name, id, level, power and server fields reach the RoleBean; partyName
                // and gender are left out.
                assertEquals(Collections.singletonList("onKyzhUpRole RoleBean{roleName=Hero, charId=role-7,"
                        + " level=30, power=1200, serverId=s9, serverName=Server Nine}"), uploads);
            }
        }
    }

    @Test
    public void exitLogsItsStart() {
        // Clears earlier lines under this tag so only what exit logs is compared.
        take("MuFeng");
        game.user.exit();
        assertEquals(Collections.singletonList("exit start"), take("MuFeng"));
    }

    @Test
    public void utilsReadConfigMetaDataAndIds() {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the properties file from the app's assets into a map of key to value.
        Map<String, String> config = MuFengUtils.getAssetPropConfig(app, "n7277p_config.properties");
        assertEquals("10001", config.get("appid_mufeng"));
        // The file's login key line ends with a tab.
        assertEquals("mufeng-login-key", config.get("loginkey_mufeng"));
        // A file that does not exist gives null rather than an empty map.
        assertNull(MuFengUtils.getAssetPropConfig(app, "missing.properties"));

        // Reads the GAME_ACTIVITY meta-data that the manifest gives SplashActivity; a missing key
        // gives null.
        assertEquals(GameActivity.class.getName(),
                MuFengUtils.getActivityMetaData(app, SplashActivity.class, "GAME_ACTIVITY"));
        assertNull(MuFengUtils.getActivityMetaData(app, SplashActivity.class, "ABSENT"));
        // An unknown resource name gives 0 instead of throwing.
        assertEquals(0, MuFengUtils.getIdByName(app, "drawable", "no_such_image"));
    }
}
