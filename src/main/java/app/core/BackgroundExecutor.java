package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for small writes that must not block the screen. */
public class BackgroundExecutor implements Executor {

    public final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
