package org.cocos2dx.lib;

import android.app.Activity;

import standin.Calls;

/**
 * Stand-in for the cocos2d-x engine's helper (the engine is not rebuilt): it keeps the app
 * delegate, and ending the game records it, prints it and finishes the activity, never the JVM.
 */
public class Cocos2dxHelper {
    private static Object sAppDelegate = null;

    public static void setAppDelegate(Object appDelegate) {
        sAppDelegate = appDelegate;
        Calls.record("Cocos2dxHelper.setAppDelegate", appDelegate);
    }

    /**
     * cocos2d-x kills the process here; this stub only finishes the activity.
     */
    public static void terminateProcess() {
        Calls.record("Cocos2dxHelper.terminateProcess");
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        if (activity != null) {
            activity.finish();
        }
    }
}
