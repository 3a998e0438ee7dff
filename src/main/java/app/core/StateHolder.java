/*
 * Mutable Serializable record of descriptive fields plus a Bundle of extras; size and time start
 * at zero.
 */
package app.core;

import android.os.Bundle;

import java.io.Serializable;

public class StateHolder implements Serializable {
    public String path;
    public long sizeBytes = 0;
    public final Bundle extras = new Bundle();
    public long timeMillis = 0;
    public String pkg;
    public int level;
    public int kind;
    public String name;
}
