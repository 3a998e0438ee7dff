/*
 * Serializable record of a title and a count, held in public mutable fields.
 */
package app.core;

import java.io.Serializable;

public class PersistedItem implements Serializable {
    public String title;
    public int count;
}
