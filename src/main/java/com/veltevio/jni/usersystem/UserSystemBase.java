/*
 * Defines the calls a channel's user system answers for the game: starting its SDK, login, logout,
 * the user center, purchase and its pay types. Package install and the extraAPI hook have working
 * defaults. UserSystemManager.load sets mActivity before it calls initSDK, so every method can use
 * the activity once loading is done.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;

/**
 * What every channel's user system does; UserSystemManager loads the channel's implementation.
 */
public abstract class UserSystemBase {
    /**
     * This is static, so it holds for every user system; UserSystemTest shows that while it is
     * true a purchase charges 1 instead of the product's amount.
     */
    public static boolean isDebugMode = false;
    /**
     * This is null until UserSystemManager.load assigns it, so update and any subclass code that
     * needs the activity must run after loading.
     */
    protected Activity mActivity = null;

    public static void LogD(String msg) {
        Log.d("UserSystem", msg);
    }

    /**
     * A fresh JSON object that a pay result fills.
     */
    public static JSONObject getDefaultPayJson() {
        return new JSONObject();
    }

    public abstract void initSDK();

    public abstract void login();

    public abstract boolean hasUserCenter();

    public abstract void openUserCenter();

    public abstract void purchase(ProductInfo product, UserSystemConfig.USPayType payType);

    public abstract void logout();

    public abstract UserSystemConfig.USPayType[] getSupportPayType();

    /**
     * Installs the app package at path through the system's package installer.
     */
    public void update(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Starts the installer in a task of its own rather than in the game's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * A hook for the game's extra calls; a channel's user system handles the flags it knows.
     */
    public void extraAPI(int flag, String params) {
    }
}
