/*
 * Stand-in for libopencv.so, the native paper-recognition library (built on OpenCV) that ReviewResultUI loads
 * with System.loadLibrary("opencv"); its source is not in the project. Built by the Maven build with gcc and the
 * JDK's JNI headers so that the class can load and call it. It does no recognition: every page gives an empty
 * result list, which ReviewResultUI shows as a page it could not recognise.
 */
#include <jni.h>

JNIEXPORT jobject JNICALL
Java_com_welvora_zhejiangkoudaishu_ui_practice_ReviewResultUI_setImageBitmap(JNIEnv *env, jobject thiz, jobject bitmap)
{
    jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
    if (listClass == NULL) {
        return NULL;
    }
    jmethodID init = (*env)->GetMethodID(env, listClass, "<init>", "()V");
    if (init == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, listClass, init);
}
