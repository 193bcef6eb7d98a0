/*
 * Action and status numbers go to the native game through UserSystemCallback.nativeCallback;
 * UserSystemTest checks results against them.
 */
package com.veltevio.jni.usersystem;

/**
 * The codes the user system and the game's native side share.
 */
public interface UserSystemConfig {
    interface USAction {
        int kActionLogin = 1;
        int kActionLogout = 2;
        int kActionPurchase = 3;
    }

    interface USStatusCode {
        int kStatusSuccess = 0;
        int kStatusFail = 1;
    }

    interface USPayResult {
        int SUCCESS = 0;
    }

    enum USPayType {
    }
}
