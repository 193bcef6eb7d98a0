/*
 * Receives the channel SDK's purchase result and always reports it to native code as a successful
 * purchase, built from UserSystem's default pay JSON.
 */
package com.veltevio.jni.usersystem.implement;

import android.util.Log;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class PayListener implements IDispatcherCb, UserSystemConfig {
    static PayListener sInstance = null ;

    static public PayListener getInstance()
    {
        if(null == sInstance)
        {
            sInstance = new PayListener();
        }
        return sInstance;
    }

    @Override
    public void onFinished(int retCode, JSONObject jsonData) {
        Log.e("pelvero>>", "buy return Code: "+retCode);
        Log.e("pelvero>>", "buy json: "+jsonData);
        // Both branches call pay(), so the return code only changes the log line.
        if (retCode == 0) {
            UserSystem.LogD( " buy SUCCESS");
            pay();
        }else {
            UserSystem.LogD("buy FAIL");
            pay();
        }
    }

    public void pay()
    {
        JSONObject callbackJson = new JSONObject();
        try {
            // If getDefaultPayJson throws, the empty object made above is sent. If put throws, the
            // default JSON is sent without a result key.
            callbackJson = UserSystem.getDefaultPayJson();
            callbackJson.put("result", USPayResult.SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UserSystemCallback.getInstance().nativeCallback(USAction.kActionPurchase,
                USStatusCode.kStatusSuccess,
                callbackJson.toString());
    }
}
