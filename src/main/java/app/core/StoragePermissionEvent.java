/*
 * Carries nothing, so its type alone tells subscribers what happened.
 */
package app.core;

public class StoragePermissionEvent {
}
