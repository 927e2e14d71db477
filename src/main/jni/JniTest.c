/*
 * libJniTest: the native side of com.pelrorio.qicodegift.utils.JniUtil.
 * File handles are plain POSIX file descriptors. getSecretFromNativeMemory is not provided.
 */
#include <jni.h>
#include <fcntl.h>
#include <stdlib.h>
#include <sys/stat.h>
#include <unistd.h>

#define JNI_NAME(name) Java_com_pelrorio_qicodegift_utils_JniUtil_##name

/* mode 0: read only; mode 4: create or truncate, write only */
JNIEXPORT jint JNICALL JNI_NAME(FileOpen)(JNIEnv *env, jclass cls, jstring name, jint mode) {
    int flags;
    if (mode == 0) {
        flags = O_RDONLY;
    } else if (mode == 4) {
        flags = O_WRONLY | O_CREAT | O_TRUNC;
    } else {
        return -1;
    }
    const char *path = (*env)->GetStringUTFChars(env, name, NULL);
    if (path == NULL) {
        return -1;
    }
    int fd = open(path, flags, 0644);
    (*env)->ReleaseStringUTFChars(env, name, path);
    return fd;
}

JNIEXPORT jint JNICALL JNI_NAME(FileLength)(JNIEnv *env, jclass cls, jint fp) {
    struct stat st;
    if (fstat(fp, &st) != 0) {
        return -1;
    }
    return (jint) st.st_size;
}

/* ch: 0 from the start, 1 from the current position, 2 from the end; returns the new position */
JNIEXPORT jint JNICALL JNI_NAME(FileSeek)(JNIEnv *env, jclass cls, jint fp, jint offset, jint ch) {
    return (jint) lseek(fp, offset, ch);
}

JNIEXPORT jobject JNICALL JNI_NAME(FileRead)(JNIEnv *env, jclass cls, jint fp, jint count) {
    jclass bufferClass = (*env)->FindClass(env, "com/pelrorio/qicodegift/model/CusBuffer");
    if (bufferClass == NULL) {
        return NULL;
    }
    jobject result = (*env)->NewObject(env, bufferClass,
            (*env)->GetMethodID(env, bufferClass, "<init>", "()V"));
    char *bytes = malloc(count > 0 ? count : 1);
    ssize_t total = 0;
    while (bytes != NULL && total < count) {
        ssize_t n = read(fp, bytes + total, count - total);
        if (n <= 0) {
            break;
        }
        total += n;
    }
    jbyteArray array = (*env)->NewByteArray(env, (jsize) total);
    if (total > 0) {
        (*env)->SetByteArrayRegion(env, array, 0, (jsize) total, (const jbyte *) bytes);
    }
    free(bytes);
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, bufferClass, "buffer", "[B"), array);
    return result;
}

JNIEXPORT jint JNICALL JNI_NAME(FileWrite)(JNIEnv *env, jclass cls, jint fp, jbyteArray buf, jint count) {
    jsize length = (*env)->GetArrayLength(env, buf);
    if (count > length) {
        count = length;
    }
    jbyte *bytes = (*env)->GetByteArrayElements(env, buf, NULL);
    ssize_t written = write(fp, bytes, count);
    (*env)->ReleaseByteArrayElements(env, buf, bytes, JNI_ABORT);
    return (jint) written;
}

JNIEXPORT jint JNICALL JNI_NAME(FileClose)(JNIEnv *env, jclass cls, jint fp) {
    return close(fp);
}
