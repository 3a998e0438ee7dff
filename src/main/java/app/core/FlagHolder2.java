/*
 * Holds one boolean flag, set at construction and changeable through the public field.
 */
package app.core;

public class FlagHolder2 {

    public boolean flag;

    public FlagHolder2(boolean flag) {
        this.flag = flag;
    }
}
