/*
 * Stand-in for the app-protection native library "AppSuit", which held the app's hidden strings.
 * It decodes nothing: each accessor returns a placeholder made of its own name and the id it was
 * given (for example "S5_13139"), the same for the same call every time. The real text is not here.
 */
#include <jni.h>
#include <stdio.h>

static jstring placeholder(JNIEnv *env, const char *name, jint id)
{
    char buf[32];
    snprintf(buf, sizeof buf, "%s_%d", name, (int)id);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jstring JNICALL Java_com_cyvinix_const_1_S1(JNIEnv *env, jclass cls, jint id) { return placeholder(env, "S1", id); }
JNIEXPORT jstring JNICALL Java_com_cyvinix_const_1_S2(JNIEnv *env, jclass cls, jint id) { return placeholder(env, "S2", id); }
JNIEXPORT jstring JNICALL Java_com_cyvinix_const_1_S3(JNIEnv *env, jclass cls, jint id) { return placeholder(env, "S3", id); }
JNIEXPORT jstring JNICALL Java_com_cyvinix_const_1_S4(JNIEnv *env, jclass cls, jint id) { return placeholder(env, "S4", id); }
JNIEXPORT jstring JNICALL Java_com_cyvinix_const_1_S5(JNIEnv *env, jclass cls, jint id) { return placeholder(env, "S5", id); }
