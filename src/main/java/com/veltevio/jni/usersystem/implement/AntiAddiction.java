/*
 * Runs a periodic real-name and age check through ChannelInterface and shows the result to the
 * player as short toasts. The first getInstance call stores the Activity that every toast and
 * channel call uses, so it must run before any check; UserSystem.initSDK makes that call. A
 * runnable posts itself again on a shared static Handler, and UserSystem starts it for flag 448.
 * When the user is reported as unverified, the code opens the channel's real-name registration
 * and, if that succeeds, runs the check once more to confirm the new status.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;

public class AntiAddiction {
    static AntiAddiction sInstance = null;
    /**
     * Set only by the first getInstance call, so later calls with a different Activity leave it
     * unchanged.
     */
    public static Activity mActivity = null;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * that thread must have a looper.
     */
    public static Handler handler = new Handler();
    public static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //这里每隔30分钟请求一次
            handler.postDelayed(this, 1000*60*30);
            antiAddiction();
        }
    };

    public static void showShortToast(String msg)
    {
        Toast.makeText(mActivity,msg,Toast.LENGTH_SHORT).show();
    }

    public static void antiAddiction()
    {
        ChannelInterface.antiAddiction(mActivity, new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject json) {
                UserSystem.LogD( "retCode=" + retCode + ", json=" + json);
                if (retCode == 0)
                {
                    String uid = null;
                    // Starts at 2, so a reply without a readable content object ends in the adult
                    // toast and never opens registration.
                    int status = 2;//status 实名认证状态，0-未实名认证 1-未成年 2-已成年
                    try {
                        JSONObject content = json.getJSONObject("content");
                        uid = content.getString("uid");
                        status = content.getInt("status");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        UserSystem.LogD( "error=" + e.getMessage());
                    }
                    // Status 0 is reached only after uid has parsed, because uid is read before
                    // status, so registration always gets a non-null uid.
                    if (status == 0)
                    {
                        //status 0-未实名认证,游戏累计超过3小时之后，游戏收益减半，提示防沉迷
                        showShortToast("未实名认证,已累计游戏时间超过3小时,游戏收益减半,请注意休息!");
                        ChannelInterface.realNameRegister(mActivity, uid, new IDispatcherCb() {
                            @Override
                            public void onFinished(int retCode, JSONObject json) {
                                UserSystem.LogD("retCode=" + retCode + ", json=" + json);
                                if (retCode == 0)
                                {
                                    ChannelInterface.antiAddiction(mActivity, new IDispatcherCb() {
                                        @Override
                                        public void onFinished(int retCode, JSONObject json) {
                                            UserSystem.LogD( "retCode=" + retCode + ", json=" + json);
                                            if (retCode == 0)
                                            {
                                                // Starts at 0, unlike the outer check, so an
                                                // unreadable reply shows no success toast.
                                                int status = 0;//status 实名认证状态，0-未实名认证 1-未成年 2-已成年
                                                try {
                                                    JSONObject content = json.getJSONObject("content");
                                                    // The uid value is dropped, but a missing uid still
                                                    // throws and skips reading status.
                                                    content.getString("uid");
                                                    status = content.getInt("status");

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    UserSystem.LogD( "error=" + e.getMessage());
                                                }
                                                // Any parsed status other than 0 (minor or adult)
                                                // counts as a successful registration.
                                                if (status != 0)
                                                {
                                                    showShortToast("实名注册成功");
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                        });
                    }
                    else if (status == 1) {
                        //1-未成年,游戏累计超过3小时之后，游戏收益减半，提示防沉迷
                        showShortToast("未成年,已累计游戏时间超过3小时,游戏收益减半,请注意休息!");
                    }
                    else if (status == 2) {
                        //2-已成年，不作游戏收益限制
                        showShortToast("已成年,不作游戏收益限制");
                    }
                }
            }
        });
    }

    /**
     * The instance holds no fields of its own, because all state here is static; the only effect
     * of this call is binding mActivity the first time.
     */
    static public AntiAddiction getInstance(Activity activity)
    {
        if(null == sInstance)
        {
            mActivity = activity;
            sInstance = new AntiAddiction();
        }
        return sInstance;
    }
}
