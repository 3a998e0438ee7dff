/*
 * Subclass of ChildItem bound to AppInfo2, adding no members of its own.
 */
package app.core;

public class RecordAdapter extends ChildItem<AppInfo2> {
}
