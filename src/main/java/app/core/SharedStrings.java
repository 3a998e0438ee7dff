/*
 * Holds a single process-wide mutable set of strings; HashSet is unsynchronized.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public class SharedStrings implements Tag2 {
    public static final Set<String> values = new HashSet<>();
}
