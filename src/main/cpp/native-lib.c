/*
 * native-lib: the base URL of the ad-config server for SplashActivity.MainurlString().
 * The setting CHANGER_CONFIG_URL (an environment variable) gives it; without it, this machine.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_zaldefen_changer_SplashActivity_MainurlString(JNIEnv *env, jobject thiz) {
    const char *url = getenv("CHANGER_CONFIG_URL");
    if (url == NULL || url[0] == '\0') {
        url = "http://127.0.0.1:9568/";
    }
    return (*env)->NewStringUTF(env, url);
}
