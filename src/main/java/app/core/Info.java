/*
 * Mutable record of a name, timestamp, enabled flag and count, starting as an empty string, zeros
 * and false.
 */
package app.core;

public class Info {
    public String name = "";
    public long timestamp = 0;
    public boolean enabled = false;
    public int count = 0;
}
