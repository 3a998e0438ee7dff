/*
 * A channel-style node for a closed state that carries the closing cause. Both resume paths,
 * tryResume and resolve, return the shared ResumeTokenHolder.resumeToken. complete and accept do
 * nothing, and getResult and getValue return the node itself.
 */
package app.core;

public final class ClosedSender<E> extends SelectInstance implements Handler2<E> {
    public final Throwable cause;

    public ClosedSender(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public void complete() {
    }

    @Override
    public SentinelMarker tryResume(LinkedNode.Sentinel sentinel) {
        return ResumeTokenHolder.resumeToken;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public void accept(E element) {
    }

    @Override
    public SentinelMarker resolve(E element, LinkedNode.Sentinel sentinel) {
        return ResumeTokenHolder.resumeToken;
    }

    @Override
    public Object getValue() {
        return this;
    }

    /**
     * Renders as Closed@ plus the identity hash in hex, then the cause in brackets.
     */
    @Override
    public String toString() {
        StringBuilder sb = ViewLogUtils.newBuilderWith("Closed@");
        sb.append(AppHelper.identityHashHex(this));
        sb.append('[');
        sb.append(this.cause);
        sb.append(']');
        return sb.toString();
    }
}
