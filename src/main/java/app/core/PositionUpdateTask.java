/*
 * A Runnable that carries a position in microseconds and some flags, and when run hands them to
 * onPositionUpdate on the handler its owner holds at that moment; the handler is read at run time,
 * not at construction.
 */
package app.core;

public final class PositionUpdateTask implements Runnable {
    public final ExceptionHandler.Owner owner;
    public final long positionUs;
    public final int flags;

    @Override
    public final void run() {
        ExceptionHandler.Owner owner = this.owner;
        long positionUs = this.positionUs;
        int flags = this.flags;
        ExceptionHandler handler = owner.handler;
        int sdkInt = ByteUtils.SDK_INT;
        handler.onPositionUpdate(positionUs, flags);
    }

    public PositionUpdateTask(ExceptionHandler.Owner owner, long positionUs, int flags) {
        this.owner = owner;
        this.positionUs = positionUs;
        this.flags = flags;
    }
}
