/*
 * Stand-in for libMakSekure, the native library that LoadMakSekure loads (not in the tree).
 * MitAdsService() answers the ad server's base URL from the Java system property
 * "maksekure.ads.url" (empty when unset), so a run points the app at the ad-server stand-in.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_ibox_ocean_photo_frame_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "maksekure.ads.url"), (*env)->NewStringUTF(env, ""));
}
