package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {
	public final WorkerThread worker;
	public final ExecutorService executor;
	public final Handler mainHandler;	
	
	/**
	 * Creates the thread pool, a handler on the main looper and starts the worker thread.
	 */
	public AsyncExecutor(int priority, int maxConcurrentTasks) {
		new HashMap<>();
		executor = new ThreadPoolExecutor(priority, maxConcurrentTasks, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(10));
		mainHandler = new Handler(Looper.getMainLooper());
		worker = new WorkerThread(Logger5.class.getName());
		worker.start();
	}
}
