package app.core;

// Told when the selection of the junk list changes.
public interface SelectionListener {
}
