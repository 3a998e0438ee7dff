/*
 * Supplies a string asynchronously as a Play services Task.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public interface StringTaskSource {
    Task<String> fetchString();
}
