/*
 * Stand-in for the game's native library (libfanren.so). The game's native code receives the user
 * system's results through UserSystemCallback.nativeCallback; here they are handed on to the Java
 * stand-in standin.Calls, which records and prints them.
 */
#include "standin.h"

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return standin_loaded(vm, "fanren");
}

JNIEXPORT void JNICALL Java_com_veltevio_jni_usersystem_UserSystemCallback_nativeCallback(
        JNIEnv *env, jobject self, jint action, jint status, jstring result)
{
    jclass calls = (*env)->FindClass(env, "standin/Calls");
    if (calls == NULL) {
        return;
    }
    jmethodID received = (*env)->GetStaticMethodID(env, calls, "nativeCallback", "(IILjava/lang/String;)V");
    if (received == NULL) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, calls, received, action, status, result);
}
