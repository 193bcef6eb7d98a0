/*
 * Turns the channel SDK's login and logout events into callbacks for native code through
 * UserSystemCallback. One shared instance acts as both the account listener and the login result
 * callback, which is why UserSystem.login passes it twice. A successful login is repacked into a
 * JSON string holding the game id, channel id, uid and session token.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.selvalin.sdk.common.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

public class LoginListener implements IAccountActionListener,IDispatcherCb, UserSystemConfig {
    static LoginListener sInstance = null;
    static public LoginListener getInstance()
    {
        if(null == sInstance)
        {
            sInstance = new LoginListener();
        }
        return sInstance;
    }

    @Override
    public void onFinished(int retCode, JSONObject data) {
        try {
            if (retCode == 0) {
                UserSystem.LogD( "login SUCCESS");
                // get() throws JSONException for a missing key, and the cast throws
                // ClassCastException for a value that is not a string. Both are caught below, and
                // then no callback reaches native code.
                String uid = (String)data.get("uid");
                String accessToken = (String)data.get("session_id");
                String gameID = SdkInfo.getInstance().getGameId();
                String channelID = (String)data.get("channel");
                // The SDK's uid goes out as acode and session_id as tokenKey; for example, uid
                // "u1" and session_id "s1" become acode "u1" and tokenKey "s1".
                JSONObject loginData = new JSONObject();
                try {
                    loginData.put("us_type", "junhai");
                    loginData.put("game_id", gameID);
                    loginData.put("channel_id", channelID);
                    loginData.put("acode", uid);
                    loginData.put("tokenKey", accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UserSystemCallback.getInstance().
                        nativeCallback(
                                USAction.kActionLogin,
                                USStatusCode.kStatusSuccess, loginData.toString());

            } else {
                // Any nonzero retCode is reported as a plain failure, and the SDK data is not
                // passed on.
                UserSystem.LogD("login fail");
                UserSystemCallback.getInstance().
                        nativeCallback(
                                USAction.kActionLogin,
                                USStatusCode.kStatusFail, "login fail");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            UserSystem.LogD("parse login response exception");
        } catch (Exception e) {
            e.printStackTrace();
            UserSystem.LogD(" login  exception");

        }
    }

    /**
     * Account switching and guest binding are not forwarded to native code.
     */
    @Override
    public void preAccountSwitch() {

    }

    @Override
    public void afterAccountSwitch(int arg0, JSONObject arg1) {

    }

    @Override
    public void onAccountLogout() {
        // Every logout the SDK reports reaches native code as a successful logout.
        UserSystem.LogD("logout");
        UserSystemCallback.getInstance().
                nativeCallback(
                        USAction.kActionLogout,
                        USStatusCode.kStatusSuccess, "logout");
    }

    @Override
    public void onGuestBind(JSONObject arg0) {

    }
}
