package app.core;

/** A photo of the similar-photo list was selected or unselected. */
public class SelectionChangedEvent {
}
