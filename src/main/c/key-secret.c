#include <jni.h>
#include <stdlib.h>

#define API_ROOT "INDONE_API_ROOT", "http://127.0.0.1:8787/"
#define AD_UNIT_ID "INDONE_AD_UNIT_ID", "ca-app-pub-0000000000000000/1000000001"
#define INTERSTITIAL_ID "INDONE_INTERSTITIAL_ID", "ca-app-pub-0000000000000000/1000000002"

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL && *value ? value : fallback);
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_MainActivity_apiRoot(JNIEnv *env, jclass c) {
    return setting(env, API_ROOT);
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_MainActivity_apiNews(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "news/%s/%s/");
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_MainActivity_adMobInterstitialID(JNIEnv *env, jclass c) {
    return setting(env, INTERSTITIAL_ID);
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_network_RetrofitInstance_apiRoot(JNIEnv *env, jclass c) {
    return setting(env, API_ROOT);
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_network_RetrofitInstance_apiNews(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "news/%s/%s/");
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_admob_CreateAdRequest_adMobUnitID(JNIEnv *env, jclass c) {
    return setting(env, AD_UNIT_ID);
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_view_SearchResultActivity_apiSearchNews(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "search");
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_view_SearchResultActivity_apiRoot(JNIEnv *env, jclass c) {
    return setting(env, API_ROOT);
}

JNIEXPORT jstring JNICALL Java_com_media_id_indone_view_WebViewActivity_adMobInterstitialID(JNIEnv *env, jclass c) {
    return setting(env, INTERSTITIAL_ID);
}
