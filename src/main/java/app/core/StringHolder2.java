/*
 * Mutable holder for one public text string; the empty default is always replaced by the
 * constructor argument, which may be null.
 */
package app.core;

public class StringHolder2 {

    public String text = "";

    public StringHolder2(String text) {
        this.text = text;
    }
}
