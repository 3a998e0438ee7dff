/*
 * Blocks the caller until an OutputTask's finished flag becomes true, waking at least every two
 * seconds. Each pass logs the task's index in session.tasks, session.processedCount and the task
 * count, then waits on the task's own monitor. Waking early depends on another thread calling
 * notify or notifyAll on that same task object. After each wait, if the task has neither started
 * nor finished, the current stack trace is printed.
 */
package app.core;

import java.util.Objects;

public final class ThreadMonitor {

    public final void awaitResult(Session session, OutputTask task) throws Exception {
        while (!task.finished) {
            String tag = StringDecoder.decode("");
            Objects.requireNonNull(session);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            builder.append(session.tasks.indexOf(task));
            builder.append(StringDecoder.decode(""));
            ViewLogUtils.appendPair(builder, session.processedCount, "");
            Logger2.log(tag, builder.append(session.tasks.size()).toString(), 3);

            synchronized (task) {
                try {
                    // Checking again under the lock means a finish that happened after the loop
                    // test does not cost a full two-second wait.
                    if (!task.finished) {
                        task.wait(2000L); // 2秒超时
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Every branch prints the current thread's stack trace as a diagnostic. It does not
            // throw and does not stop the loop.
            if (!task.started && !task.finished) {
                if (session.executing || session.reading) {
                    if (session.executing && !session.reading) {
                        Exception ex = new Exception();
                        ex.setStackTrace(Thread.currentThread().getStackTrace());
                        ex.printStackTrace();
                    } else {
                        Exception ex = new Exception();
                        ex.setStackTrace(Thread.currentThread().getStackTrace());
                        ex.printStackTrace();
                    }
                } else {
                    Exception ex = new Exception();
                    ex.setStackTrace(Thread.currentThread().getStackTrace());
                    ex.printStackTrace();
                }
            }
        }
    }
}
