package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskResultIgnorer implements Continuation {
    public static final TaskResultIgnorer INSTANCE = new TaskResultIgnorer();

    @Override
    public final Object then(Task task) {
        Object state = RetryHelper.state;
        return -1;
    }
}
