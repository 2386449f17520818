/*
 * Stand-in for the native games' "gamepad" library (libgamepad.so), which GamepadJNIBridge loads
 * when Configs.USE_JNI is set. It has the JNI functions the bridge declares and keeps each call as
 * one line ("updateButton 0 96 1"), appended to the file named by the environment variable
 * GAMEPAD_JNI_LOG, or printed to stdout when that is unset.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define BRIDGE(name) JNIEXPORT void JNICALL Java_com_prirevo_gamepad_sdk_input_impl_GamepadJNIBridge_##name

static FILE *out_open(void) {
    const char *path = getenv("GAMEPAD_JNI_LOG");
    FILE *f = path ? fopen(path, "a") : NULL;
    return f ? f : stdout;
}

static void out_close(FILE *f) {
    if (f == stdout) {
        fflush(f);
    } else {
        fclose(f);
    }
}

BRIDGE(updateGamepadsCount)(JNIEnv *env, jobject self, jint count) {
    FILE *f = out_open();
    fprintf(f, "updateGamepadsCount %d\n", count);
    out_close(f);
}

/* names are written "|"-separated, an empty slot as nothing */
BRIDGE(updateGamepadNames)(JNIEnv *env, jobject self, jobjectArray names) {
    FILE *f = out_open();
    jsize n = (*env)->GetArrayLength(env, names);
    fprintf(f, "updateGamepadNames ");
    for (jsize i = 0; i < n; i++) {
        jstring name = (jstring) (*env)->GetObjectArrayElement(env, names, i);
        if (name != NULL) {
            const char *s = (*env)->GetStringUTFChars(env, name, NULL);
            fprintf(f, "%s", s);
            (*env)->ReleaseStringUTFChars(env, name, s);
            (*env)->DeleteLocalRef(env, name);
        }
        if (i + 1 < n) {
            fputc('|', f);
        }
    }
    fprintf(f, "\n");
    out_close(f);
}

/* each axis is written code=value */
BRIDGE(updateAxis)(JNIEnv *env, jobject self, jint gamepad, jintArray axis, jfloatArray value) {
    FILE *f = out_open();
    jsize n = (*env)->GetArrayLength(env, axis);
    jsize m = (*env)->GetArrayLength(env, value);
    jint *codes = (*env)->GetIntArrayElements(env, axis, NULL);
    jfloat *values = (*env)->GetFloatArrayElements(env, value, NULL);
    fprintf(f, "updateAxis %d", gamepad);
    for (jsize i = 0; i < n && i < m; i++) {
        fprintf(f, " %d=%g", codes[i], values[i]);
    }
    fprintf(f, "\n");
    (*env)->ReleaseFloatArrayElements(env, value, values, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, axis, codes, JNI_ABORT);
    out_close(f);
}

BRIDGE(updateButton)(JNIEnv *env, jobject self, jint gamepad, jint button, jint pressed) {
    FILE *f = out_open();
    fprintf(f, "updateButton %d %d %d\n", gamepad, button, pressed);
    out_close(f);
}

BRIDGE(updateGamepadDeviceInfo)(JNIEnv *env, jobject self, jint gamepad, jint vendorId, jint productId) {
    FILE *f = out_open();
    fprintf(f, "updateGamepadDeviceInfo %d %d %d\n", gamepad, vendorId, productId);
    out_close(f);
}

BRIDGE(updateState)(JNIEnv *env, jobject self, jint gamepad, jint stateId, jint value) {
    FILE *f = out_open();
    fprintf(f, "updateState %d %d %d\n", gamepad, stateId, value);
    out_close(f);
}

BRIDGE(resetButtonUpCached)(JNIEnv *env, jobject self) {
    FILE *f = out_open();
    fprintf(f, "resetButtonUpCached\n");
    out_close(f);
}

/* the native side ends here; the stand-in only notes it */
BRIDGE(exit)(JNIEnv *env, jobject self) {
    FILE *f = out_open();
    fprintf(f, "exit\n");
    out_close(f);
}
