/*
 * Joins the Scheduler and Content interfaces into a single type and adds no members.
 */
package app.core;

public interface CombinedCallbacks extends Scheduler, Content {
}
