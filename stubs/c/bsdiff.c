/*
 * Stand-in for the bsdiff native library behind PatchUtils: each call hands on to Debian's bsdiff
 * or bspatch command and returns its exit status (-1 when it could not run).
 */
#include <jni.h>
#include <spawn.h>
#include <sys/wait.h>

extern char **environ;

static jint run(JNIEnv *env, const char *command, jstring first, jstring second, jstring third)
{
    const char *a = (*env)->GetStringUTFChars(env, first, NULL);
    const char *b = (*env)->GetStringUTFChars(env, second, NULL);
    const char *c = (*env)->GetStringUTFChars(env, third, NULL);
    char *argv[] = { (char *) command, (char *) a, (char *) b, (char *) c, NULL };
    pid_t pid;
    int status = -1;
    jint result = -1;
    if (posix_spawnp(&pid, command, NULL, NULL, argv, environ) == 0
            && waitpid(pid, &status, 0) == pid && WIFEXITED(status)) {
        result = WEXITSTATUS(status);
    }
    (*env)->ReleaseStringUTFChars(env, first, a);
    (*env)->ReleaseStringUTFChars(env, second, b);
    (*env)->ReleaseStringUTFChars(env, third, c);
    return result;
}

/* diff(oldfile, newfile, patchfile): bsdiff oldfile newfile patchfile */
JNIEXPORT jint JNICALL Java_com_velralio_android_findhotel_react_patch_PatchUtils_diff(
        JNIEnv *env, jclass clazz, jstring oldfile, jstring newfile, jstring patchfile)
{
    return run(env, "bsdiff", oldfile, newfile, patchfile);
}

/* patch(oldfile, patchfile, newfile): bspatch oldfile newfile patchfile */
JNIEXPORT jint JNICALL Java_com_velralio_android_findhotel_react_patch_PatchUtils_patch(
        JNIEnv *env, jclass clazz, jstring oldfile, jstring patchfile, jstring newfile)
{
    return run(env, "bspatch", oldfile, newfile, patchfile);
}
