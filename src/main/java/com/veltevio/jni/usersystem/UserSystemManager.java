/*
 * Keeps one lazily created manager that builds the channel's user system by reflection, gives it
 * the activity and starts its SDK. getUserSystem returns null until load has run.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

/**
 * Loads the channel's user system (implement.UserSystem); the game's native side reaches it
 * through getUserSystem().
 */
public class UserSystemManager {
    static UserSystemManager sInstance = null;
    private UserSystemBase mUserSystem = null;

    static public UserSystemManager sharedInstance()
    {
        if(null == sInstance)
        {
            sInstance = new UserSystemManager();
        }
        return sInstance;
    }

    /**
     * Order matters here. The activity is set before initSDK runs, and mUserSystem is assigned
     * first, so the user system is kept even if initSDK throws.
     */
    public void load(Activity activity) throws Exception {
        // Throws if that class is missing, has no no-argument constructor or is not a
        // UserSystemBase.
        UserSystemBase userSystem = (UserSystemBase) Class.forName(
                "com.veltevio.jni.usersystem.implement.UserSystem").getDeclaredConstructor().newInstance();
        userSystem.mActivity = activity;
        mUserSystem = userSystem;
        userSystem.initSDK();
    }

    public UserSystemBase getUserSystem() {
        return mUserSystem;
    }
}
