package app.core;

/** The device maker and model that the report shows in its header. */
public class EventHClass {
    public String summary;
    public String value;
}
