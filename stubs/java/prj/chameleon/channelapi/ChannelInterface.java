/*
 * Each method records its arguments under "ChannelInterface." plus its name, but answers are
 * looked up under the bare name ("buy", not "ChannelInterface.buy"), so Calls.answer must be given
 * the bare name. Answers set for one name are used one per call, in the order they were set. Any
 * answer reaches the callback before the method returns.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Map;

import standin.Calls;

/**
 * Stand-in for the channel SDK (sign-in and billing are not rebuilt). Every call is recorded with
 * its arguments and printed (standin.Calls). A call with a callback answers with the code and
 * JSON that a test or a try set for it with Calls.answer; with nothing set, init answers 0, buy
 * answers unpaid (-1), and the others give no answer.
 */
public class ChannelInterface {
    private static final int UNPAID = -1;

    /** Answers with what was set for the call, else with unsetCode, else (null) not at all. */
    private static void answer(String call, IDispatcherCb cb, Integer unsetCode) {
        Object[] answer = Calls.takeAnswer(call);
        if (answer != null) {
            cb.onFinished((Integer) answer[0], (JSONObject) answer[1]);
        } else if (unsetCode != null) {
            cb.onFinished(unsetCode, new JSONObject());
        }
    }

    private static void call(String call, IDispatcherCb cb, Object... args) {
        Calls.record("ChannelInterface." + call, args);
        answer(call, cb, null);
    }

    public static void init(Activity activity, boolean debug, IDispatcherCb cb) {
        Calls.record("ChannelInterface.init", activity, debug);
        answer("init", cb, 0);
    }

    public static void setExtraActionListener(ExtraActionListener listener) {
        Calls.record("ChannelInterface.setExtraActionListener", listener);
    }

    public static void onCreate(Activity activity) {
        Calls.record("ChannelInterface.onCreate", activity);
    }

    public static void onStart(Activity activity) {
        Calls.record("ChannelInterface.onStart", activity);
    }

    public static void onRestart(Activity activity) {
        Calls.record("ChannelInterface.onRestart", activity);
    }

    public static void onResume(Activity activity, IDispatcherCb cb) {
        call("onResume", cb, activity);
    }

    public static void onPause(Activity activity) {
        Calls.record("ChannelInterface.onPause", activity);
    }

    public static void onStop(Activity activity) {
        Calls.record("ChannelInterface.onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        Calls.record("ChannelInterface.onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Calls.record("ChannelInterface.onNewIntent", activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Calls.record("ChannelInterface.onActivityResult", activity, requestCode, resultCode, data);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb cb) {
        call("onWindowFocusChanged", cb, activity, hasFocus);
    }

    public static void openUserCenter(Activity activity, IDispatcherCb cb) {
        call("openUserCenter", cb, activity);
    }

    public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener listener) {
        call("login", cb, activity, listener);
    }

    public static void buy(Activity activity, String orderId, String roleId, String roleName,
                           String serverId, String productName, String productId, String description,
                           int count, int amount, String notifyUrl, IDispatcherCb cb) {
        Calls.record("ChannelInterface.buy", activity, orderId, roleId, roleName, serverId, productName,
                productId, description, count, amount, notifyUrl);
        answer("buy", cb, UNPAID);
    }

    public static void uploadUserData(Activity activity, Map<String, Object> data) {
        Calls.record("ChannelInterface.uploadUserData", activity, data);
    }

    public static void onChargeSuccess(String orderId) {
        Calls.record("ChannelInterface.onChargeSuccess", orderId);
    }

    public static void onLoginRsp(String loginRsp) {
        Calls.record("ChannelInterface.onLoginRsp", loginRsp);
    }

    public static void antiAddiction(Activity activity, IDispatcherCb cb) {
        call("antiAddiction", cb, activity);
    }

    public static void realNameRegister(Activity activity, String uid, IDispatcherCb cb) {
        call("realNameRegister", cb, activity, uid);
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        call("exit", cb, activity);
    }
}
