/*
 * Immutable value for one thread in a session event: a name, an importance number and a read-only
 * list of frames, exposed through the getters of the Thread type it extends. equals accepts any
 * instance of that parent type and compares all three values through its getters, so it can equal
 * other implementations, and hashCode mixes the same three values. Name and frames must be
 * non-null, since both equals and hashCode call methods on them.
 */
package app.core;

public final class ThreadInfo extends SourceRef.Session.Event.Application.Execution.Thread {
    public final String name;
    public final int importance;
    public final ReadOnlyList<SourceRef.Session.Event.Application.Execution.Thread.Frame> frames;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getImportance() {
        return this.importance;
    }

    @Override
    public ReadOnlyList<SourceRef.Session.Event.Application.Execution.Thread.Frame> getFrames() {
        return this.frames;
    }

    public String toString() {
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SourceRef.Session.Event.Application.Execution.Thread)) {
            return false;
        }
        SourceRef.Session.Event.Application.Execution.Thread thread = (SourceRef.Session.Event.Application.Execution.Thread)object;
        if (!this.name.equals(thread.getName())) return false;
        if (this.importance != thread.getImportance()) {
            return false;
        }
        if (!this.frames.equals(thread.getFrames())) return false;
        return true;
    }

    public int hashCode() {
        int n = this.name.hashCode();
        int n2 = this.importance;
        int n3 = this.frames.hashCode();
        // Each step XORs in the next value and multiplies by 1000003 with int overflow wrapping,
        // so the name, the importance and the frames each affect the result; objects that are
        // equal give the same hash because the same three values are used.
        return ((n ^ 1000003) * 1000003 ^ n2) * 1000003 ^ n3;
    }

    public ThreadInfo(String string, int n, ReadOnlyList<SourceRef.Session.Event.Application.Execution.Thread.Frame> readOnlyList) {
        this.name = string;
        this.importance = n;
        this.frames = readOnlyList;
    }
}
