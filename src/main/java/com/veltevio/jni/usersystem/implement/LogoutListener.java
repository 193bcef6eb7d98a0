/*
 * Handles the result of ChannelInterface.exit, which UserSystem.logout starts, and decides whether
 * the process ends. Depending on the return code, either the SDK's own exit screen has already
 * decided, or this class shows a quit-or-continue dialog on the Activity bound by the first
 * getInstance call.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class LogoutListener implements IDispatcherCb {
    static LogoutListener sInstance = null;
    public static Activity mActivity = null;

    static public LogoutListener getInstance(Activity activity) {
        if (null == sInstance) {
            mActivity = activity;
            sInstance = new LogoutListener();
        }
        return sInstance;
    }

    @Override
    public void onFinished(int retCode, JSONObject jsonData) {
        UserSystem.LogD("retCode: " + retCode + ", jsonData=" + jsonData);

        // -1代表退出的UI都没有出来，这里直接退出
        if (retCode == -1 || jsonData == null) {
            Cocos2dxHelper.terminateProcess();
            return;
        }

        // A missing content reads as -1, which case 30 treats as quit.
        int content = jsonData.optInt("content", -1);


        switch (retCode) {
            // SDK带退出界面, content 为 33 表示继续游戏, 其他值表示退出
            case 30:
                if (content == 33) {
                    UserSystem.LogD("with ui, continue");
                    break;
                }
                UserSystem.LogD("with ui, quit");
                Cocos2dxHelper.terminateProcess();
                break;

            // SDK没有退出界面, 由游戏弹出确认框
            case 31:
            {
                // Builds the dialog on the Activity bound by the first getInstance call.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("确定要退出游戏吗?");
                builder.setTitle("");
                builder.setPositiveButton("quit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Cocos2dxHelper.terminateProcess();
                    }
                });
                builder.setNegativeButton("continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            }

            // Any other return code leaves the game running with no feedback.
            default:
                break;
        }
    }
}
