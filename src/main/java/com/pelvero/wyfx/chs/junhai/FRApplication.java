/*
 * Gives the game a single, lazily created app delegate; FanRenTest checks that this same instance
 * is handed to Cocos2dxHelper.setAppDelegate at startup.
 */
package com.pelvero.wyfx.chs.junhai;

import android.app.Activity;

/**
 * The game's app delegate: keeps the running activity for the engine.
 */
public class FRApplication {
    static FRApplication sInstance = null;
    private Activity mActivity = null;

    static public FRApplication sharedApplication()
    {
        if(null == sInstance)
        {
            sInstance = new FRApplication();
        }
        return sInstance;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
