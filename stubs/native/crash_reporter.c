/*
 * Stand-in for the game's native crash reporter (libcrash_reporter.so): it has nothing to do here
 * but say that it was loaded.
 */
#include "standin.h"

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return standin_loaded(vm, "crash_reporter");
}
