/*
 * A Serializable record of a named value, with start and end times, a category and two flags. Its
 * toString prints the class name, the hash code in hex, the name and the value.
 */
package app.core;

import java.io.Serializable;

public class PersistedState implements Serializable {
    public String name = "";
    public String value = "";
    public long endTime;
    public long startTime;
    public Category extra;
    public boolean enabled = false;
    public boolean active = false;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The hex hash code tells apart instances whose name and value are the same.
        sb.append(PersistedState.class.getSimpleName()).append(StringDecoder.decode("Jg==")).append(Integer.toHexString(hashCode())).append(StringDecoder.decode("TgpX"));
        ViewLogUtils.appendDecoded(sb, this.name, "SkQaVg==");
        return ViewLogUtils.appendDecoded(sb, this.value, "Tw==");
    }
}
