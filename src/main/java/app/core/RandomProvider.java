/*
 * Gives each thread its own Random from the thread-local storage. The storage creates one on a
 * thread's first use, and the null check guards the cast.
 */
package app.core;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends RandomIntSource {

    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public Random random() {
        Object obj = this.randomStorage.get();
        Intrinsics.checkNotNull(obj, "implStorage.get()");
        return (Random) obj;
    }
}
