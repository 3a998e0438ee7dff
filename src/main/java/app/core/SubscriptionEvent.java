package app.core;

/** Posted on the event bus when the subscription state changes; SubscriptionActivity listens for it. */
public final class SubscriptionEvent {
}
