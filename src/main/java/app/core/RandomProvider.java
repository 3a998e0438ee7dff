package app.core;

import java.util.Random;

public final class RandomProvider extends RandomIntSource {

    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public Random random() {
        Object obj = this.randomStorage.get();
        Checks.checkNotNull(obj, "implStorage.get()");
        return (Random) obj;
    }
}
