package com.veltevio;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The base of the game's activity: a cocos2d-x activity.
 */
public class FRBaseActivity extends Cocos2dxActivity {
}
