/*
 * Loads the user system through a resumed FanRen and calls it as the game would. The tests check
 * what reaches the native game callback, ChannelInterface, toasts, dialogs and started intents.
 * Answers to channel calls are queued beforehand with Calls.answer, and each call name has its own
 * first-in, first-out queue. A call with nothing queued gets no answer, except init, which gets 0,
 * and buy, which gets -1. setUp clears the records after startup, so each test sees only its own
 * calls.
 */
package com.veltevio.jni.usersystem.implement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelvero.wyfx.chs.junhai.FanRen;
import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import prj.chameleon.channelapi.IAccountActionListener;
import standin.Calls;

/** The game's calls into the user system, as FanRen's start loads it. */
@RunWith(RobolectricTestRunner.class)
public class UserSystemTest implements UserSystemConfig {
    private FanRen activity;
    private UserSystemBase userSystem;

    @Before
    public void setUp() {
        Calls.clear();
        // This is static, so a true value left by debugModeChargesOne would otherwise change the
        // amount in later purchase tests.
        UserSystemBase.isDebugMode = false;
        // Read back through SdkInfo.getGameId; loginSendsTheAccountToTheGame expects it as
        // game_id.
        System.setProperty("junhai.game_id", "g42");
        activity = Robolectric.buildActivity(FanRen.class).create().start().resume().get();
        userSystem = UserSystemManager.sharedInstance().getUserSystem();
        // The second clear drops the startup calls, so indexes like get(0) below point at this
        // test's own calls.
        Calls.clear();
    }

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    /**
     * Each entry is {action, status, result}, as passed to the native game callback.
     */
    private static List<Object[]> game() {
        return Calls.of("nativeCallback");
    }

    private static ProductInfo product() {
        ProductInfo product = new ProductInfo();
        product.itemInfo.orderID = "order-7";
        product.itemInfo.amount = 6;
        product.itemInfo.notifyURL = "http://localhost/pay";
        product.itemInfo.productName = "60 jade";
        product.itemInfo.productID = "jade60";
        product.itemInfo.description = "jade";
        product.roleInfo.roleID = "r1";
        product.roleInfo.roleName = "Han Li";
        product.roleInfo.unitServerID = "s3";
        return product;
    }

    /**
     * Both must hold: terminateProcess was recorded and the activity was finished, which
     * Cocos2dxHelper.terminateProcess does through Cocos2dxActivity's context.
     */
    private boolean ended() {
        return !Calls.of("Cocos2dxHelper.terminateProcess").isEmpty() && activity.isFinishing();
    }

    @Test
    public void loginSendsTheAccountToTheGame() throws Exception {
        // The SDK's uid, session_id and channel reach the game renamed as acode, tokenKey and
        // channel_id, alongside us_type and game_id.
        Calls.answer("login", 0, json("{uid:'u9', session_id:'tok', channel:'c5'}"));
        userSystem.login();

        assertEquals(1, game().size());
        assertEquals(USAction.kActionLogin, game().get(0)[0]);
        assertEquals(USStatusCode.kStatusSuccess, game().get(0)[1]);
        JSONObject login = json((String) game().get(0)[2]);
        assertEquals("junhai", login.getString("us_type"));
        assertEquals("g42", login.getString("game_id"));
        assertEquals("c5", login.getString("channel_id"));
        assertEquals("u9", login.getString("acode"));
        assertEquals("tok", login.getString("tokenKey"));
    }

    @Test
    public void failedLoginReachesTheGameAsAFailure() throws Exception {
        // A non-zero code, here 4, reaches the game as kStatusFail with the plain text "login
        // fail" rather than JSON.
        Calls.answer("login", 4, json("{}"));
        userSystem.login();

        assertArrayEquals(new Object[] {USAction.kActionLogin, USStatusCode.kStatusFail, "login fail"}, game().get(0));
    }

    @Test
    public void accountLogoutFromTheSdkReachesTheGame() {
        // Nothing is queued, so login gets no answer; the test then calls the account listener
        // that login passed to the channel as its second argument.
        userSystem.login();
        ((IAccountActionListener) Calls.of("ChannelInterface.login").get(0)[1]).onAccountLogout();

        assertArrayEquals(new Object[] {USAction.kActionLogout, USStatusCode.kStatusSuccess, "logout"}, game().get(0));
    }

    @Test
    public void purchaseBuysFromTheChannelAndAnswersTheGame() throws Exception {
        // A null pay type is accepted. The buy arguments trace as count 1, amount 6 × 100 = 600,
        // and the notify URL with /yingyongbaojh appended.
        userSystem.purchase(product(), null);

        assertArrayEquals(new Object[] {activity, "order-7", "r1", "Han Li", "s3", "60 jade", "jade60", "jade", 1, 600,
                "http://localhost/pay/yingyongbaojh"}, Calls.of("ChannelInterface.buy").get(0));
        // Nothing is queued for buy, so ChannelInterface answers -1, and the game is still told
        // kStatusSuccess with result SUCCESS.
        assertEquals(USAction.kActionPurchase, game().get(0)[0]);
        assertEquals(USStatusCode.kStatusSuccess, game().get(0)[1]);
        assertEquals(USPayResult.SUCCESS, json((String) game().get(0)[2]).getInt("result"));
    }

    @Test
    public void debugModeChargesOne() {
        UserSystemBase.isDebugMode = true;
        userSystem.purchase(product(), null);

        // Index 9 of buy's recorded arguments is the amount, which is 1 here instead of 600.
        assertEquals(1, Calls.of("ChannelInterface.buy").get(0)[9]);
    }

