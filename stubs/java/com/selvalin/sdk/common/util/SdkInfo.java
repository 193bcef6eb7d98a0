package com.selvalin.sdk.common.util;

/**
 * Stand-in for the account SDK's game information: the game id comes from the system property
 * junhai.game_id, which a setting (-Djunhai.game_id=...) or a test gives.
 */
public class SdkInfo {
    private static SdkInfo sInstance = null;

    public static SdkInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    public String getGameId() {
        return System.getProperty("junhai.game_id");
    }
}
