/*
 * Mutable state stamped at construction with revision 1 and the current epoch milliseconds;
 * activate sets enabled, clears locked, and returns the same instance so calls can be chained.
 */
package app.core;

import java.util.Date;

public class TimedState {

    public final long createdAt;

    public byte[] data;
    public boolean enabled;
    public boolean locked;
    public int limit = 200;

    public String tag = StringDecoder.decode("KS8=");
    public int revision;

    public TimedState() {
        new Date();
        this.revision = 1;
        this.createdAt = System.currentTimeMillis();
    }


    public TimedState activate() {
        long lastActive = System.currentTimeMillis();
        this.enabled = true;
        this.locked = false;
        return this;
    }
}
