package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt): it only keeps the
 * running activity for getContext().
 */
public class Cocos2dxActivity extends Activity {
    private static Activity sContext = null;

    /**
     * Unlike cocos2d-x, this creates no GL surface view or renderer here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
