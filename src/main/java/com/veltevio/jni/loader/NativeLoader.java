/*
 * Loads native code by library name through System.loadLibrary, which throws UnsatisfiedLinkError
 * when the library cannot be found.
 */
package com.veltevio.jni.loader;

import android.content.Context;

public class NativeLoader {
    /**
     * Loads the native library of that name (lib{name}.so).
     */
    public static void load(Context context, String name) {
        System.loadLibrary(name);
    }
}
