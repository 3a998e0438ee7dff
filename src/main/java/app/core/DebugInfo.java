/*
 * Mutable holder of four public fields. Its toString joins the class's simple name with each value
 * in the order title, tag, detail, count, and closes with a brace.
 */
package app.core;

public class DebugInfo {
    public String title;
    public String tag;
    public int count;
    public String detail;

    @Override
    public String toString() {
        return DebugInfo.class.getSimpleName()
                + StringDecoder.decode("") + title + "'"
                + StringDecoder.decode("") + tag + "'"
                + StringDecoder.decode("") + detail + "'"
                + StringDecoder.decode("") + count + "}";
    }

}
