/*
 * When run, records one named span with its start and end times through the recorder held by its
 * holder.
 */
package app.core;

public final class TaskRunnable implements Runnable {
    public final String name;
    public final long startTime;
    public final long endTime;
    public final SpanRecorder.Holder holder;

    public TaskRunnable(SpanRecorder.Holder holder, String name, long startTime, long endTime) {
        this.holder = holder;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        SpanRecorder.Holder holder = this.holder;
        String str = this.name;
        long l1 = this.startTime;
        long l2 = this.endTime;
        // The recorder is read from the holder at run time rather than at construction, so
        // whichever recorder the holder has then is the one used.
        SpanRecorder recorder = holder.recorder;
        int length = CommonByteArrays.SIZE;
        recorder.recordSpan(str, l1, l2);
    }

}
