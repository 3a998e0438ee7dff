/*
 * Mutable holder for one CleanItem, null until assigned.
 */
package app.core;

public class ResultHolder {
	public CleanItem result = null;

	public ResultHolder() {
	}
}
