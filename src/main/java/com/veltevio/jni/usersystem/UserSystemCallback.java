/*
 * One lazily created instance carries an action, a status and a result string to the game's native
 * side, using the codes in UserSystemConfig.
 */
package com.veltevio.jni.usersystem;

/**
 * Hands the user system's results to the game: the game's libfanren implements nativeCallback.
 */
public class UserSystemCallback {
    static UserSystemCallback sInstance = null;

    static public UserSystemCallback getInstance()
    {
        if(null == sInstance)
        {
            sInstance = new UserSystemCallback();
        }
        return sInstance;
    }

    /**
     * Throws UnsatisfiedLinkError if it is called before the native library is loaded.
     */
    public native void nativeCallback(int action, int status, String result);
}
