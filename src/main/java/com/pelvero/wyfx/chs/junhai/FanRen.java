/*
 * Starts a Cocos2d-x game activity and ties it to a channel SDK. onCreate first loads two native
 * libraries and the user system, then registers the application delegate and fires a notification.
 * It then initialises ChannelInterface, whose callback sets UserSystem.isInit. Every lifecycle
 * override passes its event on to ChannelInterface. The SDK is told before super in onPause and
 * onStop, and after super in the other overrides.
 */
package com.pelvero.wyfx.chs.junhai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.veltevio.FRBaseActivity;
import com.veltevio.jni.loader.NativeLoader;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.implement.UserSystem;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxNotificationCenter;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.ExtraActionListener;
import prj.chameleon.channelapi.IDispatcherCb;

public class FanRen extends FRBaseActivity {



	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both libraries load before the NATIVE_LOADER_FINISH event is dispatched, so any handler
		// of that event runs with them already loaded.
		NativeLoader.load(Cocos2dxActivity.getContext(), "crash_reporter");
		NativeLoader.load(Cocos2dxActivity.getContext(), "fanren");
    	
        // If the user system fails to load, the exception is only printed and onCreate carries on.
        try {
			UserSystemManager.sharedInstance().load(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
        Cocos2dxHelper.setAppDelegate(FRApplication.sharedApplication());
        
        Cocos2dxNotificationCenter.getInstance().dispatchEvent(
        		"NATIVE_LOADER_FINISH");
        
        FRApplication.sharedApplication().setActivity(this);


        // BuildConfig.DEBUG is false, so the SDK is initialised with its debug flag off; the
        // result arrives later through the callback.
        ChannelInterface.init(this, BuildConfig.DEBUG, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject msg) {
            	Log.e("fanren", "初始化回调code: " + code + "  json: " + msg);
            	UserSystem.LogD("init json: "+msg);
                // Only code 0 sets UserSystem.isInit to true; any other code logs a failure and
                // leaves the flag as it was.
                if(code == 0) {
                	Log.e("fanren", "初始化回调code: " + "成功");
                	UserSystem.isInit = true;
                } else {
                	Log.e("fanren", "你们的SDK初始化回调说失败了！！！！");
                }
            }
        });


        // The listener's onOpenShop body is empty, so a shop request from the SDK has no effect.
        ChannelInterface.setExtraActionListener(new ExtraActionListener() {

            @Override
            public void onOpenShop(Activity activity) {
            }
        });

        // 请在此声明ChannelInterface所需要的生命周期。
        ChannelInterface.onCreate(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The empty callback means the SDK's result for this focus change is ignored.
        ChannelInterface.onWindowFocusChanged(this, hasFocus, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject msg) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 请在此声明ChannelInterface所需要的生命周期。
        ChannelInterface.onStart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelInterface.onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 请在此声明ChannelInterface所需要的生命周期。
        ChannelInterface.onRestart(this);
    }

    /**
     * The SDK gets the pause before super.onPause() runs.
     */
    @Override
    protected void onPause() {
        // 请在此声明ChannelInterface所需要的生命周期。
        ChannelInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 请在此声明ChannelInterface所需要的生命周期。
        ChannelInterface.onResume(this, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject msg) {
            }
        });
    }

    @Override
    protected void onStop() {
        // 请在此声明ChannelInterface所需要的生命周期。
        ChannelInterface.onStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 请在此声明ChannelInterface所需要的生命周期。
        ChannelInterface.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results reach the SDK after super has handled them.
        ChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * 用户中心
     */
    private void openUserCenter() {
        // The user center opens through the SDK; its result code and JSON are ignored.
        ChannelInterface.openUserCenter(this, new IDispatcherCb() {
            @Override
            public void onFinished(int code, JSONObject msg) {
            }
        });

    }

}