    @Test
    public void roleDataIsUploadedWithTheFlagsAction() {
        // The game sends lower-case keys; the uploaded map renames them and turns rolelevel 12
        // into the string "12".
        String role = "{serverid:'s3', servername:'Zone 3', rolename:'Han Li', roleid:'r1', rolelevel:12}";
        // Each flag maps to an action code in turn: 2015 gives "1", 444 gives "2" and 442 gives
        // "3". get(i) works because each call records exactly one upload.
        int[] flags = {2015, 444, 442};
        for (int i = 0; i < flags.length; i++) {
            userSystem.extraAPI(flags[i], role);
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) Calls.of("ChannelInterface.uploadUserData").get(i)[1];
            assertEquals(String.valueOf(i + 1), data.get("action"));
            assertEquals("r1", data.get("roleID"));
            assertEquals("Han Li", data.get("roleName"));
            assertEquals("12", data.get("roleLevel"));
            assertEquals("s3", data.get("serverID"));
            assertEquals("Zone 3", data.get("serverName"));
        }
    }

    @Test
    public void roleDataWithBadJsonUploadsNothing() {
        // An unclosed object here, and JSON missing the role fields on the next line, both upload
        // nothing and throw nothing to the caller.
        userSystem.extraAPI(2015, "{serverid:'s3'");
        userSystem.extraAPI(444, "{serverid:'s3'}");

        assertTrue(Calls.of("ChannelInterface.uploadUserData").isEmpty());
    }

    @Test
    public void chargeSuccessTellsTheChannelTheLastOrder() {
        userSystem.purchase(product(), null);
        // Flag 446 with empty params reports the order id of the last purchase, here order-7.
        userSystem.extraAPI(446, "");

        assertArrayEquals(new Object[] {"order-7"}, Calls.of("ChannelInterface.onChargeSuccess").get(0));
    }

    @Test
    public void loginResponseGoesToTheChannelAndAntiAddictionChecksLater() throws Exception {
        // Flag 448 wraps the uid and token as loginInfo under code 0 for onLoginRsp, and it also
        // starts the timed checks tested below.
        userSystem.extraAPI(448, "{uid:'u9', token:'tok'}");

        JSONObject rsp = json((String) Calls.of("ChannelInterface.onLoginRsp").get(0)[0]);
        assertEquals(0, rsp.getInt("code"));
        assertEquals("u9", rsp.getJSONObject("loginInfo").getString("uid"));
        assertEquals("tok", rsp.getJSONObject("loginInfo").getString("token"));

        // Queued before time moves on, so this answers the first timed check.
        Calls.answer("antiAddiction", 0, json("{content:{uid:'u9', status:2}}"));
        // Advancing 179 minutes runs no check; one more minute reaches 3 hours, and the check runs
        // and shows status 2's message.
        ShadowLooper.idleMainLooper(3 * 60 - 1, TimeUnit.MINUTES);
        assertTrue(Calls.of("ChannelInterface.antiAddiction").isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals("已成年,不作游戏收益限制", ShadowToast.getTextOfLatestToast());

        // The next answer is status 1. Within the following 30 minutes exactly one more check runs
        // and shows status 1's message.
        Calls.answer("antiAddiction", 0, json("{content:{uid:'u9', status:1}}"));
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertEquals(2, Calls.of("ChannelInterface.antiAddiction").size());
        assertEquals("未成年,已累计游戏时间超过3小时,游戏收益减半,请注意休息!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unregisteredPlayerIsAskedToRegisterAndCheckedAgain() throws Exception {
        // Queued in call order: the first antiAddiction gets status 0, the register gets 0, and
        // the repeated antiAddiction gets status 2.
        Calls.answer("antiAddiction", 0, json("{content:{uid:'u9', status:0}}"));
        Calls.answer("realNameRegister", 0, json("{}"));
        Calls.answer("antiAddiction", 0, json("{content:{uid:'u9', status:2}}"));
        // The static entry point is run directly instead of waiting for the timer.
        AntiAddiction.antiAddiction();

        assertTrue(ShadowToast.showedToast("未实名认证,已累计游戏时间超过3小时,游戏收益减半,请注意休息!"));
        // Index 1 is the uid, after the activity; it comes from the first check's content.
        assertEquals("u9", Calls.of("ChannelInterface.realNameRegister").get(0)[1]);
        assertEquals(2, Calls.of("ChannelInterface.antiAddiction").size());
        assertEquals("实名注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAnswersEndTheGameOrGoOn() throws Exception {
        // Each row is {exit code, data, game ended}: -1 ends the game, 30 with null data ends it,
        // 30 with content 33 goes on, and 30 with content 34 ends it.
        Object[][] answers = {{-1, json("{}"), true}, {30, null, true}, {30, json("{content:33}"), false},
                {30, json("{content:34}"), true}};
        for (Object[] answer : answers) {
            // Rebuilds the activity and clears the records each round, since an already finished
            // activity would make ended() true for the next row.
            setUp();
            Calls.answer("exit", (Integer) answer[0], (JSONObject) answer[1]);
            userSystem.logout();
            assertEquals(answer[2], ended());
        }
    }

    @Test
    public void exitWithoutTheChannelsUiAsksTheGamesOwnQuestion() throws Exception {
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // Code 31 makes the game show its own confirm dialog instead of ending at once.
            Calls.answer("exit", 31, json("{}"));
            userSystem.logout();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("确定要退出游戏吗?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            // Runs the dialog's pending click and dismiss work before the checks.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            // Only the positive button ends the game; the negative button closes the dialog and
            // keeps the same activity running for the next round.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, ended());
        }
    }

    @Test
    public void updateInstallsThePackage() {
        // Uses UserSystemBase.update unchanged; the check reads the intent Robolectric recorded
        // instead of launching an installer.
        userSystem.update("/sdcard/fanren.apk");

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/fanren.apk")), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
