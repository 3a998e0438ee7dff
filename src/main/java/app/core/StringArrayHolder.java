/*
 * Holds a string array, stored by reference exactly as passed, together with one boolean flag.
 */
package app.core;

public class StringArrayHolder {

    public String[] values;
    /**
     * The false initializer is always replaced by the constructor argument.
     */
    public boolean flag = false;

    public StringArrayHolder(String[] values, boolean flag) {
        this.values = values;
        this.flag = flag;
    }
}
