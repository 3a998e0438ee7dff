package app.core;

import java.util.concurrent.Callable;

public class DeferredCall implements Callable {
    public final AsyncCallTarget owner;
    public final String name;

    public DeferredCall(AsyncCallTarget owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Object call() throws Exception {
        AsyncCallTarget.invoke(owner, name);
        return null;
    }
}
