package com.selvalin.sdk.datum;

/** Stand-in for the account SDK's log: writes to android.util.Log. */
public class Log {
    public static void e(String msg) {
        android.util.Log.e("junhai", msg);
    }
}
