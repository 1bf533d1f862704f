/*
 * Stand-in for libopencv.so, the native paper-recognition library (built on OpenCV) that ReviewResultUI loads
 * with System.loadLibrary("opencv"); its source is not in the project. Built by the Maven build with gcc and the
 * JDK's JNI headers so that the class can load and call it. It can't read the marks on a page: for a page it can
 * read (a decoded bitmap) it gives one result of type 3 (no choice made) for the user to set, and insert others
 * beside; for a page it can't read (no bitmap) it gives an empty list, which ReviewResultUI shows as a page it could
 * not recognise.
 */
#include <jni.h>

JNIEXPORT jobject JNICALL
Java_com_welvora_zhejiangkoudaishu_ui_practice_ReviewResultUI_setImageBitmap(JNIEnv *env, jobject thiz, jobject bitmap)
{
    jclass listClass = (*env)->FindClass(env, "java/util/ArrayList");
    if (listClass == NULL) {
        return NULL;
    }
    jobject list = (*env)->NewObject(env, listClass, (*env)->GetMethodID(env, listClass, "<init>", "()V"));
    if (bitmap == NULL) {
        return list;
    }
    jclass resultClass = (*env)->FindClass(env, "com/welvora/zhejiangkoudaishu/beans/practice/PaperResult");
    if (resultClass == NULL) {
        return NULL;
    }
    jobject result = (*env)->NewObject(env, resultClass, (*env)->GetMethodID(env, resultClass, "<init>", "()V"));
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, resultClass, "setType", "(I)V"), 3);
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, listClass, "add", "(Ljava/lang/Object;)Z"), result);
    return list;
}
