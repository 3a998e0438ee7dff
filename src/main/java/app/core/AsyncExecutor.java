/*
 * Builds three execution contexts once, in the constructor, and exposes them as final fields. The
 * first is a ThreadPoolExecutor whose threads come from a NamedThreadFactory at background
 * priority. The second is a Handler that posts to the main looper, and the third is a
 * HandlerThread named after this class, already started when the constructor returns.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {
	public final HandlerThread worker;
	public final ExecutorService executor;
	public final Handler mainHandler;	
	
	/**
	 * Creates the thread pool, a handler on the main looper and starts the worker thread.
	 */
	public AsyncExecutor(int priority, int maxConcurrentTasks) {
		new HashMap<>();
		// The priority argument becomes the core pool size and maxConcurrentTasks the maximum.
		// ThreadPoolExecutor throws IllegalArgumentException if the maximum is zero or below the
		// core size. Because the LinkedBlockingQueue is unbounded, extra tasks wait in the queue
		// instead of adding threads above the core count.
		executor = new ThreadPoolExecutor(priority, maxConcurrentTasks, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(android.os.Process.THREAD_PRIORITY_BACKGROUND));
		mainHandler = new Handler(Looper.getMainLooper());
		worker = new HandlerThread(AsyncExecutor.class.getName());
		worker.start();
	}
}
