package org.cocos2dx.lib;

import standin.Calls;

/**
 * Stand-in for the cocos2d-x engine's notification center (the engine is not rebuilt): a
 * dispatched event is recorded and printed.
 */
public class Cocos2dxNotificationCenter {
    private static Cocos2dxNotificationCenter sInstance = null;

    public static Cocos2dxNotificationCenter getInstance() {
        if (sInstance == null) {
            sInstance = new Cocos2dxNotificationCenter();
        }
        return sInstance;
    }

    public void dispatchEvent(String event) {
        Calls.record("Cocos2dxNotificationCenter.dispatchEvent", event);
    }
}
