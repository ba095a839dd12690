/* native-lib: the JNI side of AndroidLauncher's native methods. */
#include <jni.h>

/* Set by na() once the native side is set up; na2() reports it. */
static jboolean ready = JNI_FALSE;

JNIEXPORT jboolean JNICALL Java_com_welberix_trex_AndroidLauncher_na(JNIEnv *env, jobject launcher) {
    ready = JNI_TRUE;
    return ready;
}

JNIEXPORT jboolean JNICALL Java_com_welberix_trex_AndroidLauncher_na2(JNIEnv *env, jobject launcher) {
    return ready;
}

/* Readies the banner view. The ad stand-in needs no ad unit id, so none is set here. */
JNIEXPORT void JNICALL Java_com_welberix_trex_AndroidLauncher_nb(JNIEnv *env, jobject launcher, jobject banner) {
}

/* Returns a new InterstitialAd for the given context. */
JNIEXPORT jobject JNICALL Java_com_welberix_trex_AndroidLauncher_nc(JNIEnv *env, jobject launcher, jobject context) {
    jclass adClass = (*env)->FindClass(env, "com/google/android/gms/ads/InterstitialAd");
    jmethodID init = (*env)->GetMethodID(env, adClass, "<init>", "(Landroid/content/Context;)V");
    return (*env)->NewObject(env, adClass, init, context);
}

/* Loads the rewarded video with a new AdRequest. */
JNIEXPORT void JNICALL Java_com_welberix_trex_AndroidLauncher_nd(JNIEnv *env, jobject launcher, jobject rewardedVideoAd) {
    jclass builderClass = (*env)->FindClass(env, "com/google/android/gms/ads/AdRequest$Builder");
    jobject builder = (*env)->NewObject(env, builderClass, (*env)->GetMethodID(env, builderClass, "<init>", "()V"));
    jobject request = (*env)->CallObjectMethod(env, builder,
            (*env)->GetMethodID(env, builderClass, "build", "()Lcom/google/android/gms/ads/AdRequest;"));
    jmethodID load = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, rewardedVideoAd), "a",
            "(Lcom/google/android/gms/ads/AdRequest;)V");
    (*env)->CallVoidMethod(env, rewardedVideoAd, load, request);
}

/* Running-speed increase per 100 points. */
JNIEXPORT jfloat JNICALL Java_com_welberix_trex_AndroidLauncher_ne(JNIEnv *env, jobject launcher) {
    return 0.5f;
}

/* The dinosaur's fall rate: with a jump speed of 40 the apex comes 0.25 s up, 5 units high. */
JNIEXPORT jfloat JNICALL Java_com_welberix_trex_AndroidLauncher_nf(JNIEnv *env, jobject launcher) {
    return 160.0f;
}
