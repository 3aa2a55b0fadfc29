/* Stand-in for the game's native library libprimenumberminister, which is not in the project.
   It draws nothing: each call writes its name and arguments to stderr. */

#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_fi_zalvoria_primenumberminister_jni_init(JNIEnv *env, jclass cls, jint w_, jint h_)
{
	fprintf(stderr, "init %d %d\n", w_, h_);
}

JNIEXPORT jint JNICALL Java_fi_zalvoria_primenumberminister_jni_step(JNIEnv *env, jclass cls, jint pos_)
{
	fprintf(stderr, "step %d\n", pos_);
	return 0;
}

JNIEXPORT void JNICALL Java_fi_zalvoria_primenumberminister_jni_deinit(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "deinit\n");
}
