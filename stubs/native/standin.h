/* Shared by the native stand-ins: tells the Java stand-in standin.Calls that a library was loaded. */
#include <jni.h>

static jint standin_loaded(JavaVM *vm, const char *name)
{
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) == JNI_OK) {
        jclass calls = (*env)->FindClass(env, "standin/Calls");
        jmethodID loaded = calls == NULL ? NULL
                : (*env)->GetStaticMethodID(env, calls, "nativeLoaded", "(Ljava/lang/String;)V");
        if (loaded != NULL) {
            (*env)->CallStaticVoidMethod(env, calls, loaded, (*env)->NewStringUTF(env, name));
        }
    }
    return JNI_VERSION_1_6;
}
