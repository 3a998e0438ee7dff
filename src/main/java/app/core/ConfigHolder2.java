package app.core;

/** Process-wide holder created once by MobileService. */
public class ConfigHolder2 {

    public static volatile ConfigHolder2 instance;
}
