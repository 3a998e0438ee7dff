/*
 * Declares an abstract subtype of the Play services Task with no members of its own.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public abstract class CustomTask extends Task {
}
