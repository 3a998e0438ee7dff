/*
 * Subclass of FragmentHost2 that adds no fields or methods of its own.
 */
package app.core;

public class SettingsDefaults extends FragmentHost2 {
}
