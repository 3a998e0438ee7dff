package app.core;

/** Event: Asks BoostManager to check whether the accessibility reminder is due. */
public class Placeholder4 {
}
